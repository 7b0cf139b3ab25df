package app.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.MyTextFieldTextArea;

import app.cache.LoaderState;
import app.farm.MainGame;
import app.ui.layout.LayoutHelper;

import d.u.y;

import f.c.a.r.r.q;
import f.c.a.r.r.r;
import f.c.a.w.a.k.o;
import f.c.a.x.x;

/**
 * Holds every asset the game draws as a public field, shared through getInstance(). Fields stay
 * null until loadResources has run. initialized tells callers whether that run finished.
 */
public class GameAssets {
    /**
     * Public and static, so any caller can read or replace it. getInstance() returns whatever
     * object is stored here.
     */
    public static GameAssets instance;

    public q keyboardAtlas;
    public f.c.a.r.r.f_2 snowEffect;
    public q menuPack;
    public q guiPack;
    public LoaderState boyScml;
    public q playerMenPack;
    public LoaderState girlScml;
    public q playerAtlas;
    public r[] aoAnims;
    public r[] tetGsAnims;
    public r[] shoeAnims;
    public r[] kinhNamAnims;
    public r[] matAnims;
    public r[] quanAnimsPlayer;
    public r[] tocAnimsPlayer;
    public r[] aoAnimsWindmill;
    public r[] tetAnims;
    public r[] shoeAnimsAlt;
    public r[] matAnimsAlt;
    public r[] quanAnimsWindmill;
    public r[] tocAnimsWindmill;
    public r horizontalMenuBar;
    public r warehouseMenu;
    public r achievementsMenu;
    public r supportMenu;
    public r settingsMenu;
    public r inviteFriendButton;
    public r inviteFriendAltButton;
    public r invitedButton;
    public r giftMenu;
    public r shopMenu;
    public r menuButton;
    public r cloudImage;
    public r startButton1;
    public r startButton2;
    public r achievementButton;
    public LoaderState windmillScml;
    public q windmillPack;
    public r callButton;
    public r backButton;
    public r selectServerButton;
    public r transparentButton;
    public r closeButton;
    public r inviteBg;
    public r upMachineButton;
    public r[] huIcons;
    public r focusRing;
    public Skin keyboardSkin;
    public LoaderState shopScml;
    public q shopAtlas;
    public LoaderState rewardScml;
    public q rewardAtlas;
    public r tangmayItem;
    public r topCloud;
    public r[] chauImages;
    public r[] chauDatImages;
    public r[] potOptions;
    public r[] insects;
    public r[][] machineLevels;
    public r[] gardenPlots;
    public r seedlingIcon;
    public r[] fertilizerImages;
    public r[] tpImages;
    public r vetIcon;
    public r[] treeImages;
    public r[] wormImages;
    public r[] warehouseBirds;
    public r[] decoImages;
    public r goldPile;
    public f.c.a.r.l[] avatarTextures;
    public r[] racketImages;
    public r editInfoBg;
    public r focusBg;
    public TextButton.TextButtonStyle defaultButtonStyle;
    public TextButton.TextButtonStyle popupButtonStyle;
    public TextButton.TextButtonStyle specialButtonStyle;
    public TextButton.TextButtonStyle keyboardButtonStyleAlt;
    public TextButton.TextButtonStyle spaceButtonStyle;
    public MyTextField.TextFieldStyle editTextStyle;
    public r starBg;
    public r textFieldBg;
    public r focusRegion;
    public MyTextField.TextFieldStyle focusTextFieldStyle;
    public TextField.TextFieldStyle textFieldStyle;
    public Skin guiSkin;
    public LoaderState beeScml;
    public q beePack;
    public r cloudEffect;
    public q guiAtlas;
    public LoaderState tutorialScml;
    public q tutorialPack;
    public r tutorialHand;
    public r nextButtonRg;
    public r prevButtonRg;
    public r dialogBlackBg;
    public r nextRv;
    public r prevRv;
    public f.c.a.r.r.e_2 expBgTexture;
    public r expDiamondIcon;
    public r expGoldIcon;
    public r expBg;
    public r totalBg;
    public f.c.a.r.r.e_2 totalBgTexture;
    public f.c.a.r.r.e_2 loadedTexture;
    public r threeStarIcon;
    public r privateButton;
    public r friendsButton;
    public r friendsDisabledButton;
    public r worldDisabledButton1;
    public r worldDisabledButton;
    public r personalButton2;
    public r personalButton1;
    public r starIcon1;
    public r starIcon2;
    public r shareButton;
    public r screenShot;
    public r sparrowIcon;
    public r repairButton;
    public r repairOnButtonAlt;
    public r upgradeGoldButton;
    public r upgradeDiamondButton;
    public r machineArrow;
    public r cloudButtonAlt;
    public r fertilizerButton;
    public r storeFullInfo;
    public r[] inAppItems;
    public r rewardBg;
    public r seedlingSuccessBg;
    public r seedlingFailBg;
    public r[] upLevelIcons;
    public r[] openMachineIcons;
    public r[] cloudIcons;
    public r[] upPotIcons;
    public r[] vpRoiIcons;
    public r[] networkStrengthIcons;
    public r shortcutBg;
    public r openButton;
    public r closedButton;
    public r gameButton;
    public r farmButton;
    public r machineButton;
    public r shopButton;
    public r achievementIcon;
    public r achievementGiftBg;
    public r achievementBg;
    public r achievementClaimButton;
    public r achievementLevelIcon;
    public r levelGoldIcon;
    public r levelSilverIcon;
    public r levelCopperIcon;
    public r birdBg;
    public r machineBg;
    public r startOrderBg;
    public r likeFacebookAlt;
    public r fiveStarVoteIcon;
    public r starIconAlt;
    public r fbRotateIcon;
    public r repairOnButton;
    public r cloudButton;
    public r necklaceIcon;
    public f.c.a.r.r.e_2 chatFriendBgTexture;
    public f.c.a.r.r.e_2 expLoadedTexture;
    public f.c.a.r.r.e_2 chatLeftTexture;
    public f.c.a.r.r.e_2 chatRightTexture;
    public r formBg;
    public r warehouseBg;
    public r clockBg;
    public f.c.a.r.r.e_2 loadedTexture1;
    public r liemIcon;
    public r ribbon1;
    public r ribbon2;
    public r[] frogAnims;
    public r[] frogJumpAnims;
    public r[] frogSitAnims;
    public r[] butterflyAnims;
    public r lamp1;
    public r lamp2;
    public r levelBg;
    public r upLevelBg;
    public r upLevelBg2;
    public r storageFrame;
    public r shopButton1;
    public r shopButton2;
    public r settingsBg;
    public r musicIcon;
    public r forestIcon;
    public r volumeIcon;
    public r switchOn;
    public r switchOff;
    public r knob;
    public r eventRewardBg;
    public r eventBg1;
    public r eventClaimGrayButton;
    public r eventClaimGreenButton;
    public r eventGrayButton;
    public r eventGreenButton;
    public r eventItemBg;
    public r eventHangingFrame;
    public r oneKGoldIcon;
    public r rewardExp;
    public r scoreIcon;
    public r titleBanner;
    public r testButton;
    public r ghButton;
    public r giftButton;
    public r warehouseButton;
    public r eventButton;
    public r homeButton;
    public r requestButton;
    public r shopCrate;
    public f.c.a.r.r.e_2 sentInviteTexture;
    public r findFriendBg;
    public r findFriendTail;
    public r[] panelImages;
    public r cloudInfoDecor;
    public r moneyLabelBg;
    public r loadBg1;
    public f.c.a.r.r.e_2 loaded1Texture;
    public r potInfoFrame;
    public r potInfoRow;
    public r potInfoPanelLarge;
    public r potInfoPanelSmall;
    public r potInfoLoadBg;
    public r itemRequireBg;
    public r plusIcon;
    public f.c.a.r.r.e_2 potInfoLoadedTexture;
    public r sellNextButton;
    public r sellNextDisabled;
    public r sellPrevButton;
    public r sellPrevDisabled;
    public r sellTia;
    public r buyGhButton;
    public r potInfoClock;
    public r depositButton;
    public r marketClock;
    public r marketIndex;
    public r marketItem;
    public r marketShadow;
    public r marketTime;
    public r chatBg;
    public r starIcon;
    public r friendButton1;
    public r friendButton2;
    public r chatRoom1Button;
    public r chatRoom2Button;
    public r adminChatButton1;
    public r adminChatButton2;
    public r chatIcon;
    public r chatItem;
    public r chatFieldBg1;
    public r giftText;
    public r expIcon;
    public r chatFriendDivider;
    public r onlineIcon;
    public r offlineIcon;
    public r letterOpenIcon;
    public r likeFacebook;
    public r greenButton;
    public r quickChatIcon;
    public r triangle;
    public r warehouseCrop;
    public r warehouseItems;
    public r warehouseGoods;
    public r warehouseCrop2;
    public r warehouseItems2;
    public r warehouseGoods2;
    public r warehouseEvent;
    public r warehouseEvent2;
    public r warehouseShirt;
    public r warehouseShirt2;
    public r messageBg;
    public r messageButton1;
    public r messageButton2;
    public r letterCloseButton;
    public r letterOpenButton;
    public r deleteButton;
    public r messageLabel;
    public r[] newImages;
    public r[] questButtonsAlt;
    public r[] effectImages;
    public r expIconAlt;
    public r thiefIcon;
    public r friendIcon1;
    public r shopBg;
    public r shopMoneyBg;
    public r myShopNum;
    public r moneyIcon;
    public r[] orderBgArray;
    public r orderGhButton;
    public r orderGh2Button;
    public r orderGh3Button;
    public r orderGh4Button;
    public r orderDiamondButton;
    public r orderGoldButton;
    public f.c.a.r.r.e_2 orderDetailTexture;
    public r orderLine;
    public r orderStar;
    public r orderStar1;
    public r orderTia;
    public r starUpLevel;
    public r orderCoin;
    public r orderCoin1;
    public r voteIcon;
    public r voteIcon2;
    public r vpDiamond;
    public r vpExp;
    public r vpGold;
    public r shopDiamond;
    public r storeDetail;
    public r expStore;
    public r detailRedBg;
    public r detailBg;
    public r itemStoreBg;
    public r button1;
    public r facebookButton;
    public r diamondValueBg;
    public r topItem;
    public r topPlace1;
    public r topPlace2;
    public r topPlace3;
    public r avatarFrame;
    public r detailInfoBg;
    public r machineInfo;
    public r quickProduct;
    public r trayImage;
    public r trayProduct;
    public f.c.a.r.r.f_2 thaychauEffect;
    public f.c.a.r.r.f_2 growEffect;
    public MyTextField.TextFieldStyle chatFieldStyle;
    public MyTextFieldTextArea.TextFieldStyle textAreaStyle;
    public MyTextField.TextFieldStyle goldTextFieldStyle;
    public r letterBox;
    public r reservedRegion;
    public boolean initialized = false;

    /**
     * The constructor is public, so other instances can exist beside the shared one. Only the
     * object stored in instance is returned by getInstance().
     */
    public GameAssets() {

    }

    /**
     * Creates the shared object on the first call and returns that same object afterwards. It does
     * not load anything, so the fields stay null until loadResources is called on it.
     */
    public static GameAssets getInstance() {
        if (instance == null)
            instance = new GameAssets();

        return instance;
    }

    /**
     * Fills the fields from assetManager and from the packs it returns. Later steps read fields
     * set by earlier ones, so the order of steps matters. If any step throws, initialized stays
     * false and the fields set before the failure keep their values.
     */
    public void loadResources(f.c.a.n.e_2 assetManager) {
        // load keyboard texture
        keyboardAtlas = assetManager.q("keyboard/image.atlas");
        snowEffect = assetManager.q("effects/tuyetroi.p");

        {

            // Picks between the base paths and the HD subfolder paths. Both branches must assign
            // the same six fields. Everything after this reads region names from these packs
            // without branching, so both variants must contain the same names.
            if (MainGame.useStandardAssets) {
                menuPack = assetManager.q("data/menu/menuAtlas.pack");
                guiPack = assetManager.q("data/guiChung/guiChung.pack");
                boyScml = assetManager.q("nhanVat/nhanVatChinh/Boy.scml");
                playerMenPack = assetManager.q("nhanVat/nhanVatChinh/player_men.pack");
                girlScml = assetManager.q("nhanVat/nhanVatChinh/Girl.scml");
                playerAtlas = assetManager.q("nhanVat/nhanVatChinh/player.atlas");
            } else {
                menuPack = assetManager.q("data/menu/HD/menuAtlas.pack");
                guiPack = assetManager.q("data/guiChung/HD/guiChung.pack");
                boyScml = assetManager.q("nhanVat/nhanVatChinh/HD/Boy.scml");
                playerMenPack = assetManager.q("nhanVat/nhanVatChinh/HD/player_men.pack");
                girlScml = assetManager.q("nhanVat/nhanVatChinh/HD/Girl.scml");
                playerAtlas = assetManager.q("nhanVat/nhanVatChinh/HD/player.atlas");
            }

            // Fixed lengths: each array is filled by index, so the length must match the number of
            // numbered frames the pack holds. This first group is read from playerMenPack.
            aoAnims = new r[17];
            tetGsAnims = new r[2];
            shoeAnims = new r[5];
            kinhNamAnims = new r[3];
            matAnims = new r[7];
            quanAnimsPlayer = new r[6];
            tocAnimsPlayer = new r[17];

            // This second group is read from playerAtlas with the same name prefixes, but several
            // lengths differ, e.g. 23 entries for avar_ao here against 17 in aoAnims.
            aoAnimsWindmill = new r[23];
            tetAnims = new r[3];
            shoeAnimsAlt = new r[10];
            matAnimsAlt = new r[11];
            quanAnimsWindmill = new r[11];
            tocAnimsWindmill = new r[19];
            // Array index i is passed to queryWithBuilder as i + 1, so indices 0..16 map to
            // numbers 1..17. The same one-based offset is used by every queryWithBuilder loop in
            // this method.
            for (int i_3 = 0; i_3 < aoAnims.length; i_3++) {
                aoAnims[i_3] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_ao"), i_3 + 1,
                        playerMenPack);
            }
            // tetGsAnims uses fixed names instead of a numbered loop, so its two slots must stay
            // in this order.
            tetGsAnims[0] = playerMenPack.q("avar_Tet");
            tetGsAnims[1] = playerMenPack.q("avar_GS");
            for (int i = 0; i < shoeAnims.length; i++) {

                shoeAnims[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_giay"), i + 1,
                        playerMenPack);
            }
            for (int i = 0; i < kinhNamAnims.length; i++) {

                kinhNamAnims[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_KinhNam"), i + 1,
                        playerMenPack);

            }
            for (int i = 0; i < matAnims.length; i++) {

                matAnims[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_mat"), i + 1,
                        playerMenPack);
            }
            for (int i_1 = 0; i_1 < quanAnimsPlayer.length; i_1++) {

                quanAnimsPlayer[i_1] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_quan"), i_1 + 1,
                        playerMenPack);
            }

            for (int i_2 = 0; i_2 < tocAnimsPlayer.length; i_2++) {

                tocAnimsPlayer[i_2] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_toc"), i_2 + 1,
                        playerMenPack);
            }
            for (int i__1 = 0; i__1 < aoAnimsWindmill.length; i__1++) {

                aoAnimsWindmill[i__1] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_ao"), i__1 + 1,
                        playerAtlas);
            }
            // Three fixed names from playerAtlas. Slot 0 holds avar_daHoi, so the avar_tet and
            // avar_GS slots sit one index later than in tetGsAnims.
            tetAnims[0] = playerAtlas.q("avar_daHoi");
            tetAnims[1] = playerAtlas.q("avar_tet");
            tetAnims[2] = playerAtlas.q("avar_GS");
            for (int i = 0; i < shoeAnimsAlt.length; i++) {
                shoeAnimsAlt[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_giay"), i + 1,
                        playerAtlas);
            }
            for (int i = 0; i < matAnimsAlt.length; i++) {
                matAnimsAlt[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_mat"), i + 1,
                        playerAtlas);
            }
            for (int i_1 = 0; i_1 < quanAnimsWindmill.length; i_1++) {
                quanAnimsWindmill[i_1] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_quan"), i_1 + 1,
                        playerAtlas);
            }
            for (int i_2 = 0; i_2 < tocAnimsWindmill.length; i_2++) {
                tocAnimsWindmill[i_2] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_toc"), i_2 + 1,
                        playerAtlas);
            }

            horizontalMenuBar = menuPack.q("thanh-ngang");
            warehouseMenu = menuPack.q("kho");
            achievementsMenu = menuPack.q("thanh-tuu");

            supportMenu = menuPack.q("ho-tro");
            settingsMenu = menuPack.q("cai-dat");
            inviteFriendButton = menuPack.q("btnInviteFriend");
            inviteFriendAltButton = menuPack.q("btn_inviteFriend");
            invitedButton = menuPack.q("bt_invited");
            giftMenu = menuPack.q("qua");
            shopMenu = menuPack.q("cua-hang");

            menuButton = menuPack.q("btn_menu");
            cloudImage = menuPack.q("img_cloud");
            startButton1 = menuPack.q("bt_batdau1");
            startButton2 = menuPack.q("bt_batdau2");
            menuPack.q("bt_cloud");
            achievementButton = menuPack.q("bt_thanhtuu");
            // The windmill files have a single path that does not depend on useStandardAssets.
            windmillScml = assetManager.q("data/windmill/windmill.scml");
            windmillPack = assetManager.q("data/windmill/windmill.pack");
            callButton = guiPack.q("btn_call");
            backButton = guiPack.q("btn_back");
            selectServerButton = guiPack.q("selectSever");
            transparentButton = guiPack.q("btn_trongsuot");
            closeButton = guiPack.q("close");
            inviteBg = guiPack.q("bkg_invite");
            upMachineButton = guiPack.q("btn_up_machine");
            // Eight entries, numbered 1..8 through queryWithBuilder and read from guiPack rather
            // than menuPack.
            huIcons = new r[8];
            for (int i4 = 0; i4 < huIcons.length; i4++) {
                huIcons[i4] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("hu_icon"), i4 + 1,
                        guiPack);
            }
            focusRing = guiPack.q("focus");
            // The keyboard skin has one path for both asset variants.
            keyboardSkin = assetManager.q("keyboard/image.json");
            // The same call is made on guiSkin's default-font further down. Each skin with a
            // default-font gets it separately.
            keyboardSkin.getFont("default-font").getRegion().b().n(f.c.a.r.l.a.Linear, f.c.a.r.l.a.Linear);
            new x<>(4, 0.8f);
            new f.c.a.x.a<>();
            {
                q itemsPack;
                // Same standard/HD split as above. itemsPack is local, so the item lookups below
                // are the only place it is read.
                if (MainGame.useStandardAssets) {

                    shopScml = assetManager.q("nhanVat/muaHang/muaHang.scml");
                    shopAtlas = assetManager.q("nhanVat/muaHang/muaHang.atlas");
                    rewardScml = assetManager.q("nhanthuong/nhanthuong.scml");
                    rewardAtlas = assetManager.q("nhanthuong/nhanthuong.atlas");
                    itemsPack = assetManager.q("data/item/items.pack");
                } else {
                    shopScml = assetManager.q("nhanVat/muaHang/HD/muaHang.scml");
                    shopAtlas = assetManager.q("nhanVat/muaHang/HD/muaHang.atlas");
                    rewardScml = assetManager.q("nhanthuong/HD/nhanthuong.scml");
                    rewardAtlas = assetManager.q("nhanthuong/HD/nhanthuong.atlas");
                    itemsPack = assetManager.q("data/item/HD/items.pack");
                }

                tangmayItem = itemsPack.q("tangmay");
                topCloud = itemsPack.q("topCloud");

                // chauImages and chauDatImages both have 35 entries and use the same numbering,
                // 1..35.
                chauImages = new r[35];
                for (int i5 = 0; i5 < chauImages.length; i5++) {
                    chauImages[i5] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("chau"), i5 + 1, itemsPack);
                }
                chauDatImages = new r[35];
                for (int i6 = 0; i6 < chauDatImages.length; i6++) {
                    chauDatImages[i6] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("chau_dat"), i6 + 1,
                            itemsPack);
                }
                // These use zero-based names built by concatenation, pot_option0 and pot_option1,
                // unlike the one-based queryWithBuilder loops.
                potOptions = new r[2];
                for (int i6 = 0; i6 < potOptions.length; i6++) {
                    potOptions[i6] = itemsPack.q("pot_option" + i6);
                }

                insects = new r[3];
                for (int i6 = 0; i6 < insects.length; i6++) {
                    insects[i6] = itemsPack.q("insect" + i6);
                }

                // The loop bounds are the literals 9 and 5 rather than the array lengths, so
                // resizing the array means changing both places. Row i6 runs 0..8 and is passed as
                // is. Column j6 runs 0..4 and is passed as 1..5, which gives 45 lookups in all.
                machineLevels = new r[9][5];
                for (int i6 = 0; i6 < 9; i6++) {
                    for (int j6 = 0; j6 < 5; j6++) {
                        machineLevels[i6][j6] = LayoutHelper.queryWithBuilder(
                                LayoutHelper.newBuilderWithIntAndText("machine", i6, "lv"), j6 + 1, itemsPack);
                    }
                }

                itemsPack.q("PotPos");
                // Zero-based names: index 0 reads garden0 and index 15 reads garden15.
                gardenPlots = new r[16];
                for (int i7 = 0; i7 < gardenPlots.length; i7++) {
                    gardenPlots[i7] = itemsPack.q("garden" + i7);
                }
                seedlingIcon = itemsPack.q("dauthan");
                fertilizerImages = new r[4];
                for (int j = 0; j < fertilizerImages.length; j++) {
                    fertilizerImages[j] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("fertilizer"), j + 1,
                            itemsPack);
                }

                // Zero-based: tp0 through tp44 for 45 entries.
                tpImages = new r[45];
                for (int j = 0; j < tpImages.length; j++) {
                    tpImages[j] = itemsPack.q("tp" + j);
                }

                vetIcon = itemsPack.q("vet");
                treeImages = new r[6];
                for (int j = 0; j < treeImages.length; j++) {
                    treeImages[j] = itemsPack.q("tree" + j);
                }
                wormImages = new r[5];
                for (int j = 0; j < wormImages.length; j++) {
                    wormImages[j] = itemsPack.q("worm" + j);
                }
                warehouseBirds = new r[5];
                for (int j = 0; j < warehouseBirds.length; j++) {
                    warehouseBirds[j] = itemsPack.q("kho_chim" + j);
                }

                // One-based through queryWithBuilder: deco1 through deco18.
                decoImages = new r[18];
                for (int j = 0; j < decoImages.length; j++) {
                    decoImages[j] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("deco"), j + 1,
                            itemsPack);
                }

                goldPile = itemsPack.q("gold_pile");
                // These two are created here with new from fixed file paths, unlike the other
                // assets in this method, which come from assetManager or its packs. Index 0 is the
                // female avatar and index 1 is the male one.
                avatarTextures = new f.c.a.r.l[2];
                avatarTextures[0] = new f.c.a.r.l(((f.c.a.p.a.i) y.g).d("data/avatar/avatar_female.png"));
                avatarTextures[1] = new f.c.a.r.l(((f.c.a.p.a.i) y.g).d("data/avatar/avatar_male.png"));

                racketImages = new r[1];
                for (int i6 = 0; i6 < racketImages.length; i6++) {
                    racketImages[i6] = itemsPack.q("racket" + i6);
                }

                // editInfoBg and focusBg come from guiPack, which was loaded in the first block
                // and does not change with the item pack variant.
                editInfoBg = guiPack.q("editinfo");
                focusBg = guiPack.q("focus");

            }
            // The keyboard button styles all take tahoma24 from UiSkin at this moment. Whatever
            // that field holds now is what the styles keep.
            defaultButtonStyle = new TextButton.TextButtonStyle();
            defaultButtonStyle.fontColor = Color.BLACK;
            defaultButtonStyle.font = UiSkin.getInstance().tahoma24;
            defaultButtonStyle.downFontColor = Color.BLACK;
            defaultButtonStyle.down = new o(keyboardAtlas.q("default_btn_keyboard_key_pressed"));
            defaultButtonStyle.up = new o(keyboardAtlas.q("default_btn_keyboard_key_normal"));
            popupButtonStyle = new TextButton.TextButtonStyle();
            popupButtonStyle.fontColor = Color.WHITE;
            popupButtonStyle.font = UiSkin.getInstance().tahoma24;
            popupButtonStyle.downFontColor = Color.WHITE;
            // The same region is used for both the down and the up state.
            popupButtonStyle.down = new o(keyboardAtlas.q("default_btn_popup_key"));
            popupButtonStyle.up = new o(keyboardAtlas.q("default_btn_popup_key"));
            specialButtonStyle = new TextButton.TextButtonStyle();
            specialButtonStyle.fontColor = Color.BLACK;
            specialButtonStyle.font = UiSkin.getInstance().tahoma24;
            specialButtonStyle.downFontColor = Color.BLACK;
            specialButtonStyle.down = new o(keyboardAtlas.q("default_btn_special_key_pressed"));
            specialButtonStyle.up = new o(keyboardAtlas.q("default_btn_special_key_normal"));
            // Shares the pressed image with defaultButtonStyle. Only the up image differs, normal1
            // instead of normal.
            keyboardButtonStyleAlt = new TextButton.TextButtonStyle();
            keyboardButtonStyleAlt.fontColor = Color.BLACK;
            keyboardButtonStyleAlt.font = UiSkin.getInstance().tahoma24;
            keyboardButtonStyleAlt.downFontColor = Color.BLACK;
            keyboardButtonStyleAlt.down = new o(keyboardAtlas.q("default_btn_keyboard_key_pressed"));
            keyboardButtonStyleAlt.up = new o(keyboardAtlas.q("default_btn_keyboard_key_normal1"));

            // No cursor drawable is passed, and the edit_text region is used for both of the last
            // two arguments.
            editTextStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().khuyen18, Color.BLACK, null, new o(
                    keyboardAtlas.q("edit_text")),
                    new o(keyboardAtlas.q("edit_text")));
            editTextStyle.background.b(10);
            editTextStyle.background.e(10);
            editTextStyle.background.j(10);
            guiPack.q("option");
            starBg = guiPack.q("star");
            guiPack.q("select");
            guiPack.q("tamgiac");
            textFieldBg = guiPack.q("textfield");
            // Built from guiPack's focus region. Both drawables below and every text field style
            // built later in this method share them.
            focusRegion = new r(guiPack.q("focus"));

            // cursor and selection drawables shared by the text field styles below
            o focusDrawable = new o(focusRegion);
            o selectionDrawable = new o(focusRegion);
            focusTextFieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().khuyen24, Color.WHITE, focusDrawable,
                    selectionDrawable,
                    new o(textFieldBg));

            focusTextFieldStyle.background.j(10);
            spaceButtonStyle = new TextButton.TextButtonStyle();
            spaceButtonStyle.fontColor = Color.BLACK;
            spaceButtonStyle.font = UiSkin.getInstance().tahoma24;
            spaceButtonStyle.downFontColor = Color.BLACK;
            spaceButtonStyle.down = new o(keyboardAtlas.q("default_btnSpace_keyboard_key_pressed"));
            spaceButtonStyle.up = new o(keyboardAtlas.q("default_btnSpace_keyboard_key_normal"));
            // This style makes its own focus lookup on guiPack instead of reusing focusDrawable,
            // and uses Viet_thong_tin3 for both of its last two arguments.
            textFieldStyle = new TextField.TextFieldStyle(UiSkin.getInstance().tahoma20, Color.WHITE,
                    new o(guiPack.q("focus")), new o(guiPack.q("Viet_thong_tin3")),
                    new o(guiPack.q("Viet_thong_tin3")));
            // One path for both asset variants, like the keyboard skin.
            guiSkin = assetManager.q("data/gui/gui.json");
            guiSkin.getFont("default-font").getRegion().b().n(f.c.a.r.l.a.Linear, f.c.a.r.l.a.Linear);
            beeScml = assetManager.q("dongvat/Ong/ong.scml");
            beePack = assetManager.q("dongvat/Ong/ong.pack");

            cloudEffect = guiPack.q("cloud_effect");
            {
                // Both branches below assign guiAtlas, so the lookups that follow never see the
                // null set here.
                guiAtlas = null;
                if (MainGame.useStandardAssets) {
                    tutorialScml = assetManager.q("data/huongdan/huongdan.scml");
                    tutorialPack = assetManager.q("data/huongdan/huongdan.pack");
                    guiAtlas = assetManager.q("data/gui/gui.atlas");
                } else {
                    tutorialScml = assetManager.q("data/huongdan/HD/huongdan.scml");
                    tutorialPack = assetManager.q("data/huongdan/HD/huongdan.pack");
                    guiAtlas = assetManager.q("data/gui/HD/gui.atlas");
                }
                tutorialHand = guiAtlas.q("hand");
                nextButtonRg = guiAtlas.q("btn_next_rg");
                prevButtonRg = guiAtlas.q("btn_prev_rg");
                dialogBlackBg = guiAtlas.q("bg_dialog_black_rg");
                nextRv = guiAtlas.q("next_rv");
                prevRv = guiAtlas.q("prev_rv");
                // Calls made with k on guiAtlas fill the f.c.a.r.r.e_2 fields. Calls made with q
                // fill the r fields. A region moved between field types needs the matching call.
                expBgTexture = guiAtlas.k("bg_exp");
                expDiamondIcon = guiAtlas.q("grExp_diamond");
                expGoldIcon = guiAtlas.q("grExp_gold");
                expBg = guiAtlas.q("bkg_grExp");
                totalBg = guiAtlas.q("bg_total");
                totalBgTexture = guiAtlas.k("bg_total1");
                loadedTexture = guiAtlas.k("bg_loaded");
                guiAtlas.q("star_exp");
                threeStarIcon = guiAtlas.q("3star");
                privateButton = guiAtlas.q("bt_rieng");
                friendsButton = guiAtlas.q("btn_banbe");
                friendsDisabledButton = guiAtlas.q("btn_banbeDis");
                worldDisabledButton1 = guiAtlas.q("btn_world");
                worldDisabledButton = guiAtlas.q("btn_worldDis");
                personalButton2 = guiAtlas.q("bt_caNhan2");
                personalButton1 = guiAtlas.q("bt_caNhan1");
                starIcon1 = guiAtlas.q("sao1");
                starIcon2 = guiAtlas.q("sao2");
                shareButton = guiAtlas.q("bt_share");
                screenShot = guiAtlas.q("screen_shot");
                sparrowIcon = guiAtlas.q("tochim");
                repairButton = guiAtlas.q("btn_repair_machine");
                repairOnButtonAlt = guiAtlas.q("btn_repair_machine_on");
                upgradeGoldButton = guiAtlas.q("btn_up_machine_gold");
                upgradeDiamondButton = guiAtlas.q("btn_up_machine_diamond");
                machineArrow = guiAtlas.q("arow_machine");
                cloudButtonAlt = guiAtlas.q("btn_cloud");
                fertilizerButton = guiAtlas.q("btn_phan_bon");
                storeFullInfo = guiAtlas.q("inform_strore_full");
                inAppItems = new r[5];
                for (int id = 0; id < inAppItems.length; id++) {
                    inAppItems[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("inApp"), id + 1,
                            guiAtlas);
                }

                rewardBg = guiAtlas.q("bg_nhanthuong");

                seedlingSuccessBg = guiAtlas.q("dauthan_thanhcong");
                seedlingFailBg = guiAtlas.q("dauthan_thatbai");

                // Lengths of the hu_ icon arrays: up level 6, open machine 7, cloud 6, up pot 7,
                // vp roi 4. Each is numbered from 1 through queryWithBuilder.
                upLevelIcons = new r[6];
                openMachineIcons = new r[7];
                cloudIcons = new r[6];
                upPotIcons = new r[7];
                vpRoiIcons = new r[4];
                networkStrengthIcons = new r[4];
                for (int id = 0; id < upLevelIcons.length; id++) {
                    upLevelIcons[id] = LayoutHelper
                            .queryWithBuilder(LayoutHelper.newBuilder("hu_up_level"), id + 1, guiAtlas);
                }
                for (int id = 0; id < openMachineIcons.length; id++) {
                    openMachineIcons[id] = LayoutHelper
                            .queryWithBuilder(LayoutHelper.newBuilder("hu_open_machine"), id + 1, guiAtlas);
                }
                for (int id = 0; id < upPotIcons.length; id++) {
                    upPotIcons[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("hu_up_pot"), id + 1,
                            guiAtlas);
                }
                for (int id = 0; id < vpRoiIcons.length; id++) {
                    vpRoiIcons[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("hu_vp_roi"), id + 1,
                            guiAtlas);
                }
                for (int id = 0; id < cloudIcons.length; id++) {
                    cloudIcons[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("hu_cloud"), id + 1,
                            guiAtlas);
                }
                // Zero-based, concatenated with a dash: network_streng-0 through network_streng-3.
                for (int id = 0; id < networkStrengthIcons.length; id++) {
                    networkStrengthIcons[id] = guiAtlas.q("network_streng-" + id);
                }
                shortcutBg = guiAtlas.q("bkg_shortCut");
                openButton = guiAtlas.q("btn_open");
                closedButton = guiAtlas.q("btn_closed");
                gameButton = guiAtlas.q("btn_game");
                farmButton = guiAtlas.q("btn_farm");
                machineButton = guiAtlas.q("btn_machine");
                shopButton = guiAtlas.q("btn_shop");
                // achievementButton was first set from menuPack. After this line it holds the
                // guiAtlas region.
                achievementButton = guiAtlas.q("bt_thanhtuu");
                achievementIcon = guiAtlas.q("icon_thanhtuu");
                achievementGiftBg = guiAtlas.q("bg_gift_thanhtuu");
                achievementBg = guiAtlas.q("bg_thanhtuu");
                achievementClaimButton = guiAtlas.q("bt_thanhtuu_nhan");
                achievementLevelIcon = guiAtlas.q("level_thanhtuu");
                levelGoldIcon = guiAtlas.q("level_thanhtuu_gold");
                levelSilverIcon = guiAtlas.q("level_thanhtuu_silver");
                levelCopperIcon = guiAtlas.q("level_thanhtuu_cuivre");
                birdBg = guiAtlas.q("bkg_bird");
                machineBg = guiAtlas.q("bkg_machine");
                startOrderBg = guiAtlas.q("bg_thutu_hatdau");
                likeFacebookAlt = guiAtlas.q("likefacebook");
                fiveStarVoteIcon = guiAtlas.q("vote5sao");
                starIconAlt = guiAtlas.q("sao");
                fbRotateIcon = guiAtlas.q("img_xoayFB");
                // The field names here do not follow the region names. repairOnButton holds
                // bg_avatar and cloudButton holds img_khungavatar.
                repairOnButton = guiAtlas.q("bg_avatar");
                cloudButton = guiAtlas.q("img_khungavatar");
                necklaceIcon = guiAtlas.q("thandendanchuyen3");
                chatFriendBgTexture = guiAtlas.k("bg_chatfriend");
                expLoadedTexture = guiAtlas.k("bg_exp_loaded");
                chatLeftTexture = guiAtlas.k("bkg_chat_left");
                chatRightTexture = guiAtlas.k("bkg_chat_right");
                formBg = guiAtlas.q("bg_form");
                warehouseBg = guiAtlas.q("kho_bkg");
                clockBg = guiAtlas.q("bg_clock");
                loadedTexture1 = guiAtlas.k("loaded");
                liemIcon = guiAtlas.q("liem");
                ribbon1 = guiAtlas.q("daiphun1");
                ribbon2 = guiAtlas.q("daiphun2");
                // Frog and butterfly frames are one-based: frog1..5, frogJump1..9, frogSit1..2,
                // butterfly1..30.
                frogAnims = new r[5];
                frogJumpAnims = new r[9];
                for (int id = 0; id < frogAnims.length; id++) {
                    frogAnims[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("frog"), id + 1,
                            guiAtlas);
                }
                for (int id = 0; id < frogJumpAnims.length; id++) {
                    frogJumpAnims[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("frogJump"), id + 1,
                            guiAtlas);
                }
                frogSitAnims = new r[2];
                for (int id = 0; id < frogSitAnims.length; id++) {
                    frogSitAnims[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("frogSit"), id + 1,
                            guiAtlas);
                }
                butterflyAnims = new r[30];
                for (int id = 0; id < butterflyAnims.length; id++) {
                    butterflyAnims[id] = LayoutHelper
                            .queryWithBuilder(LayoutHelper.newBuilder("butterfly"), id + 1, guiAtlas);
                }
                lamp1 = guiAtlas.q("den1");
                lamp2 = guiAtlas.q("den2");
                levelBg = guiAtlas.q("bkg_lenLevel");
                upLevelBg = guiAtlas.q("bkg_uplevel");
                upLevelBg2 = guiAtlas.q("bkg_uplevel2");
                guiAtlas.q("bkg_machineScreen");
                guiAtlas.q("bkg_miniGameScreen");
                storageFrame = guiAtlas.q("khungchuado");
                shopButton1 = guiAtlas.q("btn_shop1");
                shopButton2 = guiAtlas.q("btn_shop2");
                settingsBg = guiAtlas.q("bkg_setting");
                musicIcon = guiAtlas.q("icon_music");
                forestIcon = guiAtlas.q("icon_rung");
                volumeIcon = guiAtlas.q("icon_volum");
                switchOn = guiAtlas.q("on");
                switchOff = guiAtlas.q("off");
                knob = guiAtlas.q("knob");
                eventRewardBg = guiAtlas.q("bg_phanthuong_sukien");
                eventBg1 = guiAtlas.q("bg_sukien");
                eventClaimGrayButton = guiAtlas.q("bt_nhan_sukien_xam");
                eventClaimGreenButton = guiAtlas.q("bt_nhan_sukien_xanh");
                eventGrayButton = guiAtlas.q("bt_xam_sukien");
                eventGreenButton = guiAtlas.q("bt_xanh_sukien");
                eventItemBg = guiAtlas.q("bg_ItemEvent");
                eventHangingFrame = guiAtlas.q("khungtreo_sukien");
                oneKGoldIcon = guiAtlas.q("1kgold");
                rewardExp = guiAtlas.q("reward_exp");
                scoreIcon = guiAtlas.q("img_diemthanthien");
                titleBanner = guiAtlas.q("title_laonongthanthien");
                // closeButton was first set from guiPack. From here on it holds the guiAtlas
                // region.
                closeButton = guiAtlas.q("close");
                testButton = guiAtlas.q("test");
                ghButton = guiAtlas.q("btn_GH");
                giftButton = guiAtlas.q("btn_Gift");
                warehouseButton = guiAtlas.q("btn_nhaKho");

                eventButton = guiAtlas.q("btn_event");
                homeButton = guiAtlas.q("btn_Home");
                requestButton = guiAtlas.q("bt_request");
                shopCrate = guiAtlas.q("shop_thung");
                guiAtlas.q("inviteFB");
                guiAtlas.q("Chat_nhanh");
                guiAtlas.k("tf_nhapid");
                sentInviteTexture = guiAtlas.k("bt_daguiloimoi");

                findFriendBg = guiAtlas.q("bg_timbanbe");
                findFriendTail = guiAtlas.q("duoi_timbanbe");
                // Panel images use the single-letter prefix a, numbered a1 through a28.
                panelImages = new r[28];
                for (int id = 0; id < panelImages.length; id++) {
                    panelImages[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("a"), id + 1, guiAtlas);
                }
                cloudInfoDecor = guiAtlas.q("cloudInfor_trangtri");
                moneyLabelBg = guiAtlas.q("money");
                loadBg1 = guiAtlas.q("bkg_load1");
                loaded1Texture = guiAtlas.k("loaded1");
                potInfoFrame = guiAtlas.q("potinfo_khungInfo");
                potInfoRow = guiAtlas.q("potinfo_imgRow");
                guiAtlas.q("potinfo_khungBe");

                potInfoPanelLarge = guiAtlas.q("potinfo_khungTo");
                potInfoPanelSmall = guiAtlas.q("potinfo_khungTo1");
                potInfoLoadBg = guiAtlas.q("potinfo_bkgLoad");
                itemRequireBg = guiAtlas.q("bkg_itemRequire");
                plusIcon = guiAtlas.q("plus");
                potInfoLoadedTexture = guiAtlas.k("potinfo_bkgLoaded");
                sellNextButton = guiAtlas.q("sell_btn_next");
                sellNextDisabled = guiAtlas.q("sell_btn_next_dis");
                sellPrevButton = guiAtlas.q("sell_btn_prv");
                sellPrevDisabled = guiAtlas.q("sell_btn_prv_dis");
                sellTia = guiAtlas.q("sell_tia");
                buyGhButton = guiAtlas.q("buy_GH");
                potInfoClock = guiAtlas.q("potinfo_Clock");
                depositButton = guiAtlas.q("btn_nap");
                // repairButton is assigned here a second time from the same name,
                // btn_repair_machine.
                repairButton = guiAtlas.q("btn_repair_machine");
                marketClock = guiAtlas.q("raovat_clock");
                marketIndex = guiAtlas.q("raovat_index");
                marketItem = guiAtlas.q("raovat_item");
                marketShadow = guiAtlas.q("raovat_shadow");
                marketTime = guiAtlas.q("raovat_time");
                chatBg = guiAtlas.q("bg_chat");
                starIcon = guiAtlas.q("img_khungiconchat");
                friendButton1 = guiAtlas.q("bt_friend1");
                friendButton2 = guiAtlas.q("bt_friend2");
                chatRoom1Button = guiAtlas.q("bt_phongchat1");
                chatRoom2Button = guiAtlas.q("bt_phongchat2");
                adminChatButton1 = guiAtlas.q("bt_chatadmin1");
                adminChatButton2 = guiAtlas.q("bt_chatadmin2");
                chatIcon = guiAtlas.q("icon_chat");
                chatItem = guiAtlas.q("item_chat");
                chatFieldBg1 = guiAtlas.q("tf_chatbg");
                giftText = guiAtlas.q("txt_Gift");
                expIcon = guiAtlas.q("kedoc_chatfriend");
                chatFriendDivider = guiAtlas.q("kengang_chatfriend");
                onlineIcon = guiAtlas.q("img_online");
                offlineIcon = guiAtlas.q("img_ofline");
                letterOpenIcon = guiAtlas.q("letter_open");
                guiAtlas.q("khung_chat_nhanh");
                // likeFacebook holds bkg_chatAdmin. textAreaStyle below uses it for two of its
                // drawables, so it must be set before that block.
                likeFacebook = guiAtlas.q("bkg_chatAdmin");
                greenButton = guiAtlas.q("Buton_mau_xanh");
                quickChatIcon = guiAtlas.q("Button_icon_chat_nhanh");
                triangle = guiAtlas.q("Tam_giac");
                warehouseCrop = guiAtlas.q("kho_nongsan");
                warehouseItems = guiAtlas.q("kho_vatdung");
                warehouseGoods = guiAtlas.q("kho_vatpham");
                warehouseCrop2 = guiAtlas.q("kho_nongsan2");
                warehouseItems2 = guiAtlas.q("kho_vatdung2");
                warehouseGoods2 = guiAtlas.q("kho_vatpham2");
                warehouseEvent = guiAtlas.q("khoEvent");
                warehouseEvent2 = guiAtlas.q("khoEvent2");
                warehouseShirt = guiAtlas.q("khoShirt");
                warehouseShirt2 = guiAtlas.q("khoShirt2");
                guiAtlas.q("kho_chim");
                messageBg = guiAtlas.q("tinnhan_bkg");
                messageButton1 = guiAtlas.q("bt_tinnhan1");
                messageButton2 = guiAtlas.q("bt_tinnhan2");
                letterCloseButton = guiAtlas.q("letter_close");
                letterOpenButton = guiAtlas.q("letter_open");
                deleteButton = guiAtlas.q("bt_delete");
                messageLabel = guiAtlas.q("lb_connent");
                // Zero-based names: img_new0..img_new2 and, below, effect0..effect6.
                newImages = new r[3];
                for (int id = 0; id < newImages.length; id++) {
                    newImages[id] = guiAtlas.q("img_new" + id);
                }
                questButtonsAlt = new r[2];
                // Fixed names, so slot 0 holds bt_nhiemvu1 and slot 1 holds bt_nhiemvu2.
                questButtonsAlt[0] = guiAtlas.q("bt_nhiemvu1");
                questButtonsAlt[1] = guiAtlas.q("bt_nhiemvu2");

                effectImages = new r[7];
                for (int id = 0; id < effectImages.length; id++) {
                    effectImages[id] = guiAtlas.q("effect" + id);
                }
                guiAtlas.q("icon_thuDong");
                guiAtlas.q("icon_thuMo");
                expIconAlt = guiAtlas.q("icon_exp");
                thiefIcon = guiAtlas.q("iconthief");
                friendIcon1 = guiAtlas.q("iconfriend");
                shopBg = guiAtlas.q("cuahang_bkg");
                shopMoneyBg = guiAtlas.q("cuahang_bkg_money");
                myShopNum = guiAtlas.q("myShop_num");
                moneyIcon = guiAtlas.q("money");
                guiAtlas.q("cuahang_player");
                // One-based: donhang_bkgGio1 through donhang_bkgGio3.
                orderBgArray = new r[3];
                for (int id = 0; id < orderBgArray.length; id++) {
                    orderBgArray[id] = LayoutHelper
                            .queryWithBuilder(LayoutHelper.newBuilder("donhang_bkgGio"), id + 1, guiAtlas);
                }
                orderGhButton = guiAtlas.q("donhang_btn_GH");
                orderGh2Button = guiAtlas.q("donhang_btn_GH2");
                orderGh3Button = guiAtlas.q("donhang_btn_GH3");
                orderGh4Button = guiAtlas.q("donhang_btn_GH4");
                orderDiamondButton = guiAtlas.q("donhang_btn_GH_diamond");
                orderGoldButton = guiAtlas.q("donhang_btn_GH_gold");
                orderDetailTexture = guiAtlas.k("donhang_detail_GH");
                orderLine = guiAtlas.q("donhang_line_GH");
                orderStar = guiAtlas.q("donhang_star");
                orderStar1 = guiAtlas.q("donhang_star1");
                orderTia = guiAtlas.q("donhang_tia");
                starUpLevel = guiAtlas.q("star_upLevel");
                orderCoin = guiAtlas.q("donhang_xu");
                orderCoin1 = guiAtlas.q("donhang_xu1");

                voteIcon = guiAtlas.q("vote");
                voteIcon2 = guiAtlas.q("vote2");

                vpDiamond = guiAtlas.q("vpDiamond");
                vpExp = guiAtlas.q("vpExp");
                vpGold = guiAtlas.q("vpGold");
                shopDiamond = guiAtlas.q("shop_diamond");
                storeDetail = guiAtlas.q("store_detail");
                expStore = guiAtlas.q("exp_store");
                detailRedBg = guiAtlas.q("bkg_detail_red");
                detailBg = guiAtlas.q("bkg_detail");
                itemStoreBg = guiAtlas.q("bkg_item_store");
                button1 = guiAtlas.q("btn1");
                // This one is taken from guiPack, not guiAtlas, even though it sits among the
                // guiAtlas lookups.
                facebookButton = guiPack.q("fbook");
                diamondValueBg = guiAtlas.q("bkg_menhGiaDiamond");

                guiAtlas.q("option");
                guiAtlas.q("select");
                guiAtlas.q("tamgiac");
                // textFieldBg was first set from guiPack. It now holds the guiAtlas region, but
                // focusTextFieldStyle was already built from the earlier value.
                textFieldBg = guiAtlas.q("textfield");
                guiAtlas.q("an_trom");
                guiAtlas.q("friend");
                topItem = guiAtlas.q("item_top");
                topPlace1 = guiAtlas.q("top1");
                topPlace2 = guiAtlas.q("top2");
                topPlace3 = guiAtlas.q("top3");
                avatarFrame = guiAtlas.q("khung_avata");
                detailInfoBg = guiAtlas.q("bkg_detail_infor");
                machineInfo = guiAtlas.q("infor_machine");
                quickProduct = guiAtlas.q("quick_product");
                trayImage = guiAtlas.q("tray_empty");
                trayProduct = guiAtlas.q("tray_product");
                // The particle effects have one path each, whatever useStandardAssets is.
                thaychauEffect = assetManager.q("effects/thaychau.p");
                growEffect = assetManager.q("effects/grow.p");
            }
            {
                // Reads guiPack through getInstance(), not through this object. When loadResources
                // runs on an object other than the shared instance, the region comes from the
                // shared instance's guiPack, and the call creates that instance if none exists
                // yet. focusDrawable and selectionDrawable were built before this line and are the
                // ones reused below.
                focusRegion = new r(getInstance().guiPack.q("focus"));
                // chatFieldBg1 was set in the guiAtlas block above, so that block must run before
                // this one.
                o chatFieldBackground = new o(chatFieldBg1);
                chatFieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().fontKhuyenBe18, Color.WHITE,
                        focusDrawable, selectionDrawable, chatFieldBackground);

                new TextField.TextFieldStyle(UiSkin.getInstance().tahoma16,
                        Color.WHITE, focusDrawable, selectionDrawable, chatFieldBackground);

                // Passes focusDrawable wrapped in a new o rather than the shared object itself,
                // and uses likeFacebook for both remaining drawables.
                textAreaStyle = new MyTextFieldTextArea.TextFieldStyle(UiSkin.getInstance().khuyen24, Color.WHITE,
                        new o(focusDrawable),
                        new o(likeFacebook),
                        new o(likeFacebook));
                textAreaStyle.background.b(15);
                textAreaStyle.background.e(15);
                textAreaStyle.background.d(15);
                // giftText was set from txt_Gift in the guiAtlas block. It is the background of
                // the gold text field, which shares the cursor and selection drawables with the
                // other styles.
                o giftBackground = new o(giftText);
                goldTextFieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().khuyen26, Color.GOLD,
                        focusDrawable,
                        selectionDrawable,
                        giftBackground);
            }
        }
        // Read from guiPack after all the nested blocks have run.
        letterBox = guiPack.q("box_letter");

        // Set only after every step above has completed without throwing, so a true value means
        // every field this method assigns has been assigned.
        initialized = true;
        System.out.println("ResourceChung.get ");
    }
}
