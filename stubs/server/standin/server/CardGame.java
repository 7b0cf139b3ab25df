// Stand-in for the game server's card game (test code, not the real server): the rounds of tiến lên
// played at one card table, with a computer player in the seat no player holds.
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import engine.rules.GameRuntime;
import f.h.a.v.card.CardUtils;

/**
 * The card tables' game (Tables' game 1). Cards are the client's card index (CardUtils: suit * 13
 * + slot, slot 0 a three ... slot 12 a two); the shape of a play is the client's own reading
 * (GameRuntime.kindOf). A player who is not the host gets ready (-13; all at the table learn it,
 * -21); the host starts a round (-14) once the others are ready. A computer player (always ready)
 * sits in each seat no player holds (-12, as another player's arrival). Each hand gets 13 cards
 * (-14); the holder of the weakest card leads the first round, the last winner the next. Turns go
 * round (-24); a play (-25 b n, n × (b rank, c suit)) must beat the cards on the table, a pass
 * (-26) leaves the trick (a chop of twos makes their owner pay the chopper the bet for each two at
 * once, -26 to all), and when all the others have passed the table is cleared (-25 b 0) and
 * the last to play leads. The first to play out the hand wins: each other player pays the bet for
 * each card left, and all see the hands and the money (-17 mode 1) and each player's money (97); then the host may start again
 * (-16). A player who sits down or leaves ends the round unscored.
 */
final class CardGame implements Tables.Game {

    static final byte READY = -13, START = -14, RESULT = -17, READY_FLAGS = -21, TURN = -24, PLAY = -25, PASS = -26, NEW_GAME = -16;
    /** Seconds a player has for a turn (the seat's timer ring); a computer player waits a moment before it plays. */
    static final int TURN_SECONDS = 20;
    static final long COMPUTER_MILLIS = 600;
    /** A computer player's user id is this less its seat; its money at the table. */
    static final int COMPUTER_ID = -1000, COMPUTER_MONEY = 100_000;

    private final GameServer server;
    private final Map<Tables.Table, Round> rounds = new ConcurrentHashMap<>();

    CardGame(GameServer server) {
        this.server = server;
    }

    /** A seat in a round: a player at the table (with the connection their messages go to) or a computer player (both null). */
    static final class Seat {
        final int userId;
        final Player player;
        final FrameServer.Connection connection;
        boolean ready;
        final List<Integer> hand = new ArrayList<>();

        Seat(int userId, Player player, FrameServer.Connection connection) {
            this.userId = userId;
            this.player = player;
            this.connection = connection;
            this.ready = player == null;
        }
    }

    /** A player sits down: a round in play ends unscored, the computer players give their seats to the players and fill the seats still empty. */
    @Override
    public void joined(Tables.Table table, Tables.Seat seat) throws IOException {
        Round round = rounds.computeIfAbsent(table, t -> new Round(t));
        synchronized (round) {
            round.playing = false;
            round.seats.removeIf(s -> s.player == null);
            round.seats.add(new Seat(seat.player.userId, seat.player, seat.connection));
            round.seatComputers();
        }
    }

    /** A player leaves: a round in play ends unscored; a computer player takes the seat while players remain. */
    @Override
    public void left(Tables.Table table, Tables.Seat seat) throws IOException {
        Round round = rounds.get(table);
        if (round == null) return;
        synchronized (round) {
            round.playing = false;
            round.seats.removeIf(s -> s.player == seat.player);
            if (table.seats.isEmpty()) {
                rounds.remove(table);
            } else {
                round.seatComputers();
            }
        }
    }

    @Override
    public void onFrame(Tables.Table table, Tables.Seat seat, byte type, DataInputStream in) throws IOException {
        Round round = rounds.get(table);
        if (round == null) return;
        int userId = seat.player.userId;
        switch (type) {
            case READY -> round.ready(userId);
            case START -> round.start(userId, seat.master);
            case PASS -> round.pass(userId);
            case PLAY -> {
                int[] cards = new int[in.readByte()];
                for (int i = 0; i < cards.length; i++) {
                    byte rank = in.readByte();
                    char suit = in.readChar();
                    cards[i] = rank >= 1 && rank <= 13 ? CardUtils.toCardIndex(suit, rank) : -1;
                }
                round.play(userId, cards);
            }
            default -> server.log("card table: type " + type + " ignored");
        }
    }

    /** One table's rounds. */
    private final class Round {
        final Tables.Table table;
        final List<Seat> seats = new ArrayList<>();
        boolean playing;
        /** Index in seats of the player whose turn it is, of the last to play on this trick, and of the last round's winner (-1 before the first). */
        int turn, lastPlayed, winner = -1;
        /** The cards to beat (empty when a trick starts) and the players who have left the trick by passing. */
        int[] onTable = new int[0];
        final List<Integer> passed = new ArrayList<>();

        Round(Tables.Table table) {
            this.table = table;
        }

        /** A computer player sits in each empty seat; the players at the table see it arrive (-12, as another player's arrival). */
        synchronized void seatComputers() throws IOException {
            while (seats.size() < table.seatCount) {
                Seat computer = new Seat(COMPUTER_ID - seats.size(), null, null);
                seats.add(computer);
                sendAll(Tables.JOIN, new Wire.Payload().z(false).b(table.game).s(table.id).z(false).i(computer.userId)
                        .u("Computer " + seats.size()).i(COMPUTER_MONEY).b(table.currency).u("").l(System.currentTimeMillis()).i(1));
            }
        }

        /** -13: the player is ready; every player at the table learns who is (-21 b n, n × (i user id, z ready)). */
        synchronized void ready(int userId) throws IOException {
            Seat seat = seat(userId);
            if (seat == null || playing) return;
            seat.ready = true;
            Wire.Payload flags = new Wire.Payload().count(seats.size());
            for (Seat s : seats) flags.i(s.userId).z(s.ready);
            sendAll(READY_FLAGS, flags);
        }

        /** -14 from the host: a round starts when everyone else is ready; another player's -14 is ignored. */
        synchronized void start(int userId, boolean master) throws IOException {
            if (playing || !master) return;
            for (Seat s : seats) {
                if (s.userId != userId && !s.ready) {
                    server.log("card table: start refused, " + s.userId + " is not ready");
                    return;
                }
            }
            List<Integer> deck = new ArrayList<>();
            for (int card = 0; card < 52; card++) deck.add(card);
            Collections.shuffle(deck);
            for (int i = 0; i < seats.size(); i++) {
                Seat s = seats.get(i);
                s.hand.clear();
                s.hand.addAll(deck.subList(i * 13, i * 13 + 13));
                s.hand.sort((a, b) -> strength(a) - strength(b));
                if (s.connection != null) {
                    Wire.Payload dealt = new Wire.Payload().b(1).count(13);
                    for (int card : s.hand) dealt.s(CardUtils.getSuitChar(card)).b(CardUtils.getRank(card));
                    s.connection.send(START, dealt);
                }
            }
            playing = true;
            passed.clear();
            onTable = new int[0];
            if (winner < 0 || winner >= seats.size()) {
                winner = 0;
                for (int i = 1; i < seats.size(); i++) {
                    if (strength(seats.get(i).hand.get(0)) < strength(seats.get(winner).hand.get(0))) winner = i;
                }
            }
            lastPlayed = winner;
            giveTurn(winner);
        }

        /** -25 from the player whose turn it is: cards of the hand that beat the table, else refused (logged). */
        synchronized void play(int userId, int[] cards) throws IOException {
            Seat seat = seat(userId);
            if (!playing || seat == null || seats.indexOf(seat) != turn) return;
            for (int card : cards) {
                if (!seat.hand.contains(card)) {
                    server.log("card table: " + userId + " does not hold card " + card);
                    return;
                }
            }
            if (!beats(cards, onTable)) {
                server.log("card table: play of " + userId + " refused (does not beat the table)");
                return;
            }
            for (int card : cards) seat.hand.remove((Integer) card);
            int under = GameRuntime.kindOf(onTable);
            if ((under == 5 || under == 10) && GameRuntime.kindOf(cards) != under) chop(seats.get(lastPlayed), seat, table.bet * onTable.length);
            onTable = cards;
            lastPlayed = turn;
            Wire.Payload shown = new Wire.Payload().b(1).i(seat.hand.size()).count(cards.length);
            for (int card : cards) shown.b(CardUtils.getRank(card)).s(CardUtils.getSuitChar(card));
            sendAll(PLAY, shown.i(userId));
            if (seat.hand.isEmpty()) {
                endRound(turn);
            } else {
                nextTurn();
            }
        }

        /** Twos chopped: their owner pays the chopper at once; all see both changes (-26 i user id, i money won or lost). */
        private void chop(Seat loser, Seat chopper, int amount) throws IOException {
            for (Seat s : List.of(loser, chopper)) {
                int change = s == chopper ? amount : -amount;
                if (s.player != null) {
                    synchronized (s.player) {
                        if (table.currency == 2) s.player.diamond += change;
                        else s.player.gold += change;
                    }
                }
                sendAll(PASS, new Wire.Payload().i(s.userId).i(change));
            }
        }

        /** -26 from the player whose turn it is, over cards on the table: the player leaves the trick. */
        synchronized void pass(int userId) throws IOException {
            Seat seat = seat(userId);
            if (!playing || seat == null || seats.indexOf(seat) != turn || onTable.length == 0) return;
            passed.add(turn);
            nextTurn();
        }

        /** The next player still in the trick; when the turn comes back to the last to play, the table is cleared and that player leads. */
        private void nextTurn() throws IOException {
            int next = turn;
            do {
                next = (next + 1) % seats.size();
            } while (next != lastPlayed && passed.contains(next));
            if (next == lastPlayed) {
                onTable = new int[0];
                passed.clear();
                sendAll(PLAY, new Wire.Payload().b(0));
            }
            giveTurn(next);
        }

        /** -24 i user id, i seconds to all; a computer player plays (or passes) a moment later. */
        private void giveTurn(int index) throws IOException {
            turn = index;
            Seat seat = seats.get(index);
            sendAll(TURN, new Wire.Payload().i(seat.userId).i(TURN_SECONDS));
            if (seat.player == null) {
                CompletableFuture.delayedExecutor(COMPUTER_MILLIS, TimeUnit.MILLISECONDS).execute(() -> computerTurn(seat));
            }
        }

        private synchronized void computerTurn(Seat seat) {
            if (!playing || seats.indexOf(seat) != turn) return;
            try {
                int[] cards = computerPlay(seat.hand, onTable);
                if (cards == null) {
                    pass(seat.userId);
                } else {
                    play(seat.userId, cards);
                }
            } catch (IOException e) {
                server.log("card table: computer turn not sent: " + e);
            }
        }

        /** The winner takes the bet for each card the others hold; -17 mode 1 to all, then -16 with the host. */
        private void endRound(int won) throws IOException {
            playing = false;
            winner = won;
            int[] money = new int[seats.size()];
            for (int i = 0; i < seats.size(); i++) {
                if (i == won) continue;
                money[i] = -table.bet * seats.get(i).hand.size();
                money[won] -= money[i];
            }
            Wire.Payload result = new Wire.Payload().b(1).count(seats.size());
            for (int i = 0; i < seats.size(); i++) {
                Seat s = seats.get(i);
                if (s.player != null) {
                    synchronized (s.player) {
                        if (table.currency == 2) s.player.diamond += money[i];
                        else s.player.gold += money[i];
                    }
                    s.ready = false;
                }
                result.i(s.userId).b(table.currency).i(money[i]).count(s.hand.size());
                for (int card : s.hand) result.s(CardUtils.getSuitChar(card)).b(CardUtils.getRank(card));
            }
            server.log("card table " + table.id + ": " + seats.get(won).userId + " wins the round");
            sendAll(RESULT, result);
            table.sendMoney();
            for (Tables.Seat s : table.seats) {
                if (s.master) sendAll(NEW_GAME, new Wire.Payload().i(s.player.userId));
            }
        }

        private Seat seat(int userId) {
            for (Seat s : seats) {
                if (s.userId == userId) return s;
            }
            return null;
        }

        private void sendAll(byte type, Wire.Payload payload) throws IOException {
            for (Seat s : seats) {
                if (s.connection != null) s.connection.send(type, payload);
            }
        }
    }

    /** A card's strength: slot first, suit second (B, T, R, C), as GameRuntime orders them. */
    static int strength(int card) {
        return card % 13 * 4 + card / 13;
    }

    private static int top(int[] cards) {
        int top = -1;
        for (int card : cards) top = Math.max(top, strength(card));
        return top;
    }

    /**
     * Whether the play may go on the table: any play on an empty table; else the same shape and
     * length with a stronger top card (a single two is a single, a pair of twos a pair), or a chop:
     * four of a kind or three consecutive pairs over a single two, four of a kind or four
     * consecutive pairs over a pair of twos, four consecutive pairs over four of a kind or over
     * three consecutive pairs, four of a kind over three consecutive pairs.
     */
    static boolean beats(int[] play, int[] table) {
        int kind = GameRuntime.kindOf(play), under = GameRuntime.kindOf(table);
        if (kind == 0) return false;
        if (table.length == 0) return true;
        int shape = kind == 5 ? 1 : kind == 10 ? 2 : kind, tableShape = under == 5 ? 1 : under == 10 ? 2 : under;
        if (shape == tableShape && play.length == table.length) return top(play) > top(table);
        boolean quad = kind == 4, threePairs = kind == 7 && play.length == 6, fourPairs = kind == 7 && play.length == 8;
        if (under == 5) return quad || threePairs || fourPairs;
        if (under == 10) return quad || fourPairs;
        if (under == 4) return fourPairs;
        if (under == 7 && table.length == 6) return quad || fourPairs;
        return false;
    }

    /**
     * The computer player's play: on an empty table its weakest card; else the weakest cards of
     * one slot that beat a single, pair or triple on the table; null (a pass) otherwise.
     */
    static int[] computerPlay(List<Integer> hand, int[] table) {
        List<Integer> sorted = new ArrayList<>(hand);
        sorted.sort((a, b) -> strength(a) - strength(b));
        if (table.length == 0) return new int[] {sorted.get(0)};
        int kind = GameRuntime.kindOf(table);
        if (kind != 1 && kind != 2 && kind != 3 && kind != 5 && kind != 10) return null;
        for (int i = 0; i + table.length <= sorted.size(); i++) {
            int[] cards = new int[table.length];
            for (int j = 0; j < cards.length; j++) cards[j] = sorted.get(i + j);
            if (beats(cards, table)) return cards;
        }
        return null;
    }
}
