/*
 * Holds a row, a column and a span, kept in Loadout lists.
 */
package game.core;

public class Dimensions {
	public byte row;
	public byte column;
	public short span;

	public Dimensions(byte row, byte column, short span) {
		this.row = row;
		this.column = column;
		this.span = span;
	}
}
