/*
 * Reacts to room events by changing the game's sell list values (score, money, play time) and
 * playing chip effects on the screen's stages. The runnables that run when those effects finish
 * refresh the HUD product panel. It also removes crop and animal actors held by the entity
 * manager, opens HUD panels such as the machine, warehouse and decor panels, and moves the
 * tutorial state forward. Every method works through the GameScreen given to the constructor. Most
 * methods change the value before the effect starts, so the refresh at its end shows the new
 * numbers.
 */
package app.ui.listener;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.game.ui.EntityManager;
import app.level.pieces.ChipFlyRight;
import app.level.pieces.RightChipRemoveTask;
import app.login.GameScreen;
import app.login.ScreenManager;
import app.model.Marker;
import app.resources.GameAssets;
import app.ui.dialogs.WarehouseDialog;
import app.ui.util.LevelData;
import game.ui.widget.plot.PlotActor;
import game.core.Skill;
import game.core.Slot;
import game.farm.actor.PlantPotActor;

/**
 * Handler dành riêng cho Room Events
 */
public class RoomInputHandler implements Marker {
    /**
     * Screen whose game state, stages, HUD and entity manager every method works through; set once
     * by the constructor.
     */
    public GameScreen screen;
    /** Same object as screen.game.screenManager; the name some callers use. */
    public ScreenManager host;

    /**
     * Adds launch to the sell list's score right away, then shows a ChipFlyRight chip for that
     * amount at (x, y) on the root stage. After 1.5 seconds a RightChipRemoveTask runs with the
     * table effects, the chip and afterEffect, which refreshes the panel buttons and plays the
     * lose sound.
     */
    public void spawnEffect(float x, float y, int launch) {
        screen.game.sellList.score += launch;
        final Runnable afterEffect = new Runnable() {
            @Override
            public void run() {
                screen.getHud().productPanel.refreshButtons();
                SoundPlayer.getInstance();
                SoundPlayer.playLoseSound();
            }
        };
        // Show the chip on the root stage and schedule afterEffect
        ChipFlyRight chip = new ChipFlyRight(launch, x, y);
        // Disabled touch keeps the chip from taking taps meant for the world under it.
        chip.setTouchable(Touchable.disabled);
        screen.rootStage.getRoot().addActor(chip);
        // Brought to the front so it is drawn over the root stage's other actors.
        chip.toFront();
        chip.addAction(Actions.sequence(Actions.delay(1.5F,
                Actions.run(new RightChipRemoveTask(screen.tableEffects, chip, afterEffect)))));
    }

    /**
     * Flies a centre chip for amount from (400, 200) on the root stage without changing any value.
     * When it lands, the product panel progress is set from the current money and the LevelData
     * experience values.
     */
    public void openPanel(int amount) {
        final Runnable afterEffect = new Runnable() {
            @Override
            public void run() {
                // Arguments are money, then getExpAt(displayMoney + 1), then
                // getExpAt(displayMoney), each cast to int; for displayMoney 3 these are
                // getExpAt(4) and getExpAt(3).
                screen.getHud().productPanel.setProgress(
                        screen.game.sellList.money,
                        (int) LevelData.getInstance().getExpAt(screen.game.sellList.displayMoney + 1),
                        (int) LevelData.getInstance().getExpAt(screen.game.sellList.displayMoney));
            }
        };
        screen.tableEffects.flyCenterChip(screen.rootStage,
                amount,
                400.0F,
                200.0F,
                afterEffect);
    }

    /**
     * Adds dump to money through addMoney before the chip flies, and uses width and height as the
     * chip's start x and y.
     */
    public void useItem(float width, float height, int dump) {
        screen.game.sellList.addMoney(dump);
        final Runnable afterEffect = new Runnable() {
            @Override
            public void run() {
                // The progress bar is updated only while the game's isFarmActive flag is set;
                // otherwise money still changes but the bar is left as it was.
                if (screen.game.isFarmActive) {
                    screen.getHud().productPanel.setProgress(
                            screen.game.sellList.money,
                            (int) LevelData.getInstance().getExpAt(screen.game.sellList.displayMoney + 1),
                            (int) LevelData.getInstance().getExpAt(screen.game.sellList.displayMoney));
                }

            }
        };
        screen.tableEffects.flyCenterChip(screen.rootStage,
                dump,
                width,
                height,
                afterEffect);
    }

    /**
     * Adds amount to money, then flies the chip from the crop sprite found for slot. The start x
     * is centerX() plus half the sprite's width and y is centerY(); for example, centerX 100 with
     * width 40 starts at x 120.
     */
    public void placeItem(Slot slot, int amount) {
        screen.game.sellList.addMoney(amount);
        final Runnable afterEffect = new Runnable() {
            @Override
            public void run() {
                screen.getHud().productPanel.setProgress(
                        screen.game.sellList.money,
                        (int) LevelData.getInstance().getExpAt(screen.game.sellList.displayMoney + 1),
                        (int) LevelData.getInstance().getExpAt(screen.game.sellList.displayMoney));
            }
        };
        // The result is used without a null check, so slot must have a crop sprite.
        PlantPotActor crop = screen.entityManager.findCropSprite(slot);
        screen.tableEffects.flyCenterChip(screen.rootStage,
                amount,
                crop.centerX() + crop.getWidth() / 2,
                crop.centerY(),
                afterEffect);
    }

    /**
     * Adds gain to playTime, not money, right away, then flies a high chip from (x, y). On landing
     * it refreshes the panel buttons and plays the lose sound.
     */
    public void addGold(float x, float y, int gain) {
        screen.game.sellList.playTime += gain;
        final Runnable afterEffect = new Runnable() {
            @Override
            public void run() {
                screen.getHud().productPanel.refreshButtons();
                SoundPlayer.getInstance();
                SoundPlayer.playLoseSound();
            }
        };
        screen.tableEffects.flyHighChip(screen.rootStage, gain, x, y, afterEffect);
    }

    public void applyEffect(byte tier) {
        screen.getHud().machinePanel.show(tier);
    }

    /**
     * mode is 1-based: mode 1 picks chauImages[0], and mode 0 would index -1 and throw. No
     * completion runnable is passed.
     */
    public void spawnItemOfType(byte mode, int amountItem) {
        screen.tableEffects.flyItemChip(screen.effectStage, GameAssets.getInstance().chauImages[mode - 1], amountItem, null);
    }

    public MainGame.MainState getProductionLevel() {
        return screen.game.state;
    }

    /**
     * Plays the pooled harvest effect at the crop plant actor for slot, and does nothing when no
     * actor is found. The pool comes from sprites.ticks, indexed by the slot module's state kind.
     * The started effect is added to sprites.frames.
     */
    public void collectItem(Slot slot) {
        Actor cropActor = screen.entityManager.findCropPlant(slot);
        if (cropActor != null) {
            float px, py;
            ParticleEffectPool pool;
            // While the farm is active, the crop actor is also dropped from cropPlants and from
            // its parent, and the effect sits at its bottom centre. Otherwise the actor stays and
            // the effect sits at its top centre.
            if (screen.game.isFarmActive) {
                screen.entityManager.cropPlants.remove(cropActor);
                cropActor.remove();
                // Reading position after remove() is fine, since detaching an actor keeps its x, y
                // and size.
                px = cropActor.getX() + cropActor.getWidth() / 2;
                py = cropActor.getY();
                pool = screen.sprites.ticks[slot.module.state.kind];
            } else {
                px = cropActor.getX() + cropActor.getWidth() / 2;
                py = cropActor.getY() + cropActor.getHeight();
                pool = screen.sprites.ticks[slot.module.state.kind];
            }
            // Show icon thu hoạch
            ParticleEffectPool.PooledEffect effect = pool.obtain();
            effect.setPosition(px, py);
            effect.start();
            screen.sprites.frames.add(effect);
        }

    }

    public boolean isEditing() {
        return screen.game.isFarmActive;
    }

    /**
     * Finds the first animal plot whose item's module equals the slot's module and removes it from
     * the animals list and from its parent. Nothing happens when none matches.
     */
    public void removeActor(Slot slot) {
        EntityManager sprite = screen.entityManager;
        PlotActor target = null;
        for (PlotActor plot : sprite.animals) {
            if (plot.item.module.equals(slot.module)) {
                target = plot;
                break;
            }
        }
        // Removal happens after the loop, so the animals list is not changed while it is being
        // iterated.
        if (target != null) {
            screen.entityManager.animals.remove(target);
            target.remove();
        }
    }

    /** Same as {@link #spawnEffect}; the name some callers use (diamonds paid for missing items). */
    public void onBuyElement(float x, float y, int launch) {
        spawnEffect(x, y, launch);
    }

    /**
     * A product was queued on the machine of the given type: the machine actor is refreshed, so it
     * switches to its "work" animation.
     */
    public void onQueueChanged(byte type) {
        screen.entityManager.findMachineByType(type).reset();
    }

    /**
     * Resets the machine of type btnIndex, then opens the dialog panel tab mapped from it. For
     * example, 3 gives tab 10, 5 and 6 both give tab 6, and any value outside 0 to 8 keeps tab 0.
     */
    public void applyLevelIndex(byte btnIndex) {
        // reset về bình thường
        screen.entityManager.findMachineByType(btnIndex).reset();
        int index = 0;
        switch (btnIndex) {
            case 0: index = 2; break;
            case 1: index = 5; break;
            case 2: index = 4; break;
            case 3: index = 10; break;
            case 4: index = 9; break;
            case 5:
            case 6: index = 6; break;
            case 7: index = 8; break;
            case 8: index = 7; break;
            default: break;
        }
        screen.entityManager.dialogPanel.setTab(index);
    }

    public void sellItem(byte mode) {
        // The mode is set before showWarehouse, so the panel is already in VAO_SELL mode when it
        // opens for the given item mode.
        screen.getHud().warehousePanel.mode = WarehouseDialog.WarehouseMode.VAO_SELL;
        screen.getHud().showWarehouse(mode);
    }

    /**
     * Always hands the skill to the decor panel. Only in state HD_SAN_XUAT does it also move to
     * HD_SAN_XUAT_DIAMOND, hide the tools menu's bet dialog and pass the new state to the tutorial
     * panel.
     */
    public void upgradeFactory(Skill skill) {
        screen.getHud().decorPanel.setSkill(skill);
        if (screen.game.state == MainGame.MainState.HD_SAN_XUAT) {
            screen.game.state = MainGame.MainState.HD_SAN_XUAT_DIAMOND;
            // the production step's hand (MachineActor) goes: GroupBuyAction's HD_SAN_XUAT check comes after this
            screen.toolsMenu.betDialog.setVisible(false);
            screen.game.tutorialPanel.setState(
                    screen.game.state
            );
        }
    }

    public RoomInputHandler(GameScreen screen) {
        this.screen = screen;
        // Read once here, so host stays the screen manager the game held at construction.
        this.host = screen.game.screenManager;
    }
}
