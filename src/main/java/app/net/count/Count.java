package app.net.count;

public class Count {
    public String label;
    public short step;
    public int min;
    public int max;
    
    /**
     * step is a short; min and max are stored without checking their order.
     */
    public Count(String label, short step, int min, int max) {
        this.label = label;
        this.step = step;
        this.min = min;
        this.max = max;
    }
}
