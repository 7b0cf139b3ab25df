/*
 * Four constants, each holding a fixed int value unlike its ordinal.
 */
package levels;

public enum Level {
	L(1), M(0), Q(3), H(2);
	public final int value;

	private Level(int value) {
		this.value = value;
	}
}
