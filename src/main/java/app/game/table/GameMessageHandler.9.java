package app.game.table;

import com.tormevel.gamenongtrai2020.AndroidLauncher;

import common.runtime.GameRuntime;

import app.config.LevelData;
import app.data.LevelTable;
import game.core.Player;
import game.core.Storage;
import app.ui.listener.SettingsSaver;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ListenerServerAdapter;
import app.ui.listener.FlyTask;
import app.ui.listener.UnlinkTask;
import app.ui.popup.GiftCodeDialog;
import app.network.Packet;
import app.farm.MainGame;
import app.model.ShopItem;
import app.login.ScreenState;
import app.net.binding.Binding;
import app.net.state.Meter;
import game.tuple.Record3;
import game.group.DataGroup;
import game.group.Toggle;
import game.actor.bird.Bird;
import game.ui.dialog.InfoDialog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

// Decodes incoming server messages and passes the results to the game screen or the main game.
public class GameMessageHandler implements ServerMessageListener {
    public MainGame game;
    /**
     * Every handler casts this to ListenerServerAdapter, so it must hold one. Only some handlers
     * skip their screen update while it is null.
     */
    public ScreenListener gameScreen;
    public GameListenerServer controller;
    public SettingsSaver settingsSaver;
    public boolean paused = false;
    public boolean paused2 = false;
    public boolean connected;
    /**
     * Sorts bindings by ascending order.
     */
    public Comparator<Binding> itemOrder = new Comparator<Binding>() {
        @Override
        public int compare(Binding binding, Binding binding2) {
            return binding.order - binding2.order;
        }
    };
    /**
     * Sorts meters by descending id.
     */
    public Comparator<Meter> byIdDesc = new Comparator<Meter>() {
        @Override
        public int compare(Meter meter, Meter meter2) {
            return meter2.id - meter.id;
        }
    };
    /**
     * Sorts meters by descending level.
     */
    public Comparator<Meter> byLevelDescending = new Comparator<Meter>() {
        @Override
        public int compare(Meter meter, Meter meter2) {
            return meter2.level - meter.level;
        }
    };

    /**
     * Runs on the calling thread, not posted.
     */
    public void onAddInsect(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            byte readByte2 = packet.dataIn.readByte();
            // Both trailing values default to -1 when they are not sent.
            byte readByte3 = -1;
            byte readByte4;
            // The last two bytes are only sent when the second byte is 1
            if (readByte2 == 1) {
                readByte3 = packet.dataIn.readByte();
                readByte4 = packet.dataIn.readByte();
            } else {
                readByte4 = -1;
            }
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            listenerServerAdapter.addInsectToWarehouse(readByte, readByte2, readByte3, readByte4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onItemListReceived(Packet packet) {
        try {
            final ArrayList arrayList = new ArrayList();
            // A count of zero or less leaves the loop unrun, and an empty list is shown.
            byte readByte = packet.dataIn.readByte();
            for (int i = 0; i < readByte; i++) {
                int readInt = packet.dataIn.readInt();
                String readUTF = packet.dataIn.readUTF();
                int readInt2 = packet.dataIn.readInt();
                String readUTF2 = packet.dataIn.readUTF();
                byte readByte2 = packet.dataIn.readByte();
                arrayList.add(new ShopItem(readInt, 0, 0L, readInt2, 0, readUTF, readUTF2, readByte2, (byte) 0));
            }
            // The list is built on the reading thread and shown on the posted one. The screen is
            // checked again there because it may have been cleared in between.
            GameRuntime.PlatformType.post(new Runnable() {
                @Override
                public void run() {
                    ScreenListener screen = GameMessageHandler.this.gameScreen;
                    if (screen != null) {
                        ((ListenerServerAdapter) screen).showRankingList(arrayList, (byte) 0);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one charge, as a batch entry of kind 5 with value 1 would.
     */
    public void onBuyFertilizer(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            Storage storage = listenerServerAdapter.screen.game.sellList.mainView;
            // Without the storage view the byte is still consumed, but nothing is applied or
            // logged.
            if (storage != null) {
                storage.addCharge(readByte, 1);
                listenerServerAdapter.screen.getHud().eventLog.log((byte) 54);
            } else {
                System.out.println("DataManager.onBuyFertilizerInShop listener = null");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onInventoryUpdate(Packet packet) {
        try {
            // The list is cleared before refilling, so it holds only the entries from the latest
            // packet.
            if (this.game.sellList.shopEntries.size() > 0) {
                this.game.sellList.shopEntries.clear();
            }
            final ArrayList arrayList = new ArrayList();
            short readShort = packet.dataIn.readShort();
            final byte readByte = packet.dataIn.readByte();
            for (int i = 0; i < readShort; i++) {
                int readInt = packet.dataIn.readInt();
                String readUTF = packet.dataIn.readUTF();
                int i2 = 0;
                // Mode 1 carries a long that is read and dropped so the stream stays aligned.
                // Every other mode carries an int that goes into one field for modes 2 to 5 and is
                // discarded for any other mode.
                if (readByte == 1) {
                    packet.dataIn.readLong();
                } else {
                    i2 = packet.dataIn.readInt();
                }
                // Java evaluates arguments left to right, so the second string and the trailing
                // byte are read after the long or int above. The wire order is int, string,
                // long-or-int, string, byte.
                ShopItem shopItem = new ShopItem(readInt, 0, 0L, 0, 0, readUTF, packet.dataIn.readUTF(), packet.dataIn.readByte(), (byte) 2);
                if (readByte != 1) {
                    if (readByte == 2) {
                        shopItem.price = i2;
                    } else if (readByte == 3) {
                        shopItem.level = i2;
                    } else if (readByte == 4) {
                        shopItem.category = i2;
                    } else if (readByte == 5) {
                        shopItem.quantity = i2;
                    }
                }
                this.game.sellList.shopEntries.add(shopItem);
                arrayList.add(shopItem);
            }
            if (this.gameScreen != null) {
                GameRuntime.PlatformType.post(new Runnable() {
                    @Override
                    public void run() {
                        GameMessageHandler handler = GameMessageHandler.this;
                        if (handler.gameScreen != null) {
                            // Unless a list action is pending, the chat window opens instead and
                            // the list is not shown. Modes map to display types 2→1, 3→0, 4→3,
                            // 5→2; mode 1 shows nothing.
                            if (handler.game.sellList.pendingAction != 1) {
                                ((ListenerServerAdapter) handler.gameScreen).showChatWindow();
                                return;
                            }
                            byte b = readByte;
                            if (b == 2) {
                                ((ListenerServerAdapter) handler.gameScreen).showRankingList(arrayList, (byte) 1);
                            } else if (b == 3) {
                                ((ListenerServerAdapter) handler.gameScreen).showRankingList(arrayList, (byte) 0);
                            } else if (b == 4) {
                                ((ListenerServerAdapter) handler.gameScreen).showRankingList(arrayList, (byte) 3);
                            } else if (b == 5) {
                                ((ListenerServerAdapter) handler.gameScreen).showRankingList(arrayList, (byte) 2);
                            }
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onItemUsed(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            // The second byte is read only to consume it.
            packet.dataIn.readByte();
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            listenerServerAdapter.screen.getHud().eventLog.log((byte) 51);
            // Same effect as a batch entry of kind 0 with value 1.
            listenerServerAdapter.screen.game.sellList.homeView.update(readByte, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onSeedListReceived(Packet packet) {
        try {
            final ArrayList arrayList = new ArrayList();
            byte readByte = packet.dataIn.readByte();
            for (int i = 0; i < readByte; i++) {
                int readInt = packet.dataIn.readInt();
                String readUTF = packet.dataIn.readUTF();
                int readInt2 = packet.dataIn.readInt();
                String readUTF2 = packet.dataIn.readUTF();
                byte readByte2 = packet.dataIn.readByte();
                // The second int goes into the second constructor argument here, unlike the item
                // and player lists.
                arrayList.add(new ShopItem(readInt, readInt2, 0L, 0, 0, readUTF, readUTF2, readByte2, (byte) 1));
            }
            if (this.gameScreen != null) {
                GameRuntime.PlatformType.post(new Runnable() {
                    @Override
                    public void run() {
                        ScreenListener screen = GameMessageHandler.this.gameScreen;
                        if (screen != null) {
                            ((ListenerServerAdapter) screen).showRankingList(arrayList, (byte) 1);
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onCostumeBought(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            // Type 0 carries two more bytes; any other type carries one, and 0 is passed in its
            // place.
            if (readByte == 0) {
                byte readByte2 = packet.dataIn.readByte();
                byte readByte3 = packet.dataIn.readByte();
                ((ListenerServerAdapter) this.gameScreen).onTurnSwitch(readByte, readByte2, readByte3);
            } else {
                byte readByte4 = packet.dataIn.readByte();
                ((ListenerServerAdapter) this.gameScreen).onTurnSwitch(readByte, (byte) 0, readByte4);
            }
            MainGame mainGame = this.game;
            InfoDialog toastDialog = mainGame.toastDialog;
            if (toastDialog != null) {
                toastDialog.show(mainGame.topLayer, "B\u1ea1n \u0111\u00e3 mua th\u00e0nh c\u00f4ng trang ph\u1ee5c !");
            }
            // Processing is cleared even when no dialog is available to show the message.
            mainGame.isProcessing = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onPlayerListReceived(Packet packet) {
        try {
            final ArrayList arrayList = new ArrayList();
            byte readByte = packet.dataIn.readByte();
            System.out.println("playerNumber = " + ((int) readByte));
            for (int i = 0; i < readByte; i++) {
                int readInt = packet.dataIn.readInt();
                String readUTF = packet.dataIn.readUTF();
                int readInt2 = packet.dataIn.readInt();
                String readUTF2 = packet.dataIn.readUTF();
                byte readByte2 = packet.dataIn.readByte();
                // The second int goes into the fifth constructor argument.
                arrayList.add(new ShopItem(readInt, 0, 0L, 0, readInt2, readUTF, readUTF2, readByte2, (byte) 3));
            }
            if (this.gameScreen != null) {
                GameRuntime.PlatformType.post(new Runnable() {
                    @Override
                    public void run() {
                        ScreenListener screen = GameMessageHandler.this.gameScreen;
                        if (screen != null) {
                            ((ListenerServerAdapter) screen).showRankingList(arrayList, (byte) 3);
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onPanelUpdate(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            byte readByte2 = packet.dataIn.readByte();
            int readInt = packet.dataIn.readInt();
            this.game.marketController.updatePanel(readByte, readByte2, readInt);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onCellAction(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            byte readByte2 = packet.dataIn.readByte();
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            listenerServerAdapter.addWormToWarehouse(readByte, readByte2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onMoneyUpdate(Packet packet) {
        try {
            int readInt = packet.dataIn.readInt();
            // The currency type sits between the id and the amount on the wire.
            byte readByte = packet.dataIn.readByte();
            int readInt2 = packet.dataIn.readInt();
            System.out.println("ListenerServer.onUPDATE_MONEY_TABLE id " + readInt + " money " + readInt2
                    + " type money " + ((int) readByte));
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            listenerServerAdapter.applyResourceChange(readInt, readByte, readInt2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onShowEffect2(Packet packet) {
        try {
            final byte readByte = packet.dataIn.readByte();
            if (this.gameScreen != null) {
                GameRuntime.PlatformType.post(new Runnable() {
                    @Override
                    public void run() {
                        byte b = readByte;
                        ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                        Bird findBird = listenerServerAdapter.screen.birdManager.findBird(b);
                        // The actions run in sequence: FlyTask first, then a 3 second move to
                        // (1200, 300), then UnlinkTask once the move ends.
                        findBird.addAction(GameRuntime.sequence(GameRuntime.run(new FlyTask(listenerServerAdapter, findBird)), GameRuntime.moveTo(1200.0f, 300.0f, 3.0f), GameRuntime.run(new UnlinkTask(listenerServerAdapter, b, findBird))));
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onAddCurrency(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            int readInt = packet.dataIn.readInt();
            // Type 1 is gold, 2 is diamonds and 3 is exp. Any other type is read and ignored.
            if (readByte == 2) {
                this.game.marketController.addDiamonds(readInt, true);
            } else if (readByte == 1) {
                this.game.marketController.addGold(readInt, true);
            } else if (readByte == 3) {
                this.game.marketController.addExp(readInt);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onNewEntry(Packet packet) {
        try {
            // Only the id comes from the packet; the remaining fields are fixed placeholders.
            final Player player = new Player(packet.dataIn.readInt(), (byte) -1, (byte) -1, 0, 0, false, "", "");
            GameRuntime.PlatformType.post(new Runnable() {
                @Override
                public void run() {
                    ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                    listenerServerAdapter.screen.game.sellList.npcEntries.add(player);
                    MainGame mainGame = listenerServerAdapter.screen.game;
                    // The size is read after the add, so it already counts the new entry. With two
                    // entries before, the charge is getLevelStep(4) diamonds, negated so it is
                    // subtracted.
                    mainGame.marketController.addDiamonds(LevelTable.getLevelStep(mainGame.sellList.npcEntries.size() + 1) * (-1), true);
                    listenerServerAdapter.screen.getHud().panel.refresh(listenerServerAdapter.screen.game.sellList);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onSetStatus(Packet packet) {
        try {
            // Arguments are evaluated left to right, so the first byte read becomes the first
            // argument.
            this.game.marketController.setStatus(packet.dataIn.readByte(), packet.dataIn.readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEntryUpdate(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            Record3 record3 = null;
            // Takes the first record whose kind matches.
            Iterator<Record3> it = this.game.marketData.records.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Record3 next = it.next();
                if (next.kind == readByte) {
                    record3 = next;
                    break;
                }
            }
            // No match means the packet is dropped silently.
            if (record3 == null) {
                return;
            }
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            // onUseItem receives end first, then start.
            listenerServerAdapter.onUseItem(record3.end, record3.start);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onAchievementListReceived(Packet packet) {
        try {
            int readInt = packet.dataIn.readInt();
            byte readByte = packet.dataIn.readByte();
            ArrayList<Toggle> arrayList = new ArrayList<>();
            // A count of zero or less gives an empty toggle list.
            for (int i = 0; i < readByte; i++) {
                arrayList.add(new Toggle(packet.dataIn.readByte(), packet.dataIn.readBoolean()));
            }
            // The group is replaced wholesale on the reading thread, before the panel refresh is
            // posted.
            this.game.sellList.soundPlayer = new DataGroup(readInt, arrayList);
            if (this.gameScreen != null) {
                GameRuntime.PlatformType.post(new Runnable() {
                    @Override
                    public void run() {
                        ScreenListener screen = GameMessageHandler.this.gameScreen;
                        if (screen != null) {
                            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) screen;
                            // Processing is cleared only when the achievement panel exists.
                            if (listenerServerAdapter.screen.getHud().achievementPanel != null) {
                                listenerServerAdapter.screen.game.isProcessing = false;
                                listenerServerAdapter.screen.getHud().achievementPanel.refresh();
                            }
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole profile is read on the posted thread, before the farm is activated and the screen
     * moves to land selection.
     */
    public void onLoginSuccess(final Packet packet) {
        GameRuntime.PlatformType.post(new Runnable() {
            @Override
            public void run() {
                GameMessageHandler handler = GameMessageHandler.this;
                handler.readProfile(packet, handler.game.sellList);
                handler.game.setFarmActive(true);
                handler.game.isProcessing = false;
                handler.game.screenManager.setState(ScreenState.SelectLand);
                System.out.println("===========>>> TOKEN FMC :" + (LevelData.currentTag.length() > 0 ? "<set>" : ""));
                if (LevelData.currentTag.length() > 0) {
                    SendData.sendNotificationToken(LevelData.currentTag);
                    // The token is cleared after sending, so a later login does not send it again.
                    LevelData.currentTag = "";
                    if ((AndroidLauncher) handler.game.game == null) {
                        throw new NullPointerException();
                    }
                    // Subscribes this device to the "global" push topic
                    f.g.b.e.a.a().b("global");
                }
                // Guild state is left untouched when stepCode is 7.
                if (handler.game.stepCode != 7) {
                    handler.game.setGuildState(handler.game.stepCode);
                }
            }
        });
    }

    /**
     * The packet is read inside the posted runnable, not on the calling thread, so its stream must
     * not be consumed elsewhere before this runs. Layout: a count byte, then three bytes per entry
     * (kind, first value, second value), then three ints for gold, diamonds and exp.
     */
    public void onBatchUpdate(final Packet packet) {
        GameRuntime.PlatformType.post(new Runnable() {
            @Override
            public void run() {
                try {
                    byte readByte = packet.dataIn.readByte();
                    for (int i = 0; i < readByte; i++) {
                        byte readByte2 = packet.dataIn.readByte();
                        byte readByte3 = packet.dataIn.readByte();
                        byte readByte4 = packet.dataIn.readByte();
                        switch (readByte2) {
                            case 0:
                                GameMessageHandler.this.game.sellList.homeView.update(readByte3, readByte4);
                                break;
                            case 1:
                                GameMessageHandler.this.game.sellList.petView.update(readByte3, readByte4);
                                break;
                            case 2:
                                GameMessageHandler.this.game.sellList.mainView.addSlot(readByte3, readByte4);
                                break;
                            case 3:
                                GameMessageHandler.this.game.sellList.mainView.addBonus(readByte3, readByte4);
                                break;
                            case 4:
                                GameMessageHandler.this.game.sellList.mainView.addReserve(readByte3, readByte4);
                                break;
                            case 5:
                                GameMessageHandler.this.game.sellList.mainView.addCharge(readByte3, readByte4);
                                break;
                            case 6:
                                GameMessageHandler.this.game.sellList.mainView.addResource(readByte3, readByte4);
                                break;
                            case 7:
                                GameMessageHandler.this.game.sellList.mainView.addFund(readByte3, readByte4);
                                break;
                            // Unknown kinds are skipped, but their three bytes have already been
                            // read, so the next entry and the trailing ints still line up.
                            default:
                                break;
                        }
                    }
                    int readInt = packet.dataIn.readInt();
                    System.out.println("gold = " + readInt);
                    int readInt2 = packet.dataIn.readInt();
                    System.out.println("diamond = " + readInt2);
                    int readInt3 = packet.dataIn.readInt();
                    System.out.println("exp = " + readInt3);
                    // The gift code dialog and its overlay are closed before the amounts are
                    // applied; amounts of zero are skipped.
                    GiftCodeDialog giftCodeDialog = ((ListenerServerAdapter) GameMessageHandler.this.gameScreen).screen.getHud().giftCodeDialog;
                    giftCodeDialog.setVisible(false);
                    ((RoomStageAdapter) giftCodeDialog.screen).removeOverlay();
                    if (readInt != 0) {
                        GameMessageHandler.this.game.marketController.addGold(readInt, true);
                    }
                    if (readInt2 != 0) {
                        GameMessageHandler.this.game.marketController.addDiamonds(readInt2, true);
                    }
                    if (readInt3 != 0) {
                        GameMessageHandler.this.game.marketController.addExp(readInt3);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onCropHarvest(final Packet packet) {
        GameRuntime.PlatformType.post(new Runnable() {
            @Override
            public void run() {
                try {
                    byte readByte = packet.dataIn.readByte();
                    ((ListenerServerAdapter) GameMessageHandler.this.gameScreen).screen.getHud().tutorialPanel.reset();
                    ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                    listenerServerAdapter.screen.getHud().eventLog.log((byte) 52);
                    // Same effect as a batch entry of kind 2 with value 1.
                    listenerServerAdapter.screen.game.sellList.mainView.addSlot(readByte, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
