package app.net.data;

/**
 * Wraps one final string, set once and stored exactly as passed.
 */
public class Title {
    public final String text;
    public Title(String text) {
        this.text = text;
    }
}
