package app.login;

import app.farm.MainGame;
import app.farm.LayerStage;
import app.game.ui.EntityManager;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.ListenerServerAdapter;
import app.ui.listener.ViewHelper;
import app.ui.popup2.PanelHolder;
import app.ui.popup2.DialogManager;
import app.ui.popup2.InfoPopupManager;
import app.ui.popup2.ChatPanelView;
import app.ui.drag.TouchTarget;
import app.level.sprites.SpriteSetA;
import app.level.sprites.SpriteSetB;
import app.level.pieces.TableEffects;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;
import app.fenrotix.room.TlmnRoomScreen;
import app.fenrotix.room.IntelligenceScreen;
import app.fenrotix.buttons.TlmnGameScreen;
import app.fenrotix.buttons.LobbyScreen;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Screen base that builds its HUD and popup managers in show(), picked by subclass and by
 * useStandardAssets.
 */
public abstract class GameScreen extends BaseScreen {
    public FarmHud hud;
    /** The HUD's bottom menu (hud.topBar); FarmHud sets it as it builds the menu. */
    public app.ui.popup.ShopPanel menuBar;
    public EntityManager entityManager;
    public Rectangle viewBounds = new Rectangle();
    public GameAction gameAction;
    public ViewHelper viewHelper;
    public PanelHolder panelHolder;
    public DialogManager dialogManager;
    public InfoPopupManager infoPopupManager;
    public ChatPanelView chatPanelView;
    public SpriteSetA spriteSetA;
    /** Same object as {@link #spriteSetA} (set by FarmScreen); the name some callers use. */
    public SpriteSetA spriteSet;
    public SpriteSetB spriteSetB;
    /** Same object as {@link #spriteSetB} (set by MachineScreen); the name some callers use. */
    public SpriteSetB machineEffects;
    /** Same object as {@link #viewHelper} (set with it in show()); the name some callers use. */
    public ViewHelper hudHolder;
    /** Same object as {@link #viewHelper} (set with it in show()); the name some callers use. */
    public ViewHelper birdFactory;
    /** Same object as {@link #entityManager} (it keeps the worm actors); the name some callers use. */
    public EntityManager wormLayer;
    /** The avatar, gold and tool layer of this screen. */
    public FarmWorld world;
    /** Same object as the HUD's chat window (getHud().chatPanel, set in show()); the name some callers use. */
    public com.tormevel.gamenongtrai.utils.ui.chat.GroupChat chatPanel;
    /** Same object as {@link #viewHelper} (set with it in show()); the names some callers use. */
    public ViewHelper stageHolder, gameContext;
    /**
     * Same object as this screen; the names callers use when they cast the shown screen to
     * MiniGameMapScreen or test it for FarmerState.
     */
    public final GameScreen mapScreen = this, inputState = this;
    public TableEffects tableEffects;
    public GameScreen(MainGame game) {
        super(game);
        helper = game;
        mainGame = game;
        main = game;
        controller = game;
        services = game;
        app = game;
        room = game;
        gameStage = game;
        overlayLayer = game;
        rootStage = stage;
        worldStage = game.topLayer;
        rootGroup = stage;
        goldTarget = stage;
        world = new FarmWorld(game.topLayer.getRoot(), game.marketController);
        dialogLayer = game.dialogLayer;
        renderer = game.bottomLayer;
        spriterResources = game.dialogLayer;
        popupManager = game.dialogLayer;
        hudGroup = hudStage;
    }

    /**
     * Same object as {@link #game}; the name some callers use (the table's seats are its
     * {@code cells}).
     */
    public MainGame room;
    /** Same object as {@link #game} (it holds the shared layers); the name some callers use. */
    public MainGame gameStage, overlayLayer;
    /** Same object as {@link #stage}, the screen's own stage; the names some callers use. */
    public com.badlogic.gdx.scenes.scene2d.Stage rootStage, rootGroup;
    /**
     * Same object as game.topLayer, the fixed 960x540 layer the dragged targets are added to (as
     * RoomStageAdapter and ThiefListPanel do); the name some callers use.
     */
    public LayerStage worldStage;
    /**
     * Same object as BaseScreen's dialogLayer (game.dialogLayer), typed as the layer class so
     * callers reach its root group and batch under the names they use.
     */
    public LayerStage dialogLayer;
    /** Same object as game.bottomLayer, whose batch the three layers share; the name some callers use. */
    public LayerStage renderer;
    /** Same object as game.dialogLayer; the names some callers use (popups are added to its root group). */
    public LayerStage spriterResources, popupManager;
    /** Same object as {@link #hudStage}; the name some callers use. */
    public com.badlogic.gdx.scenes.scene2d.Stage hudGroup;
    /** Same object as {@link #getHud()} returns after show(); the names some callers use. */
    public FarmHud birdPanel, hudLayer;
    /** Same object as {@link #tableEffects} (set where a screen builds it); the name some callers use. */
    public TableEffects effects;
    /** Same object as {@link #tableEffects} (set where a screen builds it); the name some callers use. */
    public TableEffects effectLayer;
    /**
     * Same object as {@link #stage}, the stage the gold chip flies on (as RoomInputHandler.addGold
     * passes it); the name some callers use.
     */
    public com.badlogic.gdx.scenes.scene2d.Stage goldTarget;
    /** Same object as {@link #spriteSetA} (set by FarmScreen); the name some callers use. */
    public SpriteSetA sprites;

    /** Same object as {@link #game}; the name some callers use. */
    public MainGame helper;
    /** Same object as {@link #game}; the name some callers use. */
    public MainGame mainGame;
    /** Same object as {@link #game}; the name some callers use. */
    public MainGame main;
    /** Same object as {@link #game}; the name some callers use. */
    public MainGame controller;
    /** Same object as {@link #game}; the name some callers use. */
    public MainGame services;
    /** Same object as {@link #game}; the name some callers use. */
    public MainGame app;
    /** Same object as {@link #entityManager}; the name some callers use. */
    public EntityManager toolsMenu, screenSlots, stageManager, animals, entities;
    /** Same object as {@link #entityManager}; the name some callers use (the farm's pot sprites live there). */
    public EntityManager plantLayer;
    /** Same object as {@link #entityManager}; the name some callers use (it holds the bird actors, see EntityManager.findBird). */
    public EntityManager birdManager;
    /** Same object as {@link #viewHelper}; the name some callers use. */
    public ViewHelper view;
    /** Same object as {@link #infoPopupManager}; the name some callers use. */
    public InfoPopupManager infoPopup;
    /** Same object as {@link #getHud()} returns after show(); the name some callers use. */
    public FarmHud farmHud;

    @Override
    public void show() {
        super.show();
        // Each show() replaces the game's input handler and server listener with ones bound to
        // this screen.
        game.marketController.listener=        new RoomInputHandler(this);
        game.controller.gameScreen = new ListenerServerAdapter(this);
        gameAction = new RoomStageAdapter(this);
        // With standard assets, FarmScreen gets only chatPanelView and hud stays null. getHud()
        // depends on this.
        if (MainGame.useStandardAssets) {
            if (this instanceof FarmScreen) {
                // FarmScreen gets no dialog, info popup or panel managers, so those fields stay
                // null.
                chatPanelView = new ChatPanelView(gameAction, game.sellList);
            } else if ((this instanceof TlmnRoomScreen || this instanceof LandSelectScreen
                || this instanceof IntelligenceScreen || this instanceof TlmnGameScreen
                || this instanceof LobbyScreen)) {
                hud = new FarmHud(gameAction, game.sellList);
                if (this instanceof TlmnRoomScreen || this instanceof IntelligenceScreen) {
                    dialogManager = new DialogManager(gameAction);
                }
                if (this instanceof TlmnGameScreen || this instanceof LobbyScreen
                    || this instanceof IntelligenceScreen) {
                    infoPopupManager = new InfoPopupManager(gameAction);
                }
            } else {
                hud = new FarmHud(gameAction, game.sellList);
                if (this instanceof MiniGameMapScreen) {
                    panelHolder = new PanelHolder(gameAction);
                }
            }
        } else {
            // Without standard assets, every screen gets all four widgets.
            panelHolder = new PanelHolder(gameAction);
            dialogManager = new DialogManager(gameAction);
            infoPopupManager = new InfoPopupManager(gameAction);
            hud = new FarmHud(gameAction, game.sellList);
        }

        // Created after the widgets; entityManager needs viewHelper, so this order must stay.
        viewHelper = new ViewHelper(this);
        view = viewHelper;
        hudHolder = viewHelper;
        birdFactory = viewHelper;
        stageHolder = viewHelper;
        gameContext = viewHelper;
        entityManager = new EntityManager(viewHelper);
        toolsMenu = entityManager;
        screenSlots = entityManager;
        stageManager = entityManager;
        animals = entityManager;
        entities = entityManager;
        plantLayer = entityManager;
        birdManager = entityManager;
        wormLayer = entityManager;
        infoPopup = infoPopupManager;
        farmHud = getHud();
        farmHud.betDialog = entityManager.betDialog;
        birdPanel = farmHud;
        hudLayer = farmHud;
        chatPanel = farmHud.chatPanel;
        super.entityManager = entityManager;
        waitDialog = farmHud == null ? null : farmHud.network;

        game.isProcessing = false;
        game.isRunning = false;
        if ((((RoomStageAdapter) gameAction).getCamera() != null)) {
            ((RoomStageAdapter) gameAction).getCamera().setButtonsVisible(game.isFarmActive);
            // The buttons are created only while acceptButton is null, so repeated show() calls
            // don't duplicate them.
            if (((RoomStageAdapter) gameAction).getCamera().acceptButton == null) {
                ((RoomStageAdapter) gameAction).getCamera().createDenyButton();
                ((RoomStageAdapter) gameAction).getCamera().createAcceptButton();
            }
            ((RoomStageAdapter) gameAction).getCamera().updateFriendButtons(game.isFarmActive, game.buyList);
        }
    }

    public void onEvent(int containerId, byte effectId, int liveTime) {
    }

    /**
     * Pans the camera to the tree of the given row during the guide; only the farm has trees, so
     * the other screens do nothing (FarmScreen overrides it).
     */
    public void moveCameraToTree(int type, boolean isHarvest) {
    }

    @Override
    public void update(float dt){

    }

    @Override
    public void updateCamera(float delta) {
        float width;
        float height;
        width = camera.viewportWidth;
        height = camera.viewportHeight;

        // Scales the view size by viewCamera.m and centres it on the position, e.g. 960x540 scaled
        // by 2 at (480, 270) gives (-480, -270, 1920, 1080).
        width = width * camera.zoom;
        height = height * camera.zoom;
        Vector3 pos = camera.position;
        viewBounds.set(pos.x - width / 2, pos.y - height / 2, width, height);
    }

    public TouchTarget dragTarget ;

    public void dismissTarget(TouchTarget target) {
        if (dragTarget != null) {
                dragTarget.remove();
                dragTarget = null;
            
        }
        dragTarget = null;
    }

    /**
     * Hides the target before detaching it and clearing the field.
     */
    public void removeTouchTarget() {
        if (dragTarget != null) {
            dragTarget.setVisible(false);
            dragTarget.remove();
            dragTarget = null;
        }
    }
    
    /**
     * Must stay in step with show(): on FarmScreen with standard assets, hud is null.
     */
    public FarmHud getHud() {
        if ((MainGame.useStandardAssets && this instanceof FarmScreen)) {
            return chatPanelView;
        } else return hud;
    }

    /** Same as {@link #getHud()}; the name some callers use. */
    public FarmHud hud() { return getHud(); }

    /**
     * Redraws the HUD's player header (gold and diamonds) after a level-up has credited its
     * reward; the HUD and the popup it shows stay.
     */
    public void refresh() {
        if (getHud() != null) getHud().refresh();
    }

    /** Same as {@link #getHud()}; the name some callers use. */
    public FarmHud getRoomStage() { return getHud(); }

    /** Same as {@link #getHud()}; the name some callers use. */
    public FarmHud getFarmHud() { return getHud(); }

    /** Same as {@link #dismissTarget}; the name some callers use. */
    public void setOverlay(TouchTarget target) { dismissTarget(target); }

    /** Same as {@link #dismissTarget}; the name some callers use. */
    public void select(TouchTarget target) { dismissTarget(target); }

    /** Same as {@link #dismissTarget}; the name some callers use. */
    public void setSelection(TouchTarget target) { dismissTarget(target); }

    /** Same as {@link #dismissTarget}; the name some callers use. */
    public void setSelectedObject(TouchTarget target) { dismissTarget(target); }

    /** Same as {@link #dismissTarget}; the name some callers use. */
    public void setTarget(TouchTarget target) { dismissTarget(target); }

    /** Same as {@link #dismissTarget}; the name some callers use. */
    public void clearSelection(TouchTarget target) { dismissTarget(target); }

    /** Same as {@link #dismissTarget}; the name some callers use. */
    public void setDragTarget(TouchTarget target) { dismissTarget(target); }

    @Override
    public void hide() {

    }

}
