/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the Android service that
 * receives push messages), which no package registry reachable here serves. Only the members the
 * game calls or overrides; no push message arrives here unless code hands it an intent.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** A service that turns a delivered push intent into a RemoteMessage for onMessageReceived. */
public class FirebaseMessagingService extends Service {

    /** Hands the intent's extras (none: an empty message) to onMessageReceived. */
    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
    }

    /** Called for each message; subclasses act on it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
