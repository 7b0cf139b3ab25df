// Stand-in for the game's info/game server (test code, not the real server): the public entry
// that starts the info server, the game server and the HTTP file server on 127.0.0.1.
package standin.server;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A plain stand-in for the game's servers, for running the client's code on this machine. It
 * listens only on 127.0.0.1 and keeps accounts and players in memory.
 *
 * <pre>
 *   ServerStandIn servers = ServerStandIn.start();      // free ports
 *   servers.infoPort(); servers.gamePort(); servers.httpBase();
 *   servers.stop();
 * </pre>
 *
 * From the command line: {@code java standin.server.ServerStandIn [infoPort gamePort httpPort]}.
 */
public final class ServerStandIn implements AutoCloseable {

    static final InetAddress LOCALHOST;
    static {
        try {
            LOCALHOST = InetAddress.getByAddress("127.0.0.1", new byte[] {127, 0, 0, 1});
        } catch (UnknownHostException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final FileServer files;
    private final GameServer game;
    private final InfoServer info;

    private ServerStandIn(FileServer files, GameServer game, InfoServer info) {
        this.files = files;
        this.game = game;
        this.info = info;
    }

    /** Starts all three servers on free ports of 127.0.0.1. */
    public static ServerStandIn start() throws IOException {
        return start(0, 0, 0);
    }

    /**
     * Starts all three servers on the given ports of 127.0.0.1; 0 takes a free port. The client
     * reads the game port from the server list as a signed short, so a free game port is picked
     * below 32768 and a given one must be too.
     */
    public static ServerStandIn start(int infoPort, int gamePort, int httpPort) throws IOException {
        FileServer files = new FileServer(httpPort);
        GameServer game = null;
        try {
            game = new GameServer(gamePort == 0 ? bindShortPort() : FrameServer.bindLocal(gamePort), new Accounts(), files);
            InfoServer info = new InfoServer(FrameServer.bindLocal(infoPort),
                    List.of(new InfoServer.Entry((byte) 1, "Stand-in", "127.0.0.1", game.port(), game)));
            System.out.println("[standin] info 127.0.0.1:" + info.port() + ", game 127.0.0.1:" + game.port()
                    + ", files " + files.base());
            return new ServerStandIn(files, game, info);
        } catch (IOException | RuntimeException e) {
            if (game != null) game.stop();
            files.stop();
            throw e;
        }
    }

    /** A free port of 127.0.0.1 that fits a signed short. */
    private static ServerSocket bindShortPort() throws IOException {
        for (int attempt = 0; attempt < 500; attempt++) {
            int port = ThreadLocalRandom.current().nextInt(20000, Short.MAX_VALUE + 1);
            try {
                return FrameServer.bindLocal(port);
            } catch (BindException taken) {
                // try another
            }
        }
        throw new BindException("no free port between 20000 and 32767 on 127.0.0.1");
    }

    public int infoPort() { return info.port(); }
    public int gamePort() { return game.port(); }
    public int httpPort() { return files.port(); }
    /** http://127.0.0.1:PORT, under which gameinfo.txt, levelinfo.txt, achievementinfo.txt and /img/ are served. */
    public String httpBase() { return files.base(); }

    /** An account (name of 5+ letters or digits) whose player has finished the guide, as after earlier games. */
    public void addReturningPlayer(String user, String password) {
        game.addReturningPlayer(user, password);
    }

    /** Sets the exp of the account's player: its level is the one GameData's level table gives that exp. */
    public void setExp(String user, int exp) {
        Player player = game.accounts().player(user);
        synchronized (player) {
            player.exp = exp;
        }
    }

    /** Sets the progress of the account's player towards the achievement of task type (1: GameData.ACHIEVEMENTS' first). */
    public void setAchievementProgress(String user, int type, int progress) throws java.io.IOException {
        Player player = game.accounts().player(user);
        Achievements.setProgress(game.connection(player.userId), player, (byte) type, progress);
    }

    /** Offers the account's player the event's milestone chests, which show when its farm opens. */
    public void offerChests(String user) {
        Player player = game.accounts().player(user);
        synchronized (player) {
            player.chestsOffered = true;
        }
    }

    /** A new account, as registered and not yet played (level 1, the start gold). */
    public void addNewPlayer(String user, String password) {
        game.addNewPlayer(user, password);
    }

    /** The user id of an account's player, or 0 when there is no such account. */
    public int userId(String user) {
        Player player = game.accounts().player(user);
        return player == null ? 0 : player.userId;
    }

    /** The user ids of the players who asked the player with this id to be friends. */
    public java.util.Set<Integer> friendRequests(int userId) {
        return ids(userId, p -> p.friendRequests);
    }

    /** The user ids of the friends of the player with this id. */
    public java.util.Set<Integer> friends(int userId) {
        return ids(userId, p -> p.friends);
    }

    private java.util.Set<Integer> ids(int userId, java.util.function.Function<Player, java.util.Set<Integer>> of) {
        Player player = game.player(userId);
        if (player == null) return java.util.Set.of();
        synchronized (player) {
            return java.util.Set.copyOf(of.apply(player));
        }
    }

    /** A message from one account's player in another's mailbox (81), unopened; its id. */
    public int addMail(String to, String from, String text) {
        return game.addMail(game.accounts().player(to), from, text);
    }

    /** An entry in the farm diary (78) of an account's player, unopened; its id. */
    public int addDiaryEntry(String user, String text) {
        return game.addMail(game.accounts().player(user), null, text);
    }

    /** The mailbox messages (or diary entries) of the player with this id: each id, with true once opened. */
    public Map<Integer, Boolean> mails(int userId, boolean diary) {
        Player player = game.player(userId);
        Map<Integer, Boolean> mails = new java.util.LinkedHashMap<>();
        if (player == null) return mails;
        synchronized (player) {
            for (Player.Mail m : diary ? player.diary : player.mails) mails.put(m.id, m.read);
        }
        return mails;
    }

    /** The phone number the player with this id registered, or null. */
    public String phone(int userId) {
        Player player = game.player(userId);
        if (player == null) return null;
        synchronized (player) {
            return player.phone;
        }
    }

    /** A friend request from one account's player to another's, waiting for an answer, as message 91 leaves it. */
    public void addFriendRequest(String from, String to) {
        Player asking = game.accounts().player(from), asked = game.accounts().player(to);
        synchronized (asked) {
            asked.friendRequests.add(asking.userId);
        }
    }

    /** A gift code that credits gold, diamonds, exp and amount of home item itemId to each player redeeming it. */
    public void addGiftCode(String code, int gold, int diamond, int exp, int itemId, int amount) {
        game.addGiftCode(code, new GameData.Gift(gold, diamond, exp, List.of(new Player.Stack((byte) itemId, amount))));
    }

    /** Registers an unused scratch card: its network (index in the client's list), code, serial and diamonds. */
    public void addCard(int network, String code, String serial, int diamonds) {
        game.topUp.addCard(network, code, serial, diamonds);
    }

    /**
     * The carts of the account's player: per cart its goods' kind (-1 empty) and id, amount and
     * price, as "kind/id x amount for price", and " sold to buyer" once sold.
     */
    public List<String> carts(String user) {
        Player player = game.accounts().player(user);
        synchronized (player) {
            return player.neighbours.stream().map(n -> n.mode() + "/" + n.level() + " x " + n.titleId() + " for " + n.campId()
                    + (n.online() ? " sold to " + n.campName() : "")).toList();
        }
    }

    /** The buyer's account buys the seller's account's cart of this id, as message 61 does; false when it could not. */
    public boolean buyFromCart(String buyer, String seller, int cartId) {
        return Market.buy(game.accounts().player(seller), cartId, game.accounts().player(buyer));
    }

    /** The tutorial step (116) of the player logged in with this user id, or -1 when none is. */
    public int tutorialStep(int userId) {
        Player player = game.online(userId);
        if (player == null) return -1;
        synchronized (player) {
            return player.tutorialStep;
        }
    }

    /** The diamonds of the player logged in with this user id, or -1 when none is. */
    public int diamonds(int userId) {
        Player player = game.online(userId);
        if (player == null) return -1;
        synchronized (player) {
            return player.diamond;
        }
    }

    /**
     * The seconds left to the crop of plant id in place of land row land of the player logged in
     * with this user id (0 once ripe), or -1 when that pot holds no such crop.
     */
    public int cropSecondsLeft(int userId, int land, int place, int id) {
        Player player = game.online(userId);
        Player.PotSlot slot = player == null ? null : player.pot((byte) land, (byte) place);
        return slot == null || slot.boosterMode() != id ? -1 : slot.secondsLeft();
    }

    /** The gold of the player logged in with this user id, or -1 when none is. */
    public long gold(int userId) {
        Player player = game.online(userId);
        if (player == null) return -1;
        synchronized (player) {
            return player.gold;
        }
    }

    /** The number of customers' orders waiting for the player logged in with this user id, or -1 when none is. */
    public int orders(int userId) {
        Player player = game.online(userId);
        if (player == null) return -1;
        synchronized (player) {
            return player.missions.size();
        }
    }

    /** The land rows (open true, locked false, by kind in farm order) of the player logged in with this user id (empty when none is). */
    public Map<Byte, Boolean> lands(int userId) {
        Map<Byte, Boolean> rows = new java.util.LinkedHashMap<>();
        Player player = game.online(userId);
        if (player == null) return rows;
        synchronized (player) {
            for (Player.Land land : player.lands) rows.put(land.category(), land.active());
        }
        return rows;
    }

    /** The types of the unlocked machines of the player logged in with this user id (empty when none is). */
    public List<Byte> unlockedMachines(int userId) {
        List<Byte> types = new ArrayList<>();
        Player player = game.online(userId);
        if (player == null) return types;
        synchronized (player) {
            for (Player.MachineState m : player.machines) {
                if (m.working()) types.add(m.id());
            }
        }
        return types;
    }

    /** The account's machine of type unlocked with its durability used up and a product finished on it (Progress.wearOut). */
    public void wearOut(String user, int type, int product) {
        Progress.wearOut(game.accounts().player(user), (byte) type, (byte) product);
    }

    /** The level and durability of the machine of type of the player logged in with this user id, or null when none is. */
    public int[] machine(int userId, int type) {
        Player player = game.online(userId);
        if (player == null) return null;
        synchronized (player) {
            for (Player.MachineState m : player.machines) if (m.id() == type) return new int[] {m.level(), m.workTime()};
        }
        return null;
    }

    /** Gives the account's player, after the game data's first order, one that waits seconds before it can be taken (Deliveries.waiting). */
    public void giveWaitingOrder(String user, int seconds) {
        Deliveries.waiting(game.accounts().player(user), seconds);
    }

    /** Puts amount of home storage item itemId (a crop) in the store of the account's player. */
    public void giveHomeItems(String user, int itemId, int amount) {
        game.accounts().player(user).addHomeItem((byte) itemId, amount);
    }

    /** Adds amount diamonds to those of the account's player. */
    public void giveDiamonds(String user, int amount) {
        Player player = game.accounts().player(user);
        synchronized (player) {
            player.diamond += amount;
        }
    }

    /** Puts a piece of clothes (slot 0 hair to 4 shoes, its 1-based id) in the clothes stock of the account's player. */
    public void giveClothes(String user, int slot, int id) {
        Player player = game.accounts().player(user);
        synchronized (player) {
            player.clothes.add(new Player.ClothesItem((byte) slot, (byte) id, (short) 1));
        }
    }

    /** Puts amount of crop itemId on sale for price gold in a new cart of the account's player's stall. */
    public void putOnSale(String user, int itemId, int amount, int price) {
        Market.putOnSale(game.accounts().player(user), (byte) 0, (byte) itemId, amount, price);
    }

    /** Puts amount decorations of id (GameData.DECOR) in the item store of the account's player. */
    public void giveDecorations(String user, int id, int amount) {
        FarmExtras.giveDecorations(game.accounts().player(user), (byte) id, amount);
    }

    /** The decoration id in place of land row land of the player with this user id; -1 empty, -2 no such place. */
    public int decoration(int userId, int land, int place) {
        return FarmExtras.decoration(game.player(userId), (byte) land, (byte) place);
    }

    /** Gives the account's player a god pea seed (MaterialPanel): id, its charm, its seconds. */
    public void giveGodPea(String user, int id, int charm, int seconds) {
        FarmExtras.giveGodPea(game.accounts().player(user), id, (byte) charm, seconds);
    }

    /** Puts a bird of type (the game data's seedList) with that much power on land row kind of the account's player. */
    public void giveBird(String user, int kind, int type, int power) {
        Birds.give(game.accounts().player(user), (byte) kind, (byte) type, power);
    }

    /** The power of the bird on land row kind of the player with this user id, or -1 when none is there. */
    public int birdPower(int userId, int kind) {
        Player player = game.player(userId);
        synchronized (player) {
            return player.lands.stream().filter(l -> l.category() == kind && l.stats() != null).mapToInt(l -> l.stats().attack()).findFirst().orElse(-1);
        }
    }

    /** A god pea tree growing for seconds in the pot in place of land row land of the account's player; false when there is no pot. */
    public boolean growGodPea(String user, int land, int place, int seconds) {
        return FarmExtras.growGodPea(game.accounts().player(user), (byte) land, (byte) place, seconds);
    }

    /** Lets worms and insects come to the account's player's farm (Pests), and puts a bird of type kind with power uses on land row land. */
    public void letPestsCome(String user, int land, int kind, int power) {
        Player player = game.accounts().player(user);
        Birds.give(player, (byte) land, (byte) kind, power);
        synchronized (player) {
            player.pestsCome = true;
        }
    }

    /** The god pea seeds in the store of the player with this user id. */
    public int godPeaSeeds(int userId) {
        Player player = game.player(userId);
        synchronized (player) {
            return player.godPeas.size();
        }
    }

    /** The pot of the god pea tree of the player with this user id as {land row, place}, or null. */
    public byte[] godPeaTree(int userId) {
        return FarmExtras.tree(game.player(userId));
    }

    /** The store levels (crops, goods, items) of the player logged in with this user id, or null when none is. */
    public byte[] storeLevels(int userId) {
        Player player = game.online(userId);
        if (player == null) return null;
        synchronized (player) {
            return new byte[] {player.homeId, player.petId, player.storeId};
        }
    }

    /**
     * The stock of the player logged in with this user id: the amount of item itemId in the home
     * storage (kind 0), the goods storage (kind 1), the pots (kind 2) or the fertilizers (kind 5),
     * numbered as a pot's requirements (Pots.stock); -1 when none is logged in.
     */
    public int stock(int userId, int kind, int itemId) {
        Player player = game.online(userId);
        if (player == null) return -1;
        synchronized (player) {
            return Player.amount(Pots.stock(player, (byte) kind), (byte) itemId);
        }
    }

    /** Puts amount of item itemId in the stock of that kind (as {@link #stock}) of the account's player. */
    public void giveStock(String user, int kind, int itemId, int amount) {
        Player player = game.accounts().player(user);
        synchronized (player) {
            Player.addStack(Pots.stock(player, (byte) kind), (byte) itemId, amount);
        }
    }

    /** Puts a level-1 pot, given to the pot stock, on the empty place of open land row land of the account's player, as message 10 does; false when it could not. */
    public boolean putPot(String user, int land, int place) {
        giveStock(user, 2, 1, 1);
        return Pots.place(game.accounts().player(user), (byte) 1, (byte) land, (byte) place);
    }

    /** Plants a seed of plant id from the home storage in the empty pot in place of land row land of the account's player, as message 13 does; false when it could not. */
    public boolean plant(String user, int land, int place, int id) {
        return game.accounts().player(user).plant((byte) land, (byte) place, (byte) id);
    }

    /** The level of the pot in place of land row land of the player logged in with this user id, or -1 when there is none. */
    public int potLevel(int userId, int land, int place) {
        Player player = game.online(userId);
        Player.PotSlot slot = player == null ? null : player.pot((byte) land, (byte) place);
        return slot == null ? -1 : slot.level();
    }

    /** The products queued on the machine of type of the player logged in with this user id (empty when none is). */
    public List<Byte> machineQueue(int userId, int type) {
        List<Byte> queue = new ArrayList<>();
        Player player = game.online(userId);
        if (player == null) return queue;
        synchronized (player) {
            for (Player.MachineState m : player.machines) {
                if (m.id() == type) for (Player.Worker w : m.workers()) queue.add(w.index());
            }
        }
        return queue;
    }

    /** The push token of the player logged in with this user id, or null. */
    public String pushToken(int userId) {
        Player player = game.online(userId);
        if (player == null) return null;
        synchronized (player) {
            return player.pushToken;
        }
    }

    /** The Facebook friends the client of this Facebook user reported, or null. */
    public List<String> facebookFriends(String facebookUserId) {
        return game.facebookFriends.get(facebookUserId);
    }

    /** A notice (toast) to every logged-in player; the number of players it went to. */
    public int notice(String text) throws IOException {
        return game.sendToAll(GameServer.NOTICE, new Wire.Payload().u(text).b(0));
    }

    /** The message that ends every logged-in player's session (the client closes its connection and shows it). */
    public int endSessions(String text) throws IOException {
        return game.sendToAll(GameServer.SESSION_END, new Wire.Payload().u(text));
    }

    /** Closes every logged-in player's connection; the number closed. */
    public int dropConnections() throws IOException {
        return game.dropAll();
    }

    /** Stops all three servers and closes every open connection. */
    public void stop() {
        info.stop();
        game.stop();
        files.stop();
    }

    @Override
    public void close() {
        stop();
    }

    public static void main(String[] args) throws Exception {
        ServerStandIn servers = args.length == 3
                ? start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]))
                : start();
        Runtime.getRuntime().addShutdownHook(new Thread(servers::stop));
        Thread.currentThread().join();
    }
}
