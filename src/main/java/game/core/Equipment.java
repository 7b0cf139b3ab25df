package game.core;

import java.util.List;

public class Equipment {
	public byte kind;
	public boolean active;
	public byte rarity;
	public byte quality;
	public byte grade;
	public List<Slot> slots;
	public Stats bonus;
	public List<Socket2> gems;
	/** Same list as {@link #gems}, the cloud's decoration places; the name ShareUnlockDialog uses. */
	public List<Socket2> contents;

	public Equipment(byte kind, boolean active, byte rarity, byte quality, byte grade, List<Slot> slots, Stats bonus,
			List<Socket2> gems) {
		this.kind = kind;
		this.active = active;
		this.rarity = rarity;
		this.quality = quality;
		this.grade = grade;
		this.slots = slots;
		this.bonus = bonus;
		this.gems = gems;
		this.contents = gems;
	}

	/**
	 * Linear scan that returns the first slot whose kind matches, or null when none matches or the
	 * list is empty.
	 */
	public Slot findSlot(byte kind) {
		Slot it = null;
		for (int i = 0; i < slots.size(); i++) {
			it = slots.get(i);
			if (it.kind == kind) {
				break;
			}
			// Clearing here keeps the last non-matching slot from being returned after the loop
			// ends.
			it = null;
		}
		return it;
	}

	/** Same as {@link #findSlot(byte)}: the slot at that column of this farm row; the name GameMessageHandler uses. */
	public Slot getSlot(byte kind) {
		return findSlot(kind);
	}
}
