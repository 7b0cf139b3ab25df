/*
 * Tags a list of Record entries and a count with a kind byte.
 */
package game.group;

import java.util.List;

public class EntryGroup {
	public List<Record> entries;
	public int count;
	public byte kind;
	
	public EntryGroup(byte kind, List<Record> entries, int count) {
		this.entries = entries;
		this.count = count;
		this.kind = kind;
	}
}
