/*
 * Turns incoming push intents into RemoteMessage objects and shows or broadcasts their content
 * depending on whether the app is in the foreground. handleIntent copies every intent extra into a
 * Bundle as strings, wraps it in a RemoteMessage and calls onMessageReceived itself; intents
 * without extras, or any failure on the way, go to the library's default handling.
 * onMessageReceived bumps the badge counter, then handles the notification payload and the data
 * payload separately, the latter through handleDataMessage2. When the app is foregrounded both
 * paths send a local "pushNotification" broadcast; otherwise they post a tray notification through
 * the two show methods.
 */
package com.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.notification.NotificationHelper;

import app.badge.BadgeHelper;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

	public static final String LOG_TAG = FirebaseMessagingService.class.getSimpleName();
	/**
	 * Replaced on every show call, so it only refers to the helper of the most recent tray
	 * notification.
	 */
	public NotificationHelper notificationHelper;
    /**
     * Counts messages seen by this service instance; the running total is what gets pushed to the
     * launcher badge.
     */
    public int messageCount = 0;

	@Override
	public void handleIntent(final Intent intent) {
		Log.e(LOG_TAG, "handleIntent");
		try {
			// Any extras at all send the intent down the custom path; only an extras-free intent
			// reaches the default handling directly.
			if (intent.getExtras() != null) {
				 Bundle data = new Bundle();

				 Map<String,String> data2 = new ArrayMap<>();
				 if (TextUtils.isEmpty("FirebaseMessagingService")) {
			            throw new IllegalArgumentException(String.valueOf("Invalid to: ").concat("FirebaseMessagingService"));
			        }
		        data.putString("google.to", "FirebaseMessagingService");
		        
		        for (String key : intent.getExtras().keySet()) {
					// Every value is flattened with toString; a null extra value throws here, and
					// the catch below then hands the intent to the default handling instead.
					data2.put(key, intent.getExtras().get(key).toString());
				}

				Bundle dataRemoteMessage = new Bundle();
				Iterator iterator = data2.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					dataRemoteMessage.putString((String) entry.getKey(), (String) entry.getValue());

				}
				// Added after the copied extras, so a "google.to" entry from the bundle built
				// above replaces any extra with that key.
				dataRemoteMessage.putAll(data);
				
				String from = FirebaseInstanceId.getInstance().getToken();
		        if (from != null) {
		            data.putString("from", from);
		        } else {
		            data.remove("from");
		        }

				RemoteMessage remoteMessage = new RemoteMessage(dataRemoteMessage);
				// Called directly, so delivery of the rebuilt message does not depend on the
				// superclass path.
				onMessageReceived(remoteMessage);

			} else {
				super.handleIntent(intent);
			}
		} catch (Exception e) {
			// Fallback for any exception in the custom path, so the intent is still handled the
			// default way.
			super.handleIntent(intent);
			e.printStackTrace();
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
        Log.d(LOG_TAG, "From: " + message.getFrom());

		// Incremented before any payload check, so messages with neither a notification nor data
		// still raise the badge.
		messageCount++;
		BadgeHelper.setBadgeCount(this.getApplicationContext(), messageCount);

		/**
		 * Check if message contains a notification payload.
		 */
		if (message.getNotification() != null) {
			Log.d(LOG_TAG, "Notification Body: " + message.getNotification().getBody());

			// The notification body goes into title and its title into message2; the tray call
			// below passes message2 as its title argument and title as its message.
			String title = message.getNotification().getBody();
			String message2 = message.getNotification().getTitle();

			if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
				Log.d(LOG_TAG,"handleNotification not isAppIsInBackground: " + title);
				Intent pushNotification = new Intent("pushNotification");
				pushNotification.putExtra("message", title);

                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

				// A helper is created and finished right after the broadcast in the foreground
				// case; nothing is posted to the tray here.
				NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
				notificationHelper.finish();
			} else {
				Log.d(LOG_TAG,"handleNotification ==>isAppIsInBackground: " + title);

				// app is in background, show the notification in notification
				// tray
				Intent resultIntent = new Intent(getApplicationContext(), AndroidLauncher.class);
				resultIntent.putExtra("message", title);
				showNotificationMessage(getApplicationContext(), message2, title, null, resultIntent);
			}
		}

		if (message.getData().size() > 0) {
			Log.d(LOG_TAG, "Data Payload: " + message.getData().toString());

			try {
				JSONObject json = new JSONObject(message.getData().toString());
				// Parse or lookup failures are only logged, so a malformed data payload leaves the
				// badge update as the only effect.
				handleDataMessage2(json);
			} catch (Exception e) {
				Log.d(LOG_TAG, "Exception: " + e.getMessage());
			}
		}
	}
	
	public final void handleDataMessage2(JSONObject json) {
		Log.d(LOG_TAG, "handleDataMessage(JSONObject json)=" + json.toString());

		try {
			JSONObject data = json.getJSONObject("data");
		      String title = data.getString("title");
		      String message = data.getString("message");
		      // Read and logged only; the foreground or background branch below is decided by the
		      // helper's check, not by this flag.
		      boolean isBackground = data.getBoolean("is_background");
		      String imageUrl = data.getString("image");
		      String timestamp = data.getString("timestamp");
		      // Every one of these six keys is required: a missing one throws JSONException before
		      // anything is broadcast or shown.
		      JSONObject payload = data.getJSONObject("payload");
		      
		      Log.e(LOG_TAG, "title: " + title);
			  Log.e(LOG_TAG, "message: " + message);
			  Log.e(LOG_TAG, "isBackground: " + isBackground);
			  Log.e(LOG_TAG, "payload: " + payload.toString());
			  Log.e(LOG_TAG, "imageUrl: " + imageUrl);
			  Log.e(LOG_TAG, "timestamp: " + timestamp);
		      if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
		    		// app is in foreground, broadcast the push message
					Intent pushNotification = new Intent("pushNotification");
					pushNotification.putExtra("message", message);
				LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
					NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
					notificationHelper.finish();
				} else {
					// app is in background, show the notification in notification
					// tray
					Intent resultIntent = new Intent(getApplicationContext(), AndroidLauncher.class);
					resultIntent.putExtra("message", message);
					// check for image attachment
					if (TextUtils.isEmpty(imageUrl)) {
						showNotificationMessage(getApplicationContext(), title, message, timestamp, resultIntent);
					} else {
						// image is present, show notification with image
						showNotificationMessageWithBigImage(getApplicationContext(), title, message, timestamp,resultIntent, imageUrl);
					}
		      }
		} catch (JSONException e1) {
			 Log.e(LOG_TAG, "Json Exception: " + e1.getMessage());
		} catch (Exception e1) {
			 Log.e(LOG_TAG, "Exception: " + e1.getMessage());
		}
	}
	
	/**
	 * Showing notification with text only
	 */
	public final void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
		notificationHelper = new NotificationHelper(context);
		// Clears any existing task of the launcher activity and starts it as the root of a new one
		// when the notification opens it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Null as the last argument is what distinguishes this text-only variant from the
		// big-image one below.
		notificationHelper.show(title, message, timeStamp, intent, null);
		Log.d(LOG_TAG, "showNotificationMessage: " + message);
	}

	/**
	 * Showing notification with text and image
	 */
	public final void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp,Intent intent, String imageUrl) {
		notificationHelper = new NotificationHelper(context);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		notificationHelper.show(title, message, timeStamp, intent, imageUrl);
		Log.d(LOG_TAG, "showNotificationMessageWithBigImage: " + message);
	}
}
