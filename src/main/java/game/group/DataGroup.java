/*
 * Pairs a count with a list of Toggle flags.
 */
package game.group;

import java.util.List;

public class DataGroup {
	public int count;
	public List<Toggle> items;
	
	public DataGroup(int count, List<Toggle> items) {
		this.count = count;
		this.items = items;
	}
}
