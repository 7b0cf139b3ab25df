/*
 * Draws one production machine from its Skill record and turns touches on it into game actions.
 * The constructor fixes the size and a drawing offset for each type. refreshState picks the lock,
 * break, idle or work animation and registers the level's texture pages. act runs the product
 * timer queue and keeps a HarvestButton in the parent while finished products exist. In editing
 * mode a release opens the unlock dialog, the warehouse or a harvest, or pans the view and opens
 * the product screen; outside it, a release opens the repair panel.
 */
package ui.machine;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.login.GameScreen;
import app.resources.CommonAssets;
import app.resources.GameAssets;
import app.cache.AtlasCache;
import app.ui.dialogs.WarehouseDialog;
import app.ui.farm.MachineSlot;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ViewHelper;
import app.ui.popup.GroupUnlockMachine;
import app.net.data.Group;
import app.net.data.Part;
import game.core.Skill;
import game.core.Ticker;
import game.farm.hud.FarmHud;
import game.ui.widget.AnimationActor;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MachineActor extends AnimationActor
{
    /**
     * Holds the machine's record: type, level, xp, the locked flag, queued product timers and
     * finished products (tags). In editing mode onDragEnd replaces it with the main state's record
     * for the same type.
     */
    public Skill data;
    /**
     * refreshState reads this but nothing here sets it. An owner must assign it before
     * refreshState reaches a machine with locked true and xp above zero, because its type is read
     * without a null check.
     */
    public MachineTextureSet textures;
    /**
     * When true, a press enlarges the animation to 1.1 times animSpeed until release.
     */
    public boolean pulsing;
    /**
     * The drawing offset picked for the machine type in the constructor, which then applies it
     * as offsetX/offsetY; it starts at the inherited offset.
     */
    private float posX = offsetX, posY = offsetY;
    
    /**
     * The hit area is 220 by 220 inside a 220 by 240 actor. animSpeed is assigned directly rather
     * than through setScale, so the size stays unscaled here. Types outside 0 to 8 keep the
     * inherited offsets.
     */
    public MachineActor(ViewHelper world, Skill machineData) {
        super(world);
        this.pulsing = true;
        this.animSpeed = 0.9f;
        this.data = machineData;
        this.hitWidth = 220.0f;
        this.hitHeight = 220.0f;
        this.setSize(220.0f, 240.0f);
        switch (machineData.type) {
            case 0: {
                this.posY = 60.0f;
                this.posX = 80.0f;
                break;
            }
            case 1:
            case 4: {
                this.posY = 70.0f;
                this.posX = 120.0f;
                break;
            }
            case 3: {
                this.posY = 40.0f;
                this.posX = 120.0f;
                break;
            }
            case 6:
            case 2: {
                this.posY = 90.0f;
                this.posX = 120.0f;
                break;
            }
            case 5: {
                this.posY = 100.0f;
                this.posX = 80.0f;
                break;
            }
            case 7: {
                this.posY = 50.0f;
                this.posX = 70.0f;
                break;
            }
            case 8: {
                this.posY = 70.0f;
                this.posX = 80.0f;
                break;
            }
        }
        // The chosen offset becomes the drawing offset; for example, type 3 draws at offset (120,
        // 40) and types 1 and 4 at (120, 70).
        this.offsetX = this.posX;
        this.offsetY = this.posY;
    }
    
    /** Same as {@link #refreshState()}; the name the unlock dialog uses after unlocking. */
    public void refresh() { refreshState(); }

    /**
     * Same as {@link #refreshState()}; the name RoomInputHandler uses after a product timer is
     * added to the machine, which then switches to its "work" animation.
     */
    public void reset() { refreshState(); }

    /**
     * Chooses the animation in this order: locked false gives lock; locked true with xp at zero or
     * below gives break; otherwise work while any timer is queued and idle when none is. Only that
     * last case registers texture pages, and only for levels 0 to 5; any other level just logs
     * "level error".
     */
    public void refreshState() {
        if (this.data.locked) {
            if (this.data.xp > 0) {
                if (this.data.timers.size() > 0) {
                    this.animation.setAnimation(this.animation.getEntity().getAnimation("work"));
                }
                if (this.data.timers.size() == 0) {
                    this.animation.setAnimation(this.animation.getEntity().getAnimation("idle"));
                }
                // Load the level-specific texture pages for this machine type.
                final MachineTextureSet textures = this.textures;
                final byte level = this.data.level;
                final AtlasCache c;
                // Each machine type registers its own set of part pages through
                // AtlasCache.addPage, with a path built by LayoutHelper.concat from "l", the level
                // and the part name. Type 4 is the only one that passes a first argument other
                // than 0, and an unknown type registers nothing.
                if (level <= 5 && level >= 0) {
                    switch (textures.type) {
                        case 0: {
                            // A missing loader is logged and its pages are skipped without
                            // throwing; every case below does the same.
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 5, LayoutHelper.concat("l", level, "/binh"));
                                c.addPage(0, 4, LayoutHelper.concat("l", level, "/chau1"));
                                c.addPage(0, 3, LayoutHelper.concat("l", level, "/chop2"));
                                c.addPage(0, 6, LayoutHelper.concat("l", level, "/hoa"));
                                c.addPage(0, 1, LayoutHelper.concat("l", level, "/mai1"));
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/may"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 1: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 4, LayoutHelper.concat("l", level, "/cheo"));
                                c.addPage(0, 13, LayoutHelper.concat("l", level, "/chop"));
                                c.addPage(0, 1, LayoutHelper.concat("l", level, "/cua"));
                                c.addPage(0, 12, LayoutHelper.concat("l", level, "/hoa"));
                                c.addPage(0, 3, LayoutHelper.concat("l", level, "/ong"));
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/ong-khoi"));
                                c.addPage(0, 11, LayoutHelper.concat("l", level, "/qua1"));
                                c.addPage(0, 10, LayoutHelper.concat("l", level, "/trang-tri"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 2: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 11, LayoutHelper.concat("l", level, "/2"));
                                c.addPage(0, 7, LayoutHelper.concat("l", level, "/chau1"));
                                c.addPage(0, 3, LayoutHelper.concat("l", level, "/chop1"));
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/mai"));
                                c.addPage(0, 1, LayoutHelper.concat("l", level, "/ong"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 3: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/am1"));
                                c.addPage(0, 3, LayoutHelper.concat("l", level, "/hoa"));
                                c.addPage(0, 4, LayoutHelper.concat("l", level, "/nap1"));
                                c.addPage(0, 0, LayoutHelper.concat("l", level, "/nen1"));
                                c.addPage(0, 1, LayoutHelper.concat("l", level, "/thung1"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 4: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 0, LayoutHelper.concat("l", level, "/1"));
                                c.addPage(1, 0, LayoutHelper.concat("l", level, "/nap"));
                                c.addPage(1, 1, LayoutHelper.concat("l", level, "/trang-tri2"));
                                c.addPage(1, 2, LayoutHelper.concat("l", level, "/xoay"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 5: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 9, LayoutHelper.concat("l", level, "/chop"));
                                c.addPage(0, 10, LayoutHelper.concat("l", level, "/chop-m"));
                                c.addPage(0, 8, LayoutHelper.concat("l", level, "/chum1"));
                                c.addPage(0, 3, LayoutHelper.concat("l", level, "/hop1"));
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/than1"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 6: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 5, LayoutHelper.concat("l", level, "/binh1"));
                                c.addPage(0, 4, LayoutHelper.concat("l", level, "/ghe"));
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/mai"));
                                c.addPage(0, 3, LayoutHelper.concat("l", level, "/nap"));
                                c.addPage(0, 1, LayoutHelper.concat("l", level, "/ong1"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 7: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/canh"));
                                c.addPage(0, 4, LayoutHelper.concat("l", level, "/hoa1"));
                                c.addPage(0, 5, LayoutHelper.concat("l", level, "/hoa3"));
                                c.addPage(0, 6, LayoutHelper.concat("l", level, "/nha"));
                                c.addPage(0, 1, LayoutHelper.concat("l", level, "/ong"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                        case 8: {
                            if ((c = textures.loader) != null) {
                                c.addPage(0, 3, LayoutHelper.concat("l", level, "/a"));
                                c.addPage(0, 5, LayoutHelper.concat("l", level, "/c"));
                                c.addPage(0, 4, LayoutHelper.concat("l", level, "/cccc"));
                                c.addPage(0, 9, LayoutHelper.concat("l", level, "/hoa"));
                                c.addPage(0, 1, LayoutHelper.concat("l", level, "/mai"));
                                c.addPage(0, 2, LayoutHelper.concat("l", level, "/sao"));
                            }
                            else {
                                Gdx.app.log(textures.tag, " loader = null");
                            }
                            break;
                        }
                    }
                }
                else {
                    Gdx.app.log(textures.tag, " level error");
                }
            }
            else {
                this.animation.setAnimation(this.animation.getEntity().getAnimation("break"));
            }
        }
        else {
            this.animation.setAnimation(this.animation.getEntity().getAnimation("lock"));
        }
    }
    
    @Override
    public void onDragStart(float touchX, final float touchY) {
        // For example, animSpeed 0.9 becomes 0.99 while held; onDragEnd sets it back to animSpeed.
        if (this.pulsing) {
            this.animation.setScale(this.animSpeed * 1.1f);
        }
        SoundPlayer.getInstance();
        // The machine sound plays only when music is enabled and the sound is loaded.
        if (MainGame.musicEnabled && CommonAssets.getInstance().machineSound != null) {
            CommonAssets.getInstance().machineSound.play();
        }
    }
    
    /**
     * Holds and moves are ignored; only press and release have any effect.
     */
    @Override
    public void onHold(float touchX, final float touchY) {
    }
    
    @Override
    public void onDrag(float touchX, final float touchY) {
    }
    
    /**
     * Branches by mode and lock state. In editing mode without special mode: unlock dialog,
     * warehouse, harvest or product screen. Outside editing mode with locked true: the repair
     * panel. Any other combination only restores the scale.
     */
    @Override
    public void onDragEnd(float touchX, final float touchY) {
        this.animation.setScale(this.animSpeed);
        // Re-reading by type here means the branches below see the main state's current record.
        if (this.world.isEditingMode()) {
            this.data = this.world.getMainState().getSkill(this.data.type);
        }
        final float targetX;
        if (this.world.isEditingMode() && !this.world.isSpecialMode()) {
            if (this.data == null) {
                System.out.println("Machine.touchUp machine data = null");
            }
            else if (!this.data.locked) {
                // Show the unlock dialog for this machine.
                final FarmHud activeCamera = this.world.getActiveCamera();
                final Skill selected = this.data;
                activeCamera.hideAllPanels();
                // The dialog is centred on the point (480, 270): one 400 wide and 300 high lands
                // at (280, 120).
                activeCamera.unlockDialog.setPosition(480.0f - activeCamera.unlockDialog.getWidth() / 2.0f, 270.0f - activeCamera.unlockDialog.getHeight() / 2.0f);
                activeCamera.unlockDialog.setVisible(true);
                activeCamera.unlockDialog.toFront();
                ((RoomStageAdapter)activeCamera.gameScreen).removeFromStage();
                final GroupUnlockMachine unlockDialog = activeCamera.unlockDialog;
                unlockDialog.hintImage.setVisible(true);
                unlockDialog.levelLabel.setVisible(true);
                unlockDialog.bonusLabel.setVisible(true);
                unlockDialog.table.clear();
                unlockDialog.machineSprite.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().machineLevels[selected.type][0]));
                // The dialog is filled from the Group record of the same type. Its first part
                // supplies the amount shown as the bonus and stored as slot, so parts must hold at
                // least one entry; minLevel is both the shown minimum level and unlockCount.
                final Group machineData = ((RoomStageAdapter)unlockDialog.screen).getMainState().getGroup(selected.type);
                unlockDialog.machineData = machineData;
                final Part firstPart = machineData.parts.get(0);
                LayoutHelper.setLabelTextWithIntAndText(new StringBuilder(), firstPart.amount, "", unlockDialog.bonusLabel);
                unlockDialog.slot = firstPart.amount;
                unlockDialog.row = machineData.row;
                unlockDialog.unlockCount = machineData.minLevel;
                unlockDialog.machineType = machineData.type;
                unlockDialog.titleLabel.setText(machineData.title);
                unlockDialog.shareMessage = machineData.title;
                LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("Level t\u1ed1i thi\u1ec3u: "), machineData.minLevel, unlockDialog.levelLabel);
                unlockDialog.leftTile.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                unlockDialog.midTile.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                unlockDialog.rightTile.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                unlockDialog.extraTile.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                unlockDialog.extraTile2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                // During the HD_UNLOCK_MACHINE guide step the hand icon is shown here, and the
                // slider dialog is hidden further down.
                if (((RoomStageAdapter)unlockDialog.screen).screen.game.state == MainGame.MainState.HD_UNLOCK_MACHINE) {
                    unlockDialog.handIcon.setVisible(true);
                }
                unlockDialog.unlockButton.setVisible(true);
                unlockDialog.shareButton.setVisible(false);
                final GameScreen screen = this.world.screen;
                if (screen.game.state == MainGame.MainState.HD_UNLOCK_MACHINE) {
                    screen.hud.sliderDialog.setVisible(false);
                }
            }
            else {
                // This is the same check as in HarvestButton: when finished products are waiting
                // and lacksEnergy(1, false) is true, the warehouse opens and nothing is harvested.
                if (this.data.tags.size() > 0 && this.world.getPlanData().lacksEnergy(1, false)) {
                    this.world.getActiveCamera().warehousePanel.mode = WarehouseDialog.WarehouseMode.VAO_SELL;
                    this.world.getActiveCamera().showWarehouse((byte)1);
                    return;
                }
                // When harvestProduct reports no harvest, the view pans toward the machine and the
                // product screen opens instead.
                if (!this.world.getPlanData().harvestProduct(this.data.type)) {
                    // The pan target lies 200 left of the machine, plus 610 when x is below 1478
                    // and y below 680, and 200 above it. Both coordinates are then clamped, x to
                    // 0..1568 and y to 0..754.
                    if (this.getX() < 1478.0f && this.getY() < 680.0f) {
                        targetX = this.getX() - 200.0f + 610.0f;
                    }
                    else {
                        targetX = this.getX() - 200.0f;
                    }
                    final float targetY = this.getY() + 200.0f;
                    final float clampedX = MathUtils.clamp(targetX, 0.0f, 1568.0f);
                    final float clampedY = MathUtils.clamp(targetY, 0.0f, 754.0f);
                    final float dx = clampedX - this.getX();
                    final float dy = clampedY - this.getY();
                    // Duration is the distance divided by 280, so the pan keeps a constant speed.
                    // For example, from (400, 300) the target is (810, 500), the distance about
                    // 456.2 and the duration about 1.63.
                    final float duration = (float)Math.abs(Math.sqrt(dy * dy + dx * dx)) / 280.0f;
                    final Timeline sequence = Timeline.createSequence();
                    // Tween type 1 moves the viewport to the clamped target and runs on the game's
                    // stageHelper manager.
                    final Tween sizeTo = Tween.to(this.world.getViewport(), 1, duration);
                    sizeTo.target(clampedX, clampedY);
                    sizeTo.ease(Linear.INOUT);
                    sequence.push(sizeTo);
                    sequence.start(this.world.screen.game.stageHelper);
                    // In the HD_SAN_XUAT guide step a hint dialog loops beside the machine. It
                    // starts at (x+310, y-100), moves by (-220, 140) over 1.5, waits 1.0, then
                    // moves back over 1.0, so each 3.5 cycle ends where it began. clearActions
                    // stops earlier loops from stacking.
                    if (this.world.screen.game.state == MainGame.MainState.HD_SAN_XUAT) {
                        this.world.getActiveCamera().sparkleLeft.setVisible(false);
                        this.world.screen.hud.sliderDialog.setVisible(false);
                        this.world.screen.hud.betDialog.setVisible(true);
                        this.world.screen.hud.betDialog.toFront();
                        this.world.screen.hud.betDialog.clearActions();
                        this.world.screen.hud.betDialog.setPosition(this.getX() + 310.0f, this.getY() - 100.0f);
                        this.world.screen.hud.betDialog.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-220.0f, 140.0f, 1.5f), Actions.delay(1.0f), Actions.moveBy(220.0f, -140.0f, 1.0f))));
                    }
                    this.world.getActiveCamera().decorPanel.setSkill(this.data);
                    // The product screen opens 290 to the right of the machine; once x reaches
                    // 1400 it opens 300 to the left and decorPanel is flipped.
                    if (this.getX() < 1400.0f) {
                        this.world.getActiveCamera().showScreen(FarmHud.ScreenType.MACHINE_PRODUCT, this.getX() + 290.0f, this.getY() + 250.0f);
                        this.world.getActiveCamera().decorPanel.setFlip(false);
                    }
                    else {
                        this.world.getActiveCamera().showScreen(FarmHud.ScreenType.MACHINE_PRODUCT, this.getX() - 300.0f, this.getY() + 250.0f);
                        this.world.getActiveCamera().decorPanel.setFlip(true);
                    }
                }
            }
        }
        else if (!this.world.isEditingMode() && this.data.locked) {
            // Outside editing mode a machine with locked true pans the view the same way, using
            // 580 instead of 610. It then opens the TIME_MACHINE screen just above its top edge.
            if (this.getX() < 1478.0f && this.getY() < 680.0f) {
                targetX = this.getX() - 200.0f + 580.0f;
            }
            else {
                targetX = this.getX() - 200.0f;
            }
            final float targetY = this.getY() + 200.0f;
            final float clampedX = MathUtils.clamp(targetX, 0.0f, 1568.0f);
            final float clampedY = MathUtils.clamp(targetY, 0.0f, 754.0f);
            final float dx = clampedX - this.getX();
            final float dy = clampedY - this.getY();
            final float duration = (float)Math.abs(Math.sqrt(dy * dy + dx * dx)) / 280.0f;
            final Timeline sequence = Timeline.createSequence();
            final Tween sizeTo = Tween.to(this.world.getViewport(), 1, duration);
            sizeTo.target(clampedX, clampedY);
            sizeTo.ease(Linear.INOUT);
            sequence.push(sizeTo);
            sequence.start(this.world.screen.game.stageHelper);
            this.world.getActiveCamera().showScreen(FarmHud.ScreenType.TIME_MACHINE, this.getX() + 50.0f, this.getY() + this.getHeight() + 5.0f);
            // Fill the repair panel with this machine's durability and cost.
            final MachineSlot dragPanel = this.world.getActiveCamera().dragPanel;
            final Skill data = this.data;
            dragPanel.type = data.type;
            final Group machineData = ((RoomStageAdapter)dragPanel.adapter).getMainState().getGroup(dragPanel.type);
            // parts is indexed by level - 1, so level must lie between 1 and parts.size(); a level
            // of 0 throws here.
            final Part levelPart = machineData.parts.get(data.level - 1);
            dragPanel.value = data.xp;
            dragPanel.maxValue = levelPart.required;
            dragPanel.slot = machineData.parts.get(data.level - 1).required;
            dragPanel.nameLabel.setText(machineData.title);
            // level holds the repair price: the missing durability times costMultiplier. For
            // example, required 100, xp 40 and multiplier 2 give 120 on the button; at 0 or below,
            // the button and badge are hidden.
            dragPanel.level = (machineData.parts.get(data.level - 1).required - data.xp) * ((RoomStageAdapter)dragPanel.adapter).getMainState().costMultiplier;
            if (dragPanel.level > 0) {
                dragPanel.actionButton.setVisible(true);
                dragPanel.badge.setVisible(true);
                dragPanel.actionButton.setText("" + dragPanel.level);
            }
            else {
                dragPanel.actionButton.setVisible(false);
                dragPanel.badge.setVisible(false);
            }
            // timeLabel shows value over required, for example 40/100.
            LayoutHelper.setLabelTextWithInt(new StringBuilder().append(dragPanel.value).append("/"), levelPart.required, dragPanel.timeLabel);
        }
    }
    
    /** The button over the machine that collects its finished products; there while it has some. */
    public HarvestButton harvestButton;

    /**
     * Runs the production queue one product at a time: the timer at its head counts down, and a
     * finished product leaves the queue for the finished ones (tags), which the harvest button
     * over the machine collects.
     */
    @Override
    public void act(final float delta) {
        super.act(delta);
        if (this.data != null && !this.data.timers.isEmpty()) {
            final Ticker head = this.data.timers.get(0);
            head.tick();
            // A product finishes only when the tick count has run out and the wall clock has also
            // reached endsAt; either condition alone is not enough.
            if (head.seconds <= 0 && System.currentTimeMillis() >= head.endsAt) {
                this.data.timers.remove(0);
                this.data.tags.add(head.kind);
                // refreshState switches the animation to idle when this was the last queued timer.
                this.refreshState();
                // the guide's product made (HD_SAN_XUAT_DIAMOND): its harvest step points at the machine
                final MainGame game = this.world.screen.game;
                if (game.state == MainGame.MainState.HD_SAN_XUAT_DIAMOND) game.tutorialPanel.setState(game.state = MainGame.MainState.HD_THU_HOACH_SX);
            }
        }
        // A button is added only when none exists and the machine has a parent to hold it. Its
        // picture comes from the first finished product and its productIndex is this machine's
        // type.
        if (this.data != null && !this.data.tags.isEmpty() && this.harvestButton == null && this.getParent() != null) {
            this.harvestButton = new HarvestButton(this.world, this.data.tags.get(0), this.data.type);
            this.harvestButton.hitWidth = this.harvestButton.hitHeight = 70.0f;
            // the product's picture in the middle of the button
            this.harvestButton.offsetX = (70.0f - this.harvestButton.sprite.getWidth()) / 2.0f;
            this.harvestButton.offsetY = (70.0f - this.harvestButton.sprite.getHeight()) / 2.0f;
            // The button sits on the machine's top edge, 75 in from its left; for example, a
            // 50-wide sprite gets offsetX 10.
            this.harvestButton.setPosition(this.getX() + 75.0f, this.getY() + this.getHeight());
            this.getParent().addActor(this.harvestButton);
        }
        else if (this.harvestButton != null && (this.data == null || this.data.tags.isEmpty())) {
            // Once tags are empty or data is gone, the button leaves its parent; a later act adds
            // a new one when products finish again.
            this.harvestButton.remove();
            this.harvestButton = null;
        }
    }

    @Override
    public void setScale(final float scale) {
        this.animSpeed = scale;
        this.setSize(220.0f * scale, scale * 240.0f);
    }
}
