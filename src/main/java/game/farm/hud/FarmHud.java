package game.farm.hud;

import app.ui.farm.MachineSlot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.chat.GroupChat;

import app.farm.game.ui.PanelHost;
import app.game.sprite.CharacterActor;
import app.game.table.SendData;
import app.network.NetworkClient;
import app.network.Packet;
import app.login.GameScreen;
import app.model.FriendRequestNotice;
import app.ui.listener.RoomStageAdapter;
import app.model.GameState;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.bird.BirdInfoDialog;
import app.ui.bird.BirdInfoPanel;
import app.ui.bird.CloudPanel;
import app.ui.bird.CropPlot;
import app.ui.bird.ThiefListPanel;
import app.ui.dialogs.FarmActionDialog;
import app.ui.dialogs.WarehouseDialog;
import app.ui.farmguide.FarmGuidePanel;
import app.ui.farmguide.GuildTutorialDialog;
import app.ui.menu.SideMenu;
import app.ui.paged.ItemPanel;
import app.ui.paged.PagedItemPanel;
import app.ui.paged.RecipePanel;
import app.ui.paged.RewardEffect;
import app.ui.paged.RewardTabDialog;
import app.ui.paged.TreeActionPanel;
import app.ui.planthint.PlantHintPanel;
import app.ui.popup.AchievementPanel;
import app.ui.popup.AnimatedIcon2;
import app.ui.popup.MailboxPanel;
import app.ui.quest.QuestDialog;
import app.ui.popup.ClassifiedAdsPanel;
import app.ui.popup.DecorateGroup;
import app.ui.popup.FarmMemberInfo;
import app.ui.popup.FriendRequestPanel;
import app.ui.popup.FriendsScreen;
import app.ui.popup.GiftCodeDialog;
import app.ui.popup.GroupBuyDialog;
import app.ui.popup.GroupShop;
import app.ui.popup.GroupShop2;
import app.ui.popup.GroupStorehouse;
import app.ui.profile.ProfileDialog;
import app.ui.popup.GroupUnlockMachine;
import app.ui.popup.GroupUpgradePot;
import app.ui.popup.MachineUpgradeDialog;
import app.ui.popup.ProductPagerPopup;
import app.ui.popup.SettingsDialog;
import app.ui.popup.ShareRewardPopup;
import app.ui.popup.ShareUnlockDialog;
import app.ui.popup.ShopPanel;
import app.ui.popup.ShopScreen;
import app.ui.popup.TopUpScreen;
import app.ui.popup.TradeDialog;
import app.ui.popup.UpgradeDialog;
import app.ui.popup.UpgradeConfirmDialog;
import app.ui.UiLayer;
import app.ui.popup.UpgradePanel;
import app.ui.room.RoomSelectDialog;
import app.ui.weather.WeatherIcon;
import app.ui.tabledialog.ChangeRateDialog;
import app.ui.tabledialog.CreateTableDialog;
import game.actor.bird.PlayerActor;
import game.core.Equipment;
import game.core.Skill;
import app.net.data.ItemDef;
import ui.chat.ChatAdminDialog;
import app.ui.popup.RankDialog;
import java.util.ArrayList;

/**
 * The HUD of a game screen: a 960x540 group on the screen's HUD stage that builds the screen's
 * panels and dialogs once, keeps them hidden, and shows them on request. The player header, the
 * bottom menu and the side menu stay shown; every other panel starts hidden. Screens reach it
 * through GameAction.getCamera().
 */
public class FarmHud extends UiLayer {

    /**
     * The panels showScreen can open.
     */
    public enum ScreenType {
        SETTING,
        SELECT_ROOM,
        UP_LEVEL,
        /** Create a table. */
        TAO_BAN,
        /** Change the bet. */
        DOI_CUOC,
        BUY_FOR_SELL,
        PLANT_TREE,
        /** The pots in stock (RecipePanel), over an empty pot place. */
        PLACE_POT,
        FERTILIZER_TREE,
        HARVEST_TREE,
        TIME_TREE,
        CATCH_INSECT,
        DECORATE_OPT,
        BIRD_OPT,
        TIME_BIRD,
        DRAG_BIRD,
        MACHINE_PRODUCT,
        TIME_MACHINE,
        /** The owned decorations, to drag onto an empty decoration place of a cloud. */
        DECORATE
    }

    /**
     * What the store is opened to buy: for selling, farm produce (nông sản) or finished goods
     * (thành phẩm).
     */
    public enum ShopType {
        BUY_FOR_SELL,
        BUY_NONG_SAN,
        BUY_THANH_PHAM
    }

    /**
     * Same object as {@link #gameScreen}; the name some callers use. Typed as the BaseAction
     * interface because LandSelectScreen casts it to a listener class.
     */
    public app.ui.BaseAction listener;

    // Always shown.
    public FarmMemberInfo productPanel;
    /** Same object as {@link #productPanel} (the player header); the name some callers use. */
    public FarmMemberInfo profileBar;
    public ShopPanel topBar;
    /** Same object as topBar.menuToggleButton (the bottom menu's button); the name the guide steps use. */
    public SButton menuButton;
    /** Same object as topBar.menuToggleButton, which slides the bottom menu up; the name guide step 18 uses. */
    public SButton expandButton;
    public SideMenu shopPanel;

    // Tutorial overlays. They show and hide themselves step by step.
    public GuildTutorialDialog guideDialog;
    public FarmGuidePanel rankPanel;
    /** Same object as {@link #guideDialog}; the name some callers use. */
    public GuildTutorialDialog giftPanel;
    /** Same object as {@link #rankPanel}; the name some callers use. */
    public FarmGuidePanel guideActions;

    // Full-screen dialogs.
    public SettingsDialog settingsDialog;
    public RoomSelectDialog roomSelectDialog;
    public ShareRewardPopup rewardPanel;
    public CreateTableDialog createTablePopup;
    /** The card table's change-bet dialog (DOI_CUOC). */
    public ChangeRateDialog rateDialog;
    /** The guide's hand on the HUD stage (EntityManager.betDialog), which the production step moves next to the machine (MachineActor). */
    public Image betDialog;
    public FarmActionDialog storeDialog;
    public GroupShop cartPanel;
    public WarehouseDialog warehousePanel;
    /** The storehouse (crops, goods, items, clothes), which the bottom menu opens on a store. */
    public GroupStorehouse storehouse;
    /**
     * The player's profile (info, avatar, password and phone tabs); a tap on the header opens it
     * on its info tab, and the bottom menu disables it while it slides.
     */
    public ProfileDialog landPanel;
    /** Same object as {@link #storehouse}; the name some callers use (showSideMenu opens it). */
    public GroupStorehouse sideMenu;
    /** The ranking lists (level, rich, friends, thieves) the server sends. */
    public RankDialog rankDialog;
    public ClassifiedAdsPanel adsPanel;
    public ShopScreen saleBoard;
    public TradeDialog sellPanel;
    /** Same object as {@link #sellPanel}; the name some callers use (the shop opens it on an empty sale slot). */
    public TradeDialog buyPanel;
    public GroupShop2 orderPanel;
    public UpgradeDialog upgradeDialog;
    public MachineUpgradeDialog machineUpgradeDialog;
    public GroupUnlockMachine unlockDialog;
    /** The unlock (and then share) dialog of the locked farm row under its cloud; a tap on that cloud opens it. */
    public ShareUnlockDialog cloudDialog;
    public GroupBuyDialog groupPanel;
    public BirdInfoDialog birdInfoPanel;
    public BirdInfoPanel chickInfoPanel;
    public GiftCodeDialog giftCodeDialog;
    /** Same object as {@link #giftCodeDialog}; the name some callers use (the bottom menu's gift button opens it). */
    public GiftCodeDialog tradePanel;
    public ChatAdminDialog adminDialog;
    public AchievementPanel achievementPanel;
    public FriendsScreen requestPanel;
    public FriendRequestPanel pendingPanel;
    public ProductPagerPopup productPager;
    /** Same object as {@link #saleBoard} (the stall's carts, refreshed when a new cart comes in); the name GameMessageHandler uses. */
    public ShopScreen panel;
    /**
     * The harvest-targets dialog (QuestDialog: each target tree type and count beside the
     * player's progress); the tree-harvest update refreshes and shows it.
     */
    public QuestDialog harvestPanel;
    /** Flipped by the product pager each time it closes on a pick. */
    public boolean toggled;

    // Panels opened next to a plot, tree, bird or decoration.
    /** The machine's durability panel (TIME_MACHINE), which MachineActor fills and opens. */
    public MachineSlot dragPanel;
    public ItemPanel itemPanel;
    /** The pots in stock, each dragged onto an empty pot place (PotDrag). */
    public RecipePanel recipePanel;
    public PagedItemPanel upgradePanel;
    public RewardTabDialog treeGuide;
    /** A growing god pea tree's time left, with its quests button (110), opened by a tap on the tree (TreeActor). */
    public app.ui.paged.TreeTimerPanel treeTimer;
    public TreeActionPanel timeTreePanel;
    public PlantHintPanel cropPanel;
    /**
     * The layer the bottom menu's mailbox (ShopPanel.shareView) lives in, so the menu's slide does
     * not move it: an empty, always shown group at the HUD's origin.
     */
    public Group decoratePanel;
    /** The options of a decoration on the farm (DECORATE_OPT). */
    public DecorateGroup decorateOptions;
    /** The owned decorations, four a page (DECORATE), opened by a tap on an empty decoration place. */
    public app.ui.seedselect.SeedSelectPanel decorSelect;
    /** The owned god pea seeds, shown beside the seeds (PLANT_TREE) when a tap opens them on an empty pot. */
    public app.ui.paged.MaterialPanel godPeaPanel;
    public CloudPanel birdPanel;
    public CropPlot timePanel;
    public ThiefListPanel catchPanel;
    public UpgradePanel animalPanel;

    public GroupChat groupChat;
    /** Same object as {@link #groupChat}; the name some callers use. */
    public GroupChat chatWindow;
    /** Same object as {@link #groupChat}; the name some callers use. */
    public GroupChat chatPanel;
    /** Same object as {@link #groupChat}; the name the side menu uses to close the chat before it slides. */
    public GroupChat popup;
    /**
     * Same object as {@link #groupChat}; the name some callers use (a name tapped in the chat
     * hides it, and a fling slides the bottom menu away only while it is closed).
     */
    public GroupChat menuPanel;
    /** Cleared by the bottom menu's toggle, which closes the chat. */
    public boolean chatOpen;
    public RewardEffect effectLayer;
    /**
     * The network icon in the HUD's top right corner: a request code waits in it from the moment
     * the request is sent until its reply comes, and the connection is dropped when one waits
     * more than 3 s.
     */
    public WeatherIcon network;
    /** Same object as {@link #network}; the names some callers use (send before a request, log on its reply). */
    public WeatherIcon effectSender, cameraEffects, eventLog, machinePanel;
    /** Same object as {@link #network}; the name the unit placing reply uses. */
    public WeatherIcon sender;
    /** The turn state of the unit placing on the map. */
    public final RoundInfo roundInfo = new RoundInfo();
    /** 40% dim over the whole HUD. */
    public Image dimImage;
    /**
     * Tutorial hand the guide steps place next to a HUD button (the menu or visit button) and
     * show; hidden at first.
     */
    public Image sparkleLeft;

    /** Built by subclasses that have a player actor; null otherwise. */
    public PlayerActor playerActor;
    /** Built by subclasses that upgrade pots; null otherwise. */
    public GroupUpgradePot groupUpgradePot;
    /** Same object as {@link #groupUpgradePot}; the name some callers use. */
    public GroupUpgradePot groupUpgrade;

    /** Same object as gameScreen.screen (the screen this HUD belongs to); the name some callers use. */
    public GameScreen screen;
    /**
     * Same object as {@link #topBar}; the name some callers use (they open the mailbox through
     * it as its friendPanel).
     */
    public ShopPanel popupLayer;
    /** Same object as topBar.shareView (the mailbox); the name the invite rows' dismiss button uses. */
    public MailboxPanel invitePanel;
    /** Same object as {@link #storehouse}; the name some callers use (the outfit reply refreshes its clothes tab). */
    public GroupStorehouse toolbar;
    /** Same object as {@link #requestPanel}; the name the friend-suggestion reply uses. */
    public FriendsScreen friendSuggestPanel;
    /** Same object as {@link #guideDialog}; the name the guide actions use to open its step 18. */
    public GuildTutorialDialog backButton;
    /**
     * The panel that a pot bought (52's reply) resets; not the guide's {@link #rankPanel}, which
     * the guide's last pot bought opens on its pot placing step before that reply comes.
     */
    public FarmGuidePanel tutorialPanel;
    /** The machine production panel (MACHINE_PRODUCT), which MachineActor fills and opens. */
    public MachineProductPanel decorPanel;
    /** The selected room's panel; the guide opens it as a dialog on the land screen. */
    public RoomPanel roomPanel;
    /** The god-pea harvest notice. */
    public GodPeaReward godPeaReward;
    /** The side panel the product pager opens. */
    public SidePanel sidePanel;
    /** The camera focus the seed hunt dialog releases. */
    public Focus focus;
    /** The gold count. */
    public GoldLabel goldLabel;
    /**
     * Opens the friends list (requestPanel), from which friends' farms are visited; shown only on
     * the player's own farm. The guide points its hand at it.
     */
    public SButton visitButton;
    /** Same object as {@link #visitButton}; the name some callers use (shown while the own farm is edited). */
    public SButton actionButton;
    /**
     * Opens the chat (groupChat): asks for the friend list (112), whose reply opens the chat window
     * while no ranking waits for it (pendingAction not 1).
     */
    public SButton chatButton;
    /**
     * The achievements button, above the chat button, on the player's own farm: it asks for the
     * achievement status (84) and locks the farm until showAchievements opens the list.
     */
    public SButton achievementButton;
    /**
     * Accept and deny of the friend request the visited player sent; null until
     * createAcceptButton and createDenyButton, shown only while that request waits.
     */
    public SButton acceptButton, denyButton;
    /** Id of the player whose friend request acceptButton and denyButton answer. */
    public int friendRequestId;
    /** The unread-chat mark, lit when a chat message arrives while the chat is closed. */
    public AnimatedIcon2 chatNotice;
    /** Same object as {@link #chatNotice}; the names some callers use. */
    public AnimatedIcon2 noticeActor, shadeLeft;
    /** Tutorial hands the guide steps and panels show and hide; hidden at first. */
    public Image hintPanel, tutorialHint, shopHint, hintActor, itemPopup, sliderDialog, orderIcon;
    /** Tutorial arrows the seed and fertilizer panels show and hide; hidden at first. */
    public Image nextButton, nextButtonRg;
    /** The diamond top-up dialog; built the first time showBilling opens it. */
    public TopUpScreen billingPanel;
    /** The intro panel; nothing in this code fills or shows it. */
    public Group introPanel;
    /** A right-hand guide panel; nothing in this code fills or shows it. */
    public Group rightPanel;

    /**
     * Builds every panel for gameAction's screen and adds this HUD to that screen's HUD stage.
     * gameState is the player state the bottom menu is built from.
     */
    public FarmHud(GameAction gameAction, GameState gameState) {
        this.gameScreen = gameAction;
        this.listener = gameAction;
        setSize(960, 540);

        productPanel = new FarmMemberInfo(gameAction);
        profileBar = productPanel;
        // The header shows the player's name, id, level and experience from the profile; on a
        // visited farm (the farm not active) its owner's, as the header's character does.
        productPanel.setData(gameAction.screen.game.isFarmActive ? gameState : gameAction.screen.game.buyList);
        // The header stands at the top left, clear of the side menu at the bottom left.
        productPanel.setPosition(0, 540 - productPanel.getHeight());
        addActor(productPanel);
        // The bottom menu puts its mailbox into decoratePanel through the screen's birdPanel (this
        // HUD), so both stand before it is built.
        decoratePanel = new Group();
        ((app.screen.farm.FarmPresenter) gameAction).screen.birdPanel = this;
        // The side menu goes under the bottom menu, whose toggle stands in its bottom left corner.
        shopPanel = new SideMenu(gameAction);
        addActor(shopPanel);
        topBar = new ShopPanel(gameState, gameAction);
        addActor(topBar);
        menuButton = topBar.menuToggleButton;
        expandButton = topBar.menuToggleButton;
        network = new WeatherIcon(gameAction.getGame());
        network.setPosition(960 - network.getWidth(), 540 - network.getHeight());
        addActor(network);
        effectSender = network;
        cameraEffects = network;
        eventLog = network;
        machinePanel = network;
        sender = network;
        screen = gameAction.screen;
        screen.menuBar = topBar;
        popupLayer = topBar;
        invitePanel = topBar.shareView;
        goldLabel = new GoldLabel(UiSkin.getInstance().khuyenDam26AltStyle);
        goldLabel.setGold(gameState.playTime);
        goldLabel.state = gameState;
        goldLabel.pack();
        goldLabel.setPosition(network.getX() - goldLabel.getWidth() - 10, 540 - goldLabel.getHeight() - 5);
        addActor(goldLabel);
        visitButton = new SButton(GameAssets.getInstance().inviteFriendButton) {
            @Override
            public void precessClicked() {
                requestPanel.refreshList();
                center(requestPanel);
                reveal(requestPanel, true);
            }
        };
        visitButton.setPosition(960 - visitButton.getWidth() - 10, 100);
        addActor(visitButton);
        actionButton = visitButton;
        chatButton = new SButton(GameAssets.getInstance().chatIcon) {
            @Override
            public void precessClicked() {
                gameState.pendingAction = 0;
                NetworkClient.getInstance().sendPacket(new Packet((byte) 112));
            }
        };
        chatButton.setPosition(visitButton.getX(), visitButton.getY() + visitButton.getHeight() + 10);
        addActor(chatButton);
        // The event button (FarmResources' bt_sukien) opens the event menu, below the money labels.
        eventButton = new SButton(app.resources.FarmResources.getInstance().eventButton) {
            @Override
            public void precessClicked() {
                showEventMenu();
            }
        };
        eventButton.setPosition(960 - eventButton.getWidth() - 10, network.getY() - eventButton.getHeight() - 10);
        addActor(eventButton);
        chatNotice = addHidden(new AnimatedIcon2());
        chatNotice.setPosition(5, 300);
        noticeActor = chatNotice;
        shadeLeft = chatNotice;

        itemPanel = addHidden(new ItemPanel(gameAction));
        recipePanel = addHidden(new RecipePanel(gameAction));
        dragPanel = addHidden(new MachineSlot(gameAction));
        decorPanel = addHidden(new MachineProductPanel(gameAction));
        sidePanel = addHidden(new SidePanel());
        introPanel = addHidden(new Group());
        rightPanel = addHidden(new Group());
        upgradePanel = addHidden(new PagedItemPanel(gameAction));
        treeGuide = addHidden(new RewardTabDialog(gameAction));
        timeTreePanel = addHidden(new TreeActionPanel(gameAction));
        treeTimer = addHidden(new app.ui.paged.TreeTimerPanel(gameAction));
        cropPanel = addHidden(new PlantHintPanel(gameAction));
        addActor(decoratePanel);
        decorateOptions = addHidden(new DecorateGroup(gameAction));
        decorSelect = addHidden(new app.ui.seedselect.SeedSelectPanel(gameAction));
        godPeaPanel = addHidden(new app.ui.paged.MaterialPanel(gameAction));
        birdPanel = addHidden(new CloudPanel(gameAction));
        timePanel = addHidden(new CropPlot(gameAction));
        catchPanel = addHidden(new ThiefListPanel(gameAction));
        animalPanel = addHidden(new UpgradePanel(gameAction));

        dimImage = new Image(UiSkin.getInstance().dialogBkg);
        dimImage.setColor(dimImage.getColor().r, dimImage.getColor().g, dimImage.getColor().b, 0.4f);
        dimImage.setSize(960, 540);
        addHidden(dimImage);

        settingsDialog = addHidden(new SettingsDialog(gameAction));
        roomSelectDialog = addHidden(new RoomSelectDialog(gameAction));
        rewardPanel = addHidden(new ShareRewardPopup(gameAction));
        createTablePopup = addHidden(new CreateTableDialog(gameAction));
        rateDialog = addHidden(new ChangeRateDialog(gameAction));
        storeDialog = addHidden(new FarmActionDialog((PanelHost) gameAction));
        cartPanel = addHidden(new GroupShop(gameAction));
        warehousePanel = addHidden(new WarehouseDialog(gameAction));
        storehouse = addHidden(new GroupStorehouse(gameAction));
        sideMenu = storehouse;
        toolbar = storehouse;
        landPanel = addHidden(new ProfileDialog(gameState, gameAction));
        adsPanel = addHidden(new ClassifiedAdsPanel(gameAction));
        saleBoard = addHidden(new ShopScreen(gameAction));
        sellPanel = addHidden(new TradeDialog(gameAction));
        buyPanel = sellPanel;
        panel = saleBoard;
        orderPanel = addHidden(new GroupShop2(gameAction));
        upgradeDialog = upgradePopup = addHidden(new UpgradeConfirmDialog(gameAction));
        groupUpgrade = groupUpgradePot = addHidden(new GroupUpgradePot(gameAction));
        machineUpgradeDialog = addHidden(new MachineUpgradeDialog(gameAction));
        unlockDialog = addHidden(new GroupUnlockMachine(gameAction));
        cloudDialog = addHidden(new ShareUnlockDialog(gameAction));
        groupPanel = addHidden(new GroupBuyDialog(gameAction));
        birdInfoPanel = addHidden(new BirdInfoDialog(gameAction));
        chickInfoPanel = addHidden(new BirdInfoPanel(gameAction));
        giftCodeDialog = addHidden(new GiftCodeDialog(gameAction));
        tradePanel = giftCodeDialog;
        adminDialog = addHidden(new ChatAdminDialog(gameAction));
        rankDialog = addHidden(new RankDialog(gameAction));
        achievementPanel = addHidden(new AchievementPanel(gameAction));
        requestPanel = addHidden(new FriendsScreen(gameAction));
        friendSuggestPanel = requestPanel;
        pendingPanel = addHidden(new FriendRequestPanel(gameAction));
        productPager = addHidden(new ProductPagerPopup(gameAction));
        harvestPanel = addHidden(new QuestDialog(gameAction));
        groupChat = addHidden(new GroupChat(gameAction));
        chatWindow = groupChat;
        chatPanel = groupChat;
        popup = groupChat;
        menuPanel = groupChat;
        effectLayer = addHidden(new RewardEffect(gameAction));
        roomPanel = addHidden(new RoomPanel());
        godPeaReward = addHidden(new GodPeaReward());
        focus = new Focus();

        // The tutorial overlays go last so they cover every panel.
        guideDialog = addHidden(new GuildTutorialDialog(gameAction));
        rankPanel = addHidden(new FarmGuidePanel(gameAction));
        giftPanel = guideDialog;
        guideActions = rankPanel;
        sparkleLeft = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        backButton = guideDialog;
        tutorialPanel = new FarmGuidePanel(gameAction);
        hintPanel = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        tutorialHint = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        shopHint = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        hintActor = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        itemPopup = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        sliderDialog = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        orderIcon = addHidden(new Image(GameAssets.getInstance().tutorialHand));
        nextButton = addHidden(new Image(GameAssets.getInstance().nextButtonRg));
        nextButtonRg = addHidden(new Image(GameAssets.getInstance().nextButtonRg));

        gameAction.getHudStage().addActor(this);
    }

    private <T extends Actor> T addHidden(T actor) {
        addActor(actor);
        actor.setVisible(false);
        return actor;
    }

    /**
     * Shows the panel for type at (x, y). Full-screen dialogs are given the input as they open;
     * panels beside an object are not.
     */
    public void showScreen(ScreenType type, float x, float y) {
        Actor target = preparePanel(type);
        if (target == null) {
            return;
        }
        target.setPosition(x, y);
        reveal(target, isDialog(type));
    }

    /**
     * Opens the options of the decoration standing in socket (DECORATE_OPT) at (x, y), one
     * DecorateButton on each of the panel's positions; option 0 takes the decoration back into
     * the store.
     */
    public void showDecorateOptions(game.core.Socket2 socket, float x, float y) {
        decorateOptions.hide();
        decorateOptions.selectedDecorate = socket;
        for (int i = 0; i < decorateOptions.positions.length; i++) {
            DecorateGroup.DecorateButton button = decorateOptions.new DecorateButton(i);
            button.setPosition(decorateOptions.positions[i].x, decorateOptions.positions[i].y);
            decorateOptions.decorateButtons.add(button);
            decorateOptions.addActor(button);
        }
        showScreen(ScreenType.DECORATE_OPT, x, y);
    }

    /**
     * Opens the pot menu (animalPanel) of the player's own pot plot at (x, y): one PotSlot on each
     * of its positions, option 0 saving the pot to the stock and option 1 opening its upgrade
     * (groupUpgradePot, which reads potData). The guide's pointer stands on the option of its step.
     */
    public void showPotOptions(game.core.Slot plot, float x, float y) {
        animalPanel.hide();
        animalPanel.setPlot(plot);
        groupUpgradePot.potData = plot;
        for (int i = 0; i < animalPanel.positions.length; i++) {
            UpgradePanel.PotSlot option = animalPanel.new PotSlot(i);
            option.setPosition(animalPanel.positions[i].x, animalPanel.positions[i].y);
            animalPanel.slots.add(option);
            animalPanel.addActor(option);
        }
        app.farm.MainGame.MainState state = ((RoomStageAdapter) gameScreen).screen.game.state;
        int step = state == app.farm.MainGame.MainState.HD_SAVE_POT ? 0 : state == app.farm.MainGame.MainState.HD_UPGRADE_POT
                || state == app.farm.MainGame.MainState.HD_UPGRADE_POT2 ? 1 : -1;
        animalPanel.glow.setVisible(step >= 0);
        if (step >= 0) animalPanel.glow.setPosition(animalPanel.positions[step].x + 25, animalPanel.positions[step].y - 40);
        animalPanel.glow.toFront();
        animalPanel.setPosition(x, y);
        reveal(animalPanel, false);
    }

    /**
     * Shows the panel for type where it last stood.
     */
    public void openScreen(ScreenType type) {
        Actor target = preparePanel(type);
        if (target == null) {
            return;
        }
        reveal(target, isDialog(type));
    }

    /**
     * Returns the panel for type, with its list rebuilt where it has one, or null when there is
     * no panel for type.
     */
    private Actor preparePanel(ScreenType type) {
        switch (type) {
            case SETTING:
                settingsDialog.showSettings();
                return settingsDialog;
            case SELECT_ROOM:
                return roomSelectDialog;
            case UP_LEVEL:
                return rewardPanel;
            case TAO_BAN:
                return createTablePopup;
            case DOI_CUOC:
                rateDialog.refresh();
                return rateDialog;
            case BUY_FOR_SELL:
                return storeDialog;
            case MACHINE_PRODUCT:
                return decorPanel;
            case TIME_MACHINE:
                // MachineActor fills the repair panel right after opening TIME_MACHINE.
                return dragPanel;
            case PLANT_TREE:
                itemPanel.refresh();
                return itemPanel;
            case PLACE_POT:
                RecipePanel.refreshSlots(recipePanel);
                return recipePanel;
            case FERTILIZER_TREE:
                upgradePanel.rebuildSlots();
                return upgradePanel;
            case HARVEST_TREE:
                return treeGuide;
            case TIME_TREE:
                return timeTreePanel;
            case CATCH_INSECT:
                cropPanel.refresh();
                return cropPanel;
            case DECORATE_OPT:
                return decorateOptions;
            case DECORATE:
                decorSelect.showPage();
                return decorSelect;
            case BIRD_OPT:
                return birdPanel;
            case TIME_BIRD:
                return timePanel;
            case DRAG_BIRD:
                catchPanel.refresh();
                return catchPanel;
            default:
                return null;
        }
    }

    private static boolean isDialog(ScreenType type) {
        switch (type) {
            case SETTING:
            case SELECT_ROOM:
            case UP_LEVEL:
            case TAO_BAN:
            case DOI_CUOC:
            case BUY_FOR_SELL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Makes target visible above its siblings. A dialog also takes the input; its own close hands
     * it back through removeOverlay.
     */
    private void reveal(Actor target, boolean dialog) {
        target.setVisible(true);
        target.toFront();
        if (dialog) {
            gameScreen.removeFromStage();
        }
    }

    /** Places a dialog in the middle of the 960x540 HUD. */
    private static void center(Actor dialog) {
        dialog.setPosition(480 - dialog.getWidth() / 2, 270 - dialog.getHeight() / 2);
    }

    /**
     * Opens the store on category tab (0 plants, 1 pots, 2 birds, 3 fertilizer, 4 insects, 5 bugs,
     * 6 decorations, 7 gold, 8 other).
     */
    public void showShop(int tab) {
        cartPanel.showCategory(tab);
        center(cartPanel);
        reveal(cartPanel, true);
    }

    /** Same as {@link #showShop}; the name some callers use. */
    public void openStore(int tab) {
        showShop(tab);
    }

    /**
     * Opens the store-full notice for store kind. Its upgrade button opens that store through
     * setMode.
     */
    public void showWarehouse(byte kind) {
        warehousePanel.selection = kind;
        center(warehousePanel);
        reveal(warehousePanel, true);
    }

    /** Opens the storehouse on the given store (0 crops, 1 goods, 2 items, 4 clothes). */
    public void setMode(byte store) {
        storehouse.showTab(store);
        center(storehouse);
        reveal(storehouse, true);
    }

    /** Opens the storehouse on the store it showed last. */
    public void showSideMenu() {
        center(storehouse);
        reveal(storehouse, true);
    }

    /** Opens the ranking on the tab of kind with the list the server sent (see RankDialog.showList). */
    public void showRanking(ArrayList list, byte kind) {
        rankDialog.showList(list, kind);
        reveal(rankDialog, true);
    }

    /** Opens the classified ads, where goods are bought. */
    public void buy() {
        center(adsPanel);
        reveal(adsPanel, true);
    }

    /** Opens the shop of state to put goods up for sale. */
    public void sellItems(GameState state) {
        saleBoard.setShop(state);
        center(saleBoard);
        reveal(saleBoard, true);
    }

    /** Opens the order board with the player's current orders. */
    public void deliver() {
        orderPanel.loadOrders();
        center(orderPanel);
        reveal(orderPanel, true);
    }

    /** Opens the classified ads on the first page of the notices the server sent last (62). */
    public void showUpgradePanel() {
        adsPanel.showPage(gameScreen.screen.game.sellList.effectList, 0);
        buy();
    }

    /**
     * Opens the unlock dialog on the locked farm row row (the cloud above the last open one): its
     * index, and its number, level and gold price from the game data's row of its kind.
     */
    public void showCloudUnlock(Equipment row) {
        ItemDef def = gameScreen.getRoomData().gameConfig.getItemDef(row.kind);
        cloudDialog.index = row.kind;
        cloudDialog.titleLabel.setText("TẦNG MÂY THỨ " + row.kind);
        cloudDialog.unlockButton.setText("YÊU CẦU CẤP : " + def.requirement);
        cloudDialog.priceLabel.setText("" + def.price);
        reveal(cloudDialog, true);
    }

    /**
     * Opens the machine dialog for machine: its name, its durability over its level's (the
     * repair button's slot) and the repair price (its stage), as MachineActor fills the
     * durability panel.
     */
    public void showMachineInfo(Skill machine) {
        machineUpgradeDialog.selection = machine;
        app.net.data.Group group = ((RoomStageAdapter) gameScreen).getMainState().getGroup(machine.type);
        machineUpgradeDialog.slot = group.parts.get(machine.level - 1).required;
        machineUpgradeDialog.stage = (machineUpgradeDialog.slot - machine.xp) * ((RoomStageAdapter) gameScreen).getMainState().costMultiplier;
        machineUpgradeDialog.machineTitle.setText(group.title);
        machineUpgradeDialog.durabilityBar.setProgress(machine.xp, machineUpgradeDialog.slot, true);
        machineUpgradeDialog.plotButton.setText("" + machineUpgradeDialog.stage);
        center(machineUpgradeDialog);
        reveal(machineUpgradeDialog, true);
    }

    /**
     * The pot menu's upgrade option (its only caller): opens the upgrade of the pot it was opened
     * on (groupUpgradePot.potData), as ChatPanelView does.
     */
    public void showRoomList() {
        groupUpgradePot.setPosition(0, 0);
        groupUpgradePot.refresh();
        reveal(groupUpgradePot, true);
    }


    /** Same as {@link #showScreen}; the name some callers use. */
    public void showPanel(ScreenType type, float x, float y) {
        showScreen(type, x, y);
    }

    /** Same as {@link #showShop}; the name the bottom menu's store button uses. */
    public void showTools(byte tab) {
        showShop(tab);
    }

    /**
     * Opens the store dialog at (x, y), as showScreen(BUY_FOR_SELL) does. Callers pick its tab
     * (storeDialog.selectTab) before; which tab BUY_NONG_SAN and BUY_THANH_PHAM stand for is not
     * in the code, so type picks none.
     */
    public void openShop(ShopType type, float x, float y) {
        showScreen(ScreenType.BUY_FOR_SELL, x, y);
    }

    /** Same as {@link #sellItems}; the name some callers use (opens the shop board of state). */
    public void showFarmInfo(GameState state) {
        sellItems(state);
    }

    /** Slides the bottom menu back down. */
    public void resetMenu() {
        topBar.hidePanel();
    }

    /**
     * The player actor, or null when this HUD has none.
     */
    public PlayerActor getPlayer() {
        return playerActor;
    }


    /** Same as {@link #getPlayer}; the name some callers use (null when this HUD has no player actor). */
    public PlayerActor getActor() {
        return getPlayer();
    }

    /**
     * The walking character of the given user on the mini game map (the screen's
     * EntityManager.findUserById), or null.
     */
    public CharacterActor getCharacter(int userId) {
        return ((RoomStageAdapter) gameScreen).screen.entityManager.findUserById(userId);
    }

    /**
     * Closes the plot options (the pot menu and the seeds it opens beside) and hands the input back.
     */
    public void hideDrop() {
        animalPanel.hide();
        itemPanel.hide();
        godPeaPanel.hide();
        gameScreen.removeOverlay();
    }

    /**
     * Closes every panel and dialog. The always-shown bars, the chat, the reward effect and the
     * tutorial overlays are left as they are.
     */
    public void hideAllPanels() {
        itemPanel.hide();
        recipePanel.hide();
        upgradePanel.hide();
        treeGuide.hide();
        timeTreePanel.hide();
        treeTimer.hide();
        cropPanel.hide();
        decorateOptions.hide();
        decorSelect.hide();
        godPeaPanel.hide();
        birdPanel.hide();
        timePanel.hide();
        catchPanel.hide();
        animalPanel.hide();

        settingsDialog.hide();
        roomSelectDialog.hide();
        rewardPanel.hide();
        createTablePopup.hide();
        rateDialog.hide();
        storeDialog.onTouchBg();
        cartPanel.onTouchBg();
        warehousePanel.onTouchBg();
        storehouse.setVisible(false);
        landPanel.setVisible(false);
        adsPanel.onTouchBg();
        saleBoard.close(gameScreen);
        sellPanel.onTouchBg();
        orderPanel.onTouchBg();
        upgradeDialog.setVisible(false);
        machineUpgradeDialog.setVisible(false);
        upgradePopup.setVisible(false);
        unlockDialog.setVisible(false);
        cloudDialog.setVisible(false);
        groupPanel.onTouchBg();
        birdInfoPanel.onTouchBg();
        chickInfoPanel.onTouchBg();
        giftCodeDialog.setVisible(false);
        adminDialog.hide();
        achievementPanel.setVisible(false);
        requestPanel.setVisible(false);
        pendingPanel.setVisible(false);
        panel.setVisible(false);
    }

    /** Same as {@link #hideAllPanels}; the name some callers use. */
    public void reset() {
        hideAllPanels();
    }

    /** Same as {@link #hideAllPanels}; the name some callers use. */
    public void closePopups() {
        hideAllPanels();
    }

    /**
     * Shows the buttons kept for the player's own farm (the visit button) when farmActive, and
     * hides them while another farm is visited.
     */
    public void setButtonsVisible(boolean farmActive) {
        visitButton.setVisible(farmActive);
        if (achievementButton == null) {
            // Built here, once the screen's entityManager (which the button locks) exists.
            achievementButton = new app.game.ui.CloseGameButton(gameScreen.screen.entityManager, GameAssets.getInstance().achievementButton);
            achievementButton.setPosition(visitButton.getX(), chatButton.getY() + chatButton.getHeight() + 10);
            addActor(achievementButton);
        }
        achievementButton.setVisible(farmActive);
    }

    /**
     * Builds acceptButton: it accepts the friend request of friendRequestId, as the request
     * cards' agree button does, and hides both answers.
     */
    public void createAcceptButton() {
        acceptButton = new SButton("Đồng ý", GameAssets.getInstance().button1, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                answerFriendRequest(true);
            }
        };
        acceptButton.setPosition(960 - acceptButton.getWidth() - 10, 100);
        addHidden(acceptButton);
    }

    /**
     * Builds denyButton: it refuses the friend request of friendRequestId, as the request cards'
     * refuse button does, and hides both answers.
     */
    public void createDenyButton() {
        denyButton = new SButton("Từ chối", GameAssets.getInstance().button1, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                answerFriendRequest(false);
            }
        };
        denyButton.setPosition(960 - denyButton.getWidth() - 10, 100 - denyButton.getHeight() - 10);
        addHidden(denyButton);
    }

    /** Sends the answer to friendRequestId's request, drops the request and hides both answers. */
    private void answerFriendRequest(boolean accept) {
        SendData.sendIntAndFlag(friendRequestId, accept);
        java.util.List<FriendRequestNotice> requests = gameScreen.getMainState().entries;
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).id == friendRequestId) {
                requests.remove(i);
            }
        }
        acceptButton.setVisible(false);
        denyButton.setVisible(false);
    }

    /**
     * Shows acceptButton and denyButton only while another farm is visited and its owner
     * (visited.level holds the user id) has sent the player a friend request.
     */
    public void updateFriendButtons(boolean farmActive, GameState visited) {
        boolean requested = false;
        if (!farmActive && visited != null) {
            for (FriendRequestNotice request : gameScreen.getMainState().entries) {
                if (request.id == visited.level) {
                    requested = true;
                }
            }
            friendRequestId = visited.level;
        }
        if (acceptButton != null) {
            acceptButton.setVisible(requested);
        }
        if (denyButton != null) {
            denyButton.setVisible(requested);
        }
    }

    /**
     * Shows the buttons and friend answers that fit the farm on screen: the player's own, or the
     * visited one (the game's buyList).
     */
    public void updateState() {
        setButtonsVisible(screen.game.isFarmActive);
        updateFriendButtons(screen.game.isFarmActive, screen.game.buyList);
    }

    /** Busy, the HUD takes no touches (while a farm loads); idle, its panels take touches again. */
    public void setBusy(boolean busy) {
        setTouchable(busy ? Touchable.disabled : Touchable.enabled);
    }

    /**
     * Called on arrival at a visited farm while the tutorial runs. No guide step for the visit
     * is left in this code, so nothing is shown.
     */
    public void showVisitGuide(GameState visited) {
    }

    /** Shows the land hint (hintActor) above the HUD. */
    public void showLandHint() {
        hintActor.setVisible(true);
        hintActor.toFront();
    }

    /** Opens the achievement list; its list is filled by the achievement reply. Returns the panel. */
    public AchievementPanel showVipPanel() {
        center(achievementPanel);
        reveal(achievementPanel, true);
        return achievementPanel;
    }

    /** Closes every panel so that what opens next (the private chat) stands alone. */
    public void resetView() {
        hideAllPanels();
    }

    /** The dim the player popup shows under it while open. */
    public Image getMenu() {
        return dimImage;
    }

    /** Rewrites the player header's money labels from the player state. */
    public void refresh() {
        productPanel.refreshButtons();
    }

    /**
     * Called before an event action asks the server for its data. Nothing in this code follows an
     * actor, so there is nothing to stop.
     */
    public void stopFollow() {
    }

    /**
     * Called after the level-up share. Nothing in this code shows what it applies, so it does
     * nothing.
     */
    public void apply() {
    }

    /** The HUD's event button; it opens {@link #eventMenu}. */
    public SButton eventButton;
    /** The event menu (its rows are GameState.menuItems), built on its first opening. */
    public app.ui.popup.ItemListPanel eventMenu;
    /** The running event's days and their rewards, built on its first opening. */
    public ui.event.EventDialog eventDialog;
    /** The seed hunt's intro; a new one each opening, as each sends its hunt (102) once. */
    public app.ui.popup.SeedHuntDialog seedHunt;
    /** The milestone chests the server offers (GameState.milestoneRewards), built on their first showing. */
    public app.ui.paged.MilestoneRewardDialog milestoneDialog;

    /** Opens the event menu on its list of the entries the server sent (70), each with its banner. */
    public void showEventMenu() {
        if (eventMenu == null) {
            eventMenu = addHidden(new app.ui.popup.ItemListPanel(gameScreen));
        }
        eventMenu.mode = 0;
        eventMenu.rebuildItems();
        reveal(eventMenu, false);
    }

    /**
     * Runs the event list's action 5, the running event: its dialog opens on the event's days
     * (the event reply, 7) and the player's progress in them (73).
     */
    public void handleEventAction() {
        if (eventDialog == null) {
            eventDialog = addHidden(new ui.event.EventDialog(gameScreen));
        }
        eventDialog.createContent();
        reveal(eventDialog, true);
    }

    /** Runs the event list's action 2 for a player who may hunt: the seed hunt's intro opens. */
    public void showSeedHunt() {
        if (seedHunt != null) {
            seedHunt.remove();
        }
        seedHunt = new app.ui.popup.SeedHuntDialog(gameScreen);
        addActor(seedHunt);
        reveal(seedHunt, true);
    }

    /** Shows the milestone chests of GameState.milestoneRewards (85), on the first one. */
    public void showMilestones() {
        if (milestoneDialog == null) {
            milestoneDialog = addHidden(new app.ui.paged.MilestoneRewardDialog(gameScreen));
        }
        milestoneDialog.items = gameScreen.getMainState().milestoneRewards;
        milestoneDialog.showItem(0);
        reveal(milestoneDialog, true);
    }

    /**
     * Opens the diamond top-up dialog, built on first use (it reads its tabs and packs from the
     * room state). The four offer values are passed on by the player header; the dialog in this
     * code reads none of them.
     */
    public void showBilling(byte firstOffer, byte secondOffer, byte thirdOffer, byte fourthOffer) {
        if (billingPanel == null) {
            billingPanel = addHidden(new TopUpScreen(gameScreen));
        }
        reveal(billingPanel, true);
    }

    /**
     * Called by the event list's action 0 with the room state's view (x, y, width, height).
     * Nothing in this code shows what that view is for, so it does nothing.
     */
    public void setViewport(int x, int y, int width, int height) {
    }
}
