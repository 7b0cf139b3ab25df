/*
 * Part of the stand-in for an Android device (GPU, GL thread, EGL), which the host JVM under
 * Robolectric lacks; see README, "Stand-ins".
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.config.GameConfig;
import app.farm.MainGame;
import app.network.NetworkClient;
import app.network.info.InfoClient;
import app.ui.util.LevelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import standin.server.ServerStandIn;

/**
 * The start command's session on the device stand-in: runs AndroidLauncher for game.seconds
 * seconds, saves the screen as game.shots/frame-N.png each second, and takes lines "tap X Y",
 * "drag X0 Y0 X1 Y1" (a finger pressed at the first point, moved to the second and lifted),
 * "type TEXT", "wait S" (screen pixels, seconds) and "restart" (the game's next start on this
 * device: closed and started again, same preferences and servers) from standard input, and lines
 * for the server stand-in: "notice TEXT" (a notice to the logged-in players), "endsession TEXT"
 * (the server's message that ends their session), "drop" (their connections closed) and "push TEXT"
 * (a push message with that text handed to the app's messaging service). Run by
 * {@link GameMain}; its name keeps it out of the test run.
 */
@RunWith(GdxTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class GameSession {

    @Test
    public void play() throws Exception {
        int seconds = Integer.getInteger("game.seconds", 10);
        File shots = new File(System.getProperty("game.shots", "target/shots"));
        LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) commands.add(line.trim());
            } catch (Exception ignored) {
            }
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        ServerStandIn servers = pointAtStandIn();
        // a gift code to type into the bottom menu's gift dialog: 100 gold, 5 diamonds, 3 of home item 1
        servers.addGiftCode("FARM2020", 100, 5, 0, 1, 3);
        // a gift code worth 300 exp: a returning player (500 exp, level 3) reaches level 4 and gets its reward
        servers.addGiftCode("LEVELUP", 0, 0, 300, 1, 1);
        // an account whose player has played before (character picked, guide done): oldfarmer, password secret1
        servers.addReturningPlayer("oldfarmer", "secret1");
        // two players the rankings and the friend search know: grower (password secret1) has played before, sprout is new
        servers.addReturningPlayer("grower", "secret1");
        servers.addNewPlayer("sprout", "secret2");
        // a player at level 5 (1250 exp), whose machine unlock offers its share: veteran, password secret1
        servers.addReturningPlayer("veteran", "secret1");
        servers.setExp("veteran", 1250);
        // a player at level 6 (1800 exp), who may hunt seeds and is offered the event's milestone chests: hunter, password secret1
        servers.addReturningPlayer("hunter", "secret1");
        servers.setExp("hunter", 1800);
        servers.offerChests("hunter");
        // veteran's corn growing in pot 1 of the first row, and 40 diamonds: the fertilizer (30) bought from its timer's button goes on it
        servers.giveHomeItems("veteran", 3, 1);
        servers.plant("veteran", 1, 1, 3);
        servers.giveDiamonds("veteran", 30);
        // three carrots growing on grower's first row (ripe within a minute), one in a fourth pot: one more than a visit's two steals (its first pot holds the god pea tree)
        servers.giveHomeItems("grower", 1, 3);
        servers.plant("grower", 1, 1, 1);
        servers.plant("grower", 1, 2, 1);
        servers.putPot("grower", 1, 3);
        servers.plant("grower", 1, 3, 1);
        // a friend request from oldfarmer that waits for grower's answer; it shows when grower's farm opens
        servers.addFriendRequest("oldfarmer", "grower");
        // a message from oldfarmer in grower's mailbox (the bottom menu's mailbox button)
        servers.addMail("grower", "oldfarmer", "Cho mình xin ít hạt giống nhé!");
        // an entry in grower's farm diary (the mailbox's diary tab), as a visit of oldfarmer's writes it
        servers.addDiaryEntry("grower", "oldfarmer đã ghé thăm nông trại của bạn");
        // grower's juicer worn out (durability 0) with a carrot juice finished on it: its button opens the machine's upgrade and repair dialog
        servers.wearOut("grower", 0, 1);
        // oldfarmer's achievements (the HUD's achievements button): the first's tier-1 goal (10) met, the second's (5) not yet
        servers.setAchievementProgress("oldfarmer", 1, 12);
        servers.setAchievementProgress("oldfarmer", 2, 3);
        // veteran's harvest achievement two crops short of its goal (10): the ripe carrot's harvest meets it, and its share opens
        servers.setAchievementProgress("veteran", 1, 8);
        giveDeviceId();
        // the Facebook user signed in on the device; the Facebook login button logs in as this user
        LoginManager.signInAs("100000000000001");
        GraphRequest.giveFriends("100000000000001", "100000000000002");
        // a Viettel scratch card worth 50 diamonds, bought for this session (code, serial)
        servers.addCard(0, "123456789012", "10000000001", 50);
        // six carrots in oldfarmer's storehouse, two lots of what the juicer's carrot juice takes
        servers.giveHomeItems("oldfarmer", 1, 6);
        // fifty carrots in grower's storehouse, which fill it: a seed bought then tells so and offers the order board
        servers.giveHomeItems("grower", 1, 50);
        // and on grower's order board, beside the first order, one that waits 20 minutes: its claim button takes it for 2 diamonds
        servers.giveWaitingOrder("grower", 1200);
        // a shirt (slot 2, id 2) in oldfarmer's clothes stock, to wear from the storehouse's clothes tab
        servers.giveClothes("oldfarmer", 2, 2);
        // grower's cart of three carrots for 30 gold, a notice on the market's classified-ads board
        servers.putOnSale("grower", 1, 3, 30);
        // and grower's second cart, two carrots for 20 gold that sprout has bought: grower collects its gold at the stall
        servers.putOnSale("grower", 1, 2, 20);
        servers.buyFromCart("sprout", "grower", 2);
        // two scarecrows (decoration 1) in oldfarmer's item store, to put on the clouds' decoration places
        servers.giveDecorations("oldfarmer", 1, 2);
        // a god pea seed (id 1) in oldfarmer's store, to plant in an empty pot
        servers.giveGodPea("oldfarmer", 1, 0, 3600);
        // a hungry sparrow (bird type 2, power 5 of 20) on oldfarmer's first land row, to restore from its info panel
        servers.giveBird("oldfarmer", 1, 2, 5);
        // a god pea tree growing in grower's first pot: its tap shows its time and quests (110), met by a delivery on the order board
        servers.growGodPea("grower", 1, 0, 3600);
        // worms and insects come to catcher's farm (password secret1): a tomato (bug 1) in its second pot, a bird on its first row; its racket is a new player's
        servers.addReturningPlayer("catcher", "secret1");
        servers.giveHomeItems("catcher", 2, 1);
        servers.plant("catcher", 1, 1, 2);
        servers.letPestsCome("catcher", 1, 1, 5);
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
        View view = graphics.getView();
        GlStandIn gl = GlStandIn.start(graphics, view.getWidth(), view.getHeight());
        long start = System.currentTimeMillis();
        long last = start;
        long resumeAt = 0;
        int shot = 0;
        int notified = 0;
        while (System.currentTimeMillis() - start < seconds * 1000L) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (now >= resumeAt) {
                String cmd = commands.poll();
                if (cmd != null) {
                    String[] w = cmd.split("\\s+");
                    if (w[0].equals("tap") && w.length == 3) {
                        tap(view, gl, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                    } else if (w[0].equals("drag") && w.length == 5) {
                        drag(view, gl, Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                    } else if (w[0].equals("pinch") && w.length == 5) {
                        pinch(view, gl, Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                    } else if (w[0].equals("type") && w.length >= 2) {
                        type(view, gl, cmd.substring(cmd.indexOf(' ') + 1));
                    } else if (w[0].equals("wait") && w.length == 2) {
                        resumeAt = now + (long) (Float.parseFloat(w[1]) * 1000);
                    } else if (w[0].equals("notice") && w.length >= 2) {
                        System.out.println("[session] notice to " + servers.notice(cmd.substring(cmd.indexOf(' ') + 1)) + " player(s)");
                    } else if (w[0].equals("endsession") && w.length >= 2) {
                        System.out.println("[session] session end to " + servers.endSessions(cmd.substring(cmd.indexOf(' ') + 1)) + " player(s)");
                    } else if (w[0].equals("drop")) {
                        System.out.println("[session] dropped " + servers.dropConnections() + " connection(s)");
                    } else if (w[0].equals("push") && w.length >= 2) {
                        // a push message from Firebase, handed to the app's messaging service as the device does
                        Robolectric.buildService(com.firebase.FirebaseMessagingService.class).create().get().handleIntent(new Intent()
                                .putExtra("gcm.notification.title", "push").putExtra("gcm.notification.body", cmd.substring(cmd.indexOf(' ') + 1)));
                    } else if (w[0].equals("home")) {
                        // the device's home key: the game goes to the background, where a push shows in the tray
                        controller.pause().stop();
                        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of());
                    } else if (w[0].equals("back")) {
                        // the game brought to the front again
                        RunningAppProcessInfo front = new RunningAppProcessInfo(controller.get().getPackageName(), 1, new String[] {controller.get().getPackageName()});
                        front.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(front));
                        controller.restart().resume();
                    } else if (w[0].equals("restart")) {
                        closeGame(controller, gl);
                        forNextStart();
                        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
                        graphics = (AndroidGraphics) controller.get().getGraphics();
                        view = graphics.getView();
                        gl = GlStandIn.start(graphics, view.getWidth(), view.getHeight());
                    }
                }
            }
            // the tray: say what the game put there
            List<Notification> tray = shadowOf((NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            for (; notified < tray.size(); notified++) {
                System.out.println("[device] notification: " + tray.get(notified).extras.getString(Notification.EXTRA_TITLE) + ": " + tray.get(notified).extras.getString(Notification.EXTRA_TEXT));
            }
            // the apps the game hands off to (browser, dialer, messages) are not here: say what it opened
            for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
                System.out.println("[device] opens " + started);
            }
            // the game's own exit (Gdx.app.exit) finishes its activity: the device closes it and the run ends
            if (controller.get().isFinishing()) {
                System.out.println("[device] the game finished its activity (exit): the run ends");
                break;
            }
            if (now - start >= shot * 1000L) {
                gl.screenshot(new File(shots, "frame-" + shot + ".png"));
                shot++;
            }
            Thread.sleep(10);
        }
        closeGame(controller, gl);
        servers.stop();
    }

    /** Closes the game's activity and its GL thread. */
    public static void closeGame(ActivityController<AndroidLauncher> controller, GlStandIn gl) throws InterruptedException {
        if (!gl.failed()) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        gl.stop();
    }

    /**
     * Starts the server stand-in on this machine and points the client's server settings at it.
     * The clients are singletons that outlive a run in this JVM, so a connection to an earlier
     * stand-in is dropped first ({@link #forNextStart}).
     */
    public static ServerStandIn pointAtStandIn() throws java.io.IOException {
        forNextStart();
        ServerStandIn servers = ServerStandIn.start();
        GameConfig.infoHost = "127.0.0.1";
        GameConfig.infoPort = servers.infoPort();
        GameConfig.downloadUrl = servers.httpBase() + "/";
        GameConfig.filesUrl = servers.httpBase() + "/";
        return servers;
    }

    /**
     * What a new start of the game begins with in this JVM: no open client connections, no server
     * list yet, the one-shot automatic login gate open again and no event picture, as in a new process.
     */
    public static void forNextStart() {
        NetworkClient.getInstance().disconnect();
        InfoClient.getInstance().disconnect();
        LevelData.getInstance().observers.clear();
        MainGame.tutorialEnabled = true;
        // no event picture downloaded yet (the land select screen loads it while this is null)
        if (app.resources.GameAssets.instance != null) app.resources.GameAssets.instance.placeholderIcon = null;
        // no toast up (one that was up when the game closed never took itself off)
        app.level.pieces.MessageToast.shown = true;
    }

    /** Gives the device its Android id, which a real device always has (the game registers with it). */
    public static void giveDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
    }

    /** Types text into the focused field, as the device's keyboard does, one character a key event. */
    public static void type(View view, GlStandIn gl, String text) throws InterruptedException {
        for (char c : text.toCharArray()) {
            view.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), String.valueOf(c), 0, 0));
        }
        gl.awaitFrames(3, 60_000);
    }

    /** Touches the screen at (x, y), holds it for a few frames and lets go. */
    public static void tap(View view, GlStandIn gl, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        gl.awaitFrames(3, 60_000);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        gl.awaitFrames(3, 60_000);
    }

    /**
     * Presses at (x0, y0), moves the finger in steps to (x1, y1), holds it still there for a few
     * moves (so the lift flings nothing) and lifts it.
     */
    public static void drag(View view, GlStandIn gl, float x0, float y0, float x1, float y1) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 22; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 22 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float t = Math.min(1, i / 10f);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, 0));
            gl.awaitFrames(2, 60_000);
        }
    }

    /**
     * Two fingers on a line through (x, y), from apart distance `from` to `to` (in steps, as a
     * drag moves), then lifted: a pinch closes them, a spread opens them.
     */
    public static void pinch(View view, GlStandIn gl, float x, float y, float from, float to) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int p = 0; p < 2; p++) {
            ids[p].id = p;
            ids[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        for (int i = 0; i <= 14; i++) {
            float d = from + (to - from) * Math.min(1, Math.max(0, (i - 1) / 10f));
            at[0].x = x - d / 2;
            at[1].x = x + d / 2;
            at[0].y = at[1].y = y;
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == 13 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == 14 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int fingers = i == 0 || i == 14 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            gl.awaitFrames(2, 60_000);
        }
    }
}
