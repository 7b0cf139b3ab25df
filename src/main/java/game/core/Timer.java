package game.core;

public class Timer {
	public byte kind;
	public int seconds;
	/** Set once a unit was already taken from the crop (GameMessageHandler); the harvest then gives one fewer. */
	public boolean repeat;
	public byte tier;
	public long startedAt;
	public long endsAt;
	public boolean running;

	public Timer(byte kind, int seconds, boolean repeat, byte tier) {
		this.kind = kind;
		this.seconds = seconds;
		this.repeat = repeat;
		this.tier = tier;
		this.endsAt = seconds * 1000 + (startedAt = System.currentTimeMillis());
		// A timer built with zero or negative seconds never runs, so tick leaves it untouched.
		running = seconds > 0;
	}

	public void tick() {
		if (running) {
			if (seconds > 0) {
				// Division truncates, so 2500 ms left reads as 2; past endsAt the value turns
				// negative once, then the next tick sets 0.
				seconds = (int) ((endsAt - System.currentTimeMillis()) / 1000);
			} else {
				seconds = 0;
			}
		}
	}

}
