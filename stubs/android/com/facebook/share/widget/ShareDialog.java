/*
 * Stand-in for the Facebook SDK's ShareDialog (Facebook's dialog that posts a link or photos),
 * which no package registry reachable here serves. Part of a stand-in for the Facebook share
 * service: there is no Facebook account here to post with, so the content is handed to the
 * Facebook app as an Android share intent, which the device records. Only the members the game
 * calls.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

/**
 * Opens the Facebook app's share screen: a link as the text (its quote as the subject), photos
 * as image streams. Runs on the UI thread.
 */
public final class ShareDialog {
    /** The Facebook app the content is handed to. */
    public static final String FACEBOOK_APP = "com.facebook.katana";

    private ShareDialog() {
    }

    public static void show(Activity activity, ShareContent content) {
        Intent intent;
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, String.valueOf(link.contentUrl))
                    .putExtra(Intent.EXTRA_SUBJECT, link.quote);
        } else {
            ArrayList<android.net.Uri> images = new ArrayList<>();
            for (SharePhoto photo : ((SharePhotoContent) content).photos) {
                images.add(photo.imageUrl);
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        }
        activity.startActivity(intent.setPackage(FACEBOOK_APP));
    }
}
