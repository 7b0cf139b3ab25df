/*
 * Stand-in for the Facebook SDK's AccessToken (what a Facebook sign-in hands the app), which no
 * package registry reachable here serves. Part of the Facebook sign-in stand-in (see LoginManager).
 * Only the members the game calls.
 */
package com.facebook;

/** The signed-in Facebook user's id and the token that proves the sign-in. */
public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
