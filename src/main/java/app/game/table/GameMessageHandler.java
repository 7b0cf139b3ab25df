/*
 * Decodes server packets into the client's shared model, which is held by the MainGame in game
 * (sellList, buyList, marketData, marketController and cells), and then drives the screen stored
 * in gameScreen. Each handler reads fields from packet.dataIn in a fixed order, and that order is
 * the wire format: adding, dropping or reordering one read shifts every later field. Most handlers
 * update model lists on the thread that calls them, often clearing a list first, and post UI work
 * through Gdx.app.postRunnable so it runs on the render thread; a few post the whole read instead.
 * The onCommandN methods only forward a numbered command to a named handler. Achievement records
 * and game-info tables are taken from a cached local file when the server's version byte matches
 * the one saved in preferences, and are downloaded over HTTP otherwise.
 */
package app.game.table;

import app.farm.MainGame;
import app.network.Packet;
import app.farm.model.Avatar;
import app.model.DiaryEntry;
import app.model.FriendRequestInfo;
import app.model.StateFlags;
import app.net.binding.Binding;
import app.net.count.Count;
import game.core.Player;
import app.net.frame.Lease;
import app.net.frame.Slot;
import app.net.state.Meter;
import app.net.state.RankEntry;
import game.group.ServerEntry;
import app.ui.listener.ListenerServerAdapter;
import app.ui.listener.SettingsSaver;
import app.farm.screen.listener.ShowRankingTask;
import com.tormevel.gamenongtrai.utils.ui.chat.ItemChat;
import app.model.FriendRequestNotice;
import app.model.ShopItem;
import app.network.NetworkClient;
import app.ui.util.InstanceHolder;
import app.ui.popup2.InfoPopupManager;
import app.ui.popup.ForgotPasswordDialog;
import app.level.pieces.MessageToast;
import app.model.GameInfos;
import app.net.account.Profile;
import app.net.data.Alias;
import app.net.data.Base;
import app.net.data.ClothesDef;
import app.net.data.ClothesPart;
import app.net.data.DecorInfo;
import app.net.data.Entry;
import app.net.data.Event;
import app.net.data.Group;
import app.net.data.Item;
import app.net.data.ItemDef;
import app.net.data.MonsterDef;
import app.net.data.NetInfo;
import app.net.data.NpcDef;
import app.net.data.Part;
import app.net.data.Range;
import app.net.data.SceneDef;
import app.net.data.ServerDef;
import app.net.data.Tag;
import app.net.data.ZoneDef;
import game.tuple.Record3;
import app.resources.UiSkin;
import app.model.GameState;
import app.net.account.Account2;
import app.net.account.AccountHolder;
import app.net.action.Action;
import app.net.action.Mask;
import game.core.Ammo;
import game.core.Bonus;
import game.core.Countdown;
import game.core.Currency;
import game.core.Dimensions;
import game.core.Equipment;
import game.core.FlaggedValue;
import game.core.Inventory;
import game.core.Loadout;
import game.core.Material;
import game.core.Module;
import game.core.Penalty;
import game.core.Perk;
import game.core.Resource;
import game.core.Skill;
import game.core.Socket2;
import game.core.Stats;
import game.core.Storage;
import game.core.Supply;
import game.core.Ticker;
import game.core.TimedEffect;
import game.core.Timer;
import game.core.Wallet;
import app.net.data.Title;
import game.group.EntryGroup;
import game.group.Record;
import app.config.LevelData;
import app.net.state.Job;
import app.net.state.option.Settings2;
import app.resources.LocalizedStrings;
import app.game.ui.AddPlayerCharacterTask;
import app.game.ui.EntityManager;
import app.login.LoginScreen;
import app.login.MiniGameMapScreen;
import app.ui.listener.OpenMiniGameTask;
import app.login.ScreenManager.ScreenState;
import app.game.sprite.CharacterActor;
import app.level.pieces.GlowEffect;
import app.level.pieces.GlowRemoveTask;
import app.level.pieces.TableEffects;
import app.model.DataManager;
import app.net.data.Sample;
import app.net.data.Status;
import app.net.notice.Notice;
import game.farm.actor.PlantPotActor;
import app.resources.GameAssets;
import app.login.FarmScreen;
import game.farm.hud.FarmHud;
import app.ui.popup.ByteIntPair;
import app.ui.popup.GroupUpgradePot;
import app.ui.popup.ItemStack;
import app.ui.popup.ShareRewardPopup;
import app.model.ProfileData;
import app.net.data.Point;
import app.net.login.Login;
import app.login.GameScreen;
import app.game.table.GameListenerServer;
import app.level.sprites.SpriteSetA;
import game.farm.actor.TreeActor;
import com.tormevel.gamenongtrai2020.AndroidLauncher;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.FlyTask;
import app.ui.listener.UnlinkTask;
import app.ui.popup.GiftCodeDialog;
import game.group.DataGroup;
import game.group.Toggle;
import game.actor.bird.Bird;
import game.ui.dialog.InfoDialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Iterator;

/**
 * Keeps almost no packet data of its own: decoded values go into fields reached through game. The
 * only state held here is the screen link, the login link, the shared download buffer and the two
 * achievement flags.
 */
public class GameMessageHandler implements Dismissible {
   /**
    * The MainGame whose model every handler reads and fills; it is set once, by the constructor.
    */
   public MainGame game;
   /**
    * Created fresh for each handler and pointed back at it; connectToServer installs it as the
    * network client's handler.
    */
   public GameListenerServer controller;
   /**
    * Copied in the constructor from the controller of the handler this one replaces; no method in
    * this class changes it later.
    */
   public boolean connected;
   /**
    * Set to true once the achievement records are available, whether they came from the cache or
    * from a download. Together with paused2 it decides when AchievementUnlockNotifier is posted.
    */
   public boolean paused = false;
   /**
    * Set to true by onZoneListUpdate after the zone flags have been read. Whichever of paused and
    * paused2 becomes true second is the one whose code posts the notifier.
    */
   public boolean paused2 = false;
    /**
     * The active screen. Handlers cast it to ListenerServerAdapter; some check it for null first,
     * and the others need it to be set when they run.
     */
    public Screen gameScreen;
    /**
     * The login-screen holder used by onAvatarSet, onRegisterComplete and onLoginSuccess. It is
     * null when the game had no earlier controller.
     */
    public SettingsSaver dataHolder;
   /**
    * Buffer shared by the two downloads: the download handlers get this object and fill
    * achievementInfo or gameInfo, which the success runnables then read back.
    */
   public DownloadedData achievementLoader;

    /**
     * Builds the handler and its controller and links them to each other. A handler made for a
     * newly chosen server takes over the previous controller's login holder and connected flag.
     */
    public GameMessageHandler(MainGame interactor) {
      this.game = interactor;
      this.controller = new GameListenerServer();
      this.controller.game = this;
      this.achievementLoader = new DownloadedData();
      // A handler built for a newly chosen server keeps the login screen that the one it replaces was bound to.
      this.dataHolder = interactor.controller == null ? null : interactor.controller.dataHolder;
      // It also keeps a login waiting for the connection (see onConnectSuccess2).
      this.connected = interactor.controller != null && interactor.controller.connected;
   }

    /**
     * Sorts Binding entries by ascending order and is used by onItemList for bannerList. For
     * example, orders 3 and 5 compare as -2, so 3 comes first.
     */
    public Comparator<Binding> itemOrder = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Binding item1 = (Binding) obj1;
         Binding item2 = (Binding) obj2;
         return item1.order - item2.order;
      }
   };
    /**
     * Sorts meters by ascending price; onItemListUpdate uses it in mode 2 when showNotice is
     * false.
     */
    public Comparator<Meter> ascByPrice = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item1.price - item2.price;
      }
   };
    /**
     * The same comparison as ascByPrice with the operands swapped. Prices 50 and 200 compare as
     * 150, so 200 comes first.
     */
    public Comparator<Meter> descByPrice = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item2.price - item1.price;
      }
   };
    /**
     * Sorts meters by ascending id; onItemListUpdate uses it in mode 1 when showHud is false.
     */
    public Comparator<Meter> ascById = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item1.id - item2.id;
      }
   };
    /**
     * Sorts meters by descending id, for mode 1 when showHud is true.
     */
    public Comparator<Meter> byIdDesc = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item2.id - item1.id;
      }
   };
    /**
     * Sorts meters by ascending level, for mode 3 when showBackground is false.
     */
    public Comparator<Meter> ascByLevel = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item1.level - item2.level;
      }
   };
    /**
     * Sorts meters by descending level, for mode 3 when showBackground is true.
     */
    public Comparator<Meter> byLevelDescending = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item2.level - item1.level;
      }
   };

    /**
     * Applies a bought player entry: reads an int id and looks it up in buyList. It then feeds the
     * entry's amount and extra to one of six views chosen by detail.kind, and on the render thread
     * marks the entry sold and deducts its price from the avatar's gold.
     */
    public void onItemAction(Packet packet) {
      try {
         int itemId = packet.dataIn.readInt();
         // The lookup goes to buyList, the GameState that onEnterGame fills. An id with no entry
         // there ends the handler at once, with no view update and no gold change.
         Player target = this.game.buyList.findPlayer(itemId);
         if (target == null) {
            return;
         }
         // Kind 0 goes to the home view, 1 to the pet view and 2 to 5 to the main view's care,
         // play, treat and feed. Any other kind applies nothing, but the runnable below still
         // marks the entry sold and charges its price.
         switch (target.detail.kind) {
            case 0:
               this.game.sellList.homeView.applyHome(target.detail.amount, target.detail.extra);
               break;
            case 1:
               this.game.sellList.petView.applyPet(target.detail.amount, target.detail.extra);
               break;
            case 2:
               this.game.sellList.mainView.applyCare(target.detail.amount, target.detail.extra);
               break;
            case 3:
               this.game.sellList.mainView.applyPlay(target.detail.amount, target.detail.extra);
               break;
            case 4:
               this.game.sellList.mainView.applyTreat(target.detail.amount, target.detail.extra);
               break;
            case 5:
               this.game.sellList.mainView.applyFeed(target.detail.amount, target.detail.extra);
         }

         // The sold mark and the charge happen only inside the runnable, so nothing is charged if
         // gameScreen is null when the render thread runs it.
         Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
               if (GameMessageHandler.this.gameScreen != null) {
                  // Position -1, -1 with 0 takes the entry off its place, the same reset that
                  // onItemUseResult and onRoomLeft apply.
                  target.updatePosition((byte) -1, (byte) -1, 0);
                  target.sold = true;
                  ListenerServerAdapter adapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                  // Passing the negated price subtracts it: a price of 120 lowers the avatar's
                  // gold by 120. The label is then refreshed from world.gold.
                  adapter.screen.world.avatar.addGold(-target.price, true);
                  adapter.screen.hud().goldLabel.setGold(adapter.screen.world.gold);
                  // the stall draws the bought cart again
                  adapter.refreshPlayerInfo();
               }

            }
         });
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

    /**
     * Replaces marketData.meters with the server's list and sorts it by the game's current mode.
     * Each record is int id, byte type, int price, int quantity, byte state and byte slot; the
     * count is a short.
     */
    public void onItemListUpdate(Packet packet) {
      try {
         short count = packet.dataIn.readShort();
         this.game.marketData.meters.clear();

         for(int i = 0; i < count; ++i) {
            int itemId = packet.dataIn.readInt();
            byte type = packet.dataIn.readByte();
            // Only the first record's type is kept. With a count of 0, firstMeterType keeps its
            // previous value.
            if (i == 0) {
               this.game.firstMeterType = type;
            }

            int price = packet.dataIn.readInt();
            int quantity = packet.dataIn.readInt();
            byte state = packet.dataIn.readByte();
            byte slot = packet.dataIn.readByte();
            // The constructor takes slot before state, the reverse of the order they are read in.
            Meter item = new Meter(itemId, type, price, quantity, slot, state);
            this.game.marketData.meters.add(item);
         }

         // Mode 1 sorts by id, 2 by price and 3 by level, each descending when its show flag is
         // true. For example, in mode 2 with showNotice true, prices 50, 200, 80 become 200, 80,
         // 50. Any other mode keeps the server's order.
         switch (this.game.mode) {
            case 1:
               if (this.game.showHud) {
                  Collections.sort(this.game.marketData.meters, this.byIdDesc);
               } else {
                  Collections.sort(this.game.marketData.meters, this.ascById);
               }
               break;
            case 2:
               if (this.game.showNotice) {
                  Collections.sort(this.game.marketData.meters, this.descByPrice);
               } else {
                  Collections.sort(this.game.marketData.meters, this.ascByPrice);
               }
               break;
            case 3:
               if (this.game.showBackground) {
                  Collections.sort(this.game.marketData.meters, this.byLevelDescending);
               } else {
                  Collections.sort(this.game.marketData.meters, this.ascByLevel);
               }
         }

         // handleRoundEnd is called directly rather than posted, so it runs on the thread that
         // delivered the packet.
         if (this.gameScreen != null) {
            ((ListenerServerAdapter) this.gameScreen).handleRoundEnd();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Reads a type byte and an item id and hands both to the screen's onSellItem; gameScreen must
     * be set.
     */
    public void onStatusEvent(Packet packet) {
      try {
         byte type = packet.dataIn.readByte();
         int itemId = packet.dataIn.readInt();
         ((ListenerServerAdapter) this.gameScreen).onSellItem(type, itemId);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Replaces marketData.rankings with records of int rank, int user id, int power, int pet level
     * and a UTF name, then posts ShowRankingTask to show them.
     */
    public void onTopListUpdate(Packet packet) {
      try {
         short count = packet.dataIn.readShort();
         this.game.marketData.rankings.clear();

         for(int i = 0; i < count; ++i) {
            int rank = packet.dataIn.readInt();
            int userId = packet.dataIn.readInt();
            int power = packet.dataIn.readInt();
            int petLevel = packet.dataIn.readInt();
            String name = packet.dataIn.readUTF();
            RankEntry user = new RankEntry(rank, userId, power, petLevel, name);
            this.game.marketData.rankings.add(user);
         }

         // The adapter is captured when the packet is read, so the task uses that screen even if
         // gameScreen changes before the task runs.
         ListenerServerAdapter adapter = (ListenerServerAdapter) this.gameScreen;
         Gdx.app.postRunnable(new ShowRankingTask(adapter));
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Rebuilds one lease after an upgrade. The packet holds the lease type, its new level, a
     * price, a byte-counted list of slots (byte column, byte row, int item id) and three trailing
     * ints.
     */
    public void onUpgradeUpdate(Packet packet) {
      try {
         byte itemType = packet.dataIn.readByte();
         byte level = packet.dataIn.readByte();
         int price = packet.dataIn.readInt();
         byte totalSlots = packet.dataIn.readByte();
         ArrayList<Slot> slots = new ArrayList();

         for(int j = 0; j < totalSlots; ++j) {
            byte col = packet.dataIn.readByte();
            byte row = packet.dataIn.readByte();
            int itemId = packet.dataIn.readInt();
            Slot slot = new Slot(col, row, itemId);
            slots.add(slot);
         }

         int columns = packet.dataIn.readInt();
         int rows = packet.dataIn.readInt();
         int limit = packet.dataIn.readInt();
         // findLease picks the lease by the type byte; the result is used without a null check, so
         // the type must match an existing lease.
         Lease mg = this.game.sellList.findLease(itemType);
         // The old list object is emptied before the new one replaces it, so any other reference
         // to the old list now sees it empty.
         mg.items.clear();
         mg.items = slots;
         mg.level = level;
         // The trailing ints are mapped in order: the first to limit, the second to count and the
         // third to slotIndex. renew then runs with the price after all fields are set.
         mg.limit = columns;
         mg.count = rows;
         mg.slotIndex = limit;
         mg.renew(price);
         ((ListenerServerAdapter) this.gameScreen).updateSideMenu();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Rebuilds sellList.flags from the zone list, after first letting the leading version byte
     * settle the achievement records. Each zone is an int id, a byte level, an int monster id and
     * three booleans.
     */
    public void onZoneListUpdate(Packet packet) {
      // The list is cleared only when it exists; the loop below adds to it without a check.
      if (this.game.sellList.flags != null) {
         this.game.sellList.flags.clear();
      }

      try {
         int version = packet.dataIn.readByte();
         // This runs before the zone loop. When the cached achievement file matches, paused is
         // already true when paused2 is set below, so the notifier is posted here. On the download
         // path, the download callback posts it instead if paused2 is already set.
         this.checkAchievementVersion((byte)version);
         byte zoneCount = packet.dataIn.readByte();

         for(int i = 0; i < zoneCount; ++i) {
            int zoneId = packet.dataIn.readInt();
            byte zoneLevel = packet.dataIn.readByte();
            int monsterId = packet.dataIn.readInt();
            boolean paid = packet.dataIn.readBoolean();
            boolean hidden = packet.dataIn.readBoolean();
            boolean exclusive = packet.dataIn.readBoolean();
            this.game.sellList.flags.add(new StateFlags(zoneId, zoneLevel, monsterId, paid, hidden, exclusive));
         }

         // paused2 records that the flags have arrived. AchievementUnlockNotifier is started here only if
         // paused is already set.
         this.paused2 = true;
         if (this.paused) {
            Gdx.app.postRunnable(new AchievementUnlockNotifier(this));
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Confirms an outfit change. It reads an item id byte and a shirt id byte, shows a toast,
     * clears isProcessing, records the change in the market controller and repaints the avatar.
     */
    public void onOutfitChangeResult(Packet packet) {
      try {
         byte itemId = packet.dataIn.readByte();
         byte shirtId = packet.dataIn.readByte();
         if (this.game.toastDialog != null) {
            this.game.toastDialog.show(this.game.topLayer, "Thay trang ph\u1ee5c th\u00e0nh c\u00f4ng !");
         }

         this.game.isProcessing = false;
         this.game.marketController.changeOutfit(itemId, shirtId);
         ListenerServerAdapter adapter = (ListenerServerAdapter) this.gameScreen;
         Avatar avatar = adapter.screen.world.avatar;
         if (avatar != null) {
            // The first argument is 1 only when the item id is 5 and 0 for any other id. For
            // example, item 5 gives setOutfit(1, 5, shirt).
            avatar.setOutfit(itemId == 5 ? (byte) 1 : (byte) 0, itemId, shirtId);
            // Only the toolbar's tab 4 is refreshed; this happens only when the avatar exists.
            adapter.screen.hud().toolbar.refreshTab((byte) 4);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Replaces sellList.npcCards with the friend list: an int count, then for each friend an int
     * id, two UTF names and an online flag. The friend panel then shows these entries and selects
     * its entries tab on the render thread.
     */
    public void onFriendsUpdate(Packet packet) {
      try {
         // Clearing when the list is already empty would be harmless; the size check only skips
         // that call.
         if (this.game.sellList.npcCards.size() > 0) {
            this.game.sellList.npcCards.clear();
         }

         int count = packet.dataIn.readInt();

         for(int i = 0; i < count; ++i) {
            int userId = packet.dataIn.readInt();
            String username = packet.dataIn.readUTF();
            String nickname = packet.dataIn.readUTF();
            boolean onlineStatus = packet.dataIn.readBoolean();
            DiaryEntry userEntry = new DiaryEntry(userId, username, nickname, onlineStatus);
            this.game.sellList.npcCards.add(userEntry);
         }

         Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
               ListenerServerAdapter adapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
               adapter.screen.hud().popupLayer.friendPanel.showEntries();
               adapter.screen.hud().popupLayer.friendPanel.selectTab(adapter.screen.hud().popupLayer.friendPanel.entriesTab);
            }
         });
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Stores a Count built from a name and a short amount, with fixed 1000 and 0, as both
     * currentCount and smsConfig. Both fields refer to the same object. isProcessing is cleared.
     */
    public void onPlayerInfo(Packet packet) {
      try {
         String itemName = packet.dataIn.readUTF();
         short itemCount = packet.dataIn.readShort();
         Count mItem = new Count(itemName, itemCount, 1000, 0);
         this.game.marketData.currentCount = mItem;
         this.game.marketData.smsConfig = mItem;
         this.game.isProcessing = false;
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /** 70, the event menu's entries (menuItems) and the running event's type: {@link #onServerListUpdate}. */
    public void onCommand70(Packet packet) { onServerListUpdate(packet); }

    /**
     * Rebuilds sellList.serverEntries: an int count, then for each entry a byte id and four UTF
     * fields, in the order host, user, secret and performance.
     */
    public void onServerListUpdate(Packet packet) {
      try {
         if (this.game.sellList.serverEntries != null) {
            this.game.sellList.serverEntries.clear();
         }

         int count = packet.dataIn.readInt();

         for(int i = 0; i < count; ++i) {
            byte serverId = packet.dataIn.readByte();
            // Ids 1, 4 and 5 set selectedTier, so the last such id in the list wins. For example,
            // ids 1, 3, 5 leave selectedTier at 5, and a list without those ids leaves it
            // unchanged.
            if (serverId == 1) {
               this.game.sellList.selectedTier = serverId;
            } else if (serverId == 4) {
               this.game.sellList.selectedTier = serverId;
            } else if (serverId == 5) {
               this.game.sellList.selectedTier = serverId;
            }

            // All four strings are read before the iOS check, so an entry that is skipped still
            // consumes its fields and the next record starts at the right place.
            String hostname = packet.dataIn.readUTF();
            String username = packet.dataIn.readUTF();
            String secret = packet.dataIn.readUTF();
            String performance = packet.dataIn.readUTF();
            ServerEntry server;
            // entries of type 2 are not offered on iOS
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
               if (serverId == 2) {
                  continue;
               }

               server = new ServerEntry(serverId, hostname, username, secret, performance);
               this.game.sellList.serverEntries.add(server);
            } else {
               server = new ServerEntry(serverId, hostname, username, secret, performance);
               this.game.sellList.serverEntries.add(server);
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Handles one chat line. The fields are byte type, int sender id, UTF nickname (only for type
     * 1), UTF message, byte rank, byte icon and UTF username (only when the icon is -1).
     */
    public void onChatMessage(Packet packet) {
      try {
         byte chatType = packet.dataIn.readByte();
         int id = packet.dataIn.readInt();
         String nickname = "";
         // The nickname is present only for type 1. For other types it stays empty and the next
         // read is the message.
         if (chatType == 1) {
            nickname = packet.dataIn.readUTF();
         }

         String message = packet.dataIn.readUTF();
         byte senderRank = packet.dataIn.readByte();
         byte senderIcon = packet.dataIn.readByte();
         String username = "";
         // An icon of -1 means a username string follows; for any other icon the username stays
         // empty.
         if (senderIcon == -1) {
            username = packet.dataIn.readUTF();
         }

         // For types other than 1, the sender must already be in marketData.contacts. If so, one
         // private-message entry is added and the notice is shown; if not, the line is dropped
         // with no UI change. The message text and rank are not passed on in this branch.
         if (chatType != 1) {
            for(int i = 0; i < this.game.marketData.contacts.size(); ++i) {
               if (this.game.marketData.contacts.get(i).id == id) {
                  ListenerServerAdapter adapter = (ListenerServerAdapter) this.gameScreen;
                  adapter.screen.chatPanel.addPrivateMessage(id, senderIcon, username);
                  adapter.screen.hud().chatNotice.setVisible(true);
                  return;
               }
            }
         } else {
            ItemChat chat = new ItemChat(chatType, id, message, senderIcon, username, nickname, senderRank);
            // index ends as the position of the sender's list in chatLists, which showChatRieng
            // receives.
            int index = 0;
            // one message list per conversation partner, matched by sender id
            if (this.game.sellList.chatIds.size() == 0) {
               this.game.sellList.chatLists.add(new ArrayList());
               this.game.sellList.chatLists.get(0).add(chat);
               this.game.sellList.chatIds.add(id);
            } else {
               boolean isFound = false;
               int foundIndex = 0;

               // The loop's increment still runs after a match, so foundIndex keeps the real
               // position. For example, with chatIds [7, 9] and id 9, the match is at 1, the loop
               // leaves index at 2, and foundIndex 1 is used.
               for(index = 0; index < this.game.sellList.chatIds.size() && !isFound; ++index) {
                  if (this.game.sellList.chatIds.get(index) == id) {
                     this.game.sellList.chatLists.get(index).add(chat);
                     foundIndex = index;
                     isFound = true;
                  }
               }

               // A new sender gets a new list at the end; chatIds and chatLists grow together so
               // that the same index pairs an id with its list.
               if (!isFound) {
                  this.game.sellList.chatLists.add(new ArrayList());
                  this.game.sellList.chatLists.get(this.game.sellList.chatLists.size() - 1).add(chat);
                  this.game.sellList.chatIds.add(id);
                  index = this.game.sellList.chatIds.size() - 1;
               } else {
                  index = foundIndex;
               }
            }

            ListenerServerAdapter adapter = (ListenerServerAdapter) this.gameScreen;
            adapter.screen.hud().chatWindow.showChatRieng(id, index);
            adapter.screen.hud().chatNotice.setVisible(true);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Replaces sellList.questList with FriendRequestInfo records (int id, three UTF strings,
     * online flag) and opens the friend panel on its requests view.
     */
    public void onShopListUpdate(Packet packet) {
      try {
         if (this.game.sellList.questList.size() > 0) {
            this.game.sellList.questList.clear();
         }

         int count = packet.dataIn.readInt();

         for(int i = 0; i < count; ++i) {
            int userId = packet.dataIn.readInt();
            String username = packet.dataIn.readUTF();
            String nickname = packet.dataIn.readUTF();
            String message = packet.dataIn.readUTF();
            boolean onlineStatus = packet.dataIn.readBoolean();
            FriendRequestInfo requestInfo = new FriendRequestInfo(userId, username, nickname, message, onlineStatus);
            this.game.sellList.questList.add(requestInfo);
         }

         Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
               ListenerServerAdapter adapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
               adapter.screen.hud().popupLayer.friendPanel.showRequests();
               // The tabs' visibility follows friendNotify and chatNotify, the flags that
               // onNewEntryInserted and onPrivateChatReceived set.
               adapter.screen.hud().popupLayer.friendPanel.requestsTab.setVisible(((RoomStageAdapter) adapter.screen.hud().popupLayer.friendPanel.provider).getMainState().friendNotify);
               adapter.screen.hud().popupLayer.friendPanel.entriesTab.setVisible(((RoomStageAdapter) adapter.screen.hud().popupLayer.friendPanel.provider).getMainState().chatNotify);
               adapter.screen.hud().popupLayer.open(adapter.screen.hud().popupLayer.friendPanel);
            }
         });
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Only sets isLocked; the packet body is not read.
     */
    public void onReady(Packet packet) {
      this.game.isLocked = true;
   }

    /**
     * Adds a new sender to the front of sellList.npcCards, sets chatNotify and shows the chat
     * badge on the render thread when a screen and badge exist.
     */
    public void onPrivateChatReceived(Packet packet) {
      try {
         int senderId = packet.dataIn.readInt();
         String nickname = packet.dataIn.readUTF();
         String username = packet.dataIn.readUTF();
         DiaryEntry userEntry = new DiaryEntry(senderId, nickname, username, false);
         // Inserting at index 0 puts the newest entry first. No check is made for an entry with
         // the same id already in the list.
         this.game.sellList.npcCards.add(0, userEntry);
         this.game.sellList.chatNotify = true;
         Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
               Screen screen = GameMessageHandler.this.gameScreen;
               if (screen != null) {
                  Actor badge = ((ListenerServerAdapter) screen).screen.chatPanel.chatBadge;
                  if (badge != null) {
                     badge.setVisible(true);
                  }
               }

            }
         });
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /** 33 (this project's id): b flag, the insects caught on the farm: see {@link #onTabSwitch}. */
    public void onCommand33(Packet packet) {
        onTabSwitch(packet);
    }

    /**
     * Passes a single flag byte to the screen's showCaughtBugs; gameScreen must be set.
     */
    public void onTabSwitch(Packet packet) {
      try {
         byte flag = packet.dataIn.readByte();
         ((ListenerServerAdapter) this.gameScreen).showCaughtBugs(flag);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /** 80, a mailbox letter not opened yet: {@link #onNewEntryInserted}. */
    public void onCommand80(Packet packet) { onNewEntryInserted(packet); }

    /**
     * Adds a request (int id, three UTF strings) to the front of sellList.questList with online
     * set to false, sets friendNotify and shows the chat badge, just as onPrivateChatReceived does
     * for chats.
     */
    public void onNewEntryInserted(Packet packet) {
      try {
         int userId = packet.dataIn.readInt();
         String username = packet.dataIn.readUTF();
         String nickname = packet.dataIn.readUTF();
         String message = packet.dataIn.readUTF();
         FriendRequestInfo requestInfo = new FriendRequestInfo(userId, username, nickname, message, false);
         this.game.sellList.questList.add(0, requestInfo);
         this.game.sellList.friendNotify = true;
         Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
               Screen screen = GameMessageHandler.this.gameScreen;
               if (screen != null) {
                  Actor badge = ((ListenerServerAdapter) screen).screen.chatPanel.chatBadge;
                  if (badge != null) {
                     badge.setVisible(true);
                  }
               }

            }
         });
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

// Handles incoming server packets for items, friends, chat, rooms, selling and achievements.
	public void onItemUseResult(Packet packet) {
		// Undoes a player entry's placement once the server confirms its use. Unlike onItemAction,
		// the lookup goes to sellList and has no null check, so the id must name an entry there.
		try {
			int itemId = packet.dataIn.readInt();
			final Player player = this.game.sellList.findPlayer(itemId);
			
			// Kinds 0 to 6 each call one view with the entry's tier and rank. Kind 7 calls
			// fertilize and then upgrade: for example, tier 2 and rank 1 give fertilize(2, 1)
			// followed by upgrade(2, 1). Other kinds only get the reset below.
			switch (player.detail.kind){
			case 0:
				this.game.marketController.applyItem(player.detail.tier, player.detail.rank, true);
				break;
			case 1:
				this.game.sellList.petView.feed(player.detail.tier, player.detail.rank);
				break;
			case 2:
				this.game.sellList.mainView.plant(player.detail.tier, player.detail.rank);
				break;
			case 3:
				this.game.sellList.mainView.harvest(player.detail.tier, player.detail.rank);
				break;
			case 4:
				this.game.sellList.mainView.water(player.detail.tier, player.detail.rank);
				break;
			case 7:
				this.game.sellList.mainView.fertilize(player.detail.tier, player.detail.rank);
				// falls through
			case 5:
				this.game.sellList.mainView.upgrade(player.detail.tier, player.detail.rank);
				break;
			case 6:
				this.game.sellList.mainView.remove(player.detail.tier, player.detail.rank);
				break;
			default:
				break;
			}

			// Clears the position, the sold mark and the price, the reverse of what onItemAction
			// sets.
			player.updatePosition((byte) -1, (byte) -1, 0);
			player.sold = false;
			player.price = 0;
			
			// Negating the balance passes it as a decrease: a balance of 300 gives refresh(-300,
			// true).
			this.game.marketController.refresh(this.game.marketData.balance * -1, true);
			
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					if (gameScreen!=null)
					((ListenerServerAdapter) gameScreen).refreshPlayerInfo();
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds one friend notice (int id, two UTF strings, status byte) to sellList.itemCards unless
	 * an entry with that id is already there, then hides the open menu on the render thread.
	 */
	public void onFriendAdded(Packet packet) {
		try {
			final int idfriend = packet.dataIn.readInt();
			final String nameFriend = packet.dataIn.readUTF();
			final String question = packet.dataIn.readUTF();
			final byte status = packet.dataIn.readByte();
			final FriendRequestNotice itemCard = new FriendRequestNotice(idfriend, nameFriend, question, status);
			boolean check = false;
			// The scan does not stop at a match; check only records whether one exists. For
			// example, if id 12 is already listed, the new card is dropped.
			for (int i = 0; i < this.game.sellList.itemCards.size(); i++) {
				if (idfriend == this.game.sellList.itemCards.get(i).id)
					check = true;
			}
			if (check == false) {
				this.game.sellList.itemCards.add(itemCard);
			}
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					if (gameScreen!=null)
						((ListenerServerAdapter) gameScreen).hideOpenMenu();

				}
			});
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void onBoolReply(Packet packet) {
		try {
			System.out.println("da tra ve ");
			packet.dataIn.readBoolean();
		}
		catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		// the reply is not handled; this path ends in a NullPointerException
		throw null;
	}
	

	/**
	 * Replaces sellList.itemCards with the full list (int count; int id, two UTF strings and a
	 * status byte each).
	 */
	public void setFriendList(Packet packet) {
		try {
			if (this.game.sellList.itemCards.size() > 0) {
				this.game.sellList.itemCards.clear();
			}
			int size = packet.dataIn.readInt();
			for (int i = 0; i < size; ++i) {
				int idfriend = packet.dataIn.readInt();
				String nameFriend = packet.dataIn.readUTF();
				String question = packet.dataIn.readUTF();
				byte status = packet.dataIn.readByte();
				FriendRequestNotice itemCard = new FriendRequestNotice(idfriend, nameFriend, question, status);
				this.game.sellList.itemCards.add(itemCard);
			}
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					// With a screen present the open menu is hidden. Without one,
					// game.isInitialized is set instead.
					if (gameScreen!=null)
						((ListenerServerAdapter) gameScreen).hideOpenMenu();
					else{
						game.isInitialized = true;
					}
				}
			});
			
		}catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Handles a chat line. The fields are byte type, int chat id, UTF text, byte icon, UTF name
	 * (only when the icon is -1), then a UTF name and a status byte (only for type 1). Type 1
	 * lines are kept per chat id, and the matching room entry is moved to the front.
	 */
	public void onChatReceived(Packet packet) {
		try {
			byte type = packet.dataIn.readByte();
			int chatId = packet.dataIn.readInt();
			String name = packet.dataIn.readUTF();
			byte charM = packet.dataIn.readByte();
			String available = "";
			if (charM == -1) {
				available = packet.dataIn.readUTF();
			}
			String charF = "";
			// Status 2 is kept for every type other than 1, whose lines carry their own status.
			byte status_char = 2;
			if (type == 1) {
				charF = packet.dataIn.readUTF();
				status_char = packet.dataIn.readByte();
			}
			final ItemChat chat = new ItemChat(type, chatId, name, charM, available, charF, status_char);
			int j = 0;
			// Only type 1 lines are stored in chatLists; j stays 0 for the others.
			if (type == 1) {
				if (this.game.sellList.chatKeys.size() != 0) {
					boolean flag = false;
					// The first chat key that equals the id takes the line, and j records its
					// index so that the UI can compare it with the selected tab.
					for (int k = 0; k < (this.game.sellList.chatKeys.size()) && !flag; ++k) {
						if (this.game.sellList.chatKeys.get(k) == chatId) {
							this.game.sellList.chatLists.get(k).add(chat);
							flag = true;
							j = k;
						}
					}
					if (!flag) {
						this.game.sellList.chatLists.add(new ArrayList<ItemChat>());
						this.game.sellList.chatLists.get(this.game.sellList.chatLists.size() - 1).add(chat);
						this.game.sellList.chatKeys.add(chatId);
						j = this.game.sellList.chatKeys.size() - 1;
					}
				} else {
					j = 0;
					this.game.sellList.chatLists.add(new ArrayList<ItemChat>());
					this.game.sellList.chatLists.get(j).add(chat);
					this.game.sellList.chatKeys.add(chatId);
				}
			}
			int index = 0;
			// The scan keeps the last matching entry. If none matches, index stays 0 and the first
			// entry is removed and put back at index 0, which leaves the order as it was.
			for (int i = 0; i < this.game.sellList.shopEntries.size(); i++) {
				if (this.game.sellList.shopEntries.get(i).itemId == chatId) {
					index = i;
				}
			}
			// Creates the shared InstanceHolder if none exists yet; this method does not read it
			// afterwards.
			if (null==InstanceHolder.instance) {
				InstanceHolder.instance = new InstanceHolder();
			}
			// move the entry of this chat to the top of the list
			// (none before the chat button has asked for the friend list: nothing to move)
			if (!this.game.sellList.shopEntries.isEmpty())
			this.game.sellList.shopEntries.add(0,
					this.game.sellList.shopEntries.remove(index));
			// Copies the values into finals so the runnable can capture them.
			final byte i_type = type;
			final int idChat = chatId;
			final int i_j = j;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (gameScreen != null) {
						// A type 0 line goes to the room chat. It is shown at once when
						// selectedTab is -2; any other tab only lights the new-room marker.
						if (i_type == 0) {
							((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.addItemChat(chat);
							int i_id_cr2 = ((ListenerServerAdapter) gameScreen).screen.game.sellList.selectedTab;
							if (i_id_cr2 == -2) {
								((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.showChat();
							} else {
								((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.getImageNewChatRoom()
										.setVisible(true);
							}

							if (!((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.isShow) {
								((ListenerServerAdapter) gameScreen).screen.getHud().shadeLeft.setVisible(true);
							}
						} else {
							// For other types, the friend list is redrawn only when the selected
							// tab equals this chat's list index j.
							if (((ListenerServerAdapter) gameScreen).screen.game.sellList.selectedTab == i_j) {
								((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.showListChatFriend(i_j);
							}
						}

						// Each chat id is added to unreadFriendIds at most once; the return ends
						// only the runnable.
						if (i_type == 1) {
							((ListenerServerAdapter) gameScreen).screen.getHud().shadeLeft.setVisible(true);
							((ListenerServerAdapter) gameScreen).screen.getHud().chatWindow.getImageNewChatFriend()
									.setVisible(true);
							boolean exists = false;
							if (((ListenerServerAdapter) gameScreen).screen.game.sellList.unreadFriendIds.size() != 0) {
								for (int i = 0; (i < ((ListenerServerAdapter) gameScreen).screen.game.sellList.unreadFriendIds
										.size()) && !exists; i++) {
									if (((ListenerServerAdapter) gameScreen).screen.game.sellList.unreadFriendIds
											.get(i) == idChat) {
										exists = true;
									}
								}
								if (exists)
									return;
							}
							((ListenerServerAdapter) gameScreen).screen.game.sellList.unreadFriendIds.add(idChat);
						}

					}
				}
			});
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Replaces sellList.shopEntries with room entries. The count is a byte; each room is an int
	 * id, a UTF name, an int user count, a UTF user name and a map byte.
	 */
	public void setRoomList(Packet packet) {
		try {
			if (this.game.sellList.shopEntries.size() > 0) {
				this.game.sellList.shopEntries.clear();
			}
			// meterList holds the same ShopItem objects as shopEntries and is captured by the
			// runnable.
			final ArrayList meterList = new ArrayList();
			int size = packet.dataIn.readByte();
			for (int i = 0; i < size; ++i) {
				int id = packet.dataIn.readInt();
				String available = packet.dataIn.readUTF();
				int userCount = packet.dataIn.readInt();
				String userName = packet.dataIn.readUTF();
				byte map = packet.dataIn.readByte();
				// The user count is not a constructor argument, so it is set on quantity after
				// construction.
				ShopItem idm = new ShopItem(id, 0, 0L, 0, 0, available, userName, map, (byte) 2);
				idm.quantity = userCount;
				this.game.sellList.shopEntries.add(idm);
				meterList.add(idm);
			}
			if (this.gameScreen != null) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (gameScreen != null) {
							// When pendingAction is 1, the rooms are shown as ranking list kind 5;
							// otherwise the chat window opens.
							if (game.sellList.pendingAction != 1) {
								((ListenerServerAdapter) gameScreen).showChatWindow();
							} else {
								((ListenerServerAdapter) gameScreen).showRankingList(meterList, (byte) 5);
							}
						}
					}
				});
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * Handles a sell step for the lease named by a code byte. It rebuilds the lease's slots from a
     * byte-counted list (byte, byte, int each) and then sets three trailing ints. One byte before
     * the list is consumed without being stored.
     */
    public void onSellStateUpdate(Packet packet) {
        try {
            final byte sellCode = packet.dataIn.readByte();
            // The sell animation plays unless the game is in HD_WAIT_SELL; in that state resetFarm
            // runs instead, after the npc has been updated.
            if (this.game.state != MainGame.MainState.HD_WAIT_SELL) {
                this.game.playSellSequence(sellCode);
            }
            
            final Lease detail = this.game.sellList.findLease(sellCode);
            
            // The npc takes the lease's limit and count as they were before the values read at the
            // end overwrite them.
            this.game.npc.limit = detail.limit;
            this.game.npc.count = detail.count;
            
            if (this.game.state == MainGame.MainState.HD_WAIT_SELL) {
                this.game.resetFarm();
            }
            
            detail.items.clear();
            
            // This byte sits between the code and the list and is consumed without being stored.
            packet.dataIn.readByte();
            final byte listLength = packet.dataIn.readByte();
            
            for (int i = 0; i < listLength; ++i) {
                final byte itemKind = packet.dataIn.readByte();
                final byte itemTier = packet.dataIn.readByte();
                final int itemRank = packet.dataIn.readInt();
                
                final Slot buffer = new Slot(itemKind, itemTier, itemRank);
                
                detail.items.add(buffer);
            }
            final int count = packet.dataIn.readInt();
            final int limit = packet.dataIn.readInt();
            final int ttlLeft = packet.dataIn.readInt();
            // The trailing ints go to count, limit and slotIndex in that order. onUpgradeUpdate
            // maps its trailing ints differently.
            detail.count = count;
            detail.limit = limit;
            detail.slotIndex = ttlLeft;
            
            ((ListenerServerAdapter) this.gameScreen).updateSideMenu();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Fills one of the two info cells with an int id, level, balance, a UTF name and a rank, then
	 * opens the info popup on that cell.
	 */
	public void onPlayerInfoUpdate(Packet packet) {
		try {
			int i = packet.dataIn.readInt();
			int level = packet.dataIn.readInt();
			int balance = packet.dataIn.readInt();
			String name = packet.dataIn.readUTF();
			int rank = packet.dataIn.readInt();
			int position = 1;
			// sellList.level holds the player's own user id, so the player's own info goes to cell
			// 0 and anyone else's goes to cell 1.
			if (i == this.game.sellList.level)
				position = 0;
			this.game.cells[position].level = level;
			// The balance is written to both coins and gold, and the name to title, displayName
			// and name.
			this.game.cells[position].coins = balance;
			this.game.cells[position].gold = balance;
			this.game.cells[position].title = name;
			this.game.cells[position].displayName = this.game.cells[position].name = name;
			this.game.cells[position].rank = rank;
			
			InfoPopupManager infoPop	= ((ListenerServerAdapter) this.gameScreen).screen.infoPopup;
			
			int i_level = 0;
			// The same cell choice is made again through the screen's game to select the cell the
			// dialog shows.
			if (i != ((ListenerServerAdapter) this.gameScreen).screen.game.sellList.level) {
				i_level = 1;
			}

			infoPop.infoDialog.playerInfo = ((ListenerServerAdapter) this.gameScreen).screen.game.cells[i_level];
			infoPop.showPopup(InfoPopupManager.PopupType.INFO);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Stores a Count (name, short amount, fixed 1000 and 0) as both cash and x and clears
	 * isProcessing. When a login holder exists, it shows the forgot-password dialog.
	 */
	public void onAvatarSet(Packet packet) {
		try {
			String first_name = packet.dataIn.readUTF();
			short job_id = packet.dataIn.readShort();
			Count cashInfo = new Count(first_name, job_id, 1000, 0);
			this.game.marketData.cash = cashInfo;
			this.game.marketData.x = cashInfo;
			this.game.isProcessing = false;
			if (this.dataHolder != null) {
				
				ForgotPasswordDialog forgotDialog = dataHolder.screen.forgotDialog;
				// A scene2d actor has one parent, so adding it to the dialog layer on the next
				// line moves it out of this root; only the dialog layer keeps it.
				forgotDialog.game.bottomLayer.getRoot().addActor(forgotDialog);
				// over the login board and its forms, which the dialog layer draws over the bottom one
				forgotDialog.game.dialogLayer.addActor(forgotDialog);
				dataHolder.screen.forgotDialog.setVisible(true);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reads a short count and that many ints into the level table. The layout matches the cached
	 * level.bin that onCheckVersion reads; for example, count 3 followed by 0, 100 and 250 gives a
	 * three-entry table.
	 */
	public final void onIntArrayReceived(Packet packet) {
		try {
			int i, n = packet.dataIn.readShort();
			int[] sellResult = new int[n];
			for (i = 0; i < n; i++)
				sellResult[i] = packet.dataIn.readInt();

			// This is app.ui.util.LevelData, written with its full name. It is a different class
			// from the imported app.config.LevelData, which holds mapCount and currentTag.
			app.ui.util.LevelData.getInstance().expTable = sellResult;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Passes a kind byte and a short amount to the screen's refundBalance; gameScreen must be set.
	 */
	public void onCallbackRequest(Packet packet) {
		try {
			final byte sellKind = packet.dataIn.readByte();
			final short sellAmount = packet.dataIn.readShort();
			((ListenerServerAdapter) this.gameScreen).refundBalance(sellKind, sellAmount);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Chooses where the achievement records come from. If the version equals the one saved under
	 * VersionAchievement, the cached file is read; otherwise achievementinfo.txt is downloaded.
	 * Either failure resets the saved version to -1, disconnects and hides the shop.
	 */
	public final void checkAchievementVersion(final byte version) {
		// The byte is widened to int before comparing, and -1 is returned when nothing is saved.
		// On a first run, therefore, only a version byte of -1 would match and skip the download.
		if (version == ((AndroidPreferences) this.game.boxPanel.prefs).getInteger("VersionAchievement", -1)) {
			FileHandle achievementFile = ((AndroidFiles) Gdx.files).local("com/game/babylon/achievementinfo.bin");
			if (achievementFile.exists()) {
				// The cached bytes are wrapped in a Packet with id 9, so readRecords reads them as
				// if they were a packet body.
				readRecords(new Packet((byte) 9, achievementFile.readBytes()));
			} else {
				// Saving -1 makes the next check download again, unless the server sends -1.
				this.game.boxPanel.setVersionAchievement((byte) -1);
				NetworkClient.getInstance().disconnect();
				this.game.hideShop();
			}
			// paused is set in both cache cases; onZoneListUpdate then posts the notifier when it
			// sets paused2.
			paused = true;
		} else {
			DownloadedData loader = this.achievementLoader;
			// Runs after a successful download: it reads the buffered records, saves the new
			// version, and posts the notifier only if the zone flags are already in.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					readRecords(achievementLoader.achievementInfo);
					game.boxPanel.setVersionAchievement(version);
					paused = true;
					if (paused2) {
						Gdx.app.postRunnable(new AchievementUnlockNotifier(GameMessageHandler.this));
					}
				}
			};
			// Runs if the download fails, with the same reset as a missing cache file.
			Runnable runnable2 = new Runnable() {
				@Override
				public void run() {
					game.boxPanel.setVersionAchievement((byte) -1);
					NetworkClient.getInstance().disconnect();
					game.hideShop();
				}
			};
			Net.HttpRequest request = new Net.HttpRequest("GET");
			request.setUrl(app.config.GameConfig.downloadUrl + "achievementinfo.txt");
			// The handler takes the failure runnable before the success runnable, the same order
			// that onCheckVersion passes to GameInfoDownloadHandler.
			AchievementInfoDownloadHandler listener = new AchievementInfoDownloadHandler(loader, runnable2, runnable);
			((AndroidNet) Gdx.net).sendHttpRequest(request, listener);
		}
	}

    /**
     * Parses the whole game-info table into marketData in sections. Most sections are a byte count
     * followed by records, and each target list is cleared first. Three fixed definitions, a few
     * single values and some fixed labels sit between the sections.
     */
    public void readGameInfo(Packet m) {
        try {
            GameInfos gameInfo = this.game.marketData;
            gameInfo.pendingEntries.clear();
            // Section counts are signed bytes. A count of 0 reads nothing, and so does a byte of
            // 128 or more, which reads as negative.
            int len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                // The constructor takes the name after the first int, although the name is read
                // before it.
                ItemDef recipeInfo = new ItemDef(id, firstValue, name, secondValue);
                gameInfo.pendingEntries.add(recipeInfo);
            }
            gameInfo.slotList.clear();
            len = m.dataIn.readByte();
            ArrayList<Slot> dropList;
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte firstByte = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                byte secondByte = m.dataIn.readByte();
                byte thirdByte = m.dataIn.readByte();
                byte fourthByte = m.dataIn.readByte();
                // The two attack ints are read in order into one array and passed as two separate
                // arguments.
                int[] attack = new int[]{m.dataIn.readInt(), m.dataIn.readInt()};
                int defense = m.dataIn.readInt();
                byte dropCount = m.dataIn.readByte();
                dropList = new ArrayList<>();
                // Each drop is byte type, byte id and int rate.
                for (int j = 0; j < dropCount; ++j) {
                    byte dropType = m.dataIn.readByte();
                    byte dropId = m.dataIn.readByte();
                    int dropRate = m.dataIn.readInt();
                    Slot dropInfo = new Slot(dropType, dropId, dropRate);
                    dropList.add(dropInfo);
                }
                MonsterDef monsterInfo = new MonsterDef(id, name, firstByte, firstValue, secondValue, secondByte, thirdByte, fourthByte, attack[0], attack[1], defense, dropList);
                gameInfo.slotList.add(monsterInfo);
            }
            gameInfo.itemList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                int msgCount = m.dataIn.readByte();
                ArrayList<Byte> npcMsgNum = new ArrayList<>();
                // The count of message bytes is itself a byte, and each message number is boxed
                // into the list.
                for (int j = 0; j < msgCount; ++j) {
                    npcMsgNum.add(Byte.valueOf(m.dataIn.readByte()));
                }
                int sixthValue = m.dataIn.readInt();
                int seventhValue = m.dataIn.readInt();
                byte lastByte = m.dataIn.readByte();
                NpcDef monster = new NpcDef(id, name, firstValue, secondValue, thirdValue, fourthValue, fifthValue, npcMsgNum, sixthValue, seventhValue, lastByte);
                gameInfo.itemList.add(monster);
            }
            gameInfo.shopList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int partCount = m.dataIn.readByte();
                // the group takes the id of its last part
                byte partId = 0;
                ArrayList<Part> group = new ArrayList<Part>();
                for (int j = 0; j < partCount; ++j) {
                    partId = m.dataIn.readByte();
                    int index = m.dataIn.readInt();
                    int quantity = m.dataIn.readInt();
                    int icon = m.dataIn.readInt();
                    int cost = m.dataIn.readInt();
                    byte type = m.dataIn.readByte();
                    byte level = m.dataIn.readByte();
                    Part tileInfo = new Part(partId, index, quantity, icon, cost, type, level);
                    group.add(tileInfo);
                }
                // With zero parts, partId keeps 0, so the group's id is 0.
                Group groupInfo = new Group(id, name, firstValue, secondValue, partId, group);
                gameInfo.shopList.add(groupInfo);
            }
            gameInfo.toolList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte kind = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int slotCount = m.dataIn.readByte();
                ArrayList<Slot> slotInfo = new ArrayList<Slot>();
                for (int j = 0; j < slotCount; ++j) {
                    byte amount = m.dataIn.readByte();
                    byte type = m.dataIn.readByte();
                    byte slotId = m.dataIn.readByte();
                    // Here the Slot's three fields are all bytes, unlike the other Slot records in
                    // this method, which end with an int.
                    Slot slot = new Slot(amount, type, slotId);
                    slotInfo.add(slot);
                }
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                Event eventInfo = new Event(id, name, kind, firstValue, secondValue, thirdValue, slotInfo, fourthValue, fifthValue);
                gameInfo.toolList.add(eventInfo);
            }
            String defName = m.dataIn.readUTF();
            int defFirst = m.dataIn.readInt();
            int defSecond = m.dataIn.readInt();
            int defThird = m.dataIn.readInt();
            int defFourth = m.dataIn.readInt();
            // The constructor gets the third int before the second: reading 10, 20, 30, 40 passes
            // 10, 30, 20, 40. ServerDef and ZoneDef below are built the same way.
            gameInfo.mainPlayer = new SceneDef(defName, defFirst, defThird, defSecond, defFourth);
            // These four fields all refer to the same SceneDef object, so a change through one is
            // seen through the others.
            gameInfo.cropStoreInfo = gameInfo.sceneDef = gameInfo.scene = gameInfo.mainPlayer;
            defName = m.dataIn.readUTF();
            defFirst = m.dataIn.readInt();
            defSecond = m.dataIn.readInt();
            defThird = m.dataIn.readInt();
            defFourth = m.dataIn.readInt();
            gameInfo.partnerPlayer = new ServerDef(defName, defFirst, defThird, defSecond, defFourth);
            gameInfo.goodsStoreInfo = gameInfo.serverDef = gameInfo.partnerPlayer;
            defName = m.dataIn.readUTF();
            defFirst = m.dataIn.readInt();
            defSecond = m.dataIn.readInt();
            defThird = m.dataIn.readInt();
            defFourth = m.dataIn.readInt();
            gameInfo.mascot = new ZoneDef(defName, defFirst, defThird, defSecond, defFourth);
            gameInfo.itemStoreInfo = gameInfo.zoneDef = gameInfo.zone = gameInfo.mascot;
            // This label is fixed in the client, not read from the packet.
            gameInfo.roomInfo = new Alias("Kho v\u1eadt ph\u1ea9m s\u1ef1 ki\u1ec7n");
            gameInfo.eventStoreInfo = gameInfo.roomInfo;
            gameInfo.buildingList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte kind = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                // The constructor takes the ints in the order first, second, fourth, fifth, third.
                Item recycleInfo = new Item(id, name, kind, firstValue, secondValue, fourthValue, fifthValue, thirdValue);
                gameInfo.buildingList.add(recycleInfo);
            }
            gameInfo.eventList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                byte kind = m.dataIn.readByte();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                Base vipSchemeInfo = new Base(id, name, firstValue, secondValue, thirdValue, kind);
                // Entries here go through register rather than a direct add to eventList.
                gameInfo.register(vipSchemeInfo);
            }
            gameInfo.gardenList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                byte kind = m.dataIn.readByte();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                Tag vipCounterInfo = new Tag(id, name, firstValue, secondValue, thirdValue, kind);
                gameInfo.gardenList.add(vipCounterInfo);
            }
            // In this section and the next, the count is read before the list is cleared; the
            // order does not matter, since clearing does not touch the stream.
            len = m.dataIn.readByte();
            gameInfo.seedList.clear();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte kind = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                byte lastByte = m.dataIn.readByte();
                Entry vipTopupCardInfo = new Entry(id, name, kind, firstValue, secondValue, lastByte);
                gameInfo.seedList.add(vipTopupCardInfo);
            }
            len = m.dataIn.readByte();
            gameInfo.cropList.clear();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                DecorInfo decorInfo = new DecorInfo(id, name, firstValue, secondValue, thirdValue);
                gameInfo.cropList.add(decorInfo);
            }
            // Two single bytes between the values are consumed without being stored, so the three
            // values are read from fixed places.
            byte pointA = m.dataIn.readByte();
            // skipped byte
            m.dataIn.readByte();
            int pointB = m.dataIn.readInt();
            // skipped byte
            m.dataIn.readByte();
            int total = m.dataIn.readInt();
            gameInfo.pointA = pointA;
            gameInfo.pointB = pointB;
            gameInfo.totalCount = total;
            gameInfo.clothesList.clear();
            len = m.dataIn.readByte();
            System.out.println("ListenerServer.onGameInfo clothesInfos.size " + len);
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                int thirdValue = m.dataIn.readInt();
                int fourthValue = m.dataIn.readInt();
                int fifthValue = m.dataIn.readInt();
                boolean firstFlag = m.dataIn.readBoolean();
                boolean secondFlag = m.dataIn.readBoolean();
                boolean thirdFlag = m.dataIn.readBoolean();
                boolean fourthFlag = m.dataIn.readBoolean();
                boolean fifthFlag = m.dataIn.readBoolean();
                // Each ClothesDef gets 0 and true as fixed constructor arguments, in addition to
                // the ten values read.
                ClothesDef item = new ClothesDef(id, firstValue, secondValue, thirdValue, fourthValue, fifthValue, 0, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, true);
                gameInfo.clothesList.add(item);
            }
            gameInfo.widgetList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                byte partCount = m.dataIn.readByte();
                ArrayList<ClothesPart> frame = new ArrayList<ClothesPart>();
                for (int j = 0; j < partCount; ++j) {
                    byte partId = m.dataIn.readByte();
                    int partFirst = m.dataIn.readInt();
                    int partSecond = m.dataIn.readInt();
                    // Each part also gets its position j within the pack.
                    ClothesPart partInfo = new ClothesPart(partId, partFirst, partSecond, j);
                    frame.add(partInfo);
                }
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                NetInfo clothesPackInfo = new NetInfo(id, name, firstValue, secondValue, frame);
                gameInfo.widgetList.add(clothesPackInfo);
            }
            gameInfo.historyList.clear();
            len = m.dataIn.readByte();
            for (int i = 0; i < len; ++i) {
                byte id = m.dataIn.readByte();
                int firstValue = m.dataIn.readInt();
                int secondValue = m.dataIn.readInt();
                Record3 win = new Record3(id, firstValue, secondValue);
                gameInfo.historyList.add(win);
            }
            gameInfo.pointC = m.dataIn.readByte();
            int rangeFirst = m.dataIn.readInt();
            int rangeSecond = m.dataIn.readInt();
            // The table ends with one byte and a pair of ints, stored as a Range.
            gameInfo.activePlayer = new Range(rangeFirst, rangeSecond);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /** 74, an achievement's goal met: {@link #onAchievementDone}. */
    public void onCommand74(Packet packet) { onAchievementDone(packet); }

    /**
     * Reads the achievement group and id on the calling thread and stores them on sellList
     * immediately. UI work is posted to run later through Gdx.app.postRunnable.
     * Both values are final so the runnable can capture them.
     */
    public void onAchievementDone(Packet m) {
        try {
            final byte group = m.dataIn.readByte();
            final byte achievementId = m.dataIn.readByte();
            this.game.sellList.achievementGroup = group;
            System.out.println(group);
            System.out.println(achievementId);
            this.game.sellList.achievementId = achievementId;
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    // An empty achievementList sets isMuted and sends message 9 instead of showing
                    // anything. Otherwise the share screen opens with the group and id, and a
                    // toast is shown.
                    if (GameMessageHandler.this.game.marketData.achievementList.size() == 0) {
                        GameMessageHandler.this.game.isMuted = true;
                        SendData.sendEmptyMessage9();
                    } else {
                        ((ListenerServerAdapter)GameMessageHandler.this.gameScreen).showShareScreen(true, group, achievementId);
                        MessageToast.showMessage(((ListenerServerAdapter)GameMessageHandler.this.gameScreen).screen.container, "B\u1ea1n v\u1eeba ho\u00e0n th\u00e0nh m\u1ed9t th\u00e0nh t\u1ef1u !", UiSkin.getInstance().khuyenDam26AltStyle);
                    }
                }
            });
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces marketData.questLogList with achievement records. Each record is two bytes, a UTF
     * name, an int album id, three UTF strings and ten shorts, one per level. The same parser
     * reads both the cached file and the downloaded buffer.
     */
    public void readRecords(Packet m) {
        try {
            int len = m.dataIn.readByte();
            this.game.marketData.questLogList.clear();
            for (int i = 0; i < len; ++i) {
                byte index = m.dataIn.readByte();
                byte level = m.dataIn.readByte();
                String name = m.dataIn.readUTF();
                int albumId = m.dataIn.readInt();
                String tail = m.dataIn.readUTF();
                String team = m.dataIn.readUTF();
                String url = m.dataIn.readUTF();
                short countLevel1 = m.dataIn.readShort();
                short countLevel2 = m.dataIn.readShort();
                short countLevel3 = m.dataIn.readShort();
                short countLevel4 = m.dataIn.readShort();
                short countLevel5 = m.dataIn.readShort();
                short countLevel6 = m.dataIn.readShort();
                short countLevel7 = m.dataIn.readShort();
                short countLevel8 = m.dataIn.readShort();
                short countLevel9 = m.dataIn.readShort();
                short countLevel10 = m.dataIn.readShort();
                // The constructor takes index, level and album id, then the ten counts, then the
                // four strings.
                Profile star = new Profile(index, level, albumId, 
                        countLevel1, countLevel2, countLevel3, countLevel4, countLevel5, countLevel6, countLevel7, countLevel8, countLevel9, countLevel10, name, tail, team, url);
                this.game.marketData.questLogList.add(star);
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

/**
 * Reads server messages into the player's profile, warehouse and link data.
 */
    public final GameState readProfile(Packet msg, GameState profile) {
        try {
            // The first field is the user id, which is stored in level; other code here compares
            // ids against this field.
            profile.level = msg.dataIn.readInt();
            System.out.println("ListenerServer.readDataProfile userID " + profile.level);
            profile.playerTag = msg.dataIn.readUTF();
            // The player tag is also kept as accountName, and gender as userAvatar, so the same
            // value can be read through either field.
            profile.accountName = profile.playerTag;
            profile.setPlayTime(msg.dataIn.readLong());
            profile.setScore(msg.dataIn.readInt());
            profile.setMoney(msg.dataIn.readInt());
            profile.gender = msg.dataIn.readByte();
            profile.userAvatar = profile.gender;
            byte hair = msg.dataIn.readByte();
            System.out.println("hair = " + hair);
            byte eye = msg.dataIn.readByte();
            System.out.println("eye = " + eye);
            byte shirt = msg.dataIn.readByte();
            System.out.println("shirt = " + shirt);
            byte jean = msg.dataIn.readByte();
            System.out.println("jean = " + jean);
            byte shoes = msg.dataIn.readByte();
            System.out.println("shoes = " + shoes);
            byte tutorial = msg.dataIn.readByte();
            System.out.println("tutorial = " + tutorial);
            // The tutorial byte becomes stepCode; onProfileLoaded later calls setGuildState with
            // it unless it is 7.
            this.game.stepCode = tutorial;
            // The mask is built from gender and the five outfit bytes, with a trailing 0; mask,
            // outfit and hudInfo all refer to it.
            profile.hudInfo = new Mask(profile.gender, hair, eye, shirt, jean, shoes, (byte) 0);
            profile.mask = profile.outfit = profile.hudInfo;
            byte clothesInBagSize = msg.dataIn.readByte();
            // Each bag entry is category, success flag, remain, id and type; then a byte-counted
            // slot list; then optional stats; then a byte-counted list of stones.
            for (int a = 0; a < clothesInBagSize; a++) {
                byte category = msg.dataIn.readByte();
                boolean success = msg.dataIn.readBoolean();
                byte remain = msg.dataIn.readByte();
                byte id = msg.dataIn.readByte();
                byte type = msg.dataIn.readByte();
                ArrayList<game.core.Slot> listPart = new ArrayList<>();
                ArrayList<Socket2> listStone = new ArrayList<>();
                byte sizeTemplate = msg.dataIn.readByte();
                for (int i = 0; i < sizeTemplate; i++) {
                    byte slotIndex = msg.dataIn.readByte();
                    byte slotLevel = msg.dataIn.readByte();
                    Module coil = null;
                    // A slot level of -1 marks an empty slot: nothing more is read and the slot
                    // gets no module. Otherwise a booster-mode byte follows.
                    if (slotLevel != -1) {
                        System.out.println("######### cloudIndex=" + a + " pos=" + slotIndex + " level=" + slotLevel);
                        byte boosterMode = msg.dataIn.readByte();
                        Timer booster = null;
                        Countdown helper = null;
                        // Mode 0 or above adds a Timer (int seconds, flag, byte). Mode -2 adds a
                        // Countdown from one int. Any other negative mode reads nothing more; for
                        // example, mode -1 gives a module with no timer.
                        if (boosterMode >= 0) {
                            int seconds = msg.dataIn.readInt();
                            boolean toggled = msg.dataIn.readBoolean();
                            byte idx = msg.dataIn.readByte();
                            booster = new Timer(boosterMode, seconds, toggled, idx);
                        } else if (boosterMode != -2) {
                        } else {
                            int seconds = msg.dataIn.readInt();
                            helper = new Countdown(seconds, category, slotIndex);
                            // loadingScreen ends up as the last mode -2 countdown read.
                            // onShowEffect and onHarvestGodPea later set and clear the same field.
                            profile.loadingScreen = helper;
                        }
                        coil = new Module(slotLevel, booster, helper);
                    }
                    listPart.add(new game.core.Slot(slotIndex, coil, category));
                }
                Stats stats = null;
                boolean hasStats = msg.dataIn.readBoolean();
                if (hasStats) {
                    int statsDef = msg.dataIn.readInt();
                    byte dura = msg.dataIn.readByte();
                    int attack = msg.dataIn.readInt();
                    int defense = 0;
                    // A defense int is sent only when attack is 0: attack 0 reads one more int,
                    // while attack 25 keeps defense at 0.
                    if (attack == 0) {
                        defense = msg.dataIn.readInt();
                    }
                    stats = new Stats(statsDef, dura, category, attack, defense);
                }
                byte tatSize = msg.dataIn.readByte();
                for (int j = 0; j < tatSize; j++) {
                    byte p = msg.dataIn.readByte();
                    byte w = msg.dataIn.readByte();
                    game.core.Tag ws = null;
                    // A stone byte of -1 leaves the socket without a Tag.
                    if (w != -1) {
                        ws = new game.core.Tag(w);
                    }
                    listStone.add(new Socket2(category, p, ws));
                }
                Equipment c = new Equipment(category, success, remain, id, type, listPart, stats, listStone);
                profile.itemList.add(c);
            }
            byte advanceTechSize = msg.dataIn.readByte();
            // More than 9 machines is only logged; every entry is still read.
            if (advanceTechSize > 9) {
                System.out.println("ListenerServer.readDataProfile machine size > 9");
            }
            for (int a = 0; a < advanceTechSize; a++) {
                byte id = msg.dataIn.readByte();
                byte level = msg.dataIn.readByte();
                boolean onWork = msg.dataIn.readBoolean();
                int workTime = msg.dataIn.readInt();
                int buyWorkTime = msg.dataIn.readInt();
                byte timeUse = msg.dataIn.readByte();
                Skill m = new Skill(id, level, onWork, workTime, buyWorkTime, timeUse);
                byte workersSize = msg.dataIn.readByte();
                for (int b = 0; b < workersSize; b++) {
                    byte indexWorker = msg.dataIn.readByte();
                    int second = msg.dataIn.readInt();
                    Ticker worker = new Ticker(indexWorker, second);
                    m.timers.add(worker);
                }
                // Each tag is a single byte added to the skill's tags.
                byte tagSize = msg.dataIn.readByte();
                for (int c = 0; c < tagSize; c++) {
                    byte pasSize = msg.dataIn.readByte();
                    m.tags.add(pasSize);
                }
                profile.buildingList.add(m);
            }
            ArrayList<Material> mapsData = new ArrayList<Material>();
            byte userID = msg.dataIn.readByte();
            byte numMapData = msg.dataIn.readByte();
            for (int i = 0; i < numMapData; i++) {
                byte mapID = msg.dataIn.readByte();
                // Entries with an amount of 0 or less are read but not kept; this filter repeats
                // in the lists below.
                int sl = msg.dataIn.readInt();
                if (sl > 0)
                    mapsData.add(new Material(mapID, sl));
            }
            System.out.println("#############BẮT ĐẦU XL ĐẬU THẦN###########");
            ArrayList<TimedEffect> godData = new ArrayList<>();
            int len = msg.dataIn.readInt();
            for (int i = 0; i < len; i++) {
                int dongThan = msg.dataIn.readInt();
                byte bua = msg.dataIn.readByte();
                int time = msg.dataIn.readInt();
                godData.add(new TimedEffect(dongThan, bua, time));
            }
            System.out.println("#############BẮT ĐẦU XL KhoNongSanData###########");
            profile.homeView = new Inventory(userID, mapsData, godData);
            // One Inventory object is stored under five names, so an update through any one of
            // them is seen by all; onAddMapObject adds effects through inventory, and onShowEffect
            // removes them through homeView.
            profile.cropStore = profile.cropStorage = profile.inventory = profile.materialInventory = profile.homeView;


            ArrayList<Bonus> huntingPetData = new ArrayList<Bonus>();
            userID = msg.dataIn.readByte();
            numMapData = msg.dataIn.readByte();
            for (int i = 0; i < numMapData; i++) {
                byte mapID = msg.dataIn.readByte();
                int sl = msg.dataIn.readInt();
                if (sl > 0)
                    huntingPetData.add(new Bonus(mapID, sl));
            }
            profile.petView = new Wallet(userID, huntingPetData);
            // One Wallet object is stored under six field names in the same way.
            profile.goodsStore = profile.wallet = profile.productStorage = profile.bonusInventory = profile.pack = profile.petView;
            System.out.println("#############BẮT ĐẦU XL VẬT DỤNG ###########");
            {
                byte userIDdata = msg.dataIn.readByte();
                ArrayList<Supply> selectSeedData = new ArrayList<>();

                ArrayList<Stats> selectSttData = new ArrayList<Stats>();
                ArrayList<Perk> soNhoTrangBiData = new ArrayList<Perk>();
                ArrayList<Currency> convertData = new ArrayList<Currency>();
                ArrayList<Ammo> shopData = new ArrayList<Ammo>();
                ArrayList<Resource> buffData = new ArrayList<Resource>();
                ArrayList<Penalty> debuffData = new ArrayList<Penalty>();

                // Like most lists in this block, this count is a byte; the stats list that follows
                // uses an int.
                int len1 = msg.dataIn.readByte();  // selectSeedData
                for (int i = 0; i < len1; i++) {
                    byte id = msg.dataIn.readByte();
                    int seedAmount = msg.dataIn.readInt();
                    if (seedAmount > 0)
                        selectSeedData.add(new Supply(id, seedAmount));
                }

                // READ selectSTTData --------
                len1 = msg.dataIn.readInt();
                // This count was read as a 4-byte int, unlike the byte counts around it. Stats
                // here use the same optional-defense rule as the bag, with category -1.
                for (int i = 0; i < len1; i++) {
                    int statsDef = msg.dataIn.readInt();
                    byte dura = msg.dataIn.readByte();
                    int attack = msg.dataIn.readInt();
                    int defense = 0;
                    if (attack == 0) {
                        defense = msg.dataIn.readInt();
                    }
                    selectSttData.add(new Stats(statsDef, dura, (byte) -1, attack, defense));
                }

                // READ soNhoTrangBiData
                len1 = msg.dataIn.readByte();
                for (int i = 0; i < len1; i++) {
                    byte type = msg.dataIn.readByte();
                    int seedAmount = msg.dataIn.readInt();
                    if (seedAmount > 0)
                        soNhoTrangBiData.add(new Perk(type, seedAmount));
                }
                // READ convertData
                len1 = msg.dataIn.readByte();
                for (int i = 0; i < len1; i++) {
                    byte type = msg.dataIn.readByte();
                    int amount = msg.dataIn.readInt();
                    if (amount > 0)
                        convertData.add(new Currency(type, amount));
                }
                // READ shopData
                len1 = msg.dataIn.readByte();
                for (int i = 0; i < len1; i++) {
                    byte type = msg.dataIn.readByte();
                    int amount = msg.dataIn.readInt();
                    if (amount > 0)
                        shopData.add(new Ammo(type, amount));
                }
                // READ buffData
                len1 = msg.dataIn.readByte();
                for (int i = 0; i < len1; i++) {
                    byte type = msg.dataIn.readByte();
                    int amount = msg.dataIn.readInt();
                    // Buff entries are also dropped when their type is negative.
                    if (amount > 0 && type >= 0) {
                        buffData.add(new Resource(type, amount));
                    }
                }
                // READ debuffData
                len1 = msg.dataIn.readByte();
                for (int i = 0; i < len1; i++) {
                    byte type = msg.dataIn.readByte();
                    int amount = msg.dataIn.readInt();
                    if (amount > 0)
                        debuffData.add(new Penalty(type, amount));
                }
                // The seven lists are passed in the order they were read.
                profile.mainView = new Storage(userIDdata, selectSeedData, selectSttData, soNhoTrangBiData, convertData, shopData, buffData, debuffData);
                profile.itemStore = profile.toolStorage = profile.storage = profile.supplyStore = profile.itemInventory = profile.stash = profile.mainView;
                // Links the new storage to the inventory built above.
                profile.mainView.pairWith(profile.homeView);
            }

            byte friendSize = msg.dataIn.readByte();
            // Each lease is mode, level, an int, a byte-counted slot list and three ints. The
            // first int read goes last in the constructor.
            for (int i = 0; i < friendSize; i++) {
                byte mode = msg.dataIn.readByte();
                byte level = msg.dataIn.readByte();
                int danhHieuID = msg.dataIn.readInt();
                ArrayList<Slot> danhbacData = new ArrayList<>();
                byte danhbacSize = msg.dataIn.readByte();
                for (int j = 0; j < danhbacSize; j++) {
                    byte index = msg.dataIn.readByte();
                    byte level2 = msg.dataIn.readByte();
                    int techId = msg.dataIn.readInt();
                    danhbacData.add(new Slot(index, level2, techId));
                }
                int type = msg.dataIn.readInt();
                int exp = msg.dataIn.readInt();
                int iddddd = msg.dataIn.readInt();

                Lease huntingHouseFrame = new Lease(mode, level, danhbacData, type, exp, iddddd, danhHieuID);
                profile.chatEntries.add(huntingHouseFrame);
            }

            byte npcSize = msg.dataIn.readByte();
            for (int i = 0; i < npcSize; i++) {
                int userId = msg.dataIn.readInt();
                byte mode = msg.dataIn.readByte();
                byte level = msg.dataIn.readByte();
                int danhHieuID = msg.dataIn.readInt();
                int campID = msg.dataIn.readInt();
                boolean online = msg.dataIn.readBoolean();
                String pName = "";
                String cName = "";
                // Both names are sent only for online entries; offline entries keep empty strings.
                if (online) {
                    pName = msg.dataIn.readUTF();
                    cName = msg.dataIn.readUTF();
                }
                profile.npcEntries.add(new Player(userId, mode, level, danhHieuID, campID, online, pName, cName));
            }

            boolean hasLeveledUp = msg.dataIn.readBoolean();
            int currentLastTime = msg.dataIn.readInt();
            // The constructor takes the time before the flag, the reverse of read order; settings
            // and info refer to the same object.
            profile.settings = new FlaggedValue(currentLastTime, hasLeveledUp);
            profile.info = profile.settings;

            ArrayList<Action> missions = new ArrayList<>();
            byte itemSize = msg.dataIn.readByte();
            for (int i = 0; i < itemSize; i++) {
                boolean isDaily = msg.dataIn.readBoolean();
                Slot itemTemplate = null;
                // A new comparator is built for every entry, and the list is sorted after each
                // add, so missions stays ordered by order. For example, orders 3 and then 1 end as
                // [1, 3].
                Comparator cp = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        Action cp1 = (Action) o1;
                        Action cp2 = (Action) o2;
                        return cp1.order - cp2.order;
                    }
                };
                byte order = -1;
                int qty = -1;
                int coin = -1;
                // Only daily entries carry more fields. A non-daily entry reads just its flag,
                // leaves itemTemplate null and is not added.
                if (isDaily) {
                    order = msg.dataIn.readByte();
                    byte step = msg.dataIn.readByte();
                    byte feather = msg.dataIn.readByte();
                    int index = msg.dataIn.readInt();
                    itemTemplate = new Slot(step, feather, index);
                    qty = msg.dataIn.readInt();
                    coin = msg.dataIn.readInt();
                }

                if (itemTemplate != null) {
                    // A daily order whose slot rank (the int) is 0 or less is skipped, the same
                    // rule onAddObject applies.
                    if (itemTemplate.rank <= 0){
                        continue;
                    }
                    missions.add(new Action(isDaily, order, qty, coin, itemTemplate));
                    Collections.sort(missions, cp);
                }
            }
            profile.pendingOrders = missions;

            // The store's title is fixed in the client and stored in two fields.
            Title title = new Title("Kho Áo Quần");
            this.game.marketData.weatherInfo = title;
            this.game.marketData.clothesStoreInfo = title;

            ArrayList<Dimensions> dimensions = new ArrayList<>();
            byte n = msg.dataIn.readByte();

            System.out.println("clothesInWarehouseSize = " + n);
            for (int i = 0; i < n; ++i) {
                byte type = msg.dataIn.readByte(); //type
                byte value = msg.dataIn.readByte();
                short amount = msg.dataIn.readShort();
                Dimensions itemClothesWarehouse = new Dimensions(type, value, amount);
                // Entries with value 0 or amount 0 or less are skipped. Type 5 keeps values from
                // 101 to 127; other types keep values from 1 to 100. For example, type 2 with
                // value 120 is skipped, and so is type 5 with value 50.
                if (value == 0 || amount <= 0) {
                    continue;
                }
                if (type != 5) {
                    if (value >= 101 || value <= 0) {
                        System.out.println("clothesInWarehouse type BT >101  || = 0 type value = " + value);
                        continue;
                    }

                    dimensions.add(itemClothesWarehouse);
                    this.game.marketData.markClothesFlag(type, value);

                }
                if (type == 5) {
                    if (value <= 100) {
                        System.out.println("clothesInWarehouse type DB <101 type " + value);
                        continue;
                    } else {
                        dimensions.add(itemClothesWarehouse);
                        this.game.marketData.markClothesFlag(type, value);
                    }
                }
            }

            // Flag the clothes the player is currently wearing
            {
                // The worn pieces are taken from sellList.hudInfo whichever GameState is being
                // filled. Hair below 100 marks five pieces under types 0 to 4; otherwise only the
                // shirt is marked, under type 5.
                if (this.game.sellList.hudInfo.hair < 100) {
                    this.game.marketData.markClothesFlag((byte) 2, this.game.sellList.hudInfo.shirt);
                    this.game.marketData.markClothesFlag((byte) 0, this.game.sellList.hudInfo.hair);
                    this.game.marketData.markClothesFlag((byte) 4, this.game.sellList.hudInfo.shoes);
                    this.game.marketData.markClothesFlag((byte) 1, this.game.sellList.hudInfo.eye);
                    this.game.marketData.markClothesFlag((byte) 3, this.game.sellList.hudInfo.jean);
                } else {
                    this.game.marketData.markClothesFlag((byte) 5, this.game.sellList.hudInfo.shirt);
                }
            }

            profile.worldData = new Loadout(dimensions);
            profile.clothesStore = profile.worldData;
            System.out.println("#############XU LY DONG PROFILE ###########");
        } catch (Throwable t) {
           // Unlike most handlers here, this one does not swallow failures: any Throwable,
           // IOException included, ends in a throw to the caller.
           throw GameListenerServer.sneakyThrow(t);
        }
        return profile;
    }

    /**
     * Stores an event account built from an int id and three UTF strings, then rebuilds
     * marketData.mapList. The list has a byte count; each group is a type byte, an int, and a
     * byte-counted list of records.
     */
    public void readInventory(Packet msg) {
        try {
            int userID = msg.dataIn.readInt();
            String numMap = msg.dataIn.readUTF();
            String mon = msg.dataIn.readUTF();
            String id = msg.dataIn.readUTF();
            // The constructor takes the two strings first and the int id third, although the id is
            // read first.
            Account2 goodData = new Account2(numMap, mon, userID, id);
            AccountHolder hbdv2Data = new AccountHolder(goodData);
            this.game.sellList.eventAccount = hbdv2Data;
            this.game.sellList.accountHolder = this.game.sellList.giftEventStore = this.game.sellList.eventAccount;

            byte size = msg.dataIn.readByte();
            this.game.marketData.mapList.clear();
            for (int i = 0; i < size; i++) {
                byte type = msg.dataIn.readByte();
                int id2 = msg.dataIn.readInt();
                ArrayList<Record> holdingGoods = new ArrayList<Record>();
                byte amount = msg.dataIn.readByte();
                for (int j = 0; j < amount; j++) {
                    byte toMapID = msg.dataIn.readByte();
                    // A record byte of 0 carries a category byte and an int amount. Any other
                    // value carries two bytes and an int, kept as a Slot with category and amount
                    // set to 0.
                    if (toMapID == 0) {
                        byte categoryID = msg.dataIn.readByte();
                        int amount2 = msg.dataIn.readInt();
                        holdingGoods.add(new Record(toMapID, categoryID, amount2, null));
                    } else {
                        byte index = msg.dataIn.readByte();
                        byte level = msg.dataIn.readByte();
                        int techId = msg.dataIn.readInt();
                        Slot inforHoldingGoods = new Slot(index, level, techId);
                        holdingGoods.add(new Record(toMapID, (byte) 0, 0, inforHoldingGoods));
                    }
                }
                EntryGroup entryGroup = new EntryGroup(type, holdingGoods, id2);
                this.game.marketData.mapList.add(entryGroup);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes one byte to the screen's grantRewards; gameScreen must be set.
     */
    public void dispatchByte(Packet msg) {
        try {
            byte cmd = msg.dataIn.readByte();
            ((ListenerServerAdapter) this.gameScreen).grantRewards(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the link in lastMessage when the first byte is 0 and in pendingText when it is 1;
     * other values store it nowhere. The link is opened in every case.
     */
    public void onInfoLink(Packet msg) {
        try {
            byte data = msg.dataIn.readByte();
            String infoLink = msg.dataIn.readUTF();
            if (data == 0)
                this.game.lastMessage = infoLink;
            if (data == 1)
                this.game.pendingText = infoLink;
            System.out.println("ListenerServer.onINFO_LINK " + infoLink);
            ((AndroidNet) Gdx.net).openURI(infoLink);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

// Handlers that react to incoming table, player, account and registration messages.
    // Highest score first.
    public Comparator<RankEntry> byScoreDescending = new Comparator<RankEntry>() {
        @Override
        public int compare(RankEntry first, RankEntry second) {
            // Scores 40 and 70 compare as 30, which places 70 first.
            return second.score - first.score;
        }
    };
    // Highest win count first.
    public Comparator<RankEntry> byWinsDescending = new Comparator<RankEntry>() {
        @Override
        public int compare(RankEntry first, RankEntry second) {
            return second.wins - first.wins;
        }
    };


    /**
     * Returns a placed entry: reads a user id, takes the entry out of its place, refunds its price
     * as gold, then clears the sold mark and the price.
     */
    public void onRoomLeft(Packet packet) {
        try {
            int playerId = packet.dataIn.readInt();
            Player player = this.game.sellList.findPlayer(playerId);
            player.updatePosition((byte)-1, (byte)-1, 0);
            // The refund uses the price before it is zeroed: a price of 150 adds 150 gold, and the
            // price then becomes 0. The entry must exist in sellList.
            this.game.marketController.addGold(player.price, true);
            player.sold = false;
            player.price = 0;
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    Screen screen = GameMessageHandler.this.gameScreen;
                    if(screen !=null){
                        ((ListenerServerAdapter)screen).refreshPlayerInfo();
                    }
                }
            });
            // isProcessing is cleared on the calling thread, possibly before the posted refresh
            // runs.
            this.game.isProcessing = false;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles joining a game table. When the leading flag is true, this client has joined and the
     * packet carries the table and its seated players; when it is false, another player has joined
     * the table this client is at.
     */
    public void onJoinGameTable(Packet packet) {
        byte m_gameId;
        short m_slot;
        try {

                boolean m_isGameStarted = packet.dataIn.readBoolean();
                if (m_isGameStarted) {
                    boolean m_isJoinNew = packet.dataIn.readBoolean();
                    System.out.println("joinNew = " + m_isJoinNew);
                    m_gameId = packet.dataIn.readByte();
                    System.out.println("gameId = " + m_gameId);
                    m_slot = packet.dataIn.readShort();
                    boolean m_isMaster = packet.dataIn.readBoolean();
                    byte m_moneyType = packet.dataIn.readByte();
                    System.out.println("moneyType = " + m_moneyType);
                    int m_betMoney = packet.dataIn.readInt();
                    System.out.println("betMoney = " + m_betMoney);
                    int m_charge = packet.dataIn.readInt();
                    System.out.println("charge = " + m_charge);
                    // The money type, charge and bet are kept in sellIndex, lastTick and tier.
                    this.game.sellIndex = m_moneyType;
                    this.game.lastTick = m_charge;
                    this.game.tier = m_betMoney;
                    System.out.println("isMaster = " + m_isMaster);
                    // The player's own seat-0 settings are built from sellList, where level holds
                    // the user id.
                    Settings2 m_setting = new Settings2();
                    m_setting.mode = m_setting.seatId = 0;
                    m_setting.title = m_setting.displayName = m_setting.name = this.game.sellList.playerTag;
                    m_setting.charge = this.game.sellList.charge;
                    m_setting.timestamp = this.game.sellList.timestamp;
                    m_setting.level = this.game.sellList.level;
                    m_setting.moneyType = this.game.sellList.moneyType;
                    m_setting.id = m_setting.playerId = m_setting.seatIndex = m_setting.userId = m_setting.value = this.game.sellList.level;
                    m_setting.isHost = m_setting.active = m_isMaster;
                    m_setting.avatarId = m_setting.facebookId = this.game.sellList.playerName;
                    // The game id and slot are kept so that a later join by someone else can be
                    // matched to this table.
                    this.game.pendingAction = m_gameId;
                    this.game.lastSlot = m_slot;
                    byte m_playerCount = packet.dataIn.readByte();

                    // Every player record is read so that mapCount is read from the right place,
                    // but only the first record can fill cells[1], and only if it is not the
                    // player.
                    for(int i = 0; i < m_playerCount; ++i) {
                        int m_playerId = packet.dataIn.readInt();
                        String m_playerName = packet.dataIn.readUTF();
                        int m_playerCharge = packet.dataIn.readInt();
                        byte m_playerMoneyType = packet.dataIn.readByte();
                        String m_playerDetail = packet.dataIn.readUTF();
                        boolean m_isMaster2 = packet.dataIn.readBoolean();
                        long m_timestamp = packet.dataIn.readLong();
                        int m_playerLevel = packet.dataIn.readInt();
                        System.out.println("isMaster2 = " + m_isMaster2);
                        Settings2 setting = new Settings2();
                        // If the first record is the player, cells[1] keeps its previous value.
                        if (i == 0 && m_playerId != this.game.sellList.level) {
                            setting.mode = setting.seatId = 1;
                            setting.title = setting.displayName = setting.name = m_playerName;
                            setting.charge = m_playerCharge;
                            setting.moneyType = m_playerMoneyType;
                            setting.id = m_playerId;
                            setting.playerId = setting.seatIndex = setting.userId = setting.value = m_playerId;
                            setting.isHost = setting.active = m_isMaster2;
                            setting.avatarId = setting.facebookId = m_playerDetail;
                            setting.level = m_playerLevel;
                            setting.timestamp = m_timestamp;
                            this.game.cells[1] = setting;
                        }
                    }

                    LevelData.mapCount = packet.dataIn.readInt();
                    ListenerServerAdapter lis = (ListenerServerAdapter)this.gameScreen;
                    // Without a screen, the player's settings go into cells[0] and the screen
                    // switches on the game id: 0 to IntelligenceScreen, 1 to TLMNScreen, and any
                    // other id returns with no switch.
                    if (this.gameScreen == null) {
                        Gdx.app.log(this.getClass().getSimpleName(), "ListenerServer.onJOIN_GAME_TABLE lister = null");
                        this.game.cells[0] = m_setting;
                        MainGame.firstLaunch = false;
                        if (m_gameId != 0) {
                            if (m_gameId != 1) {
                                return;
                            }
                            Gdx.app.postRunnable(new Runnable() {
                                public void run() {
                                    game.screenManager.setState(ScreenState.TLMNScreen);
                                }
                            });
                        } else {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    game.screenManager.setState(ScreenState.IntelligenceScreen);
                                }
                            });
                        }

                    } else {


                        ((ListenerServerAdapter)lis).onPlayerJoined(m_setting, m_gameId, m_slot);

                    }
                } else {
                    // Another player joined the table this client is waiting at.
                    m_gameId = packet.dataIn.readByte();
                    m_slot = packet.dataIn.readShort();
                    boolean m_isMaster = packet.dataIn.readBoolean();
                    int m_playerId = packet.dataIn.readInt();
                    String m_playerName = packet.dataIn.readUTF();
                    int m_playerCharge = packet.dataIn.readInt();
                    byte m_playerMoneyType = packet.dataIn.readByte();
                    String m_playerDetail = packet.dataIn.readUTF();
                    long m_timestamp = packet.dataIn.readLong();
                    int m_playerLevel = packet.dataIn.readInt();
                    Settings2 setting = new Settings2();
                    setting.mode = setting.seatId = 1;
                    setting.title = setting.displayName = setting.name = m_playerName;
                    setting.charge = m_playerCharge;
                    setting.moneyType = m_playerMoneyType;
                    setting.id = m_playerId;
                    setting.playerId = setting.seatIndex = setting.userId = setting.value = m_playerId;
                    setting.isHost = setting.active = m_isMaster;
                    setting.avatarId = setting.facebookId = m_playerDetail;
                    setting.level = m_playerLevel;
                    setting.timestamp = m_timestamp;
                    // The join is forwarded only when both values equal those stored by this
                    // client's own join. For example, a player joining game 1, slot 4 is ignored
                    // if this client joined game 1, slot 5.
                    if (this.game.pendingAction == m_gameId && this.game.lastSlot == m_slot) {
                        ((ListenerServerAdapter)this.gameScreen).onPlayerJoined(setting, m_gameId, m_slot);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }



    }
    /**
     * Shows the localized registration-failure text with a retry label and clears isProcessing.
     */
    public void onRegisterFailed(){
        this.game.showConfirm(LocalizedStrings.getInstance().strings.get("TEXT_REG_FAIL"), LocalizedStrings.getInstance().strings.get("RETRY"));
        this.game.isProcessing = false;
    }
    /** The reply to -5 (enter the mini game map): the map's player list, read by {@link #onPlayerList}. */
    public void onCommandMinus5(Packet packet) { onPlayerList(packet); }
    /**
     * 43, the server's notice: {@link #onNotice}. The code keeps no id for the notice or for the
     * server's message (44); these two cases are the ones that had no body left.
     */
    public void onCommand43(Packet packet) { onNotice(packet); }
    /** 44, the server's message that ends the session: {@link #onShowMessage}. */
    public void onCommand44(Packet packet) { onShowMessage(packet); }

    /**
     * The level-up reward (i level, rewards, gold, diamonds). The client keeps no id for it; 65 is
     * a dispatch case that had no handler left.
     */
    public void onCommand65(Packet packet) { handleLevelUp(packet); }

    /**
     * Loads the mini-game map's players. selectedSlot is reset to -1 first; when a table exists,
     * the slot, bet range and the players other than this client are stored, and the map screen is
     * opened.
     */
    public void onPlayerList(Packet packet) {
        boolean hasTable;
        try {
            hasTable = packet.dataIn.readBoolean();
            this.game.sellList.selectedSlot = -1;
            if (hasTable) {
                this.game.sellList.selectedSlot = packet.dataIn.readShort();
                int minBet = packet.dataIn.readInt();
                int maxBet = packet.dataIn.readInt();
                short playerCount = packet.dataIn.readShort();
                this.game.marketData.jobs.clear();


                for(int i = 0; i < playerCount; ++i) {
                    int playerId = packet.dataIn.readInt();
                    String playerName = packet.dataIn.readUTF();
                    int firstValue = packet.dataIn.readInt();
                    int secondValue = packet.dataIn.readInt();
                    int thirdValue = packet.dataIn.readInt();
                    byte maskByte0 = packet.dataIn.readByte();
                    byte maskByte1 = packet.dataIn.readByte();
                    byte maskByte2 = packet.dataIn.readByte();
                    byte maskByte3 = packet.dataIn.readByte();
                    byte maskByte4 = packet.dataIn.readByte();
                    byte maskByte5 = packet.dataIn.readByte();
                    // The player's own record is read like the others but not added to jobs.
                    if (playerId != this.game.sellList.level) {
                        Mask mask = new Mask(maskByte0, maskByte1, maskByte2, maskByte3, maskByte4, maskByte5, (byte)0);

                        Job job = new Job(playerId, firstValue, secondValue, thirdValue, playerName, mask);
                        this.game.marketData.jobs.add(job);


                    }
                }

                this.game.sellList.minBet = minBet;
                this.game.sellList.maxBet = maxBet;
            }
            // OpenMiniGameTask is posted only when a table exists; without one, only selectedSlot
            // changes.
            if(hasTable){


                ListenerServerAdapter listener = (ListenerServerAdapter)this.gameScreen;
                Gdx.app.postRunnable(new OpenMiniGameTask(listener));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onRegisterNotice(Packet packet) {
        try {
            // The string is consumed; the dialog shows fixed text.
            packet.dataIn.readUTF();

            this.game.messageDialog.setText("Đóng");
            this.game.messageDialog.showWithYes(game.dialogLayer,"Đăng ký số điện thoại thành công ! ", new Runnable() {
                public void run() {
                    game.messageDialog.hide();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one player to the mini-game map. The full record is read first; it is added only while
     * MiniGameMapScreen is current and its id is not yet in jobs, and then its character is added
     * on the render thread.
     */
    public void onPlayerJoined(Packet packet) {
        try {
            int playerId = packet.dataIn.readInt();
            String playerName = packet.dataIn.readUTF();
            int firstValue = packet.dataIn.readInt();
            int secondValue = packet.dataIn.readInt();
            int thirdValue = packet.dataIn.readInt();
            byte maskByte0 = packet.dataIn.readByte();
            byte maskByte1 = packet.dataIn.readByte();
            byte maskByte2 = packet.dataIn.readByte();
            byte maskByte3 = packet.dataIn.readByte();
            byte maskByte4 = packet.dataIn.readByte();
            byte maskByte5 = packet.dataIn.readByte();
            Mask mask = new Mask(maskByte0, maskByte1, maskByte2, maskByte3, maskByte4, maskByte5, (byte)0);
            Job job = new Job(playerId, firstValue, secondValue, thirdValue, playerName, mask);
            if(this.game.screenManager.currentScreen instanceof MiniGameMapScreen == false){
                // if screen is not minigame then return
                return;
            }

            for(int i = 0; i < this.game.marketData.jobs.size(); ++i) {
                if (this.game.marketData.jobs.get(i).id == playerId) {
                    return;
                }
            }

            this.game.marketData.jobs.add(job);

            // The entity manager is looked up now, on the calling thread, and then passed to the
            // task.
            EntityManager entityManager = ((ListenerServerAdapter)this.gameScreen).view.entityManager;
            Gdx.app.postRunnable(new AddPlayerCharacterTask(entityManager, playerId));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * After a successful registration, copies the new user name and password into the login
     * fields, empties the register fields and shows a dialog. isProcessing is cleared even when
     * there is no login holder.
     */
    public void onRegisterComplete(Packet packet) {
        this.game.isProcessing = false;

        if(dataHolder!= null){
            LoginScreen screen = dataHolder.screen;
            screen.usernameField.setText(screen.registerUsernameField.getText());
            screen.passwordField.setText(screen.registerPasswordField.getText());
            screen = dataHolder.screen;
            screen.registerPasswordField.setText("");
            screen.rePasswordField.setText("");
            screen.registerUsernameField.setText("");
            screen.setRegisterMode(true);


            this.game.messageDialog.showWithYes(this.game.dialogLayer,"Chúc mừng bạn đã đăng ký thành công !", new Runnable() {
                public void run() {
                    game.messageDialog.hide();
                }
            });
        }

    }

    /**
     * Removes one player from the map: the first job with that id is taken out, along with its
     * character actor. The player's own id is never removed.
     */
    public void onPlayerLeft(Packet packet) {
        try {
            int m_id = packet.dataIn.readInt();
            int m_jobId;
            for(m_jobId = 0; m_jobId < this.game.marketData.jobs.size(); ++m_jobId) {
                Job job = this.game.marketData.jobs.get(m_jobId);


                if (job.id == m_id && this.game.sellList.level != m_id) {

                    EntityManager entityManager = ((ListenerServerAdapter)this.gameScreen).view.entityManager;
                    for (CharacterActor actor : entityManager.characters) {
                        if (actor.characterId == m_id) {
                            entityManager.characters.remove(actor);
                            actor.remove();
                            // Leaving the for-each loop right after removing from the list means
                            // its iterator is not advanced again after the change.
                            break;
                        }
                    }
                    // Removing by index inside the loop is followed directly by break, so the
                    // shifted indexes are never used.
                    this.game.marketData.jobs.remove(m_jobId);

                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void onAccountInfo(Packet packet) {
        try {
            // The leading int is consumed; the three strings go to showMatchInfo.
            packet.dataIn.readInt();
            String firstText = packet.dataIn.readUTF();
            String secondText = packet.dataIn.readUTF();
            String thirdText = packet.dataIn.readUTF();

            ((ListenerServerAdapter)this.gameScreen).showMatchInfo(firstText,secondText,thirdText);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a position update (int id and two ints) to onLandClicked only when that id is in
     * jobs.
     */
    public void onPlayerUpdate(Packet packet) {

        try {
            int playerId = packet.dataIn.readInt();
            int firstValue = packet.dataIn.readInt();
            int secondValue = packet.dataIn.readInt();

            for(int i = 0; i < this.game.marketData.jobs.size(); ++i) {
                Job job = this.game.marketData.jobs.get(i);
                if (job.id == playerId) {
                    ((ListenerServerAdapter)this.gameScreen).onLandClicked(playerId, firstValue, secondValue);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

	/**
	 * Shows the level-up reward and credits it. The packet is an int level; a byte count of
	 * rewards, each byte kind, byte tier and int amount; then int gold and int diamonds. Without a
	 * screen, nothing is shown or credited. In the share text, level 15 falls in the 10 to 19 band
	 * and offers 4.
	 */
	public void handleLevelUp(Packet message) {
		try {
			final int level=message.dataIn.readInt();
			List<Slot> CollectionReward = new ArrayList<Slot>();
		final	List<Slot> slotList=CollectionReward;
			int actionUnits=message.dataIn.readByte();
			for(int i=0;i<actionUnits;i++) {
				byte kind=message.dataIn.readByte();
				byte subKind=message.dataIn.readByte();
				int amount=message.dataIn.readInt();
				CollectionReward.add(new Slot(kind,subKind,amount));
				
			}
			int memGold=message.dataIn.readInt();
			final int gold=memGold;
			int memDiamond=message.dataIn.readInt();
			final int diamonds=memDiamond;
			// Everything after the read is posted; the values are captured as finals.
			if(	gameScreen!=null) {
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						ListenerServerAdapter listener=(ListenerServerAdapter) gameScreen;
						listener.screen.hud().showScreen(FarmHud.ScreenType.UP_LEVEL,0.0F, 0.0F);
						FarmHud farmHud=listener.screen.hud();
						ShareRewardPopup popup=farmHud.rewardPanel;
						popup.itemTable.clear();
						popup.levelLabel.setText("LEVEL " + level);
						popup.goldLabel.setText("" + gold);
						popup.diamondLabel.setText("" + diamonds);
						// A gold or diamond amount of 0 hides both the label and its icon.
						if(gold==0) {
							popup.goldLabel.setVisible(false);
							popup.goldIcon.setVisible(false);
						} else {
							popup.goldLabel.setVisible(true);
							popup.goldIcon.setVisible(true);
						}
						if(diamonds==0) {
							popup.diamondLabel.setVisible(false);
							popup.diamondIcon.setVisible(false);
						} else {
							popup.diamondLabel.setVisible(true);
							popup.diamondIcon.setVisible(true);
						}
						// Reward i uses rewards[i] and itemSlots[i], so the number of rewards sets
						// how many popup slots are filled.
						for(int i=0;i<slotList.size();i++) {
							Slot reward=slotList.get(i);
							// The second byte picks the image within the kind's image table; rank,
							// the int, is both the count shown and the amount credited.
							byte type=reward.tier;
							ItemStack icon=popup.rewards[i];
							// each reward kind has its own icon set and is credited to its own store
							switch(reward.kind) {
							case 0:
								icon.image=GameAssets.getInstance().treeImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().addTree(type, reward.rank, false);
								break;
							case 1:
								icon.image=GameAssets.getInstance().fruitImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().addFruit(type, reward.rank, false);
								break;
							case 2:
								icon.image=GameAssets.getInstance().chauImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().owner.storage.addChau(type, reward.rank);
								break;
							case 3:
								icon.image=GameAssets.getInstance().fertilizerImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().addFertilizer(type, reward.rank, false);
								break;
							case 4:
								icon.image=GameAssets.getInstance().seedImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().addSeed(type, reward.rank, false);
								break;
							case 5:
								icon.image=GameAssets.getInstance().toolImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().owner.storage.addTool(type, reward.rank);
								break;
							case 6:
								icon.image=GameAssets.getInstance().petImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().addPet(type, reward.rank, false);
								break;
							case 7:
								icon.image=GameAssets.getInstance().decorImages[type];
								icon.amount=reward.rank;
								((RoomStageAdapter) popup.listener).getRoomData().addDecor(type, reward.rank, 0.0F, 0.0F, false);
								break;
							default:
								break;
							}
							ShareRewardPopup.ItemSlot itemSlot=popup.itemSlots[i];
							ItemStack shown=popup.rewards[i];
							// The slot shows the image and amount just written for this reward.
							itemSlot.drawable.setRegion(shown.image);
							itemSlot.image.setDrawable(itemSlot.drawable);
							itemSlot.countLabel.setText(shown.amount + "");
							popup.itemTable.add(popup.itemSlots[i]).padLeft(10.0F);
							// The scroll pane is reset on every pass, so after the loop it holds
							// the full item table.
							popup.scrollPane.clearChildren();
							popup.scrollPane.setWidget(popup.itemTable);
						}
						// The gold and diamonds come once per level, whatever the number of rewards.
						((RoomStageAdapter) popup.listener).getRoomData().addGold(gold, false);
						((RoomStageAdapter) popup.listener).getRoomData().addDiamond(diamonds, false);
						((RoomStageAdapter) popup.listener).getCamera().productPanel.refreshButtons();
						((RoomStageAdapter) farmHud.listener).removeFromStage();
						((RoomStageAdapter) farmHud.listener).clearScreen();

						farmHud.productPanel.setLevel(level);
						System.out.println("level Up " + level);
						// The state's level field holds the user id (the header's ID, read at login):
						// the new level goes only to the header and to the share's reward text.
						popup.rewardLabel.setText("Chia sẻ để nhận " + (level >= 20 ? 5 : level >= 10 ? 4 : 3) + " kim cương");
						listener.screen.refresh();
					}});
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
			
	}//end handleLevelUp
	
	/**
	 * Replaces sellList.effectList with notices and sets the countdown end time, then opens the
	 * upgrade panel on the render thread.
	 */
	public void handleCountdownList(Packet message) {
		try {
			if (game.sellList.effectList.size() > 0) {
			    game.sellList.effectList.clear();
			}
				int countDownRate =message.dataIn.readInt();
				// The end time is the current time plus the rate in seconds: a rate of 90 gives
				// now plus 90,000 ms.
				game.sellList.countdownTime=System.currentTimeMillis() + countDownRate * 1000;
				int adCountdown =message.dataIn.readInt();								
				for(int i=0;i<adCountdown;i++) {						
					
				int countDownTimer=	message.dataIn.readInt();
					String countDownText=message.dataIn.readUTF();
					byte countDownAdBg =message.dataIn.readByte();
					byte countDownLocation=message.dataIn.readByte();
					int countDownAdEffect=message.dataIn.readInt();
					int countDownEffect=message.dataIn.readInt();	
					// The constructor order (timer, text, two effect ints, background, location)
					// differs from the read order.
					Notice entry = new Notice(countDownTimer,countDownText,countDownAdEffect,countDownEffect, countDownAdBg, countDownLocation);
					game.sellList.effectList.add(entry);
			
				}
				game.isProcessing=false;
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run(){
					
						if(gameScreen!=null) {
							((ListenerServerAdapter) gameScreen).screen.hud().showUpgradePanel();
						}
						
					}});
				
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies the result of a pot upgrade. It reads the farm index, the pot index and a success
	 * flag, and does all the work on the render thread: updating the pot's level, showing the UI
	 * result, removing materials and charging gold.
	 */
	public void handleActionResult(Packet m) {
		try {
			final byte lockedItem=m.dataIn.readByte();
			final byte itemLevel=m.dataIn.readByte();
			final boolean isLevelUp=m.dataIn.readBoolean();
			
			
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					// The slot is found through sellList's findItemEntryCopy and then findSlot;
					// both must find an entry.
					game.core.Slot slotItem=game.sellList.findItemEntryCopy(lockedItem).findSlot(itemLevel);
				Module item=	slotItem.module;
					if(isLevelUp) {
						
						// The increment happens first, so the UI and the cost code below all see
						// the new level.
						item.kind++;
					}
					
					if(gameScreen!=null) {
						final ListenerServerAdapter  sc= ((ListenerServerAdapter) gameScreen);
						sc.screen.hud().machinePanel.show((byte) 12);
						// The answer ends the wait its request started (show, as the sender calls it,
						// only adds a wait), as eventLog.log does in the other answers.
						sc.screen.hud().eventLog.log((byte) 12);
						
						
						if(isLevelUp) {
							PlantPotActor pot=sc.screen.plantLayer.findPlantPot(slotItem);
							// Pot images are indexed from 0 while kinds start at 1: kind 3 uses
							// chauImages[2].
							pot.potImage.setImage(GameAssets.getInstance().chauImages[pot.plot.module.kind-1]);
							
						}
						GameScreen screen=(GameScreen) sc.screen;
						TableEffects effects =screen.tableEffects;
						float potX=screen.plantLayer.findPlantPot(slotItem).getX();
						// The glow is centered on the pot's middle, computed from its position and
						// half its size.
						float centerX=screen.plantLayer.findPlantPot(slotItem).getWidth()/2.0F+potX;
						float potY=screen.plantLayer.findPlantPot(slotItem).getY();
						float centerY=screen.plantLayer.findPlantPot(slotItem).getHeight()/2.0F+potY;
						// short glow over the pot, removed again after 2.5 seconds
						GlowEffect glow=new GlowEffect(isLevelUp);
						glow.setPosition(centerX-glow.getWidth()/2.0F, centerY-glow.getHeight()/2.0F);
						glow.setTouchable(Touchable.disabled);
						screen.stage.getRoot().addActor(glow);
						glow.toFront();
						glow.addAction(Actions.sequence(Actions.delay(2.5F, Actions.run(new GlowRemoveTask(effects, glow)))));
						GroupUpgradePot groupUpgrade=sc.screen.hud().groupUpgrade;
						if(isLevelUp) {
							// The shown level is read back through the popup's own potData, not
							// from slotItem.
							groupUpgrade.shareText=((RoomStageAdapter) groupUpgrade.listener).getMainState().findItemEntryCopy(groupUpgrade.potData.farmIndex).findSlot(groupUpgrade.potData.potIndex).module.kind+"";
							groupUpgrade.successMark.setVisible(true);
							groupUpgrade.shareHintLabel.setVisible(true);
							groupUpgrade.shareButton.setVisible(true);
							groupUpgrade.upgradeButton.setVisible(false);
						} else {
							groupUpgrade.failMark.setVisible(true);
						}
					}
					DataManager dataManager=game.marketController;
					// The materials removed are those of the level the upgrade aimed at: after
					// success, kind already holds it; after failure it is kind + 1. For example,
					// from kind 2 both cases remove the drops of definition 3.
					MonsterDef newTable = dataManager.config.findMonsterDef(slotItem.module.kind);
					if(!isLevelUp) {
						newTable = dataManager.config.findMonsterDef((byte)(slotItem.module.kind+1));
					}

					for(int i=0;i<newTable.treeDrops.size();i++) {
						dataManager.removeSubItem(newTable.treeDrops.get(i).kind,newTable.treeDrops.get(i).tier, newTable.treeDrops.get(i).rank);
						
					}
					
					// item is slotItem's module, so the price comes from the current kind: from
					// kind 2, success charges definition 3's treePrice and failure charges
					// definition 2's.
					MonsterDef needgoldItem=game.marketData.findMonsterDef(item.kind);
					int price=needgoldItem.treePrice;
					
					// Negating the price deducts it from gold.
					game.marketController.addGold(-price, true);
				}});
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void handleValueUpdate(Packet updateMessage) {
		try {
			// The value goes straight to animateValueUpdate; gameScreen must be set.
			final int value = updateMessage.dataIn.readInt();
					((ListenerServerAdapter) gameScreen).animateValueUpdate(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reply 110, the god pea tree's quests (TreeTimerPanel's quests button): see {@link #handleTreeHarvestUpdate}. */
	public void onCommand110(Packet packet) {
		handleTreeHarvestUpdate(packet);
	}

	public void handleTreeHarvestUpdate(Packet updateMessage) {
		
		try {
			// Rebuilds harvests and tablesForBuy together, so index i in one list pairs with index
			// i in the other.
			if (game.sellList.harvests.size() > 0) {
	            game.sellList.harvests.clear();
			}
			
			if(game.marketData.tablesForBuy.size() >0)
				game.marketData.tablesForBuy.clear();
			
			// A leading byte is consumed before the count.
			updateMessage.dataIn.readByte();
			int count = updateMessage.dataIn.readByte();
			for (int i = 0; i <  count; i++) {
				byte treeType = updateMessage.dataIn.readByte();
				int needTreeNum=updateMessage.dataIn.readInt();
				byte treeBuyType=updateMessage.dataIn.readByte();
				int pingTreeNum=updateMessage.dataIn.readInt();
				// Each record adds one pair to each list: the first byte and int go to harvests,
				// the second byte and int to tablesForBuy.
				game.sellList.harvests.add(new ByteIntPair(treeType, needTreeNum));
				game.marketData.tablesForBuy.add(new Sample(treeBuyType,pingTreeNum));
			}
			  // Without braces, this check governs only the following Gdx.app.postRunnable call.
			  if(gameScreen!=null)  
				  
			  Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					ListenerServerAdapter listener=(ListenerServerAdapter) gameScreen;
					listener.screen.hud().harvestPanel.update();
					listener.screen.hud().harvestPanel.setVisible(true);
					int treeTotal=listener.screen.game.sellList.treeCounter.total();
					FarmScreen screen=(FarmScreen) listener.screen;
					FarmHud farmHud;
					// When the tree counter's total exceeds harvestLimit, no targets are checked
					// and only the panel is updated; for example, a total of 5 with a limit of 3.
					if(treeTotal>screen.game.marketData.harvestLimit.value) {
						farmHud=screen.hud();
					} else {
						// every harvest target must be reached before a tree can be harvested
						boolean missing=false;
						for(int i=0;i<listener.screen.game.sellList.harvests.size() && !missing;i++) {
							// A pair counts as missing when its harvests amount is below its
							// tablesForBuy value: 4 against 6 is missing, while 6 against 6 is
							// not.
							if(listener.screen.game.sellList.harvests.get(i).amount<listener.screen.game.marketData.tablesForBuy.get(i).value) {
								missing=true;
							}
						}
						FarmScreen farmScreen=(FarmScreen) listener.screen;
						if(!missing) {
							farmScreen.game.sellList.harvestReady=true;
							PlantPotActor treePot=null;
							for(PlantPotActor pot : farmScreen.plantLayer.pots) {
								game.core.Slot slot=pot.plot;
								if(slot==null) {
									continue;
								}
								Module potModel=slot.module;
								// The first pot whose module has a timer is taken as the tree's
								// pot.
								if(potModel!=null && potModel.timer!=null) {
									treePot=pot;
									break;
								}
							}
							if(treePot!=null) {
								listener.screen.hud().treeGuide.selection=treePot.plot.module;
								// the HUD takes screen coordinates (centerX/centerY), as a tap on the tree opens it
								listener.screen.hud().showScreen(FarmHud.ScreenType.HARVEST_TREE, treePot.centerX() + -90.0F, treePot.centerY() + 100.0F);
							}
							// This return skips the panel update below, so in this case the
							// harvest-tree screen is shown instead of the refreshed panel.
							return;
						}
						farmHud=farmScreen.hud();
					}
					farmHud.harvestPanel.update();
					listener.screen.hud().harvestPanel.setVisible(true);
				}
			});
			 
				
					
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds a lease entry built from two bytes, a byte-counted slot list and three ints to
	 * sellList.scores without replacing older ones, then highlights the menu item of the first
	 * byte.
	 */
	public void handleBuildingUpdate(Packet message) {
		try {
			final byte unitOne=message.dataIn.readByte();
			final byte unitTwo=message.dataIn.readByte();
			List<Slot> slotList = new ArrayList<Slot>();
			int slotAmount=message.dataIn.readByte();
			for(int i=0;i<slotAmount;i++) {
				byte kind=message.dataIn.readByte();
				byte type=message.dataIn.readByte();
				int amount=message.dataIn.readInt();
				slotList.add(new Slot(kind,type,amount));
			}
			int pricePaid=message.dataIn.readInt();
			int netWorth=message.dataIn.readInt();
			int level=message.dataIn.readInt();
			// The last constructor argument is the fixed value 0.
			Lease entry=new Lease(unitOne,unitTwo,slotList,pricePaid,netWorth,level, 0);
			game.sellList.scores.add(entry);
				((ListenerServerAdapter) gameScreen).highlightMenuItem(unitOne);

		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Replaces sellList.statusList after storing the leading int in allRewards, then calls
	 * updateRankRewards; gameScreen must be set.
	 */
	public void handleInventoryUpdate(Packet serverMessage) {
		try {
			if (game.sellList.statusList.size() > 0) {
	            game.sellList.statusList.clear();
			}
			
			int amountThree=serverMessage.dataIn.readInt();
			game.sellList.allRewards=amountThree;
			byte amountFour=serverMessage.dataIn.readByte();
			for(int i=0;i<amountFour;i++) {
				byte kind=serverMessage.dataIn.readByte();
				boolean flag=serverMessage.dataIn.readBoolean();
				int treeCount=serverMessage.dataIn.readInt();
				byte leastLevel=serverMessage.dataIn.readByte();
				byte leastPrice=serverMessage.dataIn.readByte();
				int leastBonus=serverMessage.dataIn.readInt();
				int greatestLevel=serverMessage.dataIn.readInt();
				int greatestPrice=serverMessage.dataIn.readInt();
				int greatestBonus=serverMessage.dataIn.readInt();
				game.sellList.statusList.add(new Status(kind,flag,treeCount,leastLevel,leastPrice,leastBonus,greatestLevel,greatestPrice,greatestBonus));
			}
				((ListenerServerAdapter) gameScreen).updateRankRewards();
				
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows the localized password-change failure with a retry label and clears isProcessing.
	 */
	public void showPasswordChangeFailed() {
		
		String changePW = LocalizedStrings.getInstance().strings.get("TEXT_CHANGE_PW_FAIL");
		game.showConfirm(changePW, LocalizedStrings.getInstance().strings.get("RETRY"));
    	game.isProcessing = false;
	}

    // highest level first
    public Comparator<RankEntry> levelComparator = new Comparator<RankEntry>() {
        @Override
        public int compare(RankEntry first, RankEntry second) {
            // Levels 12 and 30 compare as 18, which places 30 first.
            return second.level - first.level;
        }
    };

    /** 4 (this project's id): b pot place, b land row, b worm kind, a worm put on that pot's crop: see {@link #onPutWorm}. */
    public void onCommand4(Packet packet) {
        onPutWorm(packet);
    }

    public void onPutWorm(Packet packet) {
        try {
            // Without a screen, the packet is left unread and no worm is added.
            if (gameScreen == null) {
                return;
            }

            final byte posX = packet.dataIn.readByte();
            final byte posY = packet.dataIn.readByte();
            final byte wormTypeId = packet.dataIn.readByte();
            // The worm that comes after the guide's planting opens its bird step (step 42).
            final boolean birdStep = game.state == MainGame.MainState.HD_MUA_CHIM2;
            // During HD_CAT_SAU the worm is only logged. HD_MUA_CHIM2 and HD_MUA_CHIM both move
            // the state to HD_MUA_CHIM and proceed, NOTHING proceeds, and any other state returns.
            // For example, in HD_MUA_CHIM2 birdStep is true, the state becomes HD_MUA_CHIM and
            // step 42 is shown.
            if (game.state != MainGame.MainState.HD_CAT_SAU) {
                if (game.state == MainGame.MainState.HD_MUA_CHIM2 || game.state == MainGame.MainState.HD_MUA_CHIM) {
                    game.state = MainGame.MainState.HD_MUA_CHIM;
                } else if (game.state != MainGame.MainState.NOTHING) {
                    return;
                }
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.farmController.putWorm(posX, posY, wormTypeId);
                        if (birdStep && game.screenManager.currentScreen instanceof FarmScreen) {
                            ((FarmScreen) game.screenManager.currentScreen).getHud().guideDialog.showStep(42);
                        }
                    }
                });
            } else {
                System.out.println("ListenerServer.onPUT_WORM ko nhận thêm sâu lúc đang hướng dẫn bắt sâu");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds sellList.pendingItems as friend suggestions and refreshes the suggestion panel. The
     * list is cleared even if reading the packet then fails.
     */
    public void readItemList(Packet packet) {
        if (game.sellList.pendingItems.size() > 0) {
            game.sellList.pendingItems.clear();
        }
        try {
            // The leading int is stored as friendRefreshCooldown before the records are read.
            game.sellList.friendRefreshCooldown = packet.dataIn.readInt();
            int size = packet.dataIn.readInt();

            for (int i = 0; i < size; ++i) {
                int itemUserId = packet.dataIn.readInt();
                String userName = packet.dataIn.readUTF();
                int itemId = packet.dataIn.readInt();
                String itemName = packet.dataIn.readUTF();
                byte itemType = packet.dataIn.readByte();
                ProfileData data = new ProfileData(itemUserId, userName, itemId, itemName, itemType);
                // skip user 1, the player and anyone already in the list
                if (itemUserId != 1 && itemUserId != game.sellList.level) {
                    boolean exists = false;
                    // A user whose id equals the itemId of a shop entry is not suggested; the scan
                    // continues after a match, but only the flag matters.
                    for (int j2 = 0; j2 < game.sellList.shopEntries.size(); ++j2) {
                        if (itemUserId == game.sellList.shopEntries.get(j2).itemId) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        game.sellList.pendingItems.add(data);
                    }
                }
            }

            ((ListenerServerAdapter) this.gameScreen).screen.getHud().friendSuggestPanel.refresh();
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    /**
     * Clears isProcessing and shows a fixed success dialog whose button hides it.
     */
    public void onPasswordChanged(Packet packet) {
        MainGame game = this.game;
        game.isProcessing = false;
        game.messageDialog.showWithYes(game.dialogLayer, "Chúc mừng bạn đã đổi Mật khẩu thành công !"
                , new Runnable() {
                    @Override
                    public void run() {
                        GameMessageHandler.this.game.messageDialog.hide();
                    }
                });
    }

    /** Reply 109, the god pea planted (i effect key, b unread, b row, b pot): see {@link #onShowEffect}. */
    public void onCommand109(Packet packet) {
        onShowEffect(packet);
    }

    /** Reply 111, the god pea tree harvested (b row, b pot, b plot type), the answer to CollectAction's 111: see {@link #onHarvestGodPea}. */
    public void onCommand111(Packet packet) {
        onHarvestGodPea(packet);
    }

    /**
     * Plants the god pea tree: reads an int effect id, one byte, then row and column. It acts only
     * when the effect is in sellList.homeView and a screen exists; otherwise nothing changes.
     */
    public void onShowEffect(Packet packet) {
        try {
            int TimedEffectId = packet.dataIn.readInt();
            // This byte is read only to reach the row and column.
            byte userId = packet.dataIn.readByte();
            final byte row = packet.dataIn.readByte();
            final byte col = packet.dataIn.readByte();
            final TimedEffect effect = game.sellList.homeView.findTimedEffect(TimedEffectId);
            if (effect != null && this.gameScreen != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The tree is a Countdown keyed by godPeaInfo's id and placed at the row
                        // and column. It becomes the slot's timer and the state's loadingScreen,
                        // which onHarvestGodPea later clears.
                        Countdown tree = new Countdown(game.marketData.godPeaInfo.id, row, col);
                        game.core.Slot slot = game.sellList.getRow(row).getSlot(col);
                        slot.module.timer = tree;
                        GameState state = game.sellList;
                        state.loadingScreen = tree;
                        // The effect found earlier is removed from the home view, so the same id
                        // cannot plant again.
                        state.homeView.effects.remove(effect);
                        ListenerServerAdapter adapter = (ListenerServerAdapter) gameScreen;
                        TreeActor treeActor = new TreeActor(adapter.screen.viewHelper, tree);
                        PlantPotActor potActor = adapter.screen.entityManager.findCropSprite(slot);
                        // Without a pot actor, the model still holds the tree, but no tree actor
                        // or particle appears.
                        if (potActor != null) {
                            // The tree's offset comes from LevelData.mapTimeAni and mapTimeAni2 at
                            // index kind - 1: a pot of kind 2 uses index 1 of each.
                            adapter.screen.entityManager.addActorAt(treeActor,
                                    potActor.getX() + LevelData.mapTimeAni[potActor.plot.module.kind - 1],
                                    potActor.getY() + LevelData.mapTimeAni2[potActor.plot.module.kind - 1]);
                            SpriteSetA effectLayer = adapter.screen.spriteSetA;
                            float treeX = treeActor.getX();
                            float effectX = treeActor.getWidth() / 2.0F + treeX;
                            float effectY = treeActor.getY() + 10.0F;
                            ParticleEffect particle = effectLayer.hero.obtain();
                            particle.setPosition(effectX, effectY);
                            particle.start();
                            ((ArrayList) effectLayer.frames).add(particle);
                        }
                    }
                });
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    /**
     * Loads another player's farm: buyList is cleared and filled by readProfile, then three fields
     * follow. The screen switch happens on the render thread and is chosen by game.index.
     */
    public void onEnterGame(Packet packet) {
        game.buyList.clear();
        try {
            readProfile(packet, game.buyList);
            boolean tutorialDone = packet.dataIn.readBoolean();
            String title = packet.dataIn.readUTF();
            // The last boolean is sent only when the tutorial is not done; otherwise isFull is
            // false.
            boolean isFull = !tutorialDone ? packet.dataIn.readBoolean() : false;
            game.buyList.playerName = title;
            game.buyList.userName = game.buyList.playerName;
            game.buyList.tutorialDone = tutorialDone;
            game.buyList.isFull = isFull;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Screen listener = gameScreen;
                    if (listener != null) {
                        ListenerServerAdapter adapter = (ListenerServerAdapter) listener;
                        adapter.screen.game.setLoading(false);
                        MainGame mainGame = adapter.screen.game;
                        int pendingScreen = mainGame.index;
                        // Index 0 opens SelectLand, 1 the farm, 2 the shop with buyList loaded,
                        // and 5 the machines with buyList loaded. Any other index keeps the
                        // current screen, and the HUD updates below still run.
                        if (pendingScreen == 0) {
                            mainGame.screenManager.setState(ScreenState.SelectLand);
                            adapter.screen.entityManager.reset();
                        } else if (pendingScreen == 1) {
                            MainGame.MainState step = mainGame.state;
                            // Entering a farm during the guide moves the state to HD_VISIT_FRIEND,
                            // unless it is NOTHING or HD_FINAL.
                            if (step != MainGame.MainState.NOTHING && step != MainGame.MainState.HD_FINAL) {
                                mainGame.state = MainGame.MainState.HD_VISIT_FRIEND;
                            }
                            mainGame.setFarmActive(false);
                            adapter.screen.game.screenManager.setState(ScreenState.FarmScreen);
                        } else if (pendingScreen == 2) {
                            mainGame.setFarmActive(false);
                            mainGame.screenManager.setState(ScreenState.ShopScreen);
                            adapter.screen.entityManager.reset();
                            GameScreen shopScreen = adapter.screen;
                            shopScreen.entityManager.loadShop(shopScreen.game.buyList);
                        } else if (pendingScreen == 5) {
                            mainGame.screenManager.setState(ScreenState.MachineScreen);
                            adapter.screen.entityManager.reset();
                            GameScreen machineScreen = adapter.screen;
                            machineScreen.entityManager.loadMachines(machineScreen.game.buyList);
                        }
                        GameScreen screen = adapter.screen;
                        screen.popupManager.attach(screen.rootGroup);
                        adapter.screen.getHud().profileBar.update(adapter.screen.game.buyList);
                        adapter.screen.getHud().updateState();
                        adapter.screen.getHud().setBusy(false);
                        GameScreen current = adapter.screen;
                        if (current.game.tutorialEnabled) {
                            current.getHud().showVisitGuide(adapter.screen.game.buyList);
                        }
                    }
                }
            });
            // isProcessing is cleared on the calling thread, before the posted switch runs.
            game.isProcessing = false;
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    /**
     * Checks versions at startup. A forced update opens the download link and exits. Otherwise the
     * game info and the level table are each taken from a cache file when their version matches
     * preferences, or fetched when it does not.
     */
    public void onCheckVersion(Packet packet) {
        try {
            final byte versionCode = packet.dataIn.readByte();
            byte versionLevel = packet.dataIn.readByte();

            System.out.println("########## versionCode = " + versionCode + " game.getMyPreferences().getVersionCode()=" + ((AndroidPreferences) game.boxPanel.prefs).getInteger("VersionCode", -1));
            System.out.println("########## versionLevel = " + versionLevel + "game.getMyPreferences().getVersionLevel()=" + ((AndroidPreferences) game.boxPanel.prefs).getInteger("VersionLevel", -1));
            boolean isMustUpdateApp = packet.dataIn.readBoolean();
            if (isMustUpdateApp) {
                final String linkDownload = packet.dataIn.readUTF();
                System.out.println("linkDownload = " + linkDownload);
                // With no dialog available the forced update is only logged, and the method still
                // returns before reading the hotline.
                if (game.messageDialog != null) {
                    game.messageDialog.showWithYes(game.dialogLayer, "Bạn cần cập nhật phiên bản cho game!",
                            new Runnable() {
                                @Override
                                public void run() {
                                    // open the download link, then leave the game
                                    ((AndroidNet) Gdx.net).openURI(linkDownload);
                                    game.exit();
                                }
                            });
                } else {
                    System.out.println("ListenerServer.checkUpateGame confirm = null");
                }
                // Returning here leaves the hotline and both version checks unread and undone.
                return;
            }

            GameInfos.hotlineNumber = packet.dataIn.readUTF();

            // For example, a saved code of 4 and a server code of 5 start the gameinfo.txt
            // download. Success parses the buffer and saves 5; failure saves -1, disconnects and
            // hides the shop.
            if (versionCode != ((AndroidPreferences) game.boxPanel.prefs).getInteger("VersionCode", -1)) {
                Runnable onDownloaded = new Runnable() {
                    @Override
                    public void run() {
                        readGameInfo(achievementLoader.gameInfo);
                        game.boxPanel.setVersionCode(versionCode);
                        System.out.println("################DOWNLOAD game INFO from server#################");
                    }
                };
                Runnable onFailed = new Runnable() {
                    @Override
                    public void run() {
                        game.boxPanel.setVersionCode(-1);
                        NetworkClient.getInstance().disconnect();
                        game.hideShop();
                    }
                };
                Net.HttpRequest request = new Net.HttpRequest("GET");
                request.setUrl(app.config.GameConfig.downloadUrl + "gameinfo.txt");
                ((AndroidNet) Gdx.net).sendHttpRequest(request, new GameInfoDownloadHandler(achievementLoader, onFailed, onDownloaded));
            } else {
                FileHandle file = ((AndroidFiles) Gdx.files).local("com/game/babylon/gameinfo.bin");
                if (file.exists()) {
                    // The cached bytes are wrapped as packet id 3 so that readGameInfo can read
                    // them like a packet body.
                    readGameInfo(new Packet((byte) 3, file.readBytes()));
                } else {
                    game.boxPanel.setVersionCode(-1);
                    NetworkClient.getInstance().disconnect();
                    game.hideShop();
                }
            }
            // This check is independent of the game-info one, so each table can come from its
            // cache or from the server on its own.
            if (versionLevel != ((AndroidPreferences) game.boxPanel.prefs).getInteger("VersionLevel", -1)) {
                Gdx.app.postRunnable(new LevelDownloadRequest(this, versionLevel));
            } else {
                FileHandle file = ((AndroidFiles) Gdx.files).local("com/game/babylon/level.bin");
                if (file.exists()) {
                    byte[] levelData = file.readBytes();
                    ByteArrayInputStream bais = new ByteArrayInputStream(levelData);
                    DataInputStream dataInputStream = new DataInputStream(bais);
                    try {
                        // The layout is the same as in onIntArrayReceived: a short count, then
                        // that many ints. For example, 2 followed by 0 and 120 gives a two-entry
                        // table.
                        short numberOfLevel = dataInputStream.readShort();
                        int[] level = new int[numberOfLevel];
                        for (int i = 0; i < numberOfLevel; ++i) {
                            level[i] = dataInputStream.readInt();
                        }
                        app.ui.util.LevelData.getInstance().expTable = level;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println("####################vao day level info ton tai");
                } else {
                    game.boxPanel.setVersionLevel(-1);
                    NetworkClient.getInstance().disconnect();
                    game.hideShop();
                }
            }
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    /**
     * Appends one shop entry (int id, UTF name, int price, UTF description, image byte) to
     * sellList.shopEntries without clearing the list.
     */
    public void onAddItem(Packet packet) {
        try {
            int id = packet.dataIn.readInt();
            String name = packet.dataIn.readUTF();
            int price = packet.dataIn.readInt();
            String description = packet.dataIn.readUTF();
            byte imageID = packet.dataIn.readByte();
            ShopItem sItem = new ShopItem(id, 0, 0L, price, 0, name, description, imageID, (byte) 2);
            game.sellList.shopEntries.add(sItem);
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    /** 66 (this project's id): a new customer's order, in the profile's order shape. */
    public void onCommand66(Packet packet) { onAddObject(packet); }

    public void onAddObject(Packet packet) {
        try {
            byte moduleID, isShopItem, timeLeft;
            int leve, ownerID, currentHarvest;
            moduleID = packet.dataIn.readByte();
            isShopItem = packet.dataIn.readByte();
            timeLeft = packet.dataIn.readByte();
            leve = packet.dataIn.readInt();
            ownerID = packet.dataIn.readInt();
            currentHarvest = packet.dataIn.readInt();
            Slot sl = new Slot(isShopItem, timeLeft, leve);
            // As in readProfile, an order whose slot rank (the third field) is 0 or less is
            // dropped: leve 0 adds nothing. Kept orders are appended without re-sorting.
            if (sl.rank > 0) {
                Action t = new Action(true, moduleID, ownerID, currentHarvest, sl);
                game.sellList.pendingOrders.add(t);
                game.farmController.addFarmObject(t.type, ownerID, currentHarvest, sl);
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    /**
     * Passes a friend's item details and a busy flag to showItemDetail; gameScreen must be set.
     */
    public void onNotifyFriend(Packet packet) {
        try {
            boolean isBusy = packet.dataIn.readBoolean();
            int userID = packet.dataIn.readInt();
            String username = packet.dataIn.readUTF();
            int itemID = packet.dataIn.readInt();
            String itemName = packet.dataIn.readUTF();
            byte imageID = packet.dataIn.readByte();
            ProfileData data = new ProfileData(userID, username, itemID, itemName, imageID);
            ((ListenerServerAdapter) this.gameScreen).showItemDetail(data, isBusy);
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    /**
     * Replaces marketData.loginList with id and name pairs and hands that same list object to
     * setFriendList on the render thread.
     */
    public void onFriendList(Packet packet) {
        try {
            byte size = packet.dataIn.readByte();
            final GameInfos t = game.marketData;
            t.loginList.clear();
            for (int i = 0; i < size; ++i) {
                String id = packet.dataIn.readUTF();
                String name = packet.dataIn.readUTF();
                Login data = new Login(id, name);
                t.loginList.add(data);
            }

            if (this.gameScreen != null) {
                Gdx.app.postRunnable(new Runnable() {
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

    /** 35 (this project's id): a quest of the god pea tree's list done: see {@link #onQuestCompleted}. */
    public void onCommand35(Packet packet) {
        onQuestCompleted(packet);
    }

    public void onQuestCompleted(Packet packet) {
        try {
            // All eight fields are read; the message shown uses only the first, the quest's
            // number.
            byte activeQuest = packet.dataIn.readByte();
            int questID = packet.dataIn.readInt();
            byte itemID = packet.dataIn.readByte();
            byte quantity = packet.dataIn.readByte();
            int achivX = packet.dataIn.readInt();
            int achivY = packet.dataIn.readInt();
            int achivZ = packet.dataIn.readInt();
            int achivKm = packet.dataIn.readInt();
            if (this.gameScreen != null) {
                String content = "Bạn vừa hoàn thành nhiệm vụ thứ " + activeQuest + " trong sự kiện lão nông thân thiện !";
                ((ListenerServerAdapter) this.gameScreen).showQuestMessage(content);
            }
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    /**
     * Replaces marketData.animalList with points. The point constructor gets y before x: reading 3
     * and then 8 gives Point(8, 3).
     */
    public void readSlotList(Packet packet) {
        try {
            GameInfos t = game.marketData;
            t.animalList.clear();
            byte size = packet.dataIn.readByte();
            for (int i = 0; i < size; ++i) {
                int x = packet.dataIn.readInt();
                int y = packet.dataIn.readInt();
                Point data = new Point(y, x);
                t.animalList.add(data);
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    /**
     * Harvests the god pea tree on the render thread. It clears godPeaPending, removes the tree
     * actor whose model is the pot's timer, clears the timer and loadingScreen, and shows the
     * reward for the plot type.
     */
    public void onHarvestGodPea(Packet packet) {
        try {
            final byte posX = packet.dataIn.readByte();
            final byte posY = packet.dataIn.readByte();
            final byte plotType = packet.dataIn.readByte();
            if (this.gameScreen != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ListenerServerAdapter adapter = (ListenerServerAdapter) gameScreen;
                        GameScreen screen = adapter.screen;
                        screen.game.sellList.godPeaPending = false;
                        // The lookup takes the second byte first, then the first.
                        PlantPotActor potActor = screen.entityManager.getPotActorAt(posY, posX);
                        if (potActor != null) {
                            Module pot = potActor.plot.module;
                            EntityManager stage = adapter.screen.entityManager;
                            Countdown tree = pot.timer;
                            // find the actor that shows this pot's tree
                            Iterator<TreeActor> iterator = stage.treeActors.iterator();
                            TreeActor treeActor = null;
                            while (iterator.hasNext()) {
                                TreeActor candidate = iterator.next();
                                // Compared by identity, so only the actor built for this exact
                                // Countdown matches.
                                if (candidate.plant == tree) {
                                    treeActor = candidate;
                                    break;
                                }
                            }
                            if (treeActor != null) {
                                adapter.screen.entityManager.treeActors.remove(treeActor);
                                treeActor.remove();
                                // The pot's timer is cleared only when its actor is found;
                                // loadingScreen is cleared in either case.
                                pot.timer = null;
                            }
                            GameScreen current = adapter.screen;
                            current.game.sellList.loadingScreen = null;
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
            // Passes one event byte to playEvents; gameScreen must be set.
            byte eventID = packet.dataIn.readByte();
            ((ListenerServerAdapter) this.gameScreen).playEvents(eventID);
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

// Turns incoming server packets into updates for the game state and its screens.
    public void onPlayerListUpdate(app.network.Packet packet) {
        try {
            // Replaces marketData.dialogList with Token entries (two UTF strings and an int
            // level), then shows the in-app purchases.
            game.marketData.dialogList.clear();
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
            // Replaces marketData.bannerList with coin packs (two UTF strings, a short price and
            // an int quantity), sorts them with itemOrder and shows them.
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
            Collections.sort(game.marketData.bannerList, itemOrder);
            ((app.ui.listener.ListenerServerAdapter) gameScreen).showCoinPacks();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onAddMapObject(app.network.Packet packet) {
        try {
            // Only a successful result carries an effect (int duration, byte type, int value),
            // which is added to sellList.inventory; a failed result reads nothing more.
            boolean success = packet.dataIn.readBoolean();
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
        // Starts a connector thread only when the client is not connected. The handler is set in
        // both cases, so the current controller receives packets either way.
        app.network.NetworkClient client = app.network.NetworkClient.getInstance();
        System.out.println("=====NetworkUtil========connect()=" + client.connected);
        if (!client.connected) {
            try {
                // Stop the previous connector before starting a new one.
                if (client.connectTask != null) {
                    // Setting retryCount 15 on the old connector is meant to stop it before a new one
                    // is started.
                    client.connectTask.retryCount = 15;
                }
                // The new task gets the configured server host and build code and runs on its own
                // thread.
                client.connectTask = client.new ConnectTask(app.config.GameConfig.serverHost, app.config.GameConfig.buildCode);
                client.handler = controller;
                new Thread(client.connectTask).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This also runs when the client is already connected, so a handler built for a new server
        // takes over an existing connection.
        app.network.NetworkClient.getInstance().handler = controller;
        game.isShopOpen = false;
    }

    /**
     * Credits one achievement card and marks its timer flags. The row and column bytes select the
     * card at index (column - 1) + (row - 1) * 3: row 2, column 3 gives index 5.
     */
    public void onPlayerAction(app.network.Packet packet) {
        try {
            byte row = packet.dataIn.readByte();
            byte column = packet.dataIn.readByte();
            for (int i = 0; i < game.marketData.recipeList.size(); i++) {
                // The loop visits every index, but only the one equal to the computed position is
                // credited.
                if (i == (column - 1) + (row - 1) * 3) {
                    // The first reward: kind 0 is a currency chosen by rank (1 gold, 2 diamonds, 3
                    // experience) with amount power; kind 1 is an item placed into a store chosen
                    // by mode, with grade and width.
                    if (game.marketData.recipeList.get(i).kind == 0) {
                        switch (game.marketData.recipeList.get(i).rank) {
                            case 1:
                                game.marketController.addGold(game.marketData.recipeList.get(i).power, true);
                                break;
                            case 2:
                                game.marketController.addDiamonds(game.marketData.recipeList.get(i).power, true);
                                break;
                            case 3:
                                game.marketController.addExp(game.marketData.recipeList.get(i).power);
                                break;
                        }
                    } else if (game.marketData.recipeList.get(i).kind == 1) {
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
                            // Mode 5 and any unknown mode add nothing; the same holds for flag in
                            // the second reward.
                            case 5:
                            default:
                                break;
                            case 6:
                                game.sellList.storage.addResource(game.marketData.recipeList.get(i).grade, game.marketData.recipeList.get(i).width);
                                break;
                        }
                    }
                    // The second reward follows the same scheme, using tier, slot and cost for a
                    // currency, or flag, stage and height for an item.
                    if (game.marketData.recipeList.get(i).tier == 0) {
                        switch (game.marketData.recipeList.get(i).slot) {
                            case 1:
                                game.marketController.addGold(game.marketData.recipeList.get(i).cost, true);
                                break;
                            case 2:
                                game.marketController.addDiamonds(game.marketData.recipeList.get(i).cost, true);
                                break;
                            case 3:
                                game.marketController.addExp(game.marketData.recipeList.get(i).cost);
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
            // Every timer whose kind equals the row gets flags by column: 1 sets ready and locked,
            // 2 claimed and visible, and 3 completed and done.
            for (int i2 = 0; i2 < game.sellList.timers.size(); i2++) {
                if (game.sellList.timers.get(i2).kind == row) {
                    switch (column) {
                        case 1:
                            game.sellList.timers.get(i2).ready = true;
                            game.sellList.timers.get(i2).locked = game.sellList.timers.get(i2).ready;
                            break;
                        case 2:
                            game.sellList.timers.get(i2).claimed = true;
                            game.sellList.timers.get(i2).visible = game.sellList.timers.get(i2).claimed;
                            break;
                        case 3:
                            game.sellList.timers.get(i2).completed = true;
                            game.sellList.timers.get(i2).done = game.sellList.timers.get(i2).completed;
                            break;
                    }
                }
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ((app.ui.listener.ListenerServerAdapter) gameScreen).showAchievements();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the localized wrong-password text with a retry label and clears isProcessing.
     */
    public void onWrongPassword() {
        game.showConfirm(app.resources.LocalizedStrings.getInstance().strings.get("TEXT_WRONG_PAS"), app.resources.LocalizedStrings.getInstance().strings.get("RETRY"));
        game.isProcessing = false;
    }

    /** 32 (this project's id): b worm kind, i amount, worms put in the item store: see {@link #onStatUpdate}. */
    public void onCommand32(Packet packet) {
        onStatUpdate(packet);
    }

    public void onStatUpdate(app.network.Packet packet) {
        try {
            byte unitKind = packet.dataIn.readByte();
            int amount = packet.dataIn.readInt();
            // The worms are moved into the store before the screen shows the amount; gameScreen
            // must be set.
            game.marketController.moveWormToHouse(unitKind, amount);
            ((app.ui.listener.ListenerServerAdapter) gameScreen).applyDamageAt(amount);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the login's flags, saves that a login happened and, when the login screen is
     * initialized, saves the account and its settings.
     */
    public void onLoginSuccess(app.network.Packet packet) {
        try {
            System.out.println("loginSuccess");
            boolean flagA = packet.dataIn.readBoolean();
            game.sellList.isVip = flagA;
            boolean flagB = packet.dataIn.readBoolean();
            game.sellList.isNew = flagB;
            boolean flagC = packet.dataIn.readBoolean();
            byte flagD = packet.dataIn.readByte();
            // The byte after the fourth flag is consumed without being stored.
            packet.dataIn.readByte();
            byte flagF = packet.dataIn.readByte();
            byte flagG = packet.dataIn.readByte();
            byte flagH = packet.dataIn.readByte();
            game.sellList.isDemo = flagC;
            // The bytes are stored under different letters: the first byte goes to flagB, then
            // flagC, flagA and flagD. setTopUpTabs runs after all four are set.
            game.marketData.flagB = flagD;
            game.marketData.flagD = flagH;
            game.marketData.flagA = flagG;
            game.marketData.flagC = flagF;
            game.marketData.setTopUpTabs();
            app.login.prefs.LoginPrefs cache = game.boxPanel;
            ((AndroidPreferences) cache.prefs).putBoolean("login", true);
            ((AndroidPreferences) cache.prefs).flush();
            if (dataHolder != null && dataHolder.screen.initialized) {
                app.login.LoginScreen loginScreen = dataHolder.screen;
                app.farm.MainGame mainGame = loginScreen.game;
                // Settings are applied again only when the saved state differs from the current
                // one.
                if (mainGame.settings.state != mainGame.boxPanel.getState()) {
                    ((AndroidLauncher) loginScreen.game.game).applySettings();
                }
                loginScreen.game.boxPanel.saveAccount(loginScreen.game.cache.type);
                if (game.boxPanel.hasAccount()) {
                    dataHolder.saveSettings();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a hand of cards when the leading byte is 1; any other value ends the handler. Each
     * card is a char and a byte, turned into an index by toCardIndex.
     */
    public void onIntArray(app.network.Packet packet) {
        try {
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
            // Without a screen, the indices are stored and isPaused is set; with one, only a
            // current BaseRoomScreen receives them.
            if (gameScreen == null) {
                game.selectedIndices = ids;
                game.isPaused = true;
            } else {
                app.login.BaseScreen currentScreen = ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.game.screenManager.currentScreen;
                if (currentScreen instanceof app.fenrotix.buttons.BaseRoomScreen) {
                    ((app.fenrotix.buttons.BaseRoomScreen) currentScreen).resetSeats(ids);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the render thread, disconnects, clears sellList and shows the server's message.
     */
    public void onShowMessage(app.network.Packet packet) {
        try {
            final String message = packet.dataIn.readUTF();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    app.network.NetworkClient.getInstance().disconnect();
                    game.sellList.clear();
                    game.sellerPanel.show(game.topLayer, message);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a question from an int, a UTF text, a type byte and four answers. The second int is
     * consumed without being stored.
     */
    public void onStartTurnQuestion(app.network.Packet packet) {
        try {
            int id = packet.dataIn.readInt();
            packet.dataIn.readInt();
            String text = packet.dataIn.readUTF();
            byte type = packet.dataIn.readByte();
            String answerA = packet.dataIn.readUTF();
            String answerB = packet.dataIn.readUTF();
            String answerC = packet.dataIn.readUTF();
            String answerD = packet.dataIn.readUTF();
            app.net.state.option.Detail question = new app.net.state.option.Detail();
            // The first int goes to timeLimit and the type byte to level.
            question.timeLimit = id;
            question.questionText = text;
            question.answerA = answerA;
            question.answerB = answerB;
            question.answerC = answerC;
            question.answerD = answerD;
            question.level = type;
            // The question is stored in MainGame.sharedSeller before the screen check, so it is
            // kept even when no IntelligenceScreen is showing.
            app.farm.MainGame.sharedSeller = question;
            if (gameScreen != null) {
                app.login.BaseScreen currentScreen = ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.game.screenManager.currentScreen;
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
            // Passes the amount to showBonusPopup; gameScreen must be set.
            int amount = packet.dataIn.readInt();
            ((app.ui.listener.ListenerServerAdapter) gameScreen).showBonusPopup(amount);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects one item from a visited farm's slot. busy is cleared first, so it is cleared even
     * when the house or slot is not found.
     */
    public void onUseItem(app.network.Packet packet) {
        try {
            byte house = packet.dataIn.readByte();
            byte column = packet.dataIn.readByte();
            app.model.DataManager dataManager = game.marketController;
            dataManager.busy = false;
            game.core.Equipment house2 = dataManager.remoteData.findEquipment(house);
            if (house2 != null) {
                game.core.Slot slot = house2.findSlot(column);
                if (slot != null) {
                    game.core.Inventory inventory = dataManager.playerData.inventory;
                    game.core.Timer state = slot.module.state;
                    // The slot's state is marked as repeat, one of its kind is added to the
                    // player's inventory, and then the room handler collects the slot.
                    state.repeat = true;
                    inventory.addStack(state.kind, 1);
                    ((app.ui.listener.RoomInputHandler) dataManager.listener).collectItem(slot);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 25, the answer to a steal past the visit's quota (HarvestAction), with the row and column of
     * 28: the server gives nothing. The crop counts as taken for this visit, as after 28, so a
     * later drag over it only shows the toast, which is shown now.
     */
    public void onCommand25(Packet packet) {
        // Reads the row and column and does all its work on the render thread.
        try {
            final byte house = packet.dataIn.readByte();
            final byte column = packet.dataIn.readByte();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    app.model.DataManager dataManager = game.marketController;
                    game.core.Equipment house2 = dataManager.remoteData.findEquipment(house);
                    // Each step is checked for null, so a missing house, slot or state still leads
                    // to the toast.
                    game.core.Slot slot = house2 == null ? null : house2.findSlot(column);
                    if (slot != null && slot.module != null && slot.module.state != null) {
                        slot.module.state.repeat = true;
                    }
                    dataManager.showToast(LocalizedStrings.getInstance().strings.get("TEXT_NS_ISSTEAL"));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces marketData.recipeList with cards; the achievement handler onPlayerAction later
     * reads them by index.
     */
    public void onRewardList(app.network.Packet packet) {
        try {
            app.model.GameInfos marketData = game.marketData;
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
                // A kind 0 reward is a byte and an int (5 bytes); any other kind is two bytes and
                // an int (6 bytes). The fields of the unused shape are set to 0.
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
                marketData.recipeList.add(new app.net.data.Card(group, position, name, value, firstKind, firstCurrency, firstAmount,
                        firstItemMode, firstItemId, firstItemCount, secondKind, secondCurrency, secondAmount, secondItemMode,
                        secondItemId, secondItemCount));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes an optional int: the flag says whether it follows.
     */
    public void onSkippedValue(app.network.Packet packet) {
        try {
            boolean hasValue = packet.dataIn.readBoolean();
            if (hasValue) {
                packet.dataIn.readInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a player entry as sold to a buyer. When a name is present, the first UTF string is
     * consumed and the second becomes buyerName; otherwise the name is empty. The id must exist in
     * sellList.
     */
    public void onPlayerRenamed(app.network.Packet packet) {
        try {
            int userId = packet.dataIn.readInt();
            boolean hasName = packet.dataIn.readBoolean();
            String newUsername = "";
            if (hasName) {
                packet.dataIn.readUTF();
                newUsername = packet.dataIn.readUTF();
            }
            game.core.Player player = game.sellList.findPlayer(userId);
            player.sold = true;
            player.buyerName = newUsername;
            Gdx.app.postRunnable(new Runnable() {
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

    /**
     * A second byte of 0 shows the message through the game's toast; any other value uses the
     * market controller's toast.
     */
    public void onNotice(app.network.Packet packet) {
        try {
            final String message = packet.dataIn.readUTF();
            if (packet.dataIn.readByte() == 0) {
                game.showToast(message);
            } else {
                game.marketController.showToast(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a bought unit. Mode 1 carries a position byte and places it on that item entry; any
     * other mode queues it in storage with position -1 and sends 53.
     */
    public void onPlaceUnit(app.network.Packet packet) {
        try {
            int itemId = packet.dataIn.readInt();
            byte mapType = packet.dataIn.readByte();
            byte placeMode = packet.dataIn.readByte();
            byte position;
            if (placeMode == 1) {
                position = packet.dataIn.readByte();
            } else {
                position = -1;
            }
            app.net.data.Entry eMapData = game.marketData.getEntry(mapType);
            // Power and defense come from the marketData entry of the map type, which must exist.
            game.core.Stats stats = new game.core.Stats(itemId, mapType, position, eMapData.maxPower, eMapData.maxDefense);
            if (placeMode != 1) {
                game.core.Storage storage = game.sellList.storage;
                storage.queued.add(stats);
                // The queued stats are counted in total before 53 is sent.
                storage.total++;
                ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.getRoomStage().sender.send((byte) 53);
                return;
            }
            ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.getRoomStage().reset();
            // For mode 1, the stats take the position as their rank and become that entry's bonus;
            // turnIndex is then reset to -1.
            stats.rank = position;
            game.sellList.findItemEntry(position).bonus = stats;
            ((app.ui.listener.ListenerServerAdapter) gameScreen).update(position, stats);
            ((app.ui.listener.ListenerServerAdapter) gameScreen).screen.getRoomStage().roundInfo.turnIndex = -1;
            // The bird bought in the guide's bird step: the guide goes on to the worm (step 4).
            if (game.state == MainGame.MainState.HD_MUA_CHIM) {
                Gdx.app.postRunnable(() -> game.tutorialPanel.setState(MainGame.MainState.HD_MUA_CHIM));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces marketData.skillList with recharge packs. The first entry gets type 10000 and every
     * later one 15000.
     */
    public void onWeaponList(app.network.Packet packet) {
        try {
            byte count = packet.dataIn.readByte();
            game.marketData.skillList.clear();
            for (int i = 0; i < count; i++) {
                int id = packet.dataIn.readInt();
                String name = packet.dataIn.readUTF();
                short quantity = packet.dataIn.readShort();
                int countType = i == 0 ? 10000 : 15000;
                app.net.count.Count count2 = new app.net.count.Count(name, quantity, countType, id);
                game.marketData.skillList.add(count2);
                ((app.ui.listener.ListenerServerAdapter) gameScreen).showRechargePacks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Decodes incoming server messages and passes the results to the game screen or the main game.
    /** 6 (this project's id): b land row, b 1, b insect kind, b index, an insect put on that row: see {@link #onAddInsect}. */
    public void onCommand6(Packet packet) {
        onAddInsect(packet);
    }

    public void onAddInsect(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            byte readByte2 = packet.dataIn.readByte();
            byte readByte3 = -1;
            byte readByte4;
            // The last two bytes are only sent when the second byte is 1
            if (readByte2 == 1) {
                readByte3 = packet.dataIn.readByte();
                readByte4 = packet.dataIn.readByte();
            } else {
                readByte4 = -1;
            }
            // Bytes that were not sent are passed as -1: for example, a second byte of 0 gives
            // (first, 0, -1, -1).
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            listenerServerAdapter.addInsectToWarehouse(readByte, readByte2, readByte3, readByte4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds shop entries with kind 0 (int, UTF, int as price, UTF, byte) and shows them as
     * ranking list 0. They are not stored in shopEntries.
     */
    public void onItemListReceived(Packet packet) {
        try {
            final ArrayList arrayList = new ArrayList();
            byte readByte = packet.dataIn.readByte();
            for (int i = 0; i < readByte; i++) {
                int readInt = packet.dataIn.readInt();
                String readUTF = packet.dataIn.readUTF();
                int readInt2 = packet.dataIn.readInt();
                String readUTF2 = packet.dataIn.readUTF();
                byte readByte2 = packet.dataIn.readByte();
                arrayList.add(new ShopItem(readInt, 0, 0L, readInt2, 0, readUTF, readUTF2, readByte2, (byte) 0));
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Screen screen = GameMessageHandler.this.gameScreen;
                    if (screen != null) {
                        ((ListenerServerAdapter) screen).showRankingList(arrayList, (byte) 0);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onBuyFertilizer(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            Storage storage = listenerServerAdapter.screen.game.sellList.mainView;
            // One charge of the given kind is added, and event 54 is logged so the pending request
            // ends.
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

    /**
     * Replaces sellList.shopEntries. A short count and a mode byte lead; each record is an int id,
     * a UTF name, a value, a UTF string and an image byte.
     */
    public void onInventoryUpdate(Packet packet) {
        try {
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
                // Mode 1 sends the value as a long, which is consumed; other modes send an int.
                if (readByte == 1) {
                    packet.dataIn.readLong();
                } else {
                    i2 = packet.dataIn.readInt();
                }
                // Java evaluates arguments left to right, so the UTF string is read before the
                // image byte, matching the wire order.
                ShopItem shopItem = new ShopItem(readInt, 0, 0L, 0, 0, readUTF, packet.dataIn.readUTF(), packet.dataIn.readByte(), (byte) 2);
                // The int goes to price for mode 2, level for 3, category for 4 and quantity for
                // 5; other modes keep none of it.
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
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        GameMessageHandler handler = GameMessageHandler.this;
                        if (handler.gameScreen != null) {
                            // When pendingAction is not 1, the chat window opens. Otherwise the
                            // list kind is chosen by mode: 2 gives 1, 3 gives 0, 4 gives 3 and 5
                            // gives 2.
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
            packet.dataIn.readByte();
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            // Event 51 is logged, and then one of the first byte's kind is added to the home view;
            // the second byte is consumed.
            listenerServerAdapter.screen.getHud().eventLog.log((byte) 51);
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
                // Shop entries here have kind 1, with the second int as the second constructor
                // argument; they are shown as ranking list 1.
                arrayList.add(new ShopItem(readInt, readInt2, 0L, 0, 0, readUTF, readUTF2, readByte2, (byte) 1));
            }
            if (this.gameScreen != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Screen screen = GameMessageHandler.this.gameScreen;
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
            // the reply to the buy button's 75, which waits in the HUD's network icon
            ((ListenerServerAdapter) this.gameScreen).screen.getHud().eventLog.log((byte) 75);
            byte readByte = packet.dataIn.readByte();
            // A result byte of 0 carries two more bytes; any other result carries one, passed with
            // 0 in the middle.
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
                // Entries here have kind 3, with the int as the fifth constructor argument; they
                // are shown as ranking list 3.
                arrayList.add(new ShopItem(readInt, 0, 0L, 0, readInt2, readUTF, readUTF2, readByte2, (byte) 3));
            }
            if (this.gameScreen != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Screen screen = GameMessageHandler.this.gameScreen;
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
            // Passes two bytes and an int straight to updatePanel.
            this.game.marketController.updatePanel(readByte, readByte2, readInt);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 21 (this project's id): b pot place, b land row, the worm there taken into the item store: see {@link #onCellAction}. */
    public void onCommand21(Packet packet) {
        onCellAction(packet);
    }

    public void onCellAction(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            byte readByte2 = packet.dataIn.readByte();
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            // Passes the two position bytes to addWormToWarehouse; gameScreen must be set.
            listenerServerAdapter.addWormToWarehouse(readByte, readByte2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 97, a table seat's money after a round (i user id, b currency, i money): {@link #onMoneyUpdate}.
     * The code keeps no id for it; 97 is a dispatch case that had no handler left.
     */
    public void onCommand97(Packet packet) { onMoneyUpdate(packet); }

    public void onMoneyUpdate(Packet packet) {
        try {
            int readInt = packet.dataIn.readInt();
            byte readByte = packet.dataIn.readByte();
            int readInt2 = packet.dataIn.readInt();
            System.out.println("ListenerServer.onUPDATE_MONEY_TABLE id " + readInt + " money " + readInt2
                    + " type money " + ((int) readByte));
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            // Passes the id, currency byte and amount to applyResourceChange; gameScreen must be
            // set.
            listenerServerAdapter.applyResourceChange(readInt, readByte, readInt2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flies one bird off on the render thread: FlyTask runs, the bird moves to (1200, 300) over 3
     * seconds, and then UnlinkTask runs, in that order.
     */
    public void onShowEffect2(Packet packet) {
        try {
            final byte readByte = packet.dataIn.readByte();
            if (this.gameScreen != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        byte b = readByte;
                        ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                        // The bird id must exist, because findBird's result is used without a
                        // check.
                        Bird findBird = listenerServerAdapter.screen.birdManager.findBird(b);
                        findBird.addAction(Actions.sequence(Actions.run(new FlyTask(listenerServerAdapter, findBird)), Actions.moveTo(1200.0f, 300.0f, 3.0f), Actions.run(new UnlinkTask(listenerServerAdapter, b, findBird))));
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Currency credited by the server (b type, i amount), as after a scratch card's top-up. The
     * client keeps no id for it; 101 is this project's choice, a case that had no handler left.
     */
    public void onCommand101(Packet packet) { onAddCurrency(packet); }

    /**
     * 94: i the diamonds the parrot's bird protection costs (GameInfos.birdProtectCost, which
     * BirdProtectBuyAction checks); the client keeps no parser for it, 94 is this project's choice.
     */
    public void onCommand94(Packet packet) {
        try {
            // Stores the cost that BirdProtectBuyAction checks.
            game.marketData.birdProtectCost = packet.dataIn.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /** 98, the reward of an event day claimed (EventDialog): {@link #onAddCurrency}. */
    public void onCommand98(Packet packet) { onAddCurrency(packet); }
    /** 127, the reward of a milestone chest claimed (MilestoneRewardDialog): {@link #onAddCurrency}. */
    public void onCommand127(Packet packet) { onAddCurrency(packet); }

    /** 105, an insect or a decoration bought in the shop (DataManager.tryBuyBase, tryPlaceItem): b stock kind, b id, i amount into the item store. */
    public void onCommand105(Packet packet) {
        try {
            byte kind = packet.dataIn.readByte();
            byte id = packet.dataIn.readByte();
            // The int is read as the last argument, after the kind and id bytes.
            this.game.marketController.addSubItem(kind, id, packet.dataIn.readInt());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 108, rackets bought in the shop (DataManager.tryBuyBundle): b racket, i amount into the item store's rackets. */
    public void onCommand108(Packet packet) {
        try {
            byte racket = packet.dataIn.readByte();
            // The amount is read after the racket byte and added to the main view's funds.
            this.game.sellList.mainView.addFund(racket, packet.dataIn.readInt());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onAddCurrency(Packet packet) {
        try {
            byte readByte = packet.dataIn.readByte();
            int readInt = packet.dataIn.readInt();
            // Type 2 adds diamonds, 1 adds gold and 3 adds experience; any other type is ignored.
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
            // The entry has only its id from the packet; the rest are fixed values: -1, -1, 0, 0,
            // false and empty names.
            final Player player = new Player(packet.dataIn.readInt(), (byte) -1, (byte) -1, 0, 0, false, "", "");
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                    listenerServerAdapter.screen.game.sellList.npcEntries.add(player);
                    MainGame mainGame = listenerServerAdapter.screen.game;
                    // The cost is taken after the add, for count + 1: with 3 entries before, the
                    // list has 4 and getLevelStep(5) diamonds are deducted.
                    mainGame.marketController.addDiamonds(app.ui.util.LevelData.getLevelStep(mainGame.sellList.npcEntries.size() + 1) * (-1), true);
                    listenerServerAdapter.screen.getHud().panel.refresh(listenerServerAdapter.screen.game.sellList);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onSetStatus(Packet packet) {
        try {
            // Java evaluates arguments left to right, so the first byte read is the first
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
            // The first record whose kind matches is used; with no match, nothing happens.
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
            if (record3 == null) {
                return;
            }
            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) this.gameScreen;
            // The record's end is passed before its start.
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
            for (int i = 0; i < readByte; i++) {
                arrayList.add(new Toggle(packet.dataIn.readByte(), packet.dataIn.readBoolean()));
            }
            // The progress is an int and a byte-counted list of byte and boolean pairs.
            this.game.sellList.eventProgress = new DataGroup(readInt, arrayList);
            if (this.gameScreen != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Screen screen = GameMessageHandler.this.gameScreen;
                        if (screen != null) {
                            ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) screen;
                            if (listenerServerAdapter.screen.getHud().achievementPanel != null) {
                                // isProcessing is cleared only when the achievement panel exists.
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
     * Reading is posted along with the UI work, so the packet's stream is read later on the render
     * thread. The profile fills sellList, and the game moves to SelectLand.
     */
    public void onProfileLoaded(final Packet packet) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameMessageHandler handler = GameMessageHandler.this;
                handler.readProfile(packet, handler.game.sellList);
                // sellList.level holds the user id, so gameId becomes the player's id.
                handler.game.gameId = handler.game.sellList.level;
                // the player's name, which the achievement share passes on
                handler.game.userName = handler.game.sellList.playerTag;
                handler.game.setFarmActive(true);
                handler.game.isProcessing = false;
                handler.game.screenManager.setState(ScreenState.SelectLand);
                // The log shows only whether a token is set, never the token itself.
                System.out.println("===========>>> TOKEN FMC :" + (LevelData.currentTag.length() > 0 ? "<set>" : ""));
                // A stored token is sent once and then cleared, so later profile loads do not send
                // it again.
                if (LevelData.currentTag.length() > 0) {
                    SendData.sendNotificationToken(LevelData.currentTag);
                    LevelData.currentTag = "";
                    // The topic subscription runs only when game.game is set; otherwise a
                    // NullPointerException ends the runnable after the token has been sent.
                    if ((AndroidLauncher) handler.game.game == null) {
                        throw new NullPointerException();
                    }
                    // Subscribes this device to the "global" push topic
                    com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("global");
                }
                // Step 7 leaves the guide state untouched; any other step is applied.
                if (handler.game.stepCode != 7) {
                    handler.game.setGuildState(handler.game.stepCode);
                }
            }
        });
    }

    /**
     * Applies a gift code's rewards, with the read itself posted to the render thread. A byte
     * count of (store, id, amount) byte triples is followed by gold, diamonds and experience as
     * ints.
     */
    public void onBatchUpdate(final Packet packet) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    byte readByte = packet.dataIn.readByte();
                    for (int i = 0; i < readByte; i++) {
                        byte readByte2 = packet.dataIn.readByte();
                        byte readByte3 = packet.dataIn.readByte();
                        byte readByte4 = packet.dataIn.readByte();
                        // Store 0 updates the home view, 1 the pet view, and 2 to 7 the main
                        // view's slot, bonus, reserve, charge, resource and fund lists; other
                        // stores are skipped. Amounts are single bytes.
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
                    GiftCodeDialog giftCodeDialog = ((ListenerServerAdapter) GameMessageHandler.this.gameScreen).screen.getHud().giftCodeDialog;
                    giftCodeDialog.setVisible(false);
                    ((RoomStageAdapter) giftCodeDialog.screen).removeOverlay();
                    // Each currency is credited only when it is nonzero; the dialog is hidden in
                    // any case.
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

    /**
     * Posts the read to the render thread, resets the tutorial panel, logs event 52 and adds one
     * of the read kind to the main view.
     */
    public void onCropHarvest(final Packet packet) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    byte readByte = packet.dataIn.readByte();
                    ((ListenerServerAdapter) GameMessageHandler.this.gameScreen).screen.getHud().tutorialPanel.reset();
                    ListenerServerAdapter listenerServerAdapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                    listenerServerAdapter.screen.getHud().eventLog.log((byte) 52);
                    listenerServerAdapter.screen.game.sellList.mainView.addSlot(readByte, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
