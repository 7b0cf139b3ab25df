package app.model;

import app.net.account.AccountHolder;
import app.net.action.Action;
import app.net.action.Mask;
import app.net.data.Status;
import app.net.frame.Lease;
import app.net.notice.Notice;
import app.ui.popup.ByteIntPair;
import com.tormevel.gamenongtrai.utils.ui.chat.ItemChat;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import game.core.Countdown;
import game.core.Equipment;
import game.core.FlaggedValue;
import game.core.Inventory;
import game.core.Loadout;
import game.core.Player;
import game.core.Skill;
import game.core.Storage;
import game.core.Wallet;
import game.group.DataGroup;
import game.group.ServerEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable session state. resetState clears only part of it.
 */
public class GameState {

   public byte phase;
   public byte stage;
   public boolean paused;
   public boolean ready;
   public int retries;
   public int selectedTab;
   public int level;
   public short lastId;
   public byte tier;
   public int bonus;
   public boolean dirty;
   public int combo;
   public boolean online;
   public ArrayList<ServerEntry> chatList;
   public ArrayList<Status> statusList;
   public int counter;
   public int slot;
   public int rank;
   public long seed;
   /** Starts empty and is not filled: readProfile keeps the missions in {@link #pendingOrders}. */
   public List<Action> actionList;
   public List<Action> actionQueue;
   public ArrayList<ByteIntPair> harvests;
   /** Same list as {@link #harvests}; the name QuestDialog uses for the harvest progress rows. */
   public ArrayList<ByteIntPair> progress;
   public boolean loaded;
   public boolean eventActive;
   public boolean saving;
   public final List<Equipment> itemList = new ArrayList<Equipment>();
   public final List<Skill> buildingList = new ArrayList<Skill>();
   public final List<Lease> chatEntries = new ArrayList<Lease>();
   public final List<Player> npcEntries = new ArrayList<Player>();
   public final List<Notice> effectList = new ArrayList<Notice>();
   public final List<FriendRequestInfo> questList = new ArrayList<FriendRequestInfo>();
   public final List<DiaryEntry> npcCards = new ArrayList<DiaryEntry>();
   public final List<FriendRequestNotice> itemCards = new ArrayList<FriendRequestNotice>();
   public final List<ShopItem> shopEntries = new ArrayList<ShopItem>();
   public ArrayList<ArrayList<ItemChat>> friendChats = new ArrayList<ArrayList<ItemChat>>();
   public ArrayList<ArrayList<ItemChat>> riengChats = new ArrayList<ArrayList<ItemChat>>();
   public ArrayList<Integer> unreadFriendIds = new ArrayList<Integer>();
   public ArrayList<Integer> friendIds = new ArrayList<Integer>();
   public ArrayList<Integer> riengRoomIds = new ArrayList<Integer>();
   /** Same list as {@link #riengRoomIds}: the private-chat partner ids, indexed like riengChats; the name CharacterActor uses. */
   public final ArrayList<Integer> playerIds = riengRoomIds;
   public ArrayList<ItemChat> worldChats = new ArrayList<ItemChat>();
   /** Same list as {@link #itemCards}; the name some callers use. */
   public final List<FriendRequestNotice> notices = itemCards;
   /** Same list as {@link #itemCards}; the name the friend-request panel uses. */
   public final List<FriendRequestNotice> requests = itemCards;
   /** Same list as {@link #itemCards}; the name the friend cards use. */
   public final List<FriendRequestNotice> entries = itemCards;
   /** Same list as {@link #questList}; the name some callers use. */
   public final List<FriendRequestInfo> friendRequests = questList;
   /** Same list as {@link #npcCards}; the name some callers use. */
   public final List<DiaryEntry> diaryEntries = npcCards;
   /** Same list as {@link #shopEntries}; the name some callers use. */
   public final List<ShopItem> friends = shopEntries;
   /** Same list as {@link #friendChats}; the name some callers use. */
   public final ArrayList<ArrayList<ItemChat>> chatLists = friendChats;
   /** Same list as {@link #friendIds}; the name some callers use. */
   public final ArrayList<Integer> chatIds = friendIds;
   /** Same list as {@link #friendIds}; the name some callers use. */
   public final ArrayList<Integer> chatKeys = friendIds;
   /** Same list as {@link #chatList}; the name some callers use. */
   public ArrayList<ServerEntry> serverEntries;
   /** Same object as {@link #eventAccount}; the name some callers use. */
   public AccountHolder accountHolder;
   /** Same object as {@link #eventAccount}; the name the storehouse's event tab uses. */
   public AccountHolder giftEventStore;
   /** Same object as {@link #worldData}; the name some callers use. */
   public Loadout clothesStore;
   /** Same list as {@link #statusList}; the name some callers use. */
   public ArrayList<Status> milestoneRewards;
   /** Same object as {@link #mainView}; the names some callers use. */
   public Storage itemStore, toolStorage, storage, supplyStore, itemInventory, stash;
   /** Same object as {@link #homeView}; the names some callers use. */
   public Inventory cropStore, cropStorage, inventory, materialInventory;
   /** Same object as {@link #petView}; the names some callers use. */
   public Wallet goodsStore, wallet, productStorage, bonusInventory, pack;
   /** Same object as {@link #hudInfo}; the names some callers use. */
   public Mask mask, outfit;
   /** Same list as {@link #chatEntries}; the names some callers use. */
   public final List<Lease> orders = chatEntries, scores = chatEntries;
   /** A new diary entry was told (message 77); the mailbox shows its diary tab. */
   public boolean chatNotify;
   /** A new mailbox message was told (onNewEntryInserted, which no message id dispatches); the mailbox shows its messages tab. */
   public boolean friendNotify;
   /** Set when a harvest goal is met. */
   public boolean harvestReady;
   /** Cleared when the god pea reply has been handled. */
   public boolean godPeaPending;
   /** Login flags, stored as read from the login reply. */
   public boolean isVip, isNew, isDemo;
   /** Read with a visited profile when its tutorial is not done. */
   public boolean isFull;
   /** The share reward was already requested once. */
   public boolean rewardSent;
   /** The last of the types 1, 4 and 5 in the event menu's list (onServerListUpdate): the running event's type; the storehouse event tab is offered only when it is 5. */
   public byte selectedTier;
   /** Group and id of the last achievement done. */
   public byte achievementGroup, achievementId;
   /** The table slot from the last table reply, or -1 without a table. */
   public short selectedSlot;
   /** Bet bounds of the last table reply. */
   public int minBet, maxBet;
   /** Total from the rank-rewards reply. */
   public int allRewards;
   /**
    * Seconds before the friend suggestions may be asked for again: the first int of the
    * friend-suggestion reply (readItemList), which FriendsScreen counts down.
    */
   public int friendRefreshCooldown;
   /** Absolute end time of the ad countdown, in milliseconds. */
   public long countdownTime;
   public ArrayList<StateFlags> flags;
   /** Same list as {@link #flags} (the achievement status rows); the name the reward-claimed reply uses. */
   public ArrayList<StateFlags> timers;
   public ArrayList<ProfileData> profiles;
   /** The profile that LandSelectScreen hands to MainGame.setProfile; no message in this code fills it. */
   public ProfileData profile;
   /** Same list as {@link #profiles}; the names some callers use. */
   public ArrayList<ProfileData> pendingItems, pendingRequests;
   public AccountHolder eventAccount;
   public Loadout worldData;
   public Storage mainView;
   public Wallet petView;
   public Inventory homeView;
   public FlaggedValue settings;
   public String playerName;
   public String playerTag;
   public Mask hudInfo;
   public Countdown loadingScreen;
   public int money;
   public int displayMoney;
   public int score;
   public boolean tutorialDone;
   public long playTime;
   public byte gender;
   public int pendingAction;
   public DataGroup eventProgress;
   /** An unread diary entry (npcCards) waits; set on arrival, recomputed by DataManager. */
   public boolean hasNewDiary;
   /** An unread mailbox message (questList) waits; set on arrival, recomputed by DataManager. */
   public boolean hasNewMessage;
   /**
    * The customer orders (missions) of the last profile read, kept in order; readProfile sets the
    * list, a mission-added reply appends to it and SellDialog removes a served order.
    */
   public List<Action> pendingOrders = new ArrayList<Action>();
   /** Id of the classified-ads notice being bought; a second buy of the same notice is ignored. */
   public int selectedIndex;
   /** Reset to 0 by the share buttons (upgrade, unlock machine, upgrade pot, unlock, item share). */
   public int shareMode, shareCount, shareState, shareType, O;
   /** Invited friends; 10 or more and 20 or more raise the share reward. */
   public int invitedCount;
   /** Price per missing upgrade point of a machine: the finish-now price is (required - xp) times this. */
   public int costMultiplier;
   /** Zero or less makes the classified-ads button ask for the ads list. */
   public int buyCount;
   /** The step the step button runs: 1 sends message 5, 4 opens the side menu, 5 the VIP panel. */
   public byte nextStep;
   /** Same list as {@link #chatList}: the event menu entries (banner image, detail image, action); the name ItemListPanel uses. */
   public List<? extends MenuItem> menuItems;
   /** Same object as {@link #settings} (the parrot's value and flag); kept in step where settings is set. */
   public FlaggedValue info;
   /** Same value as {@link #playerName} (the Facebook id); kept in step where playerName is set; the name GroupChat uses. */
   public String userName;
   /** Same value as {@link #gender}; kept in step where gender is set; the name GroupChat uses for the sender's look. */
   public byte userAvatar;
   /** See {@link AvatarLook}. */
   public final AvatarLook avatar = new AvatarLook();
   /** The game definitions of this session; set once when MainGame creates both. */
   public GameInfos gameInfos;
   /** Counted items (FriendRequestPanel, CloseButton; type 2 marks a bird for the guide). Not filled by any server message in this code. */
   public final List<Notice> items = new ArrayList<Notice>();
   /** Seconds left on the classified-ads refresh timer, until {@link #countdownTime}; the panel works it out as it draws. */
   public float remainingTime;
   /** The chat room the player is in (room chat); -1 when none. Not set by any server message in this code. */
   public int roomId = -1, currentRoomId = -1;
   /** Top-bar shop and friend buttons follow these. Not set by any server message in this code, so both stay shown. */
   public boolean hudVisible = true, vipEnabled = true;
   /** The parrot's remaining energy; above 2 it may be topped up with coins. Not set by any server message in this code. */
   public int energy;
   /** See {@link SlotUsage}. */
   public final SlotUsage slots = new SlotUsage();
   /** Rewards waiting for their effect; the effect layer refreshes while it is not empty. Not filled in this code. */
   public final List<Object> rewardQueue = new ArrayList<Object>();
   /** The player's own seat entry on joining a table: balance, time value and currency. Not set by any server message in this code. */
   public int charge;
   /** See {@link #charge}. */
   public long timestamp;
   /** See {@link #charge}. */
   public byte moneyType;
   /** See {@link TreeCounter}. */
   public final TreeCounter treeCounter = new TreeCounter();
   /** Same value as {@link #playerTag} (set beside it when the profile is read): the account name the card top-up sends (packet 100). */
   public String accountName;
   /** The storage (mainView) by sale kind 2 to 7, read and taken from by the sale (SellItemButton). */
   public final app.model.inventory.Warehouse warehouse = new app.model.inventory.Warehouse(this);
   /** The crop stacks (homeView) for the sale's kind 0, and the goods (petView) for GroupBuyDialog's kind 1. */
   public final app.model.inventory.ProductList products = new app.model.inventory.ProductList(this);
   /** Copies of the goods (petView), the sale's kind 1. */
   public final app.model.inventory.SeedList seeds = new app.model.inventory.SeedList(this);
   /** The crop stacks (homeView), GroupBuyDialog's kind 0. */
   public final app.model.inventory.CropList crops = new app.model.inventory.CropList(this);

   /**
    * lastId and slot start at -1 and rank starts at 1 rather than zero. resetState restores lastId
    * to -1 but leaves slot and rank alone.
    */
   public GameState() {
      new ArrayList<ByteIntPair>();
      this.flags = new ArrayList<StateFlags>();
      this.timers = this.flags;
      this.profiles = new ArrayList<ProfileData>();
      this.pendingItems = this.pendingRequests = this.profiles;
      this.phase = 0;
      this.stage = 0;
      this.paused = false;
      this.ready = false;
      this.retries = 0;
      this.selectedTab = 0;
      this.lastId = -1;
      this.tier = 0;
      this.bonus = 0;
      this.dirty = false;
      this.combo = 0;
      this.online = false;
      this.chatList = new ArrayList<ServerEntry>();
      this.serverEntries = this.chatList;
      this.menuItems = this.chatList;
      this.statusList = new ArrayList<Status>();
      this.milestoneRewards = this.statusList;
      this.counter = 0;
      this.slot = -1;
      this.rank = 1;
      this.seed = 0L;
      this.actionList = new ArrayList<Action>();
      this.actionQueue = new ArrayList<Action>();
      this.harvests = new ArrayList<ByteIntPair>();
      this.progress = this.harvests;
      this.loaded = false;
      this.eventActive = false;
      this.saving = false;
   }

   public ArrayList<ServerEntry> getChatList() {
      return this.chatList;
   }

   public boolean isEventActive2() {
      return this.eventActive;
   }

   /**
    * Negative values become zero. There is no upper bound.
    */
   public void setScore(int val) {
      if (val < 0) {
         val = 0;
      }
      this.score = val;
   }

   /**
    * Unlike setMoney, this does not clamp, so the sum can go below zero or overflow int.
    * displayMoney is recomputed from the new total each time.
    */
   public void addMoney(int val) {
      this.money += val;
      this.displayMoney = app.ui.util.LevelData.getInstance().getLevel(this.money);
   }

   /**
    * Clamps first, so displayMoney is always derived from the stored, non-negative money.
    */
   public void setMoney(int val) {
      if (val < 0) {
         val = 0;
      }
      this.money = val;
      this.displayMoney = app.ui.util.LevelData.getInstance().getLevel(this.money);
   }

   public void setPlayTime(long val) {
      if (val < 0L) {
         val = 0L;
      }
      this.playTime = val;
   }

   /**
    * Clears account and view data but leaves money, score, playTime, unreadFriendIds, shopEntries and
    * stateFlags as they are. playerName becomes null while playerTag becomes an empty string.
    */
   public void clear() {
      this.itemList.clear();
      this.buildingList.clear();
      this.mainView = null;
      this.itemStore = this.toolStorage = this.storage = this.supplyStore = this.itemInventory = this.stash = null;
      this.petView = null;
      this.goodsStore = this.wallet = this.productStorage = this.bonusInventory = this.pack = null;
      this.homeView = null;
      this.cropStore = this.cropStorage = this.inventory = this.materialInventory = null;
      this.eventAccount = null;
      this.accountHolder = null;
      this.giftEventStore = null;
      this.worldData = null;
      this.clothesStore = null;
      this.chatEntries.clear();
      this.settings = null;
      this.info = null;
      this.npcEntries.clear();
      this.playerName = null;
      this.userName = null;
      this.level = 0;
      this.playerTag = "";
      this.ready = false;
      this.paused = false;
      this.tutorialDone = false;
      this.saving = false;
      this.loaded = false;
      this.worldChats.clear();
      this.friendChats.clear();
      this.riengChats.clear();
      this.friendIds.clear();
      this.riengRoomIds.clear();
      this.lastId = -1;
   }

   /** Same as {@link #findItemEntry(byte)}; the name some callers use. */
   public Equipment getItem(byte type) { return findItemEntry(type); }

   /** Same as {@link #findItemEntry(byte)}; the name some callers use. */
   public Equipment findEquipment(byte type) { return findItemEntry(type); }

   /** Same as {@link #findItemEntry(byte)}; the name some callers use. */
   public Equipment getEquipment(byte type) { return findItemEntry(type); }

   /** Same as {@link #findItemEntry(byte)}: the farm row (Equipment) of that kind; the name GameMessageHandler uses. */
   public Equipment getRow(byte type) { return findItemEntry(type); }

   /** Same as {@link GameInfos#getGroup(byte)} on {@link #gameInfos}: the machine config of that type. */
   public app.net.data.Group getGroup(byte type) { return gameInfos.getGroup(type); }

   /** Same as {@link #firstUnseenIndex()}; the name some callers use. */
   public int getCount() { return firstUnseenIndex(); }

   public Equipment findItemEntry(byte type) {
      for (final Equipment en : this.itemList) {
         if (en.kind == type) {
            return en;
         }
      }
      return null;
   }

   public Player findPlayer(int guid) {
      for (int i = 0; i < this.npcEntries.size(); ++i) {
         if (guid == this.npcEntries.get(i).id) {
            return this.npcEntries.get(i);
         }
      }
      return null;
   }

   /**
    * Same search as findItemEntry. It returns the stored entry itself, so changes to the result
    * change itemList.
    */
   public Equipment findItemEntryCopy(byte type) {
      for (final Equipment en : this.itemList) {
         if (en.kind == type) {
            return en;
         }
      }
      return null;
   }

   public Skill getSkill(byte t) {
      for (int i = 0; i < this.buildingList.size(); ++i) {
         if (t == this.buildingList.get(i).type) {
            return this.buildingList.get(i);
         }
      }
      return null;
   }

   /**
    * Matches on the owner field.
    */
   public Lease findLease(byte t) {
      for (int i = 0; i < this.chatEntries.size(); ++i) {
         if (t == this.chatEntries.get(i).owner) {
            return this.chatEntries.get(i);
         }
      }
      return null;
   }


   /**
    * Writes only when set is true. Passing false never clears the stored flag.
    */
   public void saveFirstStart(boolean set) {
      if (set) {
         final Preferences editor = Gdx.app.getPreferences("com.tormevel.gamenongtrai");
         ((AndroidPreferences) editor).putBoolean("hdbathatdau", true);
         ((AndroidPreferences) editor).flush();
      }
   }

   /**
    * Returns the index of the first inactive item, or itemList.size() when every item is active or
    * the list is empty. For example, active, active, inactive gives 2.
    */
   public int firstUnseenIndex() {
      for (int i = 0; i < itemList.size(); i++) {
         if (!itemList.get(i).active) return i;
      }
      return itemList.size();
   }

   /** The last sale slot getSaleSlot handed out; ShopScreen.refresh stores it back. */
   public app.model.inventory.SaleSlot saleSlot;

   /** A copy of the sale slot with that card id (the Player of npcEntries), or null. */
   public app.model.inventory.SaleSlot getSaleSlot(int cardId) {
      Player p = findPlayer(cardId);
      return p == null ? null : (saleSlot = new app.model.inventory.SaleSlot(p));
   }
}
