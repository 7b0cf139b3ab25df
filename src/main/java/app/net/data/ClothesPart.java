package app.net.data;

/**
 * One model of a net: how many uses it gives, its price and the currency it is paid in. index is
 * its position within its net.
 */
public class ClothesPart {
    public final byte currencyType;
    public final int amount;
    public final int price;
    public final int index;

    public ClothesPart(byte currencyType, int amount, int price, int index) {
        this.currencyType = currencyType;
        this.amount = amount;
        this.price = price;
        this.index = index;
    }
}
