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
    /** Same value as {@link #label}: the SMS text of a 9029 pack; the names DiamondBuyButton2 and BuyItemButton use. */
    public String smsText, productId;
    /** Same value as {@link #step}: the number the SMS goes to; the names the top-up buttons use. */
    public short smsNumber, shortCode, productCode;
    /** {@link #min} as decimal text: the fee in VND (packet 121 sets 10000 or 15000); the name the 9029 top-up uses. */
    public String price;
    /** Same value as {@link #max}: the diamonds a 9029 pack gives (the int packet 121 sends first); names the top-up buttons use. */
    public int diamonds, productName;
    
    /**
     * step is a short; min and max are stored without checking their order.
     */
    public Count(String label, short step, int min, int max) {
        this.label = label;
        this.command = label;
        this.syntax = label;
        this.smsText = this.productId = label;
        this.step = step;
        this.index = step;
        this.number = step;
        this.smsNumber = this.shortCode = this.productCode = step;
        this.min = min;
        this.fee = min;
        this.price = String.valueOf(min);
        this.max = max;
        this.diamonds = this.productName = max;
    }
}
