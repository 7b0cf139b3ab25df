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
import app.farm.screen.listener.DataProvider;
import app.ui.listener.ListenerServerAdapter;
import app.ui.listener.SettingsSaver;
import app.farm.screen.listener.ShowRankingTask;
import com.tormevel.gamenongtrai.utils.ui.chat.ItemChat;

import d.u.y;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Decodes server packets into game state. Each handler reads fields in the exact order the sender
 * writes them, and a read failure is printed and leaves any list it already cleared partly filled.
 */
public class GameMessageHandler implements MessageHandler {
   public MainGame game;
   public GameListenerServer controller;
   public boolean connected;
   public boolean paused = false;
   public boolean paused2 = false;
    public Screen gameScreen;
    public SettingsSaver dataHolder;
   public DownloadedData achievementLoader;

    public GameMessageHandler(MainGame interactor) {
      this.game = interactor;
      this.controller = new GameListenerServer();
      // Gives the listener a back-reference so it can reach this handler.
      this.controller.game = this;
      this.achievementLoader = new DownloadedData();
   }

    /**
     * Sorts by order in ascending order. The comparators below order by the sign of the field
     * difference, and the names ending in Desc or Descending reverse the operands.
     */
    public Comparator<Binding> itemOrder = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Binding item1 = (Binding) obj1;
         Binding item2 = (Binding) obj2;
         return item1.order - item2.order;
      }
   };
    public Comparator<Meter> ascByPrice = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item1.price - item2.price;
      }
   };
    public Comparator<Meter> descByPrice = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item2.price - item1.price;
      }
   };
    public Comparator<Meter> ascById = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item1.id - item2.id;
      }
   };
    public Comparator<Meter> byIdDesc = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item2.id - item1.id;
      }
   };
    public Comparator<Meter> ascByLevel = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item1.level - item2.level;
      }
   };
    public Comparator<Meter> byLevelDescending = new Comparator() {
      @Override
      public int compare(Object obj1, Object obj2) {
         Meter item1 = (Meter) obj1;
         Meter item2 = (Meter) obj2;
         return item2.level - item1.level;
      }
   };

    /**
     * Reads one int id and looks it up in buyList. An unknown id changes nothing. Kinds 0 to 5
     * choose which view applies amount and extra; any other kind applies nothing but still
     * completes the purchase.
     */
    public void onItemAction(Packet packet) {
      try {
         int itemId = packet.dataIn.readInt();
         Player target = this.game.buyList.findPlayer(itemId);
         if (target == null) {
            return;
         }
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

         y.c_4.k(new Runnable() {
            @Override
            public void run() {
               // The purchase is only marked and the gold only deducted when a screen is set.
               // Without one the player stays unpurchased.
               if (GameMessageHandler.this.gameScreen != null) {
                  target.updatePosition((byte) -1, (byte) -1, 0);
                  target.purchased = true;
                  ListenerServerAdapter adapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
                  // The price is subtracted as a negative amount, and the label is then refreshed
                  // from world.gold.
                  adapter.screen.world.avatar.addGold(-target.price, true);
                  adapter.screen.hud().goldLabel.setGold(adapter.screen.world.gold);
               }

            }
         });
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

    public void onItemListUpdate(Packet packet) {
      try {
         short count = packet.dataIn.readShort();
         // The list is cleared before reading, so an IOException partway leaves only the entries
         // read so far.
         this.game.marketData.meters.clear();

         for(int i = 0; i < count; ++i) {
            int itemId = packet.dataIn.readInt();
            byte type = packet.dataIn.readByte();
            // firstMeterType comes from the first entry only. A count of 0 leaves the previous
            // value.
            if (i == 0) {
               this.game.firstMeterType = type;
            }

            int price = packet.dataIn.readInt();
            int quantity = packet.dataIn.readInt();
            byte state = packet.dataIn.readByte();
            byte slot = packet.dataIn.readByte();
            // Wire order is state then slot, while the constructor takes slot then state.
            Meter item = new Meter(itemId, type, price, quantity, slot, state);
            this.game.marketData.meters.add(item);
         }

         // Modes 1 to 3 sort by id, price or level in the chosen direction. Any other mode keeps
         // the server's order.
         switch (this.game.mode) {
            case 1:
               if (this.game.idDescending) {
                  Collections.sort(this.game.marketData.meters, this.byIdDesc);
               } else {
                  Collections.sort(this.game.marketData.meters, this.ascById);
               }
               break;
            case 2:
               if (this.game.priceDescending) {
                  Collections.sort(this.game.marketData.meters, this.descByPrice);
               } else {
                  Collections.sort(this.game.marketData.meters, this.ascByPrice);
               }
               break;
            case 3:
               if (this.game.levelDescending) {
                  Collections.sort(this.game.marketData.meters, this.byLevelDescending);
               } else {
                  Collections.sort(this.game.marketData.meters, this.ascByLevel);
               }
         }

         if (this.gameScreen != null) {
            ((ListenerServerAdapter) this.gameScreen).handleRoundEnd();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Requires gameScreen to be a ListenerServerAdapter when the packet arrives. onTabSwitch and
     * onUpgradeUpdate have the same requirement.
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

         // The rankings are fully replaced before the task that shows them is created.
         ListenerServerAdapter adapter = (ListenerServerAdapter) this.gameScreen;
         y.c_4.k(new ShowRankingTask(adapter));
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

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
         Lease mg = this.game.sellList.findLease(itemType);
         // The old list is emptied before being replaced, so any other holder of it sees it empty.
         mg.items.clear();
         mg.items = slots;
         mg.level = level;
         // The three trailing ints go to limit, count and slotIndex in wire order. renew(price)
         // runs only after all fields are set.
         mg.limit = columns;
         mg.count = rows;
         mg.slotIndex = limit;
         mg.renew(price);
         ((ListenerServerAdapter) this.gameScreen).updateSideMenu();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    public void onZoneListUpdate(Packet packet) {
      // Flags are cleared before the version byte is read.
      if (this.game.sellList.flags != null) {
         this.game.sellList.flags.clear();
      }

      try {
         int version = packet.dataIn.readByte();
         // The version is checked before any zone is read, and it arrives as a single byte.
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

         // paused2 records that the flags have arrived. FlagsLoadedTask is started here only if
         // paused is already set.
         this.paused2 = true;
         if (this.paused) {
            y.c_4.k(new FlagsLoadedTask(this));
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    public void onOutfitChangeResult(Packet packet) {
      try {
         byte itemId = packet.dataIn.readByte();
         byte shirtId = packet.dataIn.readByte();
         if (this.game.toastDialog != null) {
            this.game.toastDialog.show(this.game.topLayer, "Thay trang ph\u1ee5c th\u00e0nh c\u00f4ng !");
         }

         // isProcessing is cleared before the outfit change is applied, even when no avatar is
         // shown.
         this.game.isProcessing = false;
         this.game.marketController.changeOutfit(itemId, shirtId);
         ListenerServerAdapter adapter = (ListenerServerAdapter) this.gameScreen;
         Avatar avatar = adapter.screen.world.avatar;
         if (avatar != null) {
            // Item id 5 passes 1 as the first argument and every other id passes 0.
            avatar.setOutfit(itemId == 5 ? (byte) 1 : (byte) 0, itemId, shirtId);
            adapter.screen.hud().toolbar.refreshTab((byte) 4);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    public void onFriendsUpdate(Packet packet) {
      try {
         // The friend list is replaced wholesale by the count-prefixed entries that follow.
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

         y.c_4.k(new Runnable() {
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

    public void onPlayerInfo(Packet packet) {
      try {
         String itemName = packet.dataIn.readUTF();
         short itemCount = packet.dataIn.readShort();
         // Only the name and count come from the wire. The other two constructor values are fixed.
         Count mItem = new Count(itemName, itemCount, 1000, 0);
         this.game.marketData.currentCount = mItem;
         this.game.isProcessing = false;
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    public void onServerListUpdate(Packet packet) {
      try {
         if (this.game.sellList.serverEntries != null) {
            this.game.sellList.serverEntries.clear();
         }

         int count = packet.dataIn.readInt();

         for(int i = 0; i < count; ++i) {
            byte serverId = packet.dataIn.readByte();
            if (serverId == 1) {
               // selectedTier ends up as the last id among 1, 4 and 5 in list order; other ids
               // leave it unchanged, and it is set even on iOS before any skip.
               this.game.sellList.selectedTier = serverId;
            } else if (serverId == 4) {
               this.game.sellList.selectedTier = serverId;
            } else if (serverId == 5) {
               this.game.sellList.selectedTier = serverId;
            }

            String hostname = packet.dataIn.readUTF();
            String username = packet.dataIn.readUTF();
            String secret = packet.dataIn.readUTF();
            String performance = packet.dataIn.readUTF();
            ServerEntry server;
            // entries of type 2 are not offered on iOS
            if (y.c_4.h() == f.c.a.a.a_2.iOS) {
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

    public void onChatMessage(Packet packet) {
      try {
         byte chatType = packet.dataIn.readByte();
         int id = packet.dataIn.readInt();
         String nickname = "";
         // The nickname is only on the wire for chatType 1, and the username only when senderIcon
         // is -1. These reads must stay conditional in the same way or every later field is
         // misread.
         if (chatType == 1) {
            nickname = packet.dataIn.readUTF();
         }

         String message = packet.dataIn.readUTF();
         byte senderRank = packet.dataIn.readByte();
         byte senderIcon = packet.dataIn.readByte();
         String username = "";
         if (senderIcon == -1) {
            username = packet.dataIn.readUTF();
         }

         // For chat types other than 1, only senders found in contacts are shown.
         // addPrivateMessage gets the id, icon and username but not the message text, and other
         // senders are dropped.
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
            int index = 0;
            // one message list per conversation partner, matched by sender id
            if (this.game.sellList.chatIds.size() == 0) {
               this.game.sellList.chatLists.add(new ArrayList());
               this.game.sellList.chatLists.get(0).add(chat);
               this.game.sellList.chatIds.add(id);
            } else {
               boolean isFound = false;
               // The for-loop still increments index once after the match, so the matched position
               // is kept here rather than read back from index.
               int foundIndex = 0;

               for(index = 0; index < this.game.sellList.chatIds.size() && !isFound; ++index) {
                  if (this.game.sellList.chatIds.get(index) == id) {
                     this.game.sellList.chatLists.get(index).add(chat);
                     foundIndex = index;
                     isFound = true;
                  }
               }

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

    public void onShopListUpdate(Packet packet) {
      try {
         // Requests are replaced wholesale. The request and entry tabs are shown according to
         // friendNotify and chatNotify in the provider's data.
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

         y.c_4.k(new Runnable() {
            @Override
            public void run() {
               ListenerServerAdapter adapter = (ListenerServerAdapter) GameMessageHandler.this.gameScreen;
               adapter.screen.hud().popupLayer.friendPanel.showRequests();
               adapter.screen.hud().popupLayer.friendPanel.requestsTab.setVisible(((DataProvider) adapter.screen.hud().popupLayer.friendPanel.provider).getData().friendNotify);
               adapter.screen.hud().popupLayer.friendPanel.entriesTab.setVisible(((DataProvider) adapter.screen.hud().popupLayer.friendPanel.provider).getData().chatNotify);
               adapter.screen.hud().popupLayer.open(adapter.screen.hud().popupLayer.friendPanel);
            }
         });
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    /**
     * Reads nothing from the packet and only sets isLocked.
     */
    public void onReady(Packet packet) {
      this.game.isLocked = true;
   }

    public void onPrivateChatReceived(Packet packet) {
      try {
         int senderId = packet.dataIn.readInt();
         String nickname = packet.dataIn.readUTF();
         String username = packet.dataIn.readUTF();
         DiaryEntry userEntry = new DiaryEntry(senderId, nickname, username, false);
         // A new entry goes to the front of the list and starts as offline. chatNotify records it
         // for the entries tab.
         this.game.sellList.npcCards.add(0, userEntry);
         this.game.sellList.chatNotify = true;
         y.c_4.k(new Runnable() {
            @Override
            public void run() {
               Screen screen = GameMessageHandler.this.gameScreen;
               if (screen != null) {
                  f.c.a.w.a.b badge = ((ListenerServerAdapter) screen).screen.chatPanel.chatBadge;
                  // The badge may not exist yet, so it is only shown when present.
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

    public void onTabSwitch(Packet packet) {
      try {
         byte flag = packet.dataIn.readByte();
         ((ListenerServerAdapter) this.gameScreen).showCaughtBugs(flag);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

    public void onNewEntryInserted(Packet packet) {
      try {
         int userId = packet.dataIn.readInt();
         String username = packet.dataIn.readUTF();
         String nickname = packet.dataIn.readUTF();
         String message = packet.dataIn.readUTF();
         FriendRequestInfo requestInfo = new FriendRequestInfo(userId, username, nickname, message, false);
         // A new request goes to the front of the list and starts as offline. friendNotify records
         // it for the requests tab.
         this.game.sellList.questList.add(0, requestInfo);
         this.game.sellList.friendNotify = true;
         y.c_4.k(new Runnable() {
            @Override
            public void run() {
               Screen screen = GameMessageHandler.this.gameScreen;
               if (screen != null) {
                  f.c.a.w.a.b badge = ((ListenerServerAdapter) screen).screen.chatPanel.chatBadge;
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
}
