/*
 * Counts down whole seconds from a fixed end time, set at construction.
 */
package game.core;

public class Countdown {
	public int seconds;
	public byte tag;
	public byte category;
	public long startedAt;
	public long endsAt;

	public Countdown(int seconds, byte tag, byte category) {
		this.seconds = seconds;
		this.tag = tag;
		this.category = category;
		this.endsAt = seconds * 1000 + (startedAt = System.currentTimeMillis());
	}

	public int getSeconds() {
		// Integer division truncates, so 2.9 s left reads as 2; after endsAt it turns negative.
		seconds = (int) ((endsAt - System.currentTimeMillis()) / 1000);
		return seconds;
	}
}
