/*
 * AnimatedChip variant that shows shopDiamond and curves from the start point through two random
 * middle points to a fixed end at (860, 430).
 */
package app.level.pieces;

import app.resources.GameAssets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ChipFlyRight extends AnimatedChip {

    public ChipFlyRight(int amount, float startX, float startY) {
        super(amount, startX, startY);
        // A negative x offset puts the amount label 40 units left of the icon instead of to its
        // right.
        labelX = -40;
        labelY = 50;
    }

    @Override
    public TextureRegion createRegion() {
        return GameAssets.getInstance().shopDiamond;
    }

    @Override
    public Vector2[] createPath() {
        // The last point is read by AnimatedChip as the end, and the chip stops once it is within
        // 10 units of it on both axes.
        return new Vector2[]{
                new Vector2(startX, startY),
                new Vector2(MathUtils.random(450, 550), 120),
                new Vector2(MathUtils.random(700, 900), MathUtils.random(150, 200)),
                new Vector2(860, 430),
        };
    }
}
