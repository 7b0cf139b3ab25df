/*
 * Checks GameRuntime's shape rules. kindOf gives a code for a set of cards, and each select method
 * takes the touched hand slot, the hand and the table's cards, and returns the hand slots of a set
 * that matches the table's shape and beats it, or null. Cards come from c, built from a suit
 * letter and a rank. By the CardUtils layout, raw indexes such as 0, 13, 26 and 39 are the three
 * of each suit block, 1, 14, 27 and 40 the fours, and 12 a two.
 */
package engine.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import f.h.a.v.card.CardUtils;

public class GameRuntimeTest {

    /** Card of a suit letter (B < T < R < C) and a rank 1..13 (ace 1, two 2). */
    private static int c(char suit, int rank) {
        return CardUtils.toCardIndex(suit, (byte) rank);
    }

    @Test
    public void kindOfNamesTheShapesTheTableCanShow() {
        assertEquals(1, GameRuntime.kindOf(new int[] {c('B', 5)}));
        // A lone two gets code 5, not the plain single's 1, and a pair of twos gets 10, not 2.
        assertEquals(5, GameRuntime.kindOf(new int[] {c('B', 2)}));
        assertEquals(2, GameRuntime.kindOf(new int[] {c('B', 5), c('T', 5)}));
        assertEquals(10, GameRuntime.kindOf(new int[] {c('C', 2), c('B', 2)}));
        assertEquals(3, GameRuntime.kindOf(new int[] {c('B', 7), c('T', 7), c('R', 7)}));
        // Four threes, one from each suit block, make code 4.
        assertEquals(4, GameRuntime.kindOf(new int[] {0, 13, 26, 39}));
        // queen, king, ace is a straight; king, ace, two is not
        assertEquals(6, GameRuntime.kindOf(new int[] {c('R', 1), c('B', 12), c('T', 13)}));
        assertEquals(0, GameRuntime.kindOf(new int[] {c('R', 1), c('B', 2), c('T', 13)}));
        assertEquals(7, GameRuntime.kindOf(new int[] {c('B', 3), c('T', 3), c('B', 4), c('R', 4), c('T', 5), c('C', 5)}));
        assertEquals(0, GameRuntime.kindOf(new int[] {c('B', 5), c('B', 6)}));
        assertEquals(0, GameRuntime.kindOf(null));
    }

    @Test
    public void singlesOnlyForACardWithoutAMate() {
        int[] hand = {c('B', 3), c('B', 5), c('T', 5), c('R', 9)};
        // Slot 0 holds the three of B, which has no same-rank mate in the hand, so it is played
        // alone. Slot 1, the five of B, is refused because the five of T matches it.
        assertArrayEquals(new int[] {0}, GameRuntime.selectSingles(0, hand));
        assertNull(GameRuntime.selectSingles(1, hand));
    }

    @Test
    public void pairsAndTriplesTakeTheTouchedSlotAndMustBeatTheTable() {
        int[] hand = {c('B', 4), c('B', 6), c('T', 6), c('C', 6), c('B', 2), c('C', 2)};
        int[] pairOfFives = {c('B', 5), c('C', 5)};
        // the weakest mate is taken
        assertArrayEquals(new int[] {1, 2}, GameRuntime.selectPairs(1, hand, pairOfFives));
        // Slot 0 holds the four of B, which has no other four in the hand, so there is no pair to
        // form.
        assertNull(GameRuntime.selectPairs(0, hand, pairOfFives));
        // a pair of twos is beaten by the pair holding the highest suit
        int[] pairOfTwos = {c('T', 2), c('R', 2)};
        assertEquals(2, GameRuntime.rankOf(hand[4]));
        // Slots 4 and 5 are the twos of B and C, and the two of C outranks the table's two of R.
        assertArrayEquals(new int[] {4, 5}, GameRuntime.selectPairs(4, hand, pairOfTwos));
        // The table's pair holds the two of C, so the hand's B and T twos cannot beat it.
        assertNull(GameRuntime.selectPairs(0, new int[] {c('B', 2), c('T', 2)}, new int[] {c('R', 2), c('C', 2)}));
        // Touching slot 2 takes all three sixes, which beat three threes.
        assertArrayEquals(new int[] {1, 2, 3}, GameRuntime.selectTriples(2, hand, new int[] {0, 13, 26}));
        // Sixes lose to eights, so touching a six gives null.
        assertNull(GameRuntime.selectTriples(1, hand, new int[] {c('B', 8), c('T', 8), c('R', 8)}));
        // A triple on the table needs a triple, so pairs are refused.
        assertNull(GameRuntime.selectPairs(1, hand, new int[] {0, 13, 26}));
    }

    @Test
    public void quadsBeatOnlyALowerQuadButChopTwos() {
        int[] hand = {c('B', 7), c('T', 7), c('R', 7), c('C', 7), c('B', 13)};
        // Touching any of the sevens takes all four of them, which beat four fours.
        assertArrayEquals(new int[] {0, 1, 2, 3}, GameRuntime.selectQuads(2, hand, new int[] {1, 14, 27, 40}));
        assertNull(GameRuntime.selectQuads(2, hand, new int[] {c('B', 9), c('T', 9), c('R', 9), c('C', 9)}));
        // The quad of sevens also beats a single two, the two of C.
        assertArrayEquals(new int[] {0, 1, 2, 3}, GameRuntime.selectQuads(0, hand, new int[] {c('C', 2)}));
        // Slot 4 holds the king of B, which is not part of the quad, so null.
        assertNull(GameRuntime.selectQuads(4, hand, new int[] {1, 14, 27, 40}));
    }

    @Test
    public void sequenceMatchesTheTableLengthAndBeatsItsTopCard() {
        int[] hand = {c('B', 5), c('T', 6), c('R', 7), c('B', 8), c('C', 9), c('B', 12), c('B', 13), c('B', 1), c('B', 2)};
        int[] fourToSix = {c('B', 4), c('T', 5), c('R', 6)};
        // 5-6-7 tops at the seven of R, above the table's top card, the six of R.
        assertArrayEquals(new int[] {0, 1, 2}, GameRuntime.selectSequence(0, hand, fourToSix));
        // The table is four long, so the run taken is 6-7-8-9. It starts at the touched six and
        // tops at the nine of C, above the seven of B.
        assertArrayEquals(new int[] {1, 2, 3, 4},
                GameRuntime.selectSequence(1, hand, new int[] {c('T', 4), c('T', 5), c('B', 6), c('B', 7)}));
        // an ace cannot start a run into the two, so the run ending on it is taken
        assertArrayEquals(new int[] {5, 6, 7}, GameRuntime.selectSequence(7, hand, fourToSix));
        // A two joins no run, so touching it gives null.
        assertNull(GameRuntime.selectSequence(8, hand, fourToSix));
        // 6-7-8 of the hand tops at the eight of B, below the table's eight of T
        assertNull(GameRuntime.selectSequence(1, hand, new int[] {c('B', 6), c('B', 7), c('T', 8)}));
        // The table holds a pair, not a sequence, so no run is offered.
        assertNull(GameRuntime.selectSequence(0, hand, new int[] {c('R', 5), c('C', 5)}));
    }

    @Test
    public void alternateFindsConsecutivePairsThatBeatOrChopTheTable() {
        int[] hand = {c('B', 5), c('T', 5), c('B', 6), c('R', 6), c('T', 7), c('C', 7), c('B', 8), c('R', 8), c('B', 9)};
        // three pairs chop the single two used as the listener's template
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, GameRuntime.selectAlternate(0, hand, new int[] {12}));
        // A pair of twos needs four pairs in a row, so 5 through 8 (slots 0 to 7) are taken.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7},
                GameRuntime.selectAlternate(1, hand, new int[] {c('T', 2), c('R', 2)}));
        int[] threeToFive = {c('B', 3), c('T', 3), c('B', 4), c('T', 4), c('R', 5), c('C', 5)};
        // Touching the six of B gives the pairs 6-7-8, which top at the eight of R, above the
        // table's top card, the five of C.
        assertArrayEquals(new int[] {2, 3, 4, 5, 6, 7}, GameRuntime.selectAlternate(2, hand, threeToFive));
        // The nine of B has no mate, so it starts no run of pairs.
        assertNull(GameRuntime.selectAlternate(8, hand, threeToFive));
        // The table is a plain run of singles, and pairs in a row do not answer it.
        assertNull(GameRuntime.selectAlternate(0, hand, new int[] {c('B', 3), c('T', 4), c('R', 5)}));
    }

    @Test
    public void aMarkedPairWithoutARunGrowsIntoATriple() {
        // the order MeldClickListener tries with nothing on the table
        int[] hand = {c('B', 5), c('T', 5), c('R', 5), c('B', 9)};
        // The hand holds only one rank of pairs, so there is no run of pairs. The five also has
        // mates, so it is not played alone, and the three fives are taken as a triple over three
        // threes.
        assertNull(GameRuntime.selectAlternate(0, hand, new int[] {12}));
        assertNull(GameRuntime.selectSingles(0, hand));
        assertArrayEquals(new int[] {0, 1, 2}, GameRuntime.selectTriples(0, hand, new int[] {0, 13, 26}));
    }
}
