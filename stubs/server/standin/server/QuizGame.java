// Stand-in for the game server's quiz (test code, not the real server): the game played at the
// quiz room's tables (game 0), with a few questions of its own, and the invitations to a table.
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The quiz at a table of the quiz room: the players other than the master say they are ready
 * (-13), the master starts (-14); each question goes to everyone at the table (-15), each player
 * answers it once (-16); when all have answered, or its time is up, everyone gets its right option
 * and each player's pick (-19). After the last question the one with the most right answers wins
 * the table's bet from each of the others (-17, the money each won or lost; a draw moves nothing),
 * and all learn each player's money (97).
 * It also lists the players online for an invitation (-20) and hands an invitation to the invited
 * player (-22), who joins the table with -12.
 */
final class QuizGame implements Tables.Game {

    static final byte GAME = 0;
    static final byte READY = -13, START = -14, QUESTION = -15, ANSWER = -16, RESULTS = -17, READY_FLAGS = -21, RIGHT_OPTION = -19;
    static final byte ONLINE_LIST = -20, INVITE = -22;
    /** The seconds a player has for a question, and the pause after its right option shows. */
    static final int QUESTION_SECONDS = 20, PAUSE_SECONDS = 2;

    /** A question, its four options and the right one (1..4 for A..D). */
    record Question(String text, String a, String b, String c, String d, byte right) {}

    static final List<Question> QUESTIONS = List.of(
            new Question("Which crop grows under the ground?", "Tomato", "Carrot", "Corn", "Sunflower", (byte) 2),
            new Question("How many legs does a hen have?", "2", "4", "6", "8", (byte) 1),
            new Question("What do bees make?", "Milk", "Wool", "Honey", "Eggs", (byte) 3));

    /** A game running at a table: the question asked now (its index), the picks to it, and each player's right answers. */
    private static final class Round {
        int question;
        final Map<Tables.Seat, Byte> picks = new HashMap<>();
        final Map<Tables.Seat, Integer> right = new HashMap<>();
    }

    private final GameServer server;
    /** The quiz table each player sits at, by connection. */
    private final Map<FrameServer.Connection, Tables.Table> tables = new ConcurrentHashMap<>();
    /** The players who said they are ready for the next game, and the game running, by table. */
    private final Map<Tables.Table, Set<Tables.Seat>> ready = new ConcurrentHashMap<>();
    private final Map<Tables.Table, Round> rounds = new ConcurrentHashMap<>();

    QuizGame(GameServer server) {
        this.server = server;
    }

    @Override
    public void joined(Tables.Table table, Tables.Seat seat) {
        tables.put(seat.connection, table);
    }

    /** A player who leaves ends the game running at the table. */
    @Override
    public synchronized void left(Tables.Table table, Tables.Seat seat) {
        tables.remove(seat.connection);
        ready.computeIfAbsent(table, t -> new HashSet<>()).remove(seat);
        rounds.remove(table);
    }

    @Override
    public synchronized void onFrame(Tables.Table table, Tables.Seat seat, byte type, DataInputStream in) throws IOException {
        switch (type) {
            case READY -> ready(table, seat);
            case START -> start(table, seat);
            case ANSWER -> answer(table, seat, in.readByte(), in.readByte());
            default -> server.log("quiz: type " + type + " ignored");
        }
    }

    /** -13: the player is ready for the next game → everyone at the table gets -21 b n, n × (i user id, z ready). */
    private void ready(Tables.Table table, Tables.Seat seat) throws IOException {
        Set<Tables.Seat> set = ready.computeIfAbsent(table, t -> new HashSet<>());
        set.add(seat);
        Wire.Payload flags = new Wire.Payload().count(table.seats.size());
        for (Tables.Seat s : table.seats) flags.i(s.player.userId).z(set.contains(s));
        table.sendToAll(READY_FLAGS, flags);
    }

    /** -14: the master starts a game when another player sits there and all the others are ready; else a notice says why not. */
    private void start(Tables.Table table, Tables.Seat seat) throws IOException {
        Set<Tables.Seat> set = ready.computeIfAbsent(table, t -> new HashSet<>());
        boolean allReady = table.seats.stream().allMatch(s -> s.master || set.contains(s));
        if (!seat.master || table.seats.size() < 2 || !allReady || rounds.containsKey(table)) {
            server.notice(seat.connection, "Wait until the other players are ready.");
            return;
        }
        set.clear();
        Round round = new Round();
        for (Tables.Seat s : table.seats) round.right.put(s, 0);
        rounds.put(table, round);
        server.log("quiz starts at table " + table.id);
        ask(table, round);
    }

    /** -15 to everyone at the table: i seconds, i 0, U question, b level (its number), U A, U B, U C, U D; its time runs out by itself. */
    private void ask(Tables.Table table, Round round) throws IOException {
        Question q = QUESTIONS.get(round.question);
        round.picks.clear();
        table.sendToAll(QUESTION, new Wire.Payload().i(QUESTION_SECONDS).i(0).u(q.text()).b(round.question + 1)
                .u(q.a()).u(q.b()).u(q.c()).u(q.d()));
        int asked = round.question;
        later(QUESTION_SECONDS, () -> {
            if (rounds.get(table) == round && round.question == asked) reveal(table, round);
        });
    }

    /** -16: b level, b option 1..4; the first pick of a player to the question asked now counts. */
    private void answer(Tables.Table table, Tables.Seat seat, byte level, byte option) throws IOException {
        Round round = rounds.get(table);
        if (round == null || level != round.question + 1 || round.picks.containsKey(seat)) return;
        round.picks.put(seat, option);
        if (round.picks.size() == round.right.size()) reveal(table, round);
    }

    /**
     * -19 to everyone: b right option, b n, n × (i user id, b pick, 0 none); each right pick
     * scores one. Then, after a pause, the next question or the results.
     */
    private void reveal(Tables.Table table, Round round) throws IOException {
        Question q = QUESTIONS.get(round.question);
        Wire.Payload picks = new Wire.Payload().b(q.right()).count(round.right.size());
        for (Tables.Seat s : round.right.keySet()) {
            byte pick = round.picks.getOrDefault(s, (byte) 0);
            picks.i(s.player.userId).b(pick);
            if (pick == q.right()) round.right.merge(s, 1, Integer::sum);
        }
        table.sendToAll(RIGHT_OPTION, picks);
        round.question++;
        later(PAUSE_SECONDS, () -> {
            if (rounds.get(table) != round) return;
            if (round.question < QUESTIONS.size()) {
                ask(table, round);
            } else {
                results(table, round);
            }
        });
    }

    /**
     * -17 b 0, b n, n × (i user id, b currency, i money won or lost): the player with the most
     * right answers (alone) takes the bet from each of the others; the money moves on the server.
     */
    private void results(Tables.Table table, Round round) throws IOException {
        rounds.remove(table);
        int best = round.right.values().stream().max(Integer::compare).orElse(0);
        List<Tables.Seat> winners = round.right.keySet().stream().filter(s -> round.right.get(s) == best).toList();
        Tables.Seat winner = winners.size() == 1 ? winners.get(0) : null;
        Wire.Payload money = new Wire.Payload().b(0).count(round.right.size());
        for (Tables.Seat s : round.right.keySet()) {
            int change = winner == null ? 0 : s == winner ? table.bet * (round.right.size() - 1) : -table.bet;
            synchronized (s.player) {
                if (table.currency == 2) {
                    s.player.diamond += change;
                } else {
                    s.player.gold += change;
                }
            }
            money.i(s.player.userId).b(table.currency).i(change);
        }
        server.log("quiz at table " + table.id + " ends: " + (winner == null ? "a draw" : winner.player.name + " wins"));
        table.sendToAll(RESULTS, money);
        table.sendMoney();
    }

    /**
     * -20 → b n, n × (i user id, U name, b 0, U "", l gold, i diamonds) of the players online but
     * at no quiz table (the client leaves itself out).
     */
    void onlineList(FrameServer.Connection c, List<Player> players) throws IOException {
        List<Player> free = players.stream().filter(p -> server.online(p.userId) != null
                && tables.values().stream().noneMatch(t -> t.seats.stream().anyMatch(s -> s.player == p))).toList();
        Wire.Payload list = new Wire.Payload().count(Math.min(free.size(), 100));
        for (Player p : free.subList(0, Math.min(free.size(), 100))) {
            synchronized (p) {
                list.i(p.userId).u(p.name).b(0).u("").l(p.gold).i(p.diamond);
            }
        }
        c.send(ONLINE_LIST, list);
    }

    /**
     * -22 i user id from a player at a quiz table → the invited player's connection, if online,
     * gets -22 i inviter's id, U name, b 0, U "", b game, i table id, i 0 (no password), b currency,
     * s bet.
     */
    void invite(FrameServer.Connection c, Player from, FrameServer.Connection to) throws IOException {
        Tables.Table table = tables.get(c);
        if (from == null || table == null || to == null) {
            server.log("invitation to no table or to a player offline, ignored");
            return;
        }
        to.send(INVITE, new Wire.Payload().i(from.userId).u(from.name).b(0).u("").b(table.game).i(table.id).i(0)
                .b(table.currency).s(table.bet));
    }

    /** Runs the step on the stand-in's timer after the seconds, under this game's lock. */
    private void later(int seconds, Step step) {
        CompletableFuture.delayedExecutor(seconds, TimeUnit.SECONDS).execute(() -> {
            synchronized (this) {
                try {
                    step.run();
                } catch (IOException e) {
                    server.log("quiz: " + e);
                }
            }
        });
    }

    private interface Step {
        void run() throws IOException;
    }
}
