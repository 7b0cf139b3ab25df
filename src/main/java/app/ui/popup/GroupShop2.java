/*
 * Shows an order board popup over a room. loadOrders turns each Lease in the room's main-state
 * order list into a BuildingRequirements entry and an OrderCell in a three-by-three grid. The
 * selected entry feeds showItems, which lays out its requirement icons, and updateInfo, which
 * switches the info panel between a countdown view and an available-order view. The selection
 * fields (selectedPos, selectedGroup, currentOrder, diamondCost, allItemsEnough) are shared by
 * loadOrders, the OrderCell click handler and the deliver, cancel, skip and claim buttons, which
 * read them to build what they send to the server. loadOrders has to run before act or any button
 * does useful work, since currentOrder and selectedGroup start out null; while the game is in the
 * HD_SELL tutorial state only the first order is added, a pointing hand guides the player, and the
 * close and cancel buttons do nothing.
 */
package app.ui.popup;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.model.DataManager;
import game.core.Bonus;
import game.core.Currency;
import game.core.Material;
import game.core.Perk;
import game.core.Supply;
import app.net.frame.Lease;
import app.net.frame.Slot;
import app.game.table.SendData;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.scene.room.Room;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;
import app.ui.util.LevelData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A 960 by 540 overlay group whose actors are all created once in the constructor and later shown,
 * hidden or given new text, except the order cells and item cells, which loadOrders and showItems
 * recreate.
 */
public class GroupShop2 extends Group {
    /**
     * The three slot line images are stacked rows that also fix the vertical positions of the
     * order grid; frameImage is the info frame that the buttons, labels and item cells are placed
     * against.
     */
    public Image background, leftSlotIcon, middleSlotIcon, rightSlotIcon, frameImage;
    public GameAction gameAction;
    public Group cellGroup;
    /**
     * Requirements of the selected order; act reads it to rebuild the item cells while
     * currentOrder has no countdown.
     */
    public BuildingRequirements selectedGroup;
    public Label valueLabel, titleLabel, timesLabel, timeLabel, cancelledLabel, diamondLabel;
    public SButton skipButton, claimButton, closeButton;
    public Image panelImage;
    /**
     * Cells created by the latest loadOrders, in order-list order; during the sell tutorial the
     * cells after the first are in this list without being added to the group.
     */
    public List<OrderCell> orderCells = new ArrayList<>();
    /**
     * Recomputed by each showItems call, becoming false as soon as any ItemCell reports not
     * enough; the deliver button returns without delivering while it is false.
     */
    public boolean allItemsEnough = true;
    /**
     * Stays -1 until loadOrders places a first cell or an order cell is clicked, and both set it
     * to 0; deliver and skip return early while it is -1.
     */
    public int orderId = -1;
    /**
     * Position of the selected order, -1 for none; loadOrders compares it with the list index, a
     * cell click sets it from the entry's rotation, and it is written as the position byte in the
     * cancel, deliver and skip requests.
     */
    public byte selectedPos = -1;
    /**
     * Diamond price of the skip action, taken from the Lease slotIndex in loadOrders or from the
     * entry's sizeZ on a cell click.
     */
    public int diamondCost = -1;

    /**
     * Rebuilds the requirement icons for one order from scratch, placing them in two rows of
     * three, and recomputes allItemsEnough from the cells. The second argument only greys out
     * icons when false; whether a cell counts as enough comes from its own comparison.
     */
    public final void showItems(ArrayList<Requirement> requirement, boolean isAlwayEnough) {
        cellGroup.clearChildren();

        // Align value 2 is top, so the first row sits 130 and the second 65 above the cancel
        // button's top edge, with columns 80 apart from the frame's left edge; for example, with
        // the frame at x 300 the columns are at 300, 380 and 460.
        float itemPosY = cancelOrderButton.getY(2) + 130;
        float itemPosY2 = cancelOrderButton.getY(2) + 65;
        float itemPosX = frameImage.getX();       //cho item 1
        float itemPosX2 = frameImage.getX() + 80;   //cho item 2
        float itemPosX3 = frameImage.getX() + 160;   //cho item 3

        // Reset before the loop so a previous order's shortage does not carry over; an empty
        // requirement list leaves it true.
        allItemsEnough = true;
        for (int i = 0; i < requirement.size(); i++) {
            ItemCell itemCell = new ItemCell(requirement.get(i), isAlwayEnough);
            if (!itemCell.enough) {
                allItemsEnough = false;
            }
            // Indexes 0 to 2 go on the upper row and 3 to 5 on the lower one; a seventh or later
            // requirement gets no position and stays at the group's origin.
            switch (i) {
                case 0:
                    itemCell.setPosition(itemPosX, itemPosY);
                    break;
                case 1:
                    itemCell.setPosition(itemPosX2, itemPosY);
                    break;
                case 2:
                    itemCell.setPosition(itemPosX3, itemPosY);
                    break;
                case 3:
                    itemCell.setPosition(itemPosX, itemPosY2);
                    break;
                case 4:
                    itemCell.setPosition(itemPosX2, itemPosY2);
                    break;
                case 5:
                    itemCell.setPosition(itemPosX3, itemPosY2);
                    break;
            }
            cellGroup.addActor(itemCell);
        }
        // Keeps the tutorial hand above the freshly added cells.
        arrowImage.toFront();
        if (((Room) gameAction).screen.game.state == MainGame.MainState.HD_SELL) {
            ((Room) gameAction).getCamera().orderIcon.setZIndex(14);
        }
    }

    /**
     * Runs every frame. While the current order counts down it refreshes the remaining time and
     * the number on the claim button; otherwise it rebuilds the item cells and the info panel on
     * every frame, so the panel switches to the available view on the first frame in which
     * durationSeconds is no longer positive.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // Null until loadOrders or a cell click sets it, so nothing is refreshed per frame before
        // the first load.
        if (currentOrder != null) {
            if (currentOrder.durationSeconds > 0) {
                timeLabel.setText(SendData.formatDuration(currentOrder.durationSeconds));
                claimButton.setText("" + LevelData.getInstance().getPageCount(currentOrder.durationSeconds));
            } else {
                // A positive sizeZ passes false, which greys out icons that are not enough;
                // otherwise every icon keeps its normal colour.
                if (selectedGroup.sizeZ > 0) {
                    showItems(selectedGroup.requirements, false);
                } else {
                    showItems(selectedGroup.requirements, true);
                }
                updateInfo(selectedGroup.layer, selectedGroup.sizeZ, selectedGroup.sizeY, selectedGroup.sizeX, currentOrder);
            }
        }
    }

    /**
     * Rebuilds the whole board from the room's main-state order list: one requirements entry and
     * one OrderCell per Lease, then reselects selectedPos (defaulting to 0) and refreshes the item
     * cells and info panel for it. Expects at least one order and a selectedPos lower than the
     * order count, because the selected cell and entry are fetched by index.
     */
    public void loadOrders() {
        ArrayList<BuildingRequirements> orders = new ArrayList<>();
        List<Lease> orderTableList = ((Room) gameAction).getMainState().orders;
        // Re-enables delivery, which a successful deliver click disables.
        deliverButton.setDisabled(false);

        for (int i = 0; i < orderTableList.size(); i++) {
            BuildingRequirements buildingRequirements = new BuildingRequirements(
                    GameAssets.getInstance().orderBgArray[0], GameAssets.getInstance().orderStar1, GameAssets.getInstance().orderCoin1, orderTableList.get(i)
            );
            ArrayList<Requirement> listRequirement = new ArrayList<>();
            for (int j = 0; j < orderTableList.get(i).items.size(); j++) {
                Slot slot = orderTableList.get(i).items.get(j);
                byte orderKind = slot.kind;
                TextureRegion iconPath = null;
                int amount = 0;
                // The slot kind selects both the icon array and the inventory that is counted,
                // each indexed by the slot tier; a missing inventory entry counts as 0. A kind
                // outside 0 to 4 leaves the icon null, so that slot adds no requirement.
                switch (orderKind) {
                    case 0:
                        iconPath = GameAssets.getInstance().gardenPlots[slot.tier];
                        Material material = ((Room) gameAction).getMainState().materialInventory.getMaterial(slot.tier);
                        if (material != null) {
                            amount = material.count;
                        }
                        break;
                    case 1:
                        iconPath = GameAssets.getInstance().tpImages[slot.tier];
                        Bonus bonus = ((Room) gameAction).getMainState().bonusInventory.getBonus(slot.tier);
                        if (bonus != null) {
                            amount = bonus.amount;
                        }
                        break;
                    case 2:
                        iconPath = GameAssets.getInstance().chauImages[slot.tier];
                        Supply supply = ((Room) gameAction).getMainState().itemInventory.getSupply(slot.tier);
                        if (supply != null) {
                            amount = supply.amount;
                        }
                        break;
                    case 3:
                        iconPath = GameAssets.getInstance().wormImages[slot.tier];
                        Perk perk = ((Room) gameAction).getMainState().itemInventory.getPerk(slot.tier);
                        if (perk != null) {
                            amount = perk.amount;
                        }
                        break;
                    case 4:
                        iconPath = GameAssets.getInstance().insects[slot.tier];
                        Currency currency = ((Room) gameAction).getMainState().itemInventory.getCurrency(slot.tier);
                        if (currency != null) {
                            amount = currency.count;
                        }
                        break;
                }
                if (iconPath != null) {
                    listRequirement.add(new Requirement(iconPath, GameAssets.getInstance().voteIcon, amount, slot.rank));
                }
            }
            // The skip price follows the selected order when one is set and the first order
            // otherwise; if selectedPos matches no index, diamondCost keeps its previous value.
            if (selectedPos != -1) {
                if (selectedPos == i) {
                    diamondCost = orderTableList.get(i).slotIndex;
                }
            } else if (i == 0) {
                diamondCost = orderTableList.get(i).slotIndex;
            }
            buildingRequirements.requirements = listRequirement;
            orders.add(buildingRequirements);
        }

        // The x-named values hold the vertical positions of the three grid rows, 7 above each slot
        // line image, and the y-named values hold the horizontal columns, 115 apart; for example,
        // with the left line image at x 200 the columns are 200, 315 and 430.
        MainGame.MainState x = MainGame.MainState.HD_SELL;
        float x1 = leftSlotIcon.getY() + 7;
        float x2 = middleSlotIcon.getY() + 7;
        float x3 = rightSlotIcon.getY() + 7;
        float y1 = leftSlotIcon.getX();
        float y2 = y1 + 115;
        float y3 = y2 + 115;

        // Old cells are detached before the list is cleared, so repeated loads do not stack new
        // cells on top of old ones.
        for (OrderCell actor : orderCells) {
            actor.remove();
        }
        orderCells.clear();

        for (int i = 0; i < orders.size(); i++) {
            OrderCell orderCell = new OrderCell(orders.get(i));
            orderCells.add(orderCell);
            // Index i goes to column i mod 3 and row i / 3, so index 4 lands in the middle column
            // of the middle row; a tenth or later order keeps the default position.
            switch (i) {
                case 0:
                    // Placing a first cell marks the board as loaded, so deliver and skip stop
                    // returning early.
                    orderId = 0;

                    orderCell.setPosition(y1, x1);
                    if (((Room) gameAction).screen.game.state == x) {
                        arrowImage.setVisible(true);
                        arrowImage.setPosition(y1 + 50, x1 - 90);
                        System.out.println("GroupShop.createPaneShop 11");
                    }
                    break;
                case 1:
                    orderCell.setPosition(y2, x1);
                    break;
                case 2:
                    orderCell.setPosition(y3, x1);
                    break;
                case 3:
                    orderCell.setPosition(y1, x2);
                    break;
                case 4:
                    orderCell.setPosition(y2, x2);
                    break;
                case 5:
                    orderCell.setPosition(y3, x2);
                    break;
                case 6:
                    orderCell.setPosition(y1, x3);
                    break;
                case 7:
                    orderCell.setPosition(y2, x3);
                    break;
                case 8:
                    orderCell.setPosition(y3, x3);

                    break;
            }
            // while the sell tutorial runs only the first order is shown
            if (((Room) gameAction).screen.game.state == x) {

                if (i == 0) {
                    addActor(orderCell);
                }
            } else {
                addActor(orderCell);
            }
        }
        arrowImage.toFront();

        // With no earlier selection the first order is selected; an existing selection survives
        // reloads such as the one after a skip.
        if (selectedPos == -1) {
            selectedPos = 0;
        }
        // Only the selected cell's glow is turned on here; every new cell starts with its glow
        // hidden.
        orderCells.get(selectedPos).glowImage.setVisible(true);
        selectedGroup = orders.get(selectedPos);

        BuildingRequirements buildingRequirements = orders.get(selectedPos);
        currentOrder = buildingRequirements.building;
        // An order that is still counting down shows no requirement icons.
        if (buildingRequirements.building.durationSeconds <= 0) {
            if (buildingRequirements.sizeZ > 0) {
                showItems(buildingRequirements.requirements, false);
            } else {
                showItems(buildingRequirements.requirements, true);
            }
        } else {
            cellGroup.clearChildren();
        }

        updateInfo(buildingRequirements.layer, buildingRequirements.sizeZ, buildingRequirements.sizeY, buildingRequirements.sizeX, buildingRequirements.building);
    }

    /**
     * Switches the info panel between two views. A positive durationSeconds shows the wait text,
     * the countdown, the cancelled note and the claim button priced by LevelData.getPageCount.
     * Otherwise the hint text is chosen from type and sizeZ, deliver and cancel appear when sizeZ
     * is 0 or the skip button labelled with sizeZ when it is positive, and the two value labels
     * are filled from sizeY and sizeX; a type other than 0 or 1 keeps the previous hint text.
     */
    public final void updateInfo(byte type, int sizeZ, int sizeY, int sizeX, Lease building) {
        this.hintLabel.setVisible(true);

        if (building.durationSeconds > 0) {
            this.hintLabel.setText("Sẽ nhận được đơn hàng mới sau ");
            this.timeLabel.setVisible(true);
            this.timeLabel.setText(SendData.formatDuration(building.durationSeconds));
            this.cancelledLabel.setVisible(true);
            this.timesLabel.setVisible(false);
            this.valueLabel.setVisible(false);
            this.coinIcon.setVisible(false);
            this.timerIcon.setVisible(false);
            this.cancelOrderButton.setVisible(false);
            this.deliverButton.setVisible(false);
            this.skipButton.setVisible(false);
            this.claimButton.setText("" + LevelData.getInstance().getPageCount(building.durationSeconds));
            this.claimButton.setVisible(true);
        } else {
            //con hang
            if (type == 0) {
                this.hintLabel.setText("Đơn hàng ");
            } else if (type == 1) {
                if (sizeZ == 0) {
                    this.hintLabel.setText("Đơn hàng hàng ngày ");
                } else {
                    this.hintLabel.setText("Đơn hàng trả phí");
                }
            }

            this.timeLabel.setVisible(false);
            this.cancelledLabel.setVisible(false);
            // For example, sizeZ 5 shows a skip button reading 5 together with the diamond label
            // and hides deliver and cancel.
            if (sizeZ == 0) {
                this.diamondLabel.setVisible(false);
                this.skipButton.setVisible(false);
                this.cancelOrderButton.setVisible(true);
                this.deliverButton.setVisible(true);
            } else {
                this.diamondLabel.setVisible(true);
                this.diamondLabel.setText("Nhận đơn hàng hàng ngày ");
                this.skipButton.setText("" + sizeZ);
                this.skipButton.setVisible(true);
                this.cancelOrderButton.setVisible(false);
                this.deliverButton.setVisible(false);
            }
            this.timesLabel.setVisible(true);
            this.valueLabel.setVisible(true);
            this.coinIcon.setVisible(true);
            this.timerIcon.setVisible(true);
            this.claimButton.setVisible(false);


            // Zero or negative values show an empty label rather than a number.
            if (sizeY > 0) {
                this.timesLabel.setText("" + sizeY);
            } else {
                this.timesLabel.setText("");
            }

            if (sizeX > 0) {
                this.valueLabel.setText("" + sizeX);
            } else {
                this.valueLabel.setText("");
            }
        }
    }

    /**
     * Declared after the methods but created in the constructor like the other actors; hintLabel
     * stays hidden until the first updateInfo.
     */
    public Label hintLabel;
    public Image timerIcon, coinIcon;
    public SButton cancelOrderButton, deliverButton;
    public Image arrowImage;
    /**
     * The Lease of the selected order; act, the claim button and the cell click read its
     * durationSeconds and owner.
     */
    public Lease currentOrder;

    /**
     * Creates and lays out every actor once. Positions chain from panelImage: the slot line images
     * hang below its top, the info frame sits to their right, and the buttons, icons and labels
     * are placed against the frame. The order of the addActor calls sets the drawing order, and
     * the item cells, close button, info labels and hand are added last so they draw above the
     * panel.
     */
    public GroupShop2(GameAction gameAction) {
        this.gameAction = gameAction;

        setSize(960f, 540f);

        cellGroup = new Group();
        background = new Image(UiSkin.getInstance().dimBackground);
        leftSlotIcon = new Image(GameAssets.getInstance().orderLine);
        middleSlotIcon = new Image(GameAssets.getInstance().orderLine);
        rightSlotIcon = new Image(GameAssets.getInstance().orderLine);

        // Only the alpha is changed, to 0.4, so the dim image keeps its colour while the room
        // shows through it.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, .4f);
        background.setSize(960f, 540f);

        //sự kiện khi touch ra ngoài thì cũng đóng popup
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onTouchBg();
            }
        });

        // Closes the popup except during the sell tutorial, where a click does nothing.
        closeButton = new SButton(GameAssets.getInstance().closeIcon) {
            @Override
            public void precessClicked() {
                if (((Room) gameAction).screen.game.state != MainGame.MainState.HD_SELL) {
                    onTouchBg();
                }
            }
        };


        background.setPosition(0, 0);

        addActor(background);

        timerIcon = new Image(GameAssets.getInstance().timerIcon);
        coinIcon = new Image(GameAssets.getInstance().coinIcon);
        titleLabel = new Label("ĐƠN ĐẶT HÀNG", UiSkin.getInstance().titleStyle);
        timesLabel = new Label("", UiSkin.getInstance().valueStyle);
        valueLabel = new Label("", UiSkin.getInstance().valueStyle);
        panelImage = new Image(GameAssets.getInstance().orderPanel);

        frameImage = new Image(GameAssets.getInstance().orderFrame);
        frameImage.setHeight(frameImage.getHeight() + 70);

        cancelOrderButton = new SButton("Hủy", GameAssets.getInstance().orderButtonBg, UiSkin.getInstance().buttonFont, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Ignored during the sell tutorial; outside it the request is sent only in the
                // NOTHING state.
                if (((Room) gameAction).screen.game.state == MainGame.MainState.HD_SELL) {
                    return;
                }
                if (((Room) gameAction).screen.game.state == MainGame.MainState.NOTHING) {
                    byte pos = selectedPos;
                    // Request 38 carries only the selected position as one byte; a write failure
                    // is printed and the packet is still sent.
                    Packet pk = new Packet((byte) 38);
                    try {
                        System.out.println("pos = " + pos);
                        pk.dataOut.writeByte(pos);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    NetworkClient.getInstance().sendPacket(pk);
                }
            }
        };
        cancelOrderButton.setTextY(-1);

        // Checks the selected lease against the player's inventories, stops at the first short
        // item and records its kind as a negative code. With nothing short and allItemsEnough true
        // it removes the required amounts, disables itself, closes the popup and sends the
        // position; a shortage opens the shop instead.
        deliverButton = new SButton("Giao Hàng", GameAssets.getInstance().orderButtonBg, UiSkin.getInstance().buttonFont, Color.WHITE) {
            @Override
            public void precessClicked() {
                FarmHud.ShopType eventShop = FarmHud.ShopType.BUY_FOR_SELL;
                // Nothing is selected yet, so there is no order to deliver.
                if (orderId == -1 || selectedPos == -1) {
                    System.out.println("GroupDonDatHang.precessClicked ID_DONDATHANG = " + orderId + " pos = " + selectedPos);
                    return;
                }

                DataManager dataManager = ((Room) gameAction).getRoomData();
                byte posSelect = selectedPos;
                // Stock is checked against the inventories reached through getRoomData, not
                // through the getMainState call that loadOrders used for the displayed counts.
                Lease lease = dataManager.playerData.findLease(posSelect);

                // 1 means every checked item is available, and -1 to -4 give the kind of the first
                // item found short; kind 2 is not checked, so it never produces a code. For
                // example, a kind 3 slot needing 4 while the perk amount is 2 sets -3 and ends the
                // loop.
                int err = 1;
                // stop at the first item the player does not have enough of
                for (Slot slot : lease.items) {
                    byte orderKind = slot.kind;
                    switch (orderKind) {
                        case 0:
                            Material material = dataManager.playerData.materialInventory.getMaterial(slot.tier);
                            if (material == null || material.count < slot.rank) {
                                err = - 1;
                            }
                            break;
                        case 1:
                            Bonus bonus = dataManager.playerData.bonusInventory.getBonus(slot.tier);
                            if (bonus == null || bonus.amount < slot.rank) {
                                err = - 2;
                            }
                            break;
                        case 3:
                            Perk perk = dataManager.playerData.itemInventory.getPerk(slot.tier);
                            if (perk == null || perk.amount < slot.rank) {
                                err = - 3;
                            }
                            break;
                        case 4:
                            Currency currency = dataManager.playerData.itemInventory.getCurrency(slot.tier);
                            if (currency == null || currency.count < slot.rank) {
                                err = - 4;
                            }
                            break;
                    }
                    if (err < 0) {
                        break;
                    }
                }
                // everything is there: take the items out of the inventories
                if (err == 1 && allItemsEnough) {
                    // Removal takes slot.rank of each item, the same amount the check compared
                    // against.
                    for (Slot slot : lease.items) {
                        byte orderKind = slot.kind;
                        switch (orderKind) {
                            case 0:
                                Material material = dataManager.playerData.materialInventory.getMaterial(slot.tier);
                                if (material != null) {
                                    dataManager.playerData.materialInventory.removeMaterial(material, slot.rank);
                                }
                                break;
                            case 1:
                                Bonus bonus = dataManager.playerData.bonusInventory.getBonus(slot.tier);
                                dataManager.playerData.bonusInventory.removeBonus(bonus, slot.rank);
                                break;
                            case 3:
                                Perk perk = dataManager.playerData.itemInventory.getPerk(slot.tier);
                                dataManager.playerData.itemInventory.removePerk(perk.id, slot.rank);
                                break;
                            case 4:
                                Currency currency = dataManager.playerData.itemInventory.getCurrency(slot.tier);
                                dataManager.playerData.itemInventory.removeCurrency(currency.id, slot.rank);
                                break;
                        }
                    }
                }

                // Code 1 finishes the delivery and negative codes choose where the shop opens; -3
                // and -4 keep the initial BUY_FOR_SELL and select a store tab instead.
                switch (err) {
                    case 1:
                        // allItemsEnough comes from the last showItems, so a shortage seen there
                        // blocks delivery even when the check above passed, and in that case
                        // nothing was removed.
                        if (!allItemsEnough) {
                            return;
                        } else {
                            // Stays disabled until the next loadOrders re-enables it.
                            deliverButton.setDisabled(true);
                        }
                        onTouchBg();
                        if (((Room) gameAction).screen.game.state == MainGame.MainState.HD_SELL) {
                            arrowImage.setVisible(false);
                            // In the tutorial the state moves to HD_WAIT_SELL, the tutorial panel
                            // is given the new step and the sell sequence plays for this position
                            // before the same request as the normal path is sent.
                            MainGame mainState = ((Room) gameAction).screen.game;
                            mainState.state = MainGame.MainState.HD_WAIT_SELL;
                            mainState.tutorialPanel.setStep(mainState.state);
                            mainState.playSellSequence(posSelect);
                            // the server's answer (26) to the guide's delivery is what HD_WAIT_SELL waits for
                            SendData.sendByteOnly(posSelect);
                        } else {
                            SendData.sendByteOnly(posSelect);
                        }
                        return;
                    case -1:
                        eventShop = FarmHud.ShopType.BUY_NONG_SAN;
                        break;
                    case -2:
                        eventShop = FarmHud.ShopType.BUY_THANH_PHAM;
                        break;
                    case -3:
                        ((Room) gameAction).getCamera().storeDialog.selectTab((byte) 3);
                        break;
                    case -4:
                        ((Room) gameAction).getCamera().storeDialog.selectTab((byte) 4);
                        break;
                }
                ((Room) gameAction).getCamera().openShop(eventShop, 0f, 0f);

            }
        };
        // Texture shown while delivery is disabled after a successful delivery.
        deliverButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().orderButtonDisabled));
        deliverButton.setTextY(-1);
        // Buys the selected order with diamonds. If the score covers diamondCost, the diamonds are
        // deducted locally, request 29 carries the position, the matching order's slotIndex is set
        // to 0 and the board is reloaded; otherwise the not-enough-diamond notice appears and
        // nothing else changes.
        skipButton = new SButton("", GameAssets.getInstance().diamondButtonBg, UiSkin.getInstance().buttonFont, Color.WHITE) {
            @Override
            public void precessClicked() {
                if (orderId == -1 || selectedPos == -1) {
                    return;
                }
                DataManager dataManager = ((Room) gameAction).getRoomData();
                byte posSelect = selectedPos;

                int diamond = diamondCost;
                int err;

                // The player's score is compared with the price; for example, score 12 against a
                // price of 5 passes and addDiamonds receives -5.
                if (dataManager.playerData.score < diamond) {//chua du kim cuong
                    err = 0;
                    dataManager.showNotEnoughDiamond();
                } else {
                    err = 1;
                    dataManager.addDiamonds(-1 * diamond, true);

                    Packet pk = new Packet((byte) 29);
                    try {
                        pk.dataOut.writeByte(posSelect);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    NetworkClient.getInstance().sendPacket(pk);
                }
                if (err == 0) {
                    return;
                } else {
                    // The Lease whose owner equals the selected position gets slotIndex 0, so when
                    // loadOrders picks that lease for the selection the price it reads becomes 0;
                    // a position that matches no owner changes nothing.
                    List<Lease> orders = ((Room) gameAction).getMainState().orders;
                    for (Lease order : orders) {
                        if (order.owner == selectedPos) {
                            order.slotIndex = 0;
                            break;
                        }
                    }

                    loadOrders();
                }
            }
        };

        // Sends request 49 with the current order's owner byte and, as a short, the same
        // getPageCount value the button shows for the remaining time; nothing is changed locally.
        claimButton = new SButton("", GameAssets.getInstance().diamondButtonBg, UiSkin.getInstance().buttonFont, Color.WHITE) {
            @Override
            public void precessClicked() {
                byte slotIndex = currentOrder.owner;
                int level = LevelData.getInstance().getPageCount(currentOrder.durationSeconds);

                Packet pk = new Packet((byte) 49);
                try {
                    pk.dataOut.writeByte(slotIndex);
                    pk.dataOut.writeShort(level);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                NetworkClient.getInstance().sendPacket(pk);
            }
        };
        skipButton.setTextX(15);
        // Centres the panel horizontally, 30 above the bottom; for example, a 700-wide panel goes
        // to x 130.
        panelImage.setPosition(getWidth() / 2 - panelImage.getWidth() / 2, 30);


        // The slot line images start 80 below the panel's top and 120 in from its left, and each
        // next one sits its own height plus 20 lower.
        leftSlotIcon.setPosition(panelImage.getX() + 120, panelImage.getY(2) - 80 - leftSlotIcon.getHeight());
        middleSlotIcon.setPosition(leftSlotIcon.getX(), leftSlotIcon.getY() - middleSlotIcon.getHeight() - 20);
        rightSlotIcon.setPosition(leftSlotIcon.getX(), middleSlotIcon.getY() - rightSlotIcon.getHeight() - 20);

        // Align.right gives the right edge, so the frame starts where the line images end, 80
        // below the bottom of the middle one.
        frameImage.setPosition(leftSlotIcon.getX(Align.right), middleSlotIcon.getY() - 80);

        titleLabel.setPosition(panelImage.getX() + panelImage.getWidth() / 2f - titleLabel.getWidth() / 2f, panelImage.getY(2) - titleLabel.getHeight() - 20);

        deliverButton.setPosition(frameImage.getX() + 4, frameImage.getY() + 5);
        cancelOrderButton.setPosition(deliverButton.getX(Align.right) + 5, frameImage.getY() + 5);
        // getX(1) is the centre, so the skip button is centred on the frame; the claim button
        // reuses the skip button's width and takes the same spot, and updateInfo never shows both
        // at once.
        skipButton.setPosition(frameImage.getX(1) - skipButton.getWidth() / 2f, frameImage.getY() + 5);
        claimButton.setPosition(frameImage.getX(1) - skipButton.getWidth() / 2f, frameImage.getY() + 5);


        //dòng thứ 2
        timerIcon.setPosition(deliverButton.getX(), deliverButton.getY(2) + 25);
        // The timer and coin icons sit 25 above the top of the deliver button, over the deliver
        // and cancel buttons, and their labels are 30 to the right, centred on the icon and
        // lowered 5.
        coinIcon.setPosition(cancelOrderButton.getX(), timerIcon.getY());

        timesLabel.setPosition(timerIcon.getX() + 30, timerIcon.getY(1) - timesLabel.getHeight() / 2 - 5);
        valueLabel.setPosition(coinIcon.getX() + 30, coinIcon.getY(1) - valueLabel.getHeight() / 2 - 5);

        // The close button overhangs the panel's top-right corner by 45 horizontally and 30
        // vertically.
        closeButton.setPosition(panelImage.getX(Align.right) - closeButton.getWidth() + 45, panelImage.getY(2) - closeButton.getHeight() + 30);


        addActor(panelImage);
        addActor(frameImage);
        addActor(leftSlotIcon);
        addActor(middleSlotIcon);
        addActor(rightSlotIcon);
        addActor(titleLabel);
        addActor(timerIcon);
        addActor(coinIcon);
        addActor(timesLabel);
        addActor(valueLabel);
        addActor(cancelOrderButton);
        addActor(deliverButton);
        addActor(skipButton);
        addActor(claimButton);
        // The item cells and the close button are added after the buttons, so they draw on top of
        // them.
        addActor(cellGroup);
        addActor(closeButton);


        // The panel catches touches itself, so clicks on it do not reach the dimmed background,
        // which would close the popup.
        panelImage.setTouchable(Touchable.enabled);

        // The three centred info labels span the frame's width and stack 30, 55 and 105 above its
        // top; each starts hidden until updateInfo shows it.
        hintLabel = new Label("Đơn hàng hàng ngày", UiSkin.getInstance().infoStyle);
        hintLabel.setWidth(frameImage.getWidth());
        hintLabel.setColor(Color.WHITE);
        hintLabel.setPosition(frameImage.getX(), frameImage.getY(2) + 30);
        hintLabel.setAlignment(Align.center);

        addActor(hintLabel);
        hintLabel.setVisible(false);

        timeLabel = new Label("10p0s", UiSkin.getInstance().infoStyle);
        timeLabel.setWidth(frameImage.getWidth());
        timeLabel.setColor(Color.WHITE);
        timeLabel.setPosition(frameImage.getX(), frameImage.getY(2) + 55);
        timeLabel.setAlignment(Align.center);

        addActor(timeLabel);
        timeLabel.setVisible(false);

        cancelledLabel = new Label("Đơn hàng đã bị hủy. Chờ đơn hàng mới nhé !", UiSkin.getInstance().infoStyle);
        cancelledLabel.setWidth(frameImage.getWidth());
        cancelledLabel.setColor(Color.WHITE);
        cancelledLabel.setPosition(frameImage.getX(), frameImage.getY(2) + 105);
        cancelledLabel.setAlignment(Align.center);
        cancelledLabel.setWrap(true);
        addActor(cancelledLabel);
        cancelledLabel.setVisible(false);

        skipButton.setVisible(false);
        claimButton.setVisible(false);


        // Sits just below the timer icon and is shown only for orders with a positive sizeZ.
        diamondLabel = new Label("Diamond : 10", UiSkin.getInstance().valueStyle);
        diamondLabel.setWidth(frameImage.getWidth());
        diamondLabel.setColor(Color.WHITE);
        diamondLabel.setPosition(frameImage.getX(), timerIcon.getY() - diamondLabel.getHeight() - 5);
        diamondLabel.setAlignment(Align.center);
        diamondLabel.setVisible(false);
        addActor(diamondLabel);

        // Tutorial hand: it pivots at its top, is tilted 30 degrees, ignores touches and pulses
        // forever by shrinking 0.2 over 0.3 seconds, pausing 0.1 and growing back. It is added
        // last, and showItems and loadOrders bring it to the front again after adding cells.
        arrowImage = new Image(GameAssets.getInstance().tutorialHand);
        arrowImage.setVisible(false);
        arrowImage.setOrigin(Align.top);
        arrowImage.setRotation(30);
        arrowImage.setTouchable(Touchable.disabled);
        arrowImage.setPosition(270,180);
        arrowImage.setVisible(false);
        arrowImage.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-.2f, -.2f, .3f, Interpolation.linear), Actions.delay(0.1f)
                , Actions.scaleBy(.2f, .2f, .3f, Interpolation.linear))));
        addActor(arrowImage);
    }

    /**
     * Hides the popup and asks the room to remove its overlay; the background, the close button
     * and a successful delivery all call it.
     */
    public void onTouchBg() {
        setVisible(false);
        ((Room) gameAction).removeOverlay();
    }

    /**
     * One requirement icon with a required/current count label; a check mark appears when required
     * is at least current.
     */
    public class ItemCell extends Group {
        public Image checkImage;
        public MyButton itemButton;
        public Label countLabel;
        /**
         * Set only by the required-versus-current comparison; the constructor parameter of the
         * same name only controls the greying.
         */
        public boolean enough = false;

        public ItemCell(Requirement requirement, boolean enough) {
            itemButton = new MyButton(requirement.icon);
            itemButton.setSize(50f, 50f);

            // For example, required 3 and current 2 shows 3/2, sets enough and shows the check
            // mark.
            countLabel = new Label("" + requirement.required + "/" + requirement.current, UiSkin.getInstance().smallStyle);
            countLabel.setWidth(70);
            countLabel.setAlignment(Align.center);

            countLabel.setColor(Color.WHITE);

            checkImage = new Image(requirement.iconDone);

            itemButton.setPosition(0f, countLabel.getHeight() - 5);
            // A false argument dims the icon to a dark grey.
            if (!enough) {
                itemButton.setColor(0.3764706f, 0.3764706f, 0.3764706f, 1);
            }
            checkImage.setScale(.8f);
            checkImage.setPosition(itemButton.getWidth() / 2f, 25);

            addActor(itemButton);
            addActor(countLabel);
            addActor(checkImage);
            checkImage.setVisible(false);
            if (requirement.required >= requirement.current) {
                this.enough = true;
                checkImage.setVisible(true);
            }
        }
    }

    /**
     * One order in the board grid: its button selects the order, and on each frame it shows either
     * a countdown or the two value labels with their icons.
     */
    public class OrderCell extends Group {
        public SButton orderButton;
        public Label leftLabel, rightLabel, valueLabel;
        public Image topIcon, bottomIcon, bgImage, glowImage;
        /**
         * Copied from the entry's rotation and written again on each click.
         */
        public byte slotIndex = -1;
        public BuildingRequirements group;

    public OrderCell(BuildingRequirements data) {
        super();

        slotIndex = data.rotation;
        this.group = data;

        // A click makes this order the selection: it updates the outer popup's shared selection
        // fields, redraws the items and info, moves the glow to this cell and, in the sell
        // tutorial, slides the hand toward the deliver button.
        orderButton = new SButton(data.icon) {
            @Override
            public void precessClicked() {
                OrderCell orderCell = OrderCell.this;
                // Inside the anonymous button, this refers to the button, so the popup is reached
                // through the cell.
                GroupShop2 groupShop2 = orderCell.getOuter();
                groupShop2.orderId = 0;
                groupShop2.selectedPos = slotIndex = data.rotation;

                groupShop2.selectedGroup = data;

                // Here the skip price comes from sizeZ, while loadOrders takes it from the Lease
                // slotIndex.
                groupShop2.diamondCost = data.sizeZ;
                groupShop2.currentOrder = data.building;
                if (groupShop2.currentOrder.durationSeconds <= 0) {
                    if (data.sizeZ > 0) {
                        groupShop2.showItems(data.requirements, false);
                    } else {
                        groupShop2.showItems(data.requirements, true);
                    }
                } else {
                    groupShop2.cellGroup.clearChildren();
                }

                for (OrderCell orderCell1 : orderCells) {
                    orderCell1.glowImage.setVisible(false);
                }
                orderCell.glowImage.setVisible(true);

                updateInfo(data.layer, data.sizeZ, data.sizeY, data.sizeX, data.building);

                // during the sell tutorial move the hand to the deliver button
                if (((Room) gameAction).screen.game.state == MainGame.MainState.HD_SELL) {
                    Timeline sequence = Timeline.createSequence();
                    // Tween type 1 on the hand runs for one second toward 112 below the deliver
                    // button's bottom edge with quadratic easing, driven by the game's stageHelper
                    // tween manager.
                    Tween moveTo = Tween.to(arrowImage, 1, 1.0f);

                    moveTo.target(deliverButton.getX(), deliverButton.getY() - 112);
                    moveTo.ease(Quad.INOUT);
                    sequence.push(moveTo);

                    sequence.start(((Room) gameAction).screen.game.stageHelper);
                }
            }
        };

        // leftLabel shows sizeY and rightLabel shows sizeX, each beside its icon; valueLabel
        // carries the countdown text.
        leftLabel = new Label(data.sizeY + "", UiSkin.getInstance().smallStyle);
        rightLabel = new Label(data.sizeX + "", UiSkin.getInstance().smallStyle);
        valueLabel = new Label(SendData.formatDuration(data.building.durationSeconds), UiSkin.getInstance().smallStyle);
        valueLabel.setWidth(70);
        topIcon = new Image(data.iconHover);
        bottomIcon = new Image(data.iconDisabled);
        glowImage = new Image(GameAssets.getInstance().selectGlow);
        glowImage.setOrigin(Align.center);
        // The glow spins a full turn every 5 seconds.
        glowImage.addAction(Actions.forever(Actions.rotateBy(360, 5)));

        bgImage = new Image(GameAssets.getInstance().voteIcon);
        // The cell takes the order button's size, and the countdown label is centred on it,
        // shifted 20 to the right.
        setSize(orderButton.getWidth(), orderButton.getHeight());

        topIcon.setPosition(35, 50);
        bottomIcon.setPosition(35, 30);

        rightLabel.setPosition(topIcon.getX(Align.right) + 5, topIcon.getY() - 3);
        leftLabel.setPosition(bottomIcon.getX(Align.right) + 3, bottomIcon.getY() - 5);
        valueLabel.setPosition(getWidth() / 2f - valueLabel.getWidth() / 2f + 20, getHeight() / 2f - valueLabel.getHeight() / 2f);
        glowImage.setPosition(orderButton.getWidth() / 2f - (glowImage.getWidth() / 2f), orderButton.getHeight() / 2f - (glowImage.getHeight() / 2f));
        bgImage.setX(60);

        leftLabel.setColor(Color.WHITE);
        rightLabel.setColor(Color.WHITE);
        valueLabel.setColor(Color.WHITE);

        // Only the order button takes touches, so taps on the labels and icons land on the button
        // underneath.
        leftLabel.setTouchable(Touchable.disabled);
        rightLabel.setTouchable(Touchable.disabled);
        valueLabel.setTouchable(Touchable.disabled);
        topIcon.setTouchable(Touchable.disabled);
        bottomIcon.setTouchable(Touchable.disabled);
        bgImage.setTouchable(Touchable.disabled);
        glowImage.setTouchable(Touchable.disabled);


        // bgImage marks a complete entry and is hidden when isComplete is false.
        if (!data.isComplete()) {
            bgImage.setVisible(false);
        }

        if (data.building.durationSeconds > 0) {
            valueLabel.setVisible(true);
            leftLabel.setVisible(false);
            rightLabel.setVisible(false);
            topIcon.setVisible(false);
            bottomIcon.setVisible(false);

        } else {
            valueLabel.setVisible(false);
            leftLabel.setVisible(true);
            rightLabel.setVisible(true);
            topIcon.setVisible(true);
            bottomIcon.setVisible(true);

        }

        // The glow is added first, under the button, and stays hidden until the cell is selected.
        glowImage.setVisible(false);
        addActor(glowImage);
        addActor(orderButton);
        addActor(leftLabel);
        addActor(rightLabel);
        addActor(valueLabel);

        addActor(topIcon);
        addActor(bottomIcon);
        addActor(bgImage);
    }

    /**
     * Repeats the constructor's visibility choice on each frame, so a countdown that ends switches
     * the cell to its value view. bgImage is hidden in the countdown view and shown again only
     * when isComplete holds; once shown it stays visible until a countdown view hides it.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (group.building.durationSeconds > 0) {

            valueLabel.setText(SendData.formatDuration(group.building.durationSeconds));
            valueLabel.setVisible(true);
            leftLabel.setVisible(false);
            rightLabel.setVisible(false);
            topIcon.setVisible(false);
            bottomIcon.setVisible(false);
            bgImage.setVisible(false);
        } else {
            valueLabel.setVisible(false);
            leftLabel.setVisible(true);
            rightLabel.setVisible(true);
            topIcon.setVisible(true);
            bottomIcon.setVisible(true);
            if (group.isComplete()) {
                bgImage.setVisible(true);
            }
        }
    }

    /**
     * Gives the anonymous button handler access to the enclosing popup.
     */
    final GroupShop2 getOuter() {
        return GroupShop2.this;
    }
}
}
