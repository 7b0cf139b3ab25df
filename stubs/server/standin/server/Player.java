// Stand-in for the game's info/game server (test code, not the real server): the player record
// it keeps in memory, and the profile message written from it.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One player's state, shaped after what GameMessageHandler.readProfile reads. Every list is kept
 * (most start empty), so the profile is always written from this record and never from fixed
 * bytes. Access is synchronised on the record.
 */
final class Player {

    // ---- parts of the record, in profile order ------------------------------------------------
    /** Equipment stats; defense is on the wire only when attack is 0. */
    record Stats(int def, byte dura, int attack, int defense) {}
    /**
     * A pot slot; level -1 is empty. boosterMode >= 0: timer (secs, toggled, index); -2: countdown
     * (secs); -1: an empty pot. The seconds count down from storedAt (milliseconds).
     */
    record PotSlot(byte index, byte level, byte boosterMode, int seconds, boolean toggled, byte boosterIndex, long storedAt) {
        /** The whole seconds left now, as the client's Timer counts them (truncated), at least 0. */
        int secondsLeft() {
            return Math.max(0, (int) ((seconds * 1000L + storedAt - System.currentTimeMillis()) / 1000));
        }
    }
    record Socket(byte pos, byte tag) {}
    /** A farm land ("cloud"). */
    record Land(byte category, boolean active, byte remain, byte id, byte type, List<PotSlot> slots, Stats stats, List<Socket> sockets) {}
    record Worker(byte index, int seconds) {}
    record MachineState(byte id, byte level, boolean working, int workTime, int buyWorkTime, byte timeUse, List<Worker> workers, List<Byte> tags) {}
    /** An (id, amount) stack in one of the storages. */
    record Stack(byte id, int amount) {}
    record GodPea(int id, byte charm, int time) {}
    record OrderPart(byte index, byte level, int techId) {}
    record Order(byte mode, byte level, int titleId, List<OrderPart> parts, int type, int exp, int id) {}
    record Neighbour(int userId, byte mode, byte level, int titleId, int campId, boolean online, String name, String campName) {}
    /** A mission; only daily ones carry a body. */
    record Mission(boolean daily, byte order, byte step, byte feather, int index, int quantity, int coin) {}
    record ClothesItem(byte type, byte value, short amount) {}

    final int userId;
    final String name;
    long gold = GameData.START_GOLD;
    int diamond = GameData.START_DIAMOND;
    int exp;
    byte gender = 1, hair = 1, eye = 1, shirt = 1, jean = 1, shoes = 1;
    /** False until the player picks the character (message 76); the login asks for it until then. */
    boolean genderChosen;
    /** Where the character stands on the mini game map, in map pixels. */
    int mapX = GameData.MINI_START_X, mapY = GameData.MINI_START_Y;
    byte tutorialStep;
    boolean vip;
    boolean guest;
    int logins;
    int lastLoginSeconds;
    boolean leveledUp;
    /**
     * The crops planted in the guide's planting step (before its code 2): as the client's, they
     * wait (not ripe) until fertilized (Pots.fertilize) or the guide's end (code 7), which starts
     * row 1's, the only row open then, at their own time (GuildTutorialDialog's last step).
     */
    final Set<PotSlot> guideCrops = new HashSet<>();
    /** The device's push token (message 122), null until the client sends one. */
    String pushToken;

    final List<Land> lands = new ArrayList<>();
    final List<MachineState> machines = new ArrayList<>();
    byte homeId;
    final List<Stack> homeItems = new ArrayList<>();
    final List<GodPea> godPeas = new ArrayList<>();
    byte petId;
    final List<Stack> petItems = new ArrayList<>();
    byte storeId;
    final List<Stack> seeds = new ArrayList<>();
    final List<Stats> spareStats = new ArrayList<>();
    /** The five (type, amount) lists after the spare stats: equipment, convert, shop, buffs, debuffs. */
    final List<List<Stack>> storeLists = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    final List<Order> orders = new ArrayList<>();
    final List<Neighbour> neighbours = new ArrayList<>();
    final List<Mission> missions = new ArrayList<>();
    final List<ClothesItem> clothes = new ArrayList<>();

    /** Achievement progress for message 84: id, level, progress, and three flags. */
    record AchievementState(int id, byte level, int progress, boolean claimed, boolean hidden, boolean exclusive) {}
    final List<AchievementState> achievements = new ArrayList<>();
    /** User ids of this player's friends, and of the players who asked to be (message 91). */
    final Set<Integer> friends = new HashSet<>(), friendRequests = new HashSet<>();
    /**
     * A mailbox message (81) or a farm diary entry (78): its id, who sent it (none in the diary),
     * when ("yyyy-MM-dd HH:mm:ss"), its text, and whether the player has opened it (82, 79).
     */
    static final class Mail {
        final int id;
        final String sender, sentAt, text;
        boolean read;

        Mail(int id, String sender, String sentAt, String text) {
            this.id = id;
            this.sender = sender;
            this.sentAt = sentAt;
            this.text = text;
        }
    }
    final List<Mail> mails = new ArrayList<>(), diary = new ArrayList<>();
    /** The running event (Events): the coins held, the days claimed; the milestone chests offered and those claimed (by level). */
    int eventCoins = Events.START_COINS;
    final Set<Byte> eventDays = new HashSet<>();
    boolean chestsOffered;
    final Set<Integer> chestsClaimed = new HashSet<>();
    /** The phone number the player registered (message 37), or null. */
    String phone;
    /** Gift codes this player has redeemed (message 96). */
    final Set<String> redeemedCodes = new HashSet<>();
    /**
     * When the product at the head of each machine's queue (workers, by machine type) started, in
     * milliseconds: a machine makes its queue one product after another, and a finished one
     * waits in its tags until collected.
     */
    final Map<Byte, Long> queueStarted = new HashMap<>();
    /** The god pea tree's quests: progress by quest type (TreeQuests). */
    final Map<Byte, Integer> questProgress = new HashMap<>();
    /** Whether worms and insects come to this player's farm, and those on it (Pests). */
    boolean pestsCome;
    final List<Pests.Pest> worms = new ArrayList<>(), insects = new ArrayList<>();

    Player(int userId, String name, boolean guest) {
        this.userId = userId;
        this.name = name;
        this.guest = guest;
        // starting kit from the stand-in's game data: a few seeds of every level-1 plant, and a racket
        for (GameData.Plant plant : GameData.PLANTS) {
            if (plant.requiredLevel() <= 1) {
                seeds.add(new Stack(plant.id(), GameData.START_SEEDS_PER_PLANT));
            }
        }
        storeLists.get(4).add(new Stack(GameData.CLOTHES_PACKS.get(0).id(), GameData.START_RACKETS));
        // starting farm: the first land row open, the next one locked under its cloud
        lands.add(newLand(GameData.LAND_ROWS.get(0).id(), true));
        lands.add(newLand(GameData.LAND_ROWS.get(1).id(), false));
        // and an empty cart at the market stall, in which the guide's sale step puts goods (HD_ECONOMY)
        neighbours.add(new Neighbour(1, (byte) -1, (byte) -1, 0, 0, false, "", ""));
        // every machine of the game data, at level 1 and still locked (working false)
        for (GameData.ShopGroup machine : GameData.SHOP_GROUPS) {
            machines.add(new MachineState(machine.type(), (byte) 1, false, 0, 0, GameData.MACHINE_QUEUE, new ArrayList<>(), new ArrayList<>()));
        }
    }

    /**
     * Unlocks the machine of this type (message 31) when it is locked, the player has its level
     * and the gold of its first level: takes that gold, gives its exp and the first level's
     * durability. False, with nothing changed, otherwise.
     */
    synchronized boolean unlockMachine(byte type) {
        GameData.ShopGroup config = GameData.machine(type);
        for (int i = 0; i < machines.size(); i++) {
            MachineState m = machines.get(i);
            if (m.id() != type || m.working() || config == null) continue;
            GameData.Part first = config.parts().get(0);
            if (GameData.level(exp) < config.count() || gold < first.offset()) return false;
            gold -= first.offset();
            exp += config.delay();
            // the guide's unlock (before its code 3) brings the next level, whose reward popup, closed, moves the guide on to its production step
            if (tutorialStep < 3) exp = Math.max(exp, GameData.expTable()[GameData.level(exp)]);
            machines.set(i, new MachineState(type, m.level(), true, first.stride(), m.buyWorkTime(), m.timeUse(), m.workers(), m.tags()));
            return true;
        }
        return false;
    }

    /**
     * Opens land row kind (message 56) when it is the first locked one and the player has its
     * level and gold (GameData.LAND_ROWS): takes that gold, and the row after it in the game data
     * comes locked under its cloud, as the client adds it. False, with nothing changed, otherwise.
     */
    synchronized boolean openLand(byte kind) {
        for (int i = 0; i < lands.size(); i++) {
            Land land = lands.get(i);
            if (land.active()) continue;
            GameData.LandRow row = GameData.landRow(kind);
            if (land.category() != kind || row == null || GameData.level(exp) < row.requirement() || gold < row.price()) return false;
            gold -= row.price();
            lands.set(i, new Land(kind, true, land.remain(), land.id(), land.type(), land.slots(), land.stats(), land.sockets()));
            GameData.LandRow next = GameData.landRow((byte) (kind + 1));
            if (next != null && i == lands.size() - 1) lands.add(newLand(next.id(), false));
            return true;
        }
        return false;
    }

    /**
     * Buys one pot of this level (GameData.POT_LEVELS) for its price in its currency (1 gold, 2
     * diamonds) and adds it to the pot stock (seeds, the client's mainView slots). False, with
     * nothing changed, when there is no such level or the player is short.
     */
    synchronized boolean buyPot(byte level) {
        for (GameData.PotLevel pot : GameData.POT_LEVELS) {
            if (pot.level() != level) continue;
            if (pot.currencyType() == 1 && gold >= pot.price()) {
                gold -= pot.price();
            } else if (pot.currencyType() == 2 && diamond >= pot.price()) {
                diamond -= pot.price();
            } else {
                return false;
            }
            addStack(seeds, level, 1);
            return true;
        }
        return false;
    }

    /**
     * Buys one seed of this plant (GameData.PLANTS) for its price in diamonds when the player has
     * its level, and adds it to the home storage (homeItems). False, with nothing changed, otherwise.
     */
    synchronized boolean buySeed(byte id) {
        for (GameData.Plant plant : GameData.PLANTS) {
            if (plant.id() != id || GameData.level(exp) < plant.requiredLevel() || diamond < plant.price()) continue;
            diamond -= plant.price();
            addStack(homeItems, id, 1);
            return true;
        }
        return false;
    }

    /**
     * Buys one worm (stock kind 3, GameData.EVENTS) or insect (4, GameData.GARDENS) or one decoration
     * (6, GameData.DECOR) for its price in diamonds into the item store (Pots.stock). False, with
     * nothing changed, when there is no such item, the player is short or the item store is full:
     * all it holds (pots, spare birds and the five lists, as the client's Storage counts them)
     * fills the shed's capacity at its level (storeId).
     */
    synchronized boolean buyItem(byte kind, byte id) {
        List<GameData.Scheme> bugs = kind == Pests.WORMS ? GameData.EVENTS : kind == Pests.INSECTS ? GameData.GARDENS : List.of();
        int price = kind == FarmExtras.STOCK ? GameData.DECOR.stream().filter(d -> d.id() == id).mapToInt(GameData.Decor::price).findFirst().orElse(-1)
                : bugs.stream().filter(b -> b.id() == id).mapToInt(GameData.Scheme::weight).findFirst().orElse(-1);
        int stored = spareStats.size() + seeds.stream().mapToInt(Stack::amount).sum()
                + storeLists.stream().flatMap(List::stream).mapToInt(Stack::amount).sum();
        if (price < 0 || diamond < price || stored >= GameData.SHED.baseCapacity() + GameData.SHED.capacityPerLevel() * storeId) return false;
        diamond -= price;
        addStack(Pots.stock(this, kind), id, 1);
        return true;
    }

    /**
     * Raises store 0 (crops, homeId), 1 (goods, petId) or 2 (items, storeId) one level for its
     * price in diamonds, computed as the client shows it from the store's GameData: base price plus
     * price per level times the next level. False, with nothing changed, when the player is short.
     */
    synchronized boolean upgradeStore(byte store) {
        if (store < 0 || store > 2) return false;
        GameData.Store s = List.of(GameData.WAREHOUSE, GameData.BARN, GameData.SHED).get(store);
        byte level = store == 0 ? homeId : store == 1 ? petId : storeId;
        int price = s.basePrice() + s.pricePerLevel() * (level + 1);
        if (diamond < price) return false;
        diamond -= price;
        if (store == 0) homeId++;
        else if (store == 1) petId++;
        else storeId++;
        return true;
    }

    /**
     * Puts on a piece from the clothes stock: slot 0 hair, 1 eyes, 2 shirt, 3 trousers, 4 shoes
     * (the avatar's order, as the outfit shop buys them), or slot 5 a whole set (id above 100) on
     * all five. False, with nothing changed, when the stock has no such piece.
     */
    synchronized boolean wear(byte slot, byte id) {
        if (slot < 0 || slot > 5 || clothes.stream().noneMatch(c -> c.type() == slot && c.value() == id)) return false;
        if (slot == 0 || slot == 5) hair = id;
        if (slot == 1 || slot == 5) eye = id;
        if (slot == 2 || slot == 5) shirt = id;
        if (slot == 3 || slot == 5) jean = id;
        if (slot == 4 || slot == 5) shoes = id;
        return true;
    }

    /**
     * Queues product id on the machine of type (message 17) when the machine is unlocked and makes
     * it, the player has its level, the queue has room and the durability covers the queue, and
     * the ingredients are in stock; mode 1 buys the crops short for their plant's price in
     * diamonds. Takes the ingredients; the product takes the product's time less the machine
     * level's time cut. False, with nothing changed, otherwise.
     */
    synchronized boolean produce(byte type, byte id, byte mode, long now) {
        int i = machineIndex(type);
        GameData.Product product = GameData.product(id);
        if (i < 0 || product == null || product.machinePos() != type || GameData.level(exp) < product.priority()) return false;
        MachineState m = settle(i, now);
        if (!m.working() || m.workers().size() >= m.timeUse() || m.workTime() <= m.workers().size()) return false;
        int diamonds = 0;
        for (GameData.Ingredient in : product.inputs()) {
            int missing = in.amount() - amount(in.kind() == 0 ? homeItems : petItems, in.id());
            if (missing <= 0) continue;
            if (mode != 1 || in.kind() != 0) return false;
            diamonds += missing * GameData.plant(in.id()).price();
        }
        if (diamond < diamonds) return false;
        diamond -= diamonds;
        for (GameData.Ingredient in : product.inputs()) {
            List<Stack> stock = in.kind() == 0 ? homeItems : petItems;
            addStack(stock, in.id(), -Math.min(in.amount(), amount(stock, in.id())));
        }
        if (m.workers().isEmpty()) queueStarted.put(type, now);
        int cut = GameData.machine(type).parts().get(m.level() - 1).kind();
        m.workers().add(new Worker(id, (int) (product.time() * (1 - cut / 100f))));
        return true;
    }

    /**
     * Collects the finished products of the machine of type (message 18) into the goods storage
     * (petItems); each takes one point of the machine's durability. None when the machine has no
     * durability left. Returns how many were collected.
     */
    synchronized int collect(byte type, long now) {
        int i = machineIndex(type);
        if (i < 0) return 0;
        MachineState m = settle(i, now);
        if (m.workTime() <= 0) return 0;
        int n = m.tags().size();
        for (byte product : m.tags()) addStack(petItems, product, 1);
        m.tags().clear();
        machines.set(i, new MachineState(type, m.level(), m.working(), m.workTime() - n, m.buyWorkTime(), m.timeUse(), m.workers(), m.tags()));
        return n;
    }

    /** The index of the machine of type in machines, or -1. */
    private int machineIndex(byte type) {
        for (int i = 0; i < machines.size(); i++) if (machines.get(i).id() == type) return i;
        return -1;
    }

    /** Moves the products whose time is up at now from the head of machine i's queue to its finished ones; returns the machine. */
    private MachineState settle(int i, long now) {
        MachineState m = machines.get(i);
        long start = queueStarted.getOrDefault(m.id(), now);
        while (!m.workers().isEmpty() && start + m.workers().get(0).seconds() * 1000L <= now) {
            start += m.workers().get(0).seconds() * 1000L;
            m.tags().add(m.workers().remove(0).index());
        }
        queueStarted.put(m.id(), start);
        return m;
    }

    /** The amount of item id in one of the (id, amount) lists. */
    static int amount(List<Stack> stacks, byte id) {
        for (Stack s : stacks) if (s.id() == id) return s.amount();
        return 0;
    }

    /** Adds amount of item id to one of the (id, amount) lists. */
    static void addStack(List<Stack> stacks, byte id, int amount) {
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).id() == id) {
                stacks.set(i, new Stack(id, stacks.get(i).amount() + amount));
                return;
            }
        }
        stacks.add(new Stack(id, amount));
    }

    /**
     * A land row with GameData.POT_PLACES empty places; an open one has level-1 pots on the first
     * START_POTS, the first of them holding a ripe crop of the first plant (for the guide's harvest).
     */
    private static Land newLand(byte kind, boolean open) {
        List<PotSlot> slots = new ArrayList<>();
        for (byte i = 0; i < GameData.POT_PLACES; i++) {
            boolean pot = open && i < GameData.START_POTS;
            byte crop = i == 0 ? GameData.PLANTS.get(0).id() : -1;
            slots.add(new PotSlot(i, pot ? GameData.POT_LEVELS.get(0).level() : -1, crop, 0, false, (byte) 0, 0));
        }
        return new Land(kind, open, (byte) -1, (byte) -1, (byte) -1, slots, null, FarmExtras.decorPlaces());
    }

    /** The pot in place of land row kind, or null when there is none. */
    synchronized PotSlot pot(byte kind, byte place) {
        for (Land land : lands) {
            if (land.category() != kind) continue;
            for (PotSlot slot : land.slots()) if (slot.index() == place && slot.level() != -1) return slot;
        }
        return null;
    }

    /** Puts slot in its place of land row kind. */
    synchronized void setPot(byte kind, PotSlot slot) {
        for (Land land : lands) {
            if (land.category() == kind) land.slots().replaceAll(s -> s.index() == slot.index() ? slot : s);
        }
    }

    /** Whether the crop in slot has grown (its seconds, counted from when they were stored, are up, and it is not a guide's waiting crop). */
    synchronized boolean ripe(PotSlot slot) {
        return slot.boosterMode() >= 0 && slot.secondsLeft() <= 0 && !guideCrops.contains(slot);
    }

    /**
     * Plants one seed of plant id from the home storage in the empty pot in place of land row kind
     * (message 13). The crop grows for the plant's grow time less the pot's time reduction, or 3
     * seconds when that is below 0, as the client counts. False, with nothing changed, when there
     * is no such pot or plant, the pot holds a crop or the player has no seed of the plant.
     */
    synchronized boolean plant(byte kind, byte place, byte id) {
        PotSlot slot = pot(kind, place);
        GameData.Plant plant = GameData.plant(id);
        GameData.PotLevel pot = slot == null ? null : GameData.pot(slot.level());
        if (plant == null || pot == null || slot.boosterMode() != -1 || !takeStack(homeItems, id)) return false;
        int seconds = plant.growTime() - pot.timeReduction();
        setPot(kind, new PotSlot(place, slot.level(), id, seconds < 0 ? 3 : seconds, false, (byte) 0, System.currentTimeMillis()));
        if (tutorialStep < Birds.GUIDE_WORM_DONE) guideCrops.add(pot(kind, place));
        return true;
    }

    /** Takes one of item id from one of the (id, amount) lists, and the stack once it is empty; false when there is none. */
    static boolean takeStack(List<Stack> stacks, byte id) {
        for (int i = 0; i < stacks.size(); i++) {
            Stack stack = stacks.get(i);
            if (stack.id() != id || stack.amount() <= 0) continue;
            if (stack.amount() == 1) {
                stacks.remove(i);
            } else {
                stacks.set(i, new Stack(id, stack.amount() - 1));
            }
            return true;
        }
        return false;
    }

    /** Adds amount of item id to the home storage (homeItems). */
    synchronized void addHomeItem(byte id, int amount) {
        addStack(homeItems, id, amount);
    }

    /** Profile body in readProfile's order (message 2, and the head of message 50). */
    /** The level the client's LevelData.getLevel gives for exp: the levels whose exp it has reached (at least 1). */
    synchronized int level() {
        int level = 0;
        for (int need : GameData.expTable()) {
            if (exp >= need) level++;
        }
        return Math.max(level, 1);
    }

    synchronized void writeProfile(Wire.Payload p) {
        writeProfile(p, lastLoginSeconds);
    }

    /** The profile with lastValue in place of the last login time: a visited farm's steal quota (50). */
    synchronized void writeProfile(Wire.Payload p, int lastValue) {
        p.i(userId).u(name).l(gold).i(diamond).i(exp)
                .b(gender).b(hair).b(eye).b(shirt).b(jean).b(shoes).b(tutorialStep);

        p.count(lands.size());
        for (Land land : lands) {
            p.b(land.category()).z(land.active()).b(land.remain()).b(land.id()).b(land.type());
            p.count(land.slots().size());
            for (PotSlot slot : land.slots()) {
                p.b(slot.index()).b(slot.level());
                if (slot.level() == -1) continue;
                p.b(slot.boosterMode());
                if (slot.boosterMode() >= 0) {
                    // a guide's waiting crop: its whole seconds, as the client's stopped timer shows them
                    p.i(guideCrops.contains(slot) ? slot.seconds() : slot.secondsLeft()).z(slot.toggled()).b(slot.boosterIndex());
                } else if (slot.boosterMode() == -2) {
                    p.i(slot.secondsLeft());
                }
            }
            // in the guide, before its worm step, an open row with no bird has an empty bird place (Birds.EMPTY)
            Stats bird = land.stats() == null && land.active() && tutorialStep < Birds.GUIDE_WORM_DONE ? Birds.EMPTY : land.stats();
            p.z(bird != null);
            if (bird != null) writeStats(p, bird);
            p.count(land.sockets().size());
            for (Socket s : land.sockets()) p.b(s.pos()).b(s.tag());
        }

        p.count(machines.size());
        long now = System.currentTimeMillis();
        for (int i = 0; i < machines.size(); i++) {
            MachineState m = settle(i, now);
            p.b(m.id()).b(m.level()).z(m.working()).i(m.workTime()).i(m.buyWorkTime()).b(m.timeUse());
            p.count(m.workers().size());
            // the head has run since its start; the others wait their whole time
            long left = queueStarted.get(m.id()) + (m.workers().isEmpty() ? 0 : m.workers().get(0).seconds() * 1000L) - now;
            for (Worker w : m.workers()) p.b(w.index()).i(w == m.workers().get(0) ? (int) ((left + 999) / 1000) : w.seconds());
            p.count(m.tags().size());
            for (byte tag : m.tags()) p.b(tag);
        }

        p.b(homeId);
        writeStacks(p, homeItems);
        p.i(godPeas.size());
        for (GodPea g : godPeas) p.i(g.id()).b(g.charm()).i(g.time());

        p.b(petId);
        writeStacks(p, petItems);

        p.b(storeId);
        writeStacks(p, seeds);
        p.i(spareStats.size());
        for (Stats s : spareStats) writeStats(p, s);
        for (List<Stack> list : storeLists) writeStacks(p, list);

        p.count(orders.size());
        for (Order o : orders) {
            p.b(o.mode()).b(o.level()).i(o.titleId());
            p.count(o.parts().size());
            for (OrderPart part : o.parts()) p.b(part.index()).b(part.level()).i(part.techId());
            p.i(o.type()).i(o.exp()).i(o.id());
        }

        p.count(neighbours.size());
        for (Neighbour n : neighbours) {
            p.i(n.userId()).b(n.mode()).b(n.level()).i(n.titleId()).i(n.campId()).z(n.online());
            if (n.online()) p.u(n.name()).u(n.campName());
        }

        p.z(leveledUp).i(lastValue);

        p.count(missions.size());
        for (Mission m : missions) {
            p.z(m.daily());
            if (m.daily()) p.b(m.order()).b(m.step()).b(m.feather()).i(m.index()).i(m.quantity()).i(m.coin());
        }

        p.count(clothes.size());
        for (ClothesItem c : clothes) p.b(c.type()).b(c.value()).s(c.amount());
    }

    private static void writeStats(Wire.Payload p, Stats s) {
        p.i(s.def()).b(s.dura()).i(s.attack());
        if (s.attack() == 0) p.i(s.defense());
    }

    private static void writeStacks(Wire.Payload p, List<Stack> stacks) {
        p.count(stacks.size());
        for (Stack s : stacks) p.b(s.id()).i(s.amount());
    }
}
