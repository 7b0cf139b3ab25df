package app.model;

import app.net.data.Alias;
import app.net.data.Base;
import app.net.data.Card;
import app.net.data.ClothesDef;
import app.net.data.DecorInfo;
import app.net.data.Entry;
import app.net.data.Event;
import app.net.data.Group;
import app.net.data.Item;
import app.net.data.ItemDef;
import app.net.data.MonsterDef;
import app.net.data.NetInfo;
import app.net.data.NpcDef;
import app.net.data.Point;
import app.net.data.Range;
import app.net.data.Sample;
import app.net.data.SceneDef;
import app.net.data.ServerDef;
import app.net.data.Tag;
import app.net.data.Title;
import app.net.data.ZoneDef;
import app.net.count.Count;
import app.net.account.Profile;
import app.net.login.Login;
import app.net.state.Job;
import app.net.state.Mark;
import app.net.state.Meter;
import app.net.state.RankEntry;
import app.net.token.Token;
import app.net.binding.Binding;
import game.group.EntryGroup;
import game.tuple.Record3;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition lists. Every find method scans linearly, returns the first match and returns null
 * when nothing matches.
 */
public class GameInfos {

	public static String hotlineNumber = "";
	public byte pointA;
	public int pointB;
	public int pointC;
	public byte flagA;
	public byte flagB;
	public byte flagC;
	public byte flagD;
	public int totalCount;
	public Range activePlayer;
	public SceneDef mainPlayer;
	public ServerDef partnerPlayer;
	public ZoneDef mascot;
	public Title weatherInfo;
	public Alias roomInfo;
	public Count cash;
	/** Same object as {@link #mainPlayer} (set beside it when the game info is read); names other callers use. */
	public SceneDef cropStoreInfo, sceneDef, scene;
	/** Same object as {@link #partnerPlayer}; names other callers use. */
	public ServerDef goodsStoreInfo, serverDef;
	/** Same object as {@link #mascot}; names other callers use. */
	public ZoneDef itemStoreInfo, zoneDef, zone;
	/** Same object as {@link #roomInfo}; the name GroupStorehouse uses. */
	public Alias eventStoreInfo;
	/** Same object as {@link #weatherInfo}; the name GroupStorehouse uses. */
	public Title clothesStoreInfo;
	public Count currentCount;
	/** Same object as {@link #cash} (packet 39: the forgot-password SMS syntax, short number and fee); the name ForgotPasswordDialog uses. */
	public Count x;
	/** Same object as {@link #currentCount} (packet 40: the change-password SMS syntax, short number and fee); the name ChangePasswordDialog uses. */
	public Count smsConfig;
	/** Diamond fee for taking an own cart off the sale board. */
	public int balance;
	/**
	 * Top-up tabs shown by TopUpScreen: 1 shows the card, SMS, 9029 and in-app tab; the sum of the
	 * flags before a tab gives its slot. Set from the login reply by {@link #setTopUpTabs}.
	 */
	public byte cardEnabled, smsEnabled, enabled9029, inAppEnabled;
	/** The same four tab flags, under the names FarmMemberInfo passes to the HUD's billing view. */
	public byte firstOffer, secondOffer, thirdOffer, fourthOffer;

	/**
	 * The login reply's four flags are the top-up tabs, which no other message sets: {@link #flagA}
	 * card, {@link #flagB} SMS, {@link #flagC} 9029 and {@link #flagD} in-app (the order the tabs
	 * are named in), copied under the names TopUpScreen and FarmMemberInfo read.
	 */
	public void setTopUpTabs() {
		cardEnabled = firstOffer = flagA;
		smsEnabled = secondOffer = flagB;
		enabled9029 = thirdOffer = flagC;
		inAppEnabled = fourthOffer = flagD;
	}
	/** The view an event menu entry (action 0) moves the HUD to. Not set by any server message in this code. */
	public int viewportX, viewportY, viewportWidth, viewportHeight;
	/** Parrot points: the most it holds (CropPlot). Not set by any server message in this code. */
	public int maxSlots;
	/** Price of one missing power point of a bird or the parrot. Not set by any server message in this code. */
	public int costPerPoint;
	/**
	 * Parrot restore: the gold needed is (dayTime - level) * dayLength, and dayTime is also the
	 * bar's maximum (BirdInfoPanel). Not set by any server message in this code.
	 */
	public int dayTime, dayLength;
	/** Diamonds the bird protection costs (BirdProtectBuyAction), from the server's 94. */
	public int birdProtectCost;
	/** Senders whose private chat messages are shown (matched on Player.id). Not filled by any server message in this code. */
	public final List<game.core.Player> contacts = new ArrayList<game.core.Player>();
	/** See {@link HarvestLimit}. */
	public final HarvestLimit harvestLimit = new HarvestLimit();
	/** See {@link GodPeaInfo}. */
	public final GodPeaInfo godPeaInfo = new GodPeaInfo();

	/** A store capacity looked up by store level. */
	public interface CapacityTable {
		int get(int level);
	}

	/** Crop store capacity at a level: {@link #mainPlayer}'s getCapacity, read at call time. */
	public final CapacityTable limits = level -> mainPlayer.getCapacity(level);
	/** Item store capacity at a level: {@link #mascot}'s getCapacity, read at call time. */
	public final CapacityTable capacities = level -> mascot.getCapacity(level);

	public final List<ItemDef> pendingEntries = new ArrayList<ItemDef>();
	public final List<MonsterDef> slotList = new ArrayList<MonsterDef>();
	public final List<NpcDef> itemList = new ArrayList<NpcDef>();
	public final List<EntryGroup> mapList = new ArrayList<EntryGroup>();
	public final List<Group> shopList = new ArrayList<Group>();
	public final List<Event> toolList = new ArrayList<Event>();
	public final List<Item> buildingList = new ArrayList<Item>();
	public final List<Base> eventList = new ArrayList<Base>();
	public final List<Tag> gardenList = new ArrayList<Tag>();
	public final List<Entry> seedList = new ArrayList<Entry>();
	public final List<DecorInfo> cropList = new ArrayList<DecorInfo>();
	/** Same list as {@link #itemList}; a name some callers use. */
	public final List<NpcDef> plants = itemList, npcDefs = itemList;
	/** Same list as {@link #slotList}; the name GroupShop uses. */
	public final List<MonsterDef> pots = slotList;
	/** Same list as {@link #seedList}; the name GroupShop uses. */
	public final List<Entry> birds = seedList;
	/**
	 * The bird warehouse shelves, one per bird definition in {@link #seedList} (kind = its id,
	 * name = its name); a live view, so it follows the list as game info is re-read.
	 */
	public final List<app.model.data.ShelfInfo> shelves = new java.util.AbstractList<app.model.data.ShelfInfo>() {
		@Override
		public app.model.data.ShelfInfo get(int i) {
			Entry bird = seedList.get(i);
			return new app.model.data.ShelfInfo(bird.id, bird.name);
		}

		@Override
		public int size() {
			return seedList.size();
		}
	};
	/** Same list as {@link #buildingList}; the name GroupShop uses. */
	public final List<Item> fertilizers = buildingList;
	/** Same list as {@link #eventList}; the name GroupShop uses. */
	public final List<Base> bugs = eventList;
	/** Same list as {@link #gardenList}; the name GroupShop uses. */
	public final List<Tag> insects = gardenList;
	/** Same list as {@link #cropList}; the name GroupShop uses. */
	public final List<DecorInfo> decors = cropList;
	/** Same list as {@link #toolList}; the name GroupBuyDialog uses. */
	public final List<Event> events = toolList;

	public final List<Point> animalList = new ArrayList<Point>();
	public final List<Profile> questLogList = new ArrayList<Profile>();
	public final List<Login> npcList = new ArrayList<Login>();
	public final List<Card> recipeList = new ArrayList<Card>();
	public List<Card> getMapNodes() { return recipeList;}
	public List<Profile>  getBannerList() { return questLogList;}
	public final List<Count> skillList = new ArrayList<Count>();
	/** Same list as {@link #skillList} (the 9029 top-up packs, filled before showRechargePacks); the names TopUpScreen and DiamondBuyButton2 use. */
	public final List<Count> prices9029 = skillList, packages = skillList;
	/** Same list as {@link #skillList}; the name BuyItemButton uses. */
	public final List<Count> packs = skillList;
	public final List<Mark> soundList = new ArrayList<Mark>();
	public final List<Mark> effectList = new ArrayList<Mark>();
	public final List<NetInfo> widgetList = new ArrayList<NetInfo>();
	public final List<ClothesDef> clothesList = new ArrayList<ClothesDef>();
	/** Same list as {@link #widgetList}; the name GroupShop uses. */
	public final List<NetInfo> nets = widgetList;
	/** Same list as {@link #seedList}; the name ThiefListPanel, StorehouseScreen and ShareUnlockDialog use. */
	public final List<Entry> entries = seedList;
	/** Same list as {@link #questLogList}; names other callers use. */
	public final List<Profile> items = questLogList, preQuests = questLogList, profiles = questLogList;
	/** Same list as {@link #questLogList}: the achievement records; onAchievementDone checks it is loaded before the share screen reads it as {@link #items}. */
	public final List<Profile> achievementList = questLogList;
	/** Same list as {@link #mapList}; the name EventDialog uses. */
	public final List<EntryGroup> eventEntries = mapList;
	/** Same list as {@link #npcList}; the name GameMessageHandler uses. */
	public final List<Login> loginList = npcList;

	public final List<Token> dialogList = new ArrayList<Token>();
	/** Same list as {@link #dialogList} (filled just before showInAppPurchases); the name TopUpScreen uses. */
	public final List<Token> inAppProducts = dialogList;
	/** Bet options of the VIP (diamond) tables: packet -31 with room 2 fills it. */
	public final List<Mark> typeTwoConfigs = new ArrayList<Mark>();
	/** Bet options of the other (gold) tables: packet -31 with any other room fills it. */
	public final List<Mark> otherConfigs = new ArrayList<Mark>();
	/** Same list as {@link #typeTwoConfigs}; names the table screens use when sellIndex is 2. */
	public final List<Mark> vipBet = typeTwoConfigs, vipBetLevels = typeTwoConfigs, diamondOption = typeTwoConfigs;
	/** Same list as {@link #otherConfigs}; names the table screens use for every other sellIndex. */
	public final List<Mark> freeBet = otherConfigs, freeBetLevels = otherConfigs, goldOption = otherConfigs;
	public final List<Binding> bannerList = new ArrayList<Binding>();
	/** Same list as {@link #bannerList} (the SMS top-up packs, filled before showCoinPacks); the names TopUpScreen and ConfirmBuyButton use. */
	public final List<Binding> smsPrices = bannerList, smsPacks = bannerList;
	/** The card top-up price table TopUpScreen lists. */
	public final List<app.model.data.CardPrice> cardPrices = new ArrayList<app.model.data.CardPrice>();
	public List<RankEntry> tagList = new ArrayList<RankEntry>();
	/** Same list as {@link #tagList}; the name GameMessageHandler uses. */
	public List<RankEntry> rankings = tagList;
	public List<Job> bonusList;
	public List<Meter> rewardList;
	/** Same object as {@link #rewardList}; the name some callers use. */
	public List<Meter> meters;
	/** Same object as {@link #rewardList}; the name some callers use. */
	public List<Meter> rooms;
	/** Same object as {@link #rewardList} (the card-lobby room list); the name RefreshPlayerListTask uses. */
	public List<Meter> tables;
	/** Same list as {@link #bonusList}; the name some callers use. */
	public List<Job> jobs;
	/** Same list as {@link #stepList}; the name GameMessageHandler uses. */
	public ArrayList<Sample> tablesForBuy;
	/** Same list as {@link #stepList}: the harvest targets QuestDialog lists beside GameState.progress. */
	public ArrayList<Sample> targets;
	/** Same list as {@link #historyList}; the name GameMessageHandler uses. */
	public List<Record3> records;
	public ArrayList<Sample> stepList;
	public final List<Record3> historyList;
	/** Same list as {@link #historyList} (game-info section 15: kind, then two ints); the name the shop's gold tab uses. */
	public final List<Record3> goldPacks;

	/**
	 * The four lists not created at declaration start empty here. historyList is final, so it must
	 * be assigned in this constructor.
	 */
	public GameInfos() {
		new ArrayList<>();
		this.bonusList = new ArrayList<Job>();
		this.jobs = this.bonusList;
		this.rewardList = new ArrayList<Meter>();
		this.meters = this.rewardList;
		this.rooms = this.rewardList;
		this.tables = this.rewardList;
		this.stepList = new ArrayList<Sample>();
		this.tablesForBuy = this.stepList;
		this.targets = this.stepList;
		this.historyList = new ArrayList<Record3>();
		this.records = this.historyList;
		this.goldPacks = this.historyList;
	}

	/**
	 * Sets info.tags to the names of every itemList entry whose keys contain info.id. This
	 * replaces any earlier tags, so itemList must be filled first or info gets an empty tag list.
	 */
	public void register(Base info) {
		final ArrayList<String> tags = new ArrayList<String>();
		for (int i = 0; i < itemList.size(); ++i) {
			if (itemList.get(i).bugIds.contains(info.id)) {
				tags.add(itemList.get(i).name);
			}
		}
		info.tags = tags;
		info.plantNames = tags;

		eventList.add(info);
	}

	public Entry getEntry(byte id) {
		for (int i = 0; i < seedList.size(); i++) {
			if (seedList.get(i).id == id)
				return seedList.get(i);
		}
		return null;
	}

	/**
	 * Caps the value at clothesList.size() but leaves negatives unchanged. With four clothes, 7
	 * becomes 4 and -2 stays -2.
	 */
	public int clampCount(int val) {
		if (val > clothesList.size()) {
			val = clothesList.size();
		}
		return val;
	}

	public ClothesDef getClothes(byte id) {
		for (int i = 0; i < clothesList.size(); i++) {
			if (id == clothesList.get(i).id)
				return clothesList.get(i);
		}
		// Logs before returning null, so callers must handle a missing id.
		System.out.println("GameInfos.getClothesInfo ko tim dc loai phu hop");
		return null;
	}

	public ItemDef getItemDef(byte id) {
		for (int i = 0; i < pendingEntries.size(); i++) {
			if (pendingEntries.get(i).id == id)
				return pendingEntries.get(i);
		}
		return null;
	}

	public DecorInfo findDecor(byte id) {
		for (int i = 0; i < cropList.size(); i++) {
			if (cropList.get(i).id == id)
				return cropList.get(i);
		}
		return null;
	}

	public Item findItem(byte id) {
		for (int i = 0; i < buildingList.size(); i++) {
			if (buildingList.get(i).id == id)
				return buildingList.get(i);
		}
		return null;
	}

	public NpcDef getNpcDef(byte id) {
		for (int i = 0; i < itemList.size(); i++) {
			if (itemList.get(i).id == id)
				return itemList.get(i);
		}
		return null;
	}

	public Tag findInsect(byte id) {
		for (int i = 0; i < gardenList.size(); i++) {
			if (gardenList.get(i).id == id)
				return gardenList.get(i);
		}
		return null;
	}

	/**
	 * Matches on type rather than id. If several groups share a type, the first one wins.
	 */
	public Group findGroup(byte id) {
		for (int i = 0; i < shopList.size(); i++) {
			if (shopList.get(i).type == id)
				return shopList.get(i);
		}
		return null;
	}

	public Event findEvent(byte id) {
		for (int i = 0; i < toolList.size(); i++) {
			if (toolList.get(i).type == id)
				return toolList.get(i);
		}
		return null;
	}

	/**
	 * Unlike findEventById, this matches on category and keeps every match. It returns a new list,
	 * which is empty when nothing matches.
	 */
	public List<Event> findRewardsByGroup(byte id) {
		List<Event> gifts = new ArrayList<Event>();
		for (int i = 0; i < toolList.size(); i++) {
			if (toolList.get(i).machinePos == id) {
				gifts.add(toolList.get(i));
			}
		}
		return gifts;
	}

	public MonsterDef getPotInfo(byte id) {
		for (int i = 0; i < slotList.size(); i++) {
			if (slotList.get(i).level == id)
				return slotList.get(i);
		}
		return null;
	}

	/**
	 * Returns the id of the last element in list order, not necessarily the highest id. Throws
	 * IndexOutOfBoundsException when slotList is empty.
	 */
	public int lastBannerId() {
		final int size = this.slotList.size();
		return this.slotList.get(size - 1).level;
	}

	public NetInfo getNetInfo(byte id) {
		for (int i = 0; i < widgetList.size(); i++) {
			if (widgetList.get(i).id == id)
				return widgetList.get(i);
		}
		return null;
	}

	public Base findBug(byte id) {
		for (int i = 0; i < eventList.size(); i++) {
			if (eventList.get(i).id == id)
				return eventList.get(i);
		}
		return null;
	}

	/**
	 * val selects the flag: 0 to 4 set flag0 to flag4 and 5 sets flag5. Any other value changes
	 * nothing. Only the first matching entry is marked.
	 */
	public void markClothesFlag(final byte val, final byte occurrences) {
		int i = 0;
		if (val == 0) {
			while (i < this.clothesList.size()) {
				// occurrences - 1 is computed as an int. For example, val 2 with occurrences 3
				// marks the entry with id 2, and occurrences 0 looks for id -1.
				if (this.clothesList.get(i).id == occurrences - 1) {
					this.clothesList.get(i).hairOwned = true;
					break;
				}
				++i;
			}
		} else if (val == 1) {
			int j = 0;
			while (j < this.clothesList.size()) {
				if (this.clothesList.get(j).id == occurrences - 1) {
					this.clothesList.get(j).eyesOwned = true;
					break;
				}
				++j;
			}
		} else if (val == 2) {
			int k = 0;
			while (k < this.clothesList.size()) {
				if (this.clothesList.get(k).id == occurrences - 1) {
					this.clothesList.get(k).shirtOwned = true;
					break;
				}
				++k;
			}
		} else if (val == 3) {
			int l = 0;
			while (l < this.clothesList.size()) {
				if (this.clothesList.get(l).id == occurrences - 1) {
					this.clothesList.get(l).pantsOwned = true;
					break;
				}
				++l;
			}
		} else if (val == 4) {
			int n = 0;
			while (n < this.clothesList.size()) {
				if (this.clothesList.get(n).id == occurrences - 1) {
					this.clothesList.get(n).shoesOwned = true;
					break;
				}
				++n;
			}
		} else if (val == 5) {
			int n2 = 0;
			while (n2 < this.clothesList.size()) {
				// Unlike the other branches, this one compares against occurrences itself, without
				// subtracting one.
				if (this.clothesList.get(n2).id == occurrences) {
					this.clothesList.get(n2).fullSetOwned = true;
					break;
				}
				++n2;
			}
		}
	}

	/** Same as {@link #getNpcDef(byte)}; the name some callers use. */
	public NpcDef findPlant(byte id) { return getNpcDef(id); }
	/** Same as {@link #getNpcDef(byte)}; the name some callers use. */
	public NpcDef findNpc(byte id) { return getNpcDef(id); }
	/** Same as {@link #getNpcDef(byte)}; the name some callers use. */
	public NpcDef findNpcDef(byte id) { return getNpcDef(id); }
	/** Same as {@link #getNpcDef(byte)}; the name some callers use. */
	public NpcDef getCropInfo(byte id) { return getNpcDef(id); }
	/** Same as {@link #getPotInfo(byte)}; the name some callers use. */
	public MonsterDef findMonsterDef(byte id) { return getPotInfo(id); }
	/** Same as {@link #getPotInfo(byte)}; the name some callers use. */
	public MonsterDef findMonster(byte id) { return getPotInfo(id); }
	/** Same as {@link #getPotInfo(byte)}; the name some callers use. */
	public MonsterDef findPot(byte id) { return getPotInfo(id); }
	/** Same as {@link #getPotInfo(byte)}; the name some callers use. */
	public MonsterDef getMonsterDef(byte id) { return getPotInfo(id); }
	/** Same as {@link #getPotInfo(byte)}; the name some callers use. */
	public MonsterDef findModuleDef(byte id) { return getPotInfo(id); }
	/** Same as {@link #findBug(byte)}; the name some callers use. */
	public Base getBase(byte id) { return findBug(id); }
	/** Same as {@link #findInsect(byte)}: the shop's insect tab (ItemTableButton case 4, as GroupShop builds it). */
	public Base findBase(byte id) { return findInsect(id); }
	/** Same as {@link #findBug(byte)}; the name some callers use. */
	public Base removeBase(byte id) { return findBug(id); }
	/** Same as {@link #findBug(byte)}; the name some callers use. */
	public Base getCustomerInfo(byte id) { return findBug(id); }
	/** Same as {@link #findBug(byte)}: the worm definition; the name the bird's eat-worm tasks use. */
	public Base getWormStats(byte id) { return findBug(id); }
	/** Same as {@link #findInsect(byte)}; the name some callers use. */
	public Tag getAltBase(byte id) { return findInsect(id); }
	/** Same as {@link #findInsect(byte)}; the name some callers use. */
	public Tag getPlantInfo(byte id) { return findInsect(id); }
	/** Same as {@link #getEntry(byte)}; the name some callers use. */
	public Entry findBird(byte id) { return getEntry(id); }
	/** Same as {@link #getEntry(byte)}; the name some callers use. */
	public Entry findItemEntry(byte id) { return getEntry(id); }
	/** Same as {@link #getEntry(byte)}: the bird definition; the name the bird's eat-worm tasks use. */
	public Entry getBirdStats(byte id) { return getEntry(id); }
	/** Same as {@link #findDecor(byte)}; the name some callers use. */
	public DecorInfo getDecorInfo(byte id) { return findDecor(id); }
	/** Same as {@link #findGroup(byte)}; the name some callers use. */
	public Group getGroup(byte id) { return findGroup(id); }
	/** Same as {@link #findGroup(byte)}; the name some callers use. */
	public Group getMachineConfig(byte id) { return findGroup(id); }
	/** Same as {@link #findEvent(byte)}; the name some callers use. */
	public Event getEvent(byte id) { return findEvent(id); }
	/** Same as {@link #findEvent(byte)}; the name some callers use. */
	public Event getGoodsInfo(byte id) { return findEvent(id); }
	/** Same as {@link #findItem(byte)}; the name some callers use. */
	public Item getItem(byte id) { return findItem(id); }
	/** Same as {@link #findItem(byte)}; the name some callers use. */
	public Item findFertilizer(byte id) { return findItem(id); }
	/** Same as {@link #findItem(byte)}; the name some callers use. */
	public Item getFertilizerInfo(byte id) { return findItem(id); }
	/** Same as {@link #findRewardsByGroup(byte)}; the name some callers use. */
	public List<Event> getEventsByType(byte id) { return findRewardsByGroup(id); }
	/** Same as {@link #lastBannerId()}: the level of the last pot definition, the highest pot level. */
	public int getPotLevelMax() { return lastBannerId(); }
	/** Same list as {@link #getMapNodes()}; the name TaskPanel uses. */
	public List<Card> getTasks() { return getMapNodes(); }
	/**
	 * Lookups by reward/storage kind, numbered as in MilestoneRewardDialog and StorehouseScreen:
	 * 0 garden (plant) = {@link #getNpcDef(byte)}, 1 tp (goods) = {@link #findEvent(byte)},
	 * 2 chau (pot) = {@link #getPotInfo(byte)}, 3 worm = {@link #findBug(byte)},
	 * 4 insect = {@link #findInsect(byte)}, 5 fertilizer = {@link #findItem(byte)},
	 * 6 deco = {@link #findDecor(byte)}; the names MilestoneRewardDialog uses.
	 */
	public NpcDef getGardenInfo(byte id) { return getNpcDef(id); }
	/** See {@link #getGardenInfo(byte)}. */
	public Event getTpInfo(byte id) { return findEvent(id); }
	/** See {@link #getGardenInfo(byte)}. */
	public MonsterDef getChauInfo(byte id) { return getPotInfo(id); }
	/** See {@link #getGardenInfo(byte)}. */
	public Base getWormInfo(byte id) { return findBug(id); }
	/** See {@link #getGardenInfo(byte)}. */
	public Tag getInsectInfo(byte id) { return findInsect(id); }
	/** See {@link #getGardenInfo(byte)}. */
	public DecorInfo getDecoInfo(byte id) { return findDecor(id); }
	/** Sale price range (buyPrice to sellPrice, the bounds of the trade dialog's price) of the crop definition, stock kind 0; null when there is none. */
	public app.model.config.ProductConfig getProductConfig(byte id) { NpcDef d = getNpcDef(id); return d == null ? null : new app.model.config.ProductConfig(d.buyPrice, d.sellPrice); }
	/** Sale price range of the goods definition (Event), stock kind 1. */
	public app.model.config.SeedConfig getSeedConfig(byte id) { Event d = findEvent(id); return d == null ? null : new app.model.config.SeedConfig(d.buyPrice, d.sellPrice); }
	/** Sale price range of the pot definition (MonsterDef), stock kind 2. */
	public app.model.config.MaterialConfig getMaterialConfig(byte id) { MonsterDef d = getPotInfo(id); return d == null ? null : new app.model.config.MaterialConfig(d.buyPrice, d.sellPrice); }
	/** Sale price range of the worm definition (Base), stock kind 3. */
	public app.model.config.ToolConfig getToolConfig(byte id) { Base d = findBug(id); return d == null ? null : new app.model.config.ToolConfig(d.buyPrice, d.sellPrice); }
	/** Sale price range of the insect definition (Tag), stock kind 4. */
	public app.model.config.ToolConfig getSpecialToolConfig(byte id) { Tag d = findInsect(id); return d == null ? null : new app.model.config.ToolConfig(d.buyPrice, d.sellPrice); }
	/** Sale price range of the fertilizer definition (Item), stock kind 5. */
	public app.model.config.FertilizerConfig getFertilizerConfig(byte id) { Item d = findItem(id); return d == null ? null : new app.model.config.FertilizerConfig(d.buyPrice, d.sellPrice); }
	/** Sale price range of the decor definition (DecorInfo), stock kind 6. */
	public app.model.config.FoodConfig getFoodConfig(byte id) { DecorInfo d = findDecor(id); return d == null ? null : new app.model.config.FoodConfig(d.buyPrice, d.sellPrice); }
	/** Sale price range of the racket definition (NetInfo), stock kind 7. */
	public app.model.config.DecorConfig getDecorConfig(byte id) { NetInfo d = getNetInfo(id); return d == null ? null : new app.model.config.DecorConfig(d.buyPrice, d.sellPrice); }
}
