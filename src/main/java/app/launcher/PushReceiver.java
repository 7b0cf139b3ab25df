/*
 * Reacts to push-messaging broadcasts. Every broadcast first clears the launcher icon badge. A
 * "registrationComplete" action subscribes the device to the "global" Firebase topic and logs the
 * registration id through AndroidLauncher. A "pushNotification" action shows the "message" extra
 * in a long toast, sets the badge to 1 and shows a second short toast.
 */
package app.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PushReceiver extends BroadcastReceiver {

    public final AndroidLauncher launcher;

    public PushReceiver(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Badge calls are made only above API level 15; a failure while clearing the badge is
        // printed and then ignored.
        if(Build.VERSION.SDK_INT > 15) {
            try {
                ShortcutBadger.applyCount(context,0);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // getAction() has to be non-null here; any other action does nothing beyond the badge
        // reset above.
        if (intent.getAction().equals("registrationComplete")) {
            FirebaseMessaging.getInstance().subscribeToTopic("global");
            AndroidLauncher.logFirebaseRegId(launcher);
            System.out.println("REGISTRATION_COMPLETE");
        } else if (intent.getAction().equals("pushNotification")) {
            // new push notification is received

            String message = intent.getStringExtra("message");
            System.out.println("PUSH_NOTIFICATION=" + message);
            // The launcher's application context is used for this toast, while the second toast
            // below uses the receiver's context.
            Toast.makeText(launcher.getApplicationContext(), "Thông Báo: " + message, Toast.LENGTH_LONG).show();
            if(Build.VERSION.SDK_INT > 15) {
                ShortcutBadger.applyCount(launcher.getApplicationContext(),1);
            }
            Toast.makeText(context, "========PUSH_NOTIFICATION=====" + 1, Toast.LENGTH_SHORT).show();
            Log.d("Message: ", message);
        }
    }
}
