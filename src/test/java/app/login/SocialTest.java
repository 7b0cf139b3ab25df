package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.menu.SideMenu;
import app.game.table.SendData;
import app.ui.popup.FriendCard;
import app.ui.popup.FriendRequestPanel;
import app.ui.popup.FriendRow;
import app.ui.popup.MailboxPanel;
import app.ui.popup.FriendsScreen;
import app.ui.popup.PlayerSeat;
import app.ui.popup.RankDialog;
import app.ui.popup.ShopPanel;
import app.ui.profile.ProfileDialog;
import app.network.NetworkClient;
import app.network.Packet;
import game.core.Slot;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.junit.Test;

/** What players see of each other: the rankings, their farms (a visit and a theft there), the profile, friends. */
public class SocialTest extends GameOnStandIn {

    @Test
    public void theRankingListsThePlayersTheServerKnowsHighestFirst() throws Exception {
        FarmScreen farm = toTheFarm("grower");
        servers.addNewPlayer("sprout", "secret2");
        RankDialog rank = farm.getHud().rankDialog;
        ShopPanel menu = bottomMenu(farm);
        // the menu's rank button asks for the level ranking (45)
        tap(menu.inventoryButton.image);
        await(() -> rank.isVisible() && rank.rankTable.getChildren().size == 2);
        assertEquals(List.of("grower", "3", "sprout", "1"), rows(rank));
        // the rich tab (46): the new player's start gold above the returning player's
        tap(rank.richButton);
        await(() -> rank.mode == 1 && rows(rank).get(3).equals("500"));
        assertEquals(List.of("sprout", "1000", "grower", "500"), rows(rank));
        // the thieves tab (48): no thefts yet; each row's name and number lie inside the list's pane
        tap(rank.stealButton);
        await(() -> rank.mode == 3 && rank.stealButton.isDisable && rows(rank).size() == 4 && !rows(rank).contains("500"));
        assertEquals(Set.of("grower", "sprout", "0"), new HashSet<>(rows(rank)));
        onGl(() -> {
            for (Actor a : rank.rankTable.getChildren()) {
                Label number = ((PlayerSeat) a).numberLabel;
                Vector2 end = number.localToActorCoordinates(rank.scrollPane, new Vector2(number.getPrefWidth(), 0));
                assertTrue(end.x + " past " + rank.scrollPane.getWidth(), end.x > 0 && end.x <= rank.scrollPane.getWidth());
            }
        });
        tap(rank.closeButton);
        await(() -> !rank.isVisible());
    }

    @Test
    public void pastTheVisitsStealsTheServerGivesNothingAndTheCarrotCountsAsTaken() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        FarmScreen farm = visitOldfarmer(toTheFarm("latethief"));
        // the visit's steals used up: the sickle's drag asks 25, whose answer gives no carrot
        onGl(() -> game.marketController.remoteData.settings.value = 0);
        Slot carrot = stealTheCarrot(farm);
        await(() -> carrot.module.state.repeat && game.toastDialog.isVisible());
        assertEquals("This crop was stolen.", game.toastDialog.label.getText().toString());
        assertEquals(0, servers.stock(servers.userId("latethief"), 0, 1));
        assertEquals(null, game.sellList.homeView.findStack((byte) 1));
    }

    @Test
    public void aRankingRowVisitsThePlayersFarmWhereTheSickleStealsFromTheRipeCarrot() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        FarmScreen own = toTheFarm("thief");
        FarmScreen farm = visitOldfarmer(own);
        assertEquals(false, game.isFarmActive);
        assertEquals("oldfarmer", farm.getHud().productPanel.nameLabel.getText().toString());
        // a tap on the ripe carrot opens the sickle; dragged onto the carrot it steals (28) one
        Slot carrot = stealTheCarrot(farm);
        await(() -> servers.stock(servers.userId("thief"), 0, 1) == 1 && carrot.module.state.repeat);
        // the carrot stays on the visited farm; the thief's storehouse has the stolen one
        assertEquals(1, farm.entityManager.getPlantsOfKind(1).size());
        assertEquals(1, game.sellList.homeView.findStack((byte) 1).count);
        // the side menu's farm button leads back to the player's own farm, the player's to work on
        tap(farm.getHud().shopPanel.farmButton.image);
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.currentScreen != farm
                && game.screenManager.ready && cloudsGone());
        assertEquals(true, game.isFarmActive);
        assertEquals("thief", ((FarmScreen) game.screenManager.currentScreen).getHud().productPanel.nameLabel.getText().toString());
    }

    /** From the own farm, the rank list's other row (oldfarmer) asks for the farm (50); returns the visited farm once it shows on a new farm screen. */
    private FarmScreen visitOldfarmer(FarmScreen own) throws InterruptedException {
        RankDialog rank = own.getHud().rankDialog;
        tap(bottomMenu(own).inventoryButton.image);
        await(() -> rank.isVisible() && rank.rankTable.getChildren().size == 2);
        String self = own.getHud().productPanel.nameLabel.getText().toString();
        PlayerSeat row = null;
        for (Actor a : rank.rankTable.getChildren()) {
            if (!((PlayerSeat) a).nameLabel.getText().toString().equals(self)) row = (PlayerSeat) a;
        }
        tap(row);
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.currentScreen != own
                && game.screenManager.ready && cloudsGone());
        return (FarmScreen) game.screenManager.currentScreen;
    }

    /** Scrolls to the visited farm's ripe carrot, whose tap opens the sickle, and drags the sickle onto it; returns its plot. */
    private Slot stealTheCarrot(FarmScreen farm) throws InterruptedException {
        Slot carrot = farm.entityManager.getPlantsOfKind(1).get(0).treeData;
        drag(480, 70, 480, 474);
        drag(480, 70, 480, 474);
        await(() -> !farm.cameraController.snapping);
        tap(farm.entityManager.getPlantsOfKind(1).get(0));
        await(() -> farm.getHud().treeGuide.isVisible());
        dragTheToolOnto(farm.getHud(), farm.entityManager.getPlantsOfKind(1).get(0));
        return carrot;
    }

    @Test
    public void aPlayerFoundByIdGetsTheFriendRequest() throws Exception {
        FarmScreen farm = toTheFarm("grower");
        servers.addNewPlayer("sprout", "secret2");
        int sprout = servers.userId("sprout");
        FriendsScreen friends = farm.getHud().requestPanel;
        tap(farm.getHud().visitButton);
        await(friends::isVisible);
        tap(friends.findFriendsButton);
        await(friends.searchPanel::isVisible);
        onGl(() -> friends.idInputField.setText(String.valueOf(sprout)));
        tap(friends.searchButton);
        await(() -> friends.listTable.getChildren().size == 1);
        FriendCard card = (FriendCard) friends.listTable.getChildren().first();
        assertEquals("sprout", card.nameLabel.getText().toString());
        tap(card.addFriendButton);
        await(() -> servers.friendRequests(sprout).contains(servers.userId("grower")));
        assertTrue(card.sentLabel.isVisible());
    }

    @Test
    public void aWaitingFriendRequestIsAcceptedAtTheFarmAndTheOthersAreSuggested() throws Exception {
        servers.addReturningPlayer("grower", "secret1");
        servers.addReturningPlayer("oldfarmer", "secret1");
        servers.addNewPlayer("sprout", "secret2");
        int grower = servers.userId("grower"), oldfarmer = servers.userId("oldfarmer"), sprout = servers.userId("sprout");
        servers.addFriendRequest("oldfarmer", "grower");
        servers.addFriendRequest("sprout", "grower");
        FarmScreen farm = toTheFarm("grower");
        FriendRequestPanel requests = farm.getHud().pendingPanel;
        await(() -> requests.isVisible() && requests.listTable.getChildren().size == 2);
        FriendCard card = null;
        for (Actor a : requests.listTable.getChildren()) {
            if (((FriendCard) a).nameLabel.getText().toString().equals("oldfarmer")) card = (FriendCard) a;
        }
        tap(card.agreeButton);
        await(() -> servers.friends(grower).contains(oldfarmer) && servers.friends(oldfarmer).contains(grower));
        await(() -> game.sellList.friends.stream().anyMatch(f -> f.itemId == oldfarmer));
        // refused: the request is gone and no friend made; a second answer finds no request
        onGl(() -> SendData.sendIntAndFlag(sprout, false));
        await(() -> servers.friendRequests(grower).isEmpty());
        onGl(() -> SendData.sendIntAndFlag(sprout, true));
        // the friends screen's refresh asks for suggestions (123): neither the player nor a friend
        FriendsScreen friends = farm.getHud().requestPanel;
        await(() -> !requests.isVisible());
        tap(farm.getHud().visitButton);
        await(friends::isVisible);
        tap(friends.refreshButton);
        // the screen first lists the friend (oldfarmer); the suggestions replace the list when they come
        await(() -> friends.listTable.getChildren().size == 1
                && ((FriendCard) friends.listTable.getChildren().first()).nameLabel.getText().toString().equals("sprout"));
        assertEquals(java.util.Set.of(oldfarmer), servers.friends(grower));
    }

    @Test
    public void theHeaderOpensTheProfileThatChangesThePasswordAndRegistersAPhone() throws Exception {
        FarmScreen farm = toTheFarm("grower");
        ProfileDialog profile = farm.getHud().landPanel;
        tap(farm.getHud().productPanel.nameLabel);
        await(profile::isVisible);
        assertEquals("Name: grower", profile.nameLabel.getText().toString());
        // the password tab asks for the change-password SMS syntax (40)
        tap(profile.passwordTabButton);
        await(() -> profile.passwordGroup.isVisible() && game.marketData.smsConfig != null);
        onGl(() -> {
            profile.oldPasswordField.setText("secret1");
            profile.newPasswordField.setText("secret9");
            profile.retypePasswordField.setText("secret9");
        });
        tap(profile.changePasswordButton);
        await(() -> game.messageDialog.hasParent() && game.messageDialog.label.getText().toString().contains("thành công"));
        onGl(() -> game.messageDialog.hide());
        // the old password is no longer the account's: the server refuses (-34 false)
        onGl(() -> {
            Packet change = new Packet((byte) -34);
            try {
                change.dataOut.writeUTF("secret1");
                change.dataOut.writeUTF("secret8");
                change.dataOut.writeUTF("secret8");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            NetworkClient.getInstance().sendPacket(change);
        });
        await(() -> game.messageDialog.hasParent() && game.messageDialog.label.getText().toString().equals("Password change failed."));
        onGl(() -> game.messageDialog.hide());
        tap(profile.phoneTabButton);
        await(profile.phoneGroup::isVisible);
        onGl(() -> profile.phoneField.setText("0912345678"));
        tap(profile.registerPhoneButton);
        await(() -> "0912345678".equals(servers.phone(servers.userId("grower"))) && game.messageDialog.hasParent());
    }

    @Test
    public void theMailboxListsTheMessagesThatAreOpenedAndDeletedAndTheToldDiaryEntries() throws Exception {
        servers.addReturningPlayer("grower", "secret1");
        int kept = servers.addMail("grower", "oldfarmer", "Cho mình xin ít hạt giống");
        int dropped = servers.addMail("grower", "sprout", "Chào hàng xóm");
        // an entry written while grower was away; the server tells it at login (77)
        int visit = servers.addDiaryEntry("grower", "sprout đã ghé thăm");
        FarmScreen farm = toTheFarm("grower");
        int grower = servers.userId("grower");
        ShopPanel menu = bottomMenu(farm);
        // the first open asks for the messages (81), newest first
        tap(menu.rewardButton.image);
        MailboxPanel mailbox = menu.shareView;
        await(() -> mailbox.isVisible() && mailbox.listTable.getChildren().size == 2);
        // the letters not opened yet, told at login (80), show the letters tab
        assertTrue(mailbox.requestsTab.isVisible());
        FriendRow newest = (FriendRow) mailbox.listTable.getChildren().get(0);
        assertEquals("Chào hàng xóm", newest.nameLabel.getText().toString());
        tap(newest.removeButton);
        await(() -> servers.mails(grower, false).keySet().equals(java.util.Set.of(kept)));
        tap(((FriendRow) mailbox.listTable.getChildren().first()).nameLabel);
        await(() -> servers.mails(grower, false).get(kept));
        assertTrue(mailbox.detailPanel.isVisible());
        // the told entry shows the diary tab, which asks for the diary (78); an entry opened is read (79)
        assertTrue(mailbox.diaryTabButton.isVisible());
        tap(mailbox.diaryTabButton);
        await(() -> mailbox.listTable.getChildren().size == 1 && mailbox.listScroll.isVisible()
                && ((FriendRow) mailbox.listTable.getChildren().first()).nameLabel.getText().toString().equals("sprout đã ghé thăm"));
        tap(((FriendRow) mailbox.listTable.getChildren().first()).nameLabel);
        await(() -> servers.mails(grower, true).get(visit) && mailbox.detailPanel.isVisible());
    }

    /** Slides the side menu away and the bottom menu up, and returns the bottom menu. */
    ShopPanel bottomMenu(FarmScreen farm) throws InterruptedException {
        ShopPanel menu = farm.getHud().topBar;
        SideMenu side = farm.getHud().shopPanel;
        tap(side.toggleButton.image);
        await(() -> side.getX() == -side.backgroundImage.getWidth() && !side.hasActions());
        tap(menu.menuToggleButton.image);
        await(() -> !menu.inventoryButton.hasActions() && menu.inventoryButton.getY() > 0);
        return menu;
    }

    /** Name and number of each row, top first. */
    static List<String> rows(RankDialog rank) {
        List<String> rows = new ArrayList<>();
        for (Actor a : rank.rankTable.getChildren()) {
            rows.add(((PlayerSeat) a).nameLabel.getText().toString());
            rows.add(((PlayerSeat) a).numberLabel.getText().toString());
        }
        return rows;
    }
}
