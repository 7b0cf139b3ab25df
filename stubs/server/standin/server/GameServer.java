// Stand-in for the game's info/game server (test code, not the real server): the game server,
// limited to what the client needs to get from its login screen to the land select screen.
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles the hello/version check (8), register (1), login (0) followed by the profile (2), the
 * password recovery SMS syntax (39: the word the text starts with and the number it goes to), the
 * support link and notice board (34), the character's gender (76: asked of a player who has none
 * yet, stored when the client picks one), the tutorial step (116), the push token (122), the
 * Facebook friends (87), gift codes (96), the achievement status request (84) that leads the
 * client to achievementinfo.txt, and the diamond top-ups (card 100, SMS packs 115 and 121, Play
 * products 119 and purchases 120; see TopUp). Pings are echoed; every other type is logged and
 * ignored.
 */
final class GameServer extends FrameServer {

    static final byte LOGIN = 0, REGISTER = 1, PROFILE = 2, HELLO = 8, INFO_LINK = 34, RECOVERY = 39, GENDER = 76,
            ACHIEVEMENTS = 84, TUTORIAL = 116, FCM_TOKEN = 122, SCREEN = 126;
    static final byte GIFT_CODE = 96;
    static final byte UNLOCK_MACHINE = 31;
    /** The shop's pot tiles (ItemTableButton case 1): b pot level, b 0 → b pot level (onCropHarvest adds one to the pots). */
    static final byte BUY_POT = 52;
    /** The shop's plant tiles (ItemTableButton case 0): b plant id, b 1 → b plant id, b 1 (onItemUsed adds one to the home storage). */
    static final byte BUY_SEED = 51;
    /** Item kind 0 of the gift reply: the home storage (Player.homeItems, the client's homeView). */
    static final byte HOME_ITEMS = 0;
    static final byte FACEBOOK_FRIENDS = 87;
    static final byte CARD = 100, SMS_PACKS = 115, IN_APP = 119, PURCHASE = 120, SMS_9029 = 121;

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

    GameServer(ServerSocket listener, Accounts accounts, FileServer files) {
        super("game", listener);
        this.accounts = accounts;
        this.files = files;
        startAccepting();
    }

    @Override
    void onFrame(Connection c, Wire.Frame frame) throws IOException {
        DataInputStream in = frame.in();
        switch (frame.type()) {
            case HELLO -> hello(c, in.readByte(), in.readInt());
            case REGISTER -> register(c, in.readUTF(), in.readUTF(), in.readByte(), in.readUTF());
            case LOGIN -> login(c, in.readUTF(), in.readUTF(), in.readByte(), in.readUTF());
            case TUTORIAL -> tutorial(c, in.readByte());
            case INFO_LINK -> infoLink(c, in.readByte());
            case GENDER -> gender(c, in.readByte());
            case RECOVERY -> c.send(RECOVERY, new Wire.Payload().u(GameData.RECOVERY_SMS_WORD).s(GameData.RECOVERY_SMS_NUMBER));
            case ACHIEVEMENTS -> achievements(c);
            case GIFT_CODE -> giftCode(c, in.readUTF());
            case UNLOCK_MACHINE -> unlockMachine(c, in.readByte());
            case BUY_POT -> buyPot(c, in.readByte());
            case BUY_SEED -> buySeed(c, in.readByte());
            case SCREEN -> log("client shows screen " + in.readByte());
            case FCM_TOKEN -> pushToken(c, in.readUTF());
            case FACEBOOK_FRIENDS -> facebookFriends(in);
            case CARD -> log("card of '" + in.readUTF() + "': "
                    + (topUp.redeemCard(sessions.get(c), in.readShort(), in.readUTF(), in.readUTF()) ? "credited" : "refused"));
            case SMS_PACKS -> c.send(SMS_PACKS, TopUp.smsPacks());
            case SMS_9029 -> c.send(SMS_9029, TopUp.packs9029());
            case IN_APP -> c.send(IN_APP, TopUp.products());
            case PURCHASE -> log("purchase: " + (topUp.redeemPurchase(sessions.get(c), in.readUTF()) ? "credited" : "refused"));
            default -> log("unknown type " + frame.type() + " ignored");
        }
    }

    @Override
    void onClose(Connection c) {
        sessions.remove(c);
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
        }
    }

    /** The player logged in with this user id on some connection, or null. */
    Player online(int userId) {
        for (Player p : sessions.values()) {
            if (p.userId == userId) return p;
        }
        return null;
    }

    /** The player logged in on c, or null (logged) when the message came before a login. */
    private Player loggedIn(Connection c, String message) {
        Player player = sessions.get(c);
        if (player == null) log(message + " before login, ignored");
        return player;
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

    /** 116: b step; stored so the next profile carries it. No reply. */
    private void tutorial(Connection c, byte step) {
        Player player = loggedIn(c, "tutorial step " + step);
        if (player == null) return;
        synchronized (player) {
            player.tutorialStep = step;
        }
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
}
