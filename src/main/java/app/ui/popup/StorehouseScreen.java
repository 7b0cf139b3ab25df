/*
 * Builds a warehouse popup with three tabs. Each tab handler reads the player's stored goods from
 * the parent screen's main state and their definitions from its room state, turns each entry into
 * a TradeItem, and renders the list as a two-column scrolling grid. The shared items list is
 * filled by a tab handler, drawn by showItems and read by selectTab, which passes its first
 * element, or null when it is empty, to the TradeDialog listener. Touching a grid cell also hands
 * that cell's item to the listener. setProgress drives the capacity bar and count text, and
 * updateTabButtons disables the active tab's button and hides the info labels.
 */
package app.ui.popup;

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
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.net.data.Base;
import app.net.data.DecorInfo;
import app.net.data.Event;
import app.net.data.Item;
import app.net.data.Entry;
import app.net.data.MonsterDef;
import app.net.data.NetInfo;
import app.net.data.NpcDef;
import app.net.data.SceneDef;
import app.net.data.ServerDef;
import app.net.data.ZoneDef;
import game.core.Ammo;
import game.core.Bonus;
import game.core.Currency;
import game.core.Inventory;
import game.core.Material;
import game.core.Penalty;
import game.core.Perk;
import game.core.Resource;
import game.core.Storage;
import game.core.Supply;
import game.core.Wallet;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class StorehouseScreen extends Group {
    /**
     * This is the width the fill gains at full capacity. setProgress sets the fill to 25 plus this
     * times the ratio, so a full store gives 173.
     */
    public float barMaxWidth = 148;

    public Image leftImage;
    public Image progressFill;
    public Image background;

    public Image panelImage;
    public Image headerImage;

    public Label titleLabel;
    public Label countLabel;

    public Label nameLabel;
    public Label infoLabel;

    public SButton cropTabButton;
    public SButton seedTabButton;
    public SButton allTabButton;

    /**
     * Each tab handler reassigns these source lists from the parent's main or room state on every
     * click, before it builds items.
     */
    public List<Material> cropEntries;
    public List<Bonus> seedEntries;
    public List<Resource> feedEntries;
    public List<Perk> breedEntries;
    public List<Supply> animalEntries;
    public List<Currency> toolEntries;
    public List<app.net.data.Entry> soilEntries;
    public List<Ammo> fertilizerEntries;
    public List<Penalty> racketEntries;

    /**
     * Every tab uses this one list: the handlers clear and refill it, showItems renders it, and
     * selectTab passes its first element to itemListener.
     */
    public ArrayList<TradeItem> items;
    public Table itemTable;
    /**
     * showItems replaces this pane on every render. The constructor creates a first one so that
     * setInfoVisible can run before any tab has been shown.
     */
    public ScrollPane itemScrollPane;
    public TradeDialog itemListener;
    /**
     * This must be a RoomStageAdapter, because every state read casts it; the constructor reads
     * from it straight away.
     */
    public GameAction parentScreen;

    public StorehouseScreen(GameAction parentScreen, TradeDialog itemListener) {
        super();
        this.parentScreen = parentScreen;
        this.itemListener = itemListener;
        setSize(960, 540);

        leftImage = new Image(GameAssets.getInstance().totalBg);
        progressFill = new Image(GameAssets.getInstance().loadedTexture1);
        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the dialog skin's tint but sets alpha to 0.4, so the screen behind shows through
        // the full 960 by 540 backdrop.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        background.setSize(960, 540);
        background.setPosition(0, 0);
        panelImage = new Image(GameAssets.getInstance().messageBg);
        headerImage = new Image(GameAssets.getInstance().warehouseBg);

        // Fills the crop list before any tab is clicked, so it holds the inventory stacks from the
        // start.
        cropEntries = ((RoomStageAdapter)parentScreen).getMainState().inventory.stacks;

        items = new ArrayList<TradeItem>();

        titleLabel = new Label("Kho N\u00f4ng S\u1ea3n", UiSkin.getInstance().titleStyle);
        titleLabel.setWidth(250);
        titleLabel.setAlignment(Align.center);
        // setProgress replaces this text with count/max when a tab handler runs.
        countLabel = new Label("100/100", UiSkin.getInstance().countStyle);
        countLabel.setWidth(leftImage.getWidth());
        countLabel.setAlignment(Align.center);
        nameLabel = new Label(LocalizedStrings.getInstance().strings.get(""), UiSkin.getInstance().textStyle);
        nameLabel.setWidth(600);
        infoLabel = new Label(LocalizedStrings.getInstance().strings.get(""), UiSkin.getInstance().textStyle);
        infoLabel.setWidth(600);

        (cropTabButton = new SButton(GameAssets.getInstance().warehouseCrop2) {
            // Crop tab: the title and capacity come from the room's scene definition and the
            // counts from the inventory stacks. Each stack becomes a TradeItem whose icon is taken
            // from gardenPlots at the stack's kind.
            @Override
            public void precessClicked() {
                Inventory inventory = ((RoomStageAdapter)parentScreen).getMainState().inventory;
                SceneDef roomInfo = ((RoomStageAdapter)parentScreen).getRoomState().sceneDef;
                cropEntries = inventory.stacks;
                titleLabel.setText(roomInfo.title);
                setProgress(inventory.totalCount(), roomInfo.getCapacity(inventory.kind));
                updateTabButtons(0);
                items.clear();
                for(int i = 0; i < cropEntries.size(); i++) {
                    TradeItem item = new TradeItem(0, null, "12");
                    NpcDef info = ((RoomStageAdapter)parentScreen).getRoomState().getNpcDef(cropEntries.get(i).kind);
                    // A missing definition ends the handler at once. showItems and selectTab are
                    // then not reached, so the grid keeps its previous contents while items holds
                    // only the entries built so far.
                    if(info == null) {
                        return;
                    }
                    // The quantity text is the entry's count passed through
                    // LayoutHelper.appendIntAndText with an empty suffix. The width, height,
                    // description and rarity are copied from the definition.
                    item.setDetails(0, LayoutHelper.appendIntAndText(new StringBuilder(), cropEntries.get(i).count, ""),
                            info.width, info.height, info.description, info.rarity);
                    item.icon = GameAssets.getInstance().gardenPlots[cropEntries.get(i).kind];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }
                showItems(items);
                // selectTab(0) builds the crop list a second time and then hands its first item to
                // itemListener.
                selectTab(0);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().warehouseCrop));

        (seedTabButton = new SButton(GameAssets.getInstance().warehouseGoods2) {
            // Goods tab: follows the crop tab's flow but walks the wallet's parts. It looks up
            // definitions with getEvent, takes icons from tpImages and passes rarity as 0.
            @Override
            public void precessClicked() {
                Wallet wallet = ((RoomStageAdapter)parentScreen).getMainState().wallet;
                ServerDef roomInfo = ((RoomStageAdapter)parentScreen).getRoomState().serverDef;
                seedEntries = ((RoomStageAdapter)parentScreen).getMainState().wallet.parts;
                items.clear();
                titleLabel.setText(roomInfo.title);
                setProgress(wallet.total(), roomInfo.getCapacity(wallet.kind));
                updateTabButtons(1);
                for(int i = 0; i < seedEntries.size(); i++) {
                    TradeItem item = new TradeItem(1, null, "12");
                    Event info = ((RoomStageAdapter)parentScreen).getRoomState().getEvent(seedEntries.get(i).kind);
                    // As in the crop tab, a missing definition leaves the handler before the grid
                    // is redrawn.
                    if(info == null) {
                        return;
                    }
                    item.setDetails(1, LayoutHelper.appendIntAndText(new StringBuilder(), seedEntries.get(i).amount, ""),
                            info.width, info.height, info.description, 0);
                    item.icon = GameAssets.getInstance().tpImages[seedEntries.get(i).kind];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }
                showItems(items);
                selectTab(1);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().warehouseGoods));

        (allTabButton = new SButton(GameAssets.getInstance().warehouseItems2) {
            // Combined tab: the title and capacity come from the room's zone definition and
            // storage.total. Six storage lists are appended in order into one items list, each
            // with its own definition lookup, icon array and detail type (2, 3, 6, 4, 5 and 7).
            @Override
            public void precessClicked() {
                Storage storage = ((RoomStageAdapter)parentScreen).getMainState().storage;
                ZoneDef container = ((RoomStageAdapter)parentScreen).getRoomState().zoneDef;
                titleLabel.setText(container.title);
                setProgress(storage.total, container.getCapacity(storage.kind));
                animalEntries = storage.slots;
                breedEntries =  storage.bonuses;
                feedEntries = storage.resources;
                toolEntries =storage.reserves;

                fertilizerEntries = storage.charges;
                soilEntries = ((RoomStageAdapter)parentScreen).getRoomState().entries;
                racketEntries = storage.funds;
                items.clear();
                updateTabButtons(2);

                for(int i = 0; i < animalEntries.size(); i++) {
                    TradeItem item = new TradeItem(2, null, "12");
                    byte type = animalEntries.get(i).kind;
                    MonsterDef info = ((RoomStageAdapter)parentScreen).getRoomState().getMonsterDef(type);
                    item.setDetails(2, LayoutHelper.appendIntAndText(new StringBuilder(), animalEntries.get(i).amount, ""),
                            0, 0, info.description, 0);
                    // Icons in chauImages are indexed from kind 1, so kind 1 uses slot 0. The
                    // other icon arrays in this handler are indexed by the kind directly.
                    item.icon = GameAssets.getInstance().chauImages[type - 1];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }

                for(int i = 0; i < breedEntries.size(); i++) {
                    TradeItem item = new TradeItem(2, null, "12");
                    byte type = breedEntries.get(i).kind;
                    Base info = ((RoomStageAdapter)parentScreen).getRoomState().getBase(type);
                    item.setDetails(3, LayoutHelper.appendIntAndText(new StringBuilder(), breedEntries.get(i).amount, ""),
                            0, 0, info.description, 0);
                    item.icon = GameAssets.getInstance().wormImages[type];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }

                for(int i = 0; i < feedEntries.size(); i++) {
                    TradeItem item = new TradeItem(2, null, "12");
                    byte type = feedEntries.get(i).kind;
                    DecorInfo info = ((RoomStageAdapter)parentScreen).getRoomState().getDecorInfo(type);
                    item.setDetails(6, LayoutHelper.appendIntAndText(new StringBuilder(), feedEntries.get(i).amount, ""),
                            0, 0, info.description, 0);
                    item.icon = GameAssets.getInstance().decoImages[type];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }

                for(int i = 0; i < toolEntries.size(); i++) {
                    TradeItem item = new TradeItem(2, null, "12");
                    byte type = toolEntries.get(i).kind;
                    // Reserves use getAltBase rather than getBase, and they take their number from
                    // count instead of amount.
                    Base info = ((RoomStageAdapter)parentScreen).getRoomState().getAltBase(type);
                    item.setDetails(4, LayoutHelper.appendIntAndText(new StringBuilder(), toolEntries.get(i).count, ""),
                            0, 0, info.description, 0);
                    item.icon = GameAssets.getInstance().insects[type];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }

                for(int i = 0; i < fertilizerEntries.size(); i++) {
                    TradeItem item = new TradeItem(5, null, "12");
                    byte type = fertilizerEntries.get(i).kind;
                    Item info = ((RoomStageAdapter)parentScreen).getRoomState().getItem(type);
                    // Here a missing definition logs a message and breaks out of the loop. Items
                    // already added are kept, the racket list is still processed and the grid is
                    // still shown.
                    if(info == null) {
                        System.out.println("GroupStorehouse.precessClicked fertilizerInfo == null");
                        break;
                    }
                    item.setDetails(5, LayoutHelper.appendIntAndText(new StringBuilder(), fertilizerEntries.get(i).amount, ""),
                            0, 0, info.description, 0);
                    item.icon = GameAssets.getInstance().fertilizerImages[type];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }

                for(int i = 0; i < racketEntries.size(); i++) {
                    // Racket items are built with kind 8 and the text "1", while their details use
                    // type 7.
                    TradeItem item = new TradeItem(8, null, "1");
                    byte type = racketEntries.get(i).kind;
                    NetInfo info = ((RoomStageAdapter)parentScreen).getRoomState().getNetInfo(type);
                    // This follows the same log-and-break rule as fertilizers; because this is the
                    // last list, a break here drops only the remaining rackets.
                    if(info == null) {
                        System.out.println("GroupStorehouse.precessClicked racketInfor == null");
                        break;
                    }
                    item.setDetails(7, LayoutHelper.appendIntAndText(new StringBuilder(), racketEntries.get(i).amount, ""),
                            0, 0, info.description, 0);
                    item.icon = GameAssets.getInstance().racketImages[type];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }

                // selectTab(2) does not rebuild the list: it only passes the first combined item
                // to itemListener and disables this tab's button again.
                showItems(items);
                selectTab(2);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().warehouseItems));

        itemTable = new Table();
        itemScrollPane = new ScrollPane(itemTable);

        // The panel and header are placed first because the tab buttons, title, bar, labels and
        // scroll pane are all positioned from panelImage's final position.
        float panelX = LayoutHelper.computeOffsetRatio(panelImage, 2, 480);
        LayoutHelper.positionAboveImage(panelImage, 2, 270, panelImage, panelX);
        float panelCenterX = LayoutHelper.computeWidthRatio(panelImage, 2, panelImage.getX());
        float headerX = LayoutHelper.computeOffsetRatio(headerImage, 2, panelCenterX);
        LayoutHelper.setPositionBelowTop(panelImage, 90, headerImage, headerX);
        // The crop tab sits 120 to the right of the panel's left edge and 210 below its top. The
        // other two tabs are stacked beneath it through positionButtonBelow with a gap argument of
        // 20, and they share its x.
        cropTabButton.setPosition(panelImage.getX() + 120, panelImage.getHeight() + panelImage.getY() - 210);
        LayoutHelper.positionButtonBelow(seedTabButton, cropTabButton.getY(), 20, seedTabButton, cropTabButton.getX());
        LayoutHelper.positionButtonBelow(allTabButton, seedTabButton.getY(), 20, allTabButton, cropTabButton.getX());
        cropTabButton.setOrigin(cropTabButton.getWidth(), cropTabButton.getHeight()/2);
        float titleCenterX = LayoutHelper.computeWidthRatio(panelImage, 2, panelImage.getX());
        float titleX = LayoutHelper.computeLabelOffset(titleLabel, 2, titleCenterX);
        titleLabel.setPosition(titleX, panelImage.getHeight() + panelImage.getY() - 55);
        // The bar frame is placed from the panel's right edge with 20 as the margin argument. The
        // fill starts one unit to the right of the frame, and the count text sits on the frame.
        float barX = LayoutHelper.computeRemainder(leftImage, panelImage.getWidth() + panelImage.getX(), 20);
        leftImage.setPosition(barX, panelImage.getHeight() + panelImage.getY());
        progressFill.setPosition(leftImage.getX() + 1, leftImage.getY());
        countLabel.setPosition(leftImage.getX(), leftImage.getY());
        LayoutHelper.positionLabelAtY(panelImage, 350, nameLabel, panelImage.getX() + 220);
        infoLabel.setPosition(panelImage.getX() + 220, panelImage.getY() + 320);
        // The info labels start hidden and the grid starts visible; this call relies on
        // itemScrollPane already existing.
        setInfoVisible(false);

        // Actors are added in drawing order: the backdrop first, then the panel and header, with
        // buttons and labels on top. showItems later adds the scroll pane last, so it draws above
        // everything else.
        addActor(background);
        addActor(panelImage);
        addActor(headerImage);

        addActor(cropTabButton);
        addActor(seedTabButton);
        addActor(allTabButton);
        addActor(titleLabel);
        addActor(leftImage);
        addActor(progressFill);
        addActor(countLabel);
        addActor(infoLabel);
        addActor(nameLabel);
        // The panel and title ignore touches, so touches on them pass through to the actors
        // beneath.
        panelImage.setTouchable(Touchable.disabled);
        titleLabel.setTouchable(Touchable.disabled);
    }

    /** Same as {@link #selectTab(int)}; the name some callers use. */
    public void select(int x) {
        selectTab(x);
    }

    /**
     * Case 0 rebuilds the crop items by itself, so it works without a prior tab click, but unlike
     * the tab handler it leaves the title and bar unchanged. Cases 1 and 2 only read items as
     * their tab handler left them. Each case hands the first item, or null for an empty list, to
     * itemListener and disables its own button; any other value does nothing.
     */
    public void selectTab(int x) {
        switch (x) {
            case 0:
                Inventory inventory = ((RoomStageAdapter)parentScreen).getMainState().inventory;
                SceneDef roomInfo = ((RoomStageAdapter)parentScreen).getRoomState().sceneDef;
                cropEntries = inventory.stacks;
                updateTabButtons(0);
                items.clear();
                for(int i = 0; i < cropEntries.size(); i++) {
                    // The icon given here is overwritten below by the icon for the entry's kind.
                    TradeItem item = new TradeItem(0, GameAssets.getInstance().gardenPlots[0], "12");
                    NpcDef info = ((RoomStageAdapter)parentScreen).getRoomState().getNpcDef(cropEntries.get(i).kind);
                    if(info == null) {
                        return;
                    }
                    item.setDetails(0, LayoutHelper.appendIntAndText(new StringBuilder(), cropEntries.get(i).count, ""),
                            info.width, info.height, info.description, info.rarity);
                    item.icon = GameAssets.getInstance().gardenPlots[cropEntries.get(i).kind];
                    item.sellPrice = info.sellPrice;
                    item.buyPrice = info.buyPrice;
                    item.value = info.value;
                    items.add(item);
                }

                showItems(items);
                itemListener.setItem((items.size() > 0 ? items.get(0) : null));
                cropTabButton.setDisabled(true);
                break;
            case 1:
                itemListener.setItem((items.size() > 0 ? items.get(0) : null));
                seedTabButton.setDisabled(true);
                break;
            case 2:
                itemListener.setItem((items.size() > 0 ? items.get(0) : null));
                allTabButton.setDisabled(true);
                break;
        }
    }

    /**
     * Clears the table, removes the old pane actor and adds one ItemWidget per item. A new
     * ScrollPane is created on each call; it scrolls only vertically, is sized and placed from
     * panelImage, and is then added on top.
     */
    public void showItems(final ArrayList<TradeItem> items) {
        itemTable.clearChildren();
        if(itemScrollPane != null) {
            removeActor(itemScrollPane);
        }

        for (int i = 0; i < items.size(); i++) {
            final ItemWidget widget = new ItemWidget(items.get(i));
            widget.setOrigin(Align.center);
            widget.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    itemListener.setItem(widget.item);
                    widget.setScale(1.2f);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    widget.setScale(1f);
                }
            });

            // two widgets per row, counted from one
            if ((i + 1) % 2 != 1) {
                itemTable.add(widget).padTop(30).padLeft(40);
            } else {
                itemTable.add(widget).padTop(30).padLeft(25);
            }
            if ((i + 1) % 2 == 0) {
                itemTable.row();
            }
        }
        itemScrollPane = new ScrollPane(itemTable);
        itemScrollPane.setScrollingDisabled(true, false);
        // The pane's height comes from panelImage with 210 as the argument, and its width is the
        // panel width minus 345. Top-left alignment keeps a short list at the top of the pane.
        LayoutHelper.setPaneSizeFromImage(panelImage, 210, itemScrollPane, panelImage.getWidth() - 345);
        itemScrollPane.setPosition(panelImage.getX() + 195, panelImage.getY() + 115);
        itemTable.top().left();
        addActor(itemScrollPane);
    }

    /**
     * Passing true shows the name and info labels and hides the grid, while false does the
     * reverse. itemScrollPane must not be null here, which the constructor ensures.
     */
    public void setInfoVisible(boolean x) {
        nameLabel.setVisible(x);
        infoLabel.setVisible(x);
        itemScrollPane.setVisible(!x);
    }

    /**
     * In each valid case the selected tab ends disabled and gets offset 105, while the other two
     * get offset 120. Valid indexes also hide the info labels. Indexes outside 0 to 2 return early
     * and leave the buttons and labels untouched.
     */
    public void updateTabButtons(int index) {
        switch (index) {
            case 0:
                cropTabButton.setDisabled(true);
                seedTabButton.setDisabled(false);
                allTabButton.setDisabled(false);
                LayoutHelper.positionButtonFromImage(panelImage, 105, cropTabButton);
                LayoutHelper.positionButtonFromImage(panelImage, 120, seedTabButton);
                LayoutHelper.positionButtonFromImage(panelImage, 120, allTabButton);
                break;
            case 1:
                cropTabButton.setDisabled(false);
                seedTabButton.setDisabled(true);
                allTabButton.setDisabled(false);
                LayoutHelper.positionButtonFromImage(panelImage, 120, cropTabButton);
                LayoutHelper.positionButtonFromImage(panelImage, 105, seedTabButton);
                LayoutHelper.positionButtonFromImage(panelImage, 120, allTabButton);
                break;
            case 2:
                cropTabButton.setDisabled(false);
                seedTabButton.setDisabled(false);
                allTabButton.setDisabled(true);
                LayoutHelper.positionButtonFromImage(panelImage, 120, cropTabButton);
                LayoutHelper.positionButtonFromImage(panelImage, 120, seedTabButton);
                LayoutHelper.positionButtonFromImage(panelImage, 105, allTabButton);
                break;
            default:
                return;
        }
        setInfoVisible(false);
    }

    /**
     * Negative counts are treated as 0, the ratio is capped at 1, and a zero ratio hides the fill.
     * For example, 50 of 100 gives a ratio of 0.5, a fill width of 25 + 148 × 0.5 = 99 and the
     * text 50/100. For 150 of 100 the width caps at 173, but the text still reads 150/100.
     */
    public void setProgress (int count, int max) {
        if(count < 0) {
            count = 0;
        }

        float progress = 1f * count / max;
        if(progress > 1) {
            progress = 1;
        }
        if(progress == 0) {
            progressFill.setVisible(false);
        } else {
            progressFill.setVisible(true);
        }

        progressFill.setWidth(25 + barMaxWidth * progress);
        countLabel.setText(count + "/" + max);
    }

    /**
     * One grid cell: the frame image sets the widget's size, and the icon is drawn at 80 by 70,
     * centred horizontally at height 35. The quantity text spans the full width along the bottom.
     */
    public class ItemWidget extends Group {
        public Image frame;
        public Image icon;
        public Label nameLabel;
        public TradeItem item;

        public ItemWidget(TradeItem item) {
            super();
            this.item = item;
            frame = new Image(GameAssets.getInstance().itemStoreBg);
            icon = new Image(item.icon);
            nameLabel = new Label(item.quantity, UiSkin.getInstance().textStyle);

            icon.setSize(80, 70);
            setSize(frame.getWidth(), frame.getHeight());
            icon.setPosition(frame.getWidth() / 2 - icon.getWidth() / 2, 35);

            nameLabel.setWidth(frame.getWidth());
            nameLabel.setAlignment(Align.center);
            nameLabel.setPosition(0, 3);
            nameLabel.setColor(Color.WHITE);
            // The icon and text ignore touches, so hits land on the frame and bubble up to the
            // listener that showItems attaches to the widget.
            icon.setTouchable(Touchable.disabled);
            nameLabel.setTouchable(Touchable.disabled);

            addActor(frame);
            addActor(icon);
            addActor(nameLabel);
        }
    }
}
