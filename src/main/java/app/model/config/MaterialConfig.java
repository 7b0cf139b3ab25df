package app.model.config;

/** Sale price range per unit, built by GameInfos from the buyPrice (min) and sellPrice (max) of a MonsterDef (pot, storage kind 2) definition. */
public class MaterialConfig {
	public final int minPrice;
	public final int maxPrice;

	public MaterialConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
