/*
 * Machine view with a flickable camera bounded by minX 0, maxX 2048 and maxY 1024, which can also
 * tween its camera target to a chosen machine. show builds the flick listener, the background
 * strip, the entities, the input chain and the effects. After that, updateCamera applies a
 * decaying flick velocity each frame, and update advances and draws the pooled particle effects.
 * onResume reads the game's tutorial state ordinal to decide whether to hide tutorial hints, open
 * a panel tab or call moveToMachine. moveToMachine also turns off dragging outside the NOTHING
 * state.
 */
package app.login;

import app.farm.MainGame;
import app.input.flick.FreeFlickListener;
import app.level.pieces.TableEffects;
import app.level.sprites.SpriteSetB;
import app.resources.MachineResources;
import app.ui.banner.TwoSlotStrip;
import app.ui.listener.ViewHelper;
import app.ui.popup.PopupTab;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MachineScreen extends GameScreen {

    /**
     * Created in show. updateCamera moves its body and moveToMachine changes its drag flags, so
     * both need show to have run first.
     */
    public FreeFlickListener camera2;

    public MachineScreen(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void update(float delta) {
        SpriteSetB animationSet = spriteSetB;
        Batch spriteBatch = batch;
        // Removing a finished effect shifts the later ones down one slot, so i is decremented to
        // revisit the same index. After free the effect belongs to its pool again and is no longer
        // in the list.
        for (int i = 0; i < animationSet.frames.size(); i++) {
            ParticleEffectPool.PooledEffect engineParticleSprite = animationSet.frames.get(i);
            engineParticleSprite.update(delta);
            engineParticleSprite.draw(spriteBatch);
            if (engineParticleSprite.isComplete()) {
                engineParticleSprite.free();
                animationSet.frames.remove(i);
                i--;
            }
        }
    }

    @Override
    public void onResume() {
        // Branches are chosen by ordinal, so reordering MainState changes which one runs. Ordinal
        // 16 always reaches the moveToMachine call at the end. Ordinals 13 and 14 reach it unless
        // one of their panels is visible. Ordinal 15 moves and places the hand itself, only while
        // the production panel is hidden. Every other state returns without moving.
        switch (game.state.ordinal()) {
            case 13:
                if (entities.productionPanel.isVisible() || entities.overlayPanel.isVisible()) {
                    return;
                }
                break;
            case 14:
                if (entities.productionPanel.isVisible()) {
                    entityManager.tutorialHand.setVisible(false);
                    entityManager.tutorialHint.setVisible(false);
                    viewHelper.getProductPanel().selectTab(PopupTab.MACHINE_PRODUCT);
                    game.tutorialPanel.showStep(MainGame.MainState.HD_SAN_XUAT);
                    return;
                } else if (entities.noticePanel.isVisible() || entities.dialogPanel.isVisible()) {
                    return;
                } else if (viewHelper.getProductPanel().root.isVisible()) {
                    moveToMachine((byte) 0, null);
                    entityManager.tutorialHand.setVisible(false);
                    entityManager.tutorialHint.setVisible(true);
                    return;
                }
                break;
            case 15:
                if (!entities.productionPanel.isVisible()) {
                    moveToMachine((byte) 0, null);
                    // The hand sits 90 left of and 260 below the machine button's origin. Z-index
                    // 100 puts it late in its parent's draw order.
                    entityManager.tutorialHand.setPosition(entities.machineButton.getX() - 90f, entities.machineButton.getY() - 260f);
                    entityManager.tutorialHand.setZIndex(100);
                    entityManager.tutorialHand.setVisible(true);
                }
                return;
            case 16:
                entities.productionPanel.isVisible();
                break;
            default:
                return;
        }
        moveToMachine((byte) 0, null);
    }

    @Override
    public void show() {
        super.show();

        spriteSetB = new SpriteSetB();
        // machineEffects and spriteSetB refer to the same object, whose frames list update drains
        // each frame.
        machineEffects = spriteSetB;
        camera2 = new FreeFlickListener(this);
        camera2.minX = 0;
        camera2.maxX = 2048;
        camera2.maxY = 1024;

        GestureDetector gesture = new GestureDetector(camera2);

        ViewHelper vh = viewHelper;
        TextureRegion b1 = MachineResources.getInstance().machineBackground1;
        TextureRegion b2 = MachineResources.getInstance().machineBackground2;
        float defaultPosition =  camera2.maxY;
        TwoSlotStrip bottom = new TwoSlotStrip(vh, b1, b2);
        stage.getRoot().addActor(bottom);

        // The machine entities are laid out from the sell list when the farm is active, otherwise
        // from the buy list.
        if (game.isFarmActive) {
            entityManager.initMachineScreen(game.sellList);
        } else {
            entityManager.initMachineScreen(game.buyList);
        }


        // Clearing first drops whatever super.show registered. The gesture detector is added after
        // the three layers and before the stage.
        inputProcessor.getProcessors().clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(dialogLayer);
        inputProcessor.addProcessor(gesture);
        inputProcessor.addProcessor(stage);

        tableEffects = new TableEffects();
        effectLayer = tableEffects;
        tableEffects.showBackdrops(bottomLayer);

        // When the tutorial is at ordinal 12, entering this screen moves it on to
        // HD_UNLOCK_MACHINE and shows that step.
        if (game.state.ordinal() == 12) {
            game.state = MainGame.MainState.HD_UNLOCK_MACHINE;
            game.tutorialPanel.showStep(MainGame.MainState.HD_UNLOCK_MACHINE);
        }
    }

    @Override
    public void updateCamera(float delta) {
        super.updateCamera(delta);

        FreeFlickListener ff = camera2;
        // velocityX, velocityY and touched are read through the class, so all FreeFlickListener
        // instances share them. While touched, each frame scales velocity by 0.6, so 1000 becomes
        // 600, then 360, then 216. The body moves against the X velocity and with the Y velocity,
        // scaled by delta. Values under 0.01 snap to zero, and the position is clamped afterwards.
        if (FreeFlickListener.touched) {
            FreeFlickListener.velocityX *= 0.6f;
            FreeFlickListener.velocityY *= 0.6f;

            ff.body.position.add(-FreeFlickListener.velocityX * delta,
                    FreeFlickListener.velocityY * delta, 0);

            if (Math.abs(FreeFlickListener.velocityX) < 0.01f) {
                FreeFlickListener.velocityX = 0;
            }
            if (Math.abs(FreeFlickListener.velocityY) < 0.01f) {
                FreeFlickListener.velocityY = 0;
            }

            ff.clampPosition();
        }

    }

    /**
     * Tweens the camera target to a point near the machine of the given type, then runs
     * onComplete, which may be null. findMachineByType must return an actor, because its getX is
     * read straight away.
     */
    public void moveToMachine(byte type, TweenCallback onComplete) {
        if (game.state != MainGame.MainState.NOTHING) {
            camera2.dragEnabled = false;
            camera2.keepDragging = true;
        }
        Actor machine = viewHelper.screen.entityManager.findMachineByType(type);

        float x;
        float y;
        // A machine left of x 1478 and below y 680 gets a target 400 to its right (x - 200 + 600);
        // any other machine gets one 200 to its left. Both are then raised by 200. A machine at
        // (1000, 300) gives (1400, 500).
        if (machine.getX() < 1478 && machine.getY() < 680) {
            x = machine.getX() - 200  + 600;
            y = machine.getY();
        } else {
            x = machine.getX() - 200 ;
            y = machine.getY();
        }

        y +=  200;
        // The clamps keep the target within 0..1568 and 0..754. A machine at (1900, 700) would
        // give (1700, 900), which clamps to (1568, 754).
        x = MathUtils.clamp(x, 0f, 1568f);
        y = MathUtils.clamp(y, 0f, 754f);

        // Duration is the distance from the machine to the target, divided by 280. For the machine
        // at (1000, 300) and target (1400, 500), that is about 447 units, or about 1.6 s.
        float distance = (float) Math.abs(Math.sqrt(
                (x - machine.getX()) * (x - machine.getX()) +
                        (y - machine.getY()) * (y - machine.getY())));
        float duration = distance / 280f;
        Timeline sequence = Timeline.createSequence();
        Tween move = Tween.to(viewHelper.getCameraTarget(), 1, duration);
        move.target(x, y);

        move.ease(Linear.INOUT);

        sequence.push(move);
        sequence.setCallback(onComplete);

        // The timeline runs on the game's stageHelper manager, so it only advances as that manager
        // is updated.
        sequence.start(viewHelper.screen.game.stageHelper);
        // In any tutorial state other than HD_THU_HOACH_SX, the hand is also pointed at the
        // machine of this type.
        if(game.state != MainGame.MainState.NOTHING && game.state != MainGame.MainState.HD_THU_HOACH_SX) {
            System.out.println("MachineScreen.onMoveToSelectMachine khoaa");
            entityManager.setHandToMachine(type);
        }
    }
}
