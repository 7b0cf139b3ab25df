package app.net.data;

/**
 * The goods store definition. Adds nothing to SceneDef; every argument passes straight through.
 */
public class ServerDef extends SceneDef {
    public ServerDef(String name, int baseCapacity, int capacityPerLevel, int basePrice, int pricePerLevel) {
        super(name, baseCapacity, capacityPerLevel, basePrice, pricePerLevel);
    }
}
