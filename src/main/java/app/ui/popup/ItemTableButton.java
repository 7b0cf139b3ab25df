/*
 * Handles a purchase tap on one shop cell. It works out the button's stage position and stores it
 * on the shop, then branches on the item's id, from 0 to 8, to the matching buy path. Each path
 * checks funds or capacity through the room data or main state, and either sends a request packet
 * itself or calls a try method. On success it plays the win sound and shows the spent amount as a
 * negative figure at the button's position through the market controller's listener. Several
 * branches also drive tutorial steps by reading and changing the game state and shop counters such
 * as scrollIndex, pressCount and selectedIndex.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.model.DataManager;
import app.net.data.Base;
import app.net.data.DecorInfo;
import app.net.data.Entry;
import app.net.data.Item;
import app.net.data.MonsterDef;
import app.net.data.NpcDef;
import app.network.NetworkClient;
import app.network.Packet;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.core.Inventory;
import game.core.Storage;

import java.io.IOException;

public class ItemTableButton extends SButton {
    public final GroupShop.ShopItemCell cell;

    public ItemTableButton(GroupShop.ShopItemCell cell, String str, TextureRegion textureRegion, BitmapFont bitmapFont, Color color, GroupShop shop) {
        super(str, textureRegion, bitmapFont, color);
        this.cell = cell;
    }

    @Override
    public void precessClicked() {
        ShopItemInfo shopItemInfo = this.cell.data;
        // Position of this button on the stage, used as the origin of the cost effect.
        float x = getX() + getParent().getX() + getParent().getParent().getX() + getParent().getParent().getParent().getX();
        // Sums the coordinates of the button and its three nearest ancestors, so the result
        // matches the stage position only while the button sits exactly that deep; x values of 10,
        // 20, 30 and 40 give 100.
        float y = getY() + getParent().getY() + getParent().getParent().getY() + getParent().getParent().getParent().getY();
        MainGame.MainState stateBonPhan = MainGame.MainState.HD_BON_PHAN;
        MainGame.MainState stateBuyPot = MainGame.MainState.HD_BUY_POT;
        GroupShop shop = this.cell.shop;
        // Stored before branching, so every path, including failed ones, leaves this click's
        // origin on the shop.
        shop.offsetX = x;
        shop.offsetY = y;
        int type = shopItemInfo.id;
        // Only the NPC and monster branches use this flag; it becomes true once their request
        // packet has been sent.
        boolean bought = false;
        // The id picks the shop category; ids outside 0 to 8 fall to the default and do nothing.
        switch (type) {
            case 0: {
                DataManager roomData = ((RoomStageAdapter) shop.screen).getRoomData();
                byte category = shopItemInfo.category;
                // Checks run in order: unknown NPC, then level against displayMoney, then diamonds
                // against score; only the first failing check shows its message.
                NpcDef npc = roomData.gameConfig.findNpc(category);
                if (npc == null) {
                    roomData.showFail();
                } else if (roomData.playerData.displayMoney < npc.unlockLevel) {
                    roomData.showNotEnoughLevel();
                } else if (roomData.playerData.score < npc.cost) {
                    roomData.showNotEnoughDiamond();
                } else {
                    Inventory inventory = roomData.playerData.homeView;
                    // Redirects to sellItem when one more would exceed the limit for this
                    // inventory kind. With a limit of 5, a count of 5 gives 5 < 6 and redirects,
                    // while a count of 4 gives 5 < 5 and the purchase proceeds.
                    if (roomData.gameConfig.limits.get(inventory.kind) < inventory.totalCount() + 1) {
                        ((RoomInputHandler) roomData.listener).sellItem((byte) 0);
                    } else {
                        ((RoomInputHandler) roomData.listener).applyEffect((byte) 51);
                        // The effect and the packet share the same code; the packet body is the
                        // category followed by 1.
                        Packet packet = new Packet((byte) 51);
                        // A write failure is only printed, and the packet is still sent
                        // afterwards.
                        try {
                            packet.dataOut.writeByte(category);
                            packet.dataOut.writeByte(1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        NetworkClient.getInstance().sendPacket(packet);
                        bought = true;
                    }
                }
                // Every failure above returns here, so the sound and the cost effect appear only
                // after a request was sent.
                if (!bought) {
                    return;
                }
                SoundPlayer.getInstance();
                SoundPlayer.playWinSound();
                // The displayed cost is read from the market data rather than from the game config
                // used for the checks, and is negated to show a deduction.
                NpcDef boughtNpc = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findNpc(shopItemInfo.category);
                RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                listener.spawnEffect(x, y, boughtNpc.cost * (-1));
                return;
            }
            case 1: {
                DataManager roomData = ((RoomStageAdapter) this.cell.shop.screen).getRoomData();
                byte category = shopItemInfo.category;
                try {
                    MonsterDef monster = roomData.gameConfig.findMonster(category);
                    if (monster == null) {
                        roomData.showFail();
                    } else if (((RoomInputHandler) roomData.listener).getProductionLevel() != stateBuyPot || category == 1) {
                        byte kind = monster.kind;
                        // Kind 1 is checked against playTime and reported as lacking gold, kind 2
                        // is checked against score and reported as lacking diamonds; any other
                        // kind skips the funds check.
                        if (kind == 1 && roomData.playerData.playTime < monster.cost) {
                            roomData.showNotEnoughGold();
                        } else if (kind == 2 && roomData.playerData.score < monster.cost) {
                            roomData.showNotEnoughDiamond();
                        } else {
                            Storage storage = roomData.playerData.mainView;
                            // Same capacity rule as the NPC branch, but it uses the storage total
                            // and the capacities table and redirects with sellItem(2).
                            if (roomData.gameConfig.capacities.get(storage.kind) < storage.total + 1) {
                                ((RoomInputHandler) roomData.listener).sellItem((byte) 2);
                            } else {
                                ((RoomInputHandler) roomData.listener).applyEffect((byte) 52);
                                // Packet body is the category followed by 0.
                                Packet packet = new Packet((byte) 52);
                                try {
                                    packet.dataOut.writeByte(category);
                                    packet.dataOut.writeByte(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                NetworkClient.getInstance().sendPacket(packet);
                                bought = true;
                            }
                        }
                    }
                } catch (Exception unused) {
                    // An unexpected error is still treated as a completed purchase.
                    bought = true;
                }
                if (!bought) {
                    return;
                }
                GroupShop.ShopItemCell shopItemCell = this.cell;
                // Counts every completed monster purchase, in or out of the tutorial; the tutorial
                // step below waits for this count to reach 6.
                shopItemCell.shop.scrollIndex++;
                SoundPlayer.getInstance();
                SoundPlayer.playWinSound();
                MonsterDef boughtMonster = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findMonster(shopItemInfo.category);
                // Kind 2 costs are shown through spawnEffect and all other kinds through addGold,
                // matching the currency checked above.
                if (boughtMonster.kind == 2) {
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    listener.spawnEffect(x, y, boughtMonster.cost * (-1));
                } else {
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    listener.addGold(x, y, boughtMonster.cost * (-1));
                }
                GroupShop tutorialShop = this.cell.shop;
                // The gate above reads the handler's production level, whereas this step reads the
                // game state directly. When the count reaches 6 in the pot-buying state, the
                // sparkle and the buyPot marker are removed, the shop closes and the tutorial
                // moves to HD_DAT_CHAU.
                if (((RoomStageAdapter) tutorialShop.screen).screen.game.state == stateBuyPot && tutorialShop.scrollIndex == 6) {
                    tutorialShop.sparkle.setVisible(false);
                    // buyPot may already be null, so it is checked before remove is called.
                    if (((RoomStageAdapter) tutorialShop.screen).screen.entityManager.buyPot != null) ((RoomStageAdapter) tutorialShop.screen).screen.entityManager.buyPot.remove();
                    this.cell.shop.onTouchBg();
                    MainGame mainGame = ((RoomStageAdapter) this.cell.shop.screen).screen.game;
                    MainGame.MainState nextState = MainGame.MainState.HD_DAT_CHAU;
                    mainGame.state = nextState;
                    mainGame.tutorialPanel.update(nextState);
                    return;
                }
                return;
            }
            case 2: {
                // A selectedRow of -1 means no row is picked, so the build passes mode 0 and row
                // -1; otherwise it uses mode 1 with the picked row.
                if (shop.selectedRow == -1) {
                    if (!((RoomStageAdapter) shop.screen).getRoomData().tryBuildItem(shopItemInfo.category, (byte) 0, (byte) -1)) {
                        return;
                    }
                } else if (((RoomStageAdapter) shop.screen).screen.game.state == MainGame.MainState.HD_MUA_CHIM2) {
                    // During HD_MUA_CHIM2 only category 0 is accepted, and only on the first
                    // press.
                    if (shopItemInfo.category != 0 || this.cell.shop.pressCount != 0) {
                        return;
                    }
                    // pressCount rises before the attempt, so a second press is refused even if
                    // this build fails.
                    this.cell.shop.pressCount++;
                    this.cell.shop.sparkle.setVisible(false);
                    if (((RoomStageAdapter) this.cell.shop.screen).getRoomData().tryBuildItem(shopItemInfo.category, (byte) 1, (byte) this.cell.shop.selectedRow)) {
                        SoundPlayer.getInstance();
                        SoundPlayer.playWinSound();
                        Entry entry = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findItemEntry(shopItemInfo.category);
                        RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                        listener.spawnEffect(x, y, entry.price * (-1));
                    }
                    // The shop closes whether or not the build succeeded.
                    this.cell.shop.onTouchBg();
                    System.out.println("ItemTableShop.buy value hd " + ((RoomStageAdapter) this.cell.shop.screen).screen.game.state);
                    return;
                } else if (!((RoomStageAdapter) shop.screen).getRoomData().tryBuildItem(shopItemInfo.category, (byte) 1, (byte) this.cell.shop.selectedRow)) {
                    return;
                }
                // Reached only after a successful build in either the no-row path or the normal
                // row path.
                SoundPlayer.getInstance();
                SoundPlayer.playWinSound();
                Entry entry = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findItemEntry(shopItemInfo.category);
                RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                listener.spawnEffect(x, y, entry.price * (-1));
                return;
            }
            case 3: {
                MainGame.MainState currentState = ((RoomStageAdapter) shop.screen).screen.game.state;
                // Outside the HD_MUA_PHAN and HD_BON_PHAN tutorial states this is a plain unlock.
                // Kind 1 shows the cost through addGold, kind 2 through spawnEffect, and any other
                // kind shows nothing.
                if (currentState != MainGame.MainState.HD_MUA_PHAN && currentState != stateBonPhan) {
                    if (((RoomStageAdapter) shop.screen).getRoomData().tryUnlockSlot(shopItemInfo.category)) {
                        SoundPlayer.getInstance();
                        SoundPlayer.playWinSound();
                        Item item = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findItem(shopItemInfo.category);
                        byte kind = item.kind;
                        if (kind == 1) {
                            RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                            listener.addGold(x, y, item.value * (-1));
                            return;
                        } else if (kind == 2) {
                            RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                            listener.spawnEffect(x, y, item.value * (-1));
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                GroupShop tutorialShop = this.cell.shop;
                // In those tutorial states only the first unlock, with selectedIndex 0, is
                // handled; once it succeeds selectedIndex becomes 1, so later taps fall through
                // and do nothing.
                if (tutorialShop.selectedIndex == 0) {
                    if (((RoomStageAdapter) tutorialShop.screen).getRoomData().tryUnlockSlot(shopItemInfo.category)) {
                        this.cell.shop.sparkle.setVisible(false);
                        SoundPlayer.getInstance();
                        SoundPlayer.playWinSound();
                        Item item = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findItem(shopItemInfo.category);
                        byte kind = item.kind;
                        if (kind == 1) {
                            RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                            listener.addGold(x, y, item.value * (-1));
                        } else if (kind == 2) {
                            RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                            listener.spawnEffect(x, y, item.value * (-1));
                        }
                        GroupShop cellShop = this.cell.shop;
                        cellShop.selectedIndex++;
                        MainGame mainGame = ((RoomStageAdapter) cellShop.screen).screen.game;
                        // Moves the tutorial to HD_BON_PHAN and refreshes its panel with that
                        // state.
                        mainGame.state = stateBonPhan;
                        mainGame.tutorialPanel.update(stateBonPhan);
                    }
                    // Closes the shop even when the unlock failed.
                    this.cell.shop.onTouchBg();
                    return;
                }
                return;
            }
            case 4: {
                // Mode 1 base purchase; the displayed cost comes from findBase.
                if (((RoomStageAdapter) shop.screen).getRoomData().tryBuyBase((byte) 1, shopItemInfo.category)) {
                    SoundPlayer.getInstance();
                    SoundPlayer.playWinSound();
                    Base base = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findBase(shopItemInfo.category);
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    listener.spawnEffect(x, y, base.value * (-1));
                    return;
                }
                return;
            }
            case 5: {
                if (((RoomStageAdapter) shop.screen).getRoomData().tryBuyBase((byte) 0, shopItemInfo.category)) {
                    SoundPlayer.getInstance();
                    SoundPlayer.playWinSound();
                    // Mode 0 purchase; the displayed value is taken from the entry that removeBase
                    // returns, not from findBase as in the mode 1 path.
                    Base base = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.removeBase(shopItemInfo.category);
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    listener.spawnEffect(x, y, base.value * (-1));
                    return;
                }
                return;
            }
            case 6: {
                // With no selected row the item is placed with mode 0, and both row and column are
                // -1.
                if (shop.selectedRow == -1) {
                    if (((RoomStageAdapter) shop.screen).getRoomData().tryPlaceItem(shopItemInfo.category, (byte) 0, (byte) -1, (byte) -1)) {
                        SoundPlayer.getInstance();
                        SoundPlayer.playWinSound();
                        DecorInfo decor = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findDecor(shopItemInfo.category);
                        RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                        listener.spawnEffect(x, y, decor.value * (-1));
                        return;
                    }
                    return;
                }
                if (((RoomStageAdapter) shop.screen).getRoomData().tryPlaceItem(shopItemInfo.category, (byte) 1, (byte) shop.selectedRow, (byte) shop.selectedCol)) {
                    SoundPlayer.getInstance();
                    SoundPlayer.playWinSound();
                    DecorInfo decor = ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketData.findDecor(shopItemInfo.category);
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    listener.spawnEffect(x, y, decor.value * (-1));
                }
                // After an attempt at the selected cell, the selection is cleared whether or not
                // placement succeeded.
                GroupShop cellShop = this.cell.shop;
                cellShop.selectedRow = -1;
                cellShop.selectedCol = -1;
                return;
            }
            case 7: {
                // The diamond check is made locally against the main state's score. The effect and
                // the cost display happen at once, and the packet is sent without any result check
                // here.
                if (((RoomStageAdapter) shop.screen).getMainState().score >= shopItemInfo.cost) {
                    GroupShop cellShop = this.cell.shop;
                    cellShop.offsetX = x;
                    cellShop.offsetY = y;
                    SoundPlayer.getInstance();
                    SoundPlayer.playWinSound();
                    ((RoomStageAdapter) this.cell.shop.screen).getCamera().effectSender.play((byte) 118);
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    listener.spawnEffect(x, y, shopItemInfo.cost * (-1));
                    byte category = shopItemInfo.category;
                    // Packet body is only the category byte; a write failure is printed and the
                    // packet is still sent.
                    Packet packet = new Packet((byte) 118);
                    try {
                        packet.dataOut.writeByte(category);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    NetworkClient.getInstance().sendPacket(packet);
                    return;
                }
                ((RoomStageAdapter) shop.screen).getRoomData().showNotEnoughDiamond();
                return;
            }
            case 8: {
                // Quality 2 items are checked against score and show their cost through
                // spawnEffect. Any other quality is checked against playTime and shows its amount
                // through addGold.
                if (shopItemInfo.quality == 2) {
                    if (((RoomStageAdapter) shop.screen).getMainState().score < shopItemInfo.cost) {
                        ((RoomStageAdapter) shop.screen).getRoomData().showNotEnoughDiamond();
                        return;
                    }
                    DataManager roomData = ((RoomStageAdapter) this.cell.shop.screen).getRoomData();
                    ShopItemInfo info = this.cell.data;
                    if (!roomData.tryBuyBundle(info.kind, info.model)) {
                        return;
                    }
                    SoundPlayer.getInstance();
                    SoundPlayer.playWinSound();
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    listener.spawnEffect(x, y, shopItemInfo.cost * (-1));
                } else if (((RoomStageAdapter) shop.screen).getMainState().playTime < shopItemInfo.cost) {
                    ((RoomStageAdapter) this.cell.shop.screen).getRoomData().showNotEnoughGold();
                    return;
                } else {
                    DataManager roomData = ((RoomStageAdapter) this.cell.shop.screen).getRoomData();
                    ShopItemInfo info = this.cell.data;
                    if (!roomData.tryBuyBundle(info.kind, info.model)) {
                        return;
                    }
                    SoundPlayer.getInstance();
                    SoundPlayer.playWinSound();
                    RoomInputHandler listener = (RoomInputHandler) ((RoomStageAdapter) this.cell.shop.screen).screen.game.marketController.listener;
                    // The amount shown here is the limit field, not the cost compared above; with
                    // cost 100 and limit 50 the display shows -50.
                    listener.addGold(x, y, shopItemInfo.limit * (-1));
                }
                // Offsets are set again only after a successful bundle purchase; they already hold
                // this click's origin from before the switch.
                GroupShop cellShop = this.cell.shop;
                cellShop.offsetX = x;
                cellShop.offsetY = y;
                return;
            }
            default:
                return;
        }
    }
}
