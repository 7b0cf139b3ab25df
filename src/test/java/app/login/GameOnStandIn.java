package app.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.fenrotix.buttons.LobbyScreen;
import app.farm.MainGame;
import app.input.flick.VerticalFlickListener;
import app.resources.GameAssets;
import app.ui.popup.GroupShop;
import app.ui.popup.ShopPanel;
import app.ui.seed.SeedSelectPanel;
import game.farm.hud.FarmHud;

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
        start();
        pickFirstServer();
    }

    /**
     * The next start of the game on this device (the same preferences, device id and servers), up
     * to the login screen with the server list.
     */
    void restart() throws Exception {
        GameSession.closeGame(controller, gl);
        GameSession.forNextStart();
        start();
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
        gl = GlStandIn.start(graphics, graphics.getView().getWidth(), graphics.getView().getHeight());
        game = controller.get().mainGame;
        await(() -> game.screenManager.currentScreen instanceof LoginScreen && firstServer(game.seedPanel) != null);
        screen = (LoginScreen) game.screenManager.currentScreen;
    }

    void pickFirstServer() throws InterruptedException {
        onGl(() -> firstServer(game.seedPanel).button.precessClicked());
        await(() -> game.controller.dataHolder != null && app.network.NetworkClient.getInstance().connected);
        // the level table the HUD reads has been downloaded, as it has before a player can log in by hand
        await(() -> app.ui.util.LevelData.getInstance().expTable != null);
    }

    /** Goes to the farm as toTheFarm does and taps the shop button; returns the market stall screen once it takes taps. */
    FarmerState toTheStall(String user) throws InterruptedException {
        tap(toTheFarm(user).getHud().shopPanel.shopButton.image);
        await(() -> game.screenManager.currentScreen instanceof FarmerState && game.screenManager.ready && cloudsGone());
        return (FarmerState) game.screenManager.currentScreen;
    }

    /** Logs in as a returning player (password secret1, added unless the test has); returns the land select screen once it takes taps. */
    LandSelectScreen toTheLand(String user) throws InterruptedException {
        if (servers.userId(user) == 0) servers.addReturningPlayer(user, "secret1");
        onGl(() -> {
            screen.usernameField.setText(user);
            screen.passwordField.setText("secret1");
            screen.loginButton.precessClicked();
        });
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready && cloudsGone());
        // the guide is done, so nothing dims the land
        assertEquals(MainGame.MainState.NOTHING, game.state);
        return (LandSelectScreen) game.screenManager.currentScreen;
    }

    /** Logs in as toTheLand does and taps the land select screen's farm button; returns the farm screen once it takes taps. */
    FarmScreen toTheFarm(String user) throws InterruptedException {
        tap(toTheLand(user).farmButton.image);
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.ready && cloudsGone());
        return (FarmScreen) game.screenManager.currentScreen;
    }

    /** Opens the HUD's shop by taps from the bottom menu; returns it once it shows (on the seeds). */
    GroupShop openTheShop(FarmHud hud) throws InterruptedException {
        ShopPanel menu = hud.topBar;
        tap(menu.menuToggleButton.image);
        await(() -> menu.panelShown && !menu.storeButton.hasActions());
        tap(menu.storeButton.image);
        await(() -> hud.cartPanel.isVisible() && !menu.panelShown);
        return hud.cartPanel;
    }

    /** Logs in, opens the farm and taps the side menu's game button; returns the map once it shows. */
    MiniGameMapScreen toTheMap(String user) throws InterruptedException {
        FarmScreen farm = toTheFarm(user);
        tap(farm.getHud().shopPanel.sendButton.image);
        await(() -> game.screenManager.currentScreen instanceof MiniGameMapScreen && game.screenManager.ready);
        return (MiniGameMapScreen) game.screenManager.currentScreen;
    }

    /** Goes to the map and taps its card room, at the map's left edge from 250 up (screen y 290 and above); returns the card lobby once it shows. */
    LobbyScreen toTheCardLobby(String user) throws InterruptedException {
        toTheMap(user);
        GameSession.tap(((AndroidGraphics) Gdx.graphics).getView(), gl, 140, 250);
        await(() -> game.screenManager.currentScreen instanceof LobbyScreen && game.screenManager.ready);
        return (LobbyScreen) game.screenManager.currentScreen;
    }

    @After
    public void stop() throws InterruptedException {
        GameSession.closeGame(controller, gl);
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

    /** Clicks the actor as a touch on it does, through its own listeners (on the GL thread). */
    static void click(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            actor.fire(event);
        }
    }

    /** Touches the screen at the middle of a, as a finger does (a's own listeners get it only if nothing covers it). */
    void tap(Actor a) throws InterruptedException {
        Vector2 at = new Vector2();
        onGl(() -> a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(at.set(a.getWidth() / 2, a.getHeight() / 2))));
        GameSession.tap(((AndroidGraphics) Gdx.graphics).getView(), gl, at.x, at.y);
    }

    /** Drags the harvest popup's tool onto target: a drag off the tool takes it, a drag over the farm then carries it onto target. */
    void dragTheToolOnto(FarmHud hud, Actor target) throws InterruptedException {
        Actor tool = null;
        for (Actor a : hud.treeGuide.getChildren()) if (a instanceof com.tormevel.gamenongtrai.utils.ui.MyButton) tool = a;
        Vector2 at = middle(tool), on = middle(target);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(on.x - 200, on.y, on.x, on.y);
    }

    /** The middle of a in screen pixels. */
    Vector2 middle(Actor a) throws InterruptedException {
        Vector2 at = new Vector2();
        onGl(() -> a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(at.set(a.getWidth() / 2, a.getHeight() / 2))));
        return at;
    }

    /** Scrolls the farm up to its first land rows (two finger drags) and waits until it has come to rest. */
    void scrollToTheFirstRows(FarmScreen farm) throws InterruptedException {
        drag(480, 70, 480, 474);
        drag(480, 70, 480, 474);
        await(() -> !VerticalFlickListener.touched && !farm.cameraController.snapping);
    }

    /** Presses at (x0, y0), moves the finger in steps to (x1, y1) and lifts it there. */
    void drag(float x0, float y0, float x1, float y1) throws InterruptedException {
        GameSession.drag(((AndroidGraphics) Gdx.graphics).getView(), gl, x0, y0, x1, y1);
    }

    /** The clouds a screen opens with (TableEffects.showBackdrops) have drifted off the HUD layer; until then they take the taps. */
    boolean cloudsGone() {
        for (Actor a : game.bottomLayer.getRoot().getChildren()) {
            if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == GameAssets.getInstance().cloudEffect) return false;
        }
        return true;
    }

    /** Runs r on the GL thread, where the game's input runs, and waits for it. */
    void onGl(Runnable r) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Gdx.app.postRunnable(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                thrown.set(t);
            }
            done.set(true);
        });
        await(done::get);
        if (thrown.get() != null) throw new AssertionError("the game threw on the GL thread", thrown.get());
    }

    /** Lets the device run (frames and the main looper) until the condition holds, or fails after a minute. */
    void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                gl.screenshot(new File("target/timed-out.png"));
                throw new AssertionError("timed out; the last frame is target/timed-out.png");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            gl.awaitFrames(1, Math.max(10_000, end - System.currentTimeMillis()));
        }
    }
}
