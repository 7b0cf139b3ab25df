/*
 * Single-method callback that implementers supply to react to onChildScrDismiss.
 */
package com.tormevel.gamenongtrai.utils.ui;

public interface ChildScrListener {
    void onChildScrDismiss();
}
