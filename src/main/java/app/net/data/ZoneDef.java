package app.net.data;

/**
 * The item store definition. Adds nothing to SceneDef; every argument passes straight through.
 */
public class ZoneDef extends SceneDef {
    public ZoneDef(String name, int baseCapacity, int capacityPerLevel, int basePrice, int pricePerLevel) {
        super(name, baseCapacity, capacityPerLevel, basePrice, pricePerLevel);
    }
}
