package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.resources.GameAssets;
import app.ui.menu.SideMenu;
import app.ui.popup.AchievementPanel;
import app.ui.popup.FarmMemberInfo;
import app.ui.popup.GiftCodeDialog;
import app.ui.listener.ListenerServerAdapter;
import app.ui.popup.ShareDialog2;
import app.ui.popup.ShareRewardPopup;
import app.ui.popup.ShopPanel;
import app.ui.popup.TaskPanel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** Rewards a returning player gets on the farm: gift codes, achievements, level-up, quests, events. */
public class RewardsTest extends GameOnStandIn {

    @Test
    public void aGiftCodeCreditsItsRewardsOnceAndOtherCodesGetNothing() throws Exception {
        FarmScreen farm = toTheFarm("oldfarmer");
        servers.addGiftCode("SPRING", 100, 5, 0, 1, 3);
        servers.addGiftCode("AUTUMN", 1, 0, 0, 1, 1);
        FarmMemberInfo header = farm.getHud().productPanel;
        // the server answers in order, so a refused code (no answer) has had its turn once the next one closes the dialog
        redeem(farm, "", "WINTER", "SPRING");
        redeem(farm, "SPRING", "AUTUMN");
        // the dialog closes before the credited gold and diamonds reach the header
        await(() -> header.speedUpButton.label.getText().toString().equals("601")
                && header.harvestButton.label.getText().toString().equals("15"));
        assertEquals(4, game.sellList.homeView.findStack((byte) 1).count);
    }

    @Test
    public void theExpThatReachesTheNextLevelBringsItsRewardPopupWhoseShareGoesOut() throws Exception {
        FarmScreen farm = toTheFarm("climber");
        int userId = game.sellList.level;
        // a returning player has 500 exp, level 3; 300 more reach level 4 (800 in the stand-in's level table)
        servers.addGiftCode("CLIMB", 0, 0, 300, 1, 1);
        ShareRewardPopup popup = farm.getHud().rewardPanel;
        redeem(farm, "CLIMB");
        await(() -> game.sellList.playTime == 580 && popup.isVisible());
        assertEquals("LEVEL 4", popup.levelLabel.getText().toString());
        assertEquals("Chia sẻ để nhận 3 kim cương", popup.rewardLabel.getText().toString());
        // level 4's reward: 80 gold, 1 diamond and 2 carrots, here and on the server; the header keeps the id
        assertEquals(580, servers.gold(userId));
        assertEquals("80", popup.goldLabel.getText().toString());
        assertEquals(3, servers.stock(userId, 0, 1));
        assertEquals(3, game.sellList.homeView.findStack((byte) 1).count);
        FarmMemberInfo header = farm.getHud().productPanel;
        await(() -> header.speedUpButton.label.getText().toString().equals("580"));
        assertEquals("ID: " + userId, header.idLabel.getText().toString());
        // the popup on the same HUD takes the share's tap: it goes to Facebook and the popup closes
        tap(popup.inviteButton);
        await(() -> !popup.isVisible() && shadowOf(controller.get()).peekNextStartedActivity() != null);
    }

    @Test
    public void aMetAchievementGoalIsClaimedFromTheHudOnceAndPaysBothRewards() throws Exception {
        // the first achievement's tier-1 goal (10) is met, the second's (5) not yet
        servers.addReturningPlayer("achiever", "secret1");
        servers.setAchievementProgress("achiever", 1, 12);
        servers.setAchievementProgress("achiever", 2, 3);
        FarmScreen farm = toTheFarm("achiever");
        int userId = game.sellList.level;
        FarmHud hud = farm.getHud();
        AchievementPanel panel = hud.achievementPanel;
        tap(hud.achievementButton.image);
        await(() -> panel.isVisible() && panel.listTable.getChildren().size == 2);
        TaskPanel met = (TaskPanel) panel.listTable.getChildren().get(0);
        TaskPanel notYet = (TaskPanel) panel.listTable.getChildren().get(1);
        assertEquals("Hoàn thành 3/5", notYet.progressLabel.getText().toString());
        assertFalse(notYet.claimButton.isVisible());
        tap(met.claimButton.image);
        // the claimed reply builds the rows again: tier 2's goal (50) is not met
        await(() -> panel.listTable.getChildren().get(0) != met);
        TaskPanel claimed = (TaskPanel) panel.listTable.getChildren().get(0);
        assertEquals("Hoàn thành 12/50", claimed.progressLabel.getText().toString());
        assertFalse(claimed.claimButton.isVisible());
        // tier 1 pays 100 gold and 10 exp, here and on the server
        assertEquals(600, game.sellList.playTime);
        assertEquals(510, game.sellList.money);
        assertEquals(600, servers.gold(userId));
        // the farm locked by the button takes touches again
        assertEquals(Touchable.enabled, farm.entityManager.stage.getRoot().getTouchable());
    }

    @Test
    public void anAchievementStandingExactlyAtItsThirdGoalShowsItsThirdStarFilled() throws Exception {
        servers.addReturningPlayer("achiever", "secret1");
        // the player has two achievements; the second stands exactly at its tier-3 goal (50)
        servers.setAchievementProgress("achiever", 1, 12);
        servers.setAchievementProgress("achiever", 2, 50);
        FarmHud hud = toTheFarm("achiever").getHud();
        AchievementPanel panel = hud.achievementPanel;
        tap(hud.achievementButton.image);
        await(() -> panel.isVisible() && panel.listTable.getChildren().size == 2);
        TextureRegion third = ((TextureRegionDrawable) ((TaskPanel) panel.listTable.getChildren().get(1)).star3.getDrawable()).getRegion();
        assertTrue("the third star is empty at exactly its goal", third.getRegionX() == GameAssets.getInstance().thirdStar.getRegionX() && third.getRegionY() == GameAssets.getInstance().thirdStar.getRegionY());
    }

    @Test
    public void aGoalMetOnTheFarmOpensItsShareWhoseLinkGoesToFacebook() throws Exception {
        toTheFarm("sharer");
        // the first achievement's tier-1 goal (10) met while the player is on the farm: the server tells it (74)
        servers.setAchievementProgress("sharer", 1, 12);
        ListenerServerAdapter adapter = (ListenerServerAdapter) game.controller.gameScreen;
        // (a new dialog is visible from its construction on, before its share mode shows its reward picture)
        await(() -> adapter.shareDialog != null && adapter.shareDialog.rewardImage.isVisible());
        ShareDialog2 share = adapter.shareDialog;
        assertTrue(share.isVisible() && share.gift.isVisible());
        // the share hands the achievement's link to Facebook and closes the prompt
        tap(share.gift.image);
        await(() -> !share.isVisible() && shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertTrue(shadowOf(controller.get()).peekNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("/img/achievement_0_1.png"));
    }

    @Test
    public void theEventMenuOpensTheDailyEventWhoseDayPaysAndTheSeedHuntThatFindsAGodPea() throws Exception {
        // a level-6 player (1800 exp) with the event's 15 coins: day 1 (10 coins, 100 gold) is due
        servers.addReturningPlayer("hunter", "secret1");
        servers.setExp("hunter", 1800);
        FarmHud hud = toTheFarm("hunter").getHud();
        int userId = game.sellList.level;
        // the event menu's rows (70): the daily event, then the seed hunt; each opens from its detail picture
        openFromTheEventMenu(hud, 0);
        await(() -> hud.eventDialog != null && hud.eventDialog.isVisible() && hud.eventDialog.dayTable.getChildren().size == 3);
        tap(hud.eventDialog.receiveButton.image);
        await(() -> game.sellList.playTime == 600);
        assertEquals(600, servers.gold(userId));
        // (the reward row lies over the close button of the placeholder art)
        onGl(() -> click(hud.eventDialog.closeButton));
        openFromTheEventMenu(hud, 1);
        await(() -> hud.seedHunt != null && hud.seedHunt.isVisible());
        tap(hud.seedHunt.seedButton.image);
        // the hunt finds a god pea seed, in the store here and on the server
        await(() -> game.sellList.inventory.effects.size() == 1);
        assertEquals(1, servers.godPeaSeeds(userId));
    }

    @Test
    public void theOfferedMilestoneChestsShowOnTheFarmAndAChestClaimedPaysItsGold() throws Exception {
        // a level-6 player offered the chests: the first (level 2) pays 500 gold
        servers.addReturningPlayer("collector", "secret1");
        servers.setExp("collector", 1800);
        servers.offerChests("collector");
        FarmHud hud = toTheFarm("collector").getHud();
        int userId = game.sellList.level;
        // the chests (85) show once the farm is there, on the first
        await(() -> hud.milestoneDialog != null && hud.milestoneDialog.isVisible());
        assertEquals("\n + 500 vàng", hud.milestoneDialog.descriptionLabel.getText().toString());
        tap(hud.milestoneDialog.claimButton);
        // the dialog marks it claimed, the server's answer (127) credits it
        await(() -> game.sellList.playTime == 1000);
        assertTrue(game.sellList.milestoneRewards.get(0).claimed);
        assertEquals(1000, servers.gold(userId));
    }

    /** Taps the HUD's event button, the menu's row and, once it has loaded, the row's detail picture. */
    private void openFromTheEventMenu(FarmHud hud, int row) throws InterruptedException {
        tap(hud.eventButton.image);
        await(() -> hud.eventMenu != null && hud.eventMenu.table.getChildren().size == 2 && hud.eventMenu.scrollPane.isVisible());
        tap(hud.eventMenu.table.getChildren().get(row));
        await(() -> hud.eventMenu.mode == 1 && hud.eventMenu.scrollPane.isVisible() && !hud.eventMenu.spinner.isVisible());
        tap(hud.eventMenu.scrollPane.getActor());
        await(() -> !hud.eventMenu.isVisible());
    }

    /** Types each code into the bottom menu's gift code dialog and submits it; the dialog closes on the server's answer to the last. */
    private void redeem(FarmScreen farm, String... codes) throws InterruptedException {
        ShopPanel menu = farm.getHud().topBar;
        GiftCodeDialog dialog = farm.getHud().giftCodeDialog;
        // the side menu's list lies over the bottom menu's button until it slides away
        SideMenu side = farm.getHud().shopPanel;
        if (side.getX() != -side.backgroundImage.getWidth()) tap(side.toggleButton.image);
        await(() -> side.getX() == -side.backgroundImage.getWidth() && !side.hasActions());
        tap(menu.menuToggleButton.image);
        await(() -> !menu.giftButton.hasActions() && menu.giftButton.getY() > 0);
        tap(menu.giftButton.image);
        await(dialog::isVisible);
        for (String code : codes) {
            onGl(() -> dialog.codeField.setText(code));
            tap(dialog.submitButton.image);
            await(() -> dialog.codeField.getText().isEmpty());
        }
        await(() -> !dialog.isVisible());
    }
}
