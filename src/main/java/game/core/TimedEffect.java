/*
 * Holds an effect whose expiry time is fixed at construction.
 */
package game.core;

public class TimedEffect {
	public int seconds = 1;
	public long expiresAt = 0;
	public int key;
	public byte kind;

	public TimedEffect(int key, byte kind, int seconds) {
		this.key = key;
		this.kind = kind;
		this.seconds = seconds;
		// For example, 30 seconds gives the current time plus 30000 ms.
		expiresAt = System.currentTimeMillis() + seconds * 1000;
	}
}
