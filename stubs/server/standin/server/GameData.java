// Stand-in for the game's info/game server (test code, not the real server): its own small game
// data, and the files built from it in the layouts the client's readers parse.
package standin.server;

import java.util.List;
import java.util.zip.CRC32;

/**
 * A small, invented catalogue (a few plants, seeds, pots, machines, clothes and achievements). It
 * is not the real game's data. Field names follow the client classes the values end up in
 * (app.net.data.*); where the client's own naming is unclear the value is still a plain number
 * the stand-in chose. The files are written in exactly the order GameMessageHandler.readGameInfo,
 * readRecords and onIntArrayReceived read them.
 */
final class GameData {

    private GameData() {}

    // ---- rules for new players --------------------------------------------------------------
    /** What the guide's gold purchases take, less what its steps pay back: the machine unlock (100), row 2 (300), six pots (300), the pot upgrade (400) and a cart (30). */
    static final long START_GOLD = 1000;
    /** What the guide's purchases take: its bird (10) and its fertilizer (30). */
    static final int START_DIAMOND = 40;
    /** The gold and diamonds a returning player (GameServer.addReturningPlayer) has left from earlier games. */
    static final long RETURNING_GOLD = 500;
    static final int RETURNING_DIAMOND = 10;
    static final int START_SEEDS_PER_PLANT = 5;
    /** A new player's rackets (of the first of CLOTHES_PACKS), for the guide's insect: the guide buys none. */
    static final int START_RACKETS = 1;
    /** The diamonds the parrot's bird protection costs (94, told at login): more than a new player has, so the guide's parrot step offers the top-up. */
    static final int PARROT_PRICE = 200;
    /** Oldest client build (the int in the hello, type 8) the stand-in accepts. */
    static final int MIN_CLIENT_BUILD = 5;
    static final int MAX_LEVEL = 30;
    /** The support phone number the login screen's hotline button calls. */
    static final String HOTLINE = "19008085";
    /**
     * The SMS that asks for a forgotten password (39) or changes one (40): this word, the account
     * and the build or the passwords, sent to this number.
     */
    static final String RECOVERY_SMS_WORD = "MK";
    static final short RECOVERY_SMS_NUMBER = 8085;

    /** The most players a friend suggestion (123) lists, and the seconds before the client may ask again. */
    static final int FRIEND_SUGGESTIONS = 10, FRIEND_SUGGEST_SECONDS = 30;

    /**
     * A visit (50): the ripe crops a visitor may steal there (the quota the visited profile carries),
     * and what one steal (28) moves from the crop's yield to the thief's home storage.
     */
    static final int STEALS_PER_VISIT = 2, STEAL_AMOUNT = 1;

    // ---- the mini game map (-5) ----------------------------------------------------------------
    /** The map room the players enter, and the least and most a table's bet may be there. */
    static final short MINI_MAP_ROOM = 1;
    static final int MINI_MIN_BET = 100, MINI_MAX_BET = 10_000;
    /**
     * The open tables of the map's rooms: id, game (0 quiz, 1 cards), currency (1 gold, 2
     * diamonds), bet, the least money a player brings, seats.
     */
    record Table(short id, byte game, byte currency, int bet, int min, byte seats) {}
    static final List<Table> TABLES = List.of(
            new Table((short) 1, (byte) 1, (byte) 1, 100, 500, (byte) 2),
            new Table((short) 2, (byte) 1, (byte) 1, 500, 2_500, (byte) 2),
            new Table((short) 3, (byte) 1, (byte) 2, 5, 25, (byte) 2),
            new Table((short) 4, (byte) 0, (byte) 1, 100, 500, (byte) 2),
            new Table((short) 5, (byte) 0, (byte) 2, 5, 25, (byte) 2));
    /** The bets a new table can have (the create dialog's options), in gold and in diamonds; a player brings TABLE_MIN_BETS bets to sit. */
    static final int[] GOLD_BETS = {100, 500, 1_000}, DIAMOND_BETS = {5, 10, 20};
    static final int TABLE_MIN_BETS = 5;
    /** The seats of a table of either game (both table screens have two). */
    static final byte TABLE_SEATS = 2;
    /** Where a character stands when it enters the map, in map pixels (a walkable tile of gameMini.tmx). */
    static final int MINI_START_X = 480, MINI_START_Y = 160;
    /** Where the login screen's support button leads: this path on the stand-in's own HTTP server. */
    static final String SUPPORT_PATH = "/support";
    /** The pages the info link request (34) answers, by kind: the notice board, the support page. */
    static final String[] INFO_LINK_PATHS = {"/news", SUPPORT_PATH};

    // ---- catalogue records (one per readGameInfo section) --------------------------------------
    /** A farm land row (the client's ItemDef): its kind, the level it opens at and its unlock price. */
    record LandRow(byte id, String name, int requirement, int price) {}
    record Req(byte kind, byte tier, int rank) {}
    record PotLevel(byte level, String name, byte currencyType, int price, int timeReduction, byte expBonus,
                    byte coinBonus, byte successRate, int buyPrice, int sellPrice, int goldUpgrade, List<Req> requirements) {}
    record Plant(byte id, String name, int price, int growTime, int exp, int coins, int limit, List<Byte> bugIds,
                 int buyPrice, int sellPrice, byte requiredLevel) {}
    record Part(byte id, int offset, int length, int stride, int repeat, byte kind, byte tier) {}
    record ShopGroup(byte type, String name, int count, int delay, List<Part> parts) {}
    /** What a product needs: kind 0 a crop from the home storage, kind 1 a product from the goods storage; its id and amount. */
    record Ingredient(byte kind, byte id, byte amount) {}
    /** A product (the client's Event): made in the machine of type machinePos in time seconds, from level priority. */
    record Product(byte type, String name, byte machinePos, int time, int interval, int priority,
                   List<Ingredient> inputs, int repeat, int index) {}
    record Store(String name, int baseCapacity, int basePrice, int capacityPerLevel, int pricePerLevel) {}
    record Building(byte id, String name, byte kind, int price, int quantity, int height, int slot, int width) {}
    record Scheme(byte id, String name, int weight, byte level, int rate, int cap) {}
    record Seed(byte id, String name, byte level, int maxPower, int maxDefense, byte days) {}
    record Decor(byte id, String name, int price, int buyPrice, int sellPrice) {}
    record Clothes(byte id, int[] prices, boolean[] unlocked) {}
    record PackPart(byte currencyType, int amount, int price) {}
    record ClothesPack(byte id, String name, List<PackPart> parts, int buyPrice, int sellPrice) {}
    record History(byte kind, int start, int end) {}
    /** What a gift code credits: gold, diamonds, exp and home storage items (id, amount). */
    record Gift(int gold, int diamond, int exp, List<Player.Stack> homeItems) {}
    record Achievement(byte group, byte level, String name, int albumId, String text, String shareText, short[] targets) {
        String imageName() {
            return "achievement_" + group + "_" + level + ".png";
        }
    }

    /**
     * Land rows (id, name, level needed, gold price): a returning player (level 3, 500 gold) can open row 2, then not afford row 3.
     * Row 2 asks no level: the guide's cloud step opens it while the client's header still shows the level of its last profile.
     */
    static final List<LandRow> LAND_ROWS = List.of(
            new LandRow((byte) 1, "Row 1", 1, 0),
            new LandRow((byte) 2, "Row 2", 1, 300),
            new LandRow((byte) 3, "Row 3", 3, 5000));
    /** Pot places on every land row; a new player's first row has pots (level 1) on the first START_POTS. */
    static final int POT_PLACES = 6, START_POTS = 3;
    static final List<PotLevel> POT_LEVELS = List.of(
            new PotLevel((byte) 1, "Clay pot", (byte) 1, 50, 0, (byte) 0, (byte) 0, (byte) 100, 50, 20, 100, List.of()),
            new PotLevel((byte) 2, "Stone pot", (byte) 1, 200, 10, (byte) 5, (byte) 5, (byte) 80, 200, 80, 400,
                    List.of(new Req((byte) 0, (byte) 1, 3))));
    static final List<Plant> PLANTS = List.of(
            new Plant((byte) 1, "Carrot", 10, 60, 2, 15, 5, List.of(), 10, 15, (byte) 1),
            new Plant((byte) 2, "Tomato", 20, 180, 4, 35, 4, List.of((byte) 1), 20, 35, (byte) 1),
            new Plant((byte) 3, "Corn", 40, 600, 9, 80, 3, List.of((byte) 1, (byte) 2), 40, 80, (byte) 3));
    /**
     * The machines (the client's Group, by type): name, the player level that unlocks it, the exp
     * the unlock gives, and per machine level (Part): id, gold price (level 1: the unlock price),
     * second price, durability, upgrade points, time cut and second percent.
     */
    static final List<ShopGroup> SHOP_GROUPS = List.of(
            new ShopGroup((byte) 0, "Juicer", 1, 5, List.of(
                    new Part((byte) 1, 100, 0, 10, 0, (byte) 0, (byte) 0),
                    new Part((byte) 2, 300, 5, 15, 10, (byte) 10, (byte) 5))),
            new ShopGroup((byte) 1, "Press", 5, 10, List.of(
                    new Part((byte) 1, 400, 0, 10, 0, (byte) 0, (byte) 0))));
    /** How many products a machine's queue holds. */
    static final byte MACHINE_QUEUE = 2;
    /** The products: carrot juice, made in the juicer (type 0) from three carrots in 10 seconds. */
    static final List<Product> PRODUCTS = List.of(
            new Product((byte) 1, "Carrot juice", (byte) 0, 10, 0, 1, List.of(new Ingredient((byte) 0, (byte) 1, (byte) 3)), 20, 40));
    static final Store WAREHOUSE = new Store("Warehouse", 50, 4, 10, 4);
    static final Store BARN = new Store("Barn", 30, 150, 10, 75);
    static final Store SHED = new Store("Shed", 20, 200, 5, 100);
    /**
     * The fertilizers (the client's buildingList, Item): kind the currency of the price (1 gold, 2
     * diamonds), quantity the seconds one takes off a crop's growth.
     */
    static final List<Building> BUILDINGS = List.of(
            new Building((byte) 1, "Fertilizer", (byte) 2, 30, 30, 1, 0, 1));
    /** The bugs (the client's eventList, Base) that the plants' bugIds name: price, power, trade prices. */
    static final List<Scheme> EVENTS = List.of(new Scheme((byte) 1, "Worm", 1, (byte) 1, 10, 100),
            new Scheme((byte) 2, "Beetle", 2, (byte) 2, 20, 200));
    static final List<Scheme> GARDENS = List.of(new Scheme((byte) 1, "Small garden", 1, (byte) 1, 6, 6));
    /** The client's seedList (its entries): the farm counts the rows it can open by it (ShareUnlockDialog), so one per land row. */
    static final List<Seed> SEEDS = List.of(new Seed((byte) 1, "Magic bean", (byte) 5, 10, 10, (byte) 3),
            new Seed((byte) 2, "Sparrow", (byte) 3, 20, 15, (byte) 3), new Seed((byte) 3, "Parrot", (byte) 8, 30, 20, (byte) 3));
    static final List<Decor> DECOR = List.of(new Decor((byte) 1, "Scarecrow", 1, 100, 50));
    static final byte POINT_A = 1;
    static final int POINT_B = 100;
    static final int TOTAL_COUNT = 6;
    static final List<Clothes> CLOTHES = List.of(
            new Clothes((byte) 0, new int[] {0, 0, 0, 0, 0}, new boolean[] {true, true, true, true, true}),
            new Clothes((byte) 1, new int[] {4, 4, 6, 6, 3}, new boolean[] {true, true, true, true, true}));
    /** The rackets (the client's NetInfo, stock kind 7; its art has racket 0 only): each part sells amount of them for price in its currency (1 gold, 2 diamonds). */
    static final List<ClothesPack> CLOTHES_PACKS = List.of(
            new ClothesPack((byte) 0, "Racket", List.of(new PackPart((byte) 1, 5, 100), new PackPart((byte) 2, 5, 2)), 10, 30));
    static final List<History> HISTORY = List.of(new History((byte) 1, 1, 10));
    /** A quest of the god pea tree (the client's QuestDialog row): its type (0: daily orders delivered on the order board) and goal. */
    record Quest(byte type, int target) {}
    /** The god pea tree's quests: one daily order delivered; a tree whose quests are all met may be harvested before it has grown. */
    static final List<Quest> TREE_QUESTS = List.of(new Quest((byte) 0, 1));
    static final byte POINT_C = 1;
    static final int ACTIVE_MIN = 1;
    static final int ACTIVE_MAX = MAX_LEVEL;

    static final List<Achievement> ACHIEVEMENTS = List.of(
            new Achievement((byte) 0, (byte) 1, "Green thumb", 1, "Harvest crops", "I harvested my crops!",
                    new short[] {10, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000}),
            new Achievement((byte) 1, (byte) 1, "Trader", 2, "Sell goods", "I sold my goods!",
                    new short[] {5, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000}));

    /** The machine of this type (SHOP_GROUPS), or null. */
    static ShopGroup machine(byte type) {
        for (ShopGroup g : SHOP_GROUPS) {
            if (g.type == type) return g;
        }
        return null;
    }

    /** The level of a player with this exp: the highest level whose expTable entry it reaches, at least 1. */
    static int level(int exp) {
        int[] table = expTable();
        int level = 1;
        while (level < table.length && table[level] <= exp) level++;
        return level;
    }

    /** The land row with this id, or null. */
    static LandRow landRow(byte id) {
        for (LandRow r : LAND_ROWS) if (r.id == id) return r;
        return null;
    }

    /** The plant with this id, or null. */
    static Plant plant(byte id) {
        for (Plant p : PLANTS) if (p.id == id) return p;
        return null;
    }

    /** The product with this id, or null. */
    static Product product(byte id) {
        for (Product p : PRODUCTS) if (p.type == id) return p;
        return null;
    }

    /** The pot of this level, or null. */
    static PotLevel pot(byte level) {
        for (PotLevel p : POT_LEVELS) if (p.level == level) return p;
        return null;
    }

    /** Experience needed for each level, 1..MAX_LEVEL. */
    static int[] expTable() {
        int[] exp = new int[MAX_LEVEL];
        for (int level = 1; level <= MAX_LEVEL; level++) {
            exp[level - 1] = 50 * level * level;
        }
        return exp;
    }

    // ---- files ----------------------------------------------------------------------------------

    /** gameinfo.txt: the payload GameMessageHandler.readGameInfo reads (no frame header). */
    static byte[] gameInfo() {
        Wire.Payload p = new Wire.Payload();
        p.count(LAND_ROWS.size());
        for (LandRow r : LAND_ROWS) p.b(r.id).u(r.name).i(r.requirement).i(r.price);
        p.count(POT_LEVELS.size());
        for (PotLevel m : POT_LEVELS) {
            p.b(m.level).u(m.name).b(m.currencyType).i(m.price).i(m.timeReduction)
                    .b(m.expBonus).b(m.coinBonus).b(m.successRate).i(m.buyPrice).i(m.sellPrice).i(m.goldUpgrade);
            p.count(m.requirements.size());
            for (Req q : m.requirements) p.b(q.kind).b(q.tier).i(q.rank);
        }
        p.count(PLANTS.size());
        for (Plant n : PLANTS) {
            p.b(n.id).u(n.name).i(n.price).i(n.growTime).i(n.exp).i(n.coins).i(n.limit);
            p.count(n.bugIds.size());
            for (byte bug : n.bugIds) p.b(bug);
            p.i(n.buyPrice).i(n.sellPrice).b(n.requiredLevel);
        }
        p.count(SHOP_GROUPS.size());
        for (ShopGroup g : SHOP_GROUPS) {
            p.b(g.type).u(g.name).i(g.count).i(g.delay);
            p.count(g.parts.size());
            for (Part t : g.parts) p.b(t.id).i(t.offset).i(t.length).i(t.stride).i(t.repeat).b(t.kind).b(t.tier);
        }
        p.count(PRODUCTS.size());
        for (Product e : PRODUCTS) {
            p.b(e.type).u(e.name).b(e.machinePos).i(e.time).i(e.interval).i(e.priority);
            p.count(e.inputs.size());
            for (Ingredient s : e.inputs) p.b(s.kind).b(s.id).b(s.amount);
            p.i(e.repeat).i(e.index);
        }
        // three uncounted store definitions; on the wire: name, base capacity, base price,
        // capacity per level, price per level (the client swaps the middle two when it builds them)
        for (Store s : List.of(WAREHOUSE, BARN, SHED)) {
            p.u(s.name).i(s.baseCapacity).i(s.basePrice).i(s.capacityPerLevel).i(s.pricePerLevel);
        }
        p.count(BUILDINGS.size());
        for (Building b : BUILDINGS) p.b(b.id).u(b.name).b(b.kind).i(b.price).i(b.quantity).i(b.height).i(b.slot).i(b.width);
        for (List<Scheme> list : List.of(EVENTS, GARDENS)) {
            p.count(list.size());
            for (Scheme s : list) p.b(s.id).u(s.name).i(s.weight).b(s.level).i(s.rate).i(s.cap);
        }
        p.count(SEEDS.size());
        for (Seed s : SEEDS) p.b(s.id).u(s.name).b(s.level).i(s.maxPower).i(s.maxDefense).b(s.days);
        p.count(DECOR.size());
        for (Decor d : DECOR) p.b(d.id).u(d.name).i(d.price).i(d.buyPrice).i(d.sellPrice);
        // fixed fields; the two bytes between them are read and dropped by the client
        p.b(POINT_A).b(0).i(POINT_B).b(0).i(TOTAL_COUNT);
        p.count(CLOTHES.size());
        for (Clothes c : CLOTHES) {
            p.b(c.id);
            for (int price : c.prices) p.i(price);
            for (boolean unlocked : c.unlocked) p.z(unlocked);
        }
        p.count(CLOTHES_PACKS.size());
        for (ClothesPack c : CLOTHES_PACKS) {
            p.b(c.id).u(c.name);
            p.count(c.parts.size());
            for (PackPart part : c.parts) p.b(part.currencyType).i(part.amount).i(part.price);
            p.i(c.buyPrice).i(c.sellPrice);
        }
        p.count(HISTORY.size());
        for (History h : HISTORY) p.b(h.kind).i(h.start).i(h.end);
        p.b(POINT_C).i(ACTIVE_MIN).i(ACTIVE_MAX);
        return p.toBytes();
    }

    /** levelinfo.txt: s n, n × i exp (onIntArrayReceived / the level.bin reader). */
    static byte[] levelInfo() {
        int[] exp = expTable();
        Wire.Payload p = new Wire.Payload().s(exp.length);
        for (int e : exp) p.i(e);
        return p.toBytes();
    }

    /**
     * achievementinfo.txt: the body readRecords reads. The last string is the image URL, which
     * points at this stand-in's own HTTP server, so the bytes depend on its base URL.
     */
    static byte[] achievementInfo(String httpBase) {
        Wire.Payload p = new Wire.Payload().count(ACHIEVEMENTS.size());
        for (Achievement a : ACHIEVEMENTS) {
            p.b(a.group).b(a.level).u(a.name).i(a.albumId).u(a.text).u(a.shareText)
                    .u(httpBase + "/img/" + a.imageName());
            for (short target : a.targets) p.s(target);
        }
        return p.toBytes();
    }

    /** Image names the HTTP server can draw. */
    static boolean hasImage(String name) {
        for (Achievement a : ACHIEVEMENTS) {
            if (a.imageName().equals(name)) return true;
        }
        return false;
    }

    /**
     * A version byte for a file, taken from its bytes so that changed data gives a new version and
     * the client downloads again. Never -1, the client's "nothing stored" value.
     */
    static byte version(byte[] file) {
        CRC32 crc = new CRC32();
        crc.update(file);
        return (byte) (crc.getValue() % 127);
    }
}
