// Stand-in for the game's info/game server (test code, not the real server): accounts and
// players, kept in memory for the life of one stand-in.
package standin.server;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Registration and the three login kinds the client sends (3 account, 5 guest, 1 Facebook). */
final class Accounts {

    static final byte LOGIN_FACEBOOK = 1;
    static final byte LOGIN_ACCOUNT = 3;
    static final byte LOGIN_GUEST = 5;

    /** The rules RegisterButton checks before sending; the stand-in holds registrations to them too. */
    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9]{5,}");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]+");

    private record Account(String password, Player player) {}

    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Player> guestsByDevice = new HashMap<>();
    private final Map<String, Player> facebookById = new HashMap<>();
    private int nextUserId = 1001;

    /** Register message (1). False when the name is taken or breaks the client's own rules. */
    synchronized boolean register(String user, String password) {
        if (user == null || password == null || !NAME.matcher(user).matches() || !PASSWORD.matcher(password).matches()) {
            return false;
        }
        String key = user.toLowerCase();
        if (byName.containsKey(key)) {
            return false;
        }
        byName.put(key, new Account(password, newPlayer(user, null, false)));
        return true;
    }

    /**
     * Login message (0). Returns the player, or null for the failure answer: unknown account,
     * wrong password, a guest with no device id, or an unknown login kind.
     */
    synchronized Player login(String user, String password, byte kind, String deviceId) {
        switch (kind) {
            case LOGIN_ACCOUNT: {
                Account account = user == null ? null : byName.get(user.toLowerCase());
                return account != null && account.password.equals(password) ? account.player : null;
            }
            case LOGIN_GUEST: {
                // a guest is known by the device it plays on
                if (deviceId == null || deviceId.isEmpty()) return null;
                return guestsByDevice.computeIfAbsent(deviceId, d -> newPlayer(null, "Guest", true));
            }
            case LOGIN_FACEBOOK: {
                // the stand-in cannot ask Facebook, so the id the client sends is taken as is
                if (user == null || user.isEmpty()) return null;
                return facebookById.computeIfAbsent(user, id -> newPlayer(null, "Fb", false));
            }
            default:
                return null;
        }
    }

    /**
     * Change password message (-34): the account of this player takes the new password when the
     * old one is its password and the new one keeps the register rule. False otherwise, and for
     * guests and Facebook users, who have none.
     */
    synchronized boolean changePassword(Player player, String old, String password) {
        for (Map.Entry<String, Account> entry : byName.entrySet()) {
            Account account = entry.getValue();
            if (account.player != player) continue;
            if (!account.password.equals(old) || !PASSWORD.matcher(password).matches()) return false;
            entry.setValue(new Account(password, player));
            return true;
        }
        return false;
    }

    /** The player of an account, or null. */
    synchronized Player player(String user) {
        Account account = byName.get(user.toLowerCase());
        return account == null ? null : account.player;
    }

    /** Every player the stand-in knows: accounts, guests and Facebook users. */
    synchronized java.util.List<Player> players() {
        java.util.List<Player> all = new java.util.ArrayList<>(guestsByDevice.values());
        all.addAll(facebookById.values());
        for (Account account : byName.values()) all.add(account.player);
        return all;
    }

    /** A new player; with no name (guests, Facebook) it is called prefix + its id. */
    private Player newPlayer(String name, String prefix, boolean guest) {
        int id = nextUserId++;
        return new Player(id, name != null ? name : prefix + id, guest);
    }
}
