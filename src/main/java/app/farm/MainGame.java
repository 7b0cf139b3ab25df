package app.farm;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import aurelienribon.tweenengine.TweenManager;

import app.config.GameConfig;
import app.game.table.GameMessageHandler;
import app.login.ScreenManager;
import app.login.prefs.LoginPrefs;
import app.model.GameInfos;
import app.model.GameState;
import app.model.TextRecord;
import app.net.flag.Flag;
import app.network.NetworkClient;
import app.network.info.InfoClient;
import app.network.info.InfoConnector;
import app.resources.LocalizedStrings;
import app.resources.ResourceLoader;
import app.ui.quest.CallbackDialog;
import app.ui.quest.ConnectFailDialog;
import app.ui.quest.ConnectFailRetryDialog;
import app.ui.seed.SeedSelectPanel;
import app.ui.util.LevelData;
import com.tormevel.gamenongtrai.utils.ui.Dialog;
import game.ui.dialog.InfoDialog;

/**
 * The game: holds the layers, the player's data, the network controller, the shared dialogs and
 * the settings flags, and drives the ScreenManager from its render loop.
 */
public class MainGame extends ApplicationAdapter {

    /** Tutorial steps; their order is read through ordinal() by the guide. */
    public enum MainState {
        NOTHING, GIOI_THIEU, THAM_FARM, HD_TRONG_CAY, HD_THU_HOACH, HD_DAT_CHAU, HD_MUA_CHIM,
        HD_MUA_CHIM2, HD_BAT_SAU, HD_BAT_SAU_DONE, HD_CAT_SAU, HD_MUA_PHAN, HD_BON_PHAN,
        HD_CATCH_INSECT, HD_BUY, HD_BUY_DONE, HD_BUY_POT, HD_BUY_VET, HD_SAVE_POT, HD_UPGRADE_POT,
        HD_UPGRADE_POT2, HD_OPEN_CLOUD, HD_UNLOCK_MACHINE, HD_SAN_XUAT, HD_SAN_XUAT_GT,
        HD_SAN_XUAT_DIAMOND, HD_THU_HOACH_SX, HD_SELL, HD_SELL_GT, HD_WAIT_SELL, VAO_SHOP_SELL,
        DON_HANG_THIEU_TP, HD_ECONOMY, HD_ECONOMY_DONE, HD_NEW_RV, HD_NEW_RV_DONE, HD_VISIT_FRIEND,
        HD_FINAL
    }

    public static boolean musicEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean vibrationEnabled = true;
    public static boolean notificationsEnabled = true;
    /** One-shot gate for the automatic login at the first login screen. */
    public static boolean tutorialEnabled = true;
    /** Set once a game server has been picked from the list. */
    public static boolean resourcesLoaded = false;
    public static boolean useStandardAssets = false;

    public GameContext game;

    public Stage bottomLayer, topLayer, dialogLayer;

    public LoginPrefs boxPanel;
    public ScreenManager screenManager;
    public GameMessageHandler controller;
    public TweenManager tweenManager;

    public GameState sellList;
    public GameInfos marketData;
    public TextRecord cache;

    public CallbackDialog messageDialog, exitDialog;
    public InfoDialog toastDialog;
    /** Shown when the info server can't be reached. */
    public ConnectFailRetryDialog shopDialog;
    /** Shown when the game server connection fails or drops. */
    public ConnectFailDialog connectFailDialog;
    public SeedSelectPanel seedPanel;

    public MainState state = MainState.NOTHING;
    public boolean isProcessing;
    /** True while the game server connection is open. */
    public boolean isShopOpen;
    public String pendingText = "";

    public MainGame(GameContext game) {
        this.game = game;
    }

    @Override
    public void create() {
        bottomLayer = new Stage(new FitViewport(960, 540));
        topLayer = new Stage(new FitViewport(960, 540), bottomLayer.getBatch());
        dialogLayer = new Stage(new FitViewport(960, 540), bottomLayer.getBatch());

        boxPanel = new LoginPrefs();
        musicEnabled = boxPanel.prefs.getBoolean("music", true);
        soundEnabled = boxPanel.prefs.getBoolean("sound", true);

        sellList = new GameState();
        marketData = new GameInfos();
        cache = new TextRecord();
        tweenManager = new TweenManager();

        screenManager = new ScreenManager(this);

        messageDialog = new CallbackDialog("", Dialog.DialogType.ONE);
        exitDialog = new CallbackDialog("", Dialog.DialogType.TWO);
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
        tweenManager.update(delta);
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

    /** Shows the list of game servers that the info server sent. */
    public void showInventory() {
        seedPanel.content.clearChildren();
        for (Flag server : LevelData.getInstance().observers) {
            seedPanel.content.add(seedPanel.new SeedSlot(server.name, 0, 0, server.id, server.description, server.weight)).row();
        }
        seedPanel.setVisible(true);
        dialogLayer.addActor(seedPanel);
    }

    /** The connection to the game server failed or dropped. */
    public void hideShop() {
        isShopOpen = false;
        isProcessing = false;
        connectFailDialog.show(dialogLayer);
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
}
