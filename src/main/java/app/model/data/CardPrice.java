package app.model.data;

/**
 * One row of the card top-up price table (TopUpScreen): a card value in VND and the diamonds it
 * buys.
 */
public class CardPrice {
	public int price;
	public int diamonds;
}
