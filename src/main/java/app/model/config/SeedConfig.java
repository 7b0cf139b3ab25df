package app.model.config;

/** Sale price range per unit, built by GameInfos from the buyPrice (min) and sellPrice (max) of a Event (goods, storage kind 1) definition. */
public class SeedConfig {
	public final int minPrice;
	public final int maxPrice;

	public SeedConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
