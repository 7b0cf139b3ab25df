/*
 * Stand-in for the Facebook SDK's CallbackManager (hands the Facebook activities' results to the
 * callbacks registered for them), which no package registry reachable here serves. Part of the
 * Facebook sign-in stand-in (see LoginManager), which answers without opening an activity, so no
 * activity result is its own. Only the members the game calls.
 */
package com.facebook;

import android.content.Intent;

/** Takes the activity results of Facebook's own activities. */
public interface CallbackManager {
    /** True when the result belonged to a Facebook activity and was handed on. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // the stand-in opens no Facebook activity, so no result is one of its own
                    return false;
                }
            };
        }
    }
}
