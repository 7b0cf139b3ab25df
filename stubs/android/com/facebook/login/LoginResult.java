/*
 * Stand-in for the Facebook SDK's LoginResult (what a Facebook sign-in gives back), which no
 * package registry reachable here serves. Part of the Facebook sign-in stand-in (see
 * LoginManager). Only the members the game calls.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/** A sign-in that went through: its access token. */
public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
