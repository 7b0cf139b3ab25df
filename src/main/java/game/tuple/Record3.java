package game.tuple;

/**
 * Plain holder of a kind byte and a start and end value; nothing is range-checked.
 */
public class Record3 {
	public byte kind;
	public int start;
	public int end;
	
	public Record3(byte kind, int start, int end) {
		this.kind = kind;
		this.start = start;
		this.end = end;
	}
}
