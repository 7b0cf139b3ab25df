package game.core;

/**
 * The Timer and the Countdown are stored as passed, with no checks.
 */
public class Module {
	public byte kind;
	/** Same value as {@link #kind}: the pot level (GroupUpgradePot); DataManager.updateSlot keeps it in step. */
	public byte level;
	public Timer state;
	public Countdown timer;
	/**
	 * A pot upgrade of this slot waiting for its reply; GroupUpgradePot refuses a second upgrade while
	 * it is set. Not set by any server message in this code.
	 */
	public Timer pendingUpgrade;
	/**
	 * Cleared by FarmScreen when the god pea countdown of this slot ran out; that countdown is
	 * {@link #timer} (reassigned, so not an alias). Not set by any server message in this code.
	 */
	public Countdown rank;

	public Module(byte kind, Timer state, Countdown timer) {
		this.kind = kind;
		this.level = kind;
		this.state = state;
		this.timer = timer;
	}

}
