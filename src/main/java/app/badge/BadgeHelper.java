package app.badge;

import android.content.Context;
import android.util.Log;

import me.leolin.shortcutbadger.ShortcutBadger;

/** Puts a count on the launcher icon's badge, where the device's launcher shows badges. */
public final class BadgeHelper {
    private BadgeHelper() {
    }

    /** Shows count on the app icon; 0 clears the badge. A launcher without badges is logged. */
    public static void setBadgeCount(Context context, int count) {
        if (!ShortcutBadger.applyCount(context, count)) {
            Log.d("BadgeHelper", "the launcher shows no badge count");
        }
    }
}
