package game.core;

import java.util.ArrayList;
import java.util.List;

public class Storage {
	public byte kind;
	public List<Supply> slots;
	public List<Ammo> charges;
	public List<Currency> reserves;
	public List<Resource> resources;
	public List<Penalty> funds;
	/**
	 * Each entry adds one to total at construction; no method of this class adds or removes
	 * entries.
	 */
	public List<Stats> entries;
	public List<Stats> matches = new ArrayList<>();
	/** Same list as {@link #entries}; the names some callers use (stored birds, queued units). */
	public final List<Stats> queued, birds;
	public List<Perk> bonuses;
	// Running sum of all entries and stack amounts
	public int total;
	/** Same list as {@link #slots}; the name some callers use. */
	public final List<Supply> supplies;
	/** Same list as {@link #bonuses}; the name some callers use. */
	public final List<Perk> perks;
	/** Same list as {@link #reserves}; the name some callers use. */
	public final List<Currency> currencies;
	/** Same list as {@link #charges}; the name some callers use. */
	public final List<Ammo> ammo;
	/** Same list as {@link #funds}; the name some callers use. */
	public final List<Penalty> penalties;

	/**
	 * Every list but matches is iterated here, so none may be null. For example, 2 entries, a
	 * Supply of 5 and a Currency of 3 start total at 10.
	 */
	public Storage(byte kind, List<Supply> slots, List<Stats> entries, List<Perk> bonuses, List<Currency> reserves,
			List<Ammo> charges, List<Resource> resources, List<Penalty> funds) {
		this.kind = kind;
		this.slots = slots;
		this.supplies = slots;
		this.charges = charges;
		this.ammo = charges;
		this.reserves = reserves;
		this.currencies = reserves;
		this.resources = resources;
		this.funds = funds;
		this.penalties = funds;
		this.entries = entries;
		this.queued = this.birds = entries;
		this.bonuses = bonuses;
		this.perks = bonuses;
		total += entries.size();
		for (Supply it : slots) {
			total += it.amount;
		}
		for (Perk it : bonuses) {
			total += it.amount;
		}
		for (Currency it : reserves) {
			total += it.count;
		}
		for (Ammo it : charges) {
			total += it.amount;
		}
		for (Resource it : resources) {
			total += it.amount;
		}
		for (Penalty it : funds) {
			total += it.amount;
		}
	}

	/**
	 * The add methods all merge by kind or append, and raise total by count in either branch so it
	 * stays in step with the lists.
	 */
	public void addResource(byte kind, int count) {
		boolean newStack = true;
		for (int i = 0; i < resources.size(); i++) {
			if (resources.get(i).kind == kind) {
				total += count;
				newStack = false;
				resources.get(i).amount += count;
				break;
			}
		}
		if (newStack) {
			total += count;
			resources.add(new Resource(kind, count));
		}
	}

	public void addCharge(byte kind, int count) {
		boolean newStack = true;
		for (int i = 0; i < charges.size(); i++) {
			if (charges.get(i).kind == kind) {
				total += count;
				newStack = false;
				charges.get(i).amount += count;
				break;
			}
		}
		if (newStack) {
			total += count;
			charges.add(new Ammo(kind, count));
		}
	}

	public void addReserve(byte kind, int count) {
		boolean newStack = true;
		for (int i = 0; i < reserves.size(); i++) {
			if (reserves.get(i).kind == kind) {
				total += count;
				newStack = false;
				reserves.get(i).count += count;
				break;
			}
		}
		if (newStack) {
			total += count;
			reserves.add(new Currency(kind, count));
		}
	}

	public void addSlot(byte kind, int count) {
		boolean newStack = true;
		for (int i = 0; i < slots.size(); i++) {
			if (slots.get(i).kind == kind) {
				total += count;
				newStack = false;
				slots.get(i).amount += count;
				break;
			}
		}
		if (newStack) {
			total += count;
			slots.add(new Supply(kind, count));
		}
	}

	public void addFund(byte kind, int count) {
		boolean newStack = true;
		for (int i = 0; i < funds.size(); i++) {
			if (funds.get(i).kind == kind) {
				total += count;
				newStack = false;
				funds.get(i).amount += count;
				break;
			}
		}
		if (newStack) {
			total += count;
			funds.add(new Penalty(kind, count));
		}
	}

	public void addBonus(byte kind, int count) {
		boolean newStack = true;
		for (int i = 0; i < bonuses.size(); i++) {
			if (bonuses.get(i).kind == kind) {
				total += count;
				newStack = false;
				bonuses.get(i).amount += count;
				break;
			}
		}
		if (newStack) {
			total += count;
			bonuses.add(new Perk(kind, count));
		}
	}

	/**
	 * The find methods return the first entry of the kind, or null.
	 */
	public Resource findResource(byte kind) {
		Resource it = null;
		for (int i = 0; i < resources.size(); i++) {
			it = resources.get(i);
			if (it.kind == kind) {
				break;
			}
			it = null;
		}
		return it;
	}

	public Ammo findCharge(byte kind) {
		Ammo it = null;
		for (int i = 0; i < charges.size(); i++) {
			it = charges.get(i);
			if (it.kind == kind) {
				break;
			}
			it = null;
		}
		return it;
	}

	public Currency findReserve(byte kind) {
		Currency it = null;
		for (int i = 0; i < reserves.size(); i++) {
			it = reserves.get(i);
			if (it.kind == kind) {
				break;
			}
			it = null;
		}
		return it;
	}

	/**
	 * Returns entries whose tier equals the argument. The one matches list is reused and cleared
	 * on every call, so a list returned earlier changes under its holder.
	 */
	public List<Stats> filterEntries(byte tile) {
		matches.clear();
		for (int i = 0; i < entries.size(); i++) {
			if (tile == entries.get(i).tier) {
				matches.add(entries.get(i));
			}
		}
		return matches;
	}

	public Supply findSlot(byte kind) {
		Supply it = null;
		for (int i = 0; i < slots.size(); i++) {
			it = slots.get(i);
			if (it.kind == kind) {
				break;
			}
			it = null;
		}
		return it;
	}

	public Penalty findFund(byte kind) {
		Penalty it = null;
		for (int i = 0; i < funds.size(); i++) {
			it = funds.get(i);
			if (it.kind == kind) {
				break;
			}
			it = null;
		}
		return it;
	}

	public Perk findBonus(byte kind) {
		Perk it = null;
		for (int i = 0; i < bonuses.size(); i++) {
			if (bonuses.get(i).kind == kind) {
				it = bonuses.get(i);
				break;
			}
		}
		return it;
	}

	/**
	 * If the stack holds no more than amount it is removed and total falls only by what it held;
	 * for example, a stack of 5 asked for 8 lowers total by 5. Otherwise both fall by amount. An
	 * absent kind changes nothing. The other consume methods behave the same.
	 */
	public void consumeResource(byte kind, int amount) {
		for (int i = 0; i < resources.size(); i++) {
			if (resources.get(i).kind == kind) {
				if (resources.get(i).amount <= amount) {
					total -= resources.get(i).amount;
					resources.remove(resources.get(i));
				} else {
					total -= amount;
					resources.get(i).amount = resources.get(i).amount < amount ? 0 : resources.get(i).amount - amount;
				}
				break;
			}
		}
	}

	public void consumeCharge(byte kind, int amount) {
		for (int i = 0; i < charges.size(); i++) {
			if (charges.get(i).kind == kind) {
				if (charges.get(i).amount <= amount) {
					total -= charges.get(i).amount;
					charges.remove(charges.get(i));
				} else {
					total -= amount;
					charges.get(i).amount = charges.get(i).amount < amount ? 0 : charges.get(i).amount - amount;
				}
				break;
			}
		}
	}

	public void consumeReserve(byte kind, int amount) {
		for (int i = 0; i < reserves.size(); i++) {
			if (reserves.get(i).kind == kind) {
				if (reserves.get(i).count <= amount) {
					total -= reserves.get(i).count;
					reserves.remove(reserves.get(i));
				} else {
					total -= amount;
					reserves.get(i).count = reserves.get(i).count < amount ? 0 : reserves.get(i).count - amount;
				}
				break;
			}
		}
	}

	public void consumeSlot(byte kind, int amount) {
		for (int i = 0; i < slots.size(); i++) {
			if (slots.get(i).kind == kind) {
				if (slots.get(i).amount <= amount) {
					total -= slots.get(i).amount;
					slots.remove(slots.get(i));
				} else {
					total -= amount;
					slots.get(i).amount = slots.get(i).amount < amount ? 0 : slots.get(i).amount - amount;
				}
				break;
			}
		}
	}

	public void consumeFund(byte kind, int amount) {
		for (int i = 0; i < funds.size(); i++) {
			if (funds.get(i).kind == kind) {
				if (funds.get(i).amount <= amount) {
					total -= funds.get(i).amount;
					funds.remove(funds.get(i));
				} else {
					total -= amount;
					funds.get(i).amount = funds.get(i).amount < amount ? 0 : funds.get(i).amount - amount;
				}
				break;
			}
		}
	}

	public void consumeBonus(byte kind, int amount) {
		for (int i = 0; i < bonuses.size(); i++) {
			if (bonuses.get(i).kind == kind) {
				if (bonuses.get(i).amount <= amount) {
					total -= bonuses.get(i).amount;
					bonuses.remove(bonuses.get(i));
				} else {
					total -= amount;
					bonuses.get(i).amount = bonuses.get(i).amount < amount ? 0 : bonuses.get(i).amount - amount;
				}
				break;
			}
		}
	}

	/** Same as {@link #findSlot(byte)}; the name some callers use. */
	public Supply getSupply(byte kind) {
		return findSlot(kind);
	}

	/** Same as {@link #findBonus(byte)}; the name some callers use. */
	public Perk getPerk(byte kind) {
		return findBonus(kind);
	}

	/** Same as {@link #findReserve(byte)}; the name some callers use. */
	public Currency getCurrency(byte kind) {
		return findReserve(kind);
	}

	/** Same as {@link #consumeBonus(byte, int)}; the name some callers use. */
	public void removePerk(byte kind, int amount) {
		consumeBonus(kind, amount);
	}

	/** Same as {@link #consumeReserve(byte, int)}; the name some callers use. */
	public void removeCurrency(byte kind, int amount) {
		consumeReserve(kind, amount);
	}

	/** Same as {@link #findSlot(byte)}: pots (requirement type 2); the name GroupUpgradePot uses. */
	public Supply findPot(byte kind) {
		return findSlot(kind);
	}

	/** Same as {@link #findBonus(byte)}: worms (requirement type 3); the name GroupUpgradePot uses. */
	public Perk findType3(byte kind) {
		return findBonus(kind);
	}

	/** Same as {@link #findReserve(byte)}: insects (requirement type 4); the name GroupUpgradePot uses. */
	public Currency findType4(byte kind) {
		return findReserve(kind);
	}

	/** Same as {@link #findCharge(byte)}: fertilizers (requirement type 5); the name GroupUpgradePot uses. */
	public Ammo findType5(byte kind) {
		return findCharge(kind);
	}

	/** Same as {@link #addSlot(byte, int)}: a returned cart's pots (goods kind 2) come back; the name GameMessageHandler uses. */
	public void plant(byte kind, int count) {
		addSlot(kind, count);
	}

	/** Same as {@link #addBonus(byte, int)}: a returned cart's worms (goods kind 3) come back; the name GameMessageHandler uses. */
	public void harvest(byte kind, int count) {
		addBonus(kind, count);
	}

	/** Same as {@link #addReserve(byte, int)}: a returned cart's insects (goods kind 4) come back; the name GameMessageHandler uses. */
	public void water(byte kind, int count) {
		addReserve(kind, count);
	}

	/** Same as {@link #addCharge(byte, int)}: a returned cart's fertilizers (goods kind 5) come back; the name GameMessageHandler uses. */
	public void upgrade(byte kind, int count) {
		addCharge(kind, count);
	}

	/** Same as {@link #addResource(byte, int)}: a returned cart's decorations (goods kind 6) come back; the name GameMessageHandler uses. */
	public void remove(byte kind, int count) {
		addResource(kind, count);
	}

	/** Same as {@link #addFund(byte, int)}: a returned cart's nets (goods kind 7) come back; the name GameMessageHandler uses. */
	public void fertilize(byte kind, int count) {
		addFund(kind, count);
	}

	/** Same as {@link #addSlot(byte, int)}: reward pots; the name GameMessageHandler uses. */
	public void addChau(byte kind, int count) {
		addSlot(kind, count);
	}

	/** Same as {@link #addReserve(byte, int)}: reward tools (insects); the name GameMessageHandler uses. */
	public void addTool(byte kind, int count) {
		addReserve(kind, count);
	}

	/** Same as {@link #addSlot(byte, int)}, arguments swapped: bought pots (goods kind 2); the name GameMessageHandler.onItemAction uses. */
	public void applyCare(int count, byte kind) {
		addSlot(kind, count);
	}

	/** Same as {@link #addBonus(byte, int)}, arguments swapped: bought worms (goods kind 3); the name GameMessageHandler.onItemAction uses. */
	public void applyPlay(int count, byte kind) {
		addBonus(kind, count);
	}

	/** Same as {@link #addReserve(byte, int)}, arguments swapped: bought insects (goods kind 4); the name GameMessageHandler.onItemAction uses. */
	public void applyTreat(int count, byte kind) {
		addReserve(kind, count);
	}

	/** Same as {@link #addCharge(byte, int)}, arguments swapped: bought fertilizers (goods kind 5); the name GameMessageHandler.onItemAction uses. */
	public void applyFeed(int count, byte kind) {
		addCharge(kind, count);
	}

	/** Same as {@link #addResource(byte, int)}: a decoration taken back off the farm (DecorateGroup); the name DecorateGroup uses. */
	public void addItem(byte kind, int count) {
		addResource(kind, count);
	}

	/**
	 * The crop stacks of the same player's Inventory (GameState.homeView), which ItemPanel reads
	 * through this object; set by {@link #pairWith(Inventory)}.
	 */
	public List<Material> materials;
	/** The god pea effects of the same player's Inventory, which MaterialPanel reads through this object; set by {@link #pairWith(Inventory)}. */
	public List<TimedEffect> effects;

	/**
	 * Links this storage and the Inventory read from the same player message: this object gets the
	 * inventory's crop stacks and god pea effects, the inventory gets this object's decorations,
	 * pots and rackets, for the panels that read one through the other.
	 */
	public void pairWith(Inventory inventory) {
		materials = inventory.stacks;
		effects = inventory.effects;
		inventory.decorations = resources;
		inventory.warehousePots = slots;
		inventory.items = funds;
	}

	/** The first crop stack of this kind in {@link #materials}, or null (as Inventory.findStack). */
	public Material findMaterial(byte kind) {
		for (Material it : materials) {
			if (it.kind == kind) {
				return it;
			}
		}
		return null;
	}
}
