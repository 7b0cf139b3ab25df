/*
 * Handles instance ID token refreshes by fetching the new token, keeping it in a static game
 * field, persisting it, sending it to the server and broadcasting it locally. Storage happens
 * before the server call and the broadcast.
 */
package com.firebase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import app.config.LevelData;
import app.game.table.SendData;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public static final String LOG_TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		LevelData.currentTag = refreshedToken;
		// Mode 0 is private mode; the token is kept under "regId" in the "ah_firebase" file.
		SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("ah_firebase", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("regId", refreshedToken);
		// commit writes synchronously, so the stored token is in place before it is sent and
		// broadcast.
		editor.commit();
		LevelData.currentTag = refreshedToken;
		// The static field set above is the value sent, so a null token is sent as null.
		SendData.sendNotificationToken(LevelData.currentTag);
		Log.e(LOG_TAG, "sendRegistrationToServer: token updated");

        System.out.println("====>onTokenRefresh()");
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        // Local-only broadcast; in-app receivers registered for "registrationComplete" read the
        // new token from the "token" extra.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
