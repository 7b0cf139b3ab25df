package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * What a pot card in {@link GroupUpgradePot} shows for one pot level: its name, level, the two
 * stat values drawn as bars, and the pot's picture.
 */
public class PotInfo {
    public final String name;
    public final byte level;
    public final int firstStat;
    public final int secondStat;
    public final TextureRegion region;

    public PotInfo(String name, byte level, int firstStat, int secondStat, TextureRegion region) {
        this.name = name;
        this.level = level;
        this.firstStat = firstStat;
        this.secondStat = secondStat;
        this.region = region;
    }
}
