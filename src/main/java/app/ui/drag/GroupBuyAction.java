/*
 * Drag tool that starts production of one item in a machine queue when it is dropped on that
 * queue's machine. While dragging, onPositionChanged tests overlap with the machine found at
 * construction and tints the icon white over it and gray elsewhere. On release over the machine,
 * onRelease checks the event, player level, durability and free queue space, then compares each
 * requirement with what the player holds. If everything is held it consumes the items, adds a
 * timer and notifies the server; otherwise it fills and shows the buy dialog.
 */
package app.ui.drag;

import app.ui.layout.LayoutHelper;
import app.farm.MainGame;
import app.model.DataManager;
import app.net.data.Event;
import app.net.data.Group;
import app.net.data.NpcDef;
import app.net.data.Part;
import game.core.Bonus;
import game.core.Material;
import game.core.Skill;
import game.core.Ticker;
import app.net.frame.Slot;
import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import ui.machine.MachineActor;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;
import app.ui.popup.GroupBuyDialog;
import app.ui.popup.ItemData;
import app.ui.popup.ItemSlot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyAction extends TouchTarget {

    /**
     * The machine actor of the target queue, looked up once in the constructor; onPositionChanged
     * tests the tool's bounds against its hit area.
     */
    public MachineActor bubble;
    /**
     * The production queue this drag targets; its type selects the group and the machine, and its
     * timers list holds the items in production.
     */
    public Skill queue;
    public boolean hovered = false;
    /**
     * Item id; it indexes the icon array, the effect pools and the event lookup, and is sent to
     * the server.
     */
    public byte itemType;
    public GroupBuyAction(GameAction screen, byte itemType, Skill queue) {
        super(screen, GameAssets.getInstance().tpImages[itemType]);
        this.itemType = itemType;
        this.queue = queue;

        bubble = ((RoomStageAdapter) screen).screen.toolsMenu.findBubble(queue);
    }

    @Override
    public void onRelease() {
        // Nothing happens unless the last position update left the icon over the machine.
        if (hovered) {
            bubble = null;
            boolean hasValidData = true;
            DataManager data = ((RoomStageAdapter) screen).getRoomData();
            byte itemId = itemType;
            Skill queue = this.queue;

            Event event = data.gameConfig.findEvent(itemId);
            Group group = data.gameConfig.findGroup(this.queue.type);

            // The checks run in order and only the first failing one reports: a missing event
            // fails silently, a player level below the event's required level shows a toast, an
            // exhausted durability (xp no greater than the running timer count) shows a toast
            // naming the group, and a full queue (category equal to the timer count) shows the
            // localized not-enough-queue text.
            if (event == null) {
                hasValidData = false;
            } else if (data.playerData.level < event.requiredLevel) {
                hasValidData = false;
                data.showToast("Bạn chưa đủ level");
            } else if (queue.xp <= queue.timers.size()) {
                hasValidData = false;
                data.showToast(LayoutHelper.appendTwo(LayoutHelper.newBuilder("Độ bền của "), group.name, " đã hết"));

            } else if (queue.category == queue.timers.size()) {
                hasValidData = false;
                data.showToast(LocalizedStrings.getInstance().strings.get("TEXT_NOT_ENOUGH_QUEUE"));
            }


            if (hasValidData) {

                // Split the requirements into missing and available items.
                List<Slot> requirements = event.requirements;
                ArrayList<Slot> momentOrderData = new ArrayList<>();
                ArrayList<Slot> targetData = new ArrayList<>();
                if (requirements == null) {
                    hasValidData = false;
                } else {
                    // A requirement is missing when its rank, the needed quantity, exceeds what
                    // getSubItemCount reports for its kind and tier; rank 5 with 3 held goes to
                    // the missing list, rank 2 with 3 held to the available list. One missing
                    // requirement is enough to take the buy-dialog branch.
                    for (int i = 0; i < requirements.size(); i++) {
                        if (requirements.get(i).rank > data.getSubItemCount(requirements.get(i).kind, requirements.get(i).tier)) {
                            momentOrderData.add(requirements.get(i));
                            hasValidData = false;
                        } else {
                            targetData.add(requirements.get(i));
                        }
                    }

                    if (hasValidData)
                    {
                        if (data.listener != null)
                        {
                            // Play the production effect above the machine.
                            RoomInputHandler handler = ((RoomInputHandler) data.listener);
                            MachineActor machine = handler.screen.toolsMenu.findBubble(queue);
                            // The effect sits at the horizontal centre of the machine's top edge:
                            // a machine at x 100, y 40 that is 60 wide and 80 tall gives 130, 120.
                            // It is taken from the pool for this item id and kept in the active
                            // effects list.
                            float halfWidth = machine.getWidth() / 2.0f;
                            float effectX = machine.getX() + halfWidth;
                            float machineY = machine.getY();
                            float effectY = machine.getHeight() + machineY;
                            com.badlogic.gdx.graphics.g2d.ParticleEffect effect = handler.screen.machineEffects.pools[itemId].obtain();
                            effect.setPosition(effectX, effectY);
                            effect.start();
                            ((ArrayList) handler.screen.machineEffects.activeEffects).add(effect);
                        }

                        // Kind 0 requirements are taken from the home inventory stack of that tier
                        // and kind 1 from the pet view; a tier with no stack found is skipped.
                        for (int i = 0; i < requirements.size(); i++) {

                            if (requirements.get(i).kind == 0) {
                                Material item = data.playerData.homeView.findStack(requirements.get(i).tier);
                                if (item != null) {
                                    data.playerData.homeView.consume(item, requirements.get(i).rank);
                                }
                            }

                            if (requirements.get(i).kind == 1) {
                                Bonus pet = data.playerData.petView.findBonus(requirements.get(i).tier);
                                if (pet != null) {
                                    data.playerData.petView.applyBonus(pet, requirements.get(i).rank);
                                }
                            }
                        }

                        Group ga = data.gameConfig.findGroup(this.queue.type);
                        List<Part> parts = ga.parts;
                        // The part is chosen by queue level minus one, so level 1 uses the first
                        // part and the level must lie between 1 and the number of parts.
                        Part levle = parts.get(this.queue.level - 1);
                        // Production time is the event duration reduced by the part's
                        // damagePercent, then truncated: 600 with 20 percent gives 600 * 0.8 =
                        // 480.
                        float bebefit = event.duration * (1 - levle.damagePercent * 1.0f / 100);
                        int otherTime = (int) (bebefit);
                        Ticker itemTimer = new Ticker(itemId, otherTime);
                        // The new timer takes one queue slot, which is what the durability and
                        // queue-full checks above count on the next drop.
                        queue.timers.add(itemTimer);

                        // The server gets the queue type, the item id and a zero byte.
                        SendData.sendThreeBytes(queue.type, itemId, (byte) 0);

                        ((RoomInputHandler) data.listener).upgradeFactory(queue);


                        if (data.listener != null) {
                            RoomInputHandler handler = ((RoomInputHandler) data.listener);
                            handler.applyLevelIndex(this.queue.type);
                        }
                    }
                    else {

                        if (data.listener != null)
                        {
                            // Show the dialog offering to buy the missing items.
                            byte type = this.queue.type;
                            FarmHud hud = ((RoomInputHandler) data.listener).screen.getHud();
                            // The dialog is reset before it is filled: both flags are false, both
                            // titles and the price label are hidden, the tables and groups are
                            // emptied and the diamond total starts at 0, so nothing from an
                            // earlier showing remains.
                            hud.groupPanel.setVisible(true);
                            hud.groupPanel.toFront();
                            GroupBuyDialog panel = hud.groupPanel;
                            panel.needItems = momentOrderData;
                            panel.hasMissingGoods = false;
                            panel.hasMissingCrops = false;
                            panel.cropsTitle.setVisible(false);
                            panel.goodsTitle.setVisible(false);
                            panel.priceLabel.setVisible(false);
                            panel.plotIndex = type;
                            panel.productId = itemId;
                            panel.cropsTable.clear();
                            panel.goodsTable.clear();
                            panel.cropsGroup.clearChildren();
                            panel.goodsGroup.clearChildren();
                            System.out.println(LayoutHelper.newBuilder("GroupBuyElement.onShow itemOrderData.size ")
                                    .append(momentOrderData.size()).toString());
                            panel.quantity = 0;
                            // Only missing items are listed. Kind 0 goes to the crops table and
                            // adds to the price, kind 1 goes to the goods table and adds nothing
                            // to the price, and other kinds are ignored.
                            for (Slot item : momentOrderData) {
                                byte kind = item.kind;
                                if (kind == 0) {
                                    int owned = ((RoomStageAdapter) panel.screen).getRoomData().getSubItemCount(item.kind, item.tier);
                                    panel.hasMissingCrops = true;
                                    byte cropId = item.tier;
                                    ItemData itemData = new ItemData(GameAssets.getInstance().productImages[cropId], owned, item.rank, cropId);
                                    ItemSlot slot = new ItemSlot(itemData);
                                    panel.cropsTable.add(slot).space(0.0f, 15.0f, 10.0f, 0.0f);
                                    // A crop's price is its shortfall times the NPC definition's
                                    // diamondPrice: needing 5 with 2 held at 3 diamonds each adds
                                    // 9 to the total.
                                    NpcDef def = ((RoomStageAdapter) panel.screen).getRoomState().findNpcDef(item.tier);
                                    // Missing crops are paid for in diamonds.
                                    panel.quantity = (item.rank - owned) * def.diamondPrice + panel.quantity;
                                    continue;
                                }
                                if (kind == 1) {
                                    panel.hasMissingGoods = true;
                                    ItemData itemData = new ItemData(GameAssets.getInstance().tpImages[item.tier],
                                            ((RoomStageAdapter) panel.screen).getRoomData().getSubItemCount(item.kind, item.tier), item.rank, item.tier);
                                    ItemSlot slot = new ItemSlot(itemData);
                                    panel.goodsTable.add(slot).space(0.0f, 15.0f, 10.0f, 0.0f);
                                }
                            }
                            panel.goodsTable.center();
                            panel.cropsTable.center();
                            panel.cropsGroup.addActor(panel.cropsTable);
                            panel.goodsGroup.addActor(panel.goodsTable);
                            // The price line and the crop button texts appear only when a crop is
                            // missing; if goods are missing too, the goods texts set next replace
                            // the button texts.
                            if (panel.hasMissingCrops) {
                                panel.cropsTitle.setVisible(true);
                                panel.priceLabel.setVisible(true);
                                System.out.println("GroupBuyElement.onShow ko du nong san");
                                panel.buyLabel.setText("Mua nông sản");
                                panel.produceLabel.setText("Trồng cây");
                                Label priceLabel = panel.priceLabel;
                                LayoutHelper.setLabelTextWithIntAndText(LayoutHelper.newBuilder("Mua với giá "), panel.quantity,
                                        " kim cương", priceLabel);
                            }
                            com.badlogic.gdx.scenes.scene2d.Actor cropsGroup;
                            float groupX;
                            float groupY;
                            // With goods missing, the crops title goes 110 below the goods title
                            // near the panel's left edge and the crop group sits under it; with
                            // only crops missing, the crops title and group take the places of the
                            // goods title and group. In both cases the price label is 100 below
                            // the crops title.
                            if (panel.hasMissingGoods) {
                                panel.goodsTitle.setVisible(true);
                                panel.buyLabel.setText("Mua trong chợ");
                                panel.produceLabel.setText("Sản xuất");
                                Label cropsTitle = panel.cropsTitle;
                                float titleX = panel.background.getX() + 5.0f;
                                float titleY = panel.goodsTitle.getY();
                                LayoutHelper.positionLabelBelow(panel.cropsTitle, titleY, 110.0f, cropsTitle, titleX);
                                panel.priceLabel.setY(panel.cropsTitle.getY() - panel.priceLabel.getHeight() - 100.0f);
                                cropsGroup = panel.cropsGroup;
                                groupX = panel.background.getX() + 25.0f;
                                groupY = panel.cropsTitle.getY() - panel.cropsGroup.getHeight() + 10.0f;
                            } else {
                                panel.cropsTitle.setPosition(panel.goodsTitle.getX(), panel.goodsTitle.getY());
                                panel.priceLabel.setY(panel.cropsTitle.getY() - panel.priceLabel.getHeight() - 100.0f);
                                cropsGroup = panel.cropsGroup;
                                groupX = panel.goodsGroup.getX();
                                groupY = panel.goodsGroup.getY();
                            }
                            cropsGroup.setPosition(groupX, groupY);
                            ((RoomStageAdapter) hud.gameScreen).removeFromStage();

                            // In this branch the requirements the player does hold are consumed
                            // the same way as in the success branch, and only the missing ones are
                            // left for the dialog.
                            for (int i = 0; i < targetData.size(); i++) {

                                if (targetData.get(i).kind == 0) {
                                    Material item = data.playerData.homeView.findStack(targetData.get(i).tier);
                                    if (item != null) {
                                        data.playerData.homeView.consume(item, targetData.get(i).rank);
                                    }
                                }

                                if (targetData.get(i).kind == 1) {
                                    Bonus pet = data.playerData.petView.findBonus(targetData.get(i).tier);
                                    if (pet != null) {
                                        data.playerData.petView.applyBonus(pet, targetData.get(i).rank);
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // hasValidData is still true here only after the success path, so the HD_SAN_XUAT bet
            // dialog is hidden only when production was started.
            if (hasValidData) {

                if (((RoomStageAdapter) screen).screen.helper.state == MainGame.MainState.HD_SAN_XUAT) {
                    ((RoomStageAdapter) screen).screen.toolsMenu.betDialog.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onPositionChanged(float x, float y) {

        // hovered is recomputed on every move, so the last position before release decides what
        // onRelease does; white marks the machine as the drop target, gray any other spot.
        if (bounds.overlaps(bubble.getHitArea())) {
            hovered = true;
            setColor(Color.WHITE);
        } else {
            hovered = false;
        }
        if (!hovered) {
            setColor(Color.GRAY);

        }
    }


}
