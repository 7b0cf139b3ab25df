/*
 * Switches the game between screens in two steps. First, setState hides and clears the current
 * screen, plays a sound, picks a loader mode and may queue resources, then records the target
 * state. Next, startCurrentScreen builds a new screen for that state, sends a per-screen byte
 * through SendData, shows the screen and resizes its viewports. The ready flag is false from
 * setState until startCurrentScreen finishes. The constructor starts the game in Login.
 */
package app.login;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.game.table.SendData;
import app.resources.CommonAssets;
import app.resources.FarmResources;
import app.resources.IntelligenceResources;
import app.resources.LoginResources;
import app.resources.MachineResources;
import app.resources.MiniGameResources;
import app.resources.ResourceLoader;
import app.resources.SelectLandResources;
import app.resources.ShopScreenResources;
import app.resources.TlmnResources;
import app.resources.sound.IntelligenceSounds;
import app.resources.sound.TlmnSounds;
import app.fenrotix.buttons.LobbyScreen;
import app.fenrotix.buttons.TlmnGameScreen;
import app.fenrotix.room.IntelligenceScreen;
import app.fenrotix.room.TlmnRoomScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.util.HashMap;

public class ScreenManager  {

    /**
     * Every value except Nothing has its own case in startCurrentScreen. Nothing is the field's
     * value until the constructor calls setState(Login).
     */
    public enum ScreenState {
        SelectLand,
        FarmScreen,
        ShopScreen,
        StoreScreen,
        GameMiniScreen,
        MachineScreen,
        Login,
        IntelligenceRoom,
        IntelligenceScreen,
        TLMNRoom,
        TLMNScreen,
        Nothing  ;
    }

    /**
     * Written at the end of setState and read by startCurrentScreen, so it names the screen being
     * loaded or shown, not the one just torn down.
     */
    public ScreenState state = ScreenState.Nothing;

    /**
     * Null from the teardown in setState until startCurrentScreen builds the next screen.
     */
    public BaseScreen currentScreen;
    /**
     * setState checks this map to decide whether to queue loading when standard assets are off.
     * startCurrentScreen does not consult it and always builds a new screen.
     */
    public HashMap<ScreenState, BaseScreen> screens;
    public MainGame game;
    /**
     * Uses the bottom layer's batch. setState resets its fadeAlpha and loadState each time the
     * screen changes.
     */
    public LoadingScreen loader;

    /**
     * Cleared at the start of setState and set only as the last step of startCurrentScreen.
     */
    public boolean ready = false;

    /**
     * screens and game are assigned before setState, because setState reads both and clears
     * game.bottomLayer.
     */
    public ScreenManager(MainGame mainGame) {
        screens = new HashMap<>();
        game = mainGame;
        loader = new LoadingScreen(game.bottomLayer.getBatch());
        setState(ScreenState.Login);
    }

    /**
     * Does not build the new screen. It tears down the old one, resets the loader, queues what is
     * needed, and stores screenState for startCurrentScreen.
     */
    public void setState(ScreenState screenState) {
        game.bottomLayer.clear();
        ready = false;
        SoundPlayer.getInstance();
        // The open-map sound plays only when music is enabled and CommonAssets holds a non-null
        // sound.
        if(MainGame.musicEnabled) {
            if(CommonAssets.getInstance().openMapSound!=null) {
                CommonAssets.getInstance().openMapSound.play();
            }
        }

        long maxMemory = Runtime.getRuntime().maxMemory();
        MainGame.useStandardAssets = false;
        System.out.println("=================setStateScrreen. Maxheap " + maxMemory);
        // The old screen is hidden, then cleared, then dropped, so currentScreen is null until the
        // next startCurrentScreen.
        if(currentScreen != null) {
            currentScreen.hide();
            currentScreen.clearScreen();
            currentScreen = null;
        }
        loader.fadeAlpha = 0;
        if(MainGame.useStandardAssets) {
            System.out.println("=================setStateScrreen. mainGame.isLowEnd ");
            // A Login target uses LOAD_RESOURCE; every other target uses LOAD_RESOURCE_UNLOGIN.
            if(screenState == ScreenState.Login) {
                loader.loadState = LoadingScreen.LoadState.LOAD_RESOURCE;
                System.out.println("=================setStateScrreen. mainGame.isLowEnd =======LOAD_RESOURCE");
            } else {
                loader.loadState = LoadingScreen.LoadState.LOAD_RESOURCE_UNLOGIN;
                System.out.println("=================setStateScrreen. mainGame.isLowEnd =======LOAD_RESOURCE_UNLOGIN");
            }
            ResourceLoader resourceLoader = ResourceLoader.getInstance();
            if(MainGame.useStandardAssets) {
                // Free the resources of the screens the next screen does not need
                switch (screenState) {
                    // SelectLand keeps SelectLandResources, MiniGameResources and
                    // IntelligenceResources loaded.
                    case SelectLand:
                        FarmResources.getInstance().unload(resourceLoader.assetManager);
                        ShopScreenResources.getInstance().unload(resourceLoader.assetManager);
                        MachineResources.getInstance().unload(resourceLoader.assetManager);
                        LoginResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceSounds.getInstance().unload(resourceLoader.assetManager);
                        TlmnResources.getInstance().unloadAssets(resourceLoader.assetManager);
                        TlmnSounds.getInstance().unload(resourceLoader.assetManager);
                        break;
                    // Each of the Farm, Shop and Machine cases keeps only the resource set with
                    // its own name.
                    case FarmScreen:
                        SelectLandResources.getInstance().unload(resourceLoader.assetManager);
                        ShopScreenResources.getInstance().unload(resourceLoader.assetManager);
                        MiniGameResources.getInstance().unload(resourceLoader.assetManager);
                        MachineResources.getInstance().unload(resourceLoader.assetManager);
                        LoginResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceSounds.getInstance().unload(resourceLoader.assetManager);
                        TlmnResources.getInstance().unloadAssets(resourceLoader.assetManager);
                        TlmnSounds.getInstance().unload(resourceLoader.assetManager);
                        break;
                    case ShopScreen:
                        SelectLandResources.getInstance().unload(resourceLoader.assetManager);
                        FarmResources.getInstance().unload(resourceLoader.assetManager);
                        MiniGameResources.getInstance().unload(resourceLoader.assetManager);
                        MachineResources.getInstance().unload(resourceLoader.assetManager);
                        LoginResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceSounds.getInstance().unload(resourceLoader.assetManager);
                        TlmnResources.getInstance().unloadAssets(resourceLoader.assetManager);
                        TlmnSounds.getInstance().unload(resourceLoader.assetManager);
                        break;
                    // GameMiniScreen keeps MiniGameResources and IntelligenceResources.
                    case GameMiniScreen:
                        SelectLandResources.getInstance().unload(resourceLoader.assetManager);
                        FarmResources.getInstance().unload(resourceLoader.assetManager);
                        ShopScreenResources.getInstance().unload(resourceLoader.assetManager);
                        MachineResources.getInstance().unload(resourceLoader.assetManager);
                        LoginResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceSounds.getInstance().unload(resourceLoader.assetManager);
                        TlmnResources.getInstance().unloadAssets(resourceLoader.assetManager);
                        TlmnSounds.getInstance().unload(resourceLoader.assetManager);
                        break;
                    case MachineScreen:
                        SelectLandResources.getInstance().unload(resourceLoader.assetManager);
                        FarmResources.getInstance().unload(resourceLoader.assetManager);
                        ShopScreenResources.getInstance().unload(resourceLoader.assetManager);
                        MiniGameResources.getInstance().unload(resourceLoader.assetManager);
                        LoginResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceSounds.getInstance().unload(resourceLoader.assetManager);
                        TlmnResources.getInstance().unloadAssets(resourceLoader.assetManager);
                        TlmnSounds.getInstance().unload(resourceLoader.assetManager);
                        break;
                    // Login keeps LoginResources. CommonAssets is only fetched here, never
                    // unloaded.
                    case Login:
                        SelectLandResources.getInstance().unload(resourceLoader.assetManager);
                        FarmResources.getInstance().unload(resourceLoader.assetManager);
                        ShopScreenResources.getInstance().unload(resourceLoader.assetManager);
                        MiniGameResources.getInstance().unload(resourceLoader.assetManager);
                        MachineResources.getInstance().unload(resourceLoader.assetManager);
                        CommonAssets.getInstance();
                        IntelligenceSounds.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceResources.getInstance().unload(resourceLoader.assetManager);
                        TlmnResources.getInstance().unloadAssets(resourceLoader.assetManager);
                        TlmnSounds.getInstance().unload(resourceLoader.assetManager);
                        break;
                    // Both Intelligence states keep IntelligenceResources, IntelligenceSounds and
                    // TlmnResources, and unload only TlmnSounds among the game sets.
                    case IntelligenceRoom:
                    case IntelligenceScreen:
                        SelectLandResources.getInstance().unload(resourceLoader.assetManager);
                        FarmResources.getInstance().unload(resourceLoader.assetManager);
                        ShopScreenResources.getInstance().unload(resourceLoader.assetManager);
                        MiniGameResources.getInstance().unload(resourceLoader.assetManager);
                        LoginResources.getInstance().unload(resourceLoader.assetManager);
                        MachineResources.getInstance().unload(resourceLoader.assetManager);
                        TlmnSounds.getInstance().unload(resourceLoader.assetManager);
                        break;
                    // Both TLMN states keep TlmnResources and TlmnSounds and unload both
                    // Intelligence sets.
                    case TLMNRoom:
                    case TLMNScreen:
                        SelectLandResources.getInstance().unload(resourceLoader.assetManager);
                        FarmResources.getInstance().unload(resourceLoader.assetManager);
                        ShopScreenResources.getInstance().unload(resourceLoader.assetManager);
                        MiniGameResources.getInstance().unload(resourceLoader.assetManager);
                        LoginResources.getInstance().unload(resourceLoader.assetManager);
                        MachineResources.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceSounds.getInstance().unload(resourceLoader.assetManager);
                        IntelligenceResources.getInstance().unload(resourceLoader.assetManager);
                        break;
                    // StoreScreen and Nothing unload nothing before the queue call.
                    default:
                        break;
                }
            }
            resourceLoader.queueScreen(screenState);
        } else {
            System.out.println("=================setStateScrreen. NOT mainGame.isLowEnd ");
            // Loading is queued only when screens has no entry for the target. For a state that is
            // already in the map, loadState is left as it was, with fadeAlpha still reset to 0
            // above.
            if(!screens.containsKey(screenState)) {
                loader.fadeAlpha = 0;
                loader.loadState = LoadingScreen.LoadState.LOAD_RESOURCE;
                ResourceLoader.getInstance().queueScreen(screenState);
                System.out.println("=================setStateScrreen. NOT mainGame.isLowEnd =======LOAD_RESOURCE");
            }
        }
        // Stored last, so startCurrentScreen sees the new target only after teardown and queuing
        // are done.
        state = screenState;

    }

    /**
     * Must follow setState, because it builds whatever state names. Viewports are resized only
     * after show, and ready is set only at the very end.
     */
    public final void startCurrentScreen() {
        System.out.println("--------------------startCurrentScreen--------------"+ state);
        // Enum names and screen classes do not always match. ShopScreen builds FarmerState,
        // StoreScreen builds IdleScreen and sends no byte, IntelligenceRoom builds TlmnRoomScreen,
        // and TLMNRoom builds LobbyScreen. The bytes sent run 0 for Login, 1 to 5 for the
        // farm-side screens, and 6 to 9 for the card and room screens.
        switch (state) {
            case SelectLand:
                currentScreen = new LandSelectScreen(game);
                SendData.sendByteValue((byte)5);
                break;
            case FarmScreen:
                currentScreen = new FarmScreen(game);
                SendData.sendByteValue((byte)1);
                break;
            case ShopScreen:
                currentScreen = new FarmerState(game);
                SendData.sendByteValue((byte)3);
                break;
            case StoreScreen:
                currentScreen = new IdleScreen(game);
                break;
            case GameMiniScreen:
                currentScreen = new MiniGameMapScreen(game);
                SendData.sendByteValue((byte)4);
                break;
            case MachineScreen:
                currentScreen = new MachineScreen(game);
                SendData.sendByteValue((byte)2);
                break;
            case Login:
                System.out.println("vào LoginScreen============================= ");
                currentScreen = new LoginScreen(game);
                SendData.sendByteValue((byte)0);
                // Entering Login also resets game.isProcessing to false.
                game.isProcessing = false;
                break;
            case IntelligenceRoom:
                currentScreen = new TlmnRoomScreen(game);
                SendData.sendByteValue((byte)6);
                break;
            case IntelligenceScreen:
                currentScreen = new IntelligenceScreen(game);
                SendData.sendByteValue((byte)7);
                break;
            case TLMNRoom:
                currentScreen = new LobbyScreen(game);
                SendData.sendByteValue((byte)8);
                break;
            case TLMNScreen:
                currentScreen = new TlmnGameScreen(game);
                SendData.sendByteValue((byte)9);
                break;
            default:
                break;
        }
        // show runs before the resize, so whatever show sets up on the stage and bottom layer is
        // laid out at the current window size.
        currentScreen.show();

        // The cast ties this step to the Android graphics backend.
        AndroidGraphics config = (AndroidGraphics) Gdx.graphics;
        // The true argument recenters each viewport's camera for the new width and height.
        currentScreen.stage.getViewport().update
                (config.getWidth(), config.getHeight(), true);
        currentScreen.bottomLayer.getViewport().update
                (config.getWidth(), config.getHeight(), true);
        ready = true;
    }

    /**
     * Returns null between setState and the next startCurrentScreen.
     */
    public BaseScreen getCurrentScreen() {
        return currentScreen;
    }


}
