package app.net.token;

/**
 * All three fields are final and set once in the constructor.
 */
public class Token {
    public final String value;
    public final String scope;
    public final int expiry;
    /** Same value as {@link #value}: the store SKU when this is an in-app product (TopUpScreen). */
    public final String sku;
    /** Same value as {@link #scope}: the price text of an in-app product (TopUpScreen). */
    public final String priceText;
    /** Same value as {@link #expiry}: the amount an in-app product gives (TopUpScreen). */
    public final int quantity;
    public Token(String value, String scope, int expiry) {
        this.value = value;
        this.scope = scope;
        this.expiry = expiry;
        this.sku = value;
        this.priceText = scope;
        this.quantity = expiry;
    }
}
