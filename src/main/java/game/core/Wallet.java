package game.core;

import java.util.List;

public class Wallet {
	public byte kind;
	public final List<Bonus> parts;
	/** Same list as {@link #parts}; the name some callers use. */
	public final List<Bonus> bonuses;

	public Wallet(byte kind, List<Bonus> parts) {
		this.kind = kind;
		this.parts = parts;
		this.bonuses = parts;
	}

	/**
	 * Merges into the first entry of this kind, else appends a new Bonus.
	 */
	public void add(byte kind, int amount) {
		boolean newEntry = true;
		for (int i = 0; i < parts.size(); i++) {
			if (parts.get(i).kind == kind) {
				parts.get(i).amount += amount;
				newEntry = false;
				break;
			}
		}
		if (newEntry) {
			parts.add(new Bonus(kind, amount));
		}
	}

	/** Same as {@link #add(byte, int)}; the name the server handlers use (stock kind 1 in onBatchUpdate). */
	public void update(byte kind, int amount) { add(kind, amount); }

	public int total() {
		int total = 0;
		for (Bonus it : parts) {
			total += it.amount;
		}
		return total;
	}

	public Bonus find(byte kind) {
		for (int i = 0; i < parts.size(); i++) {
			if (parts.get(i).kind == kind) {
				return parts.get(i);
			}
		}
		return null;
	}

	/**
	 * There is no clamp here: an entry is removed at or below zero and may leave holding a
	 * negative amount.
	 */
	public void reduce(Bonus entry, int amount) {
		entry.amount -= amount;
		if (entry.amount <= 0) {
			parts.remove(entry);
		}
	}

	/** Same as {@link #find(byte)}; the name some callers use. */
	public Bonus findBonus(byte kind) {
		return find(kind);
	}

	/** Same as {@link #find(byte)}; the name some callers use. */
	public Bonus getBonus(byte kind) {
		return find(kind);
	}

	/** Same as {@link #reduce(Bonus, int)}; the name some callers use. */
	public void applyBonus(Bonus entry, int amount) {
		reduce(entry, amount);
	}

	/** Same as {@link #reduce(Bonus, int)}; the name some callers use. */
	public void removeBonus(Bonus entry, int amount) {
		reduce(entry, amount);
	}

	/** Same as {@link #add(byte, int)}; the name some callers use. */
	public void addResource(byte kind, int amount) {
		add(kind, amount);
	}

	/** Same as {@link #add(byte, int)}: a returned cart's goods (goods kind 1) come back; the name GameMessageHandler uses. */
	public void feed(byte kind, int amount) {
		add(kind, amount);
	}

	/** Same as {@link #add(byte, int)}, arguments swapped: bought goods (goods kind 1); the name GameMessageHandler.onItemAction uses. */
	public void applyPet(int amount, byte kind) {
		add(kind, amount);
	}
}
