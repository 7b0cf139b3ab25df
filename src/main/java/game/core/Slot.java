package game.core;

/**
 * kind and index are fixed; only the module can be swapped.
 */
public class Slot {
	public final byte kind;
	public Module module;
	public final byte index;


	public Slot(byte kind, Module module, byte index) {
		this.kind = kind;
		this.module = module;
		this.index = index;
	}
}
