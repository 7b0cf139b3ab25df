/*
 * AnimatedChip variant that shows the expIconAlt region and curves from the start point through
 * two randomly placed middle points to a fixed end at (300, 490).
 */
package app.level.pieces;

import app.resources.GameAssets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ChipFlyCenter extends AnimatedChip {

    public ChipFlyCenter(int amount, float startX, float startY) {
        super(amount, startX, startY);
        // The offsets are set after super returns, so they only shift the drawn label and play no
        // part in building the path.
        labelX = 50;
        labelY = 50;
    }

    @Override
    public TextureRegion createRegion() {
        return GameAssets.getInstance().expIconAlt;
    }

    @Override
    public Vector2[] createPath() {
        // The first point has to be the start, and the last one is what AnimatedChip stops at. The
        // middle points differ per chip, for example (500, 120) and then (800, 175).
        return new Vector2[]{
                new Vector2(startX, startY),
                new Vector2(MathUtils.random(450, 550), 120),
                new Vector2(MathUtils.random(700, 900), MathUtils.random(150, 200)),
                new Vector2(300, 490),
        };
    }
}
