package app.net.notice;

public class Notice {
    public int id;
    public String text;
    public int start;
    public int end;
    public byte kind;
    public byte priority;
    /**
     * The names ClassifiedAdsPanel reads for a market ad, in wire order after the id: name = text
     * (the seller), type = kind (item type 0 to 7), index = priority (the item within that type),
     * quantity = start, price = end.
     */
    public String name;
    /** See {@link #name}. */
    public byte type;
    /** See {@link #name}. */
    public int index, quantity, price;
    
    /**
     * start and end are stored as passed, with no check that start comes before end.
     */
    public Notice(int id, String text, int start, int end, byte kind, byte priority) {
        this.id = id;
        this.text = text;
        this.start = start;
        this.end = end;
        this.kind = kind;
        this.priority = priority;
        this.name = text;
        this.type = kind;
        this.index = priority;
        this.quantity = start;
        this.price = end;
    }
}
