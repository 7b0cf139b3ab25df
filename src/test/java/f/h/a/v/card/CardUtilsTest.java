/*
 * Checks CardUtils' card index: each suit letter and rank 1 to 13 map to an index and back.
 * Sorting orders cards by rank slot, with threes first and twos last. appendCard keeps one copy of
 * each card.
 */
package f.h.a.v.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardUtilsTest {

    @Test
    public void suitLetterAndRankRoundTripThroughTheCardIndex() {
        for (char suit : new char[] {CardUtils.BICH, CardUtils.RO, CardUtils.CO, CardUtils.TEP}) {
            for (byte rank = 1; rank <= 13; rank++) {
                int card = CardUtils.toCardIndex(suit, rank);
                assertEquals(suit, CardUtils.getSuitChar(card));
                assertEquals(rank, CardUtils.getRank(card));
            }
        }
        // threes take slot 0, aces and twos the two highest slots of a suit
        assertEquals(26, CardUtils.toCardIndex(CardUtils.CO, (byte) 3));
        assertEquals(11, CardUtils.toCardIndex(CardUtils.BICH, (byte) 1));
        assertEquals(51, CardUtils.toCardIndex(CardUtils.TEP, (byte) 2));
    }

    @Test
    public void sortByRankPutsThreesFirstAndTwosLast() {
        int two = CardUtils.toCardIndex(CardUtils.BICH, (byte) 2);
        int ace = CardUtils.toCardIndex(CardUtils.CO, (byte) 1);
        int three = CardUtils.toCardIndex(CardUtils.TEP, (byte) 3);
        int king = CardUtils.toCardIndex(CardUtils.RO, (byte) 13);
        // The order comes from rank, not suit: three, king, ace, two, whatever suit each card has.
        assertArrayEquals(new int[] {three, king, ace, two},
                CardUtils.sortByRank(new int[] {two, ace, three, king}));
    }

    @Test
    public void appendCardDropsRepeats() {
        // The repeated 3 is dropped and the 5 already present is not added again. A null array
        // counts as empty.
        assertArrayEquals(new int[] {3, 5}, CardUtils.appendCard(new int[] {3, 5, 3}, 5));
        assertArrayEquals(new int[] {7}, CardUtils.appendCard(null, 7));
    }
}
