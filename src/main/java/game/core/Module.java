package game.core;

/**
 * The Timer and the Countdown are stored as passed, with no checks.
 */
public class Module {
	public byte kind;
	public Timer state;
	public Countdown timer;

	public Module(byte kind, Timer state, Countdown timer) {
		this.kind = kind;
		this.state = state;
		this.timer = timer;
	}

}
