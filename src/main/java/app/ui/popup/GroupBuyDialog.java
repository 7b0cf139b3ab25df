/*
 * Shows a notice overlay for an order that lacks crops or machine goods, and its two buttons act
 * according to two flags set before the dialog is shown. If only crops are missing and the player
 * has enough diamonds for quantity, the buy button spends them and takes the needed stock out. It
 * then queues productId on the machine of plotIndex and reports this through SendData and the
 * room's input handler. The buy button then opens the shop when goods are missing, or closes the
 * dialog otherwise. The plant button opens the farm for missing crops, or else the machine whose
 * event kind matches the first needed item.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.event.MoveCallback;
import app.farm.MainGame;
import app.game.table.SendData;
import app.login.MachineScreen;
import app.login.ScreenManager;
import app.model.DataManager;
import app.net.data.Event;
import app.net.frame.Slot;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.core.CropItem;
import game.core.ProductItem;
import game.core.QueueItem;
import game.core.Skill;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyDialog extends Group {

    /**
     * Cast to RoomStageAdapter by every handler, so the dialog works only with that GameAction
     * implementation.
     */
    public GameAction screen;
    public boolean isMachineMode = false;
    public boolean isBuyMode = false;
    /**
     * Set by GroupBuyAction when the order lacks farm produce (kind 0): the buy button pays the
     * missing crops in diamonds and the plant button leads to the farm.
     */
    public boolean hasMissingCrops = false;
    /**
     * Set by GroupBuyAction when the order lacks machine products (kind 1): the buy button leads
     * to the market and the produce button to the machine that makes the first missing product.
     */
    public boolean hasMissingGoods = false;
    /**
     * Looked up with findEvent to get the level rule and duration, and sent as the second of three
     * bytes.
     */
    public byte productId;
    /**
     * Diamond cost: checked with hasEnoughDiamond and passed negated to onBuyElement, so 12
     * becomes -12.
     */
    public int quantity;
    /**
     * Selects the Skill whose queue receives the product, and is sent as the first byte.
     */
    public byte plotIndex;
    public Image background;
    public Image panel;
    public SButton closeButton;
    public SButton buyButton;
    public SButton plantButton;
    public Label titleLabel;
    public Label priceLabel;
    public Label needItemsLabel;
    public Label needProductsLabel;
    public Group productsGroup;
    public Group itemsGroup;

    public Table itemsTable;
    public Table productsTable;

    /**
     * Each Slot is read as kind, tier and rank; the plant button reads element 0, so the list must
     * be non-empty whenever hasMissingGoods is set.
     */
    public List<Slot> needItems;
    /** Same object as {@link #needItemsLabel} (the missing-crops title); the name some callers use. */
    public Label cropsTitle;
    /** Same object as {@link #needProductsLabel} (the missing-goods title); the name some callers use. */
    public Label goodsTitle;
    /** Same object as {@link #itemsTable}; the name some callers use. */
    public Table cropsTable;
    /** Same object as {@link #productsTable}; the name some callers use. */
    public Table goodsTable;
    /** Same object as {@link #itemsGroup}; the name some callers use. */
    public Group cropsGroup;
    /** Same object as {@link #productsGroup}; the name some callers use. */
    public Group goodsGroup;
    /** Same object as {@link #buyButton}; the name some callers use. */
    public SButton buyLabel;
    /** Same object as {@link #plantButton}; the name some callers use. */
    public SButton produceLabel;
    public GroupBuyDialog(final GameAction screen) {
        this.screen = screen;
        setSize(960,540);
        background = new Image(UiSkin.getInstance().dialogBkg);
        background.setColor(background.getColor().r,background.getColor().g,background.getColor().b,0.4f);
        // The dim layer covers exactly the dialog's 960 by 540 bounds, keeping the skin colour and
        // setting alpha to 0.4.
        background.setSize(960,540);
        needItems = new ArrayList<Slot>();
        closeButton      = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                onTouchBg();
            }
        };
        buyButton        = new SButton("Mua nông sản",UiSkin.getInstance().button1,UiSkin.getInstance().khuyen26,Color.WHITE) {
            @Override
            public void precessClicked() {
                // ShopScreen is used only by the navigation step after the purchase.
                ScreenManager.ScreenState state = ScreenManager.ScreenState.ShopScreen;
                // The diamond purchase runs only when crops alone are missing; with both flags
                // set, this block is skipped and only the shop navigation below happens.
                if (hasMissingCrops && !hasMissingGoods) {
                    // With an empty list nothing is bought, yet control still reaches the
                    // navigation step below, which closes the dialog.
                    if(needItems.size()==0)
                        System.out.println("GroupBuyElement.precessClicked getNeedItemInfosNotEnought().size() == 0");
                    else if (((RoomStageAdapter) screen).getRoomData().hasEnoughDiamond(quantity)) {
                        // Pay for the missing items and take them out of the storage
                        DataManager roomData = ((RoomStageAdapter) screen).getRoomData();
                        List<Slot> items = needItems;
                        int amount = quantity;
                        // Adds the dialog's own position to the button's local position to get the
                        // point passed to onBuyElement; only one parent level is added.
                        float x = buyButton.getParent().getX() + buyButton.getX();
                        float y = buyButton.getParent().getY() + buyButton.getY();
                        // Without a listener the purchase still goes ahead and only the
                        // notification is skipped.
                        if (roomData.listener != null)
                            ((RoomInputHandler) roomData.listener).onBuyElement(x, y, amount * -1);
                        else
                            System.out.println("DataManager.onBuyElement listener = null");
                        for (Slot item : items) {
                            byte type = item.kind;
                            // Kind 0 is a crop: its whole stock is set to zero, and a crop that is
                            // not found is skipped.
                            if (type == 0) {
                                CropItem crop = roomData.player.crops.find(item.tier);
                                if (crop != null)
                                    crop.count = 0;
                                continue;
                            }
                            // Kind 1 is a product: its count drops by rank minus owned, so rank 5
                            // with 2 owned subtracts 3. Items of any other kind are left alone.
                            if (type == 1) {
                                int owned = roomData.getItemCount(type, item.tier);
                                ProductItem product = roomData.player.products.find(item.tier);
                                if (product != null)
                                    product.count -= item.rank - owned;
                            }
                        }

                        // Queue the product on the machine of this plot
                        Skill skill = ((RoomStageAdapter) screen).getMainState().getSkill(plotIndex);
                        DataManager data = ((RoomStageAdapter) screen).getRoomData();
                        byte requested = productId;
                        // When no event matches productId, nothing is queued locally, but the
                        // bytes are still sent and upgradeFactory still runs.
                        Event event = data.gameConfig.findEvent(requested);
                        if (event != null) {
                            // Queueing needs both the event's required level and a free queue
                            // place; the queue is full when its size equals queueSize.
                            if (data.player.level < event.requiredLevel)
                                data.showMessage("Bạn chưa đủ level");
                            else if (skill.queueSize == skill.queue.size())
                                data.showMessage(LocalizedStrings.getInstance().strings.get("TEXT_NOT_ENOUGH_QUEUE"));
                            else {
                                // The new entry takes its duration from the event, and the
                                // listener is told which skill's queue changed.
                                skill.queue.add(new QueueItem(requested, event.duration));
                                if (data.listener != null)
                                    ((RoomInputHandler) data.listener).onQueueChanged(skill.id);
                            }
                        }
                        // Sent after the local checks whatever their outcome: plot index, product
                        // id and 1.
                        SendData.sendThreeBytes(plotIndex, productId, (byte) 1);
                        DataManager current = ((RoomStageAdapter) screen).getRoomData();
                        if (current.listener != null)
                            ((RoomInputHandler) current.listener).upgradeFactory(skill);
                    }

                }

                // Runs on every click after the purchase step. When goods are missing it switches
                // to the shop unless the shop is already showing, and it leaves the dialog
                // visible. Otherwise it closes the dialog.
                if(hasMissingGoods){
                    // If the shop screen is already current, the click does nothing more here.
                    if(((RoomStageAdapter)screen).screen.game.screenManager.state != state){
                        ((RoomStageAdapter)screen).screen.game.state = MainGame.MainState.DON_HANG_THIEU_TP;
                        ((RoomStageAdapter) screen).getCamera().hideAllPanels();
                        ((RoomStageAdapter)screen).screen.game.screenManager.setState(state);
                    }
                }else
                    onTouchBg();
            }
        };
        buyLabel = buyButton;

        plantButton        = new SButton("Trồng cây",GameAssets.getInstance().plantButton,UiSkin.getInstance().khuyen26,Color.WHITE) {
            @Override
            public void precessClicked() {
                // Missing crops take priority: the farm screen opens unless it is already current,
                // and the method returns. So the goods branch never runs when both flags are set,
                // and the dialog stays visible.
                ScreenManager.ScreenState state = ScreenManager.ScreenState.FarmScreen;
                if (hasMissingCrops) {
                    if(((RoomStageAdapter)screen).screen.game.screenManager.state != state){
                        ((RoomStageAdapter) screen).getCamera().hideAllPanels();
                        ((RoomStageAdapter)screen).screen.game.screenManager.setState(state);
                    }
                    return;
                }

                if(hasMissingGoods){
                    DataManager roomData = ((RoomStageAdapter)screen).getRoomData();
                    // The first needed item's tier is compared with each event's kind, and the
                    // first match gives the machine slot; with no match the slot stays -1 and the
                    // click has no effect.
                    byte kind = needItems.get(0).tier;
                    byte slot = -1;
                    for (Event event : roomData.gameConfig.events) {
                        if (event.kind == kind) {
                            slot = event.slotIndex;
                            break;
                        }
                    }

                    if(slot!=-1){
                        ((RoomStageAdapter) screen).getCamera().openScreen(FarmHud.ScreenType.MACHINE_PRODUCT);
                        final byte eventSlot=slot;
                        ((MachineScreen)((RoomStageAdapter)screen).screen.game.screenManager.currentScreen).moveToMachine(slot, new MoveCallback() {
                        });
                        onTouchBg();
                    }
                }
            }
        };
        produceLabel = plantButton;
        panel = new Image(UiSkin.getInstance().bkgUpgradeMachine);
        // Centres the panel arithmetically, so a width of 600 gives x = (960 - 600) / 2 = 180; the
        // LayoutHelper call further down positions it again.
        panel.setPosition((this.getWidth()-panel.getWidth())/2,(this.getHeight()-panel.getHeight())/2);
        titleLabel = new Label("Thông báo",UiSkin.getInstance().khuyen28Style);
        titleLabel.setWidth(panel.getWidth());
        titleLabel.setAlignment(Align.center);
        titleLabel.setTouchable(Touchable.disabled);
        needItemsLabel = new Label("Bạn thiếu các nông sản sau :",UiSkin.getInstance().khuyenDam22Style);
        cropsTitle = needItemsLabel;
        LayoutHelper.setLabelWidthFromImage(panel, 10, needItemsLabel);
        needItemsLabel.setAlignment(Align.center);
        needItemsLabel.setTouchable(Touchable.disabled);
        needProductsLabel = new Label("Bạn thiếu các thành phẩm sau",UiSkin.getInstance().khuyenDam22Style);
        goodsTitle = needProductsLabel;
        LayoutHelper.setLabelWidthFromImage(panel, 10, needProductsLabel);
        needProductsLabel.setAlignment(Align.center);
        needProductsLabel.setTouchable(Touchable.disabled);

        priceLabel = new Label("Mua với giá ",UiSkin.getInstance().khuyenDam22Style);
        LayoutHelper.setLabelWidthFromImage(panel, 10, priceLabel);
        priceLabel.setAlignment(Align.center);
        priceLabel.setTouchable(Touchable.disabled);

        float panelX = LayoutHelper.computeOffsetRatio(panel, 2, getWidth() / 2);
        LayoutHelper.positionAboveImage(panel, 2, getHeight() / 2, panel, panelX);

        // The labels form a chain in which each one's y comes from the label above it, so moving
        // the title shifts all the rest.
        LayoutHelper.positionLabelBelow(titleLabel, panel.getY(2), 40, titleLabel, panel.getX());
        LayoutHelper.positionLabelBelow(needProductsLabel, titleLabel.getY(), 50, needProductsLabel, panel.getX() + 5);

        float buyButtonX = LayoutHelper.computeButtonOffset(closeButton, panel.getX(16), 40);
        LayoutHelper.positionButtonBelow(closeButton, panel.getY(2), 40, closeButton, buyButtonX);

        LayoutHelper.positionLabelBelow(needItemsLabel, needProductsLabel.getY(), 110, needItemsLabel, panel.getX() + 5);
        LayoutHelper.positionLabelBelow(priceLabel, needItemsLabel.getY(), 80, priceLabel, panel.getX() + 5);

        // Only the crops label wraps, so its text breaks at the label's width.
        needItemsLabel.setWrap(true);

        productsGroup = new Group();
        goodsGroup = productsGroup;
        // Both icon groups are 100 high and 50 narrower than the panel, inset 25 on each side,
        // with their top 10 above the matching label's y.
        productsGroup.setSize(panel.getWidth()-50,100);
        productsGroup.setPosition(panel.getX()+25,needProductsLabel.getY()-productsGroup.getHeight()+10);
        itemsGroup = new Group();
        cropsGroup = itemsGroup;
        itemsGroup.setSize(panel.getWidth()-50,100);
        itemsGroup.setPosition(panel.getX()+25,needItemsLabel.getY()-itemsGroup.getHeight()+10);

        itemsTable = new Table();
        cropsTable = itemsTable;
        productsTable = new Table();
        goodsTable = productsTable;
        productsTable.center();
        // Each table fills its group, and only the goods table is centred.
        itemsTable.setSize(itemsGroup.getWidth(), itemsGroup.getHeight());
        productsTable.setSize(productsGroup.getWidth(), productsGroup.getHeight());
        itemsGroup.addActor(itemsTable);
        productsGroup.addActor(productsTable);
        // Both buttons sit 10 below the panel's bottom; the buy button is 55 from the panel's left
        // edge and the plant button is measured from its right edge.
        buyButton.setPosition(panel.getX()+55,panel.getY()-10);
        plantButton.setPosition(LayoutHelper.computeButtonOffset(plantButton, panel.getX() + panel.getWidth(), 55), panel.getY() - 10);
        // The three texts start hidden, and this class itself never makes them visible.
        needItemsLabel.setVisible(false);
        needProductsLabel.setVisible(false);
        priceLabel.setVisible(false);

        // Actors are added in draw order, so the two icon groups come last and draw above the
        // labels and the panel.
        this.addActor(background);
        this.addActor(panel);
        this.addActor(closeButton);
        this.addActor(buyButton);
        this.addActor(plantButton);
        this.addActor(needItemsLabel);
        this.addActor(priceLabel);
        this.addActor(needProductsLabel);
        this.addActor(titleLabel);
        this.addActor(productsGroup);
        this.addActor(itemsGroup);
    }

    /**
     * Shared close path for the close button and the buy and plant handlers: hide the dialog, then
     * remove the screen's overlay.
     */
    public void onTouchBg(){
        setVisible(false);
        ((RoomStageAdapter)screen).removeOverlay();
    }

}
