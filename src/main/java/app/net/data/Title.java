package app.net.data;

/**
 * Wraps one final string, set once and stored exactly as passed.
 */
public class Title {
    public final String text;
    /** Same value as {@link #text}; the name some callers use. */
    public final String name;
    public Title(String text) {
        this.text = text;
        this.name = text;
    }
}
