// Stand-in for the game's info/game server (test code, not the real server): the game server,
// limited to what the client needs to get from its login screen to the land select screen.
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Handles the hello/version check (8), register (1), login (0) followed by the profile (2), the
 * password recovery SMS syntax (39: the word the text starts with and the number it goes to), the
 * support link and notice board (34), the character's gender (76: asked of a player who has none
 * yet, stored when the client picks one), the tutorial step (116), the push token (122), the
 * Facebook friends (87), gift codes (96), the achievement status request (84) that leads the
 * client to achievementinfo.txt, and the diamond top-ups (card 100, SMS packs 115 and 121, Play
 * products 119 and purchases 120; see TopUp), the planting of a seed (13) and the harvest of a
 * ripe crop (14), kept in the player's farm and storehouse, the machines' production (17) and its
 * collection (18), the storehouse's capacity upgrades (58) and the clothes worn from it (59), the
 * opening of the locked land row (56), the tables of the mini-game map's rooms (-11, -12, -18, -28,
 * -29, -31, -32, -33, and -23 there and on the map: see Tables), a visit
 * to another player's farm (50) and the theft of a ripe crop there (28). It pushes a notice (43),
 * the message that ends a session (44) and closes connections when a test or the start session
 * asks. Pings are echoed; every other type is logged and ignored.
 */
final class GameServer extends FrameServer {

    static final byte LOGIN = 0, REGISTER = 1, PROFILE = 2, HELLO = 8, INFO_LINK = 34, RECOVERY = 39, GENDER = 76,
            ACHIEVEMENTS = 84, TUTORIAL = 116, FCM_TOKEN = 122, SCREEN = 126;
    static final byte GIFT_CODE = 96;
    static final byte UNLOCK_MACHINE = 31;
    /** ShareUnlockDialog: b land row kind (the locked row under its cloud); no reply. */
    static final byte UNLOCK_ROW = 56;
    static final byte HARVEST = 14;
    /** Queue a product on a machine (b machine type, b product id, b mode), and collect a machine's finished products (b machine type). */
    static final byte PRODUCE = 17, COLLECT = 18;
    /** SeedTarget: b land, b place, b plant id (no reply; the client sets the crop's timer itself). */
    static final byte PLANT = 13;
    /** Raise a store one level (b store: 0 crops, 1 goods, 2 items), and wear a piece of clothes from the stock (b slot, b id). */
    static final byte UPGRADE_STORE = 58, WEAR = 59;
    /** The shop's pot tiles (ItemTableButton case 1): b pot level, b 0 → b pot level (onCropHarvest adds one to the pots). */
    static final byte BUY_POT = 52;
    /** The shop's plant tiles (ItemTableButton case 0): b plant id, b 1 → b plant id, b 1 (onItemUsed adds one to the home storage). */
    static final byte BUY_SEED = 51;
    /** The shop's worms, insects and decorations (b stock kind, b id; this project's id), and a worm's answer, the worms stocked (b id, i amount; this project's id). */
    static final byte BUY_ITEM = 105, WORMS_STOCKED = 32;
    /** Item kind 0 of the gift reply: the home storage (Player.homeItems, the client's homeView). */
    static final byte HOME_ITEMS = 0;
    static final byte FACEBOOK_FRIENDS = 87;
    /** The level and rich rankings (RankDialog's first two tabs). */
    static final byte RANK_LEVEL = 45, RANK_RICH = 46;
    /** A friend search by user id, and a friend request. */
    static final byte FRIEND_SEARCH = 124, FRIEND_ADD = 91;
    /** Friend suggestions, and the answer to a friend request (accept or refuse); screen 1 is the farm. */
    static final byte FRIEND_SUGGEST = 123, FRIEND_ANSWER = 92, FARM_SCREEN = 1;
    /** The parrot's price in diamonds, told at login (this project's id: a dispatch case that had no handler left). */
    static final byte PARROT_PRICE = 94;
    /** The profile's password tab (the change-password SMS syntax), a password change, and a phone number. */
    static final byte PASSWORD_SMS = 40, CHANGE_PASSWORD = -34, PHONE = 37;
    /** The mailbox (list, open, delete) and the farm diary (list, open, delete). */
    static final byte MAILBOX = 81, MAIL_READ = 82, MAIL_DELETE = 83, DIARY = 78, DIARY_READ = 79, DIARY_DELETE = 69;
    static final byte CARD = 100, SMS_PACKS = 115, IN_APP = 119, PURCHASE = 120, SMS_9029 = 121;
    /** Currency credited to the player (b type: 2 diamonds, i amount); 101 is this project's id (the client keeps none). */
    static final byte CREDIT = 101, CREDIT_DIAMONDS = 2;
    /** Enter the mini game map (its player list), and a player who appears on it; screen 4 is the map. */
    static final byte MINI_MAP = -5, MINI_JOINED = -7, MINI_MAP_SCREEN = 4;
    /** The screens of a quiz table and a card table: a client that shows any other has left its table (126). */
    static final byte QUIZ_TABLE_SCREEN = 7, CARD_TABLE_SCREEN = 9;
    /** A character walks on the mini game map. */
    static final byte MINI_MOVE = -9;
    /** The map's tile size in pixels. */
    static final int MAP_TILE = 32;
    /**
     * The server's notice (U text, b where: 0 the game's toast, else the farm's) and its message
     * that ends the session (U text). The client keeps no id for either; these are the cases
     * that had no body left, which the client now reads with them.
     */
    static final byte NOTICE = 43, SESSION_END = 44;
    /** The chat (world or friend), the friend list (the chat's friends tab and the friends ranking) and a message to the admin. */
    static final byte CHAT = 71, FRIEND_LIST = 112, TO_ADMIN = 117;
    /** The admin's user id: every friend list holds the admin, whom the chat's friends tab leaves out. */
    static final int ADMIN_ID = 1;
    /** Visit a player's farm (i user id), and steal a ripe crop there (i owner's user id, b land, b place). */
    static final byte VISIT = 50, STEAL = 28;
    /** A steal past the visit's quota (i owner's user id, b land, b place; empty with no owner). */
    static final byte STEAL_PAST_QUOTA = 25;
    /** The outfit shop: buy a piece or a set (see Market). */
    static final byte BUY_CLOTHES = 75;
    /** The classified-ads board's notices (see Market). */
    static final byte ADS = 62;
    /** Put a pot from the stock on an empty place, fertilize a growing crop, and upgrade a pot (see Pots). */
    static final byte PLACE_POT = 10, FERTILIZE = 15, UPGRADE_POT = 12;
    /** DecorateTarget: a decoration from the stock put in a land row's decoration place (b id, b land, b place); no reply. */
    static final byte DECORATE = 42;
    /** DecorateGroup's option 0: the decoration in a land row's place back into the stock (b land, b place); no reply. */
    static final byte UNDECORATE = 41;
    /** MaterialPanel's GodPeaTarget: a god pea seed planted (i id, b land, b place) → i id, b 0 (unread), b land, b place; CollectAction's harvest of the tree (b land, b place) → b land, b place, b pot level. */
    static final byte PLANT_GOD_PEA = 109, HARVEST_GOD_PEA = 111;
    /** The market stall: put goods on sale in a cart, buy another player's cart, collect a sold one, buy a new cart (see Market). */
    static final byte SELL = 60, BUY_FROM_CART = 61, COLLECT_CART = 63, BUY_CART = 64;

    private final Accounts accounts;
    private final FileServer files;
    /** Per-connection state: the player logged in on it, if any. */
    private final Map<Connection, Player> sessions = new ConcurrentHashMap<>();
    /** Gift codes the stand-in accepts (registered by a test or the start session); each player can redeem one once. */
    private final Map<String, GameData.Gift> giftCodes = new ConcurrentHashMap<>();
    /** The Facebook friends each Facebook user's client reported (message 87), by Facebook user id. */
    final Map<String, List<String>> facebookFriends = new ConcurrentHashMap<>();
    /** Scratch cards, SMS packs and Play products (see TopUp). */
    final TopUp topUp = new TopUp();
    /** The thieves ranking and the weekly claims (see Rankings). */
    final Rankings rankings = new Rankings();
    /** The players on the mini game map (they entered with -5 and have not shown another screen), by connection. */
    private final Map<Connection, Player> onMiniMap = new ConcurrentHashMap<>();
    /** The farm a visit (50) asked for, until the client shows its next screen (126), and the farm each client shows last (screen 1). */
    private final Map<Connection, Player> visiting = new ConcurrentHashMap<>(), farmShown = new ConcurrentHashMap<>();
    /** The id the next mailbox message or diary entry gets. */
    private final java.util.concurrent.atomic.AtomicInteger nextMailId = new java.util.concurrent.atomic.AtomicInteger(1);
    /** The tables of the map's rooms and who sits at them. */
    final Tables tables = new Tables(this);
    /** The quiz played at the quiz room's tables, and the invitations to them. */
    final QuizGame quiz = new QuizGame(this);

    GameServer(ServerSocket listener, Accounts accounts, FileServer files) {
        super("game", listener);
        this.accounts = accounts;
        this.files = files;
        tables.play(QuizGame.GAME, quiz);
        tables.play((byte) 1, new CardGame(this));
        startAccepting();
    }

    @Override
    void onFrame(Connection c, Wire.Frame frame) throws IOException {
        DataInputStream in = frame.in();
        switch (frame.type()) {
            case HELLO -> hello(c, in.readByte(), in.readInt());
            case REGISTER -> register(c, in.readUTF(), in.readUTF(), in.readByte(), in.readUTF());
            case LOGIN -> { login(c, in.readUTF(), in.readUTF(), in.readByte(), in.readUTF()); Social.login(c, sessions.get(c)); }
            case TUTORIAL -> tutorial(c, in.readByte());
            case INFO_LINK -> infoLink(c, in.readByte());
            case GENDER -> gender(c, in.readByte());
            case RECOVERY -> c.send(RECOVERY, new Wire.Payload().u(GameData.RECOVERY_SMS_WORD).s(GameData.RECOVERY_SMS_NUMBER));
            case ACHIEVEMENTS -> { Achievements.rewards(c); achievements(c); }
            case Achievements.CLAIM -> Progress.levelUp(this, c, sessions.get(c), () -> Achievements.claim(this, c, loggedIn(c, "achievement claim"), in.readByte(), in.readByte()));
            case GIFT_CODE -> Progress.levelUp(this, c, sessions.get(c), () -> giftCode(c, in.readUTF()));
            case UNLOCK_MACHINE -> Progress.levelUp(this, c, sessions.get(c), () -> unlockMachine(c, in.readByte()));
            case UNLOCK_ROW -> unlockRow(c, in.readByte());
            case SCREEN -> showsScreen(c, in.readByte());
            case MINI_MAP -> enterMiniMap(c);
            case MINI_MOVE -> moveOnMiniMap(c, in.readInt(), in.readInt());
            case Tables.TABLE_LIST -> tables.list(c, in.readByte(), in.readByte());
            case Tables.BET_CONFIGS -> tables.betConfigs(c, in.readByte(), in.readByte());
            case Tables.CREATE -> tables.create(c, loggedIn(c, "create a table"), in.readByte(), in.readByte(), in.readByte());
            case Tables.QUICK_PLAY -> tables.quickPlay(c, loggedIn(c, "quick play"), in.readByte(), in.readByte());
            case Tables.JOIN -> tables.join(c, loggedIn(c, "join a table"), in.readByte(), in.readShort());
            case Tables.LEAVE -> tables.leaveAsked(c);
            case Tables.TABLE_CHAT -> tables.chat(c, in.readUTF());
            case Tables.RATE -> tables.changeRate(c, in.readByte(), in.readByte(), in.readShort());
            case Tables.HIT -> hit(c, in.readByte(), in.readByte(), in.readInt());
            case QuizGame.READY, QuizGame.START, QuizGame.ANSWER, CardGame.PLAY, CardGame.PASS -> tables.forward(c, frame.type(), in);
            case QuizGame.ONLINE_LIST -> quiz.onlineList(c, accounts.players());
            case QuizGame.INVITE -> quiz.invite(c, sessions.get(c), connection(in.readInt()));
            case BUY_POT -> buyPot(c, in.readByte());
            case BUY_SEED -> buySeed(c, in.readByte());
            case BUY_ITEM -> buyItem(c, in.readByte(), in.readByte());
            case FCM_TOKEN -> pushToken(c, in.readUTF());
            case FACEBOOK_FRIENDS -> facebookFriends(in);
            case HARVEST -> Progress.levelUp(this, c, sessions.get(c), () -> harvest(c, in.readByte(), in.readByte()));
            case Progress.UPGRADE_MACHINE -> Progress.upgradeMachine(this, c, sessions.get(c), in.readByte(), in.readByte());
            case Progress.REPAIR_MACHINE -> Progress.repairMachine(this, sessions.get(c), in.readByte());
            case VISIT -> { int owner = in.readInt(); visit(c, owner); Social.visited(this, sessions.get(c), player(owner), connection(owner)); }
            case STEAL -> steal(c, in.readInt(), in.readByte(), in.readByte());
            case STEAL_PAST_QUOTA -> stealPastQuota(c, in);
            case PLACE_POT -> log("place pot: " + (Pots.place(sessions.get(c), in.readByte(), in.readByte(), in.readByte()) ? "placed" : "refused"));
            case Pots.SAVE -> log("save pot: " + (Pots.save(sessions.get(c), in.readByte(), in.readByte()) ? "saved" : "refused"));
            case Pots.BUY_FERTILIZER -> log("buy fertilizer: " + (Pots.buyFertilizer(c, sessions.get(c), in.readByte()) ? "bought" : "refused"));
            case FERTILIZE -> log("fertilize: " + (Pots.fertilize(sessions.get(c), in.readByte(), in.readByte(), in.readByte()) ? "done" : "refused"));
            case UPGRADE_POT -> log("upgrade pot: " + (Pots.upgrade(c, sessions.get(c), in.readByte(), in.readByte()) ? "answered" : "refused"));
            case PLANT_GOD_PEA -> FarmExtras.plantGodPea(this, c, sessions.get(c), in.readInt(), in.readByte(), in.readByte());
            case HARVEST_GOD_PEA -> FarmExtras.harvestGodPea(this, c, sessions.get(c), in.readByte(), in.readByte());
            case TreeQuests.LIST -> TreeQuests.list(this, c, loggedIn(c, "tree quests"));
            case Pests.CATCH_WORM -> Progress.levelUp(this, c, sessions.get(c), () -> Pests.catchWorm(this, loggedIn(c, "catch a worm"), in.readByte(), in.readByte()));
            case Pests.BUY_RACKET -> log("buy rackets: " + (Pests.buyRacket(c, sessions.get(c), in.readByte(), in.readByte()) ? "bought" : "refused"));
            case Pests.INSECT -> Pests.catchInsect(this, loggedIn(c, "catch an insect"), farmShown.get(c), in.readByte(), in.readByte());
            case Events.PROGRESS -> Events.progress(c, sessions.get(c));
            case Events.CLAIM_DAY -> Events.claimDay(this, c, sessions.get(c), in.readByte());
            case Events.CLAIM_CHEST -> Events.claimChest(this, c, sessions.get(c), in.readByte());
            case Events.SEED_HUNT -> Events.seedHunt(this, c, sessions.get(c));
            case UNDECORATE -> log("undecorate: " + (loggedIn(c, "undecorate") != null && FarmExtras.undecorate(sessions.get(c), in.readByte(), in.readByte()) ? "taken back" : "refused"));
            case DECORATE -> log("decorate: " + (loggedIn(c, "decorate") != null && FarmExtras.decorate(sessions.get(c), in.readByte(), in.readByte(), in.readByte()) ? "placed" : "refused"));
            case PRODUCE -> produce(c, in.readByte(), in.readByte(), in.readByte());
            case COLLECT -> collect(c, in.readByte());
            case UPGRADE_STORE -> upgradeStore(c, in.readByte());
            case WEAR -> wear(c, in.readByte(), in.readByte());
            case PLANT -> plant(c, in.readByte(), in.readByte(), in.readByte());
            case CARD -> cardResult(c, in.readUTF(), topUp.redeemCard(sessions.get(c), in.readShort(), in.readUTF(), in.readUTF()));
            case SMS_PACKS -> c.send(SMS_PACKS, TopUp.smsPacks());
            case SMS_9029 -> c.send(SMS_9029, TopUp.packs9029());
            case IN_APP -> c.send(IN_APP, TopUp.products());
            case PURCHASE -> log("purchase: " + (topUp.redeemPurchase(sessions.get(c), in.readUTF()) ? "credited" : "refused"));
            case RANK_LEVEL, RANK_RICH -> ranking(c, frame.type());
            case Rankings.THIEVES -> rankings.thieves(c, accounts.players());
            case Rankings.CLAIM -> rankings.claim(this, c, loggedIn(c, "weekly claim"), in.readByte());
            case FRIEND_SEARCH -> friendSearch(c, in.readInt());
            case FRIEND_ADD -> friendRequest(c, in.readInt());
            case FRIEND_SUGGEST -> friendSuggestions(c);
            case FRIEND_ANSWER -> friendAnswer(c, in.readInt(), in.readBoolean());
            case PASSWORD_SMS -> c.send(PASSWORD_SMS, new Wire.Payload().u(GameData.RECOVERY_SMS_WORD).s(GameData.RECOVERY_SMS_NUMBER));
            case CHANGE_PASSWORD -> changePassword(c, in.readUTF(), in.readUTF(), in.readUTF());
            case PHONE -> phone(c, in.readUTF());
            case MAILBOX -> mailbox(c, false);
            case DIARY -> mailbox(c, true);
            case MAIL_READ -> mail(c, false, in.readInt(), false);
            case DIARY_READ -> mail(c, true, in.readInt(), false);
            case MAIL_DELETE -> mail(c, false, in.readInt(), true);
            case DIARY_DELETE -> mail(c, true, in.readInt(), true);
            case FRIEND_LIST -> friendList(c);
            case CHAT -> chat(c, in);
            case BUY_CLOTHES -> Market.buyClothes(this, c, loggedIn(c, "buy clothes"), in);
            case ADS -> Market.ads(this, c, loggedIn(c, "ads"), accounts.players());
            case SELL -> Market.sell(this, loggedIn(c, "sell"), in);
            case BUY_CART -> Market.buyCart(this, c, loggedIn(c, "buy cart"));
            case BUY_FROM_CART -> Market.buyFromCart(this, c, loggedIn(c, "buy from cart"), in);
            case COLLECT_CART -> Market.collect(this, c, loggedIn(c, "collect cart"), in.readInt());
            case Birds.RESTORE -> log("restore a bird: " + (Birds.restore(player(in.readInt()), in.readByte()) ? "restored" : "refused"));
            case Birds.BUY -> log("buy a bird: " + (Birds.buy(c, loggedIn(c, "buy a bird"), in) ? "bought" : "refused"));
            case Birds.PARROT -> log("restore the parrot: " + (player(in.readInt()) != null ? "taken" : "refused"));
            case Orders.SERVE -> Orders.serve(this, loggedIn(c, "serve a customer"), in.readByte(), in.readBoolean());
            case Deliveries.DELIVER -> Progress.levelUp(this, c, sessions.get(c), () -> Deliveries.deliver(this, c, loggedIn(c, "deliver an order"), in.readByte()));
            case Deliveries.SKIP -> Deliveries.skip(this, loggedIn(c, "skip an order's wait"), in.readByte());
            case Deliveries.CANCEL -> Deliveries.cancel(this, c, loggedIn(c, "cancel an order"), in.readByte());
            case Deliveries.CLAIM -> Deliveries.claim(this, c, loggedIn(c, "claim an order"), in.readByte(), in.readShort());
            case TO_ADMIN -> log("to the admin: " + in.readUTF());
            default -> log("unknown type " + frame.type() + " ignored");
        }
    }

    /** Sends the message to every logged-in player's connection; the number of players it went to. */
    int sendToAll(byte type, Wire.Payload payload) throws IOException {
        for (Connection c : sessions.keySet()) c.send(type, payload);
        return sessions.size();
    }

    /** Closes every logged-in player's connection, as a server that goes down does; the number closed. */
    int dropAll() throws IOException {
        for (Connection c : sessions.keySet()) c.socket.close();
        return sessions.size();
    }

    @Override
    void onClose(Connection c) {
        sessions.remove(c);
        onMiniMap.remove(c);
        visiting.remove(c);
        farmShown.remove(c);
        leaveTable(c);
    }

    /** The player on this connection leaves the table they sit at, if any (the others get -18). */
    private void leaveTable(Connection c) {
        try {
            tables.leave(c);
        } catch (IOException e) {
            log("leaving the table: " + e);
        }
    }

    /** The worms and insects of the farm c shows (the player's own or a visited one) come to it (Pests); the guide's visit brings an insect there. */
    private void pests(Connection c) {
        try {
            Pests.farmShows(c, farmShown.get(c));
            Pests.guideVisit(c, sessions.get(c), farmShown.get(c));
        } catch (IOException e) {
            log("putting the pests on the farm: " + e);
        }
    }

    /** Sends one player the server's notice (shown as the game's toast). */
    void notice(Connection c, String text) throws IOException {
        c.send(NOTICE, new Wire.Payload().u(text).b(0));
    }

    /** 8: b platform, i build → b gameInfoVer, b levelVer, z mustUpdate, U url | U hotline number. */
    private void hello(Connection c, byte platform, int build) throws IOException {
        boolean mustUpdate = build < GameData.MIN_CLIENT_BUILD;
        log("hello from platform " + platform + ", build " + build + (mustUpdate ? " (too old)" : ""));
        Wire.Payload reply = new Wire.Payload()
                .b(files.gameInfoVersion()).b(files.levelInfoVersion()).z(mustUpdate);
        if (mustUpdate) {
            reply.u(files.base() + "/client");
        } else {
            reply.u(GameData.HOTLINE);
        }
        c.send(HELLO, reply);
    }

    /** 1: U user, U password, b type, U imei → z ok (false when the name is taken). */
    private void register(Connection c, String user, String password, byte type, String imei) throws IOException {
        boolean ok = accounts.register(user, password);
        log("register '" + user + "' (type " + type + "): " + (ok ? "created" : "refused"));
        c.send(REGISTER, new Wire.Payload().z(ok));
    }

    /**
     * 0: U user, U password, b kind, U device → z false, or z true and the eight fields
     * onLoginSuccess reads (z vip, z isNew, z demo, five bytes: the SMS tab, one unused, the 9029,
     * card and in-app tabs), then the profile as message 2.
     */
    private void login(Connection c, String user, String password, byte kind, String device) throws IOException {
        Player player = accounts.login(user, password, kind, device);
        if (player == null) {
            log("login '" + user + "' (kind " + kind + ") refused");
            c.send(LOGIN, new Wire.Payload().z(false));
            return;
        }
        boolean firstLogin, noGender;
        synchronized (player) {
            player.logins++;
            firstLogin = player.logins == 1;
            noGender = !player.genderChosen;
            player.lastLoginSeconds = (int) (System.currentTimeMillis() / 1000);
        }
        sessions.put(c, player);
        log("login '" + player.name + "' (kind " + kind + ", user id " + player.userId + ")");
        c.send(LOGIN, new Wire.Payload().z(true)
                .z(player.vip).z(firstLogin).z(player.guest)
                .b(TopUp.SMS_TAB).b(0).b(TopUp.TAB_9029).b(TopUp.CARD_TAB).b(TopUp.IN_APP_TAB));
        if (noGender) {
            // an empty 76 asks the client to pick the character; it comes before the profile, which
            // opens the land select screen where the picker is shown
            c.send(GENDER, new Wire.Payload());
        }
        Orders.customersCome(player);
        c.send(PARROT_PRICE, new Wire.Payload().i(GameData.PARROT_PRICE));
        Events.login(c, files.base(), player);
        Deliveries.ordersCome(player);
        Wire.Payload profile = new Wire.Payload();
        player.writeProfile(profile);
        c.send(PROFILE, profile);
    }

    /** Registers an account whose player has played before: the character picked, the guide finished (tutorial step 7), 500 exp. */
    void addReturningPlayer(String user, String password) {
        accounts.register(user, password);
        Player player = accounts.login(user, password, Accounts.LOGIN_ACCOUNT, null);
        synchronized (player) {
            player.tutorialStep = 7;
            player.exp = 500;
            player.genderChosen = true;
            player.gold = GameData.RETURNING_GOLD;
            player.diamond = GameData.RETURNING_DIAMOND;
            player.neighbours.clear();
        }
    }

    /** Registers an account as message 1 does. */
    void addNewPlayer(String user, String password) {
        accounts.register(user, password);
    }

    /** The player logged in with this user id on some connection, or null. */
    Player online(int userId) {
        Connection c = connection(userId);
        return c == null ? null : sessions.get(c);
    }

    /** The player logged in on c, or null (logged) when the message came before a login. */
    private Player loggedIn(Connection c, String message) {
        Player player = sessions.get(c);
        if (player == null) log(message + " before login, ignored");
        return player;
    }

    /** 45 level / 46 rich: the ranking of every player by level or gold (Rankings.send). */
    private void ranking(Connection c, byte type) throws IOException {
        Rankings.send(c, type, accounts.players(), type == RANK_LEVEL ? Player::level : p -> p.gold);
    }

    Accounts accounts() {
        return accounts;
    }

    /** The player with this user id, or null. */
    Player player(int userId) {
        for (Player p : accounts.players()) {
            if (p.userId == userId) return p;
        }
        return null;
    }

    /**
     * 124: i userId → z a friend already, i userId, U name, i exp, U Facebook id (none here),
     * b gender; no answer when no player has the id.
     */
    private void friendSearch(Connection c, int userId) throws IOException {
        Player player = loggedIn(c, "friend search"), found = player(userId);
        if (player == null || found == null) {
            log("friend search for " + userId + ": not found");
            return;
        }
        boolean friend;
        synchronized (player) {
            friend = player.friends.contains(userId);
        }
        synchronized (found) {
            c.send(FRIEND_SEARCH, new Wire.Payload().z(friend).i(found.userId).u(found.name).i(found.exp).u("").b(found.gender));
        }
    }

    /**
     * 91: i userId → the request is kept on that player's record until answered, and reaches that
     * player at once when online (91 i userId, U name, U Facebook id (none here), b gender). No reply.
     */
    private void friendRequest(Connection c, int userId) throws IOException {
        Player player = loggedIn(c, "friend request"), to = player(userId);
        if (player == null || to == null || to == player) return;
        synchronized (to) {
            to.friendRequests.add(player.userId);
        }
        log("friend request from " + player.userId + " to " + userId);
        Connection other = connection(userId);
        if (other != null) other.send(FRIEND_ADD, requestFrom(player));
    }

    private static Wire.Payload requestFrom(Player from) {
        synchronized (from) {
            return new Wire.Payload().i(from.userId).u(from.name).u("").b(from.gender);
        }
    }

    /** The connection the player with this user id is logged in on, or null. */
    Connection connection(int userId) {
        for (Map.Entry<Connection, Player> session : sessions.entrySet()) {
            if (session.getValue().userId == userId) return session.getKey();
        }
        return null;
    }

    /** The player's farm is shown: each friend request still unanswered comes as 91. */
    private void sendFriendRequests(Connection c) {
        Player player = sessions.get(c);
        if (player == null) return;
        List<Integer> from;
        synchronized (player) {
            from = new ArrayList<>(player.friendRequests);
        }
        try {
            for (int id : from) {
                Player asking = player(id);
                if (asking != null) c.send(FRIEND_ADD, requestFrom(asking));
            }
        } catch (IOException e) {
            log("friend requests not sent: " + e);
        }
    }

    /**
     * 123 → i seconds before the next ask, i count, then per player (neither this one nor a friend)
     * i userId, U name, i exp, U Facebook id (none here), b gender.
     */
    private void friendSuggestions(Connection c) throws IOException {
        Player player = loggedIn(c, "friend suggestions");
        if (player == null) return;
        List<Player> others = new ArrayList<>();
        for (Player p : accounts.players()) {
            synchronized (player) {
                if (p != player && !player.friends.contains(p.userId) && others.size() < GameData.FRIEND_SUGGESTIONS) others.add(p);
            }
        }
        Wire.Payload reply = new Wire.Payload().i(GameData.FRIEND_SUGGEST_SECONDS).i(others.size());
        for (Player p : others) {
            synchronized (p) {
                reply.i(p.userId).u(p.name).i(p.exp).u("").b(p.gender);
            }
        }
        c.send(FRIEND_SUGGEST, reply);
    }

    /**
     * 92: i userId, z accept → that player's request is answered. Accepted: both are friends, and
     * each side that is online gets 92 with the other (i userId, U name, i exp, U Facebook id (none
     * here), b gender). Refused: the request is dropped, no reply. No such request: logged, no reply.
     */
    private void friendAnswer(Connection c, int userId, boolean accept) throws IOException {
        Player player = loggedIn(c, "friend answer"), from = player(userId);
        if (player == null) return;
        boolean asked;
        synchronized (player) {
            asked = player.friendRequests.remove(userId);
        }
        if (!asked || from == null) {
            log("answer to " + userId + ": no request from that player");
            return;
        }
        log("friend request from " + userId + " to " + player.userId + (accept ? " accepted" : " refused"));
        if (!accept) return;
        synchronized (player) {
            player.friends.add(userId);
        }
        synchronized (from) {
            from.friends.add(player.userId);
        }
        c.send(FRIEND_ANSWER, friendEntry(from));
        Connection other = connection(userId);
        if (other != null) other.send(FRIEND_ANSWER, friendEntry(player));
    }

    /**
     * 112 (empty) → s n, b 5 (the friends list), n × (i userId, U name, i exp, U Facebook id (none
     * here), b gender): the admin, then the player's friends.
     */
    private void friendList(Connection c) throws IOException {
        Player player = loggedIn(c, "friend list");
        if (player == null) return;
        List<Player> friends = new ArrayList<>();
        synchronized (player) {
            for (int id : player.friends) if (player(id) != null) friends.add(player(id));
        }
        Wire.Payload reply = new Wire.Payload().s(friends.size() + 1).b(5).i(ADMIN_ID).u("Admin").i(0).u("").b(1);
        for (Player friend : friends) {
            synchronized (friend) {
                reply.i(friend.userId).u(friend.name).i(friend.exp).u("").b(friend.gender);
            }
        }
        c.send(FRIEND_LIST, reply);
    }

    /**
     * 71: b type (0 world, 1 friend), [type 1: i friend's userId], b emotion, [emotion -1: U text]
     * → 71 to every other logged-in player (world) or to that friend when online: b type, i the
     * sender's userId, U name, b emotion, [emotion -1: U text], [type 1: U Facebook id (none here),
     * b gender]. The sender shows its own message already.
     */
    private void chat(Connection c, DataInputStream in) throws IOException {
        Player player = loggedIn(c, "chat");
        byte type = in.readByte();
        int to = type == 1 ? in.readInt() : 0;
        byte emotion = in.readByte();
        String text = emotion == -1 ? in.readUTF() : "";
        if (player == null) return;
        Wire.Payload message = new Wire.Payload().b(type).i(player.userId).u(player.name).b(emotion);
        if (emotion == -1) message.u(text);
        if (type == 1) message.u("").b(player.gender);
        log("chat " + type + " from " + player.userId + (type == 1 ? " to " + to : "") + ": " + text);
        for (Map.Entry<Connection, Player> session : sessions.entrySet()) {
            if (session.getKey() != c && (type == 0 || session.getValue().userId == to)) session.getKey().send(CHAT, message);
        }
    }

    private static Wire.Payload friendEntry(Player friend) {
        synchronized (friend) {
            return new Wire.Payload().i(friend.userId).u(friend.name).i(friend.exp).u("").b(friend.gender);
        }
    }

    /**
     * -34: U old, U new, U retype → z changed, U new, U retype. Changed when the retype is the new
     * password and the account takes it (Accounts.changePassword); the next login needs it.
     */
    private void changePassword(Connection c, String old, String password, String retype) throws IOException {
        Player player = loggedIn(c, "change password");
        if (player == null) return;
        boolean changed = password.equals(retype) && accounts.changePassword(player, old, password);
        log("password of " + player.userId + (changed ? " changed" : " not changed"));
        c.send(CHANGE_PASSWORD, new Wire.Payload().z(changed).u(password).u(retype));
    }

    /** 37: U phone → U phone; kept on the player's record. */
    private void phone(Connection c, String phone) throws IOException {
        Player player = loggedIn(c, "phone");
        if (player == null) return;
        synchronized (player) {
            player.phone = phone;
        }
        c.send(PHONE, new Wire.Payload().u(phone));
    }

    /**
     * 81 → i count, then per message i id, U sender, U sent at, U text, z opened; 78 (the diary) →
     * i count, then per entry i id, U text, U written at, z opened. Newest first.
     */
    private void mailbox(Connection c, boolean diary) throws IOException {
        Player player = loggedIn(c, diary ? "diary" : "mailbox");
        if (player == null) return;
        Wire.Payload reply = new Wire.Payload();
        synchronized (player) {
            List<Player.Mail> mails = diary ? player.diary : player.mails;
            reply.i(mails.size());
            for (Player.Mail m : mails) {
                if (diary) reply.i(m.id).u(m.text).u(m.sentAt).z(m.read);
                else reply.i(m.id).u(m.sender).u(m.sentAt).u(m.text).z(m.read);
            }
        }
        c.send(diary ? DIARY : MAILBOX, reply);
    }

    /** 82 / 79: i id → the message or diary entry is opened; 83 / 69: i id → deleted. No reply; an unknown id is logged. */
    private void mail(Connection c, boolean diary, int id, boolean delete) {
        Player player = loggedIn(c, (diary ? "diary entry " : "message ") + id);
        if (player == null) return;
        boolean found = false;
        synchronized (player) {
            java.util.Iterator<Player.Mail> mails = (diary ? player.diary : player.mails).iterator();
            while (mails.hasNext() && !found) {
                Player.Mail m = mails.next();
                if (m.id != id) continue;
                found = true;
                if (delete) mails.remove();
                else m.read = true;
            }
        }
        if (!found) log((diary ? "diary entry " : "message ") + id + " of " + player.userId + ": none");
    }

    /** A message from sender (none: a diary entry) into the player's mailbox or diary, newest first; its id. */
    int addMail(Player player, String sender, String text) {
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Player.Mail mail = new Player.Mail(nextMailId.getAndIncrement(), sender, now, text);
        synchronized (player) {
            (sender == null ? player.diary : player.mails).add(0, mail);
        }
        return mail.id;
    }

    /** 76: b gender (1 male, 0 female); stored so the next profile carries it. No reply. */
    private void gender(Connection c, byte gender) {
        Player player = loggedIn(c, "gender " + gender);
        if (player == null) return;
        synchronized (player) {
            player.gender = gender;
            player.genderChosen = true;
        }
    }

    /** 31: b machine type; unlocked for its price (Player.unlockMachine), so the next profile has it. No reply. */
    private void unlockMachine(Connection c, byte type) {
        Player player = loggedIn(c, "unlock machine " + type);
        if (player == null) return;
        log("unlock machine " + type + ": " + (player.unlockMachine(type) ? "unlocked" : "refused"));
    }

    /** 56: b land row kind; opened for its price (Player.openLand), so the next profile has it open. No reply. */
    private void unlockRow(Connection c, byte kind) {
        Player player = loggedIn(c, "unlock row " + kind);
        if (player == null) return;
        log("unlock row " + kind + ": " + (player.openLand(kind) ? "opened" : "refused"));
    }

    /**
     * 17: b machine type, b product id, b mode (0: from stock, 1: the crops short bought with
     * diamonds); queued on the machine (Player.produce), its time counted from now. No reply (the
     * client queues it itself); refused: nothing changes.
     */
    private void produce(Connection c, byte type, byte product, byte mode) {
        Player player = loggedIn(c, "produce");
        if (player == null) return;
        log("produce " + product + " in machine " + type + ": " + (player.produce(type, product, mode, System.currentTimeMillis()) ? "queued" : "refused"));
    }

    /** 18: b machine type; its finished products into the goods storage (Player.collect). No reply. */
    private void collect(Connection c, byte type) {
        Player player = loggedIn(c, "collect");
        if (player == null) return;
        log("collect machine " + type + ": " + player.collect(type, System.currentTimeMillis()) + " products");
    }

    /** 58: b store; raised one level for its price in diamonds (Player.upgradeStore). No reply (the client raises it itself); refused: nothing changes. */
    private void upgradeStore(Connection c, byte store) {
        Player player = loggedIn(c, "upgrade store " + store);
        if (player == null) return;
        log("upgrade store " + store + ": " + (player.upgradeStore(store) ? "upgraded" : "refused"));
    }

    /** 59: b slot, b id; a piece (or set) from the clothes stock put on (Player.wear) → b slot, b id. Not in stock: no answer. */
    private void wear(Connection c, byte slot, byte id) throws IOException {
        Player player = loggedIn(c, "wear " + slot + "/" + id);
        if (player == null) return;
        boolean worn = player.wear(slot, id);
        log("wear " + slot + "/" + id + ": " + (worn ? "worn" : "refused"));
        if (worn) c.send(WEAR, new Wire.Payload().b(slot).b(id));
    }

    /**
     * 52: b pot level, b 0; bought for its price (Player.buyPot) → b pot level. Refused (the client
     * has checked the price and shown its own message) → no answer.
     */
    private void buyPot(Connection c, byte level) throws IOException {
        Player player = loggedIn(c, "buy pot " + level);
        if (player == null) return;
        boolean bought = player.buyPot(level);
        log("buy pot " + level + ": " + (bought ? "bought" : "refused"));
        if (bought) c.send(BUY_POT, new Wire.Payload().b(level));
    }

    /** 51: b plant id, b 1; bought for its price in diamonds (Player.buySeed) → b plant id, b 1. Refused → no answer. */
    private void buySeed(Connection c, byte id) throws IOException {
        Player player = loggedIn(c, "buy seed " + id);
        if (player == null) return;
        boolean bought = player.buySeed(id);
        log("buy seed " + id + ": " + (bought ? "bought" : "refused"));
        if (bought) c.send(BUY_SEED, new Wire.Payload().b(id).b(1));
    }

    /**
     * 105: b stock kind (3 worms, 4 insects, 6 decorations), b id; bought for its price in diamonds
     * (Player.buyItem) → a worm 32 (b id, i 1), anything else 105 (b stock kind, b id, i 1).
     * Refused (the client has checked the price and the room and shown its own message) → no answer.
     */
    private void buyItem(Connection c, byte kind, byte id) throws IOException {
        Player player = loggedIn(c, "buy item " + id);
        if (player == null) return;
        boolean bought = player.buyItem(kind, id);
        log("buy item " + id + " of stock " + kind + ": " + (bought ? "bought" : "refused"));
        if (bought && kind == Pests.WORMS) c.send(WORMS_STOCKED, new Wire.Payload().b(id).i(1));
        else if (bought) c.send(BUY_ITEM, new Wire.Payload().b(kind).b(id).i(1));
    }

    /** 116: b step; stored so the next profile carries it; 7, the guide's end, starts its crops (Player.guideCrops). No reply. */
    private void tutorial(Connection c, byte step) {
        Player player = loggedIn(c, "tutorial step " + step);
        if (player == null) return;
        synchronized (player) {
            player.tutorialStep = step;
            if (step == 7) player.guideCrops.clear();
        }
        log("tutorial step " + step + " of " + player.userId);
    }

    /**
     * 34: b kind → b kind, U link of that page on this machine's HTTP server: kind 0 the notice
     * board, kind 1 the support page; another kind is ignored.
     */
    private void infoLink(Connection c, byte kind) throws IOException {
        if (kind != 0 && kind != 1) {
            log("info link of kind " + kind + " ignored");
            return;
        }
        c.send(INFO_LINK, new Wire.Payload().b(kind).u(files.base() + GameData.INFO_LINK_PATHS[kind]));
    }

    /** 87: U Facebook user id, i n, n × U friend's Facebook id; kept for that user. No reply. */
    private void facebookFriends(DataInputStream in) throws IOException {
        String user = in.readUTF();
        List<String> friends = new ArrayList<>();
        for (int n = in.readInt(); n > 0; n--) friends.add(in.readUTF());
        facebookFriends.put(user, List.copyOf(friends));
        log("Facebook user " + user + " has " + friends.size() + " friends here");
    }

    /** 122: U token; kept with the player (the stand-in sends no pushes). No reply. */
    private void pushToken(Connection c, String token) {
        Player player = sessions.get(c);
        if (player == null) {
            log("push token before login, ignored");
            return;
        }
        synchronized (player) {
            player.pushToken = token;
        }
    }

    /** 84 → b achievementInfo version, b n, n × (i id, b level, i progress, z, z, z). */
    private void achievements(Connection c) throws IOException {
        Player player = loggedIn(c, "achievement request");
        if (player == null) return;
        Wire.Payload reply = new Wire.Payload().b(files.achievementInfoVersion());
        synchronized (player) {
            reply.count(player.achievements.size());
            for (Player.AchievementState a : player.achievements) {
                reply.i(a.id()).b(a.level()).i(a.progress()).z(a.claimed()).z(a.hidden()).z(a.exclusive());
            }
        }
        c.send(ACHIEVEMENTS, reply);
    }

    /** A code that credits the gift to each player who redeems it. */
    void addGiftCode(String code, GameData.Gift gift) {
        giftCodes.put(code, gift);
    }

    /**
     * 96: U code → b n, n × (b kind, b id, b amount), i gold, i diamond, i exp: the gift, credited
     * to the player. An empty or unknown code, or one the player has redeemed, gets no answer.
     */
    private void giftCode(Connection c, String code) throws IOException {
        Player player = loggedIn(c, "gift code");
        if (player == null) return;
        GameData.Gift gift = giftCodes.get(code);
        synchronized (player) {
            if (gift == null || !player.redeemedCodes.add(code)) {
                log("gift code '" + code + "' refused");
                return;
            }
            player.gold += gift.gold();
            player.diamond += gift.diamond();
            player.exp += gift.exp();
            for (Player.Stack item : gift.homeItems()) player.addHomeItem(item.id(), item.amount());
        }
        Wire.Payload reply = new Wire.Payload().count(gift.homeItems().size());
        for (Player.Stack item : gift.homeItems()) reply.b(HOME_ITEMS).b(item.id()).b(item.amount());
        c.send(GIFT_CODE, reply.i(gift.gold()).i(gift.diamond()).i(gift.exp()));
    }

    /**
     * 14: b land, b place: harvests the ripe crop in that pot into the home storage (its plant's
     * yield, one fewer once a unit was taken), with the exp and gold the pot's bonuses give on the
     * plant's, and empties the pot; the crops count towards the harvest achievement. An unripe or
     * missing crop is refused. No reply (the client applies the same locally).
     */
    private void harvest(Connection c, byte land, byte place) throws IOException {
        Player player = loggedIn(c, "harvest");
        if (player == null) return;
        int crops;
        synchronized (player) {
            Player.PotSlot slot = player.pot(land, place);
            GameData.Plant plant = slot == null ? null : GameData.plant(slot.boosterMode());
            GameData.PotLevel pot = slot == null ? null : GameData.pot(slot.level());
            if (plant == null || pot == null || !player.ripe(slot)) {
                log("harvest of land " + land + " place " + place + " refused");
                return;
            }
            crops = plant.limit() - (slot.toggled() ? 1 : 0);
            player.addHomeItem(plant.id(), crops);
            player.exp += (int) ((1f * pot.expBonus() / 100 + 1) * plant.exp());
            player.gold += (int) ((1f * pot.coinBonus() / 100 + 1) * plant.coins());
            player.setPot(land, new Player.PotSlot(place, slot.level(), (byte) -1, 0, false, (byte) 0, 0));
        }
        Achievements.add(c, player, Achievements.HARVESTS, crops);
    }

    /**
     * 50: i user id → that player's profile as at the login (its last value the visitor's steal
     * quota, GameData.STEALS_PER_VISIT), z tutorial done, U name, [not done: z full]. Unknown ids
     * get no reply.
     */
    private void visit(Connection c, int userId) throws IOException {
        Player player = loggedIn(c, "visit"), owner = player(userId);
        if (player == null || owner == null) return;
        Wire.Payload reply = new Wire.Payload();
        Orders.customersCome(owner);
        synchronized (owner) {
            owner.writeProfile(reply, GameData.STEALS_PER_VISIT);
            boolean done = owner.tutorialStep >= 7;
            reply.z(done).u(owner.name);
            if (!done) reply.z(false);
        }
        log("'" + player.name + "' visits '" + owner.name + "'");
        c.send(VISIT, reply);
        visiting.put(c, owner);
    }

    /**
     * 28: i owner's user id, b land, b place: a ripe crop of another player not stolen yet gives
     * GameData.STEAL_AMOUNT of its yield to the thief's home storage and is marked stolen (its
     * owner harvests that much less) → b land, b place. Anything else → b -1, b -1, a place the
     * client finds no pot in.
     */
    private void steal(Connection c, int userId, byte land, byte place) throws IOException {
        Player thief = loggedIn(c, "steal"), owner = player(userId);
        if (thief == null) return;
        byte plantId = -1;
        if (owner != null && owner != thief) {
            synchronized (owner) {
                Player.PotSlot slot = owner.pot(land, place);
                GameData.Plant plant = slot == null ? null : GameData.plant(slot.boosterMode());
                if (plant != null && owner.ripe(slot) && !slot.toggled()) {
                    owner.setPot(land, new Player.PotSlot(place, slot.level(), slot.boosterMode(), slot.seconds(), true, slot.boosterIndex(), slot.storedAt()));
                    plantId = plant.id();
                }
            }
        }
        log("steal by '" + thief.name + "' from " + userId + " land " + land + " place " + place + ": " + (plantId != -1 ? "taken" : "refused"));
        if (plantId == -1) {
            c.send(STEAL, new Wire.Payload().b(-1).b(-1));
            return;
        }
        thief.addHomeItem(plantId, GameData.STEAL_AMOUNT);
        rankings.stole(thief);
        c.send(STEAL, new Wire.Payload().b(land).b(place));
    }

    /**
     * 25: i owner's user id, b land, b place, sent once the visit's steals (STEALS_PER_VISIT) are
     * used: nothing is taken → b land, b place. An empty body (no owner) gets no answer.
     */
    private void stealPastQuota(Connection c, DataInputStream in) throws IOException {
        Player thief = loggedIn(c, "steal past the quota");
        if (thief == null || in.available() == 0) return;
        int owner = in.readInt();
        byte land = in.readByte(), place = in.readByte();
        log("steal past the quota by '" + thief.name + "' from " + owner + " land " + land + " place " + place + ": refused");
        c.send(STEAL_PAST_QUOTA, new Wire.Payload().b(land).b(place));
    }

    /** 13: b land, b place, b plant id: plants a seed from the home storage in that pot (Player.plant). No reply. */
    private void plant(Connection c, byte land, byte place, byte id) throws IOException {
        Player player = loggedIn(c, "plant");
        if (player == null) return;
        log("plant " + id + " in land " + land + " place " + place + ": " + (player.plant(land, place, id) ? "planted" : "refused"));
        Pests.guidePlanted(c, player, land, place);
    }

    /**
     * -5 (empty) → z true, s room, i least bet, i most bet, s n, n × the map's players (the one who
     * enters among them) as {@link #writeMapPlayer} writes them; the player is on the map from now.
     */
    private void enterMiniMap(Connection c) throws IOException {
        Player player = loggedIn(c, "enter the mini game map");
        if (player == null) return;
        onMiniMap.put(c, player);
        List<Player> players = new ArrayList<>(onMiniMap.values());
        Wire.Payload reply = new Wire.Payload().z(true).s(GameData.MINI_MAP_ROOM)
                .i(GameData.MINI_MIN_BET).i(GameData.MINI_MAX_BET).s(players.size());
        for (Player p : players) writeMapPlayer(reply, p);
        c.send(MINI_MAP, reply);
    }

    /**
     * 126: b screen. A player who leaves the map for another screen is off it; one whose client
     * shows the map (4) gets a -7 for each player on it, itself included, and the others get its -7.
     * The client sends 126 just before it builds the screen's world, which a -7 needs, so the
     * stand-in sends them a second later, as a server far away would. A player whose farm (1) is
     * shown gets, a second later, the friend requests still unanswered and the event's progress
     * and chests (Events). A player who shows a screen other than a table (7 quiz, 9 cards), as the
     * side menu opens, has left their table.
     */
    private void showsScreen(Connection c, byte screen) {
        log("client shows screen " + screen);
        Player visited = visiting.remove(c), shown = visited != null ? visited : sessions.get(c);
        if (screen == FARM_SCREEN && shown != null) farmShown.put(c, shown);
        if (screen != QUIZ_TABLE_SCREEN && screen != CARD_TABLE_SCREEN) leaveTable(c);
        if (screen == FARM_SCREEN) CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> {
            sendFriendRequests(c);
            try {
                Events.farmShown(c, sessions.get(c));
            } catch (IOException e) {
                log("event progress not sent: " + e);
            }
        });
        if (screen == Orders.STALL_SCREEN) Orders.stallShown(this, c, sessions.get(c));
        if (screen == FARM_SCREEN) CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> pests(c));
        Player player = onMiniMap.get(c);
        if (player == null) return;
        if (screen != MINI_MAP_SCREEN) {
            onMiniMap.remove(c);
            return;
        }
        CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> {
            try {
                for (Map.Entry<Connection, Player> other : onMiniMap.entrySet()) {
                    c.send(MINI_JOINED, writeMapPlayer(new Wire.Payload(), other.getValue()));
                    if (other.getKey() != c) other.getKey().send(MINI_JOINED, writeMapPlayer(new Wire.Payload(), player));
                }
            } catch (IOException e) {
                log("map players not sent: " + e);
            }
        });
    }

    /**
     * -11: b game (0 quiz, 1 cards), b currency (2 diamonds, any other gold, as the lobby's quick
     * play reads it) → s n, n × (i id, b currency, i bet, i least money, b players, b seats) of
     * that game's open tables in that currency; the stand-in seats nobody at them.
     */

    /** One player on the map: i id, U name, i 0 (the client keeps it unread), i x, i y, 6 × b look (gender, hair, eyes, shirt, trousers, shoes). */
    private static Wire.Payload writeMapPlayer(Wire.Payload p, Player player) {
        synchronized (player) {
            return p.i(player.userId).u(player.name).i(0).i(player.mapX).i(player.mapY)
                    .b(player.gender).b(player.hair).b(player.eye).b(player.shirt).b(player.jean).b(player.shoes);
        }
    }

    /** -9: i x, i y (map pixels) → the player stands there from now; the others on the map get -9 i id, i tile x, i tile y (the map's units, 32 pixels a tile). */
    private void moveOnMiniMap(Connection c, int x, int y) throws IOException {
        Player player = onMiniMap.get(c);
        // a move from off the map is ignored
        if (player == null) return;
        synchronized (player) {
            player.mapX = x;
            player.mapY = y;
        }
        for (Connection other : onMiniMap.keySet()) {
            if (other != c) other.send(MINI_MOVE, new Wire.Payload().i(player.userId).i(x / MAP_TILE).i(y / MAP_TILE));
        }
    }

    /** -23 b mode, b slot, i target: an emote on the map (mode 0) goes to everyone on it, an item thrown at a table (1) to everyone there. */
    private void hit(Connection c, byte mode, byte slot, int target) throws IOException {
        if (mode == 1) {
            tables.hit(c, slot, target);
        } else if (onMiniMap.containsKey(c)) {
            for (Connection other : onMiniMap.keySet()) other.send(Tables.HIT, new Wire.Payload().b(0).b(slot).i(0).i(target));
        }
    }

    /** 100's answer: the diamonds credited (101), and the card's result as a notice (43) that the client shows as a toast. */
    private void cardResult(Connection c, String account, int diamonds) throws IOException {
        boolean credited = diamonds > 0;
        log("card of '" + account + "': " + (credited ? "credited" : "refused"));
        Player player = sessions.get(c);
        if (credited) c.send(CREDIT, new Wire.Payload().b(CREDIT_DIAMONDS).i(diamonds));
        c.send(NOTICE, new Wire.Payload().u(credited ? "Card accepted: you have " + player.diamond + " diamonds" : "Card refused").b(0));
    }
}
