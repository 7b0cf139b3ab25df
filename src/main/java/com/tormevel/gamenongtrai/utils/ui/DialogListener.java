/*
 * Three-method callback for a cancel, a yes and a background-touch outcome.
 */
package com.tormevel.gamenongtrai.utils.ui;

public interface DialogListener {
    void onCancel();
    void onYes();
    void onTouchBg();
}
