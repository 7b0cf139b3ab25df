package app.game.table;

import d.u.y;

import f.c.a.p.a.q;
import f.c.a.p.a.r;
import app.farm.MainGame;
import app.game.config.Layout;
import app.model.GameInfos;
import app.model.GameState;
import app.game.model.Item;
import app.model.ProfileData;
import app.net.action.Action;
import app.net.data.Point;
import app.game.model.farm.GodPeaTree;
import app.game.model.farm.Pot;
import app.game.model.farm.PotSlot;
import game.core.TimedEffect;
import app.game.model.farm.objects.Slot;
import app.game.model.rank.RankEntry;
import app.net.login.Login;
import app.network.NetworkClient;
import app.network.Packet;
import app.game.stage.FarmStage;
import app.game.ui.GameScreen;
import app.game.table.GameListenerServer;
import app.ui.listener.ListenerServerAdapter;
import app.game.ui.screen.ScreenType;
import app.game.util.data.LevelData;
import app.game.util.graphics.effect.EffectLayer;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeActor;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class GameMessageHandler implements Dismissible {
    public Screen gameScreen;
    public MainGame game;
    public DownloadedData downloadedData;
    public boolean paused = false;
    public boolean paused2 = false;
    public boolean connected;
    public RegisterFormHolder dataHolder;
    public GameListenerServer controller;
    // highest level first
    public Comparator<RankEntry> levelComparator = new Comparator<RankEntry>() {
        @Override
        public int compare(RankEntry first, RankEntry second) {
            return second.level - first.level;
        }
    };
    // highest score first
    public Comparator<RankEntry> scoreComparator = new Comparator<RankEntry>() {
        @Override
        public int compare(RankEntry first, RankEntry second) {
            return second.score - first.score;
        }
    };

    public void onPutWorm(Packet packet) {
        try {
            if (gameScreen == null) {
                return;
            }

            final byte posX = packet.input.readByte();
            final byte posY = packet.input.readByte();
            final byte wormTypeId = packet.input.readByte();
            if (game.state != MainGame.TutorialState.HD_CAT_SAU) {
                if (game.state == MainGame.TutorialState.HD_MUA_CHIM2 || game.state == MainGame.TutorialState.HD_MUA_CHIM) {
                    game.state = MainGame.TutorialState.HD_MUA_CHIM;
                } else if (game.state != MainGame.TutorialState.NOTHING) {
                    return;
                }
                y.c_4.k(new Runnable() {
                    @Override
                    public void run() {
                        game.farmController.putWorm(posX, posY, wormTypeId);
                    }
                });
            } else {
                System.out.println("ListenerServer.onPUT_WORM ko nhận thêm sâu lúc đang hướng dẫn bắt sâu");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readItemList(Packet packet) {
        if (game.shopState.pendingItems.size() > 0) {
            game.shopState.pendingItems.clear();
        }
        try {
            int itemCount = packet.input.readInt();
            game.shopState.itemCount = itemCount;
            int size = packet.input.readInt();

            for (int i = 0; i < size; ++i) {
                int itemUserId = packet.input.readInt();
                String userName = packet.input.readUTF();
                int itemId = packet.input.readInt();
                String itemName = packet.input.readUTF();
                byte itemType = packet.input.readByte();
                ProfileData data = new ProfileData(itemUserId, userName, itemId, itemName, itemType);
                // skip user 1, the player and anyone already in the list
                if (itemUserId != 1 && itemUserId != game.shopState.userId) {
                    boolean exists = false;
                    for (int j2 = 0; j2 < game.shopState.shopEntries.size(); ++j2) {
                        if (itemUserId == game.shopState.shopEntries.get(j2).itemId) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        game.shopState.pendingItems.add(data);
                    }
                }
            }

            ((ListenerServerAdapter) this.gameScreen).screen.getHud().friendSuggestPanel.refresh();
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    public void onPasswordChanged(Packet packet) {
        MainGame game = this.game;
        game.isProcessing = false;
        game.messageDialog.showMessage(game.dialogLayer, "Chúc mừng bạn đã đổi Mật khẩu thành công !"
                , new Runnable() {
                    @Override
                    public void run() {
                        GameMessageHandler.this.game.messageDialog.hide();
                    }
                });
    }

    public void onShowEffect(Packet packet) {
        try {
            int TimedEffectId = packet.input.readInt();
            byte userId = packet.input.readByte();
            final byte row = packet.input.readByte();
            final byte col = packet.input.readByte();
            final TimedEffect effect = game.shopState.homeView.findTimedEffect(TimedEffectId);
            if (effect != null && this.gameScreen != null) {
                y.c_4.k(new Runnable() {
                    @Override
                    public void run() {
                        GodPeaTree tree = new GodPeaTree(game.marketData.godPeaInfo.id, row, col);
                        PotSlot slot = game.shopState.getRow(row).getSlot(col);
                        slot.pot.tree = tree;
                        GameState state = game.shopState;
                        state.godPeaTree = tree;
                        state.homeView.items.remove(effect);
                        ListenerServerAdapter adapter = (ListenerServerAdapter) gameScreen;
                        TreeActor treeActor = new TreeActor(adapter.screen.assets, tree);
                        PlantPotActor potActor = adapter.screen.stage.getPotActor(slot);
                        if (potActor != null) {
                            adapter.screen.stage.addActorAt(treeActor,
                                    potActor.getX() + Layout.TREE_OFFSET_X[potActor.slot.pot.potType - 1],
                                    potActor.getY() + Layout.TREE_OFFSET_Y[potActor.slot.pot.potType - 1]);
                            EffectLayer effectLayer = adapter.screen.effectLayer;
                            float treeX = treeActor.getX();
                            float effectX = treeActor.getWidth() / 2.0F + treeX;
                            float effectY = treeActor.getY() + 10.0F;
                            f.c.a.r.r.f_2 particle = effectLayer.pool.obtain();
                            particle.x(effectX, effectY);
                            particle.z();
                            ((ArrayList) effectLayer.effects).add(particle);
                        }
                    }
                });
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    public void onEnterGame(Packet packet) {
        game.marketState.clear();
        try {
            readProfile(packet, game.marketState);
            boolean tutorialDone = packet.input.readBoolean();
            String title = packet.input.readUTF();
            boolean isFull = !tutorialDone ? packet.input.readBoolean() : false;
            game.marketState.playerName = title;
            game.marketState.tutorialDone = tutorialDone;
            game.marketState.isFull = isFull;
            y.c_4.k(new Runnable() {
                @Override
                public void run() {
                    Screen listener = gameScreen;
                    if (listener != null) {
                        ListenerServerAdapter adapter = (ListenerServerAdapter) listener;
                        adapter.screen.game.setLoading(false);
                        MainGame mainGame = adapter.screen.game;
                        int pendingScreen = mainGame.pendingScreen;
                        if (pendingScreen == 0) {
                            mainGame.screenManager.show(ScreenType.SelectLand);
                            adapter.screen.stage.reset();
                        } else if (pendingScreen == 1) {
                            MainGame.TutorialState step = mainGame.state;
                            if (step != MainGame.TutorialState.NOTHING && step != MainGame.TutorialState.HD_FINAL) {
                                mainGame.state = MainGame.TutorialState.HD_VISIT_FRIEND;
                            }
                            adapter.screen.game.screenManager.show(ScreenType.FarmScreen);
                        } else if (pendingScreen == 2) {
                            mainGame.screenManager.show(ScreenType.ShopScreen);
                            adapter.screen.stage.reset();
                            GameScreen shopScreen = adapter.screen;
                            shopScreen.stage.loadShop(shopScreen.game.marketState);
                        } else if (pendingScreen == 5) {
                            mainGame.screenManager.show(ScreenType.MachineScreen);
                            adapter.screen.stage.reset();
                            GameScreen machineScreen = adapter.screen;
                            machineScreen.stage.loadMachines(machineScreen.game.marketState);
                        }
                        GameScreen screen = adapter.screen;
                        screen.popupManager.attach(screen.rootGroup);
                        adapter.screen.getHud().profileBar.update(adapter.screen.game.marketState);
                        adapter.screen.getHud().updateState();
                        adapter.screen.getHud().setBusy(false);
                        GameScreen current = adapter.screen;
                        if (current.game.tutorialEnabled) {
                            current.getHud().showVisitGuide(adapter.screen.game.marketState);
                        }
                    }
                }
            });
            game.isProcessing = false;
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    public void onCheckVersion(Packet packet) {
        try {
            final byte versionCode = packet.input.readByte();
            byte versionLevel = packet.input.readByte();

            System.out.println("########## versionCode = " + versionCode + " game.getMyPreferences().getVersionCode()=" + ((r) game.myPreferences.prefs).a.getInt("VersionCode", -1));
            System.out.println("########## versionLevel = " + versionLevel + "game.getMyPreferences().getVersionLevel()=" + ((r) game.myPreferences.prefs).a.getInt("VersionLevel", -1));
            boolean isMustUpdateApp = packet.input.readBoolean();
            if (isMustUpdateApp) {
                final String linkDownload = packet.input.readUTF();
                System.out.println("linkDownload = " + linkDownload);
                if (game.messageDialog != null) {
                    game.messageDialog.showMessage(game.dialogLayer, "Bạn cần cập nhật phiên bản cho game!",
                            new Runnable() {
                                @Override
                                public void run() {
                                    // open the download link, then leave the game
                                    ((q) y.h).a(linkDownload);
                                    game.exit();
                                }
                            });
                } else {
                    System.out.println("ListenerServer.checkUpateGame confirm = null");
                }
                return;
            }

            GameInfos.serverMessage = packet.input.readUTF();

            if (versionCode != ((r) game.myPreferences.prefs).a.getInt("VersionCode", -1)) {
                Runnable onDownloaded = new Runnable() {
                    @Override
                    public void run() {
                        readGameInfo(downloadedData.packet);
                        game.myPreferences.setVersionCode(versionCode);
                        System.out.println("################DOWNLOAD game INFO from server#################");
                    }
                };
                Runnable onFailed = new Runnable() {
                    @Override
                    public void run() {
                        game.myPreferences.setVersionCode(-1);
                        NetworkClient.getInstance().disconnect();
                        game.hideShop();
                    }
                };
                f.c.a.k.a request = new f.c.a.k.a("GET");
                request.b = "http://upload.farmgame.example/gameinfo.txt";
                ((q) y.h).b(request, new DownloadListener(downloadedData, onFailed, onDownloaded));
            } else {
                f.c.a.q.a file = ((f.c.a.p.a.i) y.g).f("com/game/babylon/gameinfo.bin");
                if (file.b()) {
                    readGameInfo(new Packet((byte) 3, file.l()));
                } else {
                    game.myPreferences.setVersionCode(-1);
                    NetworkClient.getInstance().disconnect();
                    game.hideShop();
                }
            }
            if (versionLevel != ((r) game.myPreferences.prefs).a.getInt("VersionLevel", -1)) {
                y.c_4.k(new LevelUpdateTask(this, versionLevel));
            } else {
                f.c.a.q.a file = ((f.c.a.p.a.i) y.g).f("com/game/babylon/level.bin");
                if (file.b()) {
                    byte[] levelData = file.l();
                    ByteArrayInputStream bais = new ByteArrayInputStream(levelData);
                    DataInputStream dataInputStream = new DataInputStream(bais);
                    try {
                        short numberOfLevel = dataInputStream.readShort();
                        int[] level = new int[numberOfLevel];
                        for (int i = 0; i < numberOfLevel; ++i) {
                            level[i] = dataInputStream.readInt();
                        }
                        LevelData.getInstance().expTable = level;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println("####################vao day level info ton tai");
                } else {
                    game.myPreferences.setVersionLevel(-1);
                    NetworkClient.getInstance().disconnect();
                    game.hideShop();
                }
            }
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    public void onAddItem(Packet packet) {
        try {
            int id = packet.input.readInt();
            String name = packet.input.readUTF();
            int price = packet.input.readInt();
            String description = packet.input.readUTF();
            byte imageID = packet.input.readByte();
            Item sItem = new Item(id, 0, 0L, price, 0, name, description, imageID, (byte) 2);
            game.shopState.shopEntries.add(sItem);
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    public void onAddObject(Packet packet) {
        try {
            byte moduleID, isShopItem, timeLeft;
            int leve, ownerID, currentHarvest;
            moduleID = packet.input.readByte();
            isShopItem = packet.input.readByte();
            timeLeft = packet.input.readByte();
            leve = packet.input.readInt();
            ownerID = packet.input.readInt();
            currentHarvest = packet.input.readInt();
            Slot sl = new Slot(isShopItem, timeLeft, leve);
            if (sl.amount > 0) {
                Action t = new Action(true, moduleID, ownerID, currentHarvest, sl);
                game.shopState.transactions.add(t);
                game.farmController.addFarmObject(t.type, ownerID, currentHarvest, sl);
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    public void onNotifyFriend(Packet packet) {
        try {
            boolean isBusy = packet.input.readBoolean();
            int userID = packet.input.readInt();
            String username = packet.input.readUTF();
            int itemID = packet.input.readInt();
            String itemName = packet.input.readUTF();
            byte imageID = packet.input.readByte();
            ProfileData data = new ProfileData(userID, username, itemID, itemName, imageID);
            ((ListenerServerAdapter) this.gameScreen).showItemDetail(data, isBusy);
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    public void onFriendList(Packet packet) {
        try {
            byte size = packet.input.readByte();
            final GameInfos t = game.marketData;
            t.loginList.clear();
            for (int i = 0; i < size; ++i) {
                String id = packet.input.readUTF();
                String name = packet.input.readUTF();
                Login data = new Login(id, name);
                t.loginList.add(data);
            }

            if (this.gameScreen != null) {
                y.c_4.k(new Runnable() {
                    @Override
                    public void run() {
                        Screen listener = gameScreen;
                        List<Login> logins = t.loginList;
                        ((ListenerServerAdapter) listener).screen.game.setFriendList(logins);
                    }
                });
            }
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    public void onQuestCompleted(Packet packet) {
        try {
            byte activeQuest = packet.input.readByte();
            int questID = packet.input.readInt();
            byte itemID = packet.input.readByte();
            byte quantity = packet.input.readByte();
            int achivX = packet.input.readInt();
            int achivY = packet.input.readInt();
            int achivZ = packet.input.readInt();
            int achivKm = packet.input.readInt();
            if (this.gameScreen != null) {
                String content = "Bạn vừa hoàn thành nhiệm vụ thứ " + activeQuest + " trong sự kiện lão nông thân thiện !";
                ((ListenerServerAdapter) this.gameScreen).showQuestMessage(content);
            }
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    public void readSlotList(Packet packet) {
        try {
            GameInfos t = game.marketData;
            t.animalList.clear();
            byte size = packet.input.readByte();
            for (int i = 0; i < size; ++i) {
                int x = packet.input.readInt();
                int y = packet.input.readInt();
                Point data = new Point(y, x);
                t.animalList.add(data);
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    public void onHarvestGodPea(Packet packet) {
        try {
            final byte posX = packet.input.readByte();
            final byte posY = packet.input.readByte();
            final byte plotType = packet.input.readByte();
            if (this.gameScreen != null) {
                y.c_4.k(new Runnable() {
                    @Override
                    public void run() {
                        ListenerServerAdapter adapter = (ListenerServerAdapter) gameScreen;
                        GameScreen screen = adapter.screen;
                        screen.game.shopState.godPeaPending = false;
                        PlantPotActor potActor = screen.stage.getPotActorAt(posY, posX);
                        if (potActor != null) {
                            Pot pot = potActor.slot.pot;
                            FarmStage stage = adapter.screen.stage;
                            GodPeaTree tree = pot.tree;
                            // find the actor that shows this pot's tree
                            Iterator<TreeActor> iterator = stage.treeActors.iterator();
                            TreeActor treeActor = null;
                            while (iterator.hasNext()) {
                                TreeActor candidate = iterator.next();
                                if (candidate.plant == tree) {
                                    treeActor = candidate;
                                    break;
                                }
                            }
                            if (treeActor != null) {
                                adapter.screen.stage.treeActors.remove(treeActor);
                                treeActor.remove();
                                pot.tree = null;
                            }
                            GameScreen current = adapter.screen;
                            current.game.shopState.godPeaTree = null;
                            current.getHud().godPeaReward.show(true, plotType);
                            adapter.screen.getHud().godPeaReward.setVisible(true);
                            return;
                        }
                        System.out.println("harvestGodPeaTreeSuccess potObject= null");
                    }
                });
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    public void onUpdateState(Packet packet) {
        try {
            byte eventID = packet.input.readByte();
            ((ListenerServerAdapter) this.gameScreen).playEvents(eventID);
        } catch (IOException io) {
            io.printStackTrace();
        }
    }
}
