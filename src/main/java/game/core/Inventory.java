package game.core;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	public byte kind;
	public List<Material> stacks;
	public List<TimedEffect> effects = new ArrayList<>();
	/** The rackets of the same player's Storage (its funds), which RacketDrag and InsectCatcher count through this object; set by Storage.pairWith. */
	public List<Penalty> items;

	/**
	 * Adds to the first stack of this kind, else appends a new one; the sign of count is not
	 * checked.
	 */
	public void addStack(byte kind, int count) {
		boolean newStack = true;
		for (int i = 0; i < stacks.size(); i++) {
			if (stacks.get(i).kind == kind) {
				newStack = false;
				stacks.get(i).count += count;
				break;
			}
		}
		if (newStack) {
			stacks.add(new Material(kind, count));
		}
	}

	/** Same as {@link #addStack(byte, int)}; the name the server handlers use (stock kind 0 in onBatchUpdate / onItemUsed). */
	public void update(byte kind, int count) { addStack(kind, count); }

	public TimedEffect findEffect(int key) {
		TimedEffect it = null;
		for (int i = 0; i < effects.size(); i++) {
			it = effects.get(i);
			if (it.key == key) {
				break;
			}
			it = null;
		}
		return it;
	}

	public Material findStack(byte kind) {
		Material it = null;
		for (int i = 0; i < stacks.size(); i++) {
			it = stacks.get(i);
			if (it.kind == kind) {
				break;
			}
			it = null;
		}
		return it;
	}

	/**
	 * Adds one per timed effect; for example, stacks of 3 and 4 with 2 effects give 9.
	 */
	public int totalCount() {
		int total = 0;
		for (Material it : stacks) {
			total += it.count;
		}
		return total + effects.size();
	}

	/**
	 * Clamps at zero rather than going negative, then removes the stack once it is empty.
	 */
	public void consume(Material entry, int amount) {
		if (entry.count < amount) {
			entry.count = 0;
		} else {
			entry.count -= amount;
		}
		if (entry.count <= 0) {
			stacks.remove(entry);
		}
	}

	public Inventory(byte kind, List<Material> stacks, List<TimedEffect> effects) {
		this.kind = kind;
		this.stacks = stacks;
		this.effects = effects;
	}

	/** Same as {@link #findEffect(int)}; the name some callers use. */
	public TimedEffect findTimedEffect(int key) {
		return findEffect(key);
	}

	/** Same as {@link #findStack(byte)}; the name some callers use. */
	public Material getMaterial(byte kind) {
		return findStack(kind);
	}

	/** Same as {@link #consume(Material, int)}; the name some callers use. */
	public void removeMaterial(Material entry, int amount) {
		consume(entry, amount);
	}

	/** Same as {@link #findStack(byte)}; the name GroupUpgradePot uses. */
	public Material find(byte kind) {
		return findStack(kind);
	}

	/** Same as {@link #addStack(byte, int)}, arguments swapped: bought crops (goods kind 0); the name GameMessageHandler.onItemAction uses. */
	public void applyHome(int count, byte kind) {
		addStack(kind, count);
	}

	/** The decorations of the same player's Storage (its resources), which SeedSelectPanel reads through this object; set by Storage.pairWith. */
	public List<Resource> decorations;
	/** The pots of the same player's Storage (its slots), which PotDrag reads through this object; set by Storage.pairWith. */
	public List<Supply> warehousePots;
}
