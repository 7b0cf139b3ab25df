/*
 * Starts the Android launcher activity under Robolectric in a 960x540 landscape configuration,
 * with GameSession pointing the game at local servers and giving it a device id. It then waits on
 * rendered frames until the screen manager reports ready, and checks that the login screen is
 * showing.
 */
package com.tormevel.gamenongtrai2020;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import app.login.LoginScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.GameSession;
import standin.GdxTestRunner;
import standin.GlStandIn;
import standin.server.ServerStandIn;

@RunWith(GdxTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LauncherStartTest {

    @Test
    public void startsThroughLoadingToTheLoginScreen() throws Exception {
        ServerStandIn servers = GameSession.pointAtStandIn();
        GameSession.giveDeviceId();
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
        GlStandIn gl = GlStandIn.start(graphics, graphics.getView().getWidth(), graphics.getView().getHeight());
        try {
            // The loop stops when screenManager.ready turns true or after sixty seconds, and the
            // assertion then checks whatever screen is current.
            long end = System.currentTimeMillis() + 60_000;
            while (!controller.get().mainGame.screenManager.ready && System.currentTimeMillis() < end) {
                gl.awaitFrames(1, 10_000);
            }
            assertTrue(controller.get().mainGame.screenManager.currentScreen instanceof LoginScreen);
        } finally {
            // The activity is finished and destroyed only if gl has not failed, while gl and the
            // servers are stopped in every case.
            if (!gl.failed()) {
                controller.get().finish();
                controller.pause().stop().destroy();
            }
            gl.stop();
            servers.stop();
        }
    }
}
