package app.net.count;

public class Count {
    public String label;
    public short step;
    public int min;
    public int max;
    /** Same value as {@link #label}: the SMS syntax when this holds an SMS config; names some callers use. */
    public String command, syntax;
    /** Same value as {@link #step}: the SMS short number; names some callers use. */
    public short index, number;
    /** Same value as {@link #min}: the SMS fee (1000); the name some callers use. */
    public int fee;
    
    /**
     * step is a short; min and max are stored without checking their order.
     */
    public Count(String label, short step, int min, int max) {
        this.label = label;
        this.command = label;
        this.syntax = label;
        this.step = step;
        this.index = step;
        this.number = step;
        this.min = min;
        this.fee = min;
        this.max = max;
    }
}
