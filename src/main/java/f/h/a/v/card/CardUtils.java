/*
 * Helpers for cards held as int indexes from 0 to 51, in four suits of 13, where each suit runs
 * from 3 up through 13, then ace, then two. encodeCard and toCardIndex turn a suit letter and rank
 * into an index, and getSuitChar and getRank reverse that. splitCard gives the suit and the
 * position within it, sortByRank orders a hand by that position, and appendCard adds a card
 * without duplicates by way of a string Vector. Out-of-range values in encodeCard, getSuitChar and
 * getRank are logged rather than thrown.
 */
package f.h.a.v.card;

import com.badlogic.gdx.Gdx;

import java.util.Vector;

public class CardUtils {

    /**
     * Suit letters, each mapped to a block of 13 indexes: BICH to 0, RO to 1, CO to 2 and TEP to
     * 3, as toCardIndex and getSuitChar show.
     */
    public static final char BICH = 'B';
    public static final char CO = 'R';
    public static final char TEP = 'C';
    public static final char RO = 'T';

    /**
     * Copies the hand into a string Vector, appends the card, converts back, then drops repeated
     * values while keeping first positions, so [5, 7, 5] plus 7 gives [5, 7]. A null hand yields
     * just [card].
     */
    public static int[] appendCard(int[] arrCard, int card) {
        Vector v = new Vector();
        if (arrCard != null) {
            for (int i = 0; i < arrCard.length; i++) {
                v.addElement("" + arrCard[i]);
            }
            v.addElement(card + "");
            arrCard = toIntArray(v);
        } else {
            arrCard = new int[1];
            arrCard[0] = card;
        }
        // This pass also removes duplicates that were already in the input.
        Vector a = new Vector();
        for (int i = 0; i < arrCard.length; i++) {
            if (!a.contains(arrCard[i] + "")) {
                a.addElement(arrCard[i] + "");
            }

        }
        return toIntArray(a);
    }

    public static int toCardIndex(char type, byte value) {
        switch (type) {
            case BICH:
                return encodeCard((byte) 0, value);
            case CO:
                return encodeCard((byte) 2, value);
            case RO:
                return encodeCard((byte) 1, value);
            case TEP:
                return encodeCard((byte) 3, value);
            default:
                // An unknown letter returns value unchanged, without encoding.
                return value;
        }
    }

    /**
     * level is the suit block from 0 to 3, and value is the rank from 1 to 13.
     */
    public static int encodeCard(byte level, byte value) {
        if (value == 0 || value > 13) {
            Gdx.app.log("RTL", "value == 0 || value > 13");
            // Zero, or a rank above 13, gives 53, which lies outside the 0 to 51 range of valid
            // indexes.
            return 53;
        }
        // aces and twos take the two highest slots of a suit
        if (value == 1) {
            return level * 13 + 11;
        } else if (value == 2) {
            return level * 13 + 12;
        } else {
            // Ranks 3 to 13 fill slots 0 to 10, so level 2 with value 5 gives 26 + 2 = 28.
            return level * 13 + value - 3;
        }
    }

    /**
     * Returns the suit block and the position within it, so 28 gives [2, 2].
     */
    public static int[] splitCard(int card) {
        int[] arrCard = new int[2];
        arrCard[0] = (card / 13);
        arrCard[1] = (card % 13);
        return arrCard;
    }

    /**
     * Reverses the letter mapping in toCardIndex. Blocks outside 0 to 3 are logged and give 'F'.
     */
    public static char getSuitChar(int card) {
        int type = (card / 13);
        switch (type) {
            case 0:
                return BICH;
            case 1:
                return RO;
            case 2:
                return CO;
            case 3:
                return TEP;
        }
        Gdx.app.log("RTL ", "getCardType sai");
        return 'F';
    }

    public static byte getRank(int card) {
        //11-12-13 J-Q-K
        if (card < 0 || card >= 52) {
            Gdx.app.log("RTL ", "getCardValue sai");
        }
        // Shifting by one lines positions up with ranks: index 28 gives r = 3 and rank 5, position
        // 11 gives r = 12 (ace), and position 12 wraps to r = 0 (two).
        int r = (card + 1) % 13;
        switch (r) {
            case 0: // 2
                return 2;
            case 12:// A
                return 1;
            default: // 3-10, J, Q, K
                return (byte) (r + 2);
        }
    }

    /**
     * Selection sort on the position within the suit, so cards of all suits interleave from 3 up
     * to ace and two. It sorts the given array in place and returns that same array.
     */
    public static int[] sortByRank(int[] arrCard) {
        int n = arrCard.length;
        for (int i = 0; i < n - 1; i++) {
            int min_idx = i;
            for (int j = i + 1; j < n; j++) {
                if (CardUtils.splitCard(arrCard[j])[1] < CardUtils.splitCard(arrCard[min_idx])[1]) {
                    min_idx = j;
                }
            }
            int temp = arrCard[min_idx];
            arrCard[min_idx] = arrCard[i];
            arrCard[i] = temp;
        }
        return arrCard;
    }

    /**
     * Every element must parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    public static int[] toIntArray(Vector<String> vCard) {
        int[] arrReturn = new int[vCard.size()];
        for (int i = 0; i < vCard.size(); i++) {
            arrReturn[i] = Integer.parseInt(vCard.elementAt(i));
        }
        return arrReturn;
    }
}
