package com.tormevel.gamenongtrai2020;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.util.Arrays;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import app.farm.GameContext;
import app.farm.MainGame;
import app.game.table.SendData;
import app.network.NetworkClient;
import app.resources.LocalizedStrings;
import app.launcher.FriendsCallback;
import app.launcher.PushReceiver;
import app.launcher.SmsIntentTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.androidBilling.BillingDataSource;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * The launcher activity: starts the game and serves the platform calls that the game makes on
 * it (login, links, SMS).
 */
public class AndroidLauncher extends AndroidApplication implements GameContext {

    /** The device id sent with register and login; "DefaultIMEI" when the device gives none. */
    public String imei = "DefaultIMEI";

    public MainGame mainGame;

    /** The in-app billing source the top-up screen last built for its products. */
    public BillingDataSource billingDataSource;

    /**
     * The signed-in Facebook user's id, sent with the Facebook friend list (FriendsCallback); set
     * when a Facebook login succeeds.
     */
    public String userId;

    /** Hands the results of Facebook's login activity to the login callback (onActivityResult). */
    public CallbackManager callbackManager;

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
        pushReceiver = new PushReceiver(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                final AccessToken token = result.getAccessToken();
                userId = token.getUserId();
                GraphRequest.newMyFriendsRequest(token, new FriendsCallback(new LauncherHolder(AndroidLauncher.this))).executeAsync();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // the next start's automatic login reads the saved type (the login success saves none for this button)
                        mainGame.boxPanel.setLoginType(1);
                        onLogin(token.getUserId(), token.getToken(), 1);
                    }
                });
            }

            @Override
            public void onCancel() {
                endFacebookLogin();
            }

            @Override
            public void onError(FacebookException error) {
                Log.w("AndroidLauncher", "Facebook login failed", error);
                endFacebookLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** Receives the messaging service's "registrationComplete" and "pushNotification" broadcasts while the game is in front. */
    public PushReceiver pushReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        broadcasts.registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        broadcasts.registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    /**
     * Login types: 3 account, 5 guest, 1 Facebook. The credentials are kept in the game's cache,
     * from which a reconnect replays the login. A login made before the game server connection is
     * open (the automatic login at the start comes before a server is picked) is replayed from
     * there once it opens.
     */
    public void onLogin(String user, String pass, int loginType) {
        mainGame.cache.account = user;
        mainGame.cache.password = pass;
        mainGame.cache.type = loginType;
        mainGame.controller.connected = !NetworkClient.getInstance().connected;
        SendData.sendStringsAndInt(user, pass, loginType, imei);
    }

    /** Registration needs a device id; without one it is refused with the register-failed text. */
    public void onImeiUnavailable() {
        mainGame.showConfirm(LocalizedStrings.getInstance().strings.get("TEXT_REG_FAIL"),
                LocalizedStrings.getInstance().strings.get("TEXT_OK"));
    }

    /**
     * Facebook sign-in (it runs on the UI thread). A success logs in with type 1 through onLogin
     * with the Facebook user id and access token, and asks Facebook for the user's friends, which
     * FriendsCallback sends to the server; a cancelled or failed one ends the pending request the
     * callers marked (isProcessing).
     */
    public void loginWithFacebook() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginManager.getInstance().logInWithReadPermissions(AndroidLauncher.this, Arrays.asList("public_profile", "user_friends"));
            }
        });
    }

    private void endFacebookLogin() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                mainGame.isProcessing = false;
            }
        });
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void sendSms(String body, String number) {
        runOnUiThread(new SmsIntentTask(this, number, body));
    }

    /**
     * Shares to Facebook (level up, unlocks, upgrades, rewards) through Facebook's share dialog.
     * A text that is a web link is the link posted, with the title as its quote; any other text is
     * quoted after the title, on a link to the game's store page. kind tells the callers'
     * occasions apart (1 to 9); the shared text already names it.
     */
    public void shareLevelUp(int kind, final String title, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isLink = text.startsWith("http://") || text.startsWith("https://");
                String link = isLink ? text : "https://play.google.com/store/apps/details?id=" + getPackageName();
                ShareDialog.show(AndroidLauncher.this, new ShareLinkContent.Builder().setContentUrl(Uri.parse(link))
                        .setQuote((isLink ? title : title + " " + text).trim()).build());
            }
        });
    }

    /** Where saveScreenshot writes and shareScreenshot reads the picture. */
    public FileHandle screenshotFile() {
        String path = "babylon/image/screenshot.png";
        return Gdx.files.isExternalStorageAvailable() ? Gdx.files.external(path) : Gdx.files.local(path);
    }

    /** Writes the current frame to screenshotFile(); must run on the render thread. */
    public void saveScreenshot() {
        int width = Gdx.graphics.getBackBufferWidth();
        int height = Gdx.graphics.getBackBufferHeight();
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        PixmapIO.writePNG(screenshotFile(), pixmap);
        pixmap.dispose();
    }

    /** Shares the picture saved by saveScreenshot to Facebook through Facebook's share dialog. */
    public void shareScreenshot() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(screenshotFile().file())).build();
                ShareDialog.show(AndroidLauncher.this, new SharePhotoContent.Builder().addPhoto(photo).build());
            }
        });
    }

    /**
     * Network signal for the HUD icon: 0 without a connection, else 1 to 3 from the reported
     * strength, 3 when the network reports none.
     */
    public int getSignalLevel() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return 0;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return 0;
        }
        int strength = capabilities.getSignalStrength();
        if (strength == NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED) {
            return 3;
        }
        return Math.max(1, WifiManager.calculateSignalLevel(strength, 4));
    }

    /** The push token that MyFirebaseInstanceIDService stored ("ah_firebase" / "regId"). */
    public static String firebaseRegId(AndroidLauncher launcher) {
        SharedPreferences preferences = launcher.getApplicationContext().getSharedPreferences("ah_firebase", 0);
        return preferences.getString("regId", "");
    }

    /** Sends the stored push token to the server (after a login with another account). */
    public void sendFcmToken() {
        String token = firebaseRegId(this);
        if (token.length() > 0) {
            SendData.sendNotificationToken(token);
        }
    }

    /**
     * Runs when a login succeeds with a login type other than the saved one, that is with another
     * account: the stored push token is sent for it (sendFcmToken).
     */
    public void applySettings() {
        sendFcmToken();
    }

    /** Logs whether a push token is stored once registration has completed. */
    public static void logFirebaseRegId(AndroidLauncher launcher) {
        Log.e("AndroidLauncher", "Firebase reg id: " + (firebaseRegId(launcher).length() > 0 ? "<set>" : "<none>"));
    }

    /**
     * Carries the launcher into callbacks that run outside it, such as FriendsCallback, which
     * reads the signed-in Facebook user's id from it.
     */
    public static final class LauncherHolder {
        public final AndroidLauncher launcher;

        public LauncherHolder(AndroidLauncher launcher) {
            this.launcher = launcher;
        }
    }
}
