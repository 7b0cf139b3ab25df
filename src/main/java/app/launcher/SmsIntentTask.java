/*
 * Opens the device's messaging app with a phone number and message text filled in, through an
 * ACTION_VIEW intent with the SMS MIME type. If starting it fails, the game shows an error message
 * instead.
 */
package app.launcher;

import android.content.Intent;

import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;

public class SmsIntentTask implements Runnable {

    public final AndroidLauncher activity;

    public final String phone;

    public final String message;

    @Override
    public void run() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", phone);
            sendIntent.putExtra("sms_body", message);
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            MainGame context = activity.mainGame;
            if(context.toastDialog != null)
                context.toastDialog.show(context.topLayer,
                        "Máy của bạn bị lỗi chức năng tin nhắn , hãy lên diễn đàn để xem cú pháp nhắn tin!");
            context.isProcessing = false;
            e.printStackTrace();
        }
    }

    public SmsIntentTask(AndroidLauncher activity, String phone, String message) {
        this.activity = activity;
        this.phone = phone;
        this.message = message;
    }
}
