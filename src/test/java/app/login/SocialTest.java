package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.menu.SideMenu;
import app.ui.popup.FriendCard;
import app.ui.popup.FriendsScreen;
import app.ui.popup.PlayerSeat;
import app.ui.popup.RankDialog;
import app.ui.popup.ShopPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** What players see of each other: the rankings, the profile, friends. */
public class SocialTest extends GameOnStandIn {

    @Test
    public void theRankingListsThePlayersTheServerKnowsHighestFirst() throws Exception {
        FarmScreen farm = toTheFarm("grower");
        servers.addNewPlayer("sprout", "secret2");
        ShopPanel menu = farm.getHud().topBar;
        RankDialog rank = farm.getHud().rankDialog;
        SideMenu side = farm.getHud().shopPanel;
        tap(side.toggleButton.image);
        await(() -> side.getX() == -side.backgroundImage.getWidth() && !side.hasActions());
        tap(menu.menuToggleButton.image);
        await(() -> !menu.inventoryButton.hasActions() && menu.inventoryButton.getY() > 0);
        // the menu's rank button asks for the level ranking (45)
        tap(menu.inventoryButton.image);
        await(() -> rank.isVisible() && rank.rankTable.getChildren().size == 2);
        assertEquals(List.of("grower", "3", "sprout", "1"), rows(rank));
        // the rich tab (46): both have the start gold
        tap(rank.richButton);
        await(() -> rank.mode == 1 && rows(rank).get(3).equals("500"));
        assertEquals("500", rows(rank).get(1));
        tap(rank.closeButton);
        await(() -> !rank.isVisible());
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
