package app.net.data;

import java.util.List;

/**
 * Net (insect catcher) definition from the clothes-pack section of the game info, with the
 * models it is sold in and its trade price range.
 */
public class NetInfo {
    public final byte id;
    public final String name;
    /** Same value as {@link #name}: the text StorehouseScreen passes as the item's description (GroupStorehouse passes name there). */
    public final String description;
    /** Lowest unit price when trading. */
    public final int buyPrice;
    /** Highest unit price when trading. */
    public final int sellPrice;
    /** Same value as {@link #id}: the net id a trade item carries (StorehouseScreen). */
    public final int value;
    public final List<ClothesPart> models;

    /**
     * The model list is kept by reference.
     */
    public NetInfo(byte id, String name, int buyPrice, int sellPrice, List<ClothesPart> models) {
        this.id = id;
        this.name = name;
        this.description = this.name;
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
        this.value = id;
        this.models = models;
    }
}
