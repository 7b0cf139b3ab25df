/*
 * Handles a tap on an icon that offers a bird-protection purchase. Nothing happens unless editing
 * mode is on and the settings flag is off. The player's score is then compared with the special
 * data's cost to choose which dialog to show and which task its OK button runs.
 */
package app.game.ui;

import app.farm.MainGame;
import app.farm.ReturnToMenuTask;
import app.farm.StateAdvanceTask;
import app.farm.decor.PopIcon;
import app.resources.LocalizedStrings;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BirdProtectBuyAction extends PopIcon {
    public final EntityManager owner;
    public BirdProtectBuyAction(EntityManager owner, ViewHelper helper, TextureRegion region) { super(helper, region);
        this.owner = owner;
    }

    @Override
    public void onTouchDown(float x, float y) {
        if (helper.isEditingMode() && !helper.getMainState().settings.enabled) {
            // A score equal to the cost passes. For example, a score of 50 against a cost of 50
            // shows the bird-protect confirmation, whose OK runs ReturnToMenuTask.
            if (helper.getMainState().score >= helper.getSpecialData().birdProtectCost) {
                MainGame game = helper.screen.game;
                game.messageDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
                game.messageDialog.showWithYes(game.dialogLayer, LocalizedStrings.getInstance().strings.get(
                        "TEXT_CONFIRM_BUY_BIRD_PROTECT"), new ReturnToMenuTask(game));
            } else {
                MainGame game = helper.screen.game;
                game.messageDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
                game.messageDialog.showWithYes(game.dialogLayer, LocalizedStrings.getInstance().strings.get(
                        "TEXT_CONFIRM_BUY_DIMOND"), new StateAdvanceTask(game));
                // Only the branch for a score below the cost hides the owner's chime effect.
                owner.chimeEffectOne.setVisible(false);
            }
        }
    }
}
