package app.model.config;

/** Sale price range per unit, built by GameInfos from the buyPrice (min) and sellPrice (max) of a DecorInfo (decor, storage kind 6) definition. */
public class FoodConfig {
	public final int minPrice;
	public final int maxPrice;

	public FoodConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
