package game.core;

/**
 * kind and index are fixed; only the module can be swapped.
 */
public class Slot {
	public final byte kind;
	public Module module;
	/** Same object as {@link #module}: the pot's state (GroupUpgradePot); kept in step wherever the module is swapped (PotDrag). */
	public Module status;
	public final byte index;
	/** Same value as {@link #index}: the farm (Equipment kind) this pot slot belongs to; names GroupUpgradePot and UpgradePanel use. */
	public final byte farmIndex, row;
	/** Same value as {@link #kind}: the slot's position in its farm (Equipment.findSlot matches it); names GroupUpgradePot and UpgradePanel use. */
	public final byte potIndex, col;


	public Slot(byte kind, Module module, byte index) {
		this.kind = kind;
		this.module = module;
		this.status = module;
		this.index = index;
		this.farmIndex = index;
		this.row = index;
		this.potIndex = kind;
		this.col = kind;
	}
}
