/*
 * Part of the stand-in for an Android device (GPU, GL thread, EGL), which the host JVM under
 * Robolectric lacks; see README, "Stand-ins".
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/** Device stand-in: the GL handle that EGL contexts carry; drawing goes through libGDX's Gdx.gl. */
public class GLImpl implements GL {
}
