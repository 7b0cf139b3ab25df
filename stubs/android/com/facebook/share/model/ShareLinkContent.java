/*
 * Stand-in for the Facebook SDK's ShareLinkContent (a link to post on Facebook), which no package
 * registry reachable here serves. Part of the Facebook share stand-in (see ShareDialog). Only the
 * members the game calls.
 */
package com.facebook.share.model;

import android.net.Uri;

/** A link and the quote posted with it; the builder fills it. */
public final class ShareLinkContent extends ShareContent {
    public Uri contentUrl;
    public String quote;

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri url) {
            content.contentUrl = url;
            return this;
        }

        public Builder setQuote(String text) {
            content.quote = text;
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
