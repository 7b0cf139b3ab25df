package app.model.config;

/** Sale price range per unit, built by GameInfos from the buyPrice (min) and sellPrice (max) of a NpcDef (crop, storage kind 0) definition. */
public class ProductConfig {
	public final int minPrice;
	public final int maxPrice;

	public ProductConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
