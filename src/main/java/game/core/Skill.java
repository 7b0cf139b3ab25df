package game.core;

import app.ui.layout.LayoutHelper;
import java.util.ArrayList;
import java.util.List;

public class Skill {
	public final byte type;
	public byte level;
	public boolean locked;
	public int xp;
	public int cap;
	public byte category;
	public final List<Ticker> timers;
	public final List<Byte> tags;
	/** Same list as {@link #timers}: the machine's production queue; the name GroupBuyDialog uses. */
	public final List<Ticker> queue;
	/** Same value as {@link #type}: the machine this skill belongs to; the name GroupBuyDialog uses. */
	public final byte id;
	/** Same value as {@link #category}: how many products the queue holds (GroupBuyAction compares it with timers.size()); the name GroupBuyDialog uses. */
	public byte queueSize;

	/**
	 * maxXp is stored as cap; timers and tags start empty and, being final, always stay the same
	 * list objects.
	 */
	public Skill(byte type, byte level, boolean locked, int xp, int maxXp, byte category) {
		this.type = type;
		this.level = level;
		this.locked = locked;
		this.xp = xp;
		this.cap = maxXp;
		this.category = category;
		timers = new ArrayList<>();
		queue = timers;
		id = type;
		this.queueSize = category;
		tags = new ArrayList<>();
	}

	@Override
	public String toString() {
		// The builder starts as "{ type=", then type, then " ,level="; LayoutHelper adds level and
		// the closing brace.
		return LayoutHelper.appendIntAndText(LayoutHelper
				.newBuilder("{ type=").append(type).append(" ,level="), level, "}");
	}
}
