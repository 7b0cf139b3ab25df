package app.net.binding;

public class Binding {
    public String key;
    public String target;
    public short modifier;
    public int order;
    /** Same value as {@link #key} (set once here): the SMS syntax of an SMS top-up pack (packet 115). */
    public String syntax;
    /** Same value as {@link #modifier} (set once here): the short number the SMS goes to. */
    public short shortCode;
    /** Same value as {@link #order} (set once here): the diamonds the pack gives; the packs are sorted by it. */
    public int diamonds;
    /** The pack's fee in VND, shown on its button and in the confirm text: the target text of packet 115. */
    public int price, money;
    
    /**
     * order and modifier are stored as passed; nothing here sorts or validates them.
     */
    public Binding(String key, String target, short modifier, int order) {
        this.key = key;
        this.syntax = key;
        this.target = target;
        this.modifier = modifier;
        this.shortCode = modifier;
        this.order = order;
        this.diamonds = order;
        this.price = this.money = Integer.parseInt(target.trim());
    }
}
