/*
 * Loads game art, skeletal animation data, particle effects and audio in two phases through one
 * shared libGDX AssetManager. queueScreen enqueues file paths for a given ScreenState. It first
 * adds the shared game and common sets while their holders report not loaded, then the
 * screen-specific groups chosen by the state's ordinal. Once the manager has finished loading
 * those files, loadScreen takes the finished assets out with get. It either stores them in holder
 * singletons such as LoginResources, CommonAssets and IntelligenceSounds, or hands the manager to
 * each holder's own load method. Every group in both methods is guarded by its holder's loaded or
 * initialized flag, and MainGame.useStandardAssets picks plain or HD paths in both phases, so it
 * must keep one value across the pair of calls.
 */
package app.resources;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import app.farm.MainGame;
import app.cache.DataLoader;
import app.cache.LoaderState;
import app.resources.sound.IntelligenceSounds;
import app.resources.sound.TlmnSounds;
import app.login.ScreenManager.ScreenState;

public class ResourceLoader {

    /**
     * Shared by both phases. The paths queued in queueScreen are looked up again by the same
     * strings in loadScreen, and AssetManager.get throws for a path that was never queued or has
     * not finished loading.
     */
    public AssetManager assetManager;
    /**
     * Filled by getInstance on first use. Being public and non-final, any code can read or replace
     * it.
     */
    public static ResourceLoader instance;

    /**
     * Creates the shared loader on the first call and returns that same object on every later
     * call.
     */
    public static ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * Each construction makes a new AssetManager. An object made with new instead of through
     * getInstance therefore holds its own separate set of loaded assets.
     */
    public ResourceLoader() {
        assetManager = new AssetManager();
        // Every .scml path in this class is loaded as LoaderState. Without this registration the
        // manager would have no loader for that type, and those load calls would fail.
        assetManager.setLoader(LoaderState.class, new DataLoader(new InternalFileHandleResolver()));
        // Sets the loader used for ParticleEffect with the same internal-file resolver, for the .p
        // effect files queued below.
        assetManager.setLoader(ParticleEffect.class, new ParticleEffectLoader(new InternalFileHandleResolver()));
    }

    /**
     * Only enqueues paths; nothing is read from disk until the manager is updated or told to
     * finish loading, which this method does not do. Each path that loadScreen later fetches for a
     * state has to be queued here for that state, with the same class.
     */
    public void queueScreen(ScreenState screenState) {
        // GameAssets files are queued for every screen state while GameAssets reports not
        // initialized, including ordinal 3, which has no case of its own. Most branches of
        // loadScreen then consume them through GameAssets.loadResources.
        if (!GameAssets.getInstance().initialized) {
            assetManager.load("keyboard/image.atlas", TextureAtlas.class);
            assetManager.load("keyboard/image.json", Skin.class);
            assetManager.load("data/gui/gui.json", Skin.class);
            assetManager.load("dongvat/Ong/ong.pack", TextureAtlas.class);
            assetManager.load("dongvat/Ong/ong.scml", LoaderState.class);
            assetManager.load("effects/tuyetroi.p", ParticleEffect.class);
            // Chosen inside the branch and queued once after it, so both branches share a single
            // load call.
            String tutorialDataPath;
            // True selects the plain paths. False selects the same files under an HD folder, e.g.
            // data/menu/menuAtlas.pack becomes data/menu/HD/menuAtlas.pack.
            if (MainGame.useStandardAssets) {
                assetManager.load("data/menu/menuAtlas.pack", TextureAtlas.class);
                assetManager.load("data/gui/gui.atlas", TextureAtlas.class);
                assetManager.load("nhanVat/nhanVatChinh/player.atlas", TextureAtlas.class);
                assetManager.load("nhanVat/nhanVatChinh/Girl.scml", LoaderState.class);
                assetManager.load("nhanVat/nhanVatChinh/player_men.pack", TextureAtlas.class);
                assetManager.load("nhanVat/nhanVatChinh/Boy.scml", LoaderState.class);
                // The windmill atlas and its .scml use the same path in both branches. They are
                // the only branch entries that do.
                assetManager.load("data/windmill/windmill.pack", TextureAtlas.class);
                assetManager.load("data/windmill/windmill.scml", LoaderState.class);
                assetManager.load("data/item/items.pack", TextureAtlas.class);
                assetManager.load("data/guiChung/guiChung.pack", TextureAtlas.class);
                assetManager.load("nhanVat/muaHang/muaHang.atlas", TextureAtlas.class);
                assetManager.load("nhanVat/muaHang/muaHang.scml", LoaderState.class);
                assetManager.load("nhanthuong/nhanthuong.atlas", TextureAtlas.class);
                assetManager.load("nhanthuong/nhanthuong.scml", LoaderState.class);
                assetManager.load("data/huongdan/huongdan.pack", TextureAtlas.class);
                tutorialDataPath = "data/huongdan/huongdan.scml";
            } else {
                assetManager.load("data/menu/HD/menuAtlas.pack", TextureAtlas.class);
                assetManager.load("data/gui/HD/gui.atlas", TextureAtlas.class);
                assetManager.load("nhanVat/nhanVatChinh/HD/player.atlas", TextureAtlas.class);
                assetManager.load("nhanVat/nhanVatChinh/HD/Girl.scml", LoaderState.class);
                assetManager.load("nhanVat/nhanVatChinh/HD/player_men.pack", TextureAtlas.class);
                assetManager.load("nhanVat/nhanVatChinh/HD/Boy.scml", LoaderState.class);
                assetManager.load("data/windmill/windmill.pack", TextureAtlas.class);
                assetManager.load("data/windmill/windmill.scml", LoaderState.class);
                assetManager.load("data/item/HD/items.pack", TextureAtlas.class);
                assetManager.load("data/guiChung/HD/guiChung.pack", TextureAtlas.class);
                assetManager.load("nhanVat/muaHang/HD/muaHang.atlas", TextureAtlas.class);
                assetManager.load("nhanVat/muaHang/HD/muaHang.scml", LoaderState.class);
                assetManager.load("nhanthuong/HD/nhanthuong.atlas", TextureAtlas.class);
                assetManager.load("nhanthuong/HD/nhanthuong.scml", LoaderState.class);
                assetManager.load("data/huongdan/HD/huongdan.pack", TextureAtlas.class);
                tutorialDataPath = "data/huongdan/HD/huongdan.scml";
            }
            // The second load for this group uses the chosen tutorial .scml path, and it goes
            // through the DataLoader registered in the constructor.
            assetManager.load(tutorialDataPath, LoaderState.class);
            assetManager.load("effects/thaychau.p", ParticleEffect.class);
            assetManager.load("effects/grow.p", ParticleEffect.class);
        }
        // Common sounds are queued whenever CommonAssets reports not loaded, whatever the screen.
        // In this class they are only taken out in the ordinal 6 branch of loadScreen, the only
        // place here that sets CommonAssets.loaded.
        if (!CommonAssets.getInstance().loaded) {
            // These entries are queued as Music, so loadScreen must cast them to Music. The two
            // TLMN files at the end of this group are queued as Sound instead.
            assetManager.load("sound/background.mp3", Music.class);
            assetManager.load("sound/button_click.mp3", Music.class);
            assetManager.load("sound/Click.mp3", Music.class);
            assetManager.load("sound/chat.mp3", Music.class);
            assetManager.load("sound/docthu.mp3", Music.class);
            assetManager.load("sound/find_artifact_01.mp3", Music.class);
            assetManager.load("sound/huycay.mp3", Music.class);
            assetManager.load("sound/level_up.mp3", Music.class);
            assetManager.load("sound/may1.mp3", Music.class);
            assetManager.load("sound/may2.mp3", Music.class);
            assetManager.load("sound/may3.mp3", Music.class);
            assetManager.load("sound/messageCome.mp3", Music.class);
            assetManager.load("sound/mo_item.mp3", Music.class);
            assetManager.load("sound/mo_map.mp3", Music.class);
            assetManager.load("sound/music_payshop.mp3", Music.class);
            assetManager.load("sound/trong_cay.mp3", Music.class);
            assetManager.load("sound/vang.mp3", Music.class);
            assetManager.load("sound/frog.mp3", Music.class);
            assetManager.load("sound/xong_nhiemvu1.mp3", Music.class);
            assetManager.load("sound/kinhvo.mp3", Music.class);
            // The path string is the lookup key, so names with spaces like this one must be
            // repeated character for character in loadScreen.
            assetManager.load("sound/chim anhvu.mp3", Music.class);
            assetManager.load("sound/chimsau.mp3", Music.class);
            assetManager.load("sound/hoami.mp3", Music.class);
            assetManager.load("sound/tieng vet.mp3", Music.class);
            assetManager.load("sound/vanhkhuyen.mp3", Music.class);
            assetManager.load("sound/khongtuoc.mp3", Music.class);
            assetManager.load("sound/TLMN/nhat.mp3", Sound.class);
            assetManager.load("sound/TLMN/bet.mp3", Sound.class);
        }

        // cases are ScreenState ordinals
        switch (screenState.ordinal()) {
            // Branches follow the declaration order of ScreenState. Inserting or reordering
            // constants there moves screens to different branches here and in loadScreen. This
            // branch queues land selection, mini-game and intelligence groups, while loadScreen's
            // matching branch takes out land selection and mini-game plus GameAssets.
            case 0:
                if (!SelectLandResources.getInstance().loaded) {
                    SelectLandResources.getInstance().queueLoad(assetManager);
                }
                if (!MiniGameResources.getInstance().loaded) {
                    MiniGameResources.getInstance().preload(assetManager);
                }
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().queueLoad(assetManager);
                }
                break;
            // Only the farm group is added beyond the shared sets.
            case 1:
                if (!FarmResources.getInstance().loaded) {
                    FarmResources.getInstance().preload(assetManager);
                }
                break;
            // Shop and machine groups are queued together, and loadScreen's ordinal 2 branch
            // fetches the same pair.
            case 2:
                if (!ShopScreenResources.getInstance().loaded) {
                    ShopScreenResources.getInstance().queueLoad(assetManager);
                }
                if (!MachineResources.getInstance().loaded) {
                    MachineResources.getInstance().preload(assetManager);
                }
                break;
            // Mini-game and intelligence groups, without the land selection group that ordinal 0
            // also queues.
            case 4:
                if (!MiniGameResources.getInstance().loaded) {
                    MiniGameResources.getInstance().preload(assetManager);
                }
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().queueLoad(assetManager);
                }
                break;
            // Machine group only. It is skipped if ordinal 2 or the HD login branch already loaded
            // it.
            case 5:
                if (!MachineResources.getInstance().loaded) {
                    MachineResources.getInstance().preload(assetManager);
                }
                break;
            // Login art is queued only while LoginResources reports not loaded. loadScreen reads
            // these three paths back using the same useStandardAssets choice.
            case 6:
                if (!LoginResources.getInstance().loaded) {
                    // Picked in the branch so a single load call after it covers both the plain
                    // and HD character atlas.
                    String characterAtlasPath;
                    if (MainGame.useStandardAssets) {
                        assetManager.load("login/loadAtlas.pack", TextureAtlas.class);
                        assetManager.load("login/nv_login.scml", LoaderState.class);
                        characterAtlasPath = "login/loginNV.pack";
                    } else {
                        assetManager.load("login/HD/loadAtlas.pack", TextureAtlas.class);
                        assetManager.load("login/HD/nv_login.scml", LoaderState.class);
                        characterAtlasPath = "login/HD/loginNV.pack";
                    }
                    assetManager.load(characterAtlasPath, TextureAtlas.class);
                }
                // With HD assets, meaning useStandardAssets is false, the login state also queues
                // every other screen group up front. Later screens then find their holders loaded
                // and skip them. With standard assets those groups wait for their own screen's
                // branch.
                if (!MainGame.useStandardAssets) {
                    if (!FarmResources.getInstance().loaded) {
                        FarmResources.getInstance().preload(assetManager);
                    }
                    if (!SelectLandResources.getInstance().loaded) {
                        SelectLandResources.getInstance().queueLoad(assetManager);
                    }
                    if (!ShopScreenResources.getInstance().loaded) {
                        ShopScreenResources.getInstance().queueLoad(assetManager);
                    }
                    if (!MiniGameResources.getInstance().loaded) {
                        MiniGameResources.getInstance().preload(assetManager);
                    }
                    if (!MachineResources.getInstance().loaded) {
                        MachineResources.getInstance().preload(assetManager);
                    }
                    if (!IntelligenceResources.getInstance().loaded) {
                        IntelligenceResources.getInstance().queueLoad(assetManager);
                    }
                    if (!TlmnResources.getInstance().loaded) {
                        TlmnResources.getInstance().queueAssets(assetManager);
                    }
                    if (!TlmnSounds.getInstance().loaded) {
                        TlmnSounds.getInstance().queueLoad(assetManager);
                    }
                }
                break;
            // Ordinals 7 and 8 share one branch, so both queue identical sets.
            case 7:
            case 8:
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().queueLoad(assetManager);
                }
                // Intelligence sounds are queued directly here as Sound rather than through their
                // holder. The ordinal 7 and 8 branch of loadScreen reads each of these paths back
                // and casts it to Sound.
                if (!IntelligenceSounds.getInstance().loaded) {
                    assetManager.load("sound/intelligence/answer_now1.mp3", Sound.class);
                    assetManager.load("sound/intelligence/sound_chiatay.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau1.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau2.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau3.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau4.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau5.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau6.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau7.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau8.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau9.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau10.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau11.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau12.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau13.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau14.mp3", Sound.class);
                    assetManager.load("sound/intelligence/start_cau15.mp3", Sound.class);
                    assetManager.load("sound/intelligence/batdauvaogame.mp3", Sound.class);
                    assetManager.load("sound/intelligence/da.mp3", Sound.class);
                    assetManager.load("sound/intelligence/db.mp3", Sound.class);
                    assetManager.load("sound/intelligence/dc.mp3", Sound.class);
                    assetManager.load("sound/intelligence/dd.mp3", Sound.class);
                    assetManager.load("sound/intelligence/hetgio.mp3", Sound.class);
                    assetManager.load("sound/intelligence/lose_a.mp3", Sound.class);
                    assetManager.load("sound/intelligence/lose_b.mp3", Sound.class);
                    assetManager.load("sound/intelligence/lose_c.mp3", Sound.class);
                    assetManager.load("sound/intelligence/lose_d.mp3", Sound.class);
                    assetManager.load("sound/intelligence/quantrong.mp3", Sound.class);
                    assetManager.load("sound/intelligence/tambiet.mp3", Sound.class);
                    assetManager.load("sound/intelligence/true_a.mp3", Sound.class);
                    assetManager.load("sound/intelligence/true_b.mp3", Sound.class);
                    assetManager.load("sound/intelligence/true_c.mp3", Sound.class);
                    assetManager.load("sound/intelligence/true_d.mp3", Sound.class);
                }
                // TLMN art is queued for the intelligence states as well, and loadScreen's
                // matching branch loads it too.
                if (!TlmnResources.getInstance().loaded) {
                    TlmnResources.getInstance().queueAssets(assetManager);
                }
                break;
            // Ordinals 9 and 10 share this branch. It queues the TLMN sounds and art through their
            // holders' own queue methods.
            case 9:
            case 10:
                if (!TlmnSounds.getInstance().loaded) {
                    TlmnSounds.getInstance().queueLoad(assetManager);
                }
                if (!TlmnResources.getInstance().loaded) {
                    TlmnResources.getInstance().queueAssets(assetManager);
                }
                break;
            // Ordinal 3 and any ordinal above 10 reach here and queue nothing beyond the shared
            // sets added above.
            default:
                break;
        }
    }

    /**
     * Must run only after the manager has finished loading what queueScreen queued for the same
     * state, because AssetManager.get throws for a path that is not yet loaded. Except for the
     * default, each branch also calls GameAssets.loadResources while GameAssets reports not
     * initialized.
     */
    public void loadScreen(ScreenState screenState) {
        // cases are ScreenState ordinals
        switch (screenState.ordinal()) {
            // Takes out land selection, game and mini-game assets. The intelligence group queued
            // for this state stays in the manager until a branch that loads it runs.
            case 0:
                if (!SelectLandResources.getInstance().loaded) {
                    SelectLandResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                if (!MiniGameResources.getInstance().loaded) {
                    MiniGameResources.getInstance().load(assetManager);
                }
                break;
            // Farm holder first, then GameAssets, both guarded so a second visit does no work.
            case 1:
                if (!FarmResources.getInstance().loaded) {
                    FarmResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                break;
            // Shop and machine holders read their groups from the manager before GameAssets is
            // initialized.
            case 2:
                if (!ShopScreenResources.getInstance().loaded) {
                    ShopScreenResources.getInstance().load(assetManager);
                }
                if (!MachineResources.getInstance().loaded) {
                    MachineResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                break;
            // Mini-game, GameAssets and intelligence, matching what queueScreen's ordinal 4 branch
            // queued.
            case 4:
                if (!MiniGameResources.getInstance().loaded) {
                    MiniGameResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().load(assetManager);
                }
                break;
            // Only the machine holder and GameAssets.
            case 5:
                if (!MachineResources.getInstance().loaded) {
                    MachineResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                break;
            case 6:
                // Start and end log lines bracket all retrieval done for the login state.
                Gdx.app.log("GET RESOURCE MANAGER START", "DEVLOG");
                // Reads the three login files using the same useStandardAssets choice queueScreen
                // made. If the flag changed in between, get is asked for paths that were never
                // queued and throws.
                if (!LoginResources.getInstance().loaded) {
                    LoginResources loginResources = LoginResources.getInstance();
                    String characterAtlasPath;
                    if (MainGame.useStandardAssets) {
                        loginResources.loadAtlas = (TextureAtlas) assetManager.get("login/loadAtlas.pack");
                        loginResources.loginCharacterData = (LoaderState) assetManager.get("login/nv_login.scml");
                        characterAtlasPath = "login/loginNV.pack";
                    } else {
                        loginResources.loadAtlas = (TextureAtlas) assetManager.get("login/HD/loadAtlas.pack");
                        loginResources.loginCharacterData = (LoaderState) assetManager.get("login/HD/nv_login.scml");
                        characterAtlasPath = "login/HD/loginNV.pack";
                    }
                    // One get covers both variants because the path was chosen in the branch
                    // above.
                    loginResources.loginPack = (TextureAtlas) assetManager.get(characterAtlasPath);
                    // Regions are looked up by name in the login atlas. findRegion returns null
                    // for a name the atlas lacks, so a renamed region leaves the matching field
                    // null rather than failing here.
                    loginResources.backgroundTexture = loginResources.loadAtlas.findRegion("bgSignin");
                    loginResources.logoTexture = loginResources.loadAtlas.findRegion("house");
                    loginResources.leftCloudTexture = loginResources.loadAtlas.findRegion("cloud1");
                    loginResources.bottomCloudTexture = loginResources.loadAtlas.findRegion("cloud2");
                    loginResources.rightCloudTexture = loginResources.loadAtlas.findRegion("cloud3");
                    loginResources.flower = loginResources.loadAtlas.findRegion("flower");
                    loginResources.signInBoard = loginResources.loadAtlas.findRegion("signinboard");
                    loginResources.loadAtlas.findRegion("editinfo");
                    loginResources.buttonTexture = loginResources.loadAtlas.findRegion("dangki");
                    loginResources.loadAtlas.findRegion("txt_vuongtreo");
                    loginResources.titleTexture = loginResources.loadAtlas.findRegion("txt_babylon");
                    loginResources.loginTexture = loginResources.loadAtlas.findRegion("dangnhap");
                    loginResources.guestLoginTexture = loginResources.loadAtlas.findRegion("btn_Play_now");
                    loginResources.returnTexture = loginResources.loadAtlas.findRegion("quaylai");
                    loginResources.deviceLoginTexture = loginResources.loadAtlas.findRegion("fbook");
                    loginResources.loadAtlas.findRegion("button");
                    loginResources.tick = loginResources.loadAtlas.findRegion("tick");
                    loginResources.ticked = loginResources.loadAtlas.findRegion("ticked");
                    loginResources.supportTexture = loginResources.loadAtlas.findRegion("btn_fanpage");
                    loginResources.sideTexture = loginResources.loadAtlas.findRegion("cloudUp");
                    // Set only after every field above is assigned. If any get above throws, the
                    // flag stays false and the next call retries the whole group.
                    loginResources.loaded = true;
                }
                // Retrieval for the common sounds queued for every state happens only in this
                // branch.
                if (!CommonAssets.getInstance().loaded) {
                    CommonAssets commonAssets = CommonAssets.getInstance();
                    // Each cast must match the class the path was queued with. These were queued
                    // as Music, so casting one to Sound would throw ClassCastException.
                    commonAssets.backgroundMusic = (Music) assetManager.get("sound/background.mp3");
                    commonAssets.buttonClickSound = (Music) assetManager.get("sound/button_click.mp3");
                    Music clickSound = (Music) assetManager.get("sound/Click.mp3");
                    Music chatSound = (Music) assetManager.get("sound/chat.mp3");
                    Music readLetterSound = (Music) assetManager.get("sound/docthu.mp3");
                    commonAssets.findArtifactSound = (Music) assetManager.get("sound/find_artifact_01.mp3");
                    commonAssets.removeTreeSound = (Music) assetManager.get("sound/huycay.mp3");
                    commonAssets.levelUpSound = (Music) assetManager.get("sound/level_up.mp3");
                    commonAssets.machineSound = (Music) assetManager.get("sound/may1.mp3");
                    Music machine2Sound = (Music) assetManager.get("sound/may2.mp3");
                    Music machine3Sound = (Music) assetManager.get("sound/may3.mp3");
                    Music messageSound = (Music) assetManager.get("sound/messageCome.mp3");
                    Music openItemSound = (Music) assetManager.get("sound/mo_item.mp3");
                    commonAssets.openMapSound = (Music) assetManager.get("sound/mo_map.mp3");
                    commonAssets.payShopMusic = (Music) assetManager.get("sound/music_payshop.mp3");
                    commonAssets.plantTreeSound = (Music) assetManager.get("sound/trong_cay.mp3");
                    commonAssets.goldSound = (Music) assetManager.get("sound/vang.mp3");
                    commonAssets.frogSound = (Music) assetManager.get("sound/frog.mp3");
                    Music questDoneSound = (Music) assetManager.get("sound/xong_nhiemvu1.mp3");
                    commonAssets.glassBreakSound = (Music) assetManager.get("sound/kinhvo.mp3");
                    commonAssets.parakeetSound = (Music) assetManager.get("sound/chim anhvu.mp3");
                    commonAssets.sunbirdSound = (Music) assetManager.get("sound/chimsau.mp3");
                    commonAssets.nightingaleSound = (Music) assetManager.get("sound/hoami.mp3");
                    commonAssets.parrotSound = (Music) assetManager.get("sound/tieng vet.mp3");
                    commonAssets.whiteEyeSound = (Music) assetManager.get("sound/vanhkhuyen.mp3");
                    commonAssets.peacockSound = (Music) assetManager.get("sound/khongtuoc.mp3");
                    commonAssets.loaded = true;
                    // Queued as Sound in queueScreen, unlike the Music entries above, so the cast
                    // here is to Sound.
                    commonAssets.tlmnNhatSound = (Sound) assetManager.get("sound/TLMN/nhat.mp3");
                    commonAssets.tlmnBetSound = (Sound) assetManager.get("sound/TLMN/bet.mp3");
                }
                // Consumes the GameAssets files queued for every state, including keyboard skins,
                // GUI atlases and particle effects.
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                // Matches the HD-only bulk queue in queueScreen's login branch. Every screen group
                // is taken out now, so the flags make those screens' own branches skip them later.
                if (!MainGame.useStandardAssets) {
                    if (!FarmResources.getInstance().loaded) {
                        FarmResources.getInstance().load(assetManager);
                    }
                    if (!SelectLandResources.getInstance().loaded) {
                        SelectLandResources.getInstance().load(assetManager);
                    }
                    if (!ShopScreenResources.getInstance().loaded) {
                        ShopScreenResources.getInstance().load(assetManager);
                    }
                    if (!MachineResources.getInstance().loaded) {
                        MachineResources.getInstance().load(assetManager);
                    }
                    if (!MiniGameResources.getInstance().loaded) {
                        MiniGameResources.getInstance().load(assetManager);
                    }
                    if (!IntelligenceResources.getInstance().loaded) {
                        IntelligenceResources.getInstance().load(assetManager);
                    }
                    if (!TlmnResources.getInstance().loaded) {
                        TlmnResources.getInstance().load(assetManager);
                    }
                    if (!TlmnSounds.getInstance().loaded) {
                        TlmnSounds.getInstance().load(assetManager);
                    }
                }
                // Reached after all retrieval for the login state has finished without an
                // exception.
                Gdx.app.log("GET RESOURCE MANAGER END", "DEVLOG");
                break;

            // Ordinals 7 and 8 share one branch, matching queueScreen.
            case 7:
            case 8:
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                if (!IntelligenceSounds.getInstance().loaded) {
                    // Each field is filled from a path queued under the same name in queueScreen,
                    // all cast to Sound. The flag is set last, so an exception from get leaves it
                    // false.
                    IntelligenceSounds intelligenceSounds = IntelligenceSounds.getInstance();
                    intelligenceSounds.timeWarningSound = (Sound) assetManager.get("sound/intelligence/answer_now1.mp3");
                    intelligenceSounds.roomMusic = (Sound) assetManager.get("sound/intelligence/sound_chiatay.mp3");
                    intelligenceSounds.questionStart1Sound = (Sound) assetManager.get("sound/intelligence/start_cau1.mp3");
                    intelligenceSounds.questionStart2Sound = (Sound) assetManager.get("sound/intelligence/start_cau2.mp3");
                    intelligenceSounds.questionStart3Sound = (Sound) assetManager.get("sound/intelligence/start_cau3.mp3");
                    intelligenceSounds.questionStart4Sound = (Sound) assetManager.get("sound/intelligence/start_cau4.mp3");
                    intelligenceSounds.questionStart5Sound = (Sound) assetManager.get("sound/intelligence/start_cau5.mp3");
                    intelligenceSounds.questionStart6Sound = (Sound) assetManager.get("sound/intelligence/start_cau6.mp3");
                    intelligenceSounds.questionStart7Sound = (Sound) assetManager.get("sound/intelligence/start_cau7.mp3");
                    intelligenceSounds.questionStart8Sound = (Sound) assetManager.get("sound/intelligence/start_cau8.mp3");
                    intelligenceSounds.questionStart9Sound = (Sound) assetManager.get("sound/intelligence/start_cau9.mp3");
                    intelligenceSounds.questionStart10Sound = (Sound) assetManager.get("sound/intelligence/start_cau10.mp3");
                    intelligenceSounds.questionStart11Sound = (Sound) assetManager.get("sound/intelligence/start_cau11.mp3");
                    intelligenceSounds.questionStart12Sound = (Sound) assetManager.get("sound/intelligence/start_cau12.mp3");
                    intelligenceSounds.questionStart13Sound = (Sound) assetManager.get("sound/intelligence/start_cau13.mp3");
                    intelligenceSounds.questionStart14Sound = (Sound) assetManager.get("sound/intelligence/start_cau14.mp3");
                    intelligenceSounds.questionStart15Sound = (Sound) assetManager.get("sound/intelligence/start_cau15.mp3");
                    intelligenceSounds.questionStart15Sound = (Sound) assetManager.get("sound/intelligence/start_cau15.mp3");
                    intelligenceSounds.backgroundMusic = (Sound) assetManager.get("sound/intelligence/batdauvaogame.mp3");
                    intelligenceSounds.answerASound = (Sound) assetManager.get("sound/intelligence/da.mp3");
                    intelligenceSounds.answerBSound = (Sound) assetManager.get("sound/intelligence/db.mp3");
                    intelligenceSounds.answerCSound = (Sound) assetManager.get("sound/intelligence/dc.mp3");
                    intelligenceSounds.answerDSound = (Sound) assetManager.get("sound/intelligence/dd.mp3");
                    Sound timeUpSound = (Sound) assetManager.get("sound/intelligence/hetgio.mp3");
                    intelligenceSounds.loseASound = (Sound) assetManager.get("sound/intelligence/lose_a.mp3");
                    intelligenceSounds.loseBSound = (Sound) assetManager.get("sound/intelligence/lose_b.mp3");
                    intelligenceSounds.loseCSound = (Sound) assetManager.get("sound/intelligence/lose_c.mp3");
                    intelligenceSounds.loseDSound = (Sound) assetManager.get("sound/intelligence/lose_d.mp3");
                    Sound importantSound = (Sound) assetManager.get("sound/intelligence/quantrong.mp3");
                    intelligenceSounds.goodbyeSound = (Sound) assetManager.get("sound/intelligence/tambiet.mp3");
                    intelligenceSounds.correctASound = (Sound) assetManager.get("sound/intelligence/true_a.mp3");
                    intelligenceSounds.correctBSound = (Sound) assetManager.get("sound/intelligence/true_b.mp3");
                    intelligenceSounds.correctCSound = (Sound) assetManager.get("sound/intelligence/true_c.mp3");
                    intelligenceSounds.correctDSound = (Sound) assetManager.get("sound/intelligence/true_d.mp3");
                    intelligenceSounds.loaded = true;
                }
                // Consumes the TLMN art that queueScreen also queues for the intelligence states.
                if (!TlmnResources.getInstance().loaded) {
                    TlmnResources.getInstance().load(assetManager);
                }
                break;
            // Ordinals 9 and 10 fetch TLMN art, GameAssets and TLMN sounds, in that order.
            case 9:
            case 10:
                if (!TlmnResources.getInstance().loaded) {
                    TlmnResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                if (!TlmnSounds.getInstance().loaded) {
                    TlmnSounds.getInstance().load(assetManager);
                }
                break;
            // Ordinal 3 and any ordinal without a case take nothing out, so shared assets queued
            // for them stay unclaimed in the manager.
            default:
                break;
        }
    }
}
