package engine.rules;

import f.h.a.v.card.CardUtils;

import java.util.Arrays;

/**
 * Tiến lên miền Nam rules behind the card table's auto-selection, on the CardUtils card index
 * (0..51 = suit * 13 + slot, slot 0 = three ... slot 11 = ace, slot 12 = two).
 *
 * A card's strength is its slot first and its suit second (B=0 < T=1 < R=2 < C=3), so twos are the
 * highest cards. A play is compared with a play of the same shape by its strongest card. The suit
 * order is not stated in the code: it is inferred from the template plays MeldClickListener passes.
 *
 * MeldClickListener (line 85) calls selectSequence(first, cards, {0, 13, 26, 39}); under the reading
 * here that table (four threes) is no straight, so the call always returns null. Why the listener
 * makes it is not explained by the code.
 *
 * The select methods take the index of the touched card in the hand, the hand as card values and
 * the table's last play as card values. They return hand indices of a play that holds the touched
 * card and beats the table, or null when the hand has none. Where several cards of a slot would
 * do, the weakest are taken. A null or empty table has nothing to beat.
 */
public class GameRuntime {

    /**
     * Rank 1..13 with ace 1 and two 2, as CardUtils.getRank; e.g. a king gives 13.
     */
    public static int rankOf(int card) {
        return CardUtils.getRank(card);
    }

    /**
     * Shape of a play: 0 not a play (null, empty, repeated or out-of-range cards, no shape),
     * 1 single, 2 pair, 3 triple, 4 four of a kind, 5 single two, 6 straight (three or more
     * consecutive slots), 7 consecutive pairs (three or more, "đôi thông"), 10 pair of twos.
     * Twos never join a straight or consecutive pairs. The codes (in particular 5 and 10) are this
     * class's own, inferred from the template plays MeldClickListener passes, not read from the code.
     */
    public static int kindOf(int[] cards) {
        if (cards == null || cards.length == 0) return 0;
        int n = cards.length;
        int[] slots = new int[n];
        for (int i = 0; i < n; i++) {
            if (cards[i] < 0 || cards[i] >= 52) return 0;
            for (int j = 0; j < i; j++) {
                if (cards[j] == cards[i]) return 0;
            }
            slots[i] = CardUtils.splitCard(cards[i])[1];
        }
        Arrays.sort(slots);
        if (slots[0] == slots[n - 1]) {
            boolean two = slots[0] == 12;
            switch (n) {
                case 1:
                    return two ? 5 : 1;
                case 2:
                    return two ? 10 : 2;
                case 3:
                    return 3;
                default:
                    return 4;
            }
        }
        if (slots[n - 1] == 12) return 0;
        boolean straight = n >= 3, pairs = n >= 6 && n % 2 == 0;
        for (int i = 0; i < n; i++) {
            straight &= slots[i] == slots[0] + i;
            pairs &= slots[i] == slots[0] + i / 2;
        }
        return straight ? 6 : pairs ? 7 : 0;
    }

    /**
     * The touched card alone when no other card of its slot is in the hand (a card that is no part
     * of a pair); null otherwise.
     */
    public static int[] selectSingles(int touched, int[] hand) {
        if (!touchable(touched, hand)) return null;
        int slot = CardUtils.splitCard(hand[touched])[1];
        for (int i = 0; i < hand.length; i++) {
            if (i != touched && hand[i] >= 0 && hand[i] < 52 && CardUtils.splitCard(hand[i])[1] == slot) {
                return null;
            }
        }
        return new int[] {touched};
    }

    /**
     * A pair of the touched card's slot beating a table pair or pair of twos.
     */
    public static int[] selectPairs(int touched, int[] hand, int[] table) {
        if (!touchable(touched, hand)) return null;
        int kind = kindOf(table);
        if (!isEmpty(table) && kind != 2 && kind != 10) return null;
        return pick(hand, CardUtils.splitCard(hand[touched])[1], 2, touched, top(table));
    }

    /**
     * A triple of the touched card's slot beating a table triple.
     */
    public static int[] selectTriples(int touched, int[] hand, int[] table) {
        if (!touchable(touched, hand)) return null;
        if (!isEmpty(table) && kindOf(table) != 3) return null;
        return pick(hand, CardUtils.splitCard(hand[touched])[1], 3, touched, top(table));
    }

    /**
     * Four of the touched card's slot, beating a lower four of a kind, or chopping a single two, a
     * pair of twos or three consecutive pairs.
     */
    public static int[] selectQuads(int touched, int[] hand, int[] table) {
        if (!touchable(touched, hand)) return null;
        int kind = kindOf(table), bar;
        if (kind == 4) bar = top(table);
        else if (isEmpty(table) || kind == 5 || kind == 10 || (kind == 7 && table.length == 6)) bar = -1;
        else return null;
        return pick(hand, CardUtils.splitCard(hand[touched])[1], 4, touched, bar);
    }

    /**
     * A straight as long as the table's straight with a stronger top card (three cards for an empty
     * table). Straights starting at the touched card are tried first, then lower starts.
     */
    public static int[] selectSequence(int touched, int[] hand, int[] table) {
        if (!touchable(touched, hand)) return null;
        if (isEmpty(table)) return run(touched, hand, 1, 3, -1);
        if (kindOf(table) != 6) return null;
        return run(touched, hand, 1, table.length, top(table));
    }

    /**
     * Consecutive pairs ("đôi thông"): as many pairs as the table's run with a stronger top card,
     * else four pairs over a three-pair run; three pairs chop a single two, four pairs a pair of
     * twos or four of a kind; three pairs for an empty table. Runs starting at the touched card are
     * tried first, then lower starts.
     */
    public static int[] selectAlternate(int touched, int[] hand, int[] table) {
        if (!touchable(touched, hand)) return null;
        int kind = kindOf(table);
        if (isEmpty(table) || kind == 5) return run(touched, hand, 2, 3, -1);
        if (kind == 10 || kind == 4) return run(touched, hand, 2, 4, -1);
        if (kind != 7) return null;
        int[] result = run(touched, hand, 2, table.length / 2, top(table));
        if (result == null && table.length == 6) result = run(touched, hand, 2, 4, -1);
        return result;
    }

    private static boolean touchable(int touched, int[] hand) {
        return hand != null && touched >= 0 && touched < hand.length && hand[touched] >= 0 && hand[touched] < 52;
    }

    private static boolean isEmpty(int[] cards) {
        return cards == null || cards.length == 0;
    }

    /** Slot first, suit second; e.g. the two of C (51) gives 51, the three of T (13) gives 1. */
    private static int strength(int card) {
        int[] split = CardUtils.splitCard(card);
        return split[1] * 4 + split[0];
    }

    /** Strength of the strongest card, or -1 for no cards. */
    private static int top(int[] cards) {
        int top = -1;
        if (cards != null) {
            for (int card : cards) top = Math.max(top, strength(card));
        }
        return top;
    }

    /**
     * Hand indices of count cards of one slot, holding must when it is not -1, whose strongest
     * card is above bar; the set with the weakest strongest card wins.
     */
    private static int[] pick(int[] hand, int slot, int count, int must, int bar) {
        int[] at = new int[4];
        int found = 0;
        for (int i = 0; i < hand.length && found < 4; i++) {
            if (hand[i] >= 0 && hand[i] < 52 && CardUtils.splitCard(hand[i])[1] == slot) at[found++] = i;
        }
        int[] best = null;
        int bestTop = Integer.MAX_VALUE;
        for (int mask = 0; mask < (1 << found); mask++) {
            if (Integer.bitCount(mask) != count) continue;
            int[] chosen = new int[count];
            int c = 0, top = -1;
            boolean held = must < 0;
            for (int b = 0; b < found; b++) {
                if ((mask & (1 << b)) == 0) continue;
                chosen[c++] = at[b];
                top = Math.max(top, strength(hand[at[b]]));
                held |= at[b] == must;
            }
            if (held && top > bar && top < bestTop) {
                best = chosen;
                bestTop = top;
            }
        }
        return best;
    }

    /**
     * A run of length slots with width cards each, holding the touched card, never reaching the
     * twos; only the top slot has to beat bar.
     */
    private static int[] run(int touched, int[] hand, int width, int length, int bar) {
        int slot = CardUtils.splitCard(hand[touched])[1];
        for (int start = slot; start > slot - length && start >= 0; start--) {
            int end = start + length - 1;
            if (end >= 12) continue;
            int[] result = new int[length * width];
            boolean complete = true;
            for (int s = start; s <= end && complete; s++) {
                int[] group = pick(hand, s, width, s == slot ? touched : -1, s == end ? bar : -1);
                if (group == null) complete = false;
                else System.arraycopy(group, 0, result, (s - start) * width, width);
            }
            if (complete) return result;
        }
        return null;
    }
}
