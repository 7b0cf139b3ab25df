package game.core;

public class Ticker {
	public long startedAt;
	public long endsAt;
	public boolean started = true;
	public byte kind;
	public int seconds;

	// The first call fixes the end time; later calls refresh the remaining seconds
	public void tick() {
		if (started) {
			endsAt = (startedAt = System.currentTimeMillis()) + seconds * 1000;
			started = false;
		}
		// A negative kind keeps seconds frozen; otherwise seconds is recounted from endsAt, and
		// once it drops to zero or below it is held at 0.
		if (kind >= 0) {
			seconds = seconds > 0 ? (int) ((endsAt - System.currentTimeMillis()) / 1000) : 0;
		}
	}

	public Ticker(byte kind, int seconds) {
		this.kind = kind;
		this.seconds = seconds;
	}
}
