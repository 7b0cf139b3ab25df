/*
 * Stand-in for the Facebook SDK's AppInviteDialog (Facebook's "invite friends" dialog), which no
 * package registry reachable here serves. There is no Facebook app or account here, so the
 * dialog can never be shown: canShow() answers false, as the real one does where it can't show.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

/** Facebook's app-invite dialog, which cannot open here. */
public final class AppInviteDialog {
    private AppInviteDialog() {
    }

    public static boolean canShow() {
        return false;
    }

    /** Nothing can be shown without Facebook; the request is only logged. */
    public static void show(Activity activity, AppInviteContent content) {
        Log.w("AppInviteDialog", "no Facebook here: app invite to " + content.applinkUrl + " not shown");
    }
}
