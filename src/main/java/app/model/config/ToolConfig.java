package app.model.config;

/** Sale price range per unit, built by GameInfos from the buyPrice (min) and sellPrice (max) of a Base (worm, kind 3) or Tag (insect, kind 4) definition. */
public class ToolConfig {
	public final int minPrice;
	public final int maxPrice;

	public ToolConfig(int minPrice, int maxPrice) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}
}
