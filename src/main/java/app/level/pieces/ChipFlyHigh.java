/*
 * AnimatedChip variant that shows moneyIcon and curves from the start point through two random
 * middle points to a fixed end at (860, 470).
 */
package app.level.pieces;

import app.resources.GameAssets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ChipFlyHigh extends AnimatedChip {

    public ChipFlyHigh(int amount, float startX, float startY) {
        super(amount, startX, startY);
        labelX = 50;
        // The label sits 50 right of and 35 above the icon's corner, and these are applied at draw
        // time only.
        labelY = 35;
    }

    @Override
    public TextureRegion createRegion() {
        return GameAssets.getInstance().moneyIcon;
    }

    @Override
    public Vector2[] createPath() {
        // The middle points change on every chip, with the first between x 450 and 550 at height
        // 120 and the second anywhere from (700, 150) to (900, 200).
        return new Vector2[]{
                new Vector2(startX, startY),
                new Vector2(MathUtils.random(450, 550), 120),
                new Vector2(MathUtils.random(700, 900), MathUtils.random(150, 200)),
                new Vector2(860, 470),
        };
    }

}
