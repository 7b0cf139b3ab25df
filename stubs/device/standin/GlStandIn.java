/*
 * Part of the stand-in for an Android device (GPU, GL thread, EGL), which the host JVM under
 * Robolectric lacks; see README, "Stand-ins".
 */
package standin;

import static org.lwjgl.glfw.GLFW.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.BufferUtils;

import org.lwjgl.opengl.GL;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.lwjgl.opengl.GL11;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in for the GPU and the GL thread of an Android device, which the host JVM lacks:
 * a hidden GLFW window under X (Mesa renders it), libGDX's desktop GL20 as Gdx.gl, and a thread
 * that calls the Android backend's own renderer methods as the device's GL thread would.
 */
public class GlStandIn {

    private static final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<>();
    /**
     * A hidden window kept for the life of the JVM, whose GL objects every device window shares:
     * the game's singletons keep their textures when the game starts again in the same JVM (the
     * next test, or the start command's restart), as a new process would load them again.
     */
    private static long shareRoot;

    private final AndroidGraphics graphics;
    private final int width, height;
    private final AtomicInteger frames = new AtomicInteger();
    private volatile boolean running = true;
    private volatile File shotFile;
    private volatile Throwable failure;
    private Thread thread;

    private GlStandIn(AndroidGraphics graphics, int width, int height) {
        this.graphics = graphics;
        this.width = width;
        this.height = height;
    }

    /** Runs r on the GL thread, as GLSurfaceView.queueEvent does on a device. */
    static void post(Runnable r) {
        events.add(r);
    }

    /** Starts the GL thread; returns once the game's create() and resize() have run. */
    public static GlStandIn start(AndroidGraphics graphics, int width, int height) throws InterruptedException {
        // The device's audio: Robolectric's MediaPlayer takes a file only with its media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GlStandIn s = new GlStandIn(graphics, width, height);
        s.thread = new Thread(s::loop, "GdxStandInGLThread");
        s.thread.setDaemon(true);
        s.thread.start();
        s.awaitFrames(1, 60_000);
        return s;
    }

    private void loop() {
        long window = 0;
        try {
            glfwDefaultWindowHints();
            if (!glfwInit()) throw new IllegalStateException("glfwInit failed: is there an X display?");
            glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
            if (shareRoot == 0) shareRoot = glfwCreateWindow(1, 1, "share", 0, 0);
            window = glfwCreateWindow(width, height, "device", 0, shareRoot);
            if (window == 0) throw new IllegalStateException("no GL window");
            glfwMakeContextCurrent(window);
            GL.createCapabilities();
            Constructor<?> c = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
            c.setAccessible(true);
            GL20 gl = (GL20) c.newInstance();
            // desktop GL compiles the game's GLSL ES shaders as GLSL ES 1.00
            ShaderProgram.prependVertexCode = "#version 100\n";
            ShaderProgram.prependFragmentCode = "#version 100\n";
            graphics.setGL20(gl);
            Gdx.gl = Gdx.gl20 = gl;
            GL10 gl10 = gl10(gl);
            graphics.onSurfaceCreated(gl10, null);
            graphics.onSurfaceChanged(gl10, width, height);
            while (running) {
                long start = System.nanoTime();
                Runnable r;
                while ((r = events.poll()) != null) r.run();
                graphics.onDrawFrame(gl10);
                // the frame is drawn now: with no buffer swap the software GL would queue frame after frame and draw them all at once much later
                GL11.glFinish();
                File f = shotFile;
                if (f != null) {
                    writePng(f);
                    shotFile = null;
                }
                frames.incrementAndGet();
                long wait = 16_666_667L - (System.nanoTime() - start);
                if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
        } catch (Throwable t) {
            failure = t;
            t.printStackTrace();
        } finally {
            if (window != 0) glfwDestroyWindow(window);
            frames.addAndGet(1_000_000);
        }
    }

    /** A GL10 that answers what the Android backend asks of the device's GL10. */
    private static GL10 gl10(GL20 gl) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "glGetString":
                    int name = (Integer) a[0];
                    String s = GL11.glGetString(name);
                    return name == GL10.GL_VERSION ? "OpenGL ES 2.0 (stand-in: " + s + ")" : s;
                case "glViewport":
                    gl.glViewport((Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
                    return null;
                default:
                    return null;
            }
        });
    }

    private void writePng(File f) {
        Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
        ByteBuffer pixels = pixmap.getPixels();
        int row = width * 4;
        byte[] flipped = new byte[row * height];
        for (int y = 0; y < height; y++) {
            pixels.position((height - y - 1) * row);
            pixels.get(flipped, y * row, row);
        }
        pixels.clear();
        BufferUtils.copy(flipped, 0, pixels, flipped.length);
        f.getAbsoluteFile().getParentFile().mkdirs();
        PixmapIO.writePNG(Gdx.files.absolute(f.getAbsolutePath()), pixmap);
        pixmap.dispose();
    }

    /** Waits until n more frames have been drawn. */
    public void awaitFrames(int n, long timeoutMillis) throws InterruptedException {
        int target = frames.get() + n;
        long end = System.currentTimeMillis() + timeoutMillis;
        while (frames.get() < target && System.currentTimeMillis() < end) Thread.sleep(5);
        if (failure != null) throw new IllegalStateException("GL thread failed", failure);
        if (frames.get() < target) {
            Throwable at = new Throwable("the GL thread is here");
            at.setStackTrace(thread.getStackTrace());
            throw new IllegalStateException("no frame within " + timeoutMillis + " ms", at);
        }
    }

    /** Saves the next frame as a PNG file. */
    public void screenshot(File f) throws InterruptedException {
        shotFile = f;
        while (shotFile != null && running && failure == null) Thread.sleep(5);
    }

    /** True once the game threw on the GL thread; the activity can then no longer pause (its pause waits for a frame). */
    public boolean failed() {
        return failure != null;
    }

    public void stop() throws InterruptedException {
        running = false;
        thread.join(10_000);
        events.clear();
        Gdx.gl = Gdx.gl20 = null;
    }
}
