package app.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.farm.MainGame;
import app.ui.seed.SeedSelectPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.GameSession;
import standin.GdxTestRunner;
import standin.GlStandIn;
import standin.server.ServerStandIn;

/**
 * Starts the program on the device stand-in against the server stand-in and brings it to the
 * login screen with the server list's first server chosen; helpers run input on the GL thread.
 */
@RunWith(GdxTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public abstract class GameOnStandIn {

    ServerStandIn servers;
    ActivityController<AndroidLauncher> controller;
    GlStandIn gl;
    MainGame game;
    LoginScreen screen;

    @Before
    public void startAtTheServerList() throws Exception {
        servers = GameSession.pointAtStandIn();
        GameSession.giveDeviceId();
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
        gl = GlStandIn.start(graphics, graphics.getView().getWidth(), graphics.getView().getHeight());
        game = controller.get().mainGame;
        await(() -> game.screenManager.currentScreen instanceof LoginScreen && firstServer(game.seedPanel) != null);
        screen = (LoginScreen) game.screenManager.currentScreen;
        onGl(() -> firstServer(game.seedPanel).button.precessClicked());
        await(() -> game.controller.dataHolder != null && app.network.NetworkClient.getInstance().connected);
    }

    @After
    public void stop() throws InterruptedException {
        if (!gl.failed()) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        gl.stop();
        servers.stop();
    }

    /** Plays as a guest (the login screen's guest button) and opens the farm from the land select screen. */
    FarmScreen playOnTheFarm() throws InterruptedException {
        onGl(() -> screen.backToMenuButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready);
        onGl(() -> ((LandSelectScreen) game.screenManager.currentScreen).farmButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.ready);
        return (FarmScreen) game.screenManager.currentScreen;
    }

    static SeedSelectPanel.SeedSlot firstServer(Group group) {
        for (Actor a : group.getChildren()) {
            if (a instanceof SeedSelectPanel.SeedSlot) return (SeedSelectPanel.SeedSlot) a;
            if (a instanceof Group) {
                SeedSelectPanel.SeedSlot s = firstServer((Group) a);
                if (s != null) return s;
            }
        }
        return null;
    }

    /** Runs r on the GL thread, where the game's input runs, and waits for it. */
    void onGl(Runnable r) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        Gdx.app.postRunnable(() -> {
            r.run();
            done.set(true);
        });
        await(done::get);
    }

    /** Lets the device run (frames and the main looper) until the condition holds, or fails after a minute. */
    void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            gl.awaitFrames(1, 10_000);
        }
    }
}
