/*
 * Stand-in for the Facebook SDK's LoginManager (sign-in with Facebook), which no package registry
 * reachable here serves. Part of a stand-in for the Facebook sign-in service: there is no Facebook
 * app or account here, so a sign-in succeeds as the Facebook user that a test or the start session
 * names with LoginManager.signInAs (the account on this device), and is cancelled, as by a user who
 * closes Facebook's dialog, while none is named. Only the members the game calls.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

/** Signs the user in with Facebook. The answer comes later on the main thread, as Facebook's does. */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static volatile String accountUserId;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Stand-in hook: the Facebook user signed in on this device (null: none, sign-ins are cancelled). */
    public static void signInAs(String userId) {
        accountUserId = userId;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> loginCallback) {
        callback = loginCallback;
    }

    /** Each sign-in that goes through gets a new access token for the device's Facebook user. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final String userId = accountUserId;
        final FacebookCallback<LoginResult> answer = callback;
        mainThread.post(() -> {
            if (userId == null) {
                answer.onCancel();
            } else {
                answer.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString(), userId)));
            }
        });
    }
}
