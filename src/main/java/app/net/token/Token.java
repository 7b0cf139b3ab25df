package app.net.token;

/**
 * All three fields are final and set once in the constructor.
 */
public class Token {
    public final String value;
    public final String scope;
    public final int expiry;
    public Token(String value, String scope, int expiry) {
        this.value = value;
        this.scope = scope;
        this.expiry = expiry;
    }
}
