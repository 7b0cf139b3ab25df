/*
 * Gathers the game's shared atlases, regions, nine-patches, particle effects, animation states,
 * skins and UI styles into one object whose public fields screens and panels read directly.
 * getInstance hands out one shared object, created on first use. loadResources fills the fields
 * from an AssetManager that must already hold every listed file, choosing the base or HD file
 * paths through MainGame.useStandardAssets. Many fields are second names bound to the same region
 * or array right after the lookup, so changing one lookup changes every alias with it. initialized
 * turns true only when loadResources runs to its end.
 */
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

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;

/**
 * The class holds references only and loads nothing by itself. Every public field stays null (or
 * false for initialized) until loadResources assigns it, so a caller that reads a field before
 * that call gets null.
 */
public class GameAssets {
    /**
     * Created by getInstance on its first call and returned by every later call. The field is
     * public and not final, so code that assigns it changes what getInstance returns from then on.
     */
    public static GameAssets instance;

    public TextureAtlas keyboardAtlas;
    public ParticleEffect snowEffect;
    public TextureAtlas menuPack;
    public TextureAtlas guiPack;
    /**
     * Each LoaderState field here is taken from the AssetManager under a .scml path, and the atlas
     * loaded beside it comes from the same folder. The base or HD copy is chosen by the same flag
     * that picks the atlas.
     */
    public LoaderState boyScml;
    public TextureAtlas playerMenPack;
    public LoaderState girlScml;
    public TextureAtlas playerAtlas;
    /**
     * The seven arrays from aoAnims through tocAnimsPlayer are filled from playerMenPack. The six
     * from aoAnimsWindmill through tocAnimsWindmill are filled from playerAtlas. Their lengths are
     * fixed in loadResources (17 for aoAnims, 23 for aoAnimsWindmill), so adding frames to an
     * atlas also needs the matching array length raised there.
     */
    public TextureRegion[] aoAnims;
    public TextureRegion[] tetGsAnims;
    public TextureRegion[] shoeAnims;
    public TextureRegion[] kinhNamAnims;
    public TextureRegion[] matAnims;
    public TextureRegion[] quanAnimsPlayer;
    public TextureRegion[] tocAnimsPlayer;
    public TextureRegion[] aoAnimsWindmill;
    public TextureRegion[] tetAnims;
    public TextureRegion[] shoeAnimsAlt;
    public TextureRegion[] matAnimsAlt;
    public TextureRegion[] quanAnimsWindmill;
    public TextureRegion[] tocAnimsWindmill;
    /**
     * The regions from here through achievementButton are looked up in menuPack.
     * TextureAtlas.findRegion returns null for a name the atlas lacks, so a missing region leaves
     * its field null and does not raise an error at load time.
     */
    public TextureRegion horizontalMenuBar;
    public TextureRegion warehouseMenu;
    public TextureRegion achievementsMenu;
    public TextureRegion supportMenu;
    public TextureRegion settingsMenu;
    public TextureRegion inviteFriendButton;
    public TextureRegion inviteFriendAltButton;
    public TextureRegion invitedButton;
    public TextureRegion giftMenu;
    public TextureRegion shopMenu;
    public TextureRegion menuButton;
    public TextureRegion cloudImage;
    public TextureRegion startButton1;
    public TextureRegion startButtonDisabled;
    /**
     * Assigned twice in loadResources: first from menuPack, then again from guiAtlas under the
     * same region name. The guiAtlas lookup runs later, so after loading the field holds the
     * guiAtlas region.
     */
    public TextureRegion achievementButton;
    public LoaderState windmillScml;
    public TextureAtlas windmillPack;
    public TextureRegion hotlineTexture;
    public TextureRegion backButton;
    /** Same object as {@link #backButton}; the name LoginScreen uses. */
    public TextureRegion backTexture;
    public TextureRegion menuTexture;
    public TextureRegion transparentButton;
    /** Same object as {@link #transparentButton} (a text-only button); the name some callers use. */
    public TextureRegion forgotPasswordTexture;
    /** Same object as {@link #transparentButton} (a hit area over a map building); the name some callers use. */
    public TextureRegion roomButtonRegion;
    /**
     * First set from guiPack and later replaced by the guiAtlas region of the same name. closeIcon
     * follows each of the two assignments. closeButtonRegion is set only after the second, so it
     * always ends up with the guiAtlas one.
     */
    public TextureRegion closeButton;
    /** Same object as {@link #closeButton} (set with closeIcon after its last assignment); the name some callers use. */
    public TextureRegion closeButtonRegion;
    /** Same object as {@link #closeButton}; the name some callers use. */
    public TextureRegion closeIcon;
    public TextureRegion inviteBg;
    public TextureRegion upMachineButton;
    /**
     * Eight regions from guiPack. Slot i is filled through LayoutHelper with number i + 1, so the
     * array covers numbers 1 to 8.
     */
    public TextureRegion[] huIcons;
    public TextureRegion focusRing;
    public Skin keyboardSkin;
    public LoaderState shopScml;
    public TextureAtlas shopAtlas;
    public LoaderState rewardScml;
    public TextureAtlas rewardAtlas;
    public TextureRegion tangmayItem;
    public TextureRegion topCloud;
    public TextureRegion[] chauImages;
    /** Same object as {@link #chauImages}; the name GroupUpgradePot uses. */
    public TextureRegion[] potRegions;
    /** Same object as {@link #chauImages}; the name GroupShop uses. */
    public TextureRegion[] potIcons;
    public TextureRegion[] chauDatImages;
    public TextureRegion[] potOptions;
    public TextureRegion[] insects;
    /** Same object as {@link #insects}; the name GroupShop uses. */
    public TextureRegion[] insectIcons;
    /** Same object as {@link #insects}: requirement type 4; the name GroupUpgradePot uses. */
    public TextureRegion[] type4ItemRegions;
    /**
     * First index is the machine (0 to 8), passed as the integer part of the builder. Second index
     * is the level slot (0 to 4), passed as number j + 1. For example, machineLevels[2][0] comes
     * from the builder ("machine", 2, "lv") with number 1.
     */
    public TextureRegion[][] machineLevels;
    public TextureRegion[] gardenPlots;
    /** Same object as {@link #gardenPlots} (garden produce); the name some callers use. */
    public TextureRegion[] fruitImages;
    /** Same object as {@link #gardenPlots} (garden produce); the name some callers use. */
    public TextureRegion[] productImages;
    /** Same object as {@link #gardenPlots}; the name GroupUpgradePot uses. */
    public TextureRegion[] cropRegions;
    public TextureRegion seedlingIcon;
    public TextureRegion[] fertilizerImages;
    /** Same object as {@link #fertilizerImages}; the name GroupShop uses. */
    public TextureRegion[] fertilizerIcons;
    /** Same object as {@link #fertilizerImages}: requirement type 5; the name GroupUpgradePot uses. */
    public TextureRegion[] type5ItemRegions;
    public TextureRegion[] tpImages;
    /** Same object as {@link #tpImages}; the name GroupUpgradePot uses. */
    public TextureRegion[] productRegions;
    public TextureRegion vetIcon;
    public TextureRegion[] treeImages;
    public TextureRegion[] wormImages;
    /** Same object as {@link #wormImages}; the name GroupShop uses. */
    public TextureRegion[] bugIcons;
    /** Same object as {@link #wormImages}: requirement type 3; the name GroupUpgradePot uses. */
    public TextureRegion[] type3ItemRegions;
    public TextureRegion[] warehouseBirds;
    /** Same object as {@link #warehouseBirds}; the name some callers use. */
    public TextureRegion[] petImages;
    /** Same object as {@link #warehouseBirds}; the name GroupShop uses. */
    public TextureRegion[] birdIcons;
    public TextureRegion[] decoImages;
    /** Same object as {@link #decoImages} (the seed images SeedSelectPanel shows); the name some callers use. */
    public TextureRegion[] seedImages;
    /** Same object as {@link #decoImages}; the name GroupShop uses. */
    public TextureRegion[] decorIcons;
    /** Same object as {@link #decoImages}; the name some callers use (decoration rewards). */
    public TextureRegion[] decorImages;
    public TextureRegion goldPile;
    /**
     * Two textures built directly from files rather than fetched from the AssetManager. Index 0 is
     * read from avatar_female.png and index 1 from avatar_male.png.
     */
    public Texture[] avatarTextures;
    public TextureRegion[] racketImages;
    /** Same object as {@link #racketImages}; the name some callers use. */
    public TextureRegion[] toolImages;
    /** Same object as racketImages[0], the only tool; the name ToolInfoPanel uses. */
    public TextureRegion toolIcon;
    /** Same object as racketImages[0] (ToolInfoPanel shows it at 30 by 30); the name ToolInfoPanel uses. */
    public TextureRegion smallToolIcon;
    /** Same object as {@link #racketImages}; the name GroupShop uses. */
    public TextureRegion[] netIcons;
    public TextureRegion textFieldBackground;
    public TextureRegion textFieldCursor;
    /**
     * The five TextButton styles all use UiSkin's tahoma24 font with drawables from keyboardAtlas.
     * They differ only in colours and in the up and down regions they wrap.
     */
    public TextButton.TextButtonStyle defaultButtonStyle;
    public TextButton.TextButtonStyle popupButtonStyle;
    public TextButton.TextButtonStyle specialButtonStyle;
    public TextButton.TextButtonStyle keyboardButtonStyleAlt;
    public TextButton.TextButtonStyle spaceButtonStyle;
    public MyTextField.TextFieldStyle editTextStyle;
    public TextureRegion starBg;
    /**
     * Holds the guiPack "textfield" region until loadResources replaces it with guiAtlas's region
     * of the same name. focusTextFieldStyle wraps the value from before the replacement.
     */
    public TextureRegion textFieldBg;
    /**
     * Built twice as a fresh TextureRegion copy of guiPack's "focus" region. The cursor and
     * selection drawables used by the text field styles wrap the first copy, not the one the field
     * holds at the end.
     */
    public TextureRegion focusRegion;
    public MyTextField.TextFieldStyle focusTextFieldStyle;
    public TextField.TextFieldStyle textFieldStyle;
    public Skin guiSkin;
    public LoaderState beeScml;
    public TextureAtlas beePack;
    public TextureRegion cloudEffect;
    public TextureAtlas guiAtlas;
    public LoaderState tutorialScml;
    public TextureAtlas tutorialPack;
    public TextureRegion tutorialHand;
    /** Same object as {@link #tutorialHand} (the pointing hand); the name some callers use. */
    public TextureRegion pointerRegion;
    /** Same object as {@link #tutorialHand} (the pointing hand, as in ClassifiedAdsPanel); the name some callers use. */
    public TextureRegion sparkleIcon;
    public TextureRegion nextButtonRg;
    public TextureRegion prevButtonRg;
    public TextureRegion dialogBlackBg;
    /** Same object as {@link #dialogBlackBg} (the dimming backdrop); the name some callers use. */
    public TextureRegion overlay;
    public TextureRegion nextRv;
    public TextureRegion prevRv;
    public NinePatch expBgTexture;
    public TextureRegion diamondIcon;
    public TextureRegion goldIcon;
    public TextureRegion expBg;
    public TextureRegion totalBg;
    public NinePatch totalBgTexture;
    public NinePatch loadedTexture;
    public TextureRegion threeStarIcon;
    public TextureRegion privateButton;
    public TextureRegion friendsButton;
    public TextureRegion friendsDisabledButton;
    public TextureRegion worldDisabledButton1;
    public TextureRegion worldDisabledButton;
    public TextureRegion personalButton2;
    public TextureRegion personalButton1;
    public TextureRegion starIcon1;
    public TextureRegion starIcon2;
    public TextureRegion shareButton;
    /** Same object as {@link #shareButton}; the name some callers use. */
    public TextureRegion buttonShare;
    /** Same object as {@link #shareButton}; the name some callers use. */
    public TextureRegion shareButtonRegion;
    public TextureRegion screenShot;
    public TextureRegion sparrowIcon;
    public TextureRegion repairButton;
    public TextureRegion repairOnButtonAlt;
    public TextureRegion upgradeGoldButton;
    public TextureRegion upgradeDiamondButton;
    public TextureRegion machineArrow;
    public TextureRegion cloudButtonAlt;
    public TextureRegion fertilizerButton;
    public TextureRegion storeFullInfo;
    public TextureRegion[] inAppItems;
    public TextureRegion rewardBg;
    public TextureRegion seedlingSuccessBg;
    public TextureRegion seedlingFailBg;
    public TextureRegion[] upLevelIcons;
    public TextureRegion[] openMachineIcons;
    public TextureRegion[] cloudIcons;
    public TextureRegion[] upPotIcons;
    public TextureRegion[] vpRoiIcons;
    public TextureRegion[] networkStrengthIcons;
    public TextureRegion shortcutBg;
    public TextureRegion openButton;
    public TextureRegion closedButton;
    public TextureRegion gameButton;
    public TextureRegion farmButton;
    public TextureRegion machineButton;
    public TextureRegion shopButton;
    public TextureRegion achievementIcon;
    public TextureRegion slotBackground;
    public TextureRegion achievementBg;
    public TextureRegion claimButtonTexture;
    public TextureRegion emptyStar;
    public TextureRegion thirdStar;
    public TextureRegion secondStar;
    public TextureRegion firstStar;
    public TextureRegion birdBg;
    public TextureRegion machineBg;
    public TextureRegion startOrderBg;
    public TextureRegion likeFacebookAlt;
    public TextureRegion fiveStarVoteIcon;
    public TextureRegion starIconAlt;
    public TextureRegion characterTexture;
    /** Same object as {@link #characterTexture} (the same spinning icon LoginScreen shows); the name some callers use. */
    public TextureRegion iconRegion;
    public TextureRegion repairOnButton;
    public TextureRegion cloudButton;
    public TextureRegion necklaceIcon;
    public NinePatch chatFriendBgTexture;
    public NinePatch expLoadedTexture;
    public NinePatch chatLeftTexture;
    public NinePatch chatRightTexture;
    public TextureRegion formBg;
    public TextureRegion warehouseBg;
    public TextureRegion clockBg;
    public NinePatch loadedTexture1;
    public TextureRegion liemIcon;
    public TextureRegion ribbon1;
    /** Same object as {@link #ribbon1}; the name some callers use. */
    public TextureRegion milestoneRibbon;
    public TextureRegion ribbon2;
    public TextureRegion[] frogAnims;
    public TextureRegion[] frogJumpAnims;
    public TextureRegion[] frogSitAnims;
    public TextureRegion[] butterflyAnims;
    public TextureRegion lamp1;
    public TextureRegion lamp2;
    public TextureRegion levelBg;
    public TextureRegion upLevelBg;
    public TextureRegion upLevelBg2;
    public TextureRegion storageFrame;
    public TextureRegion shopButton1;
    public TextureRegion shopButton2;
    public TextureRegion settingsBg;
    public TextureRegion musicIcon;
    public TextureRegion forestIcon;
    public TextureRegion volumeIcon;
    public TextureRegion switchOn;
    public TextureRegion switchOff;
    public TextureRegion knob;
    public TextureRegion eventRewardBg;
    /** Same object as {@link #eventRewardBg}; the name some callers use. */
    public TextureRegion milestoneFrame;
    public TextureRegion eventBg;
    public TextureRegion eventClaimGrayButton;
    public TextureRegion eventClaimGreenButton;
    public TextureRegion eventGrayButton;
    public TextureRegion eventGreenButton;
    public TextureRegion eventItemBg;
    public TextureRegion eventHangingFrame;
    public TextureRegion oneKGoldIcon;
    public TextureRegion rewardExp;
    public TextureRegion scoreIcon;
    public TextureRegion milestoneBanner;
    /** Chest on the milestone reward dialog that holds the slot buttons (milestone_chest). */
    public TextureRegion milestoneChest;
    /** Gift picture at the top of the milestone reward frame (milestone_gift). */
    public TextureRegion milestoneGift;
    /** Glow behind the milestone reward chest (milestone_glow). */
    public TextureRegion milestoneGlow;
    /** Button for one milestone amount on the chest (milestone_slot). */
    public TextureRegion milestoneSlotButton;
    public TextureRegion testButton;
    public TextureRegion ghButton;
    public TextureRegion giftButton;
    public TextureRegion warehouseButton;
    public TextureRegion eventButton;
    public TextureRegion homeButton;
    public TextureRegion requestButton;
    public TextureRegion shopCrate;
    public NinePatch sentInviteTexture;
    public TextureRegion searchPanelBg;
    public TextureRegion searchPanelDecor;
    public TextureRegion[] panelImages;
    public TextureRegion cloudInfoDecor;
    /** Panel of the share-to-unlock dialog (bkg_share_unlock). */
    public TextureRegion shareUnlockPanel;
    public TextureRegion moneyLabelBg;
    public TextureRegion loadBg1;
    public NinePatch loaded1Texture;
    public TextureRegion potInfoFrame;
    /** Same object as {@link #potInfoFrame}; the name some callers use. */
    public TextureRegion potSlotRegion;
    public TextureRegion potInfoRow;
    /** Same object as {@link #potInfoRow}; the name some callers use. */
    public TextureRegion arrowRegion;
    public TextureRegion potInfoPanelLarge;
    /** Same object as {@link #potInfoPanelLarge}; the name some callers use. */
    public TextureRegion popupBgRegion;
    public TextureRegion potInfoPanelSmall;
    /** Small pot info frame (potinfo_khungBe), behind the current and the next pot. */
    public TextureRegion potFrameRegion;
    public TextureRegion potInfoLoadBg;
    public TextureRegion itemSlotRegion;
    public TextureRegion plusIcon;
    /** Same object as {@link #plusIcon}; the name some callers use. */
    public TextureRegion addButtonRegion;
    /** Mark shown on a requirement slot once the requirement is met (icon_done). */
    public TextureRegion doneRegion;
    public NinePatch potInfoLoadedTexture;
    public TextureRegion sellNextButton;
    public TextureRegion sellNextDisabled;
    public TextureRegion sellPrevButton;
    public TextureRegion sellPrevDisabled;
    public TextureRegion sellTia;
    public TextureRegion buyGhButton;
    public TextureRegion timerIcon;
    /** Icon beside the first stat bar of a pot card (potinfo_stat1). */
    public TextureRegion firstStatIconRegion;
    /** Icon beside the second stat bar of a pot card (potinfo_stat2). */
    public TextureRegion secondStatIconRegion;
    public TextureRegion depositButton;
    public TextureRegion marketClock;
    public TextureRegion marketIndex;
    public TextureRegion marketItem;
    public TextureRegion marketShadow;
    public TextureRegion marketTime;
    public TextureRegion chatBg;
    public TextureRegion starIcon;
    public TextureRegion friendButton1;
    public TextureRegion friendButton2;
    public TextureRegion chatRoom1Button;
    public TextureRegion chatRoom2Button;
    public TextureRegion adminChatButton1;
    public TextureRegion adminChatButton2;
    public TextureRegion chatIcon;
    /** Same object as {@link #chatIcon}; the name BaseRoomScreen uses. */
    public TextureRegion chatButton;
    public TextureRegion chatItem;
    public TextureRegion chatFieldBg1;
    public TextureRegion giftText;
    public TextureRegion expIcon;
    public TextureRegion chatFriendDivider;
    public TextureRegion onlineIcon;
    public TextureRegion offlineIcon;
    public TextureRegion letterOpenIcon;
    public TextureRegion likeFacebook;
    public TextureRegion greenButton;
    /** Same object as {@link #greenButton} (a 120 by 40 button under a separate label); the name some callers use. */
    public TextureRegion actionButtonBg;
    /** Same object as {@link #greenButton} (a 120 by 40 button under a separate label); the name some callers use. */
    public TextureRegion searchButtonBg;
    public TextureRegion quickChatIcon;
    public TextureRegion triangle;
    public TextureRegion warehouseCrop;
    public TextureRegion warehouseItems;
    public TextureRegion warehouseGoods;
    public TextureRegion warehouseCrop2;
    public TextureRegion warehouseItems2;
    public TextureRegion warehouseGoods2;
    public TextureRegion warehouseEvent;
    public TextureRegion warehouseEvent2;
    public TextureRegion warehouseShirt;
    public TextureRegion warehouseShirt2;
    public TextureRegion messageBg;
    public TextureRegion messageButton1;
    public TextureRegion messageButton2;
    public TextureRegion letterCloseButton;
    public TextureRegion letterOpenButton;
    public TextureRegion deleteButton;
    public TextureRegion messageLabel;
    public TextureRegion[] newImages;
    public TextureRegion[] questButtonsAlt;
    public TextureRegion[] effectImages;
    public TextureRegion expIconAlt;
    /** Same object as {@link #expIconAlt} (the level icon PlayerSeat shows); the name some callers use. */
    public TextureRegion levelIconRegion;
    public TextureRegion thiefIcon;
    public TextureRegion friendIcon;
    public TextureRegion shopBg;
    public TextureRegion shopMoneyBg;
    public TextureRegion myShopNum;
    public TextureRegion moneyIcon;
    public TextureRegion[] orderBgArray;
    public TextureRegion orderGhButton;
    /** Same object as {@link #orderGhButton}; the name some callers use. */
    public TextureRegion orderButtonBg;
    public TextureRegion orderGh2Button;
    public TextureRegion orderGh3Button;
    public TextureRegion orderButtonDisabled;
    public TextureRegion orderDiamondButton;
    /** Same object as {@link #orderDiamondButton}; the name some callers use. */
    public TextureRegion diamondButtonBg;
    public TextureRegion orderGoldButton;
    public NinePatch orderPanel;
    /** Frame around the order items and their deliver and cancel buttons (donhang_frame). */
    public TextureRegion orderFrame;
    public TextureRegion orderLine;
    public TextureRegion orderStar;
    public TextureRegion orderStar1;
    public TextureRegion orderTia;
    /** Same object as {@link #orderTia} (the rays that turn behind a selection); the name some callers use. */
    public TextureRegion selectGlow;
    public TextureRegion starUpLevel;
    public TextureRegion coinIcon;
    public TextureRegion orderCoin1;
    public TextureRegion voteIcon;
    public TextureRegion voteIcon2;
    public TextureRegion vpDiamond;
    public TextureRegion vpExp;
    public TextureRegion vpGold;
    public TextureRegion shopDiamond;
    public TextureRegion storeDetail;
    public TextureRegion expStore;
    public TextureRegion detailRedBg;
    public TextureRegion detailBg;
    public TextureRegion itemStoreBg;
    public TextureRegion button1;
    /** Same object as {@link #button1}; the name some callers use. */
    public TextureRegion plantButton;
    /** Same object as {@link #button1}; the name some callers use. */
    public TextureRegion upgradeButtonRegion;
    public TextureRegion facebookButton;
    public TextureRegion diamondValueBg;
    public TextureRegion topItem;
    public TextureRegion topPlace1;
    public TextureRegion topPlace2;
    public TextureRegion topPlace3;
    public TextureRegion avatarFrame;
    public TextureRegion detailInfoBg;
    /** Top strip of the recipe detail panel, under its title (recipe_top). */
    public TextureRegion recipeTop;
    /** Middle strip of the recipe detail panel (recipe_middle). */
    public TextureRegion recipeMiddle;
    /** Bottom strip of the recipe detail panel, with the harvest time (recipe_bottom). */
    public TextureRegion recipeBottom;
    /** Same object as {@link #detailInfoBg}; the name some callers use. */
    public TextureRegion infoPanelBackground;
    public TextureRegion machineInfo;
    public TextureRegion quickProduct;
    public TextureRegion trayImage;
    public TextureRegion trayProduct;
    public ParticleEffect thaychauEffect;
    public ParticleEffect growEffect;
    public MyTextField.TextFieldStyle chatFieldStyle;
    public MyTextFieldTextArea.TextFieldStyle textAreaStyle;
    public MyTextField.TextFieldStyle goldTextFieldStyle;
    public TextureRegion letterBox;
    public TextureRegion placeholderIcon;
    /**
     * Stays false until the last steps of loadResources. If any lookup there throws first, it is
     * never set.
     */
    public boolean initialized = false;

    /**
     * Does nothing. The fields get their values only from loadResources.
     */
    public GameAssets() {

    }

    /**
     * Lazily creates the shared instance. The first call constructs it and every later call
     * returns that same object, unless instance has been reassigned. It does not load anything.
     */
    public static GameAssets getInstance() {
        if (instance == null)
            instance = new GameAssets();

        return instance;
    }

    /**
     * Pulls every asset from assetManager with get, which in libGDX throws if the file was not
     * finished loading, so all listed paths must be queued and loaded first. It also reads fonts
     * from UiSkin.getInstance(), which must already be set up. Steps depend on their order:
     * guiPack and keyboardAtlas must be assigned before the styles that use them, and
     * chatFieldBg1, likeFacebook and giftText before the last block.
     */
    public void loadResources(AssetManager assetManager) {
        // load keyboard texture
        keyboardAtlas = assetManager.get("keyboard/image.atlas");
        // The particle effect is the object the AssetManager holds, so every caller drawing
        // snowEffect shares one instance and its state.
        snowEffect = assetManager.get("effects/tuyetroi.p");

        {

            // True selects the base folders. False selects the HD subfolders with the same file
            // names. The flag is read again for the item, shop, reward, tutorial and gui atlases
            // further down, so both branches must list the same set of files.
            if (MainGame.useStandardAssets) {
                menuPack = assetManager.get("data/menu/menuAtlas.pack");
                guiPack = assetManager.get("data/guiChung/guiChung.pack");
                boyScml = assetManager.get("nhanVat/nhanVatChinh/Boy.scml");
                playerMenPack = assetManager.get("nhanVat/nhanVatChinh/player_men.pack");
                girlScml = assetManager.get("nhanVat/nhanVatChinh/Girl.scml");
                playerAtlas = assetManager.get("nhanVat/nhanVatChinh/player.atlas");
            } else {
                menuPack = assetManager.get("data/menu/HD/menuAtlas.pack");
                guiPack = assetManager.get("data/guiChung/HD/guiChung.pack");
                boyScml = assetManager.get("nhanVat/nhanVatChinh/HD/Boy.scml");
                playerMenPack = assetManager.get("nhanVat/nhanVatChinh/HD/player_men.pack");
                girlScml = assetManager.get("nhanVat/nhanVatChinh/HD/Girl.scml");
                playerAtlas = assetManager.get("nhanVat/nhanVatChinh/HD/player.atlas");
            }

            // Array lengths set the number of frames read. Each loop below runs to length, so a
            // length of 17 asks the helper for numbers 1 to 17.
            aoAnims = new TextureRegion[17];
            tetGsAnims = new TextureRegion[2];
            shoeAnims = new TextureRegion[5];
            kinhNamAnims = new TextureRegion[3];
            matAnims = new TextureRegion[7];
            quanAnimsPlayer = new TextureRegion[6];
            tocAnimsPlayer = new TextureRegion[17];

            aoAnimsWindmill = new TextureRegion[23];
            tetAnims = new TextureRegion[3];
            shoeAnimsAlt = new TextureRegion[10];
            matAnimsAlt = new TextureRegion[11];
            quanAnimsWindmill = new TextureRegion[11];
            tocAnimsWindmill = new TextureRegion[19];
            // Slot i_3 gets number i_3 + 1: aoAnims[0] is requested with 1 and aoAnims[16] with
            // 17. The helper searches playerMenPack.
            for (int i_3 = 0; i_3 < aoAnims.length; i_3++) {
                aoAnims[i_3] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_ao"), i_3 + 1,
                        playerMenPack);
            }
            // These two entries are fixed region names rather than numbered ones, so the array
            // length of 2 must match the two assignments.
            tetGsAnims[0] = playerMenPack.findRegion("avar_Tet");
            tetGsAnims[1] = playerMenPack.findRegion("avar_GS");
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
            // Uses the same "avar_ao" prefix as aoAnims but searches playerAtlas and reads 23
            // numbers instead of 17. The two arrays therefore come from different atlases even
            // though the prefix is shared.
            for (int i__1 = 0; i__1 < aoAnimsWindmill.length; i__1++) {

                aoAnimsWindmill[i__1] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("avar_ao"), i__1 + 1,
                        playerAtlas);
            }
            // Three fixed names from playerAtlas fill tetAnims. Unlike tetGsAnims, the Tet entry
            // here is looked up under the lower-case "avar_tet".
            tetAnims[0] = playerAtlas.findRegion("avar_daHoi");
            tetAnims[1] = playerAtlas.findRegion("avar_tet");
            tetAnims[2] = playerAtlas.findRegion("avar_GS");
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

            // Each of these reads menuPack, which the flag block above set. A name missing from
            // the pack leaves its field null.
            horizontalMenuBar = menuPack.findRegion("thanh-ngang");
            warehouseMenu = menuPack.findRegion("kho");
            achievementsMenu = menuPack.findRegion("thanh-tuu");

            supportMenu = menuPack.findRegion("ho-tro");
            settingsMenu = menuPack.findRegion("cai-dat");
            inviteFriendButton = menuPack.findRegion("btnInviteFriend");
            inviteFriendAltButton = menuPack.findRegion("btn_inviteFriend");
            invitedButton = menuPack.findRegion("bt_invited");
            giftMenu = menuPack.findRegion("qua");
            shopMenu = menuPack.findRegion("cua-hang");

            menuButton = menuPack.findRegion("btn_menu");
            cloudImage = menuPack.findRegion("img_cloud");
            startButton1 = menuPack.findRegion("bt_batdau1");
            startButtonDisabled = menuPack.findRegion("bt_batdau2");
            menuPack.findRegion("bt_cloud");
            achievementButton = menuPack.findRegion("bt_thanhtuu");
            // The windmill state and pack use one path in both asset modes, so the AssetManager
            // must hold these exact files whatever the flag is.
            windmillScml = assetManager.get("data/windmill/windmill.scml");
            windmillPack = assetManager.get("data/windmill/windmill.pack");
            hotlineTexture = guiPack.findRegion("btn_call");
            backButton = guiPack.findRegion("btn_back");
            // The alias is bound after the lookup. Both names then refer to the same region
            // object, and LoginScreen reading backTexture sees exactly what backButton holds.
            backTexture = backButton;
            menuTexture = guiPack.findRegion("selectSever");
            transparentButton = guiPack.findRegion("btn_trongsuot");
            forgotPasswordTexture = transparentButton;
            roomButtonRegion = transparentButton;
            // This guiPack value is temporary. The guiAtlas lookup of "close" later in this method
            // replaces closeButton and closeIcon.
            closeButton = guiPack.findRegion("close");
            closeIcon = closeButton;
            inviteBg = guiPack.findRegion("bkg_invite");
            upMachineButton = guiPack.findRegion("btn_up_machine");
            // Eight numbered icons from guiPack, requested as numbers 1 to 8.
            huIcons = new TextureRegion[8];
            for (int i4 = 0; i4 < huIcons.length; i4++) {
                huIcons[i4] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("hu_icon"), i4 + 1,
                        guiPack);
            }
            focusRing = guiPack.findRegion("focus");
            // The skin comes from the AssetManager as loaded from keyboard/image.json, and its
            // atlas is separate from keyboardAtlas.
            keyboardSkin = assetManager.get("keyboard/image.json");
            // Sets linear filtering on the texture behind the skin's "default-font", so scaled
            // text is smoothed rather than pixelated. This changes the shared texture, so it
            // affects every user of that font.
            keyboardSkin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            new ObjectSet<>(4, 0.8f);
            new Array<>();
            {
                // itemsPack is local to this block. Only the regions taken from it are kept, and
                // the pack itself stays reachable only through the AssetManager.
                TextureAtlas itemsPack;
                if (MainGame.useStandardAssets) {

                    shopScml = assetManager.get("nhanVat/muaHang/muaHang.scml");
                    shopAtlas = assetManager.get("nhanVat/muaHang/muaHang.atlas");
                    rewardScml = assetManager.get("nhanthuong/nhanthuong.scml");
                    rewardAtlas = assetManager.get("nhanthuong/nhanthuong.atlas");
                    itemsPack = assetManager.get("data/item/items.pack");
                } else {
                    shopScml = assetManager.get("nhanVat/muaHang/HD/muaHang.scml");
                    shopAtlas = assetManager.get("nhanVat/muaHang/HD/muaHang.atlas");
                    rewardScml = assetManager.get("nhanthuong/HD/nhanthuong.scml");
                    rewardAtlas = assetManager.get("nhanthuong/HD/nhanthuong.atlas");
                    itemsPack = assetManager.get("data/item/HD/items.pack");
                }

                tangmayItem = itemsPack.findRegion("tangmay");
                topCloud = itemsPack.findRegion("topCloud");

                // The two aliases are bound before the loop fills the array. This works because
                // they share the same array object, so the entries written below are visible
                // through potRegions and potIcons too.
                chauImages = new TextureRegion[35];
                potRegions = chauImages;
                potIcons = chauImages;
                for (int i5 = 0; i5 < chauImages.length; i5++) {
                    chauImages[i5] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("chau"), i5 + 1, itemsPack);
                }
                // Same count (35) and the same 1-based numbering as chauImages, but with the
                // "chau_dat" prefix. Index i in both arrays therefore corresponds to number i + 1.
                chauDatImages = new TextureRegion[35];
                for (int i6 = 0; i6 < chauDatImages.length; i6++) {
                    chauDatImages[i6] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("chau_dat"), i6 + 1,
                            itemsPack);
                }
                // These names are zero-based and built by plain string joining: "pot_option0" and
                // "pot_option1". This differs from the helper-based arrays, which start at number
                // 1.
                potOptions = new TextureRegion[2];
                for (int i6 = 0; i6 < potOptions.length; i6++) {
                    potOptions[i6] = itemsPack.findRegion("pot_option" + i6);
                }

                // Three zero-based names "insect0" to "insect2". insectIcons and type4ItemRegions
                // are the same array, so all three names see the loaded regions.
                insects = new TextureRegion[3];
                insectIcons = insects;
                type4ItemRegions = insects;
                for (int i6 = 0; i6 < insects.length; i6++) {
                    insects[i6] = itemsPack.findRegion("insect" + i6);
                }

                // Nine machines by five levels, for 45 lookups in itemsPack through the builder
                // that takes an integer and a suffix. The outer bound is the literal 9 and the
                // inner one 5, matching the array dimensions.
                machineLevels = new TextureRegion[9][5];
                for (int i6 = 0; i6 < 9; i6++) {
                    for (int j6 = 0; j6 < 5; j6++) {
                        machineLevels[i6][j6] = LayoutHelper.queryWithBuilder(
                                LayoutHelper.newBuilderWithIntAndText("machine", i6, "lv"), j6 + 1, itemsPack);
                    }
                }

                itemsPack.findRegion("PotPos");
                // Sixteen zero-based names "garden0" to "garden15". cropRegions, fruitImages and
                // productImages alias the array before it is filled, which is fine because they
                // share the object.
                gardenPlots = new TextureRegion[16];
                cropRegions = gardenPlots;
                fruitImages = gardenPlots;
                productImages = gardenPlots;
                for (int i7 = 0; i7 < gardenPlots.length; i7++) {
                    gardenPlots[i7] = itemsPack.findRegion("garden" + i7);
                }
                seedlingIcon = itemsPack.findRegion("dauthan");
                // Four regions requested as numbers 1 to 4 with the "fertilizer" prefix.
                // fertilizerIcons and type5ItemRegions are the same array.
                fertilizerImages = new TextureRegion[4];
                fertilizerIcons = fertilizerImages;
                type5ItemRegions = fertilizerImages;
                for (int j = 0; j < fertilizerImages.length; j++) {
                    fertilizerImages[j] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("fertilizer"), j + 1,
                            itemsPack);
                }

                // Forty-five zero-based names "tp0" to "tp44". A product id used as an index must
                // therefore lie in 0 to 44, and productRegions shares the array.
                tpImages = new TextureRegion[45];
                productRegions = tpImages;
                for (int j = 0; j < tpImages.length; j++) {
                    tpImages[j] = itemsPack.findRegion("tp" + j);
                }

                vetIcon = itemsPack.findRegion("vet");
                treeImages = new TextureRegion[6];
                for (int j = 0; j < treeImages.length; j++) {
                    treeImages[j] = itemsPack.findRegion("tree" + j);
                }
                wormImages = new TextureRegion[5];
                bugIcons = wormImages;
                type3ItemRegions = wormImages;
                for (int j = 0; j < wormImages.length; j++) {
                    wormImages[j] = itemsPack.findRegion("worm" + j);
                }
                warehouseBirds = new TextureRegion[5];
                birdIcons = warehouseBirds;
                petImages = warehouseBirds;
                for (int j = 0; j < warehouseBirds.length; j++) {
                    warehouseBirds[j] = itemsPack.findRegion("kho_chim" + j);
                }

                // Eighteen regions requested as numbers 1 to 18 with the "deco" prefix. Three
                // other names share this array: decorIcons, decorImages and seedImages.
                decoImages = new TextureRegion[18];
                decorIcons = decoImages;
                decorImages = decoImages;
                seedImages = decoImages;
                for (int j = 0; j < decoImages.length; j++) {
                    decoImages[j] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("deco"), j + 1,
                            itemsPack);
                }

                goldPile = itemsPack.findRegion("gold_pile");
                // The cast to AndroidFiles holds only on the Android backend; on any other backend
                // it fails with a ClassCastException. Because these textures are created with new
                // rather than through the AssetManager, unloading through the manager does not
                // release them, and each call to this method builds two more.
                avatarTextures = new Texture[2];
                avatarTextures[0] = new Texture(((AndroidFiles) Gdx.files).internal("data/avatar/avatar_female.png"));
                avatarTextures[1] = new Texture(((AndroidFiles) Gdx.files).internal("data/avatar/avatar_male.png"));

                // A single-entry array holding "racket0". netIcons and toolImages share it, and
                // toolIcon and smallToolIcon below take its only element.
                racketImages = new TextureRegion[1];
                netIcons = racketImages;
                toolImages = racketImages;
                for (int i6 = 0; i6 < racketImages.length; i6++) {
                    racketImages[i6] = itemsPack.findRegion("racket" + i6);
                }
                // Both fields take racketImages[0] after the loop, so they hold the loaded region,
                // or null if "racket0" is missing.
                toolIcon = racketImages[0];
                smallToolIcon = racketImages[0];

                // textFieldBackground and textFieldCursor come from guiPack, which was loaded in the first block
                // and does not change with the item pack variant.
                textFieldBackground = guiPack.findRegion("editinfo");
                // The "focus" region is looked up again further down to build focusRegion. Each
                // lookup returns the atlas's own region object, while focusRegion is a separate
                // copy.
                textFieldCursor = guiPack.findRegion("focus");

            }
            // Black text in both states. Down and up are drawn from the pressed and normal
            // keyboard key regions, each wrapped in its own TextureRegionDrawable.
            defaultButtonStyle = new TextButton.TextButtonStyle();
            defaultButtonStyle.fontColor = Color.BLACK;
            defaultButtonStyle.font = UiSkin.getInstance().tahoma24;
            defaultButtonStyle.downFontColor = Color.BLACK;
            defaultButtonStyle.down = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_keyboard_key_pressed"));
            defaultButtonStyle.up = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_keyboard_key_normal"));
            // White text, with the same "default_btn_popup_key" region for both up and down, so a
            // press shows no change of image.
            popupButtonStyle = new TextButton.TextButtonStyle();
            popupButtonStyle.fontColor = Color.WHITE;
            popupButtonStyle.font = UiSkin.getInstance().tahoma24;
            popupButtonStyle.downFontColor = Color.WHITE;
            popupButtonStyle.down = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_popup_key"));
            popupButtonStyle.up = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_popup_key"));
            specialButtonStyle = new TextButton.TextButtonStyle();
            specialButtonStyle.fontColor = Color.BLACK;
            specialButtonStyle.font = UiSkin.getInstance().tahoma24;
            specialButtonStyle.downFontColor = Color.BLACK;
            specialButtonStyle.down = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_special_key_pressed"));
            specialButtonStyle.up = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_special_key_normal"));
            // Same colours, font and pressed image as defaultButtonStyle. Only the up image
            // differs ("default_btn_keyboard_key_normal1").
            keyboardButtonStyleAlt = new TextButton.TextButtonStyle();
            keyboardButtonStyleAlt.fontColor = Color.BLACK;
            keyboardButtonStyleAlt.font = UiSkin.getInstance().tahoma24;
            keyboardButtonStyleAlt.downFontColor = Color.BLACK;
            keyboardButtonStyleAlt.down = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_keyboard_key_pressed"));
            keyboardButtonStyleAlt.up = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btn_keyboard_key_normal1"));

            // Built with UiSkin's khuyen18 font in black. The two "edit_text" drawables are
            // separate objects, so padding set on one does not reach the other.
            editTextStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().khuyen18, Color.BLACK, null, new TextureRegionDrawable(
                    keyboardAtlas.findRegion("edit_text")),
                    new TextureRegionDrawable(keyboardAtlas.findRegion("edit_text")));
            // Gives the background 10 units of padding on the left, top and right. The bottom
            // keeps the drawable's default of zero. This changes only the drawable held in
            // background.
            editTextStyle.background.setLeftWidth(10);
            editTextStyle.background.setTopHeight(10);
            editTextStyle.background.setRightWidth(10);
            guiPack.findRegion("option");
            starBg = guiPack.findRegion("star");
            guiPack.findRegion("select");
            guiPack.findRegion("tamgiac");
            textFieldBg = guiPack.findRegion("textfield");
            // new TextureRegion(region) makes a separate region object with the same texture and
            // coordinates. Changes made to focusRegion therefore do not alter the atlas's own
            // "focus" region.
            focusRegion = new TextureRegion(guiPack.findRegion("focus"));

            // cursor and selection drawables shared by the text field styles below
            TextureRegionDrawable focusDrawable = new TextureRegionDrawable(focusRegion);
            // Two distinct drawables over the same focusRegion copy. They are reused later by
            // chatFieldStyle and goldTextFieldStyle, and textAreaStyle copies focusDrawable.
            TextureRegionDrawable selectionDrawable = new TextureRegionDrawable(focusRegion);
            // Uses khuyen24 in white. The background wraps the guiPack "textfield" region held in
            // textFieldBg at this point; the later reassignment of textFieldBg does not change
            // this style.
            focusTextFieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().khuyen24, Color.WHITE, focusDrawable,
                    selectionDrawable,
                    new TextureRegionDrawable(textFieldBg));

            // Only the right edge gets 10 units of padding here. Left, top and bottom stay at the
            // drawable's defaults.
            focusTextFieldStyle.background.setRightWidth(10);
            spaceButtonStyle = new TextButton.TextButtonStyle();
            spaceButtonStyle.fontColor = Color.BLACK;
            spaceButtonStyle.font = UiSkin.getInstance().tahoma24;
            spaceButtonStyle.downFontColor = Color.BLACK;
            spaceButtonStyle.down = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btnSpace_keyboard_key_pressed"));
            spaceButtonStyle.up = new TextureRegionDrawable(keyboardAtlas.findRegion("default_btnSpace_keyboard_key_normal"));
            // In libGDX's TextField.TextFieldStyle the arguments are font, font colour, cursor,
            // selection and background. Here the cursor draws guiPack's "focus", and selection and
            // background each get their own drawable over "Viet_thong_tin3".
            textFieldStyle = new TextField.TextFieldStyle(UiSkin.getInstance().tahoma20, Color.WHITE,
                    new TextureRegionDrawable(guiPack.findRegion("focus")), new TextureRegionDrawable(guiPack.findRegion("Viet_thong_tin3")),
                    new TextureRegionDrawable(guiPack.findRegion("Viet_thong_tin3")));
            // Same filtering step as for keyboardSkin. Smoothing is applied to the texture behind
            // guiSkin's "default-font".
            guiSkin = assetManager.get("data/gui/gui.json");
            guiSkin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            beeScml = assetManager.get("dongvat/Ong/ong.scml");
            beePack = assetManager.get("dongvat/Ong/ong.pack");

            cloudEffect = guiPack.findRegion("cloud_effect");
            {
                // guiAtlas is cleared and then set in both branches, so it is never left null here
                // unless get itself fails.
                guiAtlas = null;
                if (MainGame.useStandardAssets) {
                    tutorialScml = assetManager.get("data/huongdan/huongdan.scml");
                    tutorialPack = assetManager.get("data/huongdan/huongdan.pack");
                    guiAtlas = assetManager.get("data/gui/gui.atlas");
                } else {
                    tutorialScml = assetManager.get("data/huongdan/HD/huongdan.scml");
                    tutorialPack = assetManager.get("data/huongdan/HD/huongdan.pack");
                    guiAtlas = assetManager.get("data/gui/HD/gui.atlas");
                }
                // One lookup feeds three names: tutorialHand, pointerRegion and sparkleIcon all
                // refer to the "hand" region.
                tutorialHand = guiAtlas.findRegion("hand");
                pointerRegion = tutorialHand;
                sparkleIcon = tutorialHand;
                nextButtonRg = guiAtlas.findRegion("btn_next_rg");
                prevButtonRg = guiAtlas.findRegion("btn_prev_rg");
                dialogBlackBg = guiAtlas.findRegion("bg_dialog_black_rg");
                overlay = dialogBlackBg;
                nextRv = guiAtlas.findRegion("next_rv");
                prevRv = guiAtlas.findRegion("prev_rv");
                // createPatch builds a NinePatch from the region's split data in the atlas. These
                // fields hold the NinePatch rather than the plain region.
                expBgTexture = guiAtlas.createPatch("bg_exp");
                diamondIcon = guiAtlas.findRegion("grExp_diamond");
                goldIcon = guiAtlas.findRegion("grExp_gold");
                expBg = guiAtlas.findRegion("bkg_grExp");
                totalBg = guiAtlas.findRegion("bg_total");
                totalBgTexture = guiAtlas.createPatch("bg_total1");
                loadedTexture = guiAtlas.createPatch("bg_loaded");
                guiAtlas.findRegion("star_exp");
                threeStarIcon = guiAtlas.findRegion("3star");
                privateButton = guiAtlas.findRegion("bt_rieng");
                friendsButton = guiAtlas.findRegion("btn_banbe");
                friendsDisabledButton = guiAtlas.findRegion("btn_banbeDis");
                worldDisabledButton1 = guiAtlas.findRegion("btn_world");
                worldDisabledButton = guiAtlas.findRegion("btn_worldDis");
                personalButton2 = guiAtlas.findRegion("bt_caNhan2");
                personalButton1 = guiAtlas.findRegion("bt_caNhan1");
                starIcon1 = guiAtlas.findRegion("sao1");
                starIcon2 = guiAtlas.findRegion("sao2");
                shareButton = guiAtlas.findRegion("bt_share");
                buttonShare = shareButton;
                shareButtonRegion = shareButton;
                screenShot = guiAtlas.findRegion("screen_shot");
                sparrowIcon = guiAtlas.findRegion("tochim");
                repairButton = guiAtlas.findRegion("btn_repair_machine");
                repairOnButtonAlt = guiAtlas.findRegion("btn_repair_machine_on");
                upgradeGoldButton = guiAtlas.findRegion("btn_up_machine_gold");
                upgradeDiamondButton = guiAtlas.findRegion("btn_up_machine_diamond");
                machineArrow = guiAtlas.findRegion("arow_machine");
                cloudButtonAlt = guiAtlas.findRegion("btn_cloud");
                fertilizerButton = guiAtlas.findRegion("btn_phan_bon");
                storeFullInfo = guiAtlas.findRegion("inform_strore_full");
                // Five regions requested as numbers 1 to 5 with the "inApp" prefix.
                inAppItems = new TextureRegion[5];
                for (int id = 0; id < inAppItems.length; id++) {
                    inAppItems[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("inApp"), id + 1,
                            guiAtlas);
                }

                rewardBg = guiAtlas.findRegion("bg_nhanthuong");

                seedlingSuccessBg = guiAtlas.findRegion("dauthan_thanhcong");
                seedlingFailBg = guiAtlas.findRegion("dauthan_thatbai");

                // Lengths decide how many numbered icons each loop below reads. For example,
                // upLevelIcons requests numbers 1 to 6, openMachineIcons and upPotIcons 1 to 7,
                // and vpRoiIcons 1 to 4.
                upLevelIcons = new TextureRegion[6];
                openMachineIcons = new TextureRegion[7];
                cloudIcons = new TextureRegion[6];
                upPotIcons = new TextureRegion[7];
                vpRoiIcons = new TextureRegion[4];
                networkStrengthIcons = new TextureRegion[4];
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
                // Unlike the helper loops above, these names are zero-based and joined directly,
                // giving "network_streng-0" to "network_streng-3".
                for (int id = 0; id < networkStrengthIcons.length; id++) {
                    networkStrengthIcons[id] = guiAtlas.findRegion("network_streng-" + id);
                }
                shortcutBg = guiAtlas.findRegion("bkg_shortCut");
                openButton = guiAtlas.findRegion("btn_open");
                closedButton = guiAtlas.findRegion("btn_closed");
                gameButton = guiAtlas.findRegion("btn_game");
                farmButton = guiAtlas.findRegion("btn_farm");
                machineButton = guiAtlas.findRegion("btn_machine");
                shopButton = guiAtlas.findRegion("btn_shop");
                // Overwrites the menuPack value assigned earlier in this method, so
                // achievementButton ends up holding the guiAtlas region.
                achievementButton = guiAtlas.findRegion("bt_thanhtuu");
                achievementIcon = guiAtlas.findRegion("icon_thanhtuu");
                slotBackground = guiAtlas.findRegion("bg_gift_thanhtuu");
                achievementBg = guiAtlas.findRegion("bg_thanhtuu");
                claimButtonTexture = guiAtlas.findRegion("bt_thanhtuu_nhan");
                emptyStar = guiAtlas.findRegion("level_thanhtuu");
                thirdStar = guiAtlas.findRegion("level_thanhtuu_gold");
                secondStar = guiAtlas.findRegion("level_thanhtuu_silver");
                firstStar = guiAtlas.findRegion("level_thanhtuu_cuivre");
                birdBg = guiAtlas.findRegion("bkg_bird");
                machineBg = guiAtlas.findRegion("bkg_machine");
                startOrderBg = guiAtlas.findRegion("bg_thutu_hatdau");
                likeFacebookAlt = guiAtlas.findRegion("likefacebook");
                fiveStarVoteIcon = guiAtlas.findRegion("vote5sao");
                starIconAlt = guiAtlas.findRegion("sao");
                characterTexture = guiAtlas.findRegion("img_xoayFB");
                iconRegion = characterTexture;
                repairOnButton = guiAtlas.findRegion("bg_avatar");
                cloudButton = guiAtlas.findRegion("img_khungavatar");
                necklaceIcon = guiAtlas.findRegion("thandendanchuyen3");
                chatFriendBgTexture = guiAtlas.createPatch("bg_chatfriend");
                expLoadedTexture = guiAtlas.createPatch("bg_exp_loaded");
                chatLeftTexture = guiAtlas.createPatch("bkg_chat_left");
                chatRightTexture = guiAtlas.createPatch("bkg_chat_right");
                formBg = guiAtlas.findRegion("bg_form");
                warehouseBg = guiAtlas.findRegion("kho_bkg");
                clockBg = guiAtlas.findRegion("bg_clock");
                loadedTexture1 = guiAtlas.createPatch("loaded");
                liemIcon = guiAtlas.findRegion("liem");
                ribbon1 = guiAtlas.findRegion("daiphun1");
                milestoneRibbon = ribbon1;
                ribbon2 = guiAtlas.findRegion("daiphun2");
                // Frog frames come from guiAtlas as numbers 1 to 5 for frogAnims and 1 to 9 for
                // frogJumpAnims. frogSitAnims and butterflyAnims follow with 2 and 30 frames.
                frogAnims = new TextureRegion[5];
                frogJumpAnims = new TextureRegion[9];
                for (int id = 0; id < frogAnims.length; id++) {
                    frogAnims[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("frog"), id + 1,
                            guiAtlas);
                }
                for (int id = 0; id < frogJumpAnims.length; id++) {
                    frogJumpAnims[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("frogJump"), id + 1,
                            guiAtlas);
                }
                frogSitAnims = new TextureRegion[2];
                for (int id = 0; id < frogSitAnims.length; id++) {
                    frogSitAnims[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("frogSit"), id + 1,
                            guiAtlas);
                }
                butterflyAnims = new TextureRegion[30];
                for (int id = 0; id < butterflyAnims.length; id++) {
                    butterflyAnims[id] = LayoutHelper
                            .queryWithBuilder(LayoutHelper.newBuilder("butterfly"), id + 1, guiAtlas);
                }
                lamp1 = guiAtlas.findRegion("den1");
                lamp2 = guiAtlas.findRegion("den2");
                levelBg = guiAtlas.findRegion("bkg_lenLevel");
                upLevelBg = guiAtlas.findRegion("bkg_uplevel");
                upLevelBg2 = guiAtlas.findRegion("bkg_uplevel2");
                guiAtlas.findRegion("bkg_machineScreen");
                guiAtlas.findRegion("bkg_miniGameScreen");
                storageFrame = guiAtlas.findRegion("khungchuado");
                shopButton1 = guiAtlas.findRegion("btn_shop1");
                shopButton2 = guiAtlas.findRegion("btn_shop2");
                settingsBg = guiAtlas.findRegion("bkg_setting");
                musicIcon = guiAtlas.findRegion("icon_music");
                forestIcon = guiAtlas.findRegion("icon_rung");
                volumeIcon = guiAtlas.findRegion("icon_volum");
                switchOn = guiAtlas.findRegion("on");
                switchOff = guiAtlas.findRegion("off");
                knob = guiAtlas.findRegion("knob");
                eventRewardBg = guiAtlas.findRegion("bg_phanthuong_sukien");
                milestoneFrame = eventRewardBg;
                eventBg = guiAtlas.findRegion("bg_sukien");
                eventClaimGrayButton = guiAtlas.findRegion("bt_nhan_sukien_xam");
                eventClaimGreenButton = guiAtlas.findRegion("bt_nhan_sukien_xanh");
                eventGrayButton = guiAtlas.findRegion("bt_xam_sukien");
                eventGreenButton = guiAtlas.findRegion("bt_xanh_sukien");
                eventItemBg = guiAtlas.findRegion("bg_ItemEvent");
                eventHangingFrame = guiAtlas.findRegion("khungtreo_sukien");
                oneKGoldIcon = guiAtlas.findRegion("1kgold");
                rewardExp = guiAtlas.findRegion("reward_exp");
                scoreIcon = guiAtlas.findRegion("img_diemthanthien");
                milestoneBanner = guiAtlas.findRegion("title_laonongthanthien");
                milestoneChest = guiAtlas.findRegion("milestone_chest");
                milestoneGift = guiAtlas.findRegion("milestone_gift");
                milestoneGlow = guiAtlas.findRegion("milestone_glow");
                milestoneSlotButton = guiAtlas.findRegion("milestone_slot");
                // Replaces the guiPack "close" region from earlier with guiAtlas's region of the
                // same name. closeIcon is rebound to match.
                closeButton = guiAtlas.findRegion("close");
                closeIcon = closeButton;
                // Bound only here, so closeButtonRegion never holds the guiPack region.
                closeButtonRegion = closeButton;
                testButton = guiAtlas.findRegion("test");
                ghButton = guiAtlas.findRegion("btn_GH");
                giftButton = guiAtlas.findRegion("btn_Gift");
                warehouseButton = guiAtlas.findRegion("btn_nhaKho");

                eventButton = guiAtlas.findRegion("btn_event");
                homeButton = guiAtlas.findRegion("btn_Home");
                requestButton = guiAtlas.findRegion("bt_request");
                shopCrate = guiAtlas.findRegion("shop_thung");
                guiAtlas.findRegion("inviteFB");
                guiAtlas.findRegion("Chat_nhanh");
                guiAtlas.createPatch("tf_nhapid");
                sentInviteTexture = guiAtlas.createPatch("bt_daguiloimoi");

                searchPanelBg = guiAtlas.findRegion("bg_timbanbe");
                searchPanelDecor = guiAtlas.findRegion("duoi_timbanbe");
                // Twenty-eight regions requested as numbers 1 to 28 with the builder prefix "a".
                panelImages = new TextureRegion[28];
                for (int id = 0; id < panelImages.length; id++) {
                    panelImages[id] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("a"), id + 1, guiAtlas);
                }
                cloudInfoDecor = guiAtlas.findRegion("cloudInfor_trangtri");
                shareUnlockPanel = guiAtlas.findRegion("bkg_share_unlock");
                moneyLabelBg = guiAtlas.findRegion("money");
                loadBg1 = guiAtlas.findRegion("bkg_load1");
                loaded1Texture = guiAtlas.createPatch("loaded1");
                potInfoFrame = guiAtlas.findRegion("potinfo_khungInfo");
                potSlotRegion = potInfoFrame;
                potInfoRow = guiAtlas.findRegion("potinfo_imgRow");
                arrowRegion = potInfoRow;
                guiAtlas.findRegion("potinfo_khungBe");
                // Gets its own lookup of "potinfo_khungBe". Because findRegion returns the atlas's
                // own region object, this gives the same region as the lookup just above.
                potFrameRegion = guiAtlas.findRegion("potinfo_khungBe");

                potInfoPanelLarge = guiAtlas.findRegion("potinfo_khungTo");
                popupBgRegion = potInfoPanelLarge;
                potInfoPanelSmall = guiAtlas.findRegion("potinfo_khungTo1");
                potInfoLoadBg = guiAtlas.findRegion("potinfo_bkgLoad");
                itemSlotRegion = guiAtlas.findRegion("bkg_itemRequire");
                plusIcon = guiAtlas.findRegion("plus");
                addButtonRegion = plusIcon;
                doneRegion = guiAtlas.findRegion("icon_done");
                potInfoLoadedTexture = guiAtlas.createPatch("potinfo_bkgLoaded");
                sellNextButton = guiAtlas.findRegion("sell_btn_next");
                sellNextDisabled = guiAtlas.findRegion("sell_btn_next_dis");
                sellPrevButton = guiAtlas.findRegion("sell_btn_prv");
                sellPrevDisabled = guiAtlas.findRegion("sell_btn_prv_dis");
                sellTia = guiAtlas.findRegion("sell_tia");
                buyGhButton = guiAtlas.findRegion("buy_GH");
                timerIcon = guiAtlas.findRegion("potinfo_Clock");
                firstStatIconRegion = guiAtlas.findRegion("potinfo_stat1");
                secondStatIconRegion = guiAtlas.findRegion("potinfo_stat2");
                depositButton = guiAtlas.findRegion("btn_nap");
                // Looks up the same name as the earlier repairButton assignment, so the field
                // keeps the same region.
                repairButton = guiAtlas.findRegion("btn_repair_machine");
                marketClock = guiAtlas.findRegion("raovat_clock");
                marketIndex = guiAtlas.findRegion("raovat_index");
                marketItem = guiAtlas.findRegion("raovat_item");
                marketShadow = guiAtlas.findRegion("raovat_shadow");
                marketTime = guiAtlas.findRegion("raovat_time");
                chatBg = guiAtlas.findRegion("bg_chat");
                starIcon = guiAtlas.findRegion("img_khungiconchat");
                friendButton1 = guiAtlas.findRegion("bt_friend1");
                friendButton2 = guiAtlas.findRegion("bt_friend2");
                chatRoom1Button = guiAtlas.findRegion("bt_phongchat1");
                chatRoom2Button = guiAtlas.findRegion("bt_phongchat2");
                adminChatButton1 = guiAtlas.findRegion("bt_chatadmin1");
                adminChatButton2 = guiAtlas.findRegion("bt_chatadmin2");
                chatIcon = guiAtlas.findRegion("icon_chat");
                chatButton = chatIcon;
                chatItem = guiAtlas.findRegion("item_chat");
                chatFieldBg1 = guiAtlas.findRegion("tf_chatbg");
                giftText = guiAtlas.findRegion("txt_Gift");
                expIcon = guiAtlas.findRegion("kedoc_chatfriend");
                chatFriendDivider = guiAtlas.findRegion("kengang_chatfriend");
                onlineIcon = guiAtlas.findRegion("img_online");
                offlineIcon = guiAtlas.findRegion("img_ofline");
                letterOpenIcon = guiAtlas.findRegion("letter_open");
                guiAtlas.findRegion("khung_chat_nhanh");
                likeFacebook = guiAtlas.findRegion("bkg_chatAdmin");
                greenButton = guiAtlas.findRegion("Buton_mau_xanh");
                actionButtonBg = greenButton;
                searchButtonBg = greenButton;
                quickChatIcon = guiAtlas.findRegion("Button_icon_chat_nhanh");
                triangle = guiAtlas.findRegion("Tam_giac");
                warehouseCrop = guiAtlas.findRegion("kho_nongsan");
                warehouseItems = guiAtlas.findRegion("kho_vatdung");
                warehouseGoods = guiAtlas.findRegion("kho_vatpham");
                warehouseCrop2 = guiAtlas.findRegion("kho_nongsan2");
                warehouseItems2 = guiAtlas.findRegion("kho_vatdung2");
                warehouseGoods2 = guiAtlas.findRegion("kho_vatpham2");
                warehouseEvent = guiAtlas.findRegion("khoEvent");
                warehouseEvent2 = guiAtlas.findRegion("khoEvent2");
                warehouseShirt = guiAtlas.findRegion("khoShirt");
                warehouseShirt2 = guiAtlas.findRegion("khoShirt2");
                guiAtlas.findRegion("kho_chim");
                messageBg = guiAtlas.findRegion("tinnhan_bkg");
                messageButton1 = guiAtlas.findRegion("bt_tinnhan1");
                messageButton2 = guiAtlas.findRegion("bt_tinnhan2");
                letterCloseButton = guiAtlas.findRegion("letter_close");
                letterOpenButton = guiAtlas.findRegion("letter_open");
                deleteButton = guiAtlas.findRegion("bt_delete");
                messageLabel = guiAtlas.findRegion("lb_connent");
                // Three zero-based names "img_new0" to "img_new2".
                newImages = new TextureRegion[3];
                for (int id = 0; id < newImages.length; id++) {
                    newImages[id] = guiAtlas.findRegion("img_new" + id);
                }
                questButtonsAlt = new TextureRegion[2];
                questButtonsAlt[0] = guiAtlas.findRegion("bt_nhiemvu1");
                questButtonsAlt[1] = guiAtlas.findRegion("bt_nhiemvu2");

                effectImages = new TextureRegion[7];
                for (int id = 0; id < effectImages.length; id++) {
                    effectImages[id] = guiAtlas.findRegion("effect" + id);
                }
                guiAtlas.findRegion("icon_thuDong");
                guiAtlas.findRegion("icon_thuMo");
                expIconAlt = guiAtlas.findRegion("icon_exp");
                levelIconRegion = expIconAlt;
                thiefIcon = guiAtlas.findRegion("iconthief");
                friendIcon = guiAtlas.findRegion("iconfriend");
                shopBg = guiAtlas.findRegion("cuahang_bkg");
                shopMoneyBg = guiAtlas.findRegion("cuahang_bkg_money");
                myShopNum = guiAtlas.findRegion("myShop_num");
                moneyIcon = guiAtlas.findRegion("money");
                guiAtlas.findRegion("cuahang_player");
                // Three regions requested as numbers 1 to 3 with the "donhang_bkgGio" prefix.
                orderBgArray = new TextureRegion[3];
                for (int id = 0; id < orderBgArray.length; id++) {
                    orderBgArray[id] = LayoutHelper
                            .queryWithBuilder(LayoutHelper.newBuilder("donhang_bkgGio"), id + 1, guiAtlas);
                }
                orderGhButton = guiAtlas.findRegion("donhang_btn_GH");
                orderButtonBg = orderGhButton;
                orderGh2Button = guiAtlas.findRegion("donhang_btn_GH2");
                orderGh3Button = guiAtlas.findRegion("donhang_btn_GH3");
                orderButtonDisabled = guiAtlas.findRegion("donhang_btn_GH4");
                orderDiamondButton = guiAtlas.findRegion("donhang_btn_GH_diamond");
                diamondButtonBg = orderDiamondButton;
                orderGoldButton = guiAtlas.findRegion("donhang_btn_GH_gold");
                orderPanel = guiAtlas.createPatch("donhang_detail_GH");
                orderFrame = guiAtlas.findRegion("donhang_frame");
                orderLine = guiAtlas.findRegion("donhang_line_GH");
                orderStar = guiAtlas.findRegion("donhang_star");
                orderStar1 = guiAtlas.findRegion("donhang_star1");
                orderTia = guiAtlas.findRegion("donhang_tia");
                selectGlow = orderTia;
                starUpLevel = guiAtlas.findRegion("star_upLevel");
                coinIcon = guiAtlas.findRegion("donhang_xu");
                orderCoin1 = guiAtlas.findRegion("donhang_xu1");

                voteIcon = guiAtlas.findRegion("vote");
                voteIcon2 = guiAtlas.findRegion("vote2");

                vpDiamond = guiAtlas.findRegion("vpDiamond");
                vpExp = guiAtlas.findRegion("vpExp");
                vpGold = guiAtlas.findRegion("vpGold");
                shopDiamond = guiAtlas.findRegion("shop_diamond");
                storeDetail = guiAtlas.findRegion("store_detail");
                expStore = guiAtlas.findRegion("exp_store");
                detailRedBg = guiAtlas.findRegion("bkg_detail_red");
                detailBg = guiAtlas.findRegion("bkg_detail");
                itemStoreBg = guiAtlas.findRegion("bkg_item_store");
                button1 = guiAtlas.findRegion("btn1");
                plantButton = button1;
                upgradeButtonRegion = button1;
                // Although it sits in the guiAtlas block, this lookup reads guiPack, so "fbook"
                // must exist in guiPack.
                facebookButton = guiPack.findRegion("fbook");
                diamondValueBg = guiAtlas.findRegion("bkg_menhGiaDiamond");

                guiAtlas.findRegion("option");
                guiAtlas.findRegion("select");
                guiAtlas.findRegion("tamgiac");
                // Replaces the guiPack "textfield" region stored earlier with guiAtlas's.
                // focusTextFieldStyle already holds a drawable over the old region and keeps it.
                textFieldBg = guiAtlas.findRegion("textfield");
                guiAtlas.findRegion("an_trom");
                guiAtlas.findRegion("friend");
                topItem = guiAtlas.findRegion("item_top");
                topPlace1 = guiAtlas.findRegion("top1");
                topPlace2 = guiAtlas.findRegion("top2");
                topPlace3 = guiAtlas.findRegion("top3");
                avatarFrame = guiAtlas.findRegion("khung_avata");
                detailInfoBg = guiAtlas.findRegion("bkg_detail_infor");
                infoPanelBackground = detailInfoBg;
                recipeTop = guiAtlas.findRegion("recipe_top");
                recipeMiddle = guiAtlas.findRegion("recipe_middle");
                recipeBottom = guiAtlas.findRegion("recipe_bottom");
                machineInfo = guiAtlas.findRegion("infor_machine");
                quickProduct = guiAtlas.findRegion("quick_product");
                trayImage = guiAtlas.findRegion("tray_empty");
                trayProduct = guiAtlas.findRegion("tray_product");
                // Both effects come from the AssetManager under one path regardless of the asset
                // flag, so callers share these two ParticleEffect objects.
                thaychauEffect = assetManager.get("effects/thaychau.p");
                growEffect = assetManager.get("effects/grow.p");
            }
            {
                // Reads guiPack through getInstance() rather than this. The result matches only
                // when this method runs on the shared instance. The new copy is stored in
                // focusRegion, but focusDrawable and selectionDrawable still wrap the first copy.
                focusRegion = new TextureRegion(getInstance().guiPack.findRegion("focus"));
                // Wraps chatFieldBg1 ("tf_chatbg"), which the guiAtlas block assigned, so this
                // block must come after it.
                TextureRegionDrawable chatFieldBackground = new TextureRegionDrawable(chatFieldBg1);
                // Uses fontKhuyenBe18 in white and the cursor and selection drawables made earlier
                // from the first focusRegion copy.
                chatFieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().fontKhuyenBe18, Color.WHITE,
                        focusDrawable, selectionDrawable, chatFieldBackground);

                new TextField.TextFieldStyle(UiSkin.getInstance().tahoma16,
                        Color.WHITE, focusDrawable, selectionDrawable, chatFieldBackground);

                // The first drawable is a copy of focusDrawable. The other two are separate
                // drawables over likeFacebook (the "bkg_chatAdmin" region), so padding set on
                // background affects only that one.
                textAreaStyle = new MyTextFieldTextArea.TextFieldStyle(UiSkin.getInstance().khuyen24, Color.WHITE,
                        new TextureRegionDrawable(focusDrawable),
                        new TextureRegionDrawable(likeFacebook),
                        new TextureRegionDrawable(likeFacebook));
                // Adds 15 units of padding on the left, top and bottom of the background. The
                // right edge keeps its default.
                textAreaStyle.background.setLeftWidth(15);
                textAreaStyle.background.setTopHeight(15);
                textAreaStyle.background.setBottomHeight(15);
                TextureRegionDrawable giftBackground = new TextureRegionDrawable(giftText);
                // Gold-coloured khuyen26 text over a drawable of giftText ("txt_Gift"), sharing
                // the cursor and selection drawables with chatFieldStyle.
                goldTextFieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().khuyen26, Color.GOLD,
                        focusDrawable,
                        selectionDrawable,
                        giftBackground);
            }
        }
        // Read from guiPack outside the scoped blocks. It runs after everything above, so an
        // earlier failure skips it.
        letterBox = guiPack.findRegion("box_letter");

        // Set only after every lookup and style above has run without throwing. Callers can check
        // it to tell whether the fields are filled.
        initialized = true;
        System.out.println("ResourceChung.get ");
    }
}
