package app.level.pieces;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resources.GameAssets;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Spawns short-lived visual effects on a Stage root: a burst of sliding cloud images, flying
 * reward chips and a bonus-level popup. Each spawned actor gets a one-shot action that detaches it
 * after a fixed time. The chip and popup variants then run an optional callback, so callers learn
 * when the effect is over. Chips and the popup are made untouchable and raised to the front, so
 * they neither block input nor hide behind other actors. No state is kept between calls.
 */
public class TableEffects {

    public void showBackdrops(Stage screen) {

        // Five 960×540 copies of the same cloud region are added in order, so image4 draws on top.
        final Image image0 = new Image(GameAssets.getInstance().cloudEffect);
        image0.setSize(960, 540);
        final Image image1 = new Image(GameAssets.getInstance().cloudEffect);
        image1.setSize(960, 540);
        final Image image2 = new Image(GameAssets.getInstance().cloudEffect);
        image2.setSize(960, 540);
        final Image image3 = new Image(GameAssets.getInstance().cloudEffect);
        image3.setSize(960, 540);
        final Image image4 = new Image(GameAssets.getInstance().cloudEffect);
        image4.setSize(960, 540);

        screen.getRoot().addActor(image0);
        screen.getRoot().addActor(image1);
        screen.getRoot().addActor(image2);
        screen.getRoot().addActor(image3);
        screen.getRoot().addActor(image4);

        // Rows are staggered from y -50 to 250, each with a random x offset inside a 50-unit band,
        // so image2 lands somewhere from x 100 to 150.
        image0.setPosition(MathUtils.random(0, 50), -50);
        image1.setPosition(MathUtils.random(50, 100), 50);
        image2.setPosition(MathUtils.random(100, 150), 150);
        image3.setPosition(MathUtils.random(150, 200), 200);
        image4.setPosition(MathUtils.random(200, 250), 250);

        // image0, image2 and image4 slide 1000 left and image1 and image3 slide 800 right, all
        // over one second, and then each removes itself.
        image0.addAction(Actions.sequence(Actions.moveBy(-1000, 0, 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                image0.remove();
            }
        })));
        image1.addAction(Actions.sequence(Actions.moveBy(800, 0, 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                image1.remove();
            }
        })));
        image2.addAction(Actions.sequence(Actions.moveBy(-1000, 0, 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                image2.remove();
            }
        })));
        image3.addAction(Actions.sequence(Actions.moveBy(800, 0, 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                image3.remove();
            }
        })));
        image4.addAction(Actions.sequence(Actions.moveBy(-1000, 0, 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                image4.remove();
            }
        })));
    }

    public void flyCenterChip(Stage screen, int amount, float startX, float startY, final Runnable callback) {
        final ChipFlyCenter chip = new ChipFlyCenter(amount, startX, startY);
        // With touch disabled, taps pass through the chip to whatever lies below it.
        chip.setTouchable(Touchable.disabled);
        screen.getRoot().addActor(chip);

        chip.toFront();

        // At 60 frames per second the 1.5 s delay is 90 act calls, slightly more than the 84 fixed
        // steps that take chip progress past 1. Reset and removal happen before the callback.
        chip.addAction(Actions.sequence(Actions.delay(1.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                chip.reset();
                chip.remove();

                if (callback != null) {
                    callback.run();
                }
            }
        }))));
    }

    /** Same as {@link #flyHighChip}; the name some callers use. */
    public void flyGold(Stage screen, int amount, float startX, float startY, Runnable callback) {
        // This only forwards the call, so both names give the same money chip flight and callback
        // timing.
        flyHighChip(screen, amount, startX, startY, callback);
    }

    public void flyHighChip(Stage screen, int amount, float startX, float startY, final Runnable callback) {
        final ChipFlyHigh chip = new ChipFlyHigh(amount, startX, startY);
        chip.setTouchable(Touchable.disabled);
        screen.getRoot().addActor(chip);

        chip.toFront();

        chip.addAction(Actions.sequence(Actions.delay(1.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                chip.reset();
                // clear drops the chip's remaining actions and listeners before it leaves the
                // stage.
                chip.clear();
                chip.remove();

                if (callback != null) {
                    callback.run();
                }
            }
        }))));
    }

    public void showBonusLevel(Stage screen, TextureRegion region, final int level, final Runnable callback) {
        // The popup is built with fixed 400 and 200 arguments after the region and level.
        final BonusLevel bonusLevel = new BonusLevel(region, level, 400, 200);
        bonusLevel.setTouchable(Touchable.disabled);
        screen.getRoot().addActor(bonusLevel);

        bonusLevel.toFront();

        // This uses the same 1.5 s timeout as the chips. The callback runs only after the popup is
        // gone and is skipped when null.
        bonusLevel.addAction(Actions.sequence(Actions.delay(1.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                bonusLevel.reset();
                bonusLevel.clear();
                bonusLevel.remove();

                if (callback != null) {
                    callback.run();
                }
            }
        }))));
    }

    /** Same as {@link #showBonusLevel}; the name some callers use (an item icon with its count). */
    public void flyItemChip(Stage screen, TextureRegion region, int amount, Runnable callback) {
        showBonusLevel(screen, region, amount, callback);
    }

}
