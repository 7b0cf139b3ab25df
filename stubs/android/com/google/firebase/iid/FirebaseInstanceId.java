/*
 * Stand-in for Firebase's FirebaseInstanceId (this device's push registration token), which no
 * package registry reachable here serves. Only the members the game calls. Nothing registers with
 * Firebase here, so there is no token, and getToken() answers null as the real one does before
 * registration ends, until a test or the start session names the token with giveToken.
 */
package com.google.firebase.iid;

/** This device's push registration. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    private static volatile String token;

    /** Stand-in hook: the token the push service gave this device (null: none yet). */
    public static void giveToken(String deviceToken) {
        token = deviceToken;
    }

    /** The registration token, or null while there is none. */
    public String getToken() {
        return token;
    }
}
