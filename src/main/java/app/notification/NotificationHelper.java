package app.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Shows the game's push messages to the player: in the notification tray while the game is in
 * the background, and only as a sound while it is in front (the game then shows the text
 * itself).
 */
public class NotificationHelper {
    public static final String LOG_TAG = "NotificationHelper";
    /** The tray channel of push messages (Android 8 and later). */
    public static final String CHANNEL_ID = "push";
    /** Every push message uses this id, so the tray keeps the latest one. */
    public static final int NOTIFICATION_ID = 100;

    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /** True unless one of this app's processes is in the foreground. */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || process.pkgList == null) {
                continue;
            }
            for (String name : process.pkgList) {
                if (name.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Ends a push message that arrived while the game is in front: no tray entry is made, the
     * default notification sound is played.
     */
    public void finish() {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "notification sound: " + e.getMessage());
        }
    }

    /**
     * Puts a tray notification with title and message that opens intent when tapped. A non-empty
     * timeStamp is shown as its sub-text. With an imageUrl the picture is downloaded and shown
     * large; when that fails the notification goes out with text only. Must not run on the main
     * thread when imageUrl is set.
     */
    public void show(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, flags);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Thông báo", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis());
        if (!TextUtils.isEmpty(timeStamp)) {
            builder.setSubText(timeStamp);
        }
        Bitmap picture = TextUtils.isEmpty(imageUrl) ? null : loadBitmap(imageUrl);
        if (picture != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        } else {
            builder.setStyle(new Notification.BigTextStyle().bigText(message));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** The picture at url, or null when it can't be loaded. */
    public static Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "picture not loaded: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
