package app.model.config;

/** Sale price range per unit, built by GameInfos from the sellPrice (min) and buyPrice (max) of a DecorInfo (decor, storage kind 6) definition. */
public class FoodConfig {
	public final int minPrice;
	public final int maxPrice;

	public FoodConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
