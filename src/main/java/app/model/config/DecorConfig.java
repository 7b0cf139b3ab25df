package app.model.config;

/** Sale price range per unit, built by GameInfos from the buyPrice (min) and sellPrice (max) of a NetInfo (racket, storage kind 7) definition. */
public class DecorConfig {
	public final int minPrice;
	public final int maxPrice;

	public DecorConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
