package app.login;

import static org.junit.Assert.assertEquals;

import app.ui.menu.SideMenu;
import app.ui.popup.FarmMemberInfo;
import app.ui.popup.GiftCodeDialog;
import app.ui.popup.ShopPanel;

import org.junit.Test;

/** Rewards a returning player gets on the farm: gift codes, achievements, level-up, quests, events. */
public class RewardsTest extends GameOnStandIn {

    @Test
    public void aGiftCodeCreditsItsRewardsOnceAndOtherCodesGetNothing() throws Exception {
        FarmScreen farm = toTheFarm("oldfarmer");
        servers.addGiftCode("SPRING", 100, 5, 0, 1, 3);
        servers.addGiftCode("AUTUMN", 1, 0, 0, 1, 1);
        ShopPanel menu = farm.getHud().topBar;
        GiftCodeDialog dialog = farm.getHud().giftCodeDialog;
        FarmMemberInfo header = farm.getHud().productPanel;
        // the side menu's list lies over the bottom menu's button until it slides away
        SideMenu side = farm.getHud().shopPanel;
        tap(side.toggleButton.image);
        await(() -> side.getX() == -side.backgroundImage.getWidth() && !side.hasActions());
        // the server answers in order, so a refused code (no answer) has had its turn once the next one closes the dialog
        for (String[] codes : new String[][] {{"", "WINTER", "SPRING"}, {"SPRING", "AUTUMN"}}) {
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
        // the dialog closes before the credited gold and diamonds reach the header
        await(() -> header.speedUpButton.label.getText().toString().equals("601")
                && header.harvestButton.label.getText().toString().equals("15"));
        assertEquals(4, game.sellList.homeView.findStack((byte) 1).count);
    }
}
