/*
 * Builds a warehouse popup that lists the player's stored goods under five tabs: crops, finished
 * goods, items, clothes and an event store. A tab button or showTab reads the matching store from
 * the adapter's main state and its description from the room state. It then refills the shared
 * items list with TradeItem entries, updates the capacity bar and posts populateGrid to the render
 * thread to rebuild the table of cells. setTab records the current tab, disables its button and
 * shows or hides the actors that belong to that tab; the upgrade and change-outfit buttons act on
 * that recorded state. Touching a cell opens the detail panel, or for clothes previews the piece
 * on the avatar.
 */
package app.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.brashmonkey.spriter.Player;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.farm.SoundPlayer;
import app.avatar.image.PhanThuongLoader;
import app.game.table.SendData;
import app.model.DataManager;
import app.net.account.Account2;
import app.net.account.AccountHolder;
import app.net.account.Profile;
import game.core.Ammo;
import game.core.Bonus;
import game.core.Currency;
import game.core.Dimensions;
import game.core.Inventory;
import game.core.Material;
import game.core.Penalty;
import game.core.Perk;
import game.core.Resource;
import game.core.Stats;
import game.core.Storage;
import game.core.Supply;
import game.core.TimedEffect;
import game.core.Wallet;
import app.net.data.Alias;
import app.net.data.Base;
import app.net.data.DecorInfo;
import app.net.data.Event;
import app.net.data.Item;
import app.net.data.MonsterDef;
import app.net.data.NetInfo;
import app.net.data.NpcDef;
import app.net.data.SceneDef;
import app.net.data.ServerDef;
import app.model.data.ShelfInfo;
import app.net.data.Title;
import app.net.data.ZoneDef;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.gender.StatusWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Kho hang - hien thi items trong kho theo tung tab
 */
public class GroupStorehouse extends Group {

    /**
     * Every use casts this to RoomStageAdapter to reach stores, room data and the screen, so any
     * other GameAction type would fail with a ClassCastException on first use.
     */
    public GameAction action;

    /**
     * These list fields are assigned straight from store fields whenever a tab is built, so they
     * refer to the store's own lists for the last tab built; listItems and listExtras are also set
     * once in the constructor from the crop store.
     */
    public List<Material> listItems;
    public List<TimedEffect> listExtras;
    public List<Currency> cropItems;
    public List<Ammo> fertilizers;
    public List<Resource> machines;
    public List<Supply> clothes;
    public List<Penalty> rackets;
    public List<Perk> animals;
    public List<Bonus> finishedGoods;
    /**
     * Holds what filterEntries returned for the last shelf kind examined in the items tab; a null
     * or empty result means that shelf gets no cell.
     */
    public List<Stats> cropSlots;
    public List<ShelfInfo> shelves;

    public Image sideImage, progressFill, background, decorImage, frameImage;
    public SButton nongSanButton, thanhPhamButton, vatDungButton, eventButton, aoQuanButton, changeShirtButton;
    public SButton closeButton, upgradeButton;
    public Label titleLabel, capacityLabel, priceLabel, messageLabel, emptyLabel;
    public ScrollPane scrollPane;
    public Table grid;
    public RewardPopup detailPanel;
    /**
     * Shared list that every tab build clears and refills; the posted populateGrid reads this same
     * object, so the grid shows whatever the list holds when the runnable runs.
     */
    public ArrayList<TradeItem> items;
    public StatusWriter avatar;
    public SpriterActor spriterActor;

    /**
     * Slot (row) and id (column) of the clothes cell last touched, set in ItemCell.showDetail and
     * sent by changeShirtButton; both are 0 until a clothes cell is touched.
     */
    public int selectedType = 0;
    public byte selectedId = 0;

    /**
     * Width the progress fill gains at full use; updateCapacity adds a 25-pixel base, so a full
     * bar is 173 wide, the same width sideImage is given.
     */
    public float barWidth = 148f;

    /**
     * Creates every child actor and wires the close, upgrade, tab and change-outfit buttons. It
     * lays them out from frameImage's edges and adds them in draw order. No tab is selected here,
     * so no tab button is disabled and the grid stays empty until a tab button or showTab runs.
     */
    public GroupStorehouse(final GameAction action) {
        this.action = action;
        setSize(960, 540);

        sideImage = new Image(GameAssets.getInstance().totalBgTexture);
        sideImage.setWidth(173);
        progressFill = new Image(GameAssets.getInstance().loadedTexture1);

        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin colour's RGB and sets alpha to 0.4, so the 960x540 backdrop is drawn at
        // 40% opacity over whatever is behind the popup.
        background.setColor(background.getColor().r, background.getColor().g,
                background.getColor().b, 0.4f);
        background.setSize(960, 540);

        closeButton = new SButton(
                GameAssets.getInstance().closeButton) {

            @Override
            public void precessClicked() {
                // Hides the popup and asks the adapter to remove its overlay; the actors and lists
                // are kept, so showing the group again shows the last tab built.
                GroupStorehouse.this.setVisible(false);
                ((RoomStageAdapter) GroupStorehouse.this.action).removeOverlay();
            }
        };

        upgradeButton = new SButton(
                LocalizedStrings.getInstance().strings
                        .get("TEXT_UPGRADE"),
                GameAssets.getInstance().button1, UiSkin.getInstance().buttonFont,
                Color.WHITE) {

            @Override
            public void precessClicked() {
                // The store to upgrade is picked by which tab button is disabled. setTab disables
                // exactly one of the five, so at most one of these three branches runs. None runs
                // on the clothes or event tab, where setTab hides this button, or before any tab
                // has been selected.
                if (nongSanButton.getdisable()) {
                    Inventory inventory = ((RoomStageAdapter)action).getMainState().cropStore;
                    SceneDef farmInfo = ((RoomStageAdapter) action).getRoomState().cropStoreInfo;
                    // Two-step flow: while the grid is visible, a click only fills the message and
                    // price labels with the next level's capacity and cost and swaps the grid out
                    // for them. The next click, with the grid hidden, attempts the purchase.
                    if (scrollPane.isVisible()) {
                        messageLabel
                                .setText(LocalizedStrings.getInstance().strings
                                        .get("TEXT_UPGRADE_STORE1")
                                        + farmInfo.name
                                        + " lên : "
                                        + farmInfo.getCapacity(inventory.kind + 1));
                        // Cost of the next level is basePrice + pricePerLevel * (kind + 1); for
                        // example basePrice 10, pricePerLevel 5 and store kind 2 give 10 + 5 * 3 =
                        // 25, followed by the diamond label text.
                        priceLabel.setText(LocalizedStrings.getInstance().strings
                                .get("TEXT_UPGRADE_STORE2")
                                + (farmInfo.basePrice + farmInfo.pricePerLevel * (inventory.kind + 1))
                                + LocalizedStrings.getInstance().strings
                                .get("TEXT_DIAMOND"));
                        toggleUpgradePanel(true);
                    } else {

                        // Store code 0 is passed for the crop store (1 goods, 2 items in the
                        // branches below), with the same cost formula shown on the first click. If
                        // buyStoreItem returns false, nothing changes and the upgrade labels stay
                        // up.
                        if (((RoomStageAdapter)action).getRoomData().buyStoreItem((byte) 0,
                                farmInfo.basePrice + farmInfo.pricePerLevel * (inventory.kind + 1))) {

                            // Capacity is read with the store's kind as it stands after
                            // buyStoreItem returns; the inventory's store button is refreshed and
                            // the grid is brought back.
                            updateCapacity(inventory.totalCount(),
                                    farmInfo.getCapacity((inventory.kind)));

                            ((RoomStageAdapter)action).getInventory().storeButton.refresh();
                            SoundPlayer.getInstance();
                            SoundPlayer.playLoseSound();
                            toggleUpgradePanel(false);
                        }
                    }
                }

                if (thanhPhamButton.getdisable()) {

                    Wallet kho = ((RoomStageAdapter)action).getMainState().goodsStore;
                    ServerDef info = ((RoomStageAdapter) action).getRoomState().goodsStoreInfo;
                    if (scrollPane.isVisible()) {
                        messageLabel
                                .setText(LocalizedStrings.getInstance().strings
                                        .get("TEXT_UPGRADE_STORE1")
                                        + info.name
                                        + " lên : "
                                        + info.getCapacity(kho.kind + 1));
                        priceLabel.setText(LocalizedStrings.getInstance().strings
                                .get("TEXT_UPGRADE_STORE2")
                                + (info.basePrice + info.pricePerLevel * (kho.kind + 1))
                                + LocalizedStrings.getInstance().strings
                                .get("TEXT_DIAMOND"));
                        toggleUpgradePanel(true);
                    } else {

                        // Same flow as the crop branch with store code 1; the goods store reports
                        // its used count through total().
                        if (((RoomStageAdapter) action).getRoomData().buyStoreItem((byte) 1,
                                info.basePrice + info.pricePerLevel * (kho.kind + 1))) {

                            updateCapacity(
                                    kho.total(),
                                    info.getCapacity((kho.kind)));

                            toggleUpgradePanel(false);
                            ((RoomStageAdapter)action).getInventory().storeButton.refresh();
                            SoundPlayer.getInstance();
                            SoundPlayer.playLoseSound();
                        }
                    }
                }
                if (vatDungButton.getdisable()) {
                    Storage kho = ((RoomStageAdapter)action).getMainState().itemStore;
                    ZoneDef info = ((RoomStageAdapter) action).getRoomState().itemStoreInfo;
                    if (scrollPane.isVisible()) {
                        messageLabel
                                .setText(LocalizedStrings.getInstance().strings
                                        .get("TEXT_UPGRADE_STORE1")
                                        + info.name
                                        + " lên : "
                                        + info.getCapacity(
                                        kho.kind + 1));
                        priceLabel.setText(LocalizedStrings.getInstance().strings
                                .get("TEXT_UPGRADE_STORE2")
                                + (info.basePrice + info.pricePerLevel * (kho.kind + 1))
                                + LocalizedStrings.getInstance().strings
                                .get("TEXT_DIAMOND"));
                        toggleUpgradePanel(true);
                    } else {

                        // Store code 2 selects the item store, whose used count is the total field
                        // rather than a method call.
                        if (((RoomStageAdapter)action).getRoomData().buyStoreItem(
                                (byte) 2,
                                info.basePrice + info.pricePerLevel * (kho.kind + 1))) {

                            ((RoomStageAdapter)action).getInventory().storeButton.refresh();
                            SoundPlayer.getInstance();
                            SoundPlayer.playLoseSound();
                            updateCapacity(kho.total,
                                    info.getCapacity((kho.kind)));
                            toggleUpgradePanel(false);
                        }
                    }
                }
            }
        };

        // thong tin kho hang
        background.setPosition(0, 0);
        frameImage = new Image(GameAssets.getInstance().messageBg);
        decorImage = new Image(GameAssets.getInstance().warehouseBg);
        // detailPanel is added before the other actors, so they draw over it; showDetail calls
        // toFront to raise it each time it is shown.
        addActor(detailPanel = new RewardPopup());
        detailPanel.setVisible(false);
        // These first list references come from the crop store, but no cells are built here; the
        // grid fills only once a tab is built.
        listItems = ((RoomStageAdapter)action).getMainState().cropStore.stacks;
        listExtras = ((RoomStageAdapter)action).getMainState().cropStore.effects;
        items = new ArrayList<TradeItem>();
        // Placeholder title and capacity text; every tab build replaces them with the store's name
        // and its used/capacity numbers.
        titleLabel = new Label("Kho Nông Sản", UiSkin.getInstance().titleStyle);
        titleLabel.setWidth(250);
        titleLabel.setAlignment(Align.center);

        capacityLabel = new Label("100/100", UiSkin.getInstance().capacityStyle);
        capacityLabel.setWidth(sideImage.getWidth());
        capacityLabel.setAlignment(Align.center);

        messageLabel = new Label(
                LocalizedStrings.getInstance().strings.get(""),
                UiSkin.getInstance().messageStyle);
        messageLabel.setWidth(600);
        priceLabel = new Label(LocalizedStrings.getInstance().strings.get(""),
                UiSkin.getInstance().messageStyle);
        priceLabel.setWidth(600);
        // Made visible only by the clothes tab button when the clothes store is empty; setTab
        // hides it again on every tab switch.
        emptyLabel = new Label(
                LocalizedStrings.getInstance().strings.get("TEXT_SHIRT_EMPTY"),
                UiSkin.getInstance().messageStyle);
        emptyLabel.setWidth(370);

        // khoi tao button tab slide
        (nongSanButton = new SButton(
                GameAssets.getInstance().warehouseCrop2) {

            @Override
            public void precessClicked() {
                // Crop tab: points listItems and listExtras at the crop store, sets the title and
                // capacity and selects the tab. It then builds one kind-0 cell per stack and one
                // kind-9 cell per effect.
                Inventory info = ((RoomStageAdapter)action).getMainState().cropStore;
                SceneDef farmInfo = ((RoomStageAdapter) action).getRoomState().cropStoreInfo;
                listItems = info.stacks;
                listExtras = info.effects;
                titleLabel.setText(farmInfo.name);
                updateCapacity(info.totalCount(), farmInfo.getCapacity(info.kind));
                setTab(Tab.NONG_SAN);
                items.clear();

                // Each stack looks up its crop info by kind; the stack count becomes the cell
                // text, the info's grow time, bonus, name and exp fill the details.
                for (int j = 0; j < listItems.size(); j++) {
                    TradeItem i = new TradeItem(0, null, "12");

                    NpcDef info1 = ((RoomStageAdapter) action).getRoomState().getCropInfo(listItems.get(j).kind);
                    if (info1 == null)
                        return;

                    i.setDetails(0,
                            listItems.get(j).count + "",
                            info1.growTime, info1.bonus,
                            info1.name, info1.exp);

                    // gardenPlots is indexed by the crop kind directly; the crop info's tags go
                    // onto the cell for the detail panel's general reward line.
                    i.icon = GameAssets.getInstance().gardenPlots[listItems.get(j).kind];
                    i.tags = info1.tags;
                    items.add(i);
                }

                // Every effect becomes a cell on this path, whatever its seconds, while showTab(0)
                // keeps only effects with seconds above 0. The effect's kind goes into flag, which
                // showDetail matches against pre-quest ids. Its seconds go into width, which is
                // shown as a clock.
                for (int i = 0; i < listExtras.size(); i++) {
                    TradeItem data = new TradeItem(9, GameAssets.getInstance().seedlingIcon, "1");
                    data.description = "Hạt đậu thần";
                    data.category = listExtras.get(i);
                    data.flag = listExtras.get(i).kind;
                    data.width = listExtras.get(i).seconds;
                    items.add(data);
                }

                // The grid rebuild is posted with Gdx.app.postRunnable, so it runs on the render
                // thread at the next frame using the items list as filled here; the other tab
                // builds end the same way.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        populateGrid(items);
                    }
                });

            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets
                .getInstance().warehouseCrop));

        (thanhPhamButton = new SButton(
                GameAssets.getInstance().warehouseGoods2) {

            @Override
            public void precessClicked() {
                // Goods tab: finishedGoods is pointed at the goods store's bonuses list. Each
                // entry becomes a kind-1 cell with its amount as text, its info's time, bonus and
                // name, and the tpImages icon for its kind.
                Wallet kho = ((RoomStageAdapter)action).getMainState().goodsStore;
                ServerDef thanhPhamTypeInfo = ((RoomStageAdapter) action).getRoomState().goodsStoreInfo;
                finishedGoods = ((RoomStageAdapter)action).getMainState().goodsStore.bonuses;
                items.clear();
                if (thanhPhamTypeInfo != null)
                    titleLabel.setText(thanhPhamTypeInfo.name);
                else
                    System.out.println(" khoThanhPhamInfo = null" + kho.kind);
                updateCapacity(kho.total(),
                        thanhPhamTypeInfo.getCapacity((kho.kind)));
                setTab(Tab.THANH_PHAM);

                for (int j = 0; j < finishedGoods.size(); j++) {
                    TradeItem data = new TradeItem(1, null, "12");
                    Event info = ((RoomStageAdapter) action).getRoomState().getGoodsInfo(finishedGoods.get(j).kind);

                    if (info == null)
                        return;

                    data.setDetails(1,
                            finishedGoods.get(j).amount + "",
                            info.time, info.bonus, info.name, 0);

                    data.icon = GameAssets.getInstance().tpImages[finishedGoods.get(j).kind];
                    items.add(data);
                }

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        populateGrid(items);
                    }
                });

            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets
                .getInstance().warehouseGoods));

        (vatDungButton = new SButton(
                GameAssets.getInstance().warehouseItems2) {

            @Override
            public void precessClicked() {
                // Items tab: gathers seven sections from the item store in a fixed order: pots,
                // shelf entries, perks, resources, currencies, ammo and penalties. Each section
                // uses its own kind code (2, 8, 3, 6, 4, 5, 7), matching the cases in
                // ItemCell.showDetail.
                Storage kho = ((RoomStageAdapter)action).getMainState().itemStore;
                ZoneDef vatDungTypeInfo = ((RoomStageAdapter) action).getRoomState().itemStoreInfo;
                if (vatDungTypeInfo == null)
                    System.out.println("khoVatDungInfo = nul" + kho.kind);

                if (vatDungTypeInfo.name == null)
                    System.out.println("khoVatDungInfo = nul1  11");

                titleLabel.setText(vatDungTypeInfo.name);
                updateCapacity(kho.total,
                        vatDungTypeInfo.getCapacity((kho.kind)));
                clothes = kho.supplies;
                animals = kho.perks;
                machines = kho.resources;
                shelves = ((RoomStageAdapter)action).getRoomState().shelves;
                cropItems = kho.currencies;
                fertilizers = kho.ammo;
                rackets = kho.penalties;
                items.clear();
                setTab(Tab.VAT_DUNG);

                for (int i = 0; i < clothes.size(); i++) {
                    // Pot icons are indexed by type - 1, so pot kind 1 uses chauImages[0]; the
                    // other sections index their image arrays by kind directly.
                    TradeItem data = new TradeItem(2, null, "12");
                    byte type = clothes.get(i).kind;
                    MonsterDef bababInfo = ((RoomStageAdapter) action).getRoomState().getPotInfo(type);
                    data.setDetails(2,
                            clothes.get(i).amount + "",
                            bababInfo.timeReduction, bababInfo.bonus,
                            bababInfo.name, bababInfo.exp);

                    data.icon = GameAssets.getInstance().chauImages[(type - 1)];
                    items.add(data);
                }

                // One cell per shelf listed in the room state whose kind has stored entries. The
                // text is the entry count, and the first entry's power goes into width, which
                // showDetail case 8 displays. A kind whose entry list is null or empty adds
                // nothing.
                for (int i = 0; i < shelves.size(); i++) {
                    byte type = shelves.get(i).kind;

                    cropSlots = kho.filterEntries(type);
                    int sl = cropSlots == null ? 0 : cropSlots.size();
                    if (sl != 0) {
                        TradeItem data = new TradeItem(8, null, "12");
                        data.setDetails(8,
                                "" + kho.filterEntries(type).size(), cropSlots.get(0).power, 0,
                                shelves.get(i).name, 0);

                        data.icon = GameAssets.getInstance().warehouseBirds[type];
                        items.add(data);
                    }

                }

                // Perks, resources and currencies carry only their count and name; showDetail
                // gives them a fixed line of text instead of timing or bonus values.
                for (int i = 0; i < animals.size(); i++) {
                    TradeItem data = new TradeItem(3, null, "12");
                    byte type = animals.get(i).kind;
                    Base khachTypeInfo = ((RoomStageAdapter) action).getRoomState().getCustomerInfo(type);
                    data.setDetails(3,
                            animals.get(i).amount + "",
                            0, 0,
                            khachTypeInfo.name, 0);

                    data.icon = GameAssets.getInstance().wormImages[type];
                    items.add(data);
                }

                for (int i = 0; i < machines.size(); i++) {
                    TradeItem data = new TradeItem(6, null, "12");
                    byte type = machines.get(i).kind;
                    DecorInfo khachTypeInfo = ((RoomStageAdapter) action).getRoomState().getDecorInfo(type);
                    data.setDetails(6,
                            machines.get(i).amount + "",
                            0, 0,
                            khachTypeInfo.name, 0);

                    data.icon = GameAssets.getInstance().decoImages[type];
                    items.add(data);
                }

                for (int i = 0; i < cropItems.size(); i++) {
                    TradeItem data = new TradeItem(4, null, "12");
                    byte type = cropItems.get(i).kind;
                    Base cropInfo = ((RoomStageAdapter) action).getRoomState().getPlantInfo(type);
                    data.setDetails(4,
                            cropItems.get(i).count + "",
                            0, 0,
                            cropInfo.name, 0);

                    data.icon = GameAssets.getInstance().insects[type];
                    items.add(data);
                }

                // A fertilizer kind with no info is logged and ends this section with break, but
                // the penalty section below still runs; the penalty loop stops the same way on a
                // missing net info.
                for (int i = 0; i < fertilizers.size(); i++) {
                    TradeItem data = new TradeItem(5, null, "12");
                    byte type = fertilizers.get(i).kind;
                    Item item0 = ((RoomStageAdapter) action).getRoomState().getFertilizerInfo(type);
                    if (item0 == null) {
                        System.out.println("GroupStorehouse.precessClicked fertilizerInfo == null");
                        break;
                    }
                    data.setDetails(5,
                            fertilizers.get(i).amount + "",
                            item0.timeReduction, item0.bonus,
                            item0.name, 0);

                    data.icon = GameAssets.getInstance().fertilizerImages[type];
                    items.add(data);
                }

                for (int i = 0; i < rackets.size(); i++) {
                    TradeItem data = new TradeItem(7, null, "1");
                    byte type = rackets.get(i).kind;
                    NetInfo net = ((RoomStageAdapter) action).getRoomState().getNetInfo(type);
                    if (net == null) {
                        System.out.println("GroupStorehouse.precessClicked racketInfor == null");
                        break;
                    }
                    data.setDetails(7,
                            rackets.get(i).amount + "",
                            0, 0,
                            net.name, 0);

                    data.icon = GameAssets.getInstance().racketImages[type];
                    items.add(data);
                }

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        populateGrid(items);
                    }
                });
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets
                .getInstance().warehouseItems));

        (eventButton = new SButton(
                GameAssets.getInstance().warehouseEvent2) {

            @Override
            public void precessClicked() {
                // Event tab: setTab runs first, so the tab is selected even when the gift store is
                // null and the method returns without building cells or posting a rebuild.
                setTab(Tab.EVENT);
                AccountHolder khoGiftEventItem = ((RoomStageAdapter)action).getMainState().giftEventStore;
                Alias eventHeroInfor = ((RoomStageAdapter) action).getRoomState().eventStoreInfo;
                if (khoGiftEventItem == null) {
                    System.out.println("GroupStorehouse.precessClicked khoGiftEventItem == null");
                    return;
                }
                titleLabel.setText(eventHeroInfor.name);

                // Used and capacity are both the account's age, so the label reads, for example,
                // 7/7 and the bar is full, or hidden when the age is 0. The single kind-10 cell
                // carries the age as its text, and showDetail ignores touches on it.
                updateCapacity(khoGiftEventItem.account.age, khoGiftEventItem.account.age);
                Account2 info = khoGiftEventItem.account;
                items.clear();

                TradeItem data = new TradeItem(10, GameAssets.getInstance().placeholderIcon, info.age + "");
                items.add(data);

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        populateGrid(items);
                    }
                });

            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets
                .getInstance().warehouseEvent));

        (aoQuanButton = new SButton(
                GameAssets.getInstance().warehouseShirt2) {

            @Override
            public void precessClicked() {
                // The avatar is reset to the outfit the player wears, so a preview left from an
                // earlier cell touch is cleared when the tab opens.
                avatar.applyState(((RoomStageAdapter) GroupStorehouse.this.action).getMainState().outfit);
                setTab(Tab.AO_QUAN);
                // Used and capacity are both the clothes count, so the bar is full whenever the
                // store holds anything and hidden when it is empty.
                updateCapacity(((RoomStageAdapter)action).getMainState().clothesStore.clothes
                        .size(), ((RoomStageAdapter)action).getMainState().clothesStore.clothes
                        .size());
                Title info = ((RoomStageAdapter) action).getRoomState().clothesStoreInfo;
                titleLabel.setText(info.name);

                List<Dimensions> clothesInWarehouses = ((RoomStageAdapter)action).getMainState().clothesStore.clothes;

                // This check has to follow setTab(AO_QUAN), which hides the empty label and shows
                // the avatar; in the other order setTab would undo it.
                if (clothesInWarehouses.size() == 0) {
                    emptyLabel.setVisible(true);
                    spriterActor.setVisible(false);
                }
                items.clear();

                // Each piece becomes a kind-11 cell: span is the text, row is the slot and column
                // the piece id. These are copied to value and rarity for showDetail and the
                // change-outfit request.
                for (int i = 0; i < clothesInWarehouses.size(); i++) {
                    TradeItem data = new TradeItem(11, null, "12");
                    data.setDetails(11,
                            clothesInWarehouses.get(i).span + "",
                            0, 0,
                            "", 0);
                    data.value = clothesInWarehouses.get(i).row;
                    data.rarity = clothesInWarehouses.get(i).column;
                    try {
                        // row picks the slot's animation arrays, and gender 1 picks the first
                        // array of each pair, any other gender the second. For example row 1,
                        // column 3 uses aoAnims[2] or aoAnimsWindmill[2]. Each labelled break just
                        // leaves the switch.
                        _LOOP:
                        switch (clothesInWarehouses.get(i).row) {

                            case 0: {// hat
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().tocAnimsPlayer[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().tocAnimsWindmill[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 1: {// ao
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().aoAnims[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().aoAnimsWindmill[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 2: {// quan
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().quanAnimsPlayer[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().quanAnimsWindmill[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 3: {// giay
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().shoeAnims[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().shoeAnimsAlt[clothesInWarehouses
                                        .get(i).column - 1];

                            }
                            ;
                            break _LOOP;
                            case 4: {
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().matAnims[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().matAnimsAlt[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            // Slot 5 ids start above 100 and index the set arrays at column - 101,
                            // so column 103 uses index 2; a column of 100 or less is only logged
                            // and the icon stays unset.
                            case 5: {
                                if (clothesInWarehouses.get(i).column > 100) {
                                    data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                            .getInstance().tetGsAnims[clothesInWarehouses
                                            .get(i).column - 101]
                                            : GameAssets.getInstance().tetAnims[clothesInWarehouses
                                            .get(i).column - 101];
                                } else {
                                    System.out.println("GroupStorehouse.precessClicked bộ DB clothesInWarehouses.get(i).getType() < 100 type = "
                                            + clothesInWarehouses.get(i).column);
                                }
                            }
                            ;
                            break _LOOP;
                            // Slot 6 gets an icon only for gender 1; for any other gender the cell
                            // keeps no icon.
                            case 6: {
                                if (((RoomStageAdapter) action).getMainState().gender == 1)
                                    data.icon = GameAssets
                                            .getInstance().kinhNamAnims[clothesInWarehouses.get(i).column - 1];
                            }
                            break _LOOP;
                        }
                    } catch (Exception e) {
                        // An index outside an animation array lands here and is logged with the
                        // slot and id. The cell is still added below, with no icon set.
                        System.out.println("GroupStorehouse.precessClicked error kindof "
                                + clothesInWarehouses.get(i).row
                                + " type "
                                + clothesInWarehouses.get(i).column);
                    }
                    items.add(data);
                }

                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        populateGrid(items);

                    }
                });

            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets
                .getInstance().warehouseShirt));

        (changeShirtButton = new SButton(
                LocalizedStrings.getInstance().strings
                        .get("TEXT_CHANGESHIRT"),
                GameAssets.getInstance().button1, UiSkin.getInstance().buttonFont,
                Color.WHITE) {

            @Override
            public void precessClicked() {
                // selectedType and selectedId come from the last clothes cell touched; the checks
                // below compare the id with the matching field of the worn outfit to decide
                // whether a request is needed.
                DataManager dataManager = ((RoomStageAdapter) action).getRoomData();
                byte type = (byte) selectedType;
                byte id = selectedId;

                // kiem tra bo do da dang mac chua
                boolean alreadyWearing;
                if (type == 5) {
                    alreadyWearing = dataManager.player.outfit.hat == id;
                } else if (type == 0) {
                    alreadyWearing = dataManager.player.outfit.hat == id;
                } else if (type == 1) {
                    alreadyWearing = dataManager.player.outfit.shirt == id;
                } else if (type == 2) {
                    alreadyWearing = dataManager.player.outfit.pants == id;
                } else if (type == 3) {
                    alreadyWearing = dataManager.player.outfit.shoes == id;
                } else if (type == 4) {
                    alreadyWearing = dataManager.player.outfit.shoes == id;
                } else {
                    alreadyWearing = type == 6 && dataManager.player.outfit.extra == id;
                }

                // When the piece is not worn, packet 59 carries the slot byte and then the id byte
                // to the network client. selectedId is already a byte, so an id above 127 wraps,
                // e.g. 200 is sent as -56.
                if (!alreadyWearing) {
                    Packet p = new Packet((byte) 59);
                    try {
                        p.dataOut.writeByte((byte) selectedType);
                        p.dataOut.writeByte(selectedId);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    NetworkClient.getInstance().sendPacket(p);
                } else {
                    // When the piece is already worn, a toast is shown on the top layer if a toast
                    // dialog exists, and isProcessing is cleared because no request is sent.
                    if (((RoomStageAdapter) action).screen.game.toastDialog != null) {
                        ((RoomStageAdapter) action).screen.game.toastDialog.show(
                                ((RoomStageAdapter) action).screen.game.topLayer, "Bạn chưa chọn bộ đồ cần thay !");
                    }
                    ((RoomStageAdapter) action).screen.game.isProcessing = false;
                }
            }
        }).setOrigin(1);

        // The outfit button starts hidden; setTab shows it only for the clothes tab.
        changeShirtButton.setVisible(false);
        grid = new Table();
        // grid is the table of cells inside the scroll pane; populateGrid gives the pane its size
        // and position each time it runs, based on the tab.
        scrollPane = new ScrollPane(grid);

        // UpDown
        frameImage
                .setPosition(getWidth() / 2f, 270,
                        Align.center);
        // With frameImage centred at (480, 270), this button and the rest of the layout are placed
        // from the frame's edges and centre, so moving the frame moves everything with it.
        changeShirtButton.setPosition(frameImage.getX(Align.center)
                - changeShirtButton.getWidth() / 2 + 70, frameImage.getY()
                - changeShirtButton.getHeight() + 90);
        decorImage
                .setPosition(frameImage.getX(Align.center),
                        frameImage.getY(Align.bottom) + 90,
                        Align.bottom);
        upgradeButton.setOrigin(1);
        upgradeButton.setPosition(frameImage.getX(Align.center)
                - upgradeButton.getWidth() / 2 + 15, frameImage.getY()
                - upgradeButton.getHeight() + 70);

        // RightLeft
        nongSanButton.setPosition(frameImage.getX() + 120, frameImage.getY()
                + frameImage.getHeight() - 140);
        // Tab buttons form a column under the crop button in the order crop, goods, items,
        // clothes, event, each top edge 20 pixels below the previous bottom; setTab later changes
        // only their x.
        thanhPhamButton.setPosition(nongSanButton.getX(),
                nongSanButton.getY(Align.bottom) - 20, Align.topLeft);
        vatDungButton.setPosition(nongSanButton.getX(),
                thanhPhamButton.getY(Align.bottom) - 20,
                Align.topLeft);
        aoQuanButton.setPosition(nongSanButton.getX(),
                vatDungButton.getY(Align.bottom) - 20, Align.topLeft);
        eventButton.setPosition(nongSanButton.getX(),
                aoQuanButton.getY(Align.bottom) - 20, Align.topLeft);
        nongSanButton.setOrigin(nongSanButton.getWidth(),
                nongSanButton.getHeight() / 2);
        // The panel sits at x 580 by default; showDetail moves it to x 0 for cells in the third
        // grid column.
        detailPanel.setPosition(580, 0);
        titleLabel.setPosition(
                frameImage.getX(Align.center) - titleLabel.getWidth() / 2,
                frameImage.getY() + frameImage.getHeight() - 55);
        closeButton.setPosition(frameImage.getX() + frameImage.getWidth() - 45,
                frameImage.getY() + frameImage.getHeight() - 30, Align.topRight);

        // The bar background sits 20 pixels left of the close button; the fill and capacity label
        // share its position, so the fill widens to the right over it.
        sideImage.setPosition(closeButton.getX() - sideImage.getWidth()
                - 20, closeButton.getY() + 20);
        progressFill.setPosition(sideImage.getX() + 1, sideImage.getY());
        capacityLabel.setPosition(sideImage.getX(), sideImage.getY());

        messageLabel.setPosition(frameImage.getX() + 220,
                frameImage.getY() + 350, Align.left);

        priceLabel.setPosition(frameImage.getX() + 220,
                frameImage.getY() + 320, Align.left);

        emptyLabel.setPosition(frameImage.getX() + 220,
                frameImage.getY() + 320, Align.left);
        emptyLabel.setAlignment(Align.center);

        // The popup starts with the grid visible and the upgrade labels, empty label and event
        // button hidden.
        toggleUpgradePanel(false);
        emptyLabel.setVisible(false);

        eventButton.setVisible(false);

        // The event tab button is shown only when the main state's selectedTier is 5.
        if (((RoomStageAdapter)action).getMainState().selectedTier == 5)
            eventButton.setVisible(true);

        boolean male;
        // Avatar gender comes from the main state while the room is being edited, otherwise from
        // the game's buyList; 1 means male.
        if (((RoomStageAdapter)action).isEditingRoom()) {
            male = ((RoomStageAdapter)action).getMainState().gender == 1 ? true : false;
        } else {
            male = ((RoomStageAdapter)action).screen.game.buyList.gender == 1 ? true
                    : false;
        }
        // A boy SpriterActor is always built first; for a female it is replaced by a girl actor.
        // Both use the screen's batch at scale 0.7, entity 0 and the stand animation.
        spriterActor = new SpriterActor(GameAssets.getInstance().boyScml, GameAssets.getInstance().playerMenPack,
                ((RoomStageAdapter)action).screen.renderer.batch, 0.7f);
        spriterActor.getPlayer().setEntity(GameAssets.getInstance().boyScml.state.getEntity(0));

        if (!male) {
            spriterActor = new SpriterActor(GameAssets.getInstance().girlScml, GameAssets.getInstance().playerAtlas,
                    ((RoomStageAdapter)action).screen.renderer.batch, 0.7f);
            spriterActor.getPlayer().setEntity(GameAssets.getInstance().girlScml.state.getEntity(0));
        }
        Player player = spriterActor.getPlayer();
        player.setAnimation(player.getEntity().getAnimation("stand"));

        // tham so thu hai: true khi nhan vat la nu
        avatar = new StatusWriter(spriterActor.getLibGdxLoader(), !male);
        avatar.applyState(((RoomStageAdapter)action).getMainState().outfit);
        spriterActor.setPosition(360, 300);

        // Actors are added in draw order: backdrop, frame and decor, the controls and labels, the
        // avatar, and the scroll pane last, so the cells draw above the frame.
        addActor(background);
        addActor(frameImage);
        addActor(decorImage);
        addActor(nongSanButton);
        addActor(thanhPhamButton);
        addActor(vatDungButton);
        addActor(eventButton);
        addActor(aoQuanButton);
        addActor(titleLabel);
        addActor(upgradeButton);
        addActor(changeShirtButton);
        addActor(closeButton);
        addActor(sideImage);
        addActor(progressFill);
        addActor(capacityLabel);
        addActor(priceLabel);
        addActor(emptyLabel);
        addActor(messageLabel);
        addActor(spriterActor);

        // Horizontal scrolling is off, and the grid anchors cells at its top-left, so rows grow
        // downward and only vertical scrolling applies.
        scrollPane.setScrollingDisabled(true, false);
        grid.top().left();
        addActor(scrollPane);

        // Frame and title ignore touches, so touches on their area fall through to the actors
        // beneath them.
        frameImage.setTouchable(Touchable.disabled);
        titleLabel.setTouchable(Touchable.disabled);
    }

    /** Same as {@link #showTab(byte)}, by an int index. */
    public void selectTab(int index) {
        // Narrowing to byte wraps values above 127; showTab builds a tab only for 0, 1, 2 and 4,
        // and any other value just reposts the grid from the current items.
        showTab((byte) index);
    }

    /** Same as {@link #selectTab(int)}; the int form RoomInputHandler.applyLevelIndex uses. */
    public void setTab(int index) {
        selectTab(index);
    }

    /** Same as {@link #showTab(byte)}; the name some callers use (GameStateSwitchAction opens tab 3). */
    public void select(byte index) {
        showTab(index);
    }

    /** Same as {@link #showTab(byte)}; the name the outfit reply uses (it rebuilds tab 4, the clothes). */
    public void refreshTab(byte index) {
        showTab(index);
    }

    /**
     * Rebuilds the list of the tab shown now from the stores. The event tab has no case in
     * showTab, which then only reposts the grid from the current items.
     */
    public void refresh() {
        // Maps the recorded tab back to its showTab index; clothes use index 4, not their enum
        // position 3.
        switch (tab) {
            case NONG_SAN:
                showTab((byte) 0);
                break;
            case THANH_PHAM:
                showTab((byte) 1);
                break;
            case VAT_DUNG:
                showTab((byte) 2);
                break;
            case AO_QUAN:
                showTab((byte) 4);
                break;
            default:
                showTab((byte) 3);
                break;
        }
    }

    /**
     * Builds the same lists as the tab buttons for index 0 crops, 1 goods, 2 items and 4 clothes,
     * without touching the avatar. Any other index skips the switch and only reposts the grid.
     * Each path that reaches the end posts populateGrid to the render thread.
     */
    public void showTab(byte index) {

        switch (index) {
            case 0:
                Inventory info = ((RoomStageAdapter)action).getMainState().cropStore;
                SceneDef farmInfo = ((RoomStageAdapter) action).getRoomState().cropStoreInfo;
                listItems = info.stacks;
                listExtras = info.effects;
                titleLabel.setText(farmInfo.name);
                updateCapacity(info.totalCount(), farmInfo.getCapacity(info.kind));
                items.clear();

                for (int j = 0; j < listItems.size(); j++) {
                    TradeItem i = new TradeItem(0, null, "12");

                    NpcDef info1 = ((RoomStageAdapter) action).getRoomState().getCropInfo(listItems.get(j).kind);
                    if (info1 == null)
                        return;

                    i.setDetails(0,
                            listItems.get(j).count + "",
                            info1.growTime, info1.bonus,
                            info1.name, info1.exp);

                    i.icon = GameAssets.getInstance().gardenPlots[listItems.get(j).kind];
                    i.tags = info1.tags;
                    items.add(i);
                }
                for (int i = 0; i < listExtras.size(); i++) {
                    // Only effects with seconds above 0 get a cell here; effects at 0 or below are
                    // left out of the list.
                    if (listExtras.get(i).seconds > 0) {
                        TradeItem data = new TradeItem(9, GameAssets.getInstance().seedlingIcon, "1");
                        data.description = "Hạt đậu thần";
                        data.category = listExtras.get(i);
                        data.flag = listExtras.get(i).kind;
                        data.width = listExtras.get(i).seconds;
                        long expiresAt = listExtras.get(i).expiresAt;
                        items.add(data);
                    }
                }

                // populateGrid reads tab for its column count and pane size; since it runs later
                // from the posted runnable, it sees the tab set here.
                setTab(Tab.NONG_SAN);

                break;
            case 1:
                Wallet kho = ((RoomStageAdapter)action).getMainState().goodsStore;
                ServerDef info2 = ((RoomStageAdapter) action).getRoomState().goodsStoreInfo;
                finishedGoods = ((RoomStageAdapter)action).getMainState().goodsStore.bonuses;
                items.clear();

                titleLabel.setText(info2.name);
                updateCapacity(kho.total(), info2.getCapacity((kho.kind)));
                setTab(Tab.THANH_PHAM);

                for (int j = 0; j < finishedGoods.size(); j++) {
                    TradeItem data = new TradeItem(1, null, "12");
                    Event goodsInfo = ((RoomStageAdapter) action).getRoomState().getGoodsInfo(finishedGoods.get(j).kind);

                    if (goodsInfo == null)
                        return;

                    data.setDetails(1,
                            finishedGoods.get(j).amount + "",
                            goodsInfo.time, goodsInfo.bonus, goodsInfo.name, 0);

                    data.icon = GameAssets.getInstance().tpImages[finishedGoods.get(j).kind];
                    items.add(data);
                }

                break;
            case 2:

                Storage kho1 = ((RoomStageAdapter)action).getMainState().itemStore;
                ZoneDef vatDungInfo = ((RoomStageAdapter) action).getRoomState().itemStoreInfo;

                titleLabel.setText(vatDungInfo.name);
                updateCapacity(kho1.total,
                        vatDungInfo.getCapacity((kho1.kind)));
                clothes = ((RoomStageAdapter)action).getMainState().itemStore.supplies;
                animals = ((RoomStageAdapter)action).getMainState().itemStore.perks;
                machines = ((RoomStageAdapter)action).getMainState().itemStore.resources;

                shelves = ((RoomStageAdapter)action).getRoomState().shelves;
                cropItems = ((RoomStageAdapter)action).getMainState().itemStore.currencies;
                fertilizers = ((RoomStageAdapter)action).getMainState().itemStore.ammo;
                rackets = ((RoomStageAdapter)action).getMainState().itemStore.penalties;
                items.clear();
                setTab(Tab.VAT_DUNG);

                for (int i = 0; i < clothes.size(); i++) {
                    TradeItem data = new TradeItem(2, null, "12");
                    byte type = clothes.get(i).kind;
                    MonsterDef bababInfo = ((RoomStageAdapter) action).getRoomState().getPotInfo(type);
                    data.setDetails(2,
                            clothes.get(i).amount + "",
                            bababInfo.timeReduction, bababInfo.bonus,
                            bababInfo.name, bababInfo.exp);

                    data.icon = GameAssets.getInstance().chauImages[(type - 1)];
                    items.add(data);
                }

                for (int i = 0; i < shelves.size(); i++) {
                    byte type = shelves.get(i).kind;

                    cropSlots = ((RoomStageAdapter)action).getMainState().itemStore.filterEntries(type);
                    int sl = cropSlots == null ? 0 : cropSlots.size();
                    if (sl != 0) {
                        TradeItem data = new TradeItem(8, null, "12");
                        data.setDetails(8,
                                "" + kho1.filterEntries(type).size(), cropSlots.get(0).power, 0,
                                shelves.get(i).name, 0);

                        data.icon = GameAssets.getInstance().warehouseBirds[type];
                        items.add(data);
                    }
                }

                for (int i = 0; i < animals.size(); i++) {
                    TradeItem data = new TradeItem(3, null, "12");
                    byte type = animals.get(i).kind;
                    Base khachTypeInfo = ((RoomStageAdapter) action).getRoomState().getCustomerInfo(type);
                    data.setDetails(3,
                            animals.get(i).amount + "",
                            0, 0,
                            khachTypeInfo.name, 0);

                    data.icon = GameAssets.getInstance().wormImages[type];
                    items.add(data);
                }

                for (int i = 0; i < machines.size(); i++) {
                    TradeItem data = new TradeItem(6, null, "12");
                    byte type = machines.get(i).kind;
                    DecorInfo khachTypeInfo = ((RoomStageAdapter) action).getRoomState().getDecorInfo(type);
                    data.setDetails(6,
                            machines.get(i).amount + "",
                            0, 0,
                            khachTypeInfo.name, 0);

                    data.icon = GameAssets.getInstance().decoImages[type];
                    items.add(data);
                }

                for (int i = 0; i < cropItems.size(); i++) {
                    TradeItem data = new TradeItem(4, null, "12");
                    byte type = cropItems.get(i).kind;
                    Base cropInfo = ((RoomStageAdapter) action).getRoomState().getPlantInfo(type);
                    data.setDetails(4,
                            cropItems.get(i).count + "",
                            0, 0,
                            cropInfo.name, 0);

                    data.icon = GameAssets.getInstance().insects[type];
                    items.add(data);
                }

                for (int i = 0; i < fertilizers.size(); i++) {
                    TradeItem data = new TradeItem(5, null, "12");
                    byte type = fertilizers.get(i).kind;
                    Item item0 = ((RoomStageAdapter) action).getRoomState().getFertilizerInfo(type);
                    if (item0 == null) {
                        System.out.println("GroupStorehouse.resetData fertilizerInfo == null");
                        break;
                    }
                    data.setDetails(5,
                            fertilizers.get(i).amount + "",
                            item0.timeReduction, item0.bonus,
                            item0.name, 0);

                    data.icon = GameAssets.getInstance().fertilizerImages[type];
                    items.add(data);
                }

                for (int i = 0; i < rackets.size(); i++) {
                    TradeItem data = new TradeItem(7, null, "1");
                    byte type = rackets.get(i).kind;
                    NetInfo net = ((RoomStageAdapter) action).getRoomState().getNetInfo(type);
                    if (net == null) {
                        System.out.println("GroupStorehouse.resetData racketInfor == null");
                        break;
                    }
                    data.setDetails(7,
                            rackets.get(i).amount + "",
                            0, 0,
                            net.name, 0);

                    data.icon = GameAssets.getInstance().racketImages[type];
                    items.add(data);
                }

                break;
            case 4:
                // This case does not call setTab, so the recorded tab, the button states and the
                // avatar and outfit-button visibility stay as they were. populateGrid lays the
                // cells out for whichever tab is recorded.
                updateCapacity(((RoomStageAdapter)action).getMainState().clothesStore.clothes
                        .size(), ((RoomStageAdapter)action).getMainState().clothesStore.clothes
                        .size());
                Title info3 = ((RoomStageAdapter) action).getRoomState().clothesStoreInfo;

                titleLabel.setText(info3.name);

                items.clear();
                List<Dimensions> clothesInWarehouses = ((RoomStageAdapter)action).getMainState().clothesStore.clothes;

                for (int i = 0; i < clothesInWarehouses.size(); i++) {
                    TradeItem data = new TradeItem(11, null, "12");
                    data.setDetails(11,
                            clothesInWarehouses.get(i).span + "",
                            0, 0,
                            "", 0);
                    data.value = clothesInWarehouses.get(i).row;
                    data.rarity = clothesInWarehouses.get(i).column;
                    // Pieces with a column below 1 are logged and left out of the list, which
                    // keeps every column - 1 index below at 0 or above.
                    if (clothesInWarehouses.get(i).column < 1) {
                        System.out.println("GroupStorehouse.resetData type < 1 Value = "
                                + clothesInWarehouses.get(i).column);
                    } else {
                        _LOOP:
                        switch (clothesInWarehouses.get(i).row) {
                            case 0: {// hat
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().tocAnimsPlayer[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().tocAnimsWindmill[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 1: {// ao
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().aoAnims[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().aoAnimsWindmill[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 2: {// quan
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().quanAnimsPlayer[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().quanAnimsWindmill[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 3: {// giay
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets
                                        .getInstance().shoeAnims[clothesInWarehouses.get(i).column - 1]
                                        : GameAssets.getInstance().shoeAnimsAlt[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 4: {
                                data.icon = ((RoomStageAdapter) action).getMainState().gender == 1 ? GameAssets.getInstance().matAnims[clothesInWarehouses
                                        .get(i).column - 1]
                                        : GameAssets.getInstance().matAnimsAlt[clothesInWarehouses
                                        .get(i).column - 1];
                            }
                            ;
                            break _LOOP;
                            case 5: {
                                // The set index is column - 101, and for either gender an icon
                                // is set only when column is above 100.
                                if (((RoomStageAdapter) action).getMainState().gender == 1
                                        && clothesInWarehouses.get(i).column > 100) {
                                    data.icon = GameAssets
                                            .getInstance().tetGsAnims[clothesInWarehouses
                                            .get(i).column - 101];
                                } else if (clothesInWarehouses.get(i).column > 100) {
                                    data.icon = GameAssets.getInstance().tetAnims[clothesInWarehouses
                                            .get(i).column - 101];
                                }
                            }
                            ;
                            break _LOOP;
                            case 6: {
                                if (((RoomStageAdapter) action).getMainState().gender == 1)
                                    data.icon = GameAssets
                                            .getInstance().kinhNamAnims[clothesInWarehouses.get(i).column - 1];
                            }
                            break _LOOP;
                        }
                        items.add(data);
                    }
                }

                break;
        }
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                populateGrid(items);
            }
        });
    }

    /**
     * One grid cell: the store frame with the item's icon and its quantity text. It keeps the
     * TradeItem so a touch can fill the detail panel from it.
     */
    public class ItemCell extends Group {

        public TradeItem data;
        public Image frame, icon;
        public Label nameLabel;

        public ItemCell(TradeItem data) {

            this.data = data;
            frame = new Image(GameAssets.getInstance().itemStoreBg);
            // The icon is forced to 80x70 and centred 35 pixels up; the group takes the frame
            // texture's size, and the table lays the cell out at that size.
            icon = new Image(data.icon);
            nameLabel = new Label(data.quantity,
                    UiSkin.getInstance().cellStyle);

            icon.setSize(80, 70);
            setSize(frame.getWidth(), frame.getHeight());
            icon.setPosition(frame.getWidth() / 2 - icon.getWidth() / 2, 35);
            nameLabel.setWidth(frame.getWidth());
            nameLabel.setAlignment(Align.center);
            nameLabel.setPosition(0, 3);
            nameLabel.setColor(Color.WHITE);

            // Icon and label ignore touches, so a touch on the cell lands on the frame inside this
            // group and reaches the listener populateGrid adds to the cell.
            icon.setTouchable(Touchable.disabled);
            nameLabel.setTouchable(Touchable.disabled);

            addActor(frame);
            addActor(icon);
            addActor(nameLabel);

        }

        /**
         * Fills detailPanel for this cell's kind and shows it at x 0 when left is true, else at
         * 580. The general showReward call sets grow time as a clock, bonus, tags, exp and
         * category; most kinds then call showReward again with their own text and pick the visible
         * rows. Event cells (10) return at once, and clothes cells (11) only drive the avatar
         * preview.
         */
        public void showDetail(boolean left) {
            if(data.itemId == 10) return;
            if (data.icon != null) {
                detailPanel.itemIcon.setDrawable(new TextureRegionDrawable(data.icon));
            }
            if (!data.description.equals(null)) {
                detailPanel.titleLabel.setText(data.description);
            }
            detailPanel.showReward("Thu hoạch sau : " + SendData.formatClock(data.width), "+" + data.height, data.tags, "+" + data.level, data.category);

            // The six flags pick which panel rows are visible; only kind 9 turns on the last one,
            // where its pre-quest image is loaded.
            switch (data.itemId) {
                case 0:
                    detailPanel.setItemsVisible(true, true, true, true, true, false);
                    break;
                case 1:
                    detailPanel.setItemsVisible(true, true, true, false, false, false);
                    break;
                case 2:
                    // Pots show width as a negative seconds value and height and level as
                    // percentages, e.g. width 30 shows as -30 s.
                    detailPanel.showReward("-" + data.width + " s", "+ " + data.height + " %", null, "+ " + data.level + " %", null);
                    detailPanel.setItemsVisible(true, true, true, true, false, false);
                    break;
                case 5:
                    // Fertilizer shows width through formatDuration with a minus sign, plus its
                    // bonus, and leaves the level text empty.
                    detailPanel.showReward("-" + SendData.formatDuration(data.width), "+ " + data.height, null, "", null);
                    detailPanel.setItemsVisible(true, true, true, false, false, false);
                    break;
                case 4:
                case 3:
                    detailPanel.showReward("Sử dụng để nâng cấp ", "", null, "", null);
                    detailPanel.setItemsVisible(true, true, false, false, false, false);
                    break;
                case 7:
                    detailPanel.showReward("Bắt côn trùng", "", null, "", null);
                    detailPanel.setItemsVisible(true, true, false, false, false, false);
                    break;
                case 8:
                    detailPanel.showReward("Sức sống : " + data.width , "", null, "", null);
                    detailPanel.setItemsVisible(true, true, false, false, false, false);
                    break;
                case 9:
                    // Finds the first pre-quest whose id equals the cell's flag and loads its
                    // image into the gift icon. A loader exception is printed and the panel still
                    // shows. With no matching id, the icon is left as it was.
                    List<Profile> preQuests = ((RoomStageAdapter) action).screen.game.marketData.preQuests;
                    for (int i = 0; i < preQuests.size(); i++) {
                        if (preQuests.get(i).id == data.flag) {
                            String imagePath = preQuests.get(i).imageUrl;
                            try {
                                new PhanThuongLoader(detailPanel.giftIcon, imagePath, preQuests.get(i).id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    detailPanel.setItemsVisible(true, true, false, false, false, true);
                    break;
                case 11:
                    // Stores the piece's slot and id for the outfit button; the id is narrowed to
                    // a byte there, while rawId keeps the full int for the preview.
                    selectedType = data.value;
                    int rawId = data.rarity;
                    selectedId = (byte) rawId;
                    // A set (slot 5) replaces the whole preview with writeAll(id - 101), so 103
                    // gives 2. Any other slot starts from writeBase when the worn shirt id is
                    // above 100, otherwise from the worn outfit. It then dispatches the one piece
                    // onto that starting look.
                    if ((byte) selectedType == 5)
                        avatar.writeAll((rawId - 101));
                    else {
                        if (((RoomStageAdapter)action).getMainState().outfit.shirt > 100)
                            avatar.writeBase();
                        else {
                            avatar.applyState(((RoomStageAdapter)action).getMainState().outfit);
                        }
                        avatar.dispatch((byte) selectedType,
                                rawId);
                    }

                    break;
                case 6:
                    detailPanel.showReward("Trang trí tầng mây", "", null, "", null);
                    detailPanel.setItemsVisible(true, true, false, false, false, false);
                    break;
            }
            // Clothes cells return before the panel is made visible, so touching them only changes
            // the avatar preview.
            if (data.itemId == 11)
                return;
            detailPanel.setVisible(true);
            if (left)
                detailPanel.setX(0);
            else
                detailPanel.setX(580);
            detailPanel.toFront();
        }

    }

    /**
     * Clears the table and adds one ItemCell per item, three per row, or two per row on the
     * clothes tab. It then sizes and places the scroll pane for the recorded tab. An empty list
     * leaves an empty table with the pane still placed.
     */
    public void populateGrid(ArrayList<TradeItem> items) {
        grid.clear();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                final ItemCell cell = new ItemCell(items.get(i));
                cell.setOrigin(1);
                cell.addListener(new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x,
                                             float y, int pointer, int button) {

                        // index % 3 > 1 holds for the third column (indices 2, 5, 8 and so on),
                        // whose panel opens at x 0; other cells open it at x 580. Returning true
                        // makes the cell also receive touchUp.
                        if (index % 3 > 1) {
                            cell.showDetail(true);
                        } else
                            cell.showDetail(false);
                        cell.setScale(1.2f);

                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y,
                                        int pointer, int button) {
                        // On release the cell returns to normal scale, the panel hides and its
                        // pendingReward is cleared, so the panel is shown only while the touch is
                        // held.
                        super.touchUp(event, x, y, pointer, button);
                        cell.setScale(1.0f);
                        detailPanel.setVisible(false);
                        detailPanel.pendingReward = null;
                    }

                });

                if (tab != Tab.AO_QUAN) {
                    // The first cell of a row gets 25 pixels of left padding and the others 40. A
                    // row ends after every third cell; e.g. i = 2 gives (2 + 1) % 3 == 0 and
                    // starts a new row.
                    if ((i + 1) % 3 != 1)
                        grid.add(cell).padTop(30).padLeft(40);
                    else
                        grid.add(cell).padTop(30).padLeft(25);

                    if ((i + 1) % 3 == 0)
                        grid.row();
                } else {
                    // Clothes use two columns with the same padding rule, ending a row after every
                    // second cell.
                    if ((i + 1) % 2 != 1)
                        grid.add(cell).padTop(30).padLeft(40);
                    else
                        grid.add(cell).padTop(30).padLeft(25);

                    if ((i + 1) % 2 == 0)
                        grid.row();
                }
            }
        }

        // The clothes pane is 155 pixels narrower (width minus 500 instead of 345) and starts at
        // frame x + 340 instead of + 195; both share the same height and y offset.
        if (tab != Tab.AO_QUAN) {
            scrollPane.setSize(frameImage.getWidth() - 345, frameImage.getHeight() - 210);
            scrollPane.setPosition(frameImage.getX() + 195, frameImage.getY() + 115);
        } else {
            scrollPane.setSize(frameImage.getWidth() - 500, frameImage.getHeight() - 210);
            scrollPane.setPosition(frameImage.getX() + 340, frameImage.getY() + 115);
        }

    }

    /**
     * The upgrade labels and the grid are shown alternately: true shows the price and message and
     * hides the scroll pane, false does the reverse. The upgrade button reads scrollPane.isVisible
     * to tell which step it is on.
     */
    public void toggleUpgradePanel(boolean value) {
        priceLabel.setVisible(value);
        messageLabel.setVisible(value);
        scrollPane.setVisible(!value);
    }

    /**
     * Current tab; it starts as NONG_SAN although the constructor selects no tab, and populateGrid
     * reads it for the column count and pane size.
     */
    public Tab tab = Tab.NONG_SAN;

    /**
     * Hides the empty label, avatar and outfit button and shows the upgrade button, then records
     * the tab. It disables only the chosen tab button and shifts it to frame x + 105 while the
     * others sit at + 120, so the selected one stands 15 pixels out. Only the clothes tab brings
     * back the avatar and outfit button, and the clothes and event tabs hide the upgrade button.
     * The detail panel is hidden last.
     */
    public void setTab(Tab tab) {
        upgradeButton.setVisible(true);
        emptyLabel.setVisible(false);
        spriterActor.setVisible(false);
        changeShirtButton.setVisible(false);

        this.tab = tab;

        switch (tab) {
            case NONG_SAN:
                nongSanButton.setDisabled(true);
                thanhPhamButton.setDisabled(false);
                vatDungButton.setDisabled(false);
                eventButton.setDisabled(false);
                aoQuanButton.setDisabled(false);

                nongSanButton.setX(frameImage.getX() + 105);
                thanhPhamButton.setX(frameImage.getX() + 120);
                vatDungButton.setX(frameImage.getX() + 120);
                eventButton.setX(frameImage.getX() + 120);
                aoQuanButton.setX(frameImage.getX() + 120);

                toggleUpgradePanel(false);
                break;

            case THANH_PHAM:
                nongSanButton.setDisabled(false);
                thanhPhamButton.setDisabled(true);
                vatDungButton.setDisabled(false);
                eventButton.setDisabled(false);
                aoQuanButton.setDisabled(false);

                nongSanButton.setX(frameImage.getX() + 120);
                thanhPhamButton.setX(frameImage.getX() + 105);
                vatDungButton.setX(frameImage.getX() + 120);
                eventButton.setX(frameImage.getX() + 120);
                aoQuanButton.setX(frameImage.getX() + 120);

                toggleUpgradePanel(false);
                break;

            case VAT_DUNG:
                nongSanButton.setDisabled(false);
                thanhPhamButton.setDisabled(false);
                vatDungButton.setDisabled(true);
                eventButton.setDisabled(false);
                aoQuanButton.setDisabled(false);

                nongSanButton.setX(frameImage.getX() + 120);
                thanhPhamButton.setX(frameImage.getX() + 120);
                vatDungButton.setX(frameImage.getX() + 105);
                eventButton.setX(frameImage.getX() + 120);
                aoQuanButton.setX(frameImage.getX() + 120);

                toggleUpgradePanel(false);
                break;

            case AO_QUAN:
                nongSanButton.setDisabled(false);
                thanhPhamButton.setDisabled(false);
                vatDungButton.setDisabled(false);
                eventButton.setDisabled(false);
                aoQuanButton.setDisabled(true);

                nongSanButton.setX(frameImage.getX() + 120);
                thanhPhamButton.setX(frameImage.getX() + 120);
                vatDungButton.setX(frameImage.getX() + 120);
                eventButton.setX(frameImage.getX() + 120);
                aoQuanButton.setX(frameImage.getX() + 105);

                toggleUpgradePanel(false);
                upgradeButton.setVisible(false);
                spriterActor.setVisible(true);
                changeShirtButton.setVisible(true);
                break;
            case EVENT:
                nongSanButton.setDisabled(false);
                thanhPhamButton.setDisabled(false);
                vatDungButton.setDisabled(false);
                eventButton.setDisabled(true);
                aoQuanButton.setDisabled(false);

                nongSanButton.setX(frameImage.getX() + 120);
                thanhPhamButton.setX(frameImage.getX() + 120);
                vatDungButton.setX(frameImage.getX() + 120);
                eventButton.setX(frameImage.getX() + 105);
                aoQuanButton.setX(frameImage.getX() + 120);

                toggleUpgradePanel(false);
                upgradeButton.setVisible(false);
                break;
        }

        detailPanel.setVisible(false);

    }

    /**
     * Sets the fill width and label from used count v and capacity total. A negative v is shown as
     * 0. The ratio is capped at 1 and forced to 0 when total is 0 or less, which also replaces the
     * infinity or NaN that dividing by 0 gives. For example, v 30 and total 50 give 0.6 and a
     * width of 0.6 * 148 + 25 = 113.8; v 60 and total 50 cap at 173, while the label still reads
     * 60/50.
     */
    public void updateCapacity(int v, int total) {
        if (v < 0) {
            v = 0;
        }
        float value = (float) v / (float) total;

        value = value > 1 ? 1 : value;
        value = total <= 0 ? 0 : value;

        // A ratio of 0 hides the fill, since its width would otherwise still be the 25-pixel base.
        progressFill.setVisible(value == 0 ? false : true);

        progressFill.setWidth(value * barWidth + 25);

        capacityLabel.setText(v + "/" + total);
    }

    /**
     * The five tabs; refresh maps each to its showTab index, with EVENT falling to the default
     * index 3.
     */
    public enum Tab {
        NONG_SAN, THANH_PHAM, VAT_DUNG, AO_QUAN, EVENT;

        Tab() {
        }
    }
}
