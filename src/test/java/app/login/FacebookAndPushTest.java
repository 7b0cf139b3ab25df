package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.firebase.FirebaseMessagingService;
import com.firebase.MyFirebaseInstanceIDService;
import com.google.firebase.iid.FirebaseInstanceId;

import app.game.ui.ChildScreenDismissHandler;
import app.ui.popup.ShareConfirmDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher's ways out of the game: Facebook shares, push notifications, Facebook friends and links. */
public class FacebookAndPushTest extends GameOnStandIn {

    @Test
    public void theLevelUpShareAndTheScreenshotShareGoToFacebook() throws Exception {
        FarmScreen farm = playOnTheFarm();
        // The invite button's click handler runs directly on the GL thread; the share it starts is
        // the next activity the launcher starts.
        onGl(() -> farm.getHud().rewardPanel.inviteButton.precessClicked());
        Intent link = nextStartedActivity();
        assertEquals(ShareDialog.FACEBOOK_APP, link.getPackage());
        // The shared text is the store page built from the activity's own package name, and the
        // subject is the player's level.
        assertEquals("https://play.google.com/store/apps/details?id=" + controller.get().getPackageName(),
                link.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(String.valueOf(game.sellList.level), link.getStringExtra(Intent.EXTRA_SUBJECT));

        // nothing in the HUD opens the screenshot share yet; its own confirm button is pressed
        AtomicReference<ShareConfirmDialog> confirm = new AtomicReference<>();
        // Building the dialog, adding it to the HUD stage and pressing its button in one GL block
        // puts the dialog on the stage before the press.
        onGl(() -> {
            confirm.set(new ShareConfirmDialog(farm.getHud().gameScreen));
            farm.hudStage.addActor(confirm.get());
            confirm.get().confirmButton.precessClicked();
        });
        Intent photo = nextStartedActivity();
        assertEquals(ShareDialog.FACEBOOK_APP, photo.getPackage());
        // The first stream extra points at the screenshot file, which must exist and hold some
        // bytes.
        Uri picture = photo.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertTrue(new File(picture.getPath()).length() > 0);
    }

    @Test
    public void thePushTokenReachesTheServerAfterLoginAndAPushInTheBackgroundShowsANotification() throws Exception {
        // Firebase gives the device a token and tells the app's service
        FirebaseInstanceId.giveToken("push-token-1");
        // The service reads the token given just above; the await below then requires the server
        // to hold it once the menu button has led to land select.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        onGl(() -> screen.backToMenuButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
        await(() -> "push-token-1".equals(servers.pushToken(game.sellList.level)));

        Application app = RuntimeEnvironment.getApplication();
        // An empty process list makes the app look not in the foreground, the case in which the
        // pushed message is posted as a notification.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of());
        Robolectric.buildService(FirebaseMessagingService.class).create().get().handleIntent(new Intent()
                .putExtra("gcm.notification.title", "Farm").putExtra("gcm.notification.body", "The corn is ripe"));
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Farm", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The corn is ripe", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aFacebookLoginSendsTheFriendsWhoPlayAndTheNoticeBoardOpensTheServersLink() throws Exception {
        // The signed-in user is the first of the three given ids, so only the other two are
        // expected at the server as friends who play.
        LoginManager.signInAs("100000000000004");
        GraphRequest.giveFriends("100000000000004", "100000000000005", "100000000000006");
        onGl(() -> screen.showRePasswordButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready);
        await(() -> List.of("100000000000005", "100000000000006").equals(servers.facebookFriends("100000000000004")));

        ChildScreenDismissHandler noticeBoard = new ChildScreenDismissHandler(
                ((GameScreen) game.screenManager.currentScreen).entityManager);
        // no link yet: the server is asked for it and the game opens it as it comes
        onGl(noticeBoard::onChildScrDismiss);
        Intent page = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // A second dismissal must open the same page, now without asking the server again.
        onGl(noticeBoard::onChildScrDismiss);
        assertEquals(page.getDataString(), nextStartedActivity().getDataString());
    }

    /**
     * Waits until some activity has been started, then takes it off the shadow's queue, so the
     * next call sees only a later one.
     */
    private Intent nextStartedActivity() throws InterruptedException {
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        return shadowOf(controller.get()).getNextStartedActivity();
    }
}
