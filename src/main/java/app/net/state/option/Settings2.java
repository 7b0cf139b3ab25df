package app.net.state.option;

/**
 * Only quality and hint have initializers. label and path start null, numbers zero, booleans
 * false.
 */
public class Settings2 {
    public int mode;
    public boolean enabled;
    public boolean visible;
    public int volume;
    public byte quality = 0;
    public int scale;
    public int fps;
    public String label;
    public String hint = "";
    public long timestamp;
    public String path;
    public int retries;
    public int threshold;
    public int limit;
}
