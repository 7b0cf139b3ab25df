package app.model.data;

/**
 * One shelf of the bird warehouse as GroupStorehouse lists it: the bird kind (also the index into
 * warehouseBirds) and its name. GameInfos.shelves builds these from the bird definitions.
 */
public class ShelfInfo {
	public final byte kind;
	public final String name;

	public ShelfInfo(byte kind, String name) {
		this.kind = kind;
		this.name = name;
	}
}
