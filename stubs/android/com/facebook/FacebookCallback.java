/*
 * Stand-in for the Facebook SDK's FacebookCallback (the answer to a Facebook request such as a
 * sign-in), which no package registry reachable here serves. Only the members the game implements.
 */
package com.facebook;

/** Told how a Facebook request ended: with a result, cancelled by the user, or failed. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
