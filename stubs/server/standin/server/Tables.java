// Stand-in for the game server's table rooms (test code, not the real server): the tables of the
// mini-game map's rooms (game 0 the quiz room, game 1 the card lobby) and who sits at them.
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tables of both room games and their seats: the bet options (-31), the table list (-11),
 * create (-32), quick play (-29), join (-12), leave (-18), the master's change of the bet (-33) and
 * the chat at a table (-28). What a
 * table's game does with its players (ready, start, moves) belongs to that game's {@link Game},
 * which gets the frames {@link #forward} hands on.
 */
final class Tables {

    static final byte TABLE_LIST = -11, JOIN = -12, LEAVE = -18, TABLE_CHAT = -28, QUICK_PLAY = -29, BET_CONFIGS = -31, CREATE = -32, RATE = -33, HIT = -23;
    /** A seat's money after a round; the client keeps no id for it: this project's choice. */
    static final byte MONEY = 97;
    /** What the join reply ends with: the client keeps it (LevelData.mapCount) and reads nothing from it; its own default. */
    static final int MAP_COUNT = 20;

    /** A table's game: told of players who sit down or leave, and given the frames of the players at the table. */
    interface Game {
        default void joined(Table table, Seat seat) throws IOException {}
        default void left(Table table, Seat seat) throws IOException {}
        default void onFrame(Table table, Seat seat, byte type, DataInputStream in) throws IOException {}
    }

    /** One player at a table, and the connection their client talks on. */
    static final class Seat {
        final FrameServer.Connection connection;
        final Player player;
        boolean master;

        Seat(FrameServer.Connection connection, Player player) {
            this.connection = connection;
            this.player = player;
        }

        /** The player's money in the table's currency (1 gold, 2 diamonds). */
        int money(byte currency) {
            synchronized (player) {
                return currency == 2 ? player.diamond : (int) Math.min(player.gold, Integer.MAX_VALUE);
            }
        }
    }

    /** A table: its game (0 quiz, 1 cards), currency, bet, the money a player needs to sit, its seat count and who sits there. */
    static final class Table {
        final short id;
        final byte game, currency, seatCount;
        int bet, min;
        final List<Seat> seats = new ArrayList<>();

        Table(short id, byte game, byte currency, int bet, int min, byte seatCount) {
            this.id = id;
            this.game = game;
            this.currency = currency;
            this.bet = bet;
            this.min = min;
            this.seatCount = seatCount;
        }

        /** After a round: everyone at the table gets 97 i user id, b currency, i money for each player there (97, this project's id). */
        void sendMoney() throws IOException {
            for (Seat s : List.copyOf(seats)) sendToAll(MONEY, new Wire.Payload().i(s.player.userId).b(currency).i(s.money(currency)));
        }

        /** Sends the message to everyone at the table. */
        void sendToAll(byte type, Wire.Payload payload) throws IOException {
            for (Seat s : List.copyOf(seats)) s.connection.send(type, payload);
        }
    }

    private final GameServer server;
    private final List<Table> tables = new ArrayList<>();
    private final Map<FrameServer.Connection, Table> sitting = new ConcurrentHashMap<>();
    private final Map<Byte, Game> games = new ConcurrentHashMap<>();

    Tables(GameServer server) {
        this.server = server;
        for (GameData.Table t : GameData.TABLES) tables.add(new Table(t.id(), t.game(), t.currency(), t.bet(), t.min(), t.seats()));
    }

    /** Gives the tables of one game (0 quiz, 1 cards) to that game's rules. */
    void play(byte game, Game rules) {
        games.put(game, rules);
    }

    /** -31: b currency (2 diamonds, else gold), b game → b currency, b count, per option b index, i bet. */
    void betConfigs(FrameServer.Connection c, byte currency, byte game) throws IOException {
        int[] bets = currency == 2 ? GameData.DIAMOND_BETS : GameData.GOLD_BETS;
        Wire.Payload reply = new Wire.Payload().b(currency).b(bets.length);
        for (int i = 0; i < bets.length; i++) reply.b(i).i(bets[i]);
        c.send(BET_CONFIGS, reply);
    }

    /** -11: b game, b currency (2 diamonds, else gold) → s count, per table i id, b currency, i bet, i money needed, b players, b seats. */
    synchronized void list(FrameServer.Connection c, byte game, byte currency) throws IOException {
        List<Table> shown = new ArrayList<>();
        for (Table t : tables) {
            if (t.game == game && t.currency == (currency == 2 ? 2 : 1)) shown.add(t);
        }
        Wire.Payload reply = new Wire.Payload().s(shown.size());
        for (Table t : shown) reply.i(t.id).b(t.currency).i(t.bet).i(t.min).b(t.seats.size()).b(t.seatCount);
        c.send(TABLE_LIST, reply);
    }

    /** -32: b game, b currency, b bet option (-31's index) → z created; a new table then seats its creator as master. */
    synchronized void create(FrameServer.Connection c, Player player, byte game, byte currency, byte option) throws IOException {
        int[] bets = currency == 2 ? GameData.DIAMOND_BETS : GameData.GOLD_BETS;
        boolean ok = player != null && option >= 0 && option < bets.length && (game == 0 || game == 1) && sitting.get(c) == null;
        Table table = null;
        if (ok) {
            short id = (short) (tables.stream().mapToInt(t -> t.id).max().orElse(0) + 1);
            table = new Table(id, game, currency == 2 ? 2 : (byte) 1, bets[option], bets[option] * GameData.TABLE_MIN_BETS, GameData.TABLE_SEATS);
            ok = new Seat(c, player).money(table.currency) >= table.min;
        }
        server.log("create a table of game " + game + ": " + (ok ? "table " + table.id : "refused"));
        c.send(CREATE, new Wire.Payload().z(ok));
        if (ok) {
            tables.add(table);
            sit(c, player, table);
        }
    }

    /** -29: b game, b currency → the player sits at the first table of that game and currency with a free seat and a bet they can pay. */
    synchronized void quickPlay(FrameServer.Connection c, Player player, byte game, byte currency) throws IOException {
        if (player == null || sitting.get(c) != null) return;
        for (Table t : tables) {
            if (t.game == game && t.currency == (currency == 2 ? 2 : 1) && t.seats.size() < t.seatCount
                    && new Seat(c, player).money(t.currency) >= t.min) {
                sit(c, player, t);
                return;
            }
        }
        server.log("quick play of game " + game + ": no free table");
        server.notice(c, "No free table: create one.");
    }

    /** -12: b game, s table id → the player sits there when a seat is free and they have the money it needs. */
    synchronized void join(FrameServer.Connection c, Player player, byte game, short id) throws IOException {
        if (player == null || sitting.get(c) != null) return;
        for (Table t : tables) {
            if (t.game != game || t.id != id) continue;
            if (t.seats.size() >= t.seatCount) {
                server.notice(c, "The table is full.");
            } else if (new Seat(c, player).money(t.currency) < t.min) {
                server.notice(c, "You need " + t.min + (t.currency == 2 ? " diamonds" : " gold") + " to sit at this table.");
            } else {
                sit(c, player, t);
            }
            return;
        }
        server.log("join: no table " + id + " of game " + game);
    }

    /**
     * Seats the player; the first at a table is its master. The player gets -12 z true, z new
     * join, b game, s table, z master, b currency, i bet, i money needed, b count, per player
     * already there (i id, U name, i money, b currency, U avatar, z master, l time joined, i level),
     * i {@link #MAP_COUNT}; each of the others gets -12 z false, b game, s table, z master, then
     * the newcomer (i id, U name, i money, b currency, U avatar, l time joined, i level).
     */
    private void sit(FrameServer.Connection c, Player player, Table table) throws IOException {
        Seat seat = new Seat(c, player);
        seat.master = table.seats.isEmpty();
        Wire.Payload reply = new Wire.Payload().z(true).z(true).b(table.game).s(table.id).z(seat.master)
                .b(table.currency).i(table.bet).i(table.min).b(table.seats.size());
        for (Seat s : table.seats) {
            reply.i(s.player.userId).u(s.player.name).i(s.money(table.currency)).b(table.currency).u("")
                    .z(s.master).l(System.currentTimeMillis()).i(s.player.level());
        }
        reply.i(MAP_COUNT);
        Wire.Payload arrival = new Wire.Payload().z(false).b(table.game).s(table.id).z(seat.master)
                .i(player.userId).u(player.name).i(seat.money(table.currency)).b(table.currency).u("")
                .l(System.currentTimeMillis()).i(player.level());
        table.sendToAll(JOIN, arrival);
        table.seats.add(seat);
        sitting.put(c, table);
        server.log(player.name + " sits at table " + table.id + " of game " + table.game);
        c.send(JOIN, reply);
        Game rules = games.get(table.game);
        if (rules != null) rules.joined(table, seat);
    }

    /** -18: the player leaves their table; they, and then the others, get -18 i user id (their client goes back to the room). */
    synchronized void leaveAsked(FrameServer.Connection c) throws IOException {
        Player player = sitting.containsKey(c) ? seat(sitting.get(c), c).player : null;
        if (player == null) return;
        c.send(LEAVE, new Wire.Payload().i(player.userId));
        leave(c);
    }

    /** A closed connection, or -18: the player leaves their table; the others get -18 i user id. */
    synchronized void leave(FrameServer.Connection c) throws IOException {
        Table table = sitting.remove(c);
        if (table == null) return;
        Seat seat = seat(table, c);
        table.seats.remove(seat);
        if (seat.master && !table.seats.isEmpty()) table.seats.get(0).master = true;
        table.sendToAll(LEAVE, new Wire.Payload().i(seat.player.userId));
        server.log(seat.player.name + " leaves table " + table.id);
        Game rules = games.get(table.game);
        if (rules != null) rules.left(table, seat);
    }

    /**
     * -33: b bet option (-31's index in the table's currency), b game, s table → the master's table
     * plays for that bet from now (and needs that many bets to sit); everyone there gets -33 b option.
     */
    synchronized void changeRate(FrameServer.Connection c, byte option, byte game, short id) throws IOException {
        Table table = sitting.get(c);
        int[] bets = table == null ? null : table.currency == 2 ? GameData.DIAMOND_BETS : GameData.GOLD_BETS;
        if (table == null || !seat(table, c).master || option < 0 || option >= bets.length) {
            server.log("bet change of table " + id + " refused");
            return;
        }
        table.bet = bets[option];
        table.min = table.bet * GameData.TABLE_MIN_BETS;
        server.log("table " + table.id + " now plays for " + table.bet);
        table.sendToAll(RATE, new Wire.Payload().b(option));
    }

    /** -28: U text → everyone at the sender's table gets -28 i sender's user id, U text. */
    synchronized void chat(FrameServer.Connection c, String text) throws IOException {
        Table table = sitting.get(c);
        if (table != null) table.sendToAll(TABLE_CHAT, new Wire.Payload().i(seat(table, c).player.userId).u(text));
    }

    /** -23 b 1, b item (1..6), i target: everyone at the thrower's table gets -23 b 1, b item, i 0, i target. */
    synchronized void hit(FrameServer.Connection c, byte item, int target) throws IOException {
        Table table = sitting.get(c);
        if (table != null) table.sendToAll(HIT, new Wire.Payload().b(1).b(item).i(0).i(target));
    }

    /** Hands a frame of a player at a table to that table's game; one from a player at no table is logged. */
    synchronized void forward(FrameServer.Connection c, byte type, DataInputStream in) throws IOException {
        Table table = sitting.get(c);
        Game rules = table == null ? null : games.get(table.game);
        if (rules == null) {
            server.log("type " + type + " from a player at no table of a known game, ignored");
        } else {
            rules.onFrame(table, seat(table, c), type, in);
        }
    }

    private static Seat seat(Table table, FrameServer.Connection c) {
        for (Seat s : table.seats) if (s.connection == c) return s;
        return null;
    }
}
