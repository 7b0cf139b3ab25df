/*
 * Stand-in for the Facebook SDK's FacebookSdk (Facebook sign-in and sharing service), which no
 * package registry reachable here serves. Only the members the game calls; it talks to nobody.
 */
package com.facebook;

/** Holds the Facebook app id the game sets before it opens a Facebook dialog. */
public final class FacebookSdk {
    private static volatile String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}
