/*
 * Part of the stand-in for an Android device (GPU, GL thread, EGL), which the host JVM under
 * Robolectric lacks; see README, "Stand-ins".
 */
package standin;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/** Device stand-in: events queued for the GL thread run on the {@link GlStandIn} thread. */
@Implements(GLSurfaceView.class)
public class ShadowGdxGLSurfaceView extends ShadowGLSurfaceView {

    @Implementation
    protected void queueEvent(Runnable r) {
        GlStandIn.post(r);
    }
}
