/*
 * FlyingChipActor variant that uses placeholderIcon and curves from the start point through two
 * random middle points to a fixed end at (900, 350).
 */
package app.level.pieces;

import app.resources.GameAssets;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ChipFlyFar extends FlyingChipActor {

    public ChipFlyFar(int amount, float startX, float startY) {
        super(GameAssets.getInstance().placeholderIcon, amount, startX, startY);
        // These values are still zero when the parent constructor places the label. They take
        // effect from the first act call, which re-places the label every frame.
        labelX = 60;
        labelY = 50;
    }

    @Override
    public Vector2[] createPath() {
        return new Vector2[]{
                new Vector2(startX, startY),
                new Vector2(MathUtils.random(450, 550), 120),
                new Vector2(MathUtils.random(700, 900), MathUtils.random(150, 200)),
                new Vector2(900, 350),
        };
    }
}
