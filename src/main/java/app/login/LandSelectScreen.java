/*
 * Builds the land-selection map: a scrollable two-part background with five bobbing buttons, plus
 * decorative actors and two drifting clouds. The buttons open the shop, farm or machine screen,
 * send a network packet, or show an unlock message. show() creates every actor and sets the button
 * coordinates that showMenuItem later reads, so showMenuItem must not run before show. Pan and
 * fling input goes through a ZoomPanListener whose static touch and velocity fields are read by
 * both the button click guards and updateCamera. For guided states, showMenuItem dims the map,
 * locks dragging, lifts one button above the dim layer and tweens the camera to it; the NOTHING
 * and HD_FINAL states lift that lock in show.
 */
package app.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.farm.MainGame;
import app.config.LevelData;
import app.input.flick.ZoomPanListener;
import app.level.pieces.TableEffects;
import app.avatar.image.PhanThuongLoader;
import app.cache.LoaderState;
import app.cache.SceneConfig;
import app.cache.AtlasCache;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.SelectLandResources;
import app.resources.UiSkin;
import app.login.PasswordClickListener2;
import game.farm.hud.FarmHud;
import app.ui.popup.ModelPreview;
import app.ui.gender.GenderSelectGroup;
import app.ui.gender.ScaleResetTask;
import app.ui.banner.TwoSlotStrip;
import app.farm.decor.FlowerEffect;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Player;

public class LandSelectScreen extends GameScreen {
    /**
     * Holds all five buttons plus the dim and hand images, so one z-index change moves the whole
     * set above or below the clouds.
     */
    public Group buttonGroup;
    public SButton shopButton, farmButton, saveButton, unlockButton, machineButton;
    public SpriterActor animActor;
    public FlowerEffect characterActor;
    public Image decorImageLeft, decorImageRight, tagImage;
    public Image titleImage, sideImage, dimImage;
    public Image sparkleImage;
    /**
     * Button positions inside buttonGroup, assigned in show and read again by showMenuItem to work
     * out where the camera should go.
     */
    public float shopX, shopY;
    public float farmX, farmY;
    public float saveX, saveY;
    public float unlockX, unlockY;
    public float machineX, machineY;
    /**
     * Background strip whose camera controller owns the camera that showMenuItem tweens.
     */
    public TwoSlotStrip mapPanel;
    /**
     * Pan and zoom controller, recreated on each show; the click handlers query its touching and
     * zooming flags to ignore taps that are really drags.
     */
    public ZoomPanListener scrollController;
    /** Guide progress of this screen. */
    public final GuideState guideState = new GuideState();
    /** The player as this screen shows them. */
    public final LandPlayer player = new LandPlayer();

    /** This screen, which shows the player's land; the name some callers use. */
    public LandSelectScreen getFarmView() {
        // Returns the same instance, so callers that use this name get this screen and its state.
        return this;
    }

    public LandSelectScreen(MainGame game) {
        super(game);
        buttonGroup = new Group();
        // 1440 by 810 matches the scroll bounds given to scrollController in show, so the group
        // spans the whole pannable area.
        buttonGroup.setSize(1440, 810);
        // 1 = center alignment
        buttonGroup.setOrigin(1);
        // Dim layer shown behind a highlighted button; the skin's dialog background at 60% alpha
        // darkens everything below it.
        dimImage = new Image(UiSkin.getInstance().dialogBkg);
        dimImage.setColor(dimImage.getColor().r, dimImage.getColor().g, dimImage.getColor().b, 0.6f);
        // Twice the group size in each axis; show centres it on the group's middle, so it still
        // covers the view when the camera sits at an edge.
        dimImage.setSize(2880, 1620);
        // Hidden until showMenuItem shows it for a guided step.
        dimImage.setVisible(false);
        game.onScreenCreated();
    }

    @Override
    public void clearScreen() {
        // Null checks are needed because these actors only exist after show has run; clearScreen
        // may be called before that.
        super.clearScreen();
        if (titleImage != null) titleImage.remove();
        if (sideImage != null) sideImage.remove();
        if (tagImage != null) tagImage.remove();
        if (shopButton != null) shopButton.remove();
        if (farmButton != null) farmButton.remove();
        if (saveButton != null) saveButton.remove();
        if (unlockButton != null) unlockButton.remove();
        if (machineButton != null) machineButton.remove();
        if (animActor != null) animActor.remove();
        if (characterActor != null) characterActor.remove();
        if (decorImageLeft != null) decorImageLeft.remove();
        if (decorImageRight != null) decorImageRight.remove();
        // Drops the dim and hand images too, since they are children of buttonGroup; the next show
        // adds every child again.
        buttonGroup.clear();
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void onResume() {
        // Chooses which button to highlight when the screen comes back: 1 is the farm button, 0
        // the machine button and 4 the shop button. Any other state leaves the current highlight
        // as it is.
        switch (game.state){
            case THAM_FARM:
            case HD_OPEN_CLOUD:
                showMenuItem(1);
                break;
            case HD_MUA_PHAN:
            case HD_BUY_VET:
                showMenuItem(0);
                break;
            case HD_ECONOMY:
                showMenuItem(4);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // These coordinates must be set before the buttons are placed and before showMenuItem
        // runs, because both read them.
        machineX = 100;
        farmX = 450;
        saveX = 870;
        unlockX = 1000;
        shopX = 150;

        machineY = 10;
        farmY = 120;
        saveY = 10;
        unlockY = 400;
        shopY = 400;
        // A new gender-select group is made on every show and kept hidden; it is only attached and
        // shown further down when game.isLocked is true.
        game.genderSelectGroup = new GenderSelectGroup(game);
        game.genderSelectGroup.setVisible(false);
        // The preview model is built once and kept on the game object, so later shows reuse it
        // instead of loading the bee data again.
        if(game.modelPreview == null){
            game.modelPreview = new ModelPreview();
            LoaderState temp = GameAssets.getInstance().beeScml;
            Data data = temp.state;
            game.modelPreview.modelBatch = new AtlasCache(data, GameAssets.getInstance().beePack);
            game.modelPreview.modelBatch.load(temp.texture.file());
            game.modelPreview.renderer = new SceneConfig(game.modelPreview.modelBatch, game.topLayer.getBatch(), null);
            // The player uses the first entity in the loaded data; the "bay" animation set below
            // must exist in that entity.
            game.modelPreview.scene = new Player(data.getEntity(0));
            game.modelPreview.scene.setScale(0.7f);
            game.topLayer.getRoot().addActor(game.modelPreview);
            game.modelPreview.scene.setAnimation(game.modelPreview.scene.getEntity().getAnimation("bay"));
            game.modelPreview.scene.speed = 8;
            // Placed so its right edge sits at x 960 with its bottom at y 540.
            game.modelPreview.setPosition(960-game.modelPreview.getWidth(),540);
            game.modelPreview.setVisible(false);
        }
        // The icon is given an empty region before the loader starts, so once it is non-null this
        // branch does not run again on later shows.
        if(GameAssets.getInstance().placeholderIcon == null){
            if(game.sellList.accountHolder != null){
                if(game.sellList.accountHolder.account != null) {
                    // An absent or empty image link starts no loader and leaves placeholderIcon
                    // null, so the check runs again on the next show.
                    if (game.sellList.accountHolder.account.imageLink != null && !game.sellList.accountHolder.account.imageLink.isEmpty()) {
                        GameAssets.getInstance().placeholderIcon = new TextureRegion();
                        String temp = game.sellList.accountHolder.account.imageLink;
                        new PhanThuongLoader(temp);
                    }else{
                        System.out.println("SelectLandScreen.getImageVPSK limk = null hoặc rỗng");
                    }
                }
            }
        }
        scrollController = new ZoomPanListener(this);
        // Scroll limits match buttonGroup's 1440 by 810 size, keeping panning within the area that
        // holds the buttons.
        scrollController.minX = 0;
        scrollController.maxX = 1440;
        scrollController.maxY = 810;
        // The detector turns raw touches into the pan, fling and zoom callbacks of
        // scrollController; it is registered with the input chain near the end of show.
        GestureDetector gestureDetector = new GestureDetector(scrollController);

        // ===== INIT LOGIC
        mapPanel = new TwoSlotStrip(viewHelper, SelectLandResources.getInstance().bkgLand1, SelectLandResources.getInstance().bkgLand2);
        // Added before buttonGroup, so the background draws underneath the buttons.
        stage.getRoot().addActor(mapPanel);

        // ======INIT GUI======
        shopButton = new SButton(SelectLandResources.getInstance().buttonRegions[0], LevelData.stageWidths[0], LevelData.stageHeights[0]) {
            @Override
            public void precessClicked() {
                // không cho phép khi đang zoom hoặc drag
                if (ZoomPanListener.touched && scrollController.touching) return;
                if (scrollController.zooming) return;
                game.screenManager.setState(ScreenManager.ScreenState.ShopScreen);
            }
        };
        // Bob cycle of 2.1 + 1.1 + 2.1 + 2.3 = 7.6 seconds; the two vertical moves of +10 and -10
        // cancel, so each cycle ends at the same height.
        shopButton.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 10, 2.1f, Interpolation.fade), Actions.delay(1.1f),
                Actions.moveBy(1, -10, 2.1f, Interpolation.pow2),
                Actions.delay(2.3f)
        )));
        // Growing the size rather than the scale also grows the area that takes touches.
        shopButton.setSize(shopButton.getWidth() * 1.4f, shopButton.getHeight() * 1.4f);

        // TODO khoi tao farmButton  central
        farmButton = new SButton(SelectLandResources.getInstance().buttonRegions[1], LevelData.stageWidths[1], LevelData.stageHeights[1]) {
            @Override
            public void precessClicked() {
                if (ZoomPanListener.touched && scrollController.touching) return;
                if (scrollController.zooming) return;
                // The screen change is posted to run on the next frame, so the current click
                // handling and the dim reset below finish first.
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        game.farmFromServer = false;
                        game.screenManager.setState(ScreenManager.ScreenState.FarmScreen);
                    }
                };
                Gdx.app.postRunnable(task);
                // In the THAM_FARM guide step, hides the dim and, if needed, puts buttonGroup back
                // just below the cloud images, undoing what showMenuItem raised.
                if(game.state == MainGame.MainState.THAM_FARM){
                    dimImage.setVisible(false);
                    if(titleImage.getZIndex() > 1) {
                        buttonGroup.setZIndex(titleImage.getZIndex() - 1);
                    }
                }
            }
        };
        // Moves down first, the opposite phase to the other buttons, over a 2 + 1.1 + 2 + 2 = 7.1
        // second cycle.
        farmButton.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, -10, 2f, Interpolation.fade), Actions.delay(1.1f),
                Actions.moveBy(1, 10, 2f, Interpolation.pow2),
                Actions.delay(2f)
        )));
        farmButton.setSize(farmButton.getWidth() * 1.3f, farmButton.getHeight() * 1.3f);


        // TODO khoi tao saveButton
        saveButton = new SButton(SelectLandResources.getInstance().buttonRegions[2], LevelData.stageWidths[2], LevelData.stageHeights[2]) {
            @Override
            public void precessClicked() {
                if(ZoomPanListener.touched && scrollController.touching)
                    return;
                if(scrollController.zooming)
                    return;
                // Sets farmFromServer to true, the opposite of what the farm button sets, before
                // sending the packet.
                game.farmFromServer = true;
                // The packet carries only the command byte -5 and no further data.
                Packet packet = new Packet((byte) -5);
                NetworkClient.getInstance().sendPacket(packet);
            }
        };
        // The slowest bob of the set, with an 8.6 second cycle.
        saveButton.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 10, 2.5f, Interpolation.fade), Actions.delay(1.1f),
                Actions.moveBy(1, -10, 2.5f, Interpolation.pow2),
                Actions.delay(2.5f)
        )));
        saveButton.setSize(saveButton.getWidth() * 1.4f, saveButton.getHeight() * 1.4f);

        // TODO khoi tao unlockButton thua dat
        unlockButton = new SButton(SelectLandResources.getInstance().buttonRegions[3], LevelData.stageWidths[3], LevelData.stageHeights[3]) {
            @Override
            public void precessClicked() {
                if(ZoomPanListener.touched && scrollController.touching)
                    return;
                if(scrollController.zooming)
                    return;
                // Only shows the localized TEXT_UNLOCK_LAND message; its confirm action just hides
                // the dialog again.
                game.messageDialog.show(game.dialogLayer, LocalizedStrings.getInstance().strings.get("TEXT_UNLOCK_LAND"), new Runnable() {
                    @Override
                    public void run() {
                        game.messageDialog.hide();
                    }
                });
            }
        };
        unlockButton.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 10, 2.1f, Interpolation.fade), Actions.delay(1.1f),
                Actions.moveBy(1, -10, 2.1f, Interpolation.pow2),
                Actions.delay(2.3f)
        )));
        unlockButton.setSize(unlockButton.getWidth() * 1.4f, unlockButton.getHeight() * 1.4f);

        // TODO khoi tao machineButton trong may
        machineButton = new SButton(SelectLandResources.getInstance().buttonRegions[4], LevelData.stageWidths[4], LevelData.stageHeights[4]) {
            @Override
            public void precessClicked() {
                if(ZoomPanListener.touched && scrollController.touching)
                    return;
                if(scrollController.zooming)
                    return;
                // Same drag and zoom guard as the other buttons, then a direct switch to the
                // machine screen.
                game.screenManager.setState(ScreenManager.ScreenState.MachineScreen);
            }
        };
        machineButton.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 10, 2.1f, Interpolation.fade), Actions.delay(1.1f),
                Actions.moveBy(1, -10, 2.1f, Interpolation.pow2),
                Actions.delay(2.3f)
        )));
        machineButton.setSize(machineButton.getWidth() * 1.4f, machineButton.getHeight() * 1.4f);

        // ===== INIT DECOR
        animActor = new SpriterActor(
                GameAssets.getInstance().windmillScml, // build file
                GameAssets.getInstance().windmillPack, // png texture
                viewHelper.screen.stage.getBatch(), 0.6f
        );
        // Coordinates are local to farmButton, since animActor is added to it below.
        animActor.setPosition(335, 350);

        // ===== INIT DECOR
        characterActor = new FlowerEffect(viewHelper);

        characterActor.setScale(0.5f);
        // Local to saveButton, which becomes its parent below.
        characterActor.setPosition(100, 250);

        // Uses the first image from two rows of machineLevels as decoration on the machine button.
        decorImageLeft = new Image(GameAssets.getInstance().machineLevels[2][0]);
        decorImageRight = new Image(GameAssets.getInstance().machineLevels[3][0]);
        decorImageLeft.setSize(120,120);
        decorImageRight.setSize(130,110);

        // ===== INIT TAG

        tagImage = new Image(SelectLandResources.getInstance().landText);
        tagImage.setSize(tagImage.getWidth() * 1.4f, tagImage.getHeight() * 1.4f);

        // ===== INIT TUTORIAL HAND IMAGE ======
        sparkleImage = new Image(GameAssets.getInstance().tutorialHand);

        // ===== ASSEMBLE
        animActor.setTouchable(Touchable.disabled);
        characterActor.setTouchable(Touchable.disabled);
        decorImageLeft.setTouchable(Touchable.disabled);
        decorImageRight.setTouchable(Touchable.disabled);
        tagImage.setTouchable(Touchable.disabled);

        // Children of the buttons move with them, so each decoration follows its button's bob.
        farmButton.addActor(animActor);
        saveButton.addActor(characterActor);
        decorImageLeft.setPosition(50, 200);
        decorImageRight.setPosition(200, 200);
        tagImage.setPosition(200, 130);

        machineButton.addActor(decorImageLeft);
        machineButton.addActor(decorImageRight);
        machineButton.addActor(tagImage);

        // ===== TITLE IMAGE ====
        titleImage = new Image(SelectLandResources.getInstance().cloudDown);
        sideImage = new Image(SelectLandResources.getInstance().cloudUp);
        titleImage.setTouchable(Touchable.disabled);
        sideImage.setTouchable(Touchable.disabled);

        // Each cloud pass takes a whole number of seconds from 30 to 40; it is picked once per
        // show and reused on every loop.
        MoveToAction titleInt = Actions.moveTo(1920, 10, MathUtils.random(30, 40));
        RunnableAction seq1 = Actions.run(new Runnable() {
            @Override
            public void run() {
                // Sets the start at the left, fully off screen, before each pass moves the image
                // to x 1920.
                titleImage.setPosition(-titleImage.getWidth(), 10);
            }
        });

        MoveToAction sideInt = Actions.moveTo(-titleImage.getWidth(), 400, MathUtils.random(30, 40));
        RunnableAction seq2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                // The second cloud starts at x 1920 at height 400 and moves leftward, the opposite
                // way to the first.
                sideImage.setPosition(1920, 400);
            }
        });

        // Putting the reset first means every loop, the first one included, starts from the
        // off-screen edge.
        titleImage.addAction(Actions.forever(Actions.sequence(seq1, titleInt)));
        sideImage.addAction(Actions.forever(Actions.sequence(seq2, sideInt)));

        // ===== ASSEMBLE ALL
        shopButton.setPosition(shopX, shopY);
        farmButton.setPosition(farmX, farmY);
        saveButton.setPosition(saveX, saveY);
        unlockButton.setPosition(unlockX, unlockY);
        machineButton.setPosition(machineX, machineY);
        // Centres the 2880 by 1620 dim image on the group's middle: -1440 + 720 = -720 and -810 +
        // 405 = -405.
        dimImage.setPosition(-dimImage.getWidth()/2 + 720, -dimImage.getHeight()/2 + 405);
        stage.getRoot().addActor(buttonGroup);
        // Order of addition sets drawing order: dimImage goes above all five buttons and the hand
        // above it, until showMenuItem raises one button.
        buttonGroup.addActor(shopButton);
        buttonGroup.addActor(farmButton);
        buttonGroup.addActor(saveButton);
        buttonGroup.addActor(unlockButton);
        buttonGroup.addActor(machineButton);
        buttonGroup.addActor(dimImage);
        buttonGroup.addActor(sparkleImage);
        // 2 = top alignment
        sparkleImage.setOrigin(2);
        sparkleImage.setTouchable(Touchable.disabled);
        sparkleImage.setRotation(30f);
        // The clouds are added after buttonGroup, so they normally draw over the buttons;
        // showMenuItem moves the group back above them.
        stage.getRoot().addActor(titleImage);
        stage.getRoot().addActor(sideImage);
        sparkleImage.setVisible(false);


        // ===== FINAL LAYERS
        inputProcessor.getProcessors().clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(dialogLayer);
        inputProcessor.addProcessor(gestureDetector);
        inputProcessor.addProcessor(stage);

        // ===== INIT TABLE EFFECTS
        tableEffects = new TableEffects();
        effects = tableEffects;
        effectLayer = tableEffects;
        tableEffects.showBackdrops(bottomLayer);

        // =====
        switch (viewHelper.screen.game.state){
            case HD_SAN_XUAT_GT:
                showMenuItem(0);
                break;
            case HD_OPEN_CLOUD:
                showMenuItem(1);
                break;
            case HD_BUY_POT:
                showMenuItem(4);
                break;
            case HD_SAVE_POT:
                showMenuItem(1);
                break;
            case HD_ECONOMY:
                showMenuItem(4);
                break;
            case HD_BUY_VET:
                showMenuItem(1);
                break;
            // The finished or no-guide state undoes showMenuItem's lock: dragging works again and
            // the dim and hand are hidden.
            case HD_FINAL:
            case NOTHING:
                scrollController.dragEnabled = true;
                scrollController.keepDragging = false;
                dimImage.setVisible(false);
                sparkleImage.setVisible(false);
        }
        viewHelper.screen.game.setProfile(viewHelper.getUser().profile);
        // While locked, the gender-select group opens on top of everything, growing from 40% to
        // full size over 0.4 seconds. The tutorial and HUD hint below are skipped.
        if(viewHelper.screen.game.isLocked){
            GenderSelectGroup value = viewHelper.screen.game.genderSelectGroup;
            Stage stage1 = viewHelper.screen.game.topLayer;
            stage1.getRoot().addActor(value);
            value.setVisible(true);
            value.setPosition(0, 0);
            value.setScale(0.4f, 0.4f);
            value.clearActions();
            value.addAction(Actions.sequence(
                    Actions.scaleTo(1, 1, 0.4f, Interpolation.smoother),
                    Actions.run(new ScaleResetTask(value))
            ));
            value.toFront();
            System.out.println("SelectLandScreen.show showSelectNV");
        }else {
            // Any guide state other than NOTHING starts the tutorial panel for that state.
            if(viewHelper.screen.game.state != MainGame.MainState.NOTHING){
                viewHelper.screen.game.tutorialPanel.start(viewHelper.screen.game.state);

            }else {
                if(viewHelper.screen.game.state == MainGame.MainState.NOTHING) {
                    // A pending HUD popup is shown once: the hint becomes visible, the listener is
                    // activated and the flag is cleared so the next show skips it.
                    if(viewHelper.screen.game.pendingHudPopup) {
                        FarmHud root = viewHelper.getHud();
                        root.hintActor.setVisible(true);
                        ((PasswordClickListener2)root.listener).activate();
                        viewHelper.screen.game.pendingHudPopup = false;
                    }
                }
            }
        }
    }


    @Override
    public void updateCamera(float delta) {
        // fling inertia: the camera keeps moving with a decaying velocity
        if (ZoomPanListener.touched) {
            float velocityX = ZoomPanListener.velocityX *= 0.98f;
            float velocityY = ZoomPanListener.velocityY *= 0.98f;
            // x is negated so the view follows the finger; y is added unchanged because gesture y
            // coordinates grow downward.
            scrollController.body.position.add(-velocityX * delta, velocityY * delta, 0f);
            // Speeds below 0.01 snap to zero so the repeated decay reaches a full stop.
            if (Math.abs(ZoomPanListener.velocityX) < 0.01f) {
                ZoomPanListener.velocityX = 0f;
            }
            if (Math.abs(ZoomPanListener.velocityY) < 0.01f) {
                ZoomPanListener.velocityY = 0f;
            }
            // Clamping after the move keeps the fling inside the scroll limits set in show.
            scrollController.clampPosition();
        }
        // The base update runs after the fling step, so it sees the new position in the same
        // frame.
        super.updateCamera(delta);
    }


    /**
     * Item 0 is the machine button, 1 farm, 2 save, 3 unlock and 4 shop. Every call shows the dim
     * layer, locks dragging and lifts buttonGroup above the second cloud. An item outside 0 to 4
     * leaves duration at zero, so no camera move or hand appears.
     */
    public void showMenuItem(int item) {
        dimImage.setVisible(true);
        scrollController.dragEnabled = false;
        scrollController.keepDragging = true;
        buttonGroup.setZIndex(sideImage.getZIndex() + 1);
        float x = -1f;
        float y = -1f;
        float dx;
        float dy;
        float duration = 0f;
        switch (item) {
            case 0:
                // Maps the button's group-local point to stage space for a group scaled about its
                // centre, since X * s + W * (1 - s) / 2 equals 720 + (X - 720) * s. The +200 and
                // +270 offsets are then added.
                x = machineX * buttonGroup.getScaleX() + buttonGroup.getWidth() * (1 - buttonGroup.getScaleX()) / 2 + 200;
                y = machineY * buttonGroup.getScaleY() + buttonGroup.getHeight() * (1 - buttonGroup.getScaleY()) / 2 + 270;

                // The bounds 480 to 960 and 270 to 540 are the centres that would keep a 960 by
                // 540 view inside the 1440 by 810 group. With scale 1, machine gives 100 + 200 =
                // 300, clamped to 480, and 10 + 270 = 280, which stays.
                x = MathUtils.clamp(x, 480, 960);
                y = MathUtils.clamp(y, 270, 540);


                dx = x - mapPanel.cameraController.getCamera().position.x;
                dy = y - mapPanel.cameraController.getCamera().position.y;
                // Duration is distance over 180 units per second. From a camera at (720, 405) to
                // (480, 280), the distance is sqrt(240² + 125²) ≈ 270.6, so the move takes about
                // 1.5 seconds.
                duration = (float) Math.abs(Math.sqrt(dx * dx + dy * dy)) / 180f;
                sparkleImage.setPosition(machineX + 170, machineY + 170);
                // Only the chosen button is raised above the dim layer, so it alone stays bright.
                machineButton.setZIndex(dimImage.getZIndex() + 1);
                break;
            case 1:
                // With scale 1 the farm target is 450 + 200 = 650 and 120 + 270 = 390, both inside
                // the clamp range.
                x = farmX * buttonGroup.getScaleX() + buttonGroup.getWidth() * (1 - buttonGroup.getScaleX()) / 2 + 200;
                y = farmY * buttonGroup.getScaleY() + buttonGroup.getHeight() * (1 - buttonGroup.getScaleY()) / 2 + 270;
                x = MathUtils.clamp(x, 480, 960);
                y = MathUtils.clamp(y, 270, 540);


                // The x distance here is measured from the scroll controller's body position; the
                // y distance comes from the camera, as in the other cases.
                dx = x - scrollController.body.position.x;
                dy = y - mapPanel.cameraController.getCamera().position.y;
                duration = (float) Math.abs(Math.sqrt(dx * dx + dy * dy)) / 180f;
                sparkleImage.setPosition(farmX + 170, farmY + 170);
                farmButton.setZIndex(dimImage.getZIndex() + 1);
                break;
            case 2:
                x = saveX * buttonGroup.getScaleX() + buttonGroup.getWidth() * (1 - buttonGroup.getScaleX()) / 2 + 200;
                y = saveY * buttonGroup.getScaleY() + buttonGroup.getHeight() * (1 - buttonGroup.getScaleY()) / 2 + 270;
                x = MathUtils.clamp(x, 480, 960);
                y = MathUtils.clamp(y, 270, 540);


                dx = x - mapPanel.cameraController.getCamera().position.x;
                dy = y - mapPanel.cameraController.getCamera().position.y;
                duration = (float) Math.abs(Math.sqrt(dx * dx + dy * dy)) / 180f;
                sparkleImage.setPosition(saveX + 170, saveY + 170);
                saveButton.setZIndex(dimImage.getZIndex() + 1);
                break;
            case 3:
                x = unlockX * buttonGroup.getScaleX() + buttonGroup.getWidth() * (1 - buttonGroup.getScaleX()) / 2 + 200;
                y = unlockY * buttonGroup.getScaleY() + buttonGroup.getHeight() * (1 - buttonGroup.getScaleY()) / 2 + 270;
                x = MathUtils.clamp(x, 480, 960);
                y = MathUtils.clamp(y, 270, 540);


                dx = x - mapPanel.cameraController.getCamera().position.x;
                dy = y - mapPanel.cameraController.getCamera().position.y;
                duration = (float) Math.abs(Math.sqrt(dx * dx + dy * dy)) / 180f;
                sparkleImage.setPosition(unlockX + 170, unlockY + 170);
                unlockButton.setZIndex(dimImage.getZIndex() + 1);
                break;
            case 4:
                // With scale 1 the shop target is 150 + 200 = 350 and 400 + 270 = 670, clamped to
                // (480, 540).
                x = shopX * buttonGroup.getScaleX() + buttonGroup.getWidth() * (1 - buttonGroup.getScaleX()) / 2 + 200;
                y = shopY * buttonGroup.getScaleY() + buttonGroup.getHeight() * (1 - buttonGroup.getScaleY()) / 2 + 270;
                x = MathUtils.clamp(x, 480, 960);
                y = MathUtils.clamp(y, 270, 540);


                dx = x - mapPanel.cameraController.getCamera().position.x;
                dy = y - mapPanel.cameraController.getCamera().position.y;
                duration = (float) Math.abs(Math.sqrt(dx * dx + dy * dy)) / 180f;
                // The hand offset is smaller for the shop than the +170 used for the other
                // buttons.
                sparkleImage.setPosition(shopX + 80, shopY + 70);
                shopButton.setZIndex(dimImage.getZIndex() + 1);
                break;
        }
        if (duration > 0f) {
            // move the camera to the highlighted button and pulse the tutorial hand
            sparkleImage.setZIndex(dimImage.getZIndex() + 2);
            Timeline timeline = Timeline.createSequence();
            // Tweens the shared camera to (x, y) at a constant rate with the tween type 1; the
            // timeline is run by game.stageHelper.
            Tween action = Tween.to(mapPanel.cameraController.getCamera(), 1, duration);
            action.target(x, y);
            action.ease(Linear.INOUT);
            timeline.push(action);
            timeline.start(game.stageHelper);

            sparkleImage.setVisible(true);
            // Old pulse actions are cleared and the scale reset to 1 first, so repeated calls do
            // not stack pulses or shrink the hand further.
            sparkleImage.clearActions();
            sparkleImage.setScale(1f);
            // Each 0.7 second pulse shrinks the hand to 0.8 and grows it back to 1.
            sparkleImage.addAction(Actions.forever(
                    Actions.sequence(
                            Actions.scaleBy(-0.2f, -0.2f, 0.3f, Interpolation.linear),
                            Actions.delay(0.1f),
                            Actions.scaleBy(0.2f, 0.2f, 0.3f, Interpolation.linear)
                    )
            ));
        }
    }

    /** Same as {@link #showMenuItem(int)}; the name the guide code uses. */
    public void showSelection(int item) {
        // Passes the item straight through, so the same 0 to 4 mapping applies.
        showMenuItem(item);
    }
}
