/*
 * Stand-in for the Facebook SDK's SharePhoto (one picture to post on Facebook), which no package
 * registry reachable here serves. Part of the Facebook share stand-in (see ShareDialog). Only the
 * members the game calls.
 */
package com.facebook.share.model;

import android.net.Uri;

/** A picture, given by where it is stored; the builder fills it. */
public final class SharePhoto {
    public Uri imageUrl;

    public static class Builder {
        private final SharePhoto photo = new SharePhoto();

        public Builder setImageUrl(Uri url) { photo.imageUrl = url; return this; }

        public SharePhoto build() { return photo; }
    }
}
