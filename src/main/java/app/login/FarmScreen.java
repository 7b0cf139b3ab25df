/*
 * Runs the farm screen. show() builds the flick listener and its snap values, the scrolling strip,
 * a scaled-down firework effect and the input chain, then continues any guide step that the game
 * state selects. onResume() resets the camera and pans it for the current state. updateCamera()
 * turns the static fling velocity of VerticalFlickListener into camera movement and then a
 * fixed-step snap, while update() plays and frees pooled effects. The moveCameraTo methods share
 * one pan: they tween the camera to a clamped height above an actor at 280 units per second unless
 * given a duration. Around that pan they show the hint image, lock dragging and raise actors above
 * the hint, depending on the state and on what the entity manager holds.
 */
package app.login;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.input.GestureDetector;
import app.farm.MainGame;
import game.ui.widget.plot.PlotActor;
import game.actor.bird.Bird;
import game.farm.actor.DraggablePotActor;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import app.ui.banner.FourSlotStrip;
import app.input.flick.VerticalFlickListener;
import game.farm.hud.FarmHud;
import game.core.Countdown;
import game.core.Equipment;
import app.farm.game.model.data.FloorItem;
import game.core.Slot;
import app.resources.FarmResources;
import app.level.pieces.TableEffects;
import app.level.sprites.SpriteSetA;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Several objects are stored under two or three field names (the sprite set, the table effects and
 * the flick listener), so code reading any of those aliases sees the same instance.
 */
public class FarmScreen extends GameScreen {
    /**
     * Only hands the game to GameScreen, so the listener, strip and effect fields declared here
     * stay null until show() runs.
     */
    public FarmScreen(MainGame game) {
        super(game);
    }

    /**
     * Created in show(). Its snap values and maxY set the scroll range, and updateCamera() moves
     * its camera.
     */
    public VerticalFlickListener cameraController;
    /**
     * Wraps cameraController so gestures reach it. show() places it after the three layers and
     * before the stage in the input chain.
     */
    public GestureDetector scrollHandler;
    /** Same object as {@link #cameraController}; the name some callers use. */
    public VerticalFlickListener touchHandler, touchController;


    @Override
    public void show() {
        super.show();
        // One SpriteSetA is stored under three fields, and update() walks its frames list through
        // spriteSetA.
        this.spriteSetA = new SpriteSetA();
        spriteSet = spriteSetA;
        sprites = spriteSetA;


        // A new listener is made on each show(), and both aliases below are pointed at it.
        cameraController = new VerticalFlickListener(this);
        touchHandler = cameraController;
        touchController = cameraController;

        // One snap point per unlocked row of the active list.
        if (game.isFarmActive) {
            // maxY is 225 per index up to firstUnseenIndex, plus the base 679, plus 750. With
            // firstUnseenIndex 2 that is 2*225+679+750 = 1879, and the strip is later built with
            // 1929.
            cameraController.maxY = (game.sellList.firstUnseenIndex()) * 225 + 679 + 750;
            // The loop runs firstUnseenIndex + 1 times. Indexes with an item add kind*225+679, and
            // every index past the end of itemList adds size*225+679. With one item and
            // firstUnseenIndex 2, the value 904 is added twice.
            for (int i = 0; i <= game.sellList.firstUnseenIndex(); i++)
                if (i < game.sellList.itemList.size()) {
                    Equipment equipment = game.sellList.itemList.get(i);
                    cameraController.addPointerId(equipment.kind * 225 + 679);
                } else
                    cameraController.addPointerId(game.sellList.itemList.size() * 225 + 679);
        } else {
            // Same computation as the farm branch, reading buyList instead of sellList.
            cameraController.maxY = (game.buyList.firstUnseenIndex()) * 225 + 679 + 750;
            for (int i = 0; i <= game.buyList.firstUnseenIndex(); i++)
                if (i < game.buyList.itemList.size()) {
                    Equipment equipment = game.buyList.itemList.get(i);
                    cameraController.addPointerId(equipment.kind * 225 + 679);
                } else
                    cameraController.addPointerId(game.buyList.itemList.size() * 225 + 679);
        }

        // The base value 679 is added after the row values, whatever the list holds.
        cameraController.addPointerId(679);


        scrollHandler = new GestureDetector(cameraController);
        // The strip receives maxY + 50, and the camera pans below clamp their targets against
        // worldView.stripWidth - 270.
        worldView = new FourSlotStrip(viewHelper, (int) cameraController.maxY + 50);
        stage.getRoot().addActor(worldView);
        // The farm's background goes behind the guide's dim and hand, which the world manager has put on the stage already.
        worldView.toBack();


        // The entity manager gets the same list whose rows set the snap values above: sellList
        // when the farm is active, buyList otherwise.
        if (game.isFarmActive) entityManager.initFarm(game.sellList);
        else entityManager.initFarm(game.buyList);

        {
            // The firework is built from the resource effect, started and placed at 470, 730
            // before its emitters are scaled.
            skeleton = new ParticleEffect(FarmResources.getInstance().fireworkEffect);
            skeleton.start();
            skeleton.setPosition(470.0F, 730.0F);
            // Shrink every emitter to 40 %.
            for (ParticleEmitter emitter : skeleton.getEmitters()) {
                // Each emitter's scale, velocity, gravity, wind and spawn size ranges are
                // multiplied by 0.4 in both high and low bounds. A scale of 100 becomes 40, and
                // particles move at 0.4 of their speed.
                emitter.getXScale().setHighMin(emitter.getXScale().getHighMin() * 0.4f);
                emitter.getXScale().setHighMax(emitter.getXScale().getHighMax() * 0.4f);
                emitter.getXScale().setLowMin(emitter.getXScale().getLowMin() * 0.4f);
                emitter.getXScale().setLowMax(emitter.getXScale().getLowMax() * 0.4f);
                emitter.getYScale().setHighMin(emitter.getYScale().getHighMin() * 0.4f);
                emitter.getYScale().setHighMax(emitter.getYScale().getHighMax() * 0.4f);
                emitter.getYScale().setLowMin(emitter.getYScale().getLowMin() * 0.4f);
                emitter.getYScale().setLowMax(emitter.getYScale().getLowMax() * 0.4f);

                emitter.getVelocity().setHighMin(emitter.getVelocity().getHighMin() * 0.4f);
                emitter.getVelocity().setHighMax(emitter.getVelocity().getHighMax() * 0.4f);
                emitter.getVelocity().setLowMin(emitter.getVelocity().getLowMin() * 0.4f);
                emitter.getVelocity().setLowMax(emitter.getVelocity().getLowMax() * 0.4f);

                emitter.getGravity().setHighMin(emitter.getGravity().getHighMin() * 0.4f);
                emitter.getGravity().setHighMax(emitter.getGravity().getHighMax() * 0.4f);
                emitter.getGravity().setLowMin(emitter.getGravity().getLowMin() * 0.4f);
                emitter.getGravity().setLowMax(emitter.getGravity().getLowMax() * 0.4f);

                emitter.getWind().setHighMin(emitter.getWind().getHighMin() * 0.4f);
                emitter.getWind().setHighMax(emitter.getWind().getHighMax() * 0.4f);
                emitter.getWind().setLowMin(emitter.getWind().getLowMin() * 0.4f);
                emitter.getWind().setLowMax(emitter.getWind().getLowMax() * 0.4f);

                emitter.getSpawnWidth().setHighMin(emitter.getSpawnWidth().getHighMin() * 0.4f);
                emitter.getSpawnWidth().setHighMax(emitter.getSpawnWidth().getHighMax() * 0.4f);
                emitter.getSpawnWidth().setLowMin(emitter.getSpawnWidth().getLowMin() * 0.4f);
                emitter.getSpawnWidth().setLowMax(emitter.getSpawnWidth().getLowMax() * 0.4f);

                emitter.getSpawnHeight().setHighMin(emitter.getSpawnHeight().getHighMin() * 0.4f);
                emitter.getSpawnHeight().setHighMax(emitter.getSpawnHeight().getHighMax() * 0.4f);
                emitter.getSpawnHeight().setLowMin(emitter.getSpawnHeight().getLowMin() * 0.4f);
                emitter.getSpawnHeight().setLowMax(emitter.getSpawnHeight().getLowMax() * 0.4f);

                // In libGDX the offsets are ranged values with only a low range, so only their low
                // bounds are scaled.
                emitter.getXOffsetValue().setLowMin(emitter.getXOffsetValue().getLowMin() * 0.4f);
                emitter.getXOffsetValue().setLowMax(emitter.getXOffsetValue().getLowMax() * 0.4f);

                emitter.getYOffsetValue().setLowMin(emitter.getYOffsetValue().getLowMin() * 0.4f);
                emitter.getYOffsetValue().setLowMax(emitter.getYOffsetValue().getLowMax() * 0.4f);


            }
        }

        // Clearing first drops any processors already registered. A multiplexer offers each event
        // to processors in the order added, so the three layers and the gesture detector see a
        // touch before the stage does.
        inputProcessor.getProcessors().clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(dialogLayer);
        inputProcessor.addProcessor(scrollHandler);
        inputProcessor.addProcessor(stage);
        // The hint image is stretched to the strip's stripWidth so it covers the whole scrollable
        // strip.
        viewHelper.screen.entityManager.getHintImage().setHeight(worldView.stripWidth);

        // One TableEffects instance is stored under three fields. Its backdrops go on bottomLayer,
        // the first processor in the input chain.
        tableEffects = new TableEffects();
        effects = tableEffects;
        effectLayer = tableEffects;
        tableEffects.showBackdrops(bottomLayer);

        // In editing mode the ordinal of game.state picks the guide step. Ordinal 2 also moves the
        // state to HD_THU_HOACH, so a later onResume sees that state instead. Ordinals 20, 24, 27
        // and 34 pan the camera right away.
        if (viewHelper.isEditingMode()) {
            switch (game.state.ordinal()) {
                case 2: {
                    getHud().giftPanel.showStep(2);
                    game.state = MainGame.MainState.HD_THU_HOACH;
                }
                break;
                case 10: {
                    getHud().giftPanel.showStep(6);
                }
                break;
                case 20: {
                    moveCameraToVisitor();
                }
                break;
                case 24:
                case 27: {
                    moveCameraToPot(2);
                }
                break;
                case 34: {
                    moveCameraToHarvest();
                    viewHelper.getActiveCamera().giftPanel.showStep(28);
                }
                break;
                default:
                    break;
            }
        }
        else if (viewHelper.screen.game.state == MainGame.MainState.HD_VISIT_FRIEND) {
            // Outside editing mode only HD_VISIT_FRIEND is handled: it advances to HD_CATCH_INSECT
            // and shows step 23, with no camera pan.
            viewHelper.screen.game.state = MainGame.MainState.HD_CATCH_INSECT;
            viewHelper.getActiveCamera().giftPanel.showStep(23);
        }
        // Only sellList's countdown is checked, whichever list is active. The field is cleared
        // before the lookups, so an expired countdown is consumed once even when no item or slot
        // matches its tag and category. When both match, that slot's module.rank is set to null.
        if (game.sellList.loadingScreen != null && game.sellList.loadingScreen.getSeconds() <= 0) {
            Countdown info = game.sellList.loadingScreen;
            game.sellList.loadingScreen = null;
            Equipment stats = game.sellList.findItemEntry(info.tag);
            if (stats != null) {
                Slot stt = stats.findSlot(info.category);
                if (stt != null) {
                    stt.module.rank = null;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume first puts the camera at y 540, so the pans below time themselves from 540.
        // A pan to 1240 takes (1240-540)/280 = 2.5 s.
        worldView.host.getCamera().position.y = 540.0F;
        System.out.println("FarmScreen.resume1111111 " + game.state);
        // The cases are ordinals of game.state. Any state not listed only gets the camera reset.
        switch (game.state.ordinal()) {
            case 0: {
                viewHelper.getActiveCamera().introPanel.setVisible(false);
            }
            break;
            case 3: {
                // With isHarvest true the tree panel is lifted only if a plant of kind 1 exists,
                // and the harvest screen opens either way.
                moveCameraToTree(1, true);
                getHud().openScreen(FarmHud.ScreenType.HARVEST_TREE);
            }
            break;
            case 4: {
                System.out.println("FarmScreen.resume HD_TRONG_CAY");
                // moveCameraToPotObject leaves chimeEffectOne alone, so this case can only hide
                // the chime (when the gift or rank panel is open), never show it.
                moveCameraToPotObject(1);
                if (getHud().giftPanel.isVisible() || getHud().rankPanel.isVisible())
                    entityManager.chimeEffectOne.setVisible(false);
                getHud().openScreen(FarmHud.ScreenType.PLANT_TREE);
            }
            break;
            case 5: {
                // The chime is hidden here whether or not a bird exists in slot 1.
                moveCameraToBird(1);
                viewHelper.screen.entityManager.chimeEffectOne.setVisible(false);
            }
            break;
            case 6: {
                moveCameraToBird(1);
                // Case 6 hides the chime only when floor 1 holds an item whose itemId is not -1.
                // Otherwise the chime keeps its visibility.
                FloorItem item = viewHelper.getPlanData().floors.getFloor((byte) 1).item;
                if (item != null && item.itemId != -1) {
                    viewHelper.screen.entityManager.chimeEffectOne.setVisible(false);
                }
            }
            break;
            case 7:
            case 8: {
                moveCameraToWorm(1);
            }
            break;
            case 11: {
                // Panels and chimeEffectTwo are hidden before the pan, which raises the hint image
                // to z 1000.
                getHud().hideAllPanels();
                entityManager.chimeEffectTwo.setVisible(false);
                moveCameraToPotObject(1);
            }
            break;
            case 20: {
                moveCameraToVisitor();
            }
            break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 27: {
                // These states share moveCameraToPot(2), which branches on the state ordinal again
                // to place the chime.
                moveCameraToPot(2);
            }
            break;
            case 26: {
                // Passing 0.03 instead of 0 makes moveCameraToCloud skip its distance-based
                // duration, so the camera arrives almost at once.
                moveCameraToCloud(1, 0.03F);
            }
            break;
            case 34: {
                moveCameraToHarvest();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void updateCamera(float delta) {
        // The base camera update runs first. The fling and snap below then adjust the listener's
        // camera.
        super.updateCamera(delta);

        VerticalFlickListener cameraController = this.cameraController;
        // touched and flingVelocity are static fields of VerticalFlickListener, so every listener
        // instance shares one fling.
        if (VerticalFlickListener.touched) {
            // The velocity decays by 2 % per call, not per second. After 60 calls it is 0.98^60 ≈
            // 0.30 of its starting value.
            float velocity = VerticalFlickListener.flingVelocity *= 0.98F;
            cameraController.camera.position.add(0.0F, velocity * delta, 0.0F);
            // Once the camera is more than half a viewport above the first snap value, the fling
            // ends at once and becomes a snap.
            float firstPoint = cameraController.snapPoints.get(0).intValue();
            if (cameraController.camera.position.y > cameraController.camera.viewportHeight / 2.0F + firstPoint) {
                // Snap to the edge of the row the camera is in, in the direction of the fling.
                float target = -1.0F;
                // Finds the neighbouring snap values whose heights, each raised by half the zoomed
                // viewport, bracket the camera. With viewport 1080, zoom 1 and values 679 and 904,
                // the band is 1219 to 1444: a camera at 1300 flung downward targets 1219, and
                // flung upward targets 1444. The search relies on ascending values. With zero
                // velocity or no bracketing band, target stays -1.
                for (int i = 0; i < cameraController.snapPoints.size() - 1; i++) {
                    float lower = cameraController.camera.zoom * cameraController.camera.viewportHeight / 2.0F
                            + cameraController.snapPoints.get(i).intValue();
                    if (cameraController.camera.position.y > lower) {
                        float upper = cameraController.camera.zoom * cameraController.camera.viewportHeight / 2.0F
                                + cameraController.snapPoints.get(i + 1).intValue();
                        if (cameraController.camera.position.y < upper) {
                            if (VerticalFlickListener.flingVelocity < 0.0F) {
                                target = lower;
                                break;
                            }
                            if (VerticalFlickListener.flingVelocity > 0.0F) {
                                target = upper;
                                break;
                            }
                        }
                    }
                }
                // A target of -1 is stored too, but it does not turn snapping on.
                cameraController.snapTarget = target;
                if (target != -1.0F) {
                    cameraController.snapping = true;
                }
                VerticalFlickListener.touched = false;
                VerticalFlickListener.flingVelocity = 0.0F;
            } else if (Math.abs(VerticalFlickListener.flingVelocity) < 5.0F) {
                VerticalFlickListener.touched = false;
                VerticalFlickListener.flingVelocity = 0.0F;
            }
            // Runs on every call with an active fling, after either branch above.
            cameraController.clampPosition();
        }
        // The snap moves a fixed 8 units per call regardless of delta, then lands exactly on the
        // target once within 8 and turns snapping off. From 1300 to 1219 it takes ten steps to
        // 1220 and an eleventh that sets 1219.
        if (cameraController.snapping) {
            // Move at most 8 units per frame towards the snap target.
            float y = cameraController.camera.position.y;
            float target = cameraController.snapTarget;
            if (y > target + 8.0F) {
                cameraController.camera.position.y = y - 8.0F;
            } else if (y < target - 8.0F) {
                cameraController.camera.position.y = y + 8.0F;
            } else {
                cameraController.camera.position.y = target;
                cameraController.snapping = false;
            }
        }
    }

    @Override
    public void update(float delta) {
        SpriteSetA spriteSet = this.spriteSetA;
        Batch batch = this.batch;

        // Each pooled effect is advanced and drawn. A finished one goes back to its pool with
        // free() and is removed, and i steps back so the element shifted into slot i is not
        // skipped.
        for (int i = 0; i < spriteSet.frames.size(); i++) {
            ParticleEffectPool.PooledEffect frame = spriteSet.frames.get(i);
            frame.update(delta);
            frame.draw(batch);
            if (frame.isComplete()) {
                frame.free();
                spriteSet.frames.remove(i);
                i--;
            }
        }

        // The firework uses the backend's own frame delta rather than the delta argument, and the
        // cast means this line needs the Android backend.
        skeleton.update(((AndroidGraphics) Gdx.graphics).getDeltaTime());
        skeleton.draw(this.batch);
    }

    /**
     * type picks the chicken panel to centre, and a timeAnimation of 0 means the distance-based
     * duration is used.
     */
    public void moveCameraToCloud(int type, float timeAnimation) {
        MainGame.MainState nothing = MainGame.MainState.NOTHING;
        GameScreen screen = viewHelper.screen;
        // The hint and the drag lock apply only outside the NOTHING state. In NOTHING the camera
        // still pans but nothing is lifted.
        if (screen.game.state != nothing) {
            screen.entityManager.getHintImage().setVisible(true);

            cameraController.dragEnabled = false;
            cameraController.keepDragging = true;
        }

        Actor actor = viewHelper.screen.entityManager.findChickenPanel((byte) type);

        // The target height is the panel's y plus 200, clamped to [270, stripWidth - 270], and x
        // is always 480. A panel at y 100 gives 300; one at y 2000 on a strip of 1500 gives 1230.
        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        // Distance over 280 gives a steady 280 units per second under Linear easing.
        float t = Math.abs(y3 - yc) / 280.0F;
        if (timeAnimation == 0.0F) timeAnimation = t;

        Timeline sequence = Timeline.createSequence();

        // Tween type 1 takes two target values, x 480 and the clamped y.
        Tween ani = Tween.to(worldView.host.getCamera(), 1, timeAnimation);
        ani.target(480.0F, y3);
        ani.ease(Linear.INOUT);
        sequence.push(ani);
        sequence.start(game.stageHelper);

        GameScreen aas = viewHelper.screen;

        // The panel is lifted when there are no pot slots or the first slot is non-null. It goes
        // to z 1001, and restoreZIndexes gets one above the index it really lands on, because
        // scene2d caps setZIndex at the parent's last child. Only a null first slot skips the
        // lift.
        if (aas.game.state != nothing) {
            if (aas.entityManager.potSlots.size() > 0) {
                DraggablePotActor potPos = viewHelper.screen.entityManager.potSlots.get(0);
                if (potPos != null) {
                    actor.setZIndex(1001);
                    viewHelper.screen.entityManager.restoreZIndexes(actor.getZIndex() + 1);
                    return;
                }
                System.out.println("FarmScreen.moveCameraToCloud posPot = null rồi , vị trí đó đã có chậu");
            } else {
                actor.setZIndex(1001);
                viewHelper.screen.entityManager.restoreZIndexes(actor.getZIndex() + 1);
                System.out.println("FarmScreen.moveCameraToCloud chưa có potPos ở tầng 1");
            }
        }
    }

    public void moveCameraToPotObject(int type) {
        // Unlike moveCameraToPot, the hint is null-checked. It is pinned at 1000 so the panel
        // lifted to 1001 draws over it.
        if (viewHelper.screen.entityManager.getHintImage() != null) {
            viewHelper.screen.entityManager.getHintImage().setVisible(true);
            viewHelper.screen.entityManager.getHintImage().setZIndex(1000);
            cameraController.dragEnabled = false;
            cameraController.keepDragging = true;
        }


        Actor actor = viewHelper.screen.entityManager.findChickenPanel((byte) type);

        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        float t = Math.abs(y3 - yc) / 280.0F;

        Timeline sequence = Timeline.createSequence();
        Tween ani = Tween.to(worldView.host.getCamera(), 1, t);
        ani.target(480.0F, y3);
        ani.ease(Linear.INOUT);
        sequence.push(ani);
        sequence.start(game.stageHelper);


        // The lift checks only crops of kind 1, whatever type is passed. With no such crop the
        // camera still pans, but the panel stays where it is.
        if (viewHelper.screen.entityManager.getCropSpritesByKind(1).size() > 0) {
            PlantPotActor potObject = viewHelper.screen.entityManager.getCropSpritesByKind(1).get(0);
            if (potObject != null) {
                actor.setZIndex(1001);
                viewHelper.screen.entityManager.restoreZIndexes(actor.getZIndex() + 1);
            } else {
                System.out.println("FarmScreen.moveCameraToCloud posPot = null rồi , vị trí đó đã có chậu");
            }
        } else {
            System.out.println("FarmScreen.moveCameraToPotObject chưa có chậu ở tầng 1");
        }

    }

    public void moveCameraToPot(int type) {
        // getHintImage() is called without a null check, so the hint image must already exist.
        // Dimming is switched on here and off in moveCameraToVisitor.
        viewHelper.screen.entityManager.getHintImage().setVisible(true);
        // pinned at 1000 as in moveCameraToPotObject, so that what is lifted above it draws over it
        viewHelper.screen.entityManager.getHintImage().setZIndex(1000);
        viewHelper.screen.entityManager.chimeEffectOne.setVisible(true);
        viewHelper.screen.entityManager.setDimmed(true);
        cameraController.dragEnabled = false;
        cameraController.keepDragging = true;

        Actor actor = viewHelper.screen.entityManager.findChickenPanel((byte) type);

        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        float t = Math.abs(y3 - yc) / 280.0F;

        Timeline sequence = Timeline.createSequence();
        Tween ani = Tween.to(worldView.host.getCamera(), 1, t);
        ani.target(480.0F, y3);
        ani.ease(Linear.INOUT);
        sequence.push(ani);
        sequence.start(game.stageHelper);


        // The stacking is relative to the hint: the panel goes one above it, then the second
        // chicken, every pot slot and every crop of this type go one above the panel.
        actor.setZIndex(viewHelper.screen.entityManager.getHintImage().getZIndex() + 1);


        List<Bird> chickens = viewHelper.screen.entityManager.chickens;
        // Only chickens.get(1) is raised, so with a single chicken no chicken is moved.
        if (chickens.size() > 1) {
            Bird tochime0 = chickens.get(1);
            if (tochime0 != null) {
                tochime0.setZIndex(actor.getZIndex() + 1);
            } else {
                System.out.println("EntitesManager.onSetToChimZindex tochime0 = null");
            }
        }
        List<DraggablePotActor> potSlots = viewHelper.screen.entityManager.potSlots;
        DraggablePotActor potPos0;
        if (potSlots.size() != 0) {
            for (int i = 0; i < potSlots.size(); i++) {
                potPos0 = potSlots.get(i);
                potPos0.setZIndex(actor.getZIndex() + 1);

            }
        }
        // Crops of the given type. The same list also positions the chime in states 23, 24 and 27.
        List<PlantPotActor> cropSprites = viewHelper.screen.entityManager.getCropSpritesByKind(type);
        PlantPotActor potObject0;
        if (cropSprites.size() != 0) {
            for (int i = 0; i < cropSprites.size(); i++) {
                potObject0 = cropSprites.get(i);
                potObject0.setZIndex(actor.getZIndex() + 1);

            }
        }
        // Chime placement depends on the state ordinal. The chime was made visible above, so
        // states 24 and 27 with no crops, and states 21 and 22 with no pot slots, leave it visible
        // at its previous position.
        switch (game.state.ordinal()) {
            case 24:
            case 27: {
                if (cropSprites.size() == 0) break;

                viewHelper.screen.entityManager.chimeEffectOne.setZIndex(cropSprites.get(0).getZIndex() + 1);
                viewHelper.screen.entityManager.chimeEffectOne.setPosition(cropSprites.get(0).getX() + 20.0F, cropSprites.get(0).getY() - 100.0F);


                // The chime sits 20 right of and 100 below the first crop, hidden while any of the
                // three panels is open. Outside editing mode it is then hidden anyway, so it shows
                // only in editing mode with no panel open.
                if (viewHelper.getActiveCamera().animalPanel.isVisible() || viewHelper.getActiveCamera().giftPanel.isVisible() || viewHelper.getActiveCamera().rightPanel.isVisible()) {
                    viewHelper.screen.entityManager.chimeEffectOne.setVisible(false);
                } else {
                    viewHelper.screen.entityManager.chimeEffectOne.setVisible(true);
                }
                if (viewHelper.isEditingMode())
                    break;
                viewHelper.screen.entityManager.chimeEffectOne.setVisible(false);
                break;
            }
            case 21: {
                viewHelper.screen.entityManager.chimeEffectOne.setVisible(true);
                if (potSlots.size() != 0) {
                    // Here the chime goes two above the first pot slot, and showBuyPot(type) is
                    // called only when a pot slot exists.
                    viewHelper.screen.entityManager.chimeEffectOne.setZIndex(potSlots.get(0).getZIndex() + 2);
                    viewHelper.screen.entityManager.chimeEffectOne.setPosition(potSlots.get(0).getX() + 20.0F, potSlots.get(0).getY() - 100.0F);
                    viewHelper.screen.entityManager.showBuyPot(type);
                }
                break;
            }
            case 23: {
                if (cropSprites.size() != 0) {
                    viewHelper.screen.entityManager.chimeEffectOne.setZIndex(cropSprites.get(0).getZIndex() + 1);
                    viewHelper.screen.entityManager.chimeEffectOne.setPosition(cropSprites.get(0).getX() + 20.0F, cropSprites.get(0).getY() - 100.0F);


                    // Same placement as 24 and 27, but only two panels are checked and there is no
                    // editing-mode override.
                    if (viewHelper.getActiveCamera().animalPanel.isVisible() || viewHelper.getActiveCamera().giftPanel.isVisible()) {
                        viewHelper.screen.entityManager.chimeEffectOne.setVisible(false);
                    } else {
                        viewHelper.screen.entityManager.chimeEffectOne.setVisible(true);
                    }
                }
                break;
            }
            case 20: {
                viewHelper.screen.entityManager.chimeEffectOne.setVisible(true);
                // With no crop or slot to point at, the chime goes 400 right of and 70 below the
                // panel, one z above it.
                viewHelper.screen.entityManager.chimeEffectOne.setZIndex(actor.getZIndex() + 1);
                viewHelper.screen.entityManager.chimeEffectOne.setPosition(actor.getX() + 400.0F, actor.getY() - 70.0F);
                break;
            }
            case 22: {
                if (potSlots.size() != 0) {
                    viewHelper.screen.entityManager.chimeEffectOne.setVisible(true);
                    viewHelper.screen.entityManager.chimeEffectOne.setZIndex(potSlots.get(0).getZIndex() + 1);
                    viewHelper.screen.entityManager.chimeEffectOne.setPosition(potSlots.get(0).getX() + 20.0F, potSlots.get(0).getY() - 100.0F);
                }
                break;
            }
            default:
                break;
        }
    }

    public void moveCameraToBird(int type) {
        viewHelper.screen.entityManager.getHintImage().setVisible(true);
        cameraController.dragEnabled = false;
        cameraController.keepDragging = true;

        Actor actor = viewHelper.screen.entityManager.findChickenPanel((byte) type);
        // For chickens, type is 1-based: type 1 reads chickens.get(0), and a type outside 1..size
        // makes List.get throw.
        Bird bird = viewHelper.screen.entityManager.chickens.get(type - 1);

        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        float t = Math.abs(y3 - yc) / 280.0F;

        Timeline sequence = Timeline.createSequence();
        Tween ani = Tween.to(worldView.host.getCamera(), 1, t);
        ani.target(480.0F, y3);
        ani.ease(Linear.INOUT);
        sequence.push(ani);
        sequence.start(game.stageHelper);

        // Each call that finds a bird adds one more click listener, so after repeated calls a
        // click runs setHintVisible(true, false) once per listener. The panel is lifted to 1001
        // only in this branch.
        if (bird != null) {
            // Clicking the bird keeps the dim layer but hides the pointer.
            bird.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    FarmScreen.this.setHintVisible(true, false);
                }
            });
            actor.setZIndex(1001);
            viewHelper.screen.entityManager.restoreZIndexes(actor.getZIndex() + 1);
        }
    }


    /**
     * Pans to entityManager.currentPanel rather than a chicken panel, turns dimming off, and shows
     * the chime 400 right of and 90 below that panel.
     */
    public final void moveCameraToVisitor() {
        viewHelper.screen.entityManager.getHintImage().setVisible(true);
        viewHelper.screen.entityManager.chimeEffectOne.setVisible(true);
        viewHelper.screen.entityManager.setDimmed(false);
        cameraController.dragEnabled = false;
        cameraController.keepDragging = true;

        Actor actor = viewHelper.screen.entityManager.currentPanel;

        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        float t = Math.abs(y3 - yc) / 280.0F;

        Timeline sequence = Timeline.createSequence();
        Tween ani = Tween.to(worldView.host.getCamera(), 1, t);
        ani.target(480.0F, y3);
        ani.ease(Linear.INOUT);
        sequence.push(ani);
        sequence.start(game.stageHelper);

        // The stacking uses the hint's real z instead of a fixed 1001, with the chime one above
        // the panel.
        actor.setZIndex(viewHelper.screen.entityManager.getHintImage().getZIndex() + 1);
        viewHelper.screen.entityManager.chimeEffectOne.setZIndex(actor.getZIndex() + 1);
        viewHelper.screen.entityManager.chimeEffectOne.setPosition(actor.getX() + 400.0F, actor.getY() - 90.0F);

    }

    /**
     * type picks the panel. isHarvest chooses whether the lift depends on a plant of kind 1 or on
     * a crop sprite for the first slot of kind 1.
     */
    public void moveCameraToTree(int type, boolean isHarvest) {
        if (viewHelper.screen.entityManager.getHintImage() != null) {
            viewHelper.screen.entityManager.getHintImage().setVisible(true);
            cameraController.dragEnabled = false;
            cameraController.keepDragging = true;
            viewHelper.screen.entityManager.getHintImage().setZIndex(1000);
        }

        Actor actor = viewHelper.screen.entityManager.findChickenPanel((byte) type);

        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        float distance = y3 - yc;
        // No tween is started when the camera already sits at the clamped target.
        if (distance != 0.0F) {
            float t = Math.abs(distance) / 280.0F;
            Timeline sequence = Timeline.createSequence();
            Tween ani = Tween.to(worldView.host.getCamera(), 1, t);
            ani.target(480.0F, y3);
            ani.ease(Linear.INOUT);
            sequence.push(ani);
            sequence.start(game.stageHelper);
        }

        // This branch always returns, so the slot-based check below runs only when isHarvest is
        // false.
        if (isHarvest) {
            if (viewHelper.screen.entityManager.getPlantsOfKind(1).size() <= 0) {
                System.out.println("FarmScreen.moveCameraToPotObject chưa có cây ở tầng 1");
                return;
            }
            TreeWormActor animalHarvest = viewHelper.screen.entityManager.getPlantsOfKind(1).get(0);
            if (animalHarvest != null) {
                actor.setZIndex(1001);
                viewHelper.screen.entityManager.restoreZIndexes(actor.getZIndex() + 1);
            } else {
                System.out.println("FarmScreen.moveCameraToCloud posPot = null rồi , vị trí đó chưa có cây");
            }
            return;
        }

        // The result of findSlotsOfKind is cast to ArrayList, so it must be one or the cast
        // throws. An empty list means no slot of kind 1 and no lift.
        if (((ArrayList) viewHelper.getPlanData().findSlotsOfKind((byte) 1)).size() <= 0) {
            System.out.println("FarmScreen.moveCameraToPotObject các chậu đã có cây");
            return;
        }
        Slot slot = (Slot) ((ArrayList) viewHelper.getPlanData().findSlotsOfKind((byte) 1)).get(0);
        if (viewHelper.screen.entityManager.findCropSprite(slot) != null) {
            actor.setZIndex(1001);
            viewHelper.screen.entityManager.restoreZIndexes(actor.getZIndex() + 1);
        } else {
            System.out.println("FarmScreen.moveCameraToCloud potObject = null rồi , vị trí đó chưa có chậu");
        }
    }

    public final void moveCameraToHarvest() {
        viewHelper.screen.entityManager.getHintImage().setVisible(true);
        cameraController.dragEnabled = false;
        cameraController.keepDragging = true;

        // Pans to bannerTop and moves the chime 20 right of and 120 below it, but leaves the
        // chime's visibility and z unchanged. Both show() and onResume use this for ordinal 34.
        Actor actor = viewHelper.screen.entityManager.bannerTop;
        viewHelper.screen.entityManager.chimeEffectOne.setPosition(actor.getX() + 20.0F, actor.getY() - 120.0F);

        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        float t = Math.abs(y3 - yc) / 280.0F;

        Timeline sequence = Timeline.createSequence();
        Tween ani = Tween.to(worldView.host.getCamera(), 1, t);
        ani.target(480.0F, y3);
        ani.ease(Linear.INOUT);
        sequence.push(ani);
        sequence.start(game.stageHelper);

        actor.setZIndex(viewHelper.screen.entityManager.getHintImage().getZIndex() + 1);

    }

    public void moveCameraToWorm(int type) {
        viewHelper.screen.entityManager.getHintImage().setVisible(true);
        cameraController.dragEnabled = false;
        cameraController.keepDragging = true;

        Actor actor = viewHelper.screen.entityManager.findChickenPanel((byte) type);
        PlotActor worm;

        // worm is the first animal of type 1, or null. It only decides the lift; the camera pans
        // in both cases.
        if (viewHelper.screen.entityManager.getAnimalsByType((byte) 1).size() > 0) {
            worm = viewHelper.screen.entityManager.getAnimalsByType((byte) 1).get(0);
        } else worm = null;


        float y = actor.getY() + 200.0F;
        float y2 = 270.0F;
        float y3 = MathUtils.clamp(y, y2, worldView.stripWidth - 270);
        float yc = worldView.host.getCamera().position.y;
        float t = Math.abs(y3 - yc) / 280.0F;

        Timeline sequence = Timeline.createSequence();
        Tween ani = Tween.to(worldView.host.getCamera(), 1, t);
        ani.target(480.0F, y3);
        ani.ease(Linear.INOUT);
        sequence.push(ani);
        sequence.start(game.stageHelper);

        if (worm != null) {
            // As in moveCameraToCloud, nothing is lifted in the NOTHING state.
            if (viewHelper.screen.game.state != MainGame.MainState.NOTHING) {
                actor.setZIndex(1001);
                viewHelper.screen.entityManager.restoreZIndexes(actor.getZIndex() + 1);
            }
        } else {
            System.out.println("FarmScreen.moveCameraToWorm uôm = null");
        }

    }


    /**
     * showHint applies to the hint image and showChim to chimeEffectOne, and each is skipped when
     * null.
     */
    public void setHintVisible(boolean showHint, boolean showChim) {
        if (viewHelper.screen.entityManager.getHintImage() != null) {
            if (!showHint) {
                System.out.println("FarmScreen.onCloseHuongDan ẩn black");
            }
            viewHelper.screen.entityManager.getHintImage().setVisible(showHint);
        }
        Actor chime = viewHelper.screen.entityManager.chimeEffectOne;
        if (chime != null) {
            chime.setVisible(showChim);
        }
    }


    /**
     * Built in show() from maxY + 50. Its host camera is the one every pan tweens and onResume
     * resets, and its stripWidth bounds their targets.
     */
    public FourSlotStrip worldView;

    /* Hiệu ứng */
    public ParticleEffect skeleton;

    /**
     * The effect marking the harvest target in the guide; the harvest tool stops and removes it.
     * Nothing in this code builds it, so it stays null.
     */
    public HarvestEffect harvestEffect;
    /** The actor the guide's harvest step points at, or null. */
    public Actor harvestTarget;

    public void setHarvestTarget(Actor target) {
        // Only stores the actor; no method in this class reads harvestTarget.
        harvestTarget = target;
    }

    /**
     * The guide's fertilizer steps (HD_MUA_PHAN, HD_BON_PHAN): pans to the crops of land row type
     * above the guide's hint, as onResume does for HD_BON_PHAN, where a crop's tap opens its timer
     * and fertilizer button.
     */
    public void openGuide(int type) {
        // type reaches findChickenPanel for the pan, while the lift still checks crops of kind 1
        // as moveCameraToPotObject does.
        moveCameraToPotObject(type);
    }

    /** Starts the bird-buying guide: pans to the bird of the given slot, as moveCameraToBird does. */
    public void startGuide(int type) {
        // moveCameraToBird already calls chickens.get(type - 1), so an out-of-range type throws
        // before touchability is set.
        moveCameraToBird(type);
        // The lifted bird place takes the tap that its guide listener waits for, an empty one too
        // (Bird.onDragEnd opens the bird shop for it).
        viewHelper.screen.entityManager.chickens.get(type - 1).setTouchable(Touchable.enabled);
    }
}
