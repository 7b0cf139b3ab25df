package com.tormevel.gamenongtrai2020;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.farm.GameContext;
import app.farm.MainGame;
import app.game.table.SendData;
import app.launcher.SmsIntentTask;

/**
 * The launcher activity: starts the game and serves the platform calls that the game makes on
 * it (login, links, SMS).
 */
public class AndroidLauncher extends AndroidApplication implements GameContext {

    /** The device id sent with register and login; "DefaultIMEI" when the device gives none. */
    public String imei = "DefaultIMEI";

    public MainGame mainGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            imei = id;
        }
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        mainGame = new MainGame(this);
        initialize(mainGame, config);
    }

    /** Login types: 3 account, 5 guest, 1 Facebook. */
    public void onLogin(String user, String pass, int loginType) {
        SendData.sendStringsAndInt(user, pass, loginType, imei);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void sendSms(String body, String number) {
        runOnUiThread(new SmsIntentTask(this, number, body));
    }
}
