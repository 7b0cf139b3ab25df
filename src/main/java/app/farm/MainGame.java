package app.farm;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.List;

import app.config.GameConfig;
import app.game.table.GameMessageHandler;
import app.login.ScreenManager;
import app.login.prefs.LoginPrefs;
import app.model.DataManager;
import app.model.GameInfos;
import app.model.GameState;
import app.model.ProfileData;
import app.model.TextRecord;
import app.net.flag.Flag;
import app.net.state.option.Detail;
import app.net.state.option.Reading;
import app.net.state.option.Settings2;
import app.network.NetworkClient;
import app.network.info.InfoClient;
import app.network.info.InfoConnector;
import app.resources.LocalizedStrings;
import app.resources.ResourceLoader;
import app.tween.ActorAccessor;
import app.tween.ImageAccessor;
import app.tween.SpriteAccessor;
import app.ui.quest.CallbackDialog;
import app.ui.quest.ConnectFailDialog;
import app.ui.quest.ConnectFailRetryDialog;
import app.ui.quest.LogoutDialog;
import app.ui.farmguide.GuildGameActionHandler;
import app.ui.gender.GenderSelectGroup;
import app.ui.popup.ModelPreview;
import app.ui.seed.SeedSelectPanel;
import app.ui.util.LevelData;
import com.tormevel.gamenongtrai.utils.ui.Dialog;
import game.ui.dialog.InfoDialog;

/**
 * The game: holds the layers, the player's data, the network controller, the shared dialogs and
 * the settings flags, and drives the ScreenManager from its render loop.
 */
public class MainGame extends ApplicationAdapter {

    /**
     * Tutorial steps, in play order. The guide (GuildGameActionHandler, FarmScreen, MachineScreen,
     * FriendRequestPanel) switches on ordinal(), so the order is part of the behaviour: the
     * constants are placed where those switches, the state changes and the tutorial codes sent to
     * the server (2 at HD_CAT_SAU, 3 at HD_SELL_GT, 5 at HD_UPGRADE_POT, 6 at HD_UPGRADE_POT2,
     * 7 when done) put them. FriendRequestPanel also accepts ordinals 38 and 39, whose constants
     * no code names.
     */
    public enum MainState {
        NOTHING, GIOI_THIEU, THAM_FARM, HD_THU_HOACH, HD_TRONG_CAY, HD_MUA_CHIM2, HD_MUA_CHIM,
        HD_BAT_SAU, HD_BAT_SAU_DONE, HD_CAT_SAU, HD_MUA_PHAN, HD_BON_PHAN, HD_SAN_XUAT_GT,
        HD_UNLOCK_MACHINE, HD_SAN_XUAT, HD_SAN_XUAT_DIAMOND, HD_THU_HOACH_SX, HD_SELL_GT, HD_SELL,
        HD_WAIT_SELL, HD_OPEN_CLOUD, HD_BUY_POT, HD_DAT_CHAU, HD_SAVE_POT, HD_UPGRADE_POT,
        HD_VISIT_FRIEND, HD_CATCH_INSECT, HD_UPGRADE_POT2, HD_ECONOMY, HD_ECONOMY_DONE, HD_BUY,
        HD_BUY_DONE, HD_NEW_RV, HD_NEW_RV_DONE, HD_BUY_VET, HD_FINAL, VAO_SHOP_SELL,
        DON_HANG_THIEU_TP
    }

    /** Sound effects on (stored as "amthanh"). */
    public static boolean musicEnabled = true;
    /** Background music on (stored as "nhacnen"). */
    public static boolean soundEnabled = true;
    public static boolean vibrationEnabled = true;
    public static boolean notificationsEnabled = true;
    /** One-shot gate for the automatic login at the first login screen. */
    public static boolean tutorialEnabled = true;
    /** Set once a game server has been picked from the list. */
    public static boolean resourcesLoaded = false;
    public static boolean useStandardAssets = false;
    /** Auto-ready in the card and quiz rooms: when set, a finished round sends ready by itself. */
    public static boolean debugMode = false;
    /** While true, SButton, MyButton2 and SButtonSell ignore clicks. */
    public static boolean networkReady = false;
    /**
     * False when a table was joined before any screen listened (the join message's branch without a
     * screen): the quiz screen then starts the kept question (sharedSeller) once and sets it true.
     */
    public static boolean firstLaunch = true;
    /** The last quiz question from the server, kept even when no quiz screen is showing. */
    public static Detail sharedSeller;
    /** Sent with the 9029 SMS top-up request; nothing in the client assigns it. */
    public static int sessionCount;

    /** The Android launcher; callers cast it to AndroidLauncher. */
    public GameContext game;

    public LayerStage bottomLayer, topLayer, dialogLayer;
    /** Same object as {@link #dialogLayer}; the name some callers use. */
    public Stage stage;
    /**
     * Same object as {@link #bottomLayer} (the HUD layer over the screens); the name the card
     * room's seat panels use for their action menu.
     */
    public Stage roomLayer;
    /** The batch the three layers share (bottomLayer's); Spriter actors draw with it. */
    public Batch loader;

    public LoginPrefs boxPanel;
    public ScreenManager screenManager;
    public GameMessageHandler controller;
    /** Runs the tween timelines that screens start (camera pans, pop-ins). */
    public TweenManager stageHelper;

    /** The player's own state. */
    public GameState sellList;
    /** Same object as {@link #sellList}; the name some callers use. */
    public GameState userData;
    /** The state of the farm or shop being visited (filled when entering another player's farm). */
    public GameState buyList;
    public GameInfos marketData;
    /** The last login's name, password (text) and login type (count), replayed on reconnect. */
    public TextRecord cache;
    /** The local game rules for the player's own farm. */
    public DataManager marketController;
    /** Runs the guide action for a tutorial state. */
    public GuildGameActionHandler tutorialPanel;

    public CallbackDialog messageDialog, exitDialog, confirmDialog;
    /**
     * Shows the server's message that ends the session, after the connection is closed; its
     * button connects again and replays the saved login.
     */
    public LogoutDialog sellerPanel;
    public InfoDialog toastDialog;
    /** Shown when the info server can't be reached. */
    public ConnectFailRetryDialog shopDialog;
    /** Shown when the game server connection fails or drops. */
    public ConnectFailDialog connectFailDialog;
    public SeedSelectPanel seedPanel;
    /** The bee shown on the land select screen; built there on first use. */
    public ModelPreview modelPreview;
    /** The character picker; built by the land select screen. */
    public GenderSelectGroup genderSelectGroup;

    public MainState state = MainState.NOTHING;
    public boolean isProcessing;
    /** True while the game server connection is open. */
    public boolean isShopOpen;
    /** Link sent by the server (kind 1); opened by the support button. */
    public String pendingText = "";
    /** Link sent by the server (kind 0); opened when a child screen is dismissed. */
    public String lastMessage = "";
    /** True while the player looks at his own farm, false while visiting another one. */
    public boolean isFarmActive;
    /** The profile that the land select screen shows; set by {@link #setProfile}. */
    public ProfileData profile;

    /** Keeps the profile that the land select screen shows. */
    public void setProfile(ProfileData profile) {
        this.profile = profile;
    }

    /** The server's tutorial code from the profile; 7 means the tutorial is done. */
    public byte stepCode;
    /** Set when the server asks for a character choice; cleared by the character picker. */
    public boolean isLocked;
    /** A HUD hint waiting for the land select screen. */
    public boolean pendingHudPopup;
    /** Set when a shop is opened from a classified ad. */
    public boolean isBuying;
    /** Set when a mailbox notice row is clicked. */
    public boolean noticeClicked;
    /** Set when the side menu is opened from the shop panel. */
    public boolean panelShown;
    /** Cleared when returning to the room selection. */
    public boolean isForceCamera;
    /** Set when the land select screen opens the mini-game map from the server list. */
    public boolean farmFromServer;
    /** Set when a server answer arrives before any screen can take it. */
    public boolean isInitialized;
    /** Cleared when a game screen is shown. */
    public boolean isRunning;
    /** Set when an achievement arrives before the achievement list is loaded. */
    public boolean isMuted;
    /**
     * The screen state ordinal saved before asking to enter another player's farm or shop; the
     * answer opens the matching screen.
     */
    public int index;

    /** Sort of the card-room table list: 1 by id, 2 by price, 3 by level. */
    public int mode;
    /** Sort directions for mode 1, 2 and 3, flipped by the lobby's column headers. */
    public boolean showHud, showNotice, showBackground;
    /** Type of the first entry of the last table list. */
    public byte firstMeterType;

    /** Seats of the current card or quiz table: 0 is the player, 1 the opponent. */
    public Settings2[] cells = new Settings2[2];
    /** Same array as {@link #cells}; the names some callers use. */
    public final Settings2[] players = cells, menuItems = cells;
    /** Cleared when a player's menu opens on the mini-game map; nothing in the client reads it. */
    public boolean interactive;
    /** Players that can be invited to the table. */
    public final List<Reading> itemList = new ArrayList<Reading>();
    /** Table being joined: game id (0 quiz, 1 TLMN), room slot, money type, bet and charge. */
    public byte pendingAction;
    public short lastSlot;
    /** Money type of the table: 1 gold, 2 diamonds, 3 exp. */
    public byte sellIndex;
    public int tier;
    public int lastTick;
    /** Turn kept for a TLMN screen that is not showing yet. */
    public boolean turnInfoReceived;
    public int turnUserId = -1;
    public int turnTime;
    /** The opponent's card count, used when resuming a TLMN game. */
    public int opponentMark;
    /** Card ids kept for a TLMN screen that is not showing yet; isPaused marks them pending. */
    public int[] selectedIndices;
    public boolean isPaused;

    /** Set to 1 when the side menu or the achievement list asks the server for fresh data. */
    public int syncFlag;
    /** Cleared when the share dialog's share button is used. */
    public int shareFlag;
    /**
     * Shown as the menu bar's notice and alert marks when the achievement list is reopened;
     * nothing in the client sets them, so they stay false.
     */
    public boolean noticeFlag, alertFlag;

    /**
     * The player's game id, sent in the SMS top-up syntax: the user id of the own profile
     * (sellList.level, which DiamondBuyButton sends in the same syntax), set when it is loaded.
     */
    public int gameId;
    /** The player's name (the own profile's, set when it is loaded), passed to the achievement share. */
    public String userName;
    /** The player's level, which picks the share reward text. Not set by any server message in this code. */
    public int level;
    /**
     * The sale NPC, whose limit and count follow the sale slot the server reports (LoginScreen
     * hides it when it exists). No screen in this code adds it to a stage.
     */
    public SaleNpc npc;
    /** Handles the farm changes the server pushes (worms, added objects). */
    public FarmController farmController;
    /** Flags the server turns on by id. */
    public ClientFlags flags;
    /** The settings the client runs with (the login type in use). */
    public LoginSettings settings;
    /** The owner of the card room being shown; its name fills an empty seat name. Not set by any server message in this code. */
    public Settings2 owner;
    /** The players of the friend list, as the last friend list message gave them. */
    public List<app.net.login.Login> friendList = new ArrayList<app.net.login.Login>();

    public MainGame(GameContext game) {
        this.game = game;
    }

    @Override
    public void create() {
        bottomLayer = new LayerStage(new FitViewport(960, 540));
        topLayer = new LayerStage(new FitViewport(960, 540), bottomLayer.getBatch());
        dialogLayer = new LayerStage(new FitViewport(960, 540), bottomLayer.getBatch());
        stage = dialogLayer;
        roomLayer = bottomLayer;
        loader = bottomLayer.getBatch();

        boxPanel = new LoginPrefs();
        // The keys the settings toggles write: "amthanh" (sound effects, through setSound),
        // "nhacnen" (background music) and "rung" (vibration).
        musicEnabled = boxPanel.prefs.getBoolean("amthanh", true);
        soundEnabled = boxPanel.prefs.getBoolean("nhacnen", true);
        vibrationEnabled = boxPanel.prefs.getBoolean("rung", true);

        sellList = new GameState();
        userData = sellList;
        buyList = new GameState();
        marketData = new GameInfos();
        sellList.gameInfos = buyList.gameInfos = marketData;
        cache = new TextRecord();
        marketController = new DataManager(this);
        // The message handler the login screen binds to; choosing a server replaces it.
        controller = new GameMessageHandler(this);
        tutorialPanel = new GuildGameActionHandler(this);
        stageHelper = new TweenManager();
        // The guide and screen tweens move cameras (type 1 position, 2 zoom), images and sprites.
        Tween.registerAccessor(OrthographicCamera.class, new SpriteAccessor());
        Tween.registerAccessor(Image.class, new ImageAccessor());
        Tween.registerAccessor(Sprite.class, new ActorAccessor());
        farmController = new FarmController(this);
        npc = new SaleNpc();
        flags = new ClientFlags();
        settings = new LoginSettings();
        initBuyList();

        screenManager = new ScreenManager(this);

        messageDialog = new CallbackDialog("", Dialog.DialogType.ONE);
        exitDialog = new CallbackDialog("", Dialog.DialogType.TWO);
        confirmDialog = new CallbackDialog("", Dialog.DialogType.TWO);
        sellerPanel = new LogoutDialog(this);
        toastDialog = new InfoDialog("");
        shopDialog = new ConnectFailRetryDialog(this);
        connectFailDialog = new ConnectFailDialog(this);
        seedPanel = new SeedSelectPanel(this);
        initUi();
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!screenManager.ready) {
            ResourceLoader loader = ResourceLoader.getInstance();
            if (loader.assetManager.update()) {
                loader.loadScreen(screenManager.state);
                screenManager.startCurrentScreen();
            } else {
                screenManager.loader.render(delta, loader.assetManager.getProgress());
                return;
            }
        }
        stageHelper.update(delta);
        screenManager.currentScreen.render(delta);
        bottomLayer.act(delta);
        bottomLayer.draw();
        topLayer.act(delta);
        topLayer.draw();
        dialogLayer.act(delta);
        dialogLayer.draw();
    }

    @Override
    public void resize(int width, int height) {
        bottomLayer.getViewport().update(width, height, true);
        topLayer.getViewport().update(width, height, true);
        dialogLayer.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
        if (screenManager != null && screenManager.currentScreen != null) {
            screenManager.currentScreen.onPause();
        }
    }

    @Override
    public void resume() {
        if (screenManager != null && screenManager.currentScreen != null) {
            screenManager.currentScreen.onResume();
        }
    }

    @Override
    public void dispose() {
        NetworkClient.getInstance().disconnect();
        InfoClient.getInstance().disconnect();
    }

    /** Asks the info server for the list of game servers; the answer calls showInventory. */
    public void initUi() {
        resourcesLoaded = false;
        new InfoConnector(this).connect2();
    }

    /**
     * Shows the list of game servers that the info server sent. The info client calls this from
     * its network thread, so the panel is rebuilt on the render thread.
     */
    public void showInventory() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                seedPanel.content.clearChildren();
                for (Flag server : LevelData.getInstance().observers) {
                    seedPanel.content.add(seedPanel.new SeedSlot(server.name, 0, 0, server.id, server.description, server.weight)).row();
                }
                seedPanel.setVisible(true);
                dialogLayer.addActor(seedPanel);
            }
        });
    }

    /**
     * The connection to the game server failed or dropped. The network threads call this, so the
     * dialog is shown on the render thread, and on the top layer: the card and quiz rooms take no
     * taps from the dialog layer.
     */
    public void hideShop() {
        isShopOpen = false;
        isProcessing = false;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                connectFailDialog.show(topLayer);
            }
        });
    }

    public void showConfirm(String message, String title) {
        messageDialog.setTextYes(title);
        messageDialog.show(dialogLayer, message);
    }

    public void confirmExit() {
        exitDialog.showWithCancel(dialogLayer, LocalizedStrings.getInstance().strings.get("TEXT_EXIT"), new Runnable() {
            @Override
            public void run() {
                exit();
            }
        }, null);
    }

    public void exit() {
        Gdx.app.exit();
    }

    /**
     * Leaves the current account: the automatic login is turned off ("login" preference), the
     * player's state is emptied, the server connection is renewed and the login screen shown,
     * as after a dropped connection (ConnectFailDialog).
     */
    public void logout() {
        boxPanel.prefs.putBoolean("login", false);
        boxPanel.prefs.flush();
        sellList.clear();
        NetworkClient.getInstance().disconnect();
        controller.connectToServer();
        screenManager.setState(ScreenManager.ScreenState.Login);
    }

    /** True shows the player's own farm, false the visited one. */
    public void setFarmActive(boolean active) {
        isFarmActive = active;
    }

    /** Marks whether a request is in flight (the flag that blocks further requests). */
    public void setLoading(boolean loading) {
        isProcessing = loading;
    }

    /**
     * Shows a short message on the top layer and ends the pending request. The server's notice
     * comes on the network thread, so the dialog is shown on the render thread.
     */
    public void showToast(final String message) {
        if (toastDialog != null) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    toastDialog.show(topLayer, message);
                }
            });
        }
        isProcessing = false;
    }

    /** Keeps the friend list the server sent (its entries are also in marketData.loginList). */
    public void setFriendList(List<app.net.login.Login> list) {
        friendList = list;
    }

    /**
     * The order of the board's position slot is delivered (the board's tutorial, or the server's
     * 26 before the next order takes its place): its gold (count) and exp (limit), read now, are
     * paid on the render thread, where the header shows them at once.
     */
    public void playSellSequence(byte slot) {
        final app.net.frame.Lease order = sellList.findLease(slot);
        if (order == null) {
            return;
        }
        final int gold = order.count, exp = order.limit;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                marketController.addGold(gold, true);
                marketController.addExp(exp);
            }
        });
    }

    /** Called after a sale the tutorial waited for; nothing in the code shows what it resets, so this does nothing. */
    public void resetFarm() {
    }

    /** Called when the login screen is shown; nothing in the code shows what it resets, so this does nothing. */
    public void resetScene() {
    }

    /** Called when the land selection screen is built; nothing in the code shows what it does, so this does nothing. */
    public void onScreenCreated() {
    }

    /** Called when the card game screen is shown; nothing in the code shows what it refreshes, so this does nothing. */
    public void refreshState() {
    }

    /**
     * Makes the table seats that don't exist yet: seat i (mode and seatId i) with no player in it
     * (ids -1, as the room screens mark a free seat). A seat that exists keeps its player: the card
     * table's screen calls this when it shows, after the join has seated the players.
     */
    public void initBuyList() {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) continue;
            cells[i] = new Settings2();
            cells[i].mode = cells[i].seatId = i;
            cells[i].id = cells[i].playerId = cells[i].seatIndex = cells[i].userId = cells[i].value = -1;
        }
    }

    /**
     * Resumes the tutorial at the step that follows the last code the client reported: 0 is a
     * new player, 2 is sent after the worm is stored, 3 after the first machine harvest, 5 after
     * the pot is saved and 6 after the insect is caught. Codes 1 and 4 are never sent by this
     * client, so they leave the state as it is.
     */
    public void setGuildState(byte code) {
        switch (code) {
            case 0:
                state = MainState.GIOI_THIEU;
                break;
            case 2:
                state = MainState.HD_MUA_PHAN;
                break;
            case 3:
                state = MainState.HD_SELL_GT;
                break;
            case 5:
                state = MainState.HD_UPGRADE_POT;
                break;
            case 6:
                state = MainState.HD_UPGRADE_POT2;
                break;
            default:
                break;
        }
    }
}
