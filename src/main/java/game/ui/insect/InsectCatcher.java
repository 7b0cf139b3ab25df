/*
 * Net actor for catching an insect. It draws its own animation through the inherited renderer and
 * keeps a tutorial hand image, added to the screen's bottom layer, positioned under it every
 * frame. A press speeds the animation to 1.1 times animSpeed, and release restores that speed and
 * then decides the outcome. With an empty inventory list, release shows a localized message and
 * opens the store on its buy panel. Otherwise it opens the catch-insect screen beside the actor
 * and passes the insect's kind to the crop panel. The hand is created hidden and pulses forever;
 * release hides it during the catch-insect tutorial state.
 */
package game.ui.insect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.farm.MainGame;
import app.model.DataManager;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.ViewHelper;
import game.core.Equipment;
import game.farm.hud.FarmHud;
import game.ui.widget.AnimationActor;

/**
 * Animated net for catching an insect, with a pulsing tutorial hand shown below it.
 */
public class InsectCatcher extends AnimationActor {

    public int insectIndex;
    public Equipment insect;
    public byte insectType;
    public boolean enabled = true;
    public Image image;
    /** Run by the swing check tasks when the swing direction matches. Not set anywhere in this code. */
    public CatchAction action;

    public InsectCatcher(ViewHelper viewHelper, byte insectType, Equipment insect, int insectIndex) {
        super(viewHelper);
        this.insectType = insectType;
        // The touch area is 100 by 100, larger than the 70 by 70 size.
        hitWidth = 100.0f;
        this.insect = insect;
        this.insectIndex = insectIndex;
        hitHeight = 100.0f;
        setSize(70.0f, 70.0f);
        this.offsetX = 15.0f;
        this.offsetY = 15.0f;
        image = new Image(GameAssets.getInstance().tutorialHand);
        viewHelper.screen.bottomLayer.getRoot().addActor(image);
        image.setVisible(false);
        image.setOrigin(Align.top);
        image.setRotation(30.0f);
        image.setTouchable(Touchable.disabled);
        // Pulses forever: shrink by 0.2 over 0.3 seconds, pause 0.1 seconds, then grow back by
        // 0.2.
        image.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.2f, -0.2f, 0.3f, Interpolation.linear), Actions.delay(0.1f), Actions.scaleBy(0.2f, 0.2f, 0.3f, Interpolation.linear))));
    }

    @Override
    public void draw(Batch g, float dt) {
        // Ignores the batch and alpha and draws through the inherited renderer.
        animation.update();
        this.renderer.draw(animation);
        // The hand lives in another layer, so it is moved to 10 right and 110 below the actor and
        // brought to front every frame.
        this.image.setPosition(getX() + 10.0f, getY() - 110.0f);
        this.image.toFront();
    }

    @Override
    public void onDragStart(float x, float y) {
        // Accelerate the net swing during the pointer press.
        this.animation.setScale(animSpeed * 1.1f);
    }

    @Override
    public void onDragEnd(float x, float y) {
        // Reset the swing speed after release.
        this.animation.setScale(animSpeed);

        DataManager dm = world.getPlanData();
        // Any item in the inventory list counts; only an empty list takes the store path.
        boolean hasNet = dm.playerData.inventory.items.size() > 0;
        if (!hasNet) {
            dm.showToast(LocalizedStrings.getInstance().strings.get("TEXT_PHAN_RACKET_HET"));
            // dm.listener must be a RoomInputHandler here, or the cast throws.
            RoomInputHandler input = (RoomInputHandler) dm.listener;
            input.screen.getFarmHud().storeDialog.selectTab((byte) 7);
            input.screen.getFarmHud().showPanel(FarmHud.ScreenType.BUY_FOR_SELL, 0.0f, 0.0f);
        } else {
            // the HUD takes screen coordinates: the racket's panel opens beside the insect on the screen
            world.getActiveCamera().showScreen(FarmHud.ScreenType.CATCH_INSECT, centerX() + 40, centerY() - 40);
            // Passes the insect's kind to the crop panel after the screen is opened.
            world.getActiveCamera().cropPanel.selectedType = insect.kind;
            // During the catch-insect tutorial state, the hand hides and the tools menu is shown
            // again.
            if (world.screen.helper.state == MainGame.MainState.HD_CATCH_INSECT) {
                this.image.setVisible(false);
                world.screen.toolsMenu.getActor().setVisible(true);
            }
        }
    }

    public int getRacketCount() {
        // Returns animation.flippedX() unchanged.
        return this.animation.flippedX();
    }
}
