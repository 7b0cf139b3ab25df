// Stand-in for the game's server (test code, not the real server): the running event that a login
// tells, with the link of its reward picture on the stand-in's own HTTP server, the event menu, the
// event's days and their rewards, the seed hunt and the milestone chests.
package standin.server;

import java.io.IOException;

/**
 * EVENT: i event items the player holds, U title, U currency, U reward picture URL, b n days, n × (b
 * day, i coins it needs, b 1, b 0, b currency, i amount). MENU: i n, n × (b action, U banner URL, U
 * detail URL, U "", U ""): the daily event (action 5, which is also the event's type) and the seed
 * hunt (2). The client keeps no id for either: the ids are this project's choice. The land select
 * screen downloads the picture and the storehouse's event tab shows it.
 * <p>
 * When the player's farm is shown: PROGRESS (b i coins, b n, n × (b day, z claimed)) and, for a
 * player offered the milestone chests (Player.chestsOffered), CHESTS (i 0, b 6, 6 × (b 0, z
 * claimed, i level needed, b -1, b 0, i 0, i 0, i gold, i 0)). A day claimed (98: b day) whose
 * coins the player holds, or a chest (127: b level needed) the player's level reaches, not claimed
 * yet, is credited and answered with its reward (b currency, i amount); a day also with PROGRESS
 * again. A seed hunt (102) of a player from level 6 finds a god pea seed: z true, i id, b charm, i
 * seconds; below, z false.
 */
final class Events {

    static final byte EVENT = 7, MENU = 70, PROGRESS = 73, CHESTS = 85, CLAIM_DAY = 98, SEED_HUNT = 102, CLAIM_CHEST = 127;
    static final String TITLE = "Harvest festival", CURRENCY = "festival coins", IMAGE = "festival-reward.png";
    /** The menu's banner and detail pictures, served as the reward picture is. */
    static final String[] MENU_IMAGES = {"event-banner.png", "event-detail.png", "hunt-banner.png", "hunt-detail.png"};
    /** The event's type: the menu's action that opens its days. */
    static final byte EVENT_TYPE = 5, SEED_HUNT_ACTION = 2;
    /** The coins each player starts the event with; the days need 10, 20 and 30. */
    static final int START_COINS = 15;
    private static final int[] DAY_COINS = {10, 20, 30};
    /** Each day's reward: gold, diamonds, exp (the client's currencies 1, 2, 3). */
    private static final byte[] DAY_CURRENCY = {1, 2, 3};
    private static final int[] DAY_AMOUNT = {100, 2, 20};
    /** The chests' levels and gold, top first, as the milestone dialog's slots read them. */
    private static final int[] CHEST_LEVEL = {2, 4, 6, 8, 10, 12}, CHEST_GOLD = {500, 1000, 2500, 5000, 7500, 10000};
    private static final byte GOLD = 1, HUNT_LEVEL = 6, HUNT_CHARM = 0;
    private static final int HUNT_SECONDS = 3600;

    private Events() {
    }

    /** After a login, before the profile that opens the land select screen: the event, its days and the menu. */
    static void login(FrameServer.Connection c, String httpBase, Player player) throws IOException {
        Wire.Payload event = new Wire.Payload().i(coins(player)).u(TITLE).u(CURRENCY).u(httpBase + "/img/" + IMAGE).count(DAY_COINS.length);
        for (int day = 1; day <= DAY_COINS.length; day++) {
            event.b(day).i(DAY_COINS[day - 1]).b(1).b(0).b(DAY_CURRENCY[day - 1]).i(DAY_AMOUNT[day - 1]);
        }
        c.send(EVENT, event);
        c.send(MENU, new Wire.Payload().i(2)
                .b(EVENT_TYPE).u(httpBase + "/img/" + MENU_IMAGES[0]).u(httpBase + "/img/" + MENU_IMAGES[1]).u("").u("")
                .b(SEED_HUNT_ACTION).u(httpBase + "/img/" + MENU_IMAGES[2]).u(httpBase + "/img/" + MENU_IMAGES[3]).u("").u(""));
    }

    /** The player's farm is shown: the event progress and, when offered, the milestone chests. */
    static void farmShown(FrameServer.Connection c, Player player) throws IOException {
        if (player == null) return;
        progress(c, player);
        Wire.Payload chests = new Wire.Payload().i(0).count(CHEST_LEVEL.length);
        synchronized (player) {
            if (!player.chestsOffered) return;
            for (int i = 0; i < CHEST_LEVEL.length; i++) {
                chests.b(0).z(player.chestsClaimed.contains(CHEST_LEVEL[i])).i(CHEST_LEVEL[i]).b(-1).b(0).i(0).i(0).i(CHEST_GOLD[i]).i(0);
            }
        }
        c.send(CHESTS, chests);
    }

    /** 73 (or the farm shown): the coins the player holds and each day's claim. */
    static void progress(FrameServer.Connection c, Player player) throws IOException {
        if (player == null) return;
        Wire.Payload p = new Wire.Payload();
        synchronized (player) {
            p.i(player.eventCoins).count(DAY_COINS.length);
            for (int day = 1; day <= DAY_COINS.length; day++) p.b(day).z(player.eventDays.contains((byte) day));
        }
        c.send(PROGRESS, p);
    }

    /** 98 from a player (null before a login). */
    static void claimDay(GameServer server, FrameServer.Connection c, Player player, byte day) throws IOException {
        if (player == null) return;
        synchronized (player) {
            if (day < 1 || day > DAY_COINS.length || player.eventCoins < DAY_COINS[day - 1] || !player.eventDays.add(day)) {
                server.log("'" + player.name + "' claims event day " + day + " not due, ignored");
                return;
            }
            credit(player, DAY_CURRENCY[day - 1], DAY_AMOUNT[day - 1]);
        }
        c.send(CLAIM_DAY, new Wire.Payload().b(DAY_CURRENCY[day - 1]).i(DAY_AMOUNT[day - 1]));
        progress(c, player);
    }

    /** 127 from a player (null before a login): the chest of this level. */
    static void claimChest(GameServer server, FrameServer.Connection c, Player player, byte level) throws IOException {
        if (player == null) return;
        int at = 0;
        while (at < CHEST_LEVEL.length && CHEST_LEVEL[at] != level) at++;
        synchronized (player) {
            if (at == CHEST_LEVEL.length || !player.chestsOffered || GameData.level(player.exp) < level || !player.chestsClaimed.add((int) level)) {
                server.log("'" + player.name + "' claims chest " + level + " not due, ignored");
                return;
            }
            credit(player, GOLD, CHEST_GOLD[at]);
        }
        c.send(CLAIM_CHEST, new Wire.Payload().b(GOLD).i(CHEST_GOLD[at]));
    }

    /** 102 from a player (null before a login). */
    static void seedHunt(GameServer server, FrameServer.Connection c, Player player) throws IOException {
        if (player == null) return;
        int id;
        synchronized (player) {
            if (GameData.level(player.exp) < HUNT_LEVEL) {
                c.send(SEED_HUNT, new Wire.Payload().z(false));
                return;
            }
            id = 1 + player.godPeas.stream().mapToInt(Player.GodPea::id).max().orElse(0);
            FarmExtras.giveGodPea(player, id, HUNT_CHARM, HUNT_SECONDS);
        }
        c.send(SEED_HUNT, new Wire.Payload().z(true).i(id).b(HUNT_CHARM).i(HUNT_SECONDS));
    }

    /** The event items the player holds, as the event reply tells them (none before a login). */
    private static int coins(Player player) {
        if (player == null) return 0;
        synchronized (player) {
            return player.eventCoins;
        }
    }

    private static void credit(Player player, byte currency, int amount) {
        if (currency == 1) player.gold += amount;
        else if (currency == 2) player.diamond += amount;
        else player.exp += amount;
    }
}
