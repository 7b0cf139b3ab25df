package app.game.table;

import com.tormevel.gamenongtrai2020.AndroidLauncher;

import d.u.y;

import f.c.a.p.a.r;
import app.ui.listener.SettingsSaver;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

// Turns incoming server packets into updates for the game state and its screens.
public class GameMessageHandler implements Dismissible {
    public boolean enabled;
    public Screen gameScreen;
    public SettingsSaver dataHolder;
    public boolean paused = false;
    public boolean paused2 = false;
    /**
     * Ascending by order.
     */
    public Comparator<app.net.binding.Binding> itemOrder = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            return ((app.net.binding.Binding) a).order - ((app.net.binding.Binding) b).order;
        }
    };
    /**
     * Descending by id.
     */
    public Comparator<app.net.state.Meter> byIdDesc = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            return ((app.net.state.Meter) b).id - ((app.net.state.Meter) a).id;
        }
    };
    /**
     * Descending by level.
     */
    public Comparator<app.net.state.Meter> byLevelDescending = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            return ((app.net.state.Meter) b).level - ((app.net.state.Meter) a).level;
        }
    };
    public app.farm.MainGame game;
    public ServerListener serverListener;
    public DownloadedData achievementLoader;

    public void onPlayerListUpdate(app.network.Packet packet) {
        try {
            // The previous list is always cleared first, so each packet replaces the list rather
            // than adding to it.
            game.marketData.dialogList.clear();
            // The count is a signed byte, so at most 127 entries are read. A zero or negative
            // count leaves the list empty.
            byte count = packet.dataIn.readByte();
            for (int i = 0; i < count; i++) {
                String nickname = packet.dataIn.readUTF();
                String title = packet.dataIn.readUTF();
                int level = packet.dataIn.readInt();
                app.net.token.Token token = new app.net.token.Token(nickname, title, level);
                game.marketData.dialogList.add(token);
            }
            ((app.ui.listener.ListenerServerAdapter) gameScreen).showInAppPurchases();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onItemList(app.network.Packet packet) {
        try {
            game.marketData.bannerList.clear();
            byte count = packet.dataIn.readByte();
            for (int i = 0; i < count; i++) {
                String name = packet.dataIn.readUTF();
                String iconName = packet.dataIn.readUTF();
                short price = packet.dataIn.readShort();
                int quantity = packet.dataIn.readInt();
                app.net.binding.Binding binding = new app.net.binding.Binding(name, iconName, price, quantity);
                game.marketData.bannerList.add(binding);
            }
            // Entries are sorted by ascending order before the coin packs are shown.
            Collections.sort(game.marketData.bannerList, itemOrder);
            ((app.ui.listener.ListenerServerAdapter) gameScreen).showCoinPacks();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onAddMapObject(app.network.Packet packet) {
        try {
            boolean success = packet.dataIn.readBoolean();
            // On failure nothing more is read and the effect list is unchanged.
            if (success) {
                int duration = packet.dataIn.readInt();
                byte effectType = packet.dataIn.readByte();
                int effectValue = packet.dataIn.readInt();
                game.core.TimedEffect effect = new game.core.TimedEffect(duration, effectType, effectValue);
                game.sellList.inventory.effects.add(effect);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void connectToServer() {
        app.network.NetworkClient client = app.network.NetworkClient.getInstance();
        System.out.println("=====NetworkUtil========connect()=" + client.connected);
        if (!client.connected) {
            try {
                // Stop the previous connector before starting a new one.
                if (client.connector != null) {
                    // Setting state 15 on the old connector is meant to stop it before a new one
                    // is started.
                    client.connector.state = 15;
                }
                client.connector = client.new Connector(app.config.ServerConfig.host, app.config.ServerConfig.port);
                new Thread(client.connector).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is set and the shop flag cleared even when already connected, so a repeat
        // call still rebinds the listener.
        app.network.NetworkClient.getInstance().listener = serverListener;
        game.isShopOpen = false;
    }

    public void onPlayerAction(app.network.Packet packet) {
        try {
            byte row = packet.dataIn.readByte();
            byte column = packet.dataIn.readByte();
            for (int i = 0; i < game.marketData.recipeList.size(); i++) {
                // Slots are numbered row by row, three per row, with row and column counted from
                // 1: row 2, column 3 gives index (3-1)+(2-1)*3 = 5.
                if (i == (column - 1) + (row - 1) * 3) {
                    if (game.marketData.recipeList.get(i).kind == 0) {
                        // Each entry carries two rewards, this one and the tier one below, and
                        // both are granted. Rank 1 adds gold, 2 diamonds and 3 experience; any
                        // other rank adds nothing.
                        switch (game.marketData.recipeList.get(i).rank) {
                            case 1:
                                game.marketController.addGold(game.marketData.recipeList.get(i).power, true);
                                break;
                            case 2:
                                game.marketController.addDiamonds(game.marketData.recipeList.get(i).power, true);
                                break;
                            case 3:
                                game.marketController.addExperience(game.marketData.recipeList.get(i).power);
                                break;
                        }
                    } else if (game.marketData.recipeList.get(i).kind == 1) {
                        // Mode 5 and any unlisted mode add nothing, and neither does an entry
                        // whose kind is neither 0 nor 1.
                        switch (game.marketData.recipeList.get(i).mode) {
                            case 0:
                                game.sellList.inventory.addStack(game.marketData.recipeList.get(i).grade, game.marketData.recipeList.get(i).width);
                                break;
                            case 1:
                                game.sellList.pack.addResource(game.marketData.recipeList.get(i).grade, game.marketData.recipeList.get(i).width);
                                break;
                            case 2:
                                game.sellList.storage.addSlot(game.marketData.recipeList.get(i).grade, game.marketData.recipeList.get(i).width);
                                break;
                            case 3:
                                game.sellList.storage.addBonus(game.marketData.recipeList.get(i).grade, game.marketData.recipeList.get(i).width);
                                break;
                            case 4:
                                game.sellList.storage.addReserve(game.marketData.recipeList.get(i).grade, game.marketData.recipeList.get(i).width);
                                break;
                            case 5:
                            default:
                                break;
                            case 6:
                                game.sellList.storage.addResource(game.marketData.recipeList.get(i).grade, game.marketData.recipeList.get(i).width);
                                break;
                        }
                    }
                    if (game.marketData.recipeList.get(i).tier == 0) {
                        switch (game.marketData.recipeList.get(i).slot) {
                            case 1:
                                game.marketController.addGold(game.marketData.recipeList.get(i).cost, true);
                                break;
                            case 2:
                                game.marketController.addDiamonds(game.marketData.recipeList.get(i).cost, true);
                                break;
                            case 3:
                                game.marketController.addExperience(game.marketData.recipeList.get(i).cost);
                                break;
                        }
                    } else if (game.marketData.recipeList.get(i).tier == 1) {
                        switch (game.marketData.recipeList.get(i).flag) {
                            case 0:
                                game.sellList.inventory.addStack(game.marketData.recipeList.get(i).stage, game.marketData.recipeList.get(i).height);
                                break;
                            case 1:
                                game.sellList.pack.addResource(game.marketData.recipeList.get(i).stage, game.marketData.recipeList.get(i).height);
                                break;
                            case 2:
                                game.sellList.storage.addSlot(game.marketData.recipeList.get(i).stage, game.marketData.recipeList.get(i).height);
                                break;
                            case 3:
                                game.sellList.storage.addBonus(game.marketData.recipeList.get(i).stage, game.marketData.recipeList.get(i).height);
                                break;
                            case 4:
                                game.sellList.storage.addReserve(game.marketData.recipeList.get(i).stage, game.marketData.recipeList.get(i).height);
                                break;
                            case 5:
                            default:
                                break;
                            case 6:
                                game.sellList.storage.addResource(game.marketData.recipeList.get(i).stage, game.marketData.recipeList.get(i).height);
                                break;
                        }
                    }
                }
            }
            // Timers are matched on row, and column picks the flag to set: 1 ready, 2 claimed, 3
            // completed. Other columns leave the timer unchanged.
            for (int i2 = 0; i2 < game.sellList.timers.size(); i2++) {
                if (game.sellList.timers.get(i2).kind == row) {
                    switch (column) {
                        case 1:
                            game.sellList.timers.get(i2).ready = true;
                            break;
                        case 2:
                            game.sellList.timers.get(i2).claimed = true;
                            break;
                        case 3:
                            game.sellList.timers.get(i2).completed = true;
                            break;
                    }
                }
            }
            y.c_4.k(new Runnable() {
                @Override
                public void run() {
                    ((app.ui.listener.ListenerServerAdapter) gameScreen).showAchievements();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onWrongPassword() {
        game.showConfirm(app.resources.LocalizedStrings.getInstance().strings.get("TEXT_WRONG_PAS"), app.resources.LocalizedStrings.getInstance().strings.get("RETRY"));
        // The processing flag is cleared so that another login attempt can start.
        game.isProcessing = false;
    }

    public void onStatUpdate(app.network.Packet packet) {
        try {
            byte unitKind = packet.dataIn.readByte();
            int amount = packet.dataIn.readInt();
            // The same amount is passed both to the house move and to the damage display.
            game.marketController.moveWormToHouse(unitKind, amount);
            ((app.ui.listener.ListenerServerAdapter) gameScreen).applyDamageAt(amount);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onLoginSuccess(app.network.Packet packet) {
        try {
            System.out.println("loginSuccess");
            boolean flagA = packet.dataIn.readBoolean();
            // The vip and new flags are stored as soon as they are read. The demo flag is stored
            // only after all eight fields have been read.
            game.sellList.isVip = flagA;
            boolean flagB = packet.dataIn.readBoolean();
            game.sellList.isNew = flagB;
            boolean flagC = packet.dataIn.readBoolean();
            byte flagD = packet.dataIn.readByte();
            // The fifth flag byte is read only to keep the stream aligned for the bytes after it.
            // The read order must match the packet layout exactly.
            packet.dataIn.readByte();
            byte flagF = packet.dataIn.readByte();
            byte flagG = packet.dataIn.readByte();
            byte flagH = packet.dataIn.readByte();
            game.sellList.isDemo = flagC;
            // The byte read fourth goes to flagB, the sixth to flagA, the seventh to flagC and the
            // eighth to flagD. The target names do not follow the read order.
            game.marketData.flagB = flagD;
            game.marketData.flagD = flagH;
            game.marketData.flagA = flagG;
            game.marketData.flagC = flagF;
            app.prefs.MyPrefs cache = game.cache;
            r editor = (r) cache.prefs;
            editor.a();
            editor.b.putBoolean("login", true);
            ((r) cache.prefs).b();
            // Account and settings are saved only once the login screen holder exists and is
            // initialized. Otherwise only the "login" preference is written.
            if (dataHolder != null && dataHolder.screen.initialized) {
                app.login.LoginScreen loginScreen = dataHolder.screen;
                app.farm.MainGame mainGame = loginScreen.game;
                // Settings are reapplied only when the live state differs from the cached one.
                if (mainGame.settings.state != mainGame.cache.getState()) {
                    ((AndroidLauncher) loginScreen.game.launcher).applySettings();
                }
                loginScreen.game.cache.saveAccount(loginScreen.account);
                if (game.cache.hasAccount()) {
                    dataHolder.saveSettings();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onIntArray(app.network.Packet packet) {
        try {
            // Any first byte other than 1 drops the packet unread.
            if (packet.dataIn.readByte() != 1) {
                return;
            }
            byte count = packet.dataIn.readByte();
            int[] ids = new int[count];
            for (int i = 0; i < count; i++) {
                char suit = packet.dataIn.readChar();
                byte face = packet.dataIn.readByte();
                ids[i] = f.h.a.v.card.CardUtils.toCardIndex(suit, face);
            }
            // With no screen yet, the ids are kept on the game and it is marked paused so they can
            // be applied later. With a screen, they are applied only while a room screen is
            // showing.
            if (gameScreen == null) {
                game.selectedIndices = ids;
                game.isPaused = true;
            } else {
                app.login.BaseScreen currentScreen = ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.inputHandler.screen.currentScreen;
                if (currentScreen instanceof app.fenrotix.buttons.BaseRoomScreen) {
                    ((app.fenrotix.buttons.BaseRoomScreen) currentScreen).resetSeats(ids);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onShowMessage(app.network.Packet packet) {
        try {
            final String message = packet.dataIn.readUTF();
            y.c_4.k(new Runnable() {
                @Override
                public void run() {
                    // Disconnect happens before the state reset, and the message is shown after
                    // both.
                    app.network.NetworkClient.getInstance().disconnect();
                    game.sellList.reset();
                    game.sellerPanel.show(game.topLayer, message);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onStartTurnQuestion(app.network.Packet packet) {
        try {
            int id = packet.dataIn.readInt();
            // This second int is read and discarded.
            packet.dataIn.readInt();
            String text = packet.dataIn.readUTF();
            // On the wire, type comes before the four answers, even though it is assigned last.
            byte type = packet.dataIn.readByte();
            String answerA = packet.dataIn.readUTF();
            String answerB = packet.dataIn.readUTF();
            String answerC = packet.dataIn.readUTF();
            String answerD = packet.dataIn.readUTF();
            app.net.state.option.Detail question = new app.net.state.option.Detail();
            question.id = id;
            question.text = text;
            question.answerA = answerA;
            question.answerB = answerB;
            question.answerC = answerC;
            question.answerD = answerD;
            question.type = type;
            // Stored statically before the screen check, so a question that arrives while no
            // question screen is showing is still kept.
            app.farm.MainGame.lastTurnQuestion = question;
            if (gameScreen != null) {
                app.login.BaseScreen currentScreen = ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.inputHandler.screen.currentScreen;
                if (currentScreen instanceof app.fenrotix.room.IntelligenceScreen) {
                    ((app.fenrotix.room.IntelligenceScreen) currentScreen).startTurnQuestion(question);
                }
            } else {
                System.out.println("ListenerServer.onSTART_TURN_QUESTION listener == null");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onTurnTimer(app.network.Packet packet) {
        try {
            int amount = packet.dataIn.readInt();
            ((app.ui.listener.ListenerServerAdapter) gameScreen).showBonusPopup(amount);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onUseItem(app.network.Packet packet) {
        try {
            byte house = packet.dataIn.readByte();
            byte column = packet.dataIn.readByte();
            app.model.DataManager dataManager = game.marketController;
            game.core.Equipment house2 = dataManager.remoteData.findEquipment(house);
            // When either the equipment or the slot is not found, the packet is consumed and
            // ignored.
            if (house2 != null) {
                game.core.Slot slot = house2.findSlot(column);
                if (slot != null) {
                    game.core.Inventory inventory = dataManager.playerData.inventory;
                    app.game.core.ItemState state = slot.module.state;
                    // The item is marked collected and one unit of its kind is added before the
                    // room is told to collect it.
                    state.collected = true;
                    inventory.addStack(state.kind, 1);
                    ((app.ui.listener.RoomInputHandler) dataManager.listener).collectItem(slot);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onRewardList(app.network.Packet packet) {
        try {
            app.net.MarketData marketData = game.marketData;
            // The previous list is always replaced, never merged with.
            if (marketData.recipeList.size() > 0) {
                marketData.recipeList.clear();
            }
            byte count = packet.dataIn.readByte();
            for (int i = 0; i < count; i++) {
                byte group = packet.dataIn.readByte();
                byte position = packet.dataIn.readByte();
                String name = packet.dataIn.readUTF();
                int value = packet.dataIn.readInt();
                // Each entry holds two rewards: kind 0 is a currency, any other kind an item.
                byte firstKind = packet.dataIn.readByte();
                byte firstCurrency;
                int firstAmount;
                byte firstItemMode;
                byte firstItemId;
                int firstItemCount;
                // A currency reward is a byte currency plus an int amount (5 bytes). An item
                // reward is byte mode, byte id and int count (6 bytes). The fields of the other
                // shape are zeroed, so every entry fills all sixteen constructor arguments.
                if (firstKind == 0) {
                    firstCurrency = packet.dataIn.readByte();
                    firstAmount = packet.dataIn.readInt();
                    firstItemMode = 0;
                    firstItemId = 0;
                    firstItemCount = 0;
                } else {
                    firstItemMode = packet.dataIn.readByte();
                    firstItemId = packet.dataIn.readByte();
                    firstItemCount = packet.dataIn.readInt();
                    firstCurrency = 0;
                    firstAmount = 0;
                }
                byte secondKind = packet.dataIn.readByte();
                byte secondCurrency;
                int secondAmount;
                byte secondItemMode;
                byte secondItemId;
                int secondItemCount;
                if (secondKind == 0) {
                    secondCurrency = packet.dataIn.readByte();
                    secondAmount = packet.dataIn.readInt();
                    secondItemMode = 0;
                    secondItemId = 0;
                    secondItemCount = 0;
                } else {
                    secondItemMode = packet.dataIn.readByte();
                    secondItemId = packet.dataIn.readByte();
                    secondItemCount = packet.dataIn.readInt();
                    secondCurrency = 0;
                    secondAmount = 0;
                }
                marketData.recipeList.add(new app.net.data.RewardEntry(group, position, name, value, firstKind, firstCurrency, firstAmount,
                        firstItemMode, firstItemId, firstItemCount, secondKind, secondCurrency, secondAmount, secondItemMode,
                        secondItemId, secondItemCount));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onSkippedValue(app.network.Packet packet) {
        try {
            boolean hasValue = packet.dataIn.readBoolean();
            // The int is present only when the flag is true. It is read and discarded to consume
            // it.
            if (hasValue) {
                packet.dataIn.readInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onPlayerUpdate(app.network.Packet packet) {
        try {
            int userId = packet.dataIn.readInt();
            boolean hasName = packet.dataIn.readBoolean();
            String newUsername = "";
            if (hasName) {
                // When a name is present, the first string is skipped and the second one becomes
                // the name. Without it, the player's name is overwritten with an empty string
                // rather than kept.
                packet.dataIn.readUTF();
                newUsername = packet.dataIn.readUTF();
            }
            game.core.Player player = game.sellList.getPlayer(userId);
            // The player returned for the id is used without a null check.
            player.updated = true;
            player.name = newUsername;
            y.c_4.k(new Runnable() {
                @Override
                public void run() {
                    Screen screen = gameScreen;
                    if (screen != null) {
                        ((app.ui.listener.ListenerServerAdapter) screen).refreshPlayerInfo();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onNotice(app.network.Packet packet) {
        try {
            final String message = packet.dataIn.readUTF();
            // The display flag follows the message text. A value of 0 shows the toast through the
            // game, and any other value through the market controller.
            if (packet.dataIn.readByte() == 0) {
                game.showToast(message);
            } else {
                game.marketController.showToast(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onPlaceUnit(app.network.Packet packet) {
        try {
            int itemId = packet.dataIn.readInt();
            byte mapType = packet.dataIn.readByte();
            byte placeMode = packet.dataIn.readByte();
            byte position;
            // The position byte is present only when placeMode is 1. In every other case it is
            // absent and -1 is used.
            if (placeMode == 1) {
                position = packet.dataIn.readByte();
            } else {
                position = -1;
            }
            app.net.data.Entry eMapData = game.marketData.findMapNode(mapType);
            game.core.Stats stats = new game.core.Stats(itemId, mapType, position, eMapData.power, eMapData.defense);
            // An unplaced unit is queued and the count kept alongside it, then code 53 is sent and
            // the method returns before any slot or stage changes.
            if (placeMode != 1) {
                game.core.Storage storage = game.sellList.storage;
                storage.queued.add(stats);
                storage.queuedCount++;
                ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.getRoomStage().sender.send((byte) 53);
                return;
            }
            ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.getRoomStage().reset();
            stats.position = position;
            game.sellList.findSlot(position).unit = stats;
            ((app.ui.listener.ListenerServerAdapter) gameScreen).update(position, stats);
            ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.getRoomStage().roundInfo.turnIndex = -1;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onWeaponList(app.network.Packet packet) {
        try {
            byte count = packet.dataIn.readByte();
            game.marketData.skillList.clear();
            for (int i = 0; i < count; i++) {
                int id = packet.dataIn.readInt();
                String name = packet.dataIn.readUTF();
                short quantity = packet.dataIn.readShort();
                // Only the first entry gets 10000; every later one gets 15000.
                int countType = i == 0 ? 10000 : 15000;
                app.net.count.Count count2 = new app.net.count.Count(name, quantity, countType, id);
                game.marketData.skillList.add(count2);
                ((app.ui.listener.ListenerServerAdapter) gameScreen).showRechargePacks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
