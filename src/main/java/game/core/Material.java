/*
 * Holds a crop stack's kind and count; Inventory.consume removes it at zero.
 */
package game.core;

public class Material {
	public byte kind;
	public int count;

	public Material(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
