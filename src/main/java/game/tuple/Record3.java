package game.tuple;

/**
 * Plain holder of a kind byte and a start and end value; nothing is range-checked.
 */
public class Record3 {
	public byte kind;
	public int start;
	public int end;
	/** Same value as {@link #kind} (set once here): the gold pack id (game-info section 15). */
	public byte id;
	/** Same value as {@link #start} (set once here): the gold a gold pack gives. */
	public int amount;
	/** Same value as {@link #end} (set once here): the price of a gold pack. */
	public int price;
	
	public Record3(byte kind, int start, int end) {
		this.kind = kind;
		this.id = kind;
		this.start = start;
		this.amount = start;
		this.end = end;
		this.price = end;
	}
}
