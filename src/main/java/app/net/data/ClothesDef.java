package app.net.data;

/**
 * One outfit from the clothes section of the game info: the price and the on-sale flag of each
 * piece (hair, eyes, shirt, pants, shoes, glasses), plus whether the player owns each piece and the
 * full set. Ids above 100 are full sets. The owned flags start false and are set as purchases are
 * recorded.
 */
public class ClothesDef {
    public final byte id;
    public final int hairPrice;
    public final int eyesPrice;
    public final int shirtPrice;
    public final int pantsPrice;
    public final int shoesPrice;
    public final int glassesPrice;
    public final boolean hairUnlocked;
    public final boolean eyesUnlocked;
    public final boolean shirtUnlocked;
    public final boolean pantsUnlocked;
    public final boolean shoesUnlocked;
    public final boolean glassesUnlocked;
    public boolean hairOwned;
    public boolean eyesOwned;
    public boolean shirtOwned;
    public boolean pantsOwned;
    public boolean shoesOwned;
    public boolean fullSetOwned;

    public ClothesDef(byte id, int hairPrice, int eyesPrice, int shirtPrice, int pantsPrice, int shoesPrice, int glassesPrice, boolean hairUnlocked, boolean eyesUnlocked, boolean shirtUnlocked, boolean pantsUnlocked, boolean shoesUnlocked, boolean glassesUnlocked) {
        this.id = id;
        this.hairPrice = hairPrice;
        this.eyesPrice = eyesPrice;
        this.shirtPrice = shirtPrice;
        this.pantsPrice = pantsPrice;
        this.shoesPrice = shoesPrice;
        this.glassesPrice = glassesPrice;
        this.hairUnlocked = hairUnlocked;
        this.eyesUnlocked = eyesUnlocked;
        this.shirtUnlocked = shirtUnlocked;
        this.pantsUnlocked = pantsUnlocked;
        this.shoesUnlocked = shoesUnlocked;
        this.glassesUnlocked = glassesUnlocked;
    }

    /**
     * The full set is on sale only when all five of its pieces are; glasses are not part of a set.
     */
    public boolean isFullSet() {
        return hairUnlocked && eyesUnlocked && shirtUnlocked && pantsUnlocked && shoesUnlocked;
    }
}
