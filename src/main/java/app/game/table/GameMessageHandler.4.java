package app.game.table;

import app.farm.MainGame;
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
import app.model.core.NpcEntry;
import game.core.Penalty;
import game.core.Perk;
import game.core.Resource;
import game.core.Skill;
import app.model.core.Slot;
import game.core.Socket2;
import game.core.Stats;
import game.core.Storage;
import game.core.Supply;
import game.core.Tag;
import game.core.Ticker;
import game.core.TimedEffect;
import game.core.Timer;
import game.core.Wallet;
import app.model.core.frame.ItemInfo;
import app.net.frame.Lease;
import app.net.data.Title;
import game.group.EntryGroup;
import game.group.Record;
import app.network.Packet;
import app.ui.listener.ListenerServerAdapter;
import core.util.GameRuntime;
import f.c.a.p.a.q;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Reads server messages into the player's profile, warehouse and link data.
 */
public class GameMessageHandler  implements Dismissible {

    public MainGame game;
    public Screen gameScreen;

    /**
     * Fills the given profile from a profile message and returns the same instance. Every field is
     * read in the exact order the server writes it. Adding, dropping or reordering a read shifts
     * every later field and corrupts the rest of the profile.
     */
    public final GameState readProfile(Packet msg, GameState profile) {
        try {
            profile.level = msg.dataIn.readInt();
            System.out.println("ListenerServer.readDataProfile userID " + profile.level);
            profile.playerTag = msg.dataIn.readUTF();
            profile.setPlayTime(msg.dataIn.readLong());
            profile.setScore(msg.dataIn.readInt());
            profile.setMoney(msg.dataIn.readInt());
            profile.mode = msg.dataIn.readByte();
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
            // The tutorial byte becomes the game's step code before any item data is read.
            this.game.stepCode = tutorial;
            // The last mask argument is always 0 here. Mode and the five appearance bytes come
            // from the fields just read.
            profile.hudInfo = new Mask(profile.mode, hair, eye, shirt, jean, shoes, (byte) 0);
            byte clothesInBagSize = msg.dataIn.readByte();
            // Counts read with readByte are signed. A value above 127 arrives negative, and the
            // loop then reads no entries.
            for (int a = 0; a < clothesInBagSize; a++) {
                byte category = msg.dataIn.readByte();
                boolean success = msg.dataIn.readBoolean();
                byte remain = msg.dataIn.readByte();
                byte id = msg.dataIn.readByte();
                byte type = msg.dataIn.readByte();
                ArrayList<Slot> listPart = new ArrayList<>();
                ArrayList<Socket2> listStone = new ArrayList<>();
                byte sizeTemplate = msg.dataIn.readByte();
                for (int i = 0; i < sizeTemplate; i++) {
                    byte slotIndex = msg.dataIn.readByte();
                    byte slotLevel = msg.dataIn.readByte();
                    Module coil = null;
                    // A level of minus one marks an empty slot and has no further bytes. The slot
                    // is still added, with a null module, so slot positions stay complete.
                    if (slotLevel != -1) {
                        System.out.println("######### cloudIndex=" + a + " pos=" + slotIndex + " level=" + slotLevel);
                        byte boosterMode = msg.dataIn.readByte();
                        Timer booster = null;
                        Countdown helper = null;
                        // The booster mode decides what follows. Zero or above means a timer with
                        // seconds, a toggle and an index. Minus two means countdown seconds only.
                        // Any other negative value carries nothing more. Only the last countdown
                        // read stays in profile.loadingScreen.
                        if (boosterMode >= 0) {
                            int seconds = msg.dataIn.readInt();
                            boolean toggled = msg.dataIn.readBoolean();
                            byte idx = msg.dataIn.readByte();
                            booster = new Timer(boosterMode, seconds, toggled, idx);
                        } else if (boosterMode != -2) {
                        } else {
                            int seconds = msg.dataIn.readInt();
                            helper = new Countdown(seconds, category, slotIndex);
                            profile.loadingScreen = helper;
                        }
                        coil = new Module(slotLevel, booster, helper);
                    }
                    listPart.add(new Slot(slotIndex, coil, category));
                }
                Stats stats = null;
                boolean hasStats = msg.dataIn.readBoolean();
                if (hasStats) {
                    int statsDef = msg.dataIn.readInt();
                    byte dura = msg.dataIn.readByte();
                    int attack = msg.dataIn.readInt();
                    int defense = 0;
                    // Defense is on the wire only when attack is zero. Otherwise it stays 0 and no
                    // int is read for it.
                    if (attack == 0) {
                        defense = msg.dataIn.readInt();
                    }
                    stats = new Stats(statsDef, dura, category, attack, defense);
                }
                byte tatSize = msg.dataIn.readByte();
                for (int j = 0; j < tatSize; j++) {
                    byte p = msg.dataIn.readByte();
                    byte w = msg.dataIn.readByte();
                    Tag ws = null;
                    // A tag value of minus one means an empty socket. The socket is still added,
                    // with a null tag.
                    if (w != -1) {
                        ws = new Tag(w);
                    }
                    listStone.add(new Socket2(category, p, ws));
                }
                Equipment c = new Equipment(category, success, remain, id, type, listPart, stats, listStone);
                profile.itemList.add(c);
            }
            byte advanceTechSize = msg.dataIn.readByte();
            // This only logs. The loop still reads every entry the count announces.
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
                int sl = msg.dataIn.readInt();
                // Entries with a zero or negative amount are still read in full to keep the stream
                // aligned, but are not stored.
                if (sl > 0)
                    mapsData.add(new Material(mapID, sl));
            }
            System.out.println("#############BẮT ĐẦU XL ĐẬU THẦN###########");
            ArrayList<TimedEffect> godData = new ArrayList<>();
            // This count is a full int, unlike the byte counts around it.
            int len = msg.dataIn.readInt();
            for (int i = 0; i < len; i++) {
                int dongThan = msg.dataIn.readInt();
                byte bua = msg.dataIn.readByte();
                int time = msg.dataIn.readInt();
                godData.add(new TimedEffect(dongThan, bua, time));
            }
            System.out.println("#############BẮT ĐẦU XL KhoNongSanData###########");
            profile.homeView = new Inventory(userID, mapsData, godData);


            ArrayList<Bonus> huntingPetData = new ArrayList<Bonus>();
            // The byte userID variable is reused for the second view's own id. It must not be read
            // again as the first view's id.
            userID = msg.dataIn.readByte();
            numMapData = msg.dataIn.readByte();
            for (int i = 0; i < numMapData; i++) {
                byte mapID = msg.dataIn.readByte();
                int sl = msg.dataIn.readInt();
                if (sl > 0)
                    huntingPetData.add(new Bonus(mapID, sl));
            }
            profile.petView = new Wallet(userID, huntingPetData);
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

                int len1 = msg.dataIn.readByte();  // selectSeedData
                for (int i = 0; i < len1; i++) {
                    byte id = msg.dataIn.readByte();
                    int seedAmount = msg.dataIn.readInt();
                    if (seedAmount > 0)
                        selectSeedData.add(new Supply(id, seedAmount));
                }

                // READ selectSTTData --------
                len1 = msg.dataIn.readInt();
                // This count is a four-byte int, unlike the byte counts of the neighbouring lists.
                // Reading it with another width would misalign everything after it.
                for (int i = 0; i < len1; i++) {
                    int statsDef = msg.dataIn.readInt();
                    byte dura = msg.dataIn.readByte();
                    int attack = msg.dataIn.readInt();
                    int defense = 0;
                    if (attack == 0) {
                        defense = msg.dataIn.readInt();
                    }
                    // These stats belong to no equipment, so minus one stands in the category
                    // position.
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
                    // A buff also needs a non-negative type to be kept. Like the other lists,
                    // dropped entries are still consumed.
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
                profile.mainView = new Storage(userIDdata, selectSeedData, selectSttData, soNhoTrangBiData, convertData, shopData, buffData, debuffData);
            }

            byte friendSize = msg.dataIn.readByte();
            for (int i = 0; i < friendSize; i++) {
                byte mode = msg.dataIn.readByte();
                byte level = msg.dataIn.readByte();
                int danhHieuID = msg.dataIn.readInt();
                ArrayList<ItemInfo> danhbacData = new ArrayList<>();
                byte danhbacSize = msg.dataIn.readByte();
                for (int j = 0; j < danhbacSize; j++) {
                    byte index = msg.dataIn.readByte();
                    byte level2 = msg.dataIn.readByte();
                    int techId = msg.dataIn.readInt();
                    danhbacData.add(new ItemInfo(index, level2, techId));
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
                // Names are sent only for online entries. Offline entries get empty strings.
                if (online) {
                    pName = msg.dataIn.readUTF();
                    cName = msg.dataIn.readUTF();
                }
                profile.npcEntries.add(new NpcEntry(userId, mode, level, danhHieuID, campID, online, pName, cName));
            }

            boolean hasLeveledUp = msg.dataIn.readBoolean();
            int currentLastTime = msg.dataIn.readInt();
            profile.settings = new FlaggedValue(currentLastTime, hasLeveledUp);

            ArrayList<Action> missions = new ArrayList<>();
            byte itemSize = msg.dataIn.readByte();
            for (int i = 0; i < itemSize; i++) {
                boolean isDaily = msg.dataIn.readBoolean();
                ItemInfo itemTemplate = null;
                // Sorts actions by ascending order. Order is a byte, so the subtraction cannot
                // overflow. For example, 3 and -5 give 8.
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
                // Non-daily entries carry only the flag. Their template stays null, so the check
                // below skips them entirely.
                if (isDaily) {
                    order = msg.dataIn.readByte();
                    byte step = msg.dataIn.readByte();
                    byte feather = msg.dataIn.readByte();
                    int index = msg.dataIn.readInt();
                    itemTemplate = new ItemInfo(step, feather, index);
                    qty = msg.dataIn.readInt();
                    coin = msg.dataIn.readInt();
                }

                if (itemTemplate != null) {
                    // Entries whose template rank is zero or less are dropped after all their
                    // fields are read.
                    if (itemTemplate.rank <= 0){
                        continue;
                    }
                    missions.add(new Action(isDaily, order, qty, coin, itemTemplate));
                    // Sorting after each add keeps the list ordered at every step. The sort is
                    // stable, so equal orders keep arrival order.
                    Collections.sort(missions, cp);
                }
            }
            profile.actionList = missions;

            // A fresh title object replaces the previous one on every profile read.
            Title title = new Title("Kho Áo Quần");
            this.game.marketData.weatherInfo = title;

            ArrayList<Dimensions> dimensions = new ArrayList<>();
            byte n = msg.dataIn.readByte();

            System.out.println("clothesInWarehouseSize = " + n);
            for (int i = 0; i < n; ++i) {
                byte type = msg.dataIn.readByte(); //type
                byte value = msg.dataIn.readByte();
                short amount = msg.dataIn.readShort();
                Dimensions itemClothesWarehouse = new Dimensions(type, value, amount);
                // A warehouse entry is kept only with a nonzero value and a positive amount. Type
                // 5 needs a value above 100. Other types need 1 to 100. Since value is a signed
                // byte, type 5 values fall in 101 to 127.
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
                // This reads the appearance held by game.sellList, not the profile being filled.
                // Hair below 100 flags five separate parts under types 0 to 4. Otherwise only the
                // shirt value is flagged, under type 5, which matches the warehouse rule above.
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
            System.out.println("#############XU LY DONG PROFILE ###########");
        } catch (Throwable t) {
           // Any failure, including a short or malformed stream, propagates to the caller. Fields
           // assigned before the failure stay on the profile, so it may be partly filled.
           throw rethrow(t);
        }
        return profile;
    }

    /**
     * Replaces the market group list and the save data from an inventory message.
     */
    public void readInventory(Packet msg) {
        try {
            int userID = msg.dataIn.readInt();
            String numMap = msg.dataIn.readUTF();
            String mon = msg.dataIn.readUTF();
            String id = msg.dataIn.readUTF();
            Account2 goodData = new Account2(numMap, mon, userID, id);
            AccountHolder hbdv2Data = new AccountHolder(goodData);
            this.game.sellList.saveData = hbdv2Data;

            byte size = msg.dataIn.readByte();
            // The list is cleared before reading. An IOException partway through leaves only the
            // groups read so far. That exception is printed, not rethrown.
            this.game.marketData.mapList.clear();
            for (int i = 0; i < size; i++) {
                byte type = msg.dataIn.readByte();
                int id2 = msg.dataIn.readInt();
                ArrayList<Record> holdingGoods = new ArrayList<Record>();
                byte amount = msg.dataIn.readByte();
                for (int j = 0; j < amount; j++) {
                    byte toMapID = msg.dataIn.readByte();
                    // A zero target id means a category-and-amount record. Any other id means an
                    // item-info record, with category 0 and amount 0.
                    if (toMapID == 0) {
                        byte categoryID = msg.dataIn.readByte();
                        int amount2 = msg.dataIn.readInt();
                        holdingGoods.add(new Record(toMapID, categoryID, amount2, null));
                    } else {
                        byte index = msg.dataIn.readByte();
                        byte level = msg.dataIn.readByte();
                        int techId = msg.dataIn.readInt();
                        ItemInfo inforHoldingGoods = new ItemInfo(index, level, techId);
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
     * Reads one command byte and hands it to the screen for rewards. The screen must be a
     * ListenerServerAdapter, or the cast throws, and that exception is not caught here.
     */
    public void dispatchByte(Packet msg) {
        try {
            byte cmd = msg.dataIn.readByte();
            ((ListenerServerAdapter) this.gameScreen).grantRewards(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onInfoLink(Packet msg) {
        try {
            // Zero stores the link as the last message. One stores it as pending text. Other
            // values store nothing, but the link is always passed to the platform.
            byte data = msg.dataIn.readByte();
            String infoLink = msg.dataIn.readUTF();
            if (data == 0)
                this.game.lastMessage = infoLink;
            if (data == 1)
                this.game.pendingText = infoLink;
            System.out.println("ListenerServer.onINFO_LINK " + infoLink);
            ((q) GameRuntime.platform).a(infoLink);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
