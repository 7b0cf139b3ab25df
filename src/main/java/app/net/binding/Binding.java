package app.net.binding;

public class Binding {
    public String key;
    public String target;
    public short modifier;
    public int order;
    
    /**
     * order and modifier are stored as passed; nothing here sorts or validates them.
     */
    public Binding(String key, String target, short modifier, int order) {
        this.key = key;
        this.target = target;
        this.modifier = modifier;
        this.order = order;
    }
}
