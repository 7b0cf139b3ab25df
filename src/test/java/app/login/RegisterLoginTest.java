package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.GameSession;
import standin.GdxTestRunner;
import standin.GlStandIn;
import standin.server.ServerStandIn;

/** The login screen's jobs, run through its own buttons against the server stand-in. */
@RunWith(GdxTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RegisterLoginTest {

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
        controller.get().finish();
        controller.pause().stop().destroy();
        gl.stop();
        servers.stop();
    }

    @Test
    public void registeringThenLoggingInReachesTheLandSelectScreen() throws Exception {
        register("farmer1", "secret1");
        // A registration that went through is copied into the login fields.
        await(() -> screen.usernameField.getText().equals("farmer1"));
        assertEquals("secret1", screen.passwordField.getText());
        onGl(() -> screen.loginButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
    }

    @Test
    public void aWrongPasswordShowsTheRetryMessageAndStaysOnTheLoginScreen() throws Exception {
        register("farmer2", "secret2");
        await(() -> screen.usernameField.getText().equals("farmer2"));
        onGl(() -> game.messageDialog.hide());
        await(() -> !game.messageDialog.hasParent());
        onGl(() -> {
            screen.passwordField.setText("wrong22");
            screen.loginButton.precessClicked();
        });
        await(() -> game.messageDialog.hasParent() && !game.isProcessing);
        assertTrue(game.screenManager.currentScreen instanceof LoginScreen);
    }

    @Test
    public void playingAsGuestReachesTheLandSelectScreen() throws Exception {
        onGl(() -> screen.backToMenuButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
    }

    @Test
    public void forgotPasswordSendsTheServersRecoverySms() throws Exception {
        onGl(() -> screen.forgotPasswordButton.precessClicked());
        await(() -> screen.forgotDialog.isVisible() && screen.forgotDialog.hasParent());
        onGl(() -> {
            screen.forgotDialog.nameField.setText("farmer3");
            screen.forgotDialog.recoverButton.precessClicked();
            game.exitDialog.onYes();
        });
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("8085", sms.getStringExtra("address"));
        assertTrue(sms.getStringExtra("sms_body").startsWith("MK farmer3 "));
    }

    @Test
    public void aShortNameIsRefusedBeforeAnythingIsSent() throws Exception {
        register("abc", "secret1");
        assertTrue(game.messageDialog.hasParent());
        assertTrue(!game.isProcessing);
        assertEquals("", screen.usernameField.getText());
        assertTrue(game.screenManager.currentScreen instanceof LoginScreen);
    }

    /** Fills the registration form and presses its button. */
    void register(String name, String password) throws InterruptedException {
        onGl(() -> {
            screen.usernameFieldForRegister.setText(name);
            screen.passwordFieldForRegister.setText(password);
            screen.rePasswordFieldForRegister.setText(password);
            screen.registerButton.precessClicked();
        });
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
