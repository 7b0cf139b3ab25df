package game.core;

import game.core.frame.Placement;

public class Player {
	public String name = "";
	public final int playerId;
	public final Placement detail;
	public int level;
	public boolean online;

	/**
	 * Mutates the final Placement in place: tile becomes its kind, kind its tier, value its rank.
	 */
	public void updatePosition(byte tile, byte kind, int value) {
		detail.kind = tile;
		detail.tier = kind;
		detail.rank = value;
	}

	public Player(int playerId, byte tile, byte kind, int value, int level, boolean online, String text, String name) {
		this.playerId = playerId;
		// Each player gets a fresh Placement built from these three values.
		this.detail = new Placement(tile, kind, value);
		this.level = level;
		this.online = online;
		this.name = name;
	}
}
