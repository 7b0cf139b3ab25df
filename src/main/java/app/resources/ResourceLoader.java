package app.resources;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import platform.core.GameRuntime;

import f.c.a.r.r.q;
import app.farm.MainGame;
import app.cache.DataLoader;
import app.cache.LoaderState;
import app.resources.sound.IntelligenceSounds;
import app.resources.sound.TlmnSounds;
import app.login.ScreenManager.ScreenState;

/**
 * Requests and then reads back game assets per screen state through one assetManager. Each group
 * is guarded by its holder's loaded or initialized flag, so groups already read are skipped in
 * both phases.
 */
public class ResourceLoader {

    public f.c.a.n.e_2 assetManager;
    public static ResourceLoader instance;

    /**
     * Creates the shared instance on first call; later calls return the same object. The
     * constructor is public, so a directly built ResourceLoader has its own assetManager and sees
     * none of the shared instance's requests.
     */
    public static ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * The two S calls pair LoaderState and f_2 with the loaders built here. Every .scml path below
     * is requested as LoaderState and every .p path as f_2, so these pairings must be on this
     * assetManager before queueScreen or loadScreen runs.
     */
    public ResourceLoader() {
        assetManager = new f.c.a.n.e_2();
        assetManager.S(LoaderState.class, new DataLoader(new f.c.a.n.g.n.a()));
        assetManager.S(f.c.a.r.r.f_2.class, new f.c.a.n.g.g_2(new f.c.a.n.g.n.a()));
    }

    /**
     * Requests every asset the given screen state needs, skipping any group whose holder already
     * reports loaded or initialized, so calling this again after loadScreen requests nothing
     * twice. Groups shared by all screens come first, then the screen-specific ones. Ordinal 3 and
     * any ordinal above 10 fall to default and get only the shared groups.
     */
    public void queueScreen(ScreenState screenState) {
        if (!GameAssets.getInstance().initialized) {
            assetManager.P("keyboard/image.atlas", q.class);
            assetManager.P("keyboard/image.json", Skin.class);
            assetManager.P("data/gui/gui.json", Skin.class);
            assetManager.P("dongvat/Ong/ong.pack", q.class);
            assetManager.P("dongvat/Ong/ong.scml", LoaderState.class);
            assetManager.P("effects/tuyetroi.p", f.c.a.r.r.f_2.class);
            // Set in exactly one branch and requested once after the if, so both branches must
            // assign it.
            String tutorialDataPath;
            // Standard and HD branches must list the same assets, because the rest of the game
            // reads them by role and not by path. The windmill pack and scml have no HD variant
            // and are requested under the same path in both branches.
            if (MainGame.useStandardAssets) {
                assetManager.P("data/menu/menuAtlas.pack", q.class);
                assetManager.P("data/gui/gui.atlas", q.class);
                assetManager.P("nhanVat/nhanVatChinh/player.atlas", q.class);
                assetManager.P("nhanVat/nhanVatChinh/Girl.scml", LoaderState.class);
                assetManager.P("nhanVat/nhanVatChinh/player_men.pack", q.class);
                assetManager.P("nhanVat/nhanVatChinh/Boy.scml", LoaderState.class);
                assetManager.P("data/windmill/windmill.pack", q.class);
                assetManager.P("data/windmill/windmill.scml", LoaderState.class);
                assetManager.P("data/item/items.pack", q.class);
                assetManager.P("data/guiChung/guiChung.pack", q.class);
                assetManager.P("nhanVat/muaHang/muaHang.atlas", q.class);
                assetManager.P("nhanVat/muaHang/muaHang.scml", LoaderState.class);
                assetManager.P("nhanthuong/nhanthuong.atlas", q.class);
                assetManager.P("nhanthuong/nhanthuong.scml", LoaderState.class);
                assetManager.P("data/huongdan/huongdan.pack", q.class);
                tutorialDataPath = "data/huongdan/huongdan.scml";
            } else {
                assetManager.P("data/menu/HD/menuAtlas.pack", q.class);
                assetManager.P("data/gui/HD/gui.atlas", q.class);
                assetManager.P("nhanVat/nhanVatChinh/HD/player.atlas", q.class);
                assetManager.P("nhanVat/nhanVatChinh/HD/Girl.scml", LoaderState.class);
                assetManager.P("nhanVat/nhanVatChinh/HD/player_men.pack", q.class);
                assetManager.P("nhanVat/nhanVatChinh/HD/Boy.scml", LoaderState.class);
                assetManager.P("data/windmill/windmill.pack", q.class);
                assetManager.P("data/windmill/windmill.scml", LoaderState.class);
                assetManager.P("data/item/HD/items.pack", q.class);
                assetManager.P("data/guiChung/HD/guiChung.pack", q.class);
                assetManager.P("nhanVat/muaHang/HD/muaHang.atlas", q.class);
                assetManager.P("nhanVat/muaHang/HD/muaHang.scml", LoaderState.class);
                assetManager.P("nhanthuong/HD/nhanthuong.atlas", q.class);
                assetManager.P("nhanthuong/HD/nhanthuong.scml", LoaderState.class);
                assetManager.P("data/huongdan/HD/huongdan.pack", q.class);
                tutorialDataPath = "data/huongdan/HD/huongdan.scml";
            }
            assetManager.P(tutorialDataPath, LoaderState.class);
            assetManager.P("effects/thaychau.p", f.c.a.r.r.f_2.class);
            assetManager.P("effects/grow.p", f.c.a.r.r.f_2.class);
        }
        // CommonAssets sounds are requested in every screen state while its flag is false. Only
        // case 6 of loadScreen reads them back and sets CommonAssets.loaded, so until that state
        // has been loaded this block runs again on each call.
        if (!CommonAssets.getInstance().loaded) {
            assetManager.P("sound/background.mp3", f.c.a.o.a.class);
            assetManager.P("sound/button_click.mp3", f.c.a.o.a.class);
            assetManager.P("sound/Click.mp3", f.c.a.o.a.class);
            assetManager.P("sound/chat.mp3", f.c.a.o.a.class);
            assetManager.P("sound/docthu.mp3", f.c.a.o.a.class);
            assetManager.P("sound/find_artifact_01.mp3", f.c.a.o.a.class);
            assetManager.P("sound/huycay.mp3", f.c.a.o.a.class);
            assetManager.P("sound/level_up.mp3", f.c.a.o.a.class);
            assetManager.P("sound/may1.mp3", f.c.a.o.a.class);
            assetManager.P("sound/may2.mp3", f.c.a.o.a.class);
            assetManager.P("sound/may3.mp3", f.c.a.o.a.class);
            assetManager.P("sound/messageCome.mp3", f.c.a.o.a.class);
            assetManager.P("sound/mo_item.mp3", f.c.a.o.a.class);
            assetManager.P("sound/mo_map.mp3", f.c.a.o.a.class);
            assetManager.P("sound/music_payshop.mp3", f.c.a.o.a.class);
            assetManager.P("sound/trong_cay.mp3", f.c.a.o.a.class);
            assetManager.P("sound/vang.mp3", f.c.a.o.a.class);
            assetManager.P("sound/frog.mp3", f.c.a.o.a.class);
            assetManager.P("sound/xong_nhiemvu1.mp3", f.c.a.o.a.class);
            assetManager.P("sound/kinhvo.mp3", f.c.a.o.a.class);
            assetManager.P("sound/chim anhvu.mp3", f.c.a.o.a.class);
            assetManager.P("sound/chimsau.mp3", f.c.a.o.a.class);
            assetManager.P("sound/hoami.mp3", f.c.a.o.a.class);
            assetManager.P("sound/tieng vet.mp3", f.c.a.o.a.class);
            assetManager.P("sound/vanhkhuyen.mp3", f.c.a.o.a.class);
            assetManager.P("sound/khongtuoc.mp3", f.c.a.o.a.class);
            assetManager.P("sound/TLMN/nhat.mp3", f.c.a.o.b.class);
            assetManager.P("sound/TLMN/bet.mp3", f.c.a.o.b.class);
        }

        // cases are ScreenState ordinals
        switch (screenState.ordinal()) {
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
            case 1:
                if (!FarmResources.getInstance().loaded) {
                    FarmResources.getInstance().preload(assetManager);
                }
                break;
            case 2:
                if (!ShopScreenResources.getInstance().loaded) {
                    ShopScreenResources.getInstance().queueLoad(assetManager);
                }
                if (!MachineResources.getInstance().loaded) {
                    MachineResources.getInstance().preload(assetManager);
                }
                break;
            case 4:
                if (!MiniGameResources.getInstance().loaded) {
                    MiniGameResources.getInstance().preload(assetManager);
                }
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().queueLoad(assetManager);
                }
                break;
            case 5:
                if (!MachineResources.getInstance().loaded) {
                    MachineResources.getInstance().preload(assetManager);
                }
                break;
            // Case 6 always requests the login assets. Only with HD assets (useStandardAssets
            // false) does it also request every other screen's group, so later screen changes find
            // them already loaded. With standard assets those groups wait for their own screen
            // state.
            case 6:
                if (!LoginResources.getInstance().loaded) {
                    String characterAtlasPath;
                    if (MainGame.useStandardAssets) {
                        assetManager.P("login/loadAtlas.pack", q.class);
                        assetManager.P("login/nv_login.scml", LoaderState.class);
                        characterAtlasPath = "login/loginNV.pack";
                    } else {
                        assetManager.P("login/HD/loadAtlas.pack", q.class);
                        assetManager.P("login/HD/nv_login.scml", LoaderState.class);
                        characterAtlasPath = "login/HD/loginNV.pack";
                    }
                    assetManager.P(characterAtlasPath, q.class);
                }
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
            case 7:
            case 8:
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().queueLoad(assetManager);
                }
                if (!IntelligenceSounds.getInstance().loaded) {
                    assetManager.P("sound/intelligence/answer_now1.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/sound_chiatay.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau1.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau2.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau3.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau4.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau5.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau6.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau7.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau8.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau9.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau10.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau11.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau12.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau13.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau14.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/start_cau15.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/batdauvaogame.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/da.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/db.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/dc.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/dd.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/hetgio.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/lose_a.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/lose_b.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/lose_c.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/lose_d.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/quantrong.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/tambiet.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/true_a.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/true_b.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/true_c.mp3", f.c.a.o.b.class);
                    assetManager.P("sound/intelligence/true_d.mp3", f.c.a.o.b.class);
                }
                if (!TlmnResources.getInstance().loaded) {
                    TlmnResources.getInstance().queueAssets(assetManager);
                }
                break;
            // Cases 9 and 10 share one body. The TLMN sounds here are the TlmnSounds group,
            // separate from the two TLMN sounds held by CommonAssets.
            case 9:
            case 10:
                if (!TlmnSounds.getInstance().loaded) {
                    TlmnSounds.getInstance().queueLoad(assetManager);
                }
                if (!TlmnResources.getInstance().loaded) {
                    TlmnResources.getInstance().queueAssets(assetManager);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counterpart of queueScreen. It reads back by path what queueScreen requested for the same
     * ScreenState, so each path string and the class in each cast must match the P call exactly.
     * That includes the HD prefix, spaces in file names and the a/b sound class.
     * MainGame.useStandardAssets must not change between the two calls, or the lookups ask for
     * paths that were never requested.
     */
    public void loadScreen(ScreenState screenState) {
        // cases are ScreenState ordinals
        switch (screenState.ordinal()) {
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
            case 1:
                if (!FarmResources.getInstance().loaded) {
                    FarmResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                break;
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
            case 5:
                if (!MachineResources.getInstance().loaded) {
                    MachineResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                break;
            // The two DEVLOG lines bracket the whole of case 6, including the HD branch that loads
            // every screen's group, so the gap between them covers all of that work.
            case 6:
                GameRuntime.PlatformType.log("GET RESOURCE MANAGER START", "DEVLOG");
                if (!LoginResources.getInstance().loaded) {
                    LoginResources loginResources = LoginResources.getInstance();
                    // Set in both branches and read once after the if, like characterAtlasPath in
                    // queueScreen.
                    String characterAtlasPath;
                    if (MainGame.useStandardAssets) {
                        loginResources.loadAtlas = (q) assetManager.q("login/loadAtlas.pack");
                        loginResources.loginCharacterData = (LoaderState) assetManager.q("login/nv_login.scml");
                        characterAtlasPath = "login/loginNV.pack";
                    } else {
                        loginResources.loadAtlas = (q) assetManager.q("login/HD/loadAtlas.pack");
                        loginResources.loginCharacterData = (LoaderState) assetManager.q("login/HD/nv_login.scml");
                        characterAtlasPath = "login/HD/loginNV.pack";
                    }
                    loginResources.loginCharacterAtlas = (q) assetManager.q(characterAtlasPath);
                    // These lookups read from loadAtlas, so it must be assigned first. Each region
                    // name has to exist in both the standard and the HD loadAtlas.pack.
                    loginResources.signInBackground = loginResources.loadAtlas.q("bgSignin");
                    loginResources.house = loginResources.loadAtlas.q("house");
                    loginResources.cloud1 = loginResources.loadAtlas.q("cloud1");
                    loginResources.cloud2 = loginResources.loadAtlas.q("cloud2");
                    loginResources.cloud3 = loginResources.loadAtlas.q("cloud3");
                    loginResources.flower = loginResources.loadAtlas.q("flower");
                    loginResources.signInBoard = loginResources.loadAtlas.q("signinboard");
                    loginResources.loadAtlas.q("editinfo");
                    loginResources.registerButton = loginResources.loadAtlas.q("dangki");
                    loginResources.loadAtlas.q("txt_vuongtreo");
                    loginResources.babylonText = loginResources.loadAtlas.q("txt_babylon");
                    loginResources.loginButton = loginResources.loadAtlas.q("dangnhap");
                    loginResources.playNowButton = loginResources.loadAtlas.q("btn_Play_now");
                    loginResources.backButton = loginResources.loadAtlas.q("quaylai");
                    loginResources.facebookButton = loginResources.loadAtlas.q("fbook");
                    loginResources.loadAtlas.q("button");
                    loginResources.tick = loginResources.loadAtlas.q("tick");
                    loginResources.ticked = loginResources.loadAtlas.q("ticked");
                    loginResources.fanpageButton = loginResources.loadAtlas.q("btn_fanpage");
                    loginResources.cloudUp = loginResources.loadAtlas.q("cloudUp");
                    // Set only after every field above is assigned. If a lookup throws first, the
                    // flag stays false and the next loadScreen call repeats the whole block.
                    loginResources.loaded = true;
                }
                if (!CommonAssets.getInstance().loaded) {
                    CommonAssets commonAssets = CommonAssets.getInstance();
                    commonAssets.backgroundMusic = (f.c.a.o.a) assetManager.q("sound/background.mp3");
                    commonAssets.buttonClickSound = (f.c.a.o.a) assetManager.q("sound/button_click.mp3");
                    f.c.a.o.a clickSound = (f.c.a.o.a) assetManager.q("sound/Click.mp3");
                    f.c.a.o.a chatSound = (f.c.a.o.a) assetManager.q("sound/chat.mp3");
                    f.c.a.o.a readLetterSound = (f.c.a.o.a) assetManager.q("sound/docthu.mp3");
                    commonAssets.findArtifactSound = (f.c.a.o.a) assetManager.q("sound/find_artifact_01.mp3");
                    commonAssets.removeTreeSound = (f.c.a.o.a) assetManager.q("sound/huycay.mp3");
                    commonAssets.levelUpSound = (f.c.a.o.a) assetManager.q("sound/level_up.mp3");
                    commonAssets.machineSound = (f.c.a.o.a) assetManager.q("sound/may1.mp3");
                    f.c.a.o.a machine2Sound = (f.c.a.o.a) assetManager.q("sound/may2.mp3");
                    f.c.a.o.a machine3Sound = (f.c.a.o.a) assetManager.q("sound/may3.mp3");
                    f.c.a.o.a messageSound = (f.c.a.o.a) assetManager.q("sound/messageCome.mp3");
                    f.c.a.o.a openItemSound = (f.c.a.o.a) assetManager.q("sound/mo_item.mp3");
                    commonAssets.openMapSound = (f.c.a.o.a) assetManager.q("sound/mo_map.mp3");
                    commonAssets.payShopMusic = (f.c.a.o.a) assetManager.q("sound/music_payshop.mp3");
                    commonAssets.plantTreeSound = (f.c.a.o.a) assetManager.q("sound/trong_cay.mp3");
                    commonAssets.goldSound = (f.c.a.o.a) assetManager.q("sound/vang.mp3");
                    commonAssets.frogSound = (f.c.a.o.a) assetManager.q("sound/frog.mp3");
                    f.c.a.o.a questDoneSound = (f.c.a.o.a) assetManager.q("sound/xong_nhiemvu1.mp3");
                    commonAssets.glassBreakSound = (f.c.a.o.a) assetManager.q("sound/kinhvo.mp3");
                    commonAssets.parakeetSound = (f.c.a.o.a) assetManager.q("sound/chim anhvu.mp3");
                    commonAssets.sunbirdSound = (f.c.a.o.a) assetManager.q("sound/chimsau.mp3");
                    commonAssets.nightingaleSound = (f.c.a.o.a) assetManager.q("sound/hoami.mp3");
                    commonAssets.parrotSound = (f.c.a.o.a) assetManager.q("sound/tieng vet.mp3");
                    commonAssets.whiteEyeSound = (f.c.a.o.a) assetManager.q("sound/vanhkhuyen.mp3");
                    commonAssets.peacockSound = (f.c.a.o.a) assetManager.q("sound/khongtuoc.mp3");
                    commonAssets.loaded = true;
                    commonAssets.tlmnNhatSound = (f.c.a.o.b) assetManager.q("sound/TLMN/nhat.mp3");
                    commonAssets.tlmnBetSound = (f.c.a.o.b) assetManager.q("sound/TLMN/bet.mp3");
                }
                // In every listed case GameAssets.loadResources runs in loadScreen, matching the
                // group queueScreen requests for all states. Here it follows the login and common
                // blocks.
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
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
                GameRuntime.PlatformType.log("GET RESOURCE MANAGER END", "DEVLOG");
                break;

            // Cases 7 and 8 read the same groups that queueScreen requests for them: Intelligence
            // resources and sounds plus TLMN resources.
            case 7:
            case 8:
                if (!IntelligenceResources.getInstance().loaded) {
                    IntelligenceResources.getInstance().load(assetManager);
                }
                if (!GameAssets.getInstance().initialized) {
                    GameAssets.getInstance().loadResources(assetManager);
                }
                // The fields are filled in place and loaded is set last, so a partly failed pass
                // is retried on the next call.
                if (!IntelligenceSounds.getInstance().loaded) {
                    IntelligenceSounds intelligenceSounds = IntelligenceSounds.getInstance();
                    intelligenceSounds.answerNowSound = (f.c.a.o.b) assetManager.q("sound/intelligence/answer_now1.mp3");
                    intelligenceSounds.farewellSound = (f.c.a.o.b) assetManager.q("sound/intelligence/sound_chiatay.mp3");
                    intelligenceSounds.questionStart1Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau1.mp3");
                    intelligenceSounds.questionStart2Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau2.mp3");
                    intelligenceSounds.questionStart3Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau3.mp3");
                    intelligenceSounds.questionStart4Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau4.mp3");
                    intelligenceSounds.questionStart5Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau5.mp3");
                    intelligenceSounds.questionStart6Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau6.mp3");
                    intelligenceSounds.questionStart7Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau7.mp3");
                    intelligenceSounds.questionStart8Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau8.mp3");
                    intelligenceSounds.questionStart9Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau9.mp3");
                    intelligenceSounds.questionStart10Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau10.mp3");
                    intelligenceSounds.questionStart11Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau11.mp3");
                    intelligenceSounds.questionStart12Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau12.mp3");
                    intelligenceSounds.questionStart13Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau13.mp3");
                    intelligenceSounds.questionStart14Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau14.mp3");
                    intelligenceSounds.questionStart15Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau15.mp3");
                    intelligenceSounds.questionStart15Sound = (f.c.a.o.b) assetManager.q("sound/intelligence/start_cau15.mp3");
                    intelligenceSounds.gameStartSound = (f.c.a.o.b) assetManager.q("sound/intelligence/batdauvaogame.mp3");
                    intelligenceSounds.answerASound = (f.c.a.o.b) assetManager.q("sound/intelligence/da.mp3");
                    intelligenceSounds.answerBSound = (f.c.a.o.b) assetManager.q("sound/intelligence/db.mp3");
                    intelligenceSounds.answerCSound = (f.c.a.o.b) assetManager.q("sound/intelligence/dc.mp3");
                    intelligenceSounds.answerDSound = (f.c.a.o.b) assetManager.q("sound/intelligence/dd.mp3");
                    f.c.a.o.b timeUpSound = (f.c.a.o.b) assetManager.q("sound/intelligence/hetgio.mp3");
                    intelligenceSounds.loseASound = (f.c.a.o.b) assetManager.q("sound/intelligence/lose_a.mp3");
                    intelligenceSounds.loseBSound = (f.c.a.o.b) assetManager.q("sound/intelligence/lose_b.mp3");
                    intelligenceSounds.loseCSound = (f.c.a.o.b) assetManager.q("sound/intelligence/lose_c.mp3");
                    intelligenceSounds.loseDSound = (f.c.a.o.b) assetManager.q("sound/intelligence/lose_d.mp3");
                    f.c.a.o.b importantSound = (f.c.a.o.b) assetManager.q("sound/intelligence/quantrong.mp3");
                    intelligenceSounds.goodbyeSound = (f.c.a.o.b) assetManager.q("sound/intelligence/tambiet.mp3");
                    intelligenceSounds.correctASound = (f.c.a.o.b) assetManager.q("sound/intelligence/true_a.mp3");
                    intelligenceSounds.correctBSound = (f.c.a.o.b) assetManager.q("sound/intelligence/true_b.mp3");
                    intelligenceSounds.correctCSound = (f.c.a.o.b) assetManager.q("sound/intelligence/true_c.mp3");
                    intelligenceSounds.correctDSound = (f.c.a.o.b) assetManager.q("sound/intelligence/true_d.mp3");
                    intelligenceSounds.loaded = true;
                }
                if (!TlmnResources.getInstance().loaded) {
                    TlmnResources.getInstance().load(assetManager);
                }
                break;
            // TLMN sounds are loaded last here, after GameAssets; queueScreen requests them before
            // the TLMN resources. The order of the two calls does not have to match between the
            // methods.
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
            default:
                break;
        }
    }
}
