package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import app.model.GameInfos;
import app.network.NetworkClient;

import org.junit.Test;

/** The login screen's jobs, run through its own buttons against the server stand-in. */
public class RegisterLoginTest extends GameOnStandIn {

    @Test
    public void registeringThenLoggingInReachesTheLandSelectScreen() throws Exception {
        register("farmer1", "secret1");
        // A registration that went through is copied into the login fields.
        await(() -> screen.usernameField.getText().equals("farmer1"));
        assertEquals("secret1", screen.passwordField.getText());
        onGl(() -> screen.loginButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
        // The profile frame (command 2) was read into the player's own state.
        assertEquals("farmer1", game.sellList.playerTag);
    }

    @Test
    public void theSavedAccountLogsInByItselfAtTheNextStartAndIsFilledInOnlyWhenRemembered() throws Exception {
        register("farmer4", "secret4");
        await(() -> screen.usernameField.getText().equals("farmer4"));
        onGl(() -> screen.loginButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
        restart();
        // Remembered (the box starts ticked): filled in, and logged in with no tap on the form.
        assertEquals("farmer4", screen.usernameField.getText());
        assertEquals("secret4", screen.passwordField.getText());
        // The automatic login has gone out (it waits for the server connection) before a server is picked.
        await(() -> game.isProcessing);
        onGl(() -> click(screen.rememberPasswordCheckbox));
        pickFirstServer();
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
        assertEquals("farmer4", game.sellList.playerTag);
        // Unticked above: the next start leaves the password out.
        restart();
        assertEquals("", screen.passwordField.getText());
    }

    @Test
    public void theSupportButtonOpensTheLinkTheServerGives() throws Exception {
        onGl(() -> screen.supportButton.precessClicked());
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(servers.httpBase() + "/support", view.getDataString());
        // The link is kept: the next tap opens it without asking the server.
        onGl(() -> screen.supportButton.precessClicked());
        assertEquals(servers.httpBase() + "/support", shadowOf(controller.get()).getNextStartedActivity().getDataString());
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
        tap(screen.forgotPasswordButton);
        await(() -> screen.forgotDialog.isVisible() && screen.forgotDialog.hasParent());
        // shown over the login board: its own field takes the tap, and the keys type into it
        tap(screen.forgotDialog.nameField);
        await(() -> screen.keyboard.textField == screen.forgotDialog.nameField);
        for (String key : new String[] {"f", "a", "r", "m", "e", "r", "?123", "3", "Done"}) tap(key(key));
        assertEquals("farmer3", screen.forgotDialog.nameField.getText());
        tap(screen.forgotDialog.recoverButton);
        onGl(() -> game.exitDialog.onYes());
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("8085", sms.getStringExtra("address"));
        assertTrue(sms.getStringExtra("sms_body").startsWith("MK farmer3 "));
    }

    @Test
    public void theKeyboardIsDrawnOverTheLoginBoardAndTypesIntoTheFieldTapped() throws Exception {
        tap(screen.usernameField);
        await(() -> screen.keyboard.textField == screen.usernameField);
        // the last actor of the board's layer, drawn after the board and the character pictures
        assertSame(screen.keyboard, screen.dialogLayer.getRoot().getChildren().peek());
        tap(key("q"));
        assertEquals("q", screen.usernameField.getText());
    }

    /** The key of the game's keyboard that bears this text. */
    TextButton key(String text) {
        for (Actor a : screen.keyboard.getChildren()) {
            if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return (TextButton) a;
        }
        throw new AssertionError("no key " + text);
    }

    @Test
    public void theHotlineButtonCallsTheNumberTheServerGave() throws Exception {
        await(() -> !GameInfos.hotlineNumber.isEmpty());
        onGl(() -> screen.hotlineCallButton.precessClicked());
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals("tel:19008085", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void backToTheServerListDropsTheConnectionAndListsTheServersAgain() throws Exception {
        onGl(() -> {
            game.seedPanel.setVisible(false);
            screen.menuButton.precessClicked();
        });
        assertTrue(!NetworkClient.getInstance().connected);
        await(() -> game.seedPanel.isVisible() && firstServer(game.seedPanel) != null);
    }

    @Test
    public void exitAsksFirstThenClosesTheGame() throws Exception {
        onGl(() -> screen.backButton.precessClicked());
        assertTrue(game.exitDialog.hasParent());
        assertTrue(!controller.get().isFinishing());
        onGl(() -> game.exitDialog.onYes());
        await(() -> controller.get().isFinishing());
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

}
