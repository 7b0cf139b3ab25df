package game.core;

import java.util.List;

public class Wallet {
	public byte kind;
	public final List<Bonus> parts;

	public Wallet(byte kind, List<Bonus> parts) {
		this.kind = kind;
		this.parts = parts;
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
}
