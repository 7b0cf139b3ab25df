/*
 * Stand-in for Firebase's FirebaseInstanceIdService (the service told when the device's push
 * token changes), which no package registry reachable here serves. Only the member the game
 * overrides; no token ever changes here.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service whose onTokenRefresh runs when the push token changes. */
public class FirebaseInstanceIdService extends Service {

    /** Called when the token changes; subclasses send the new one on. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
