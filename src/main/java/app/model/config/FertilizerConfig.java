package app.model.config;

/** Sale price range per unit, built by GameInfos from the buyPrice (min) and sellPrice (max) of a Item (fertilizer, storage kind 5) definition. */
public class FertilizerConfig {
	public final int minPrice;
	public final int maxPrice;

	public FertilizerConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
