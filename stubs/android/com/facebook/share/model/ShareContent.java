/*
 * Stand-in for the Facebook SDK's ShareContent (what a Facebook share posts), which no package
 * registry reachable here serves. Part of the Facebook share stand-in (see ShareDialog).
 */
package com.facebook.share.model;

/** The content of a share: a link (ShareLinkContent) or photos (SharePhotoContent). */
public abstract class ShareContent {
    ShareContent() {
    }
}
