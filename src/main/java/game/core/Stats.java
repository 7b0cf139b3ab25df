package game.core;

/**
 * code is fixed at construction; tier, rank, power and defense may change later.
 */
public class Stats {
	public final int code;
	public byte tier;
	/** Same value as {@link #tier} (never reassigned): the bird type, which picks its animation and sound (Bird, PlotActor). */
	public final byte id, soundIndex;
	public byte rank;
	public int power;
	public int defense;

	public Stats(int code, byte tier, byte rank, int power, int defense) {
		this.code = code;
		this.tier = tier;
		this.id = tier;
		this.soundIndex = tier;
		this.rank = rank;
		this.power = power;
		this.defense = defense;
	}
}
