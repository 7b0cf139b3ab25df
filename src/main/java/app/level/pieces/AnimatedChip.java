/*
 * Base actor for a reward chip that flies along a Bezier curve and draws an icon with a signed
 * amount beside it. The constructor gets the control points and the icon from the subclass and
 * takes the last control point as the end. Each act call moves progress one fixed step along the
 * curve until the curve point is within 10 units of that end. reset zeroes the curve point and
 * progress so the chip can fly again.
 */
package app.level.pieces;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import app.resources.UiSkin;
import app.ui.util.Bezier;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class AnimatedChip extends Actor {

    public BitmapFont font;
    public TextureRegion region;
    public Bezier path;
    public float startX, startY, endX, endY, labelX, labelY, progress;
    public int amount;

    public AnimatedChip(int amount, float startX, float startY) {
        this.amount = amount;
        this.startX = startX;
        // startX and startY are set before createPath runs because subclasses build their first
        // control point from them.
        this.startY = startY;

        Vector2[] controlPoints = createPath();
        path = new Bezier(controlPoints);

        // The last control point is the stop target that act checks against.
        endX = controlPoints[controlPoints.length - 1].x;
        endY = controlPoints[controlPoints.length - 1].y;

        region = createRegion();

        font = UiSkin.getInstance().outlineSmall;
    }

    public abstract TextureRegion createRegion();

    public abstract Vector2[] createPath();

    @Override
    public void act(float delta) {
        super.act(delta);

        // stop once the chip is close to the end of its path
        if (Math.abs(path.x - endX) < 10f && Math.abs(path.y - endY) < 10f) {
            return;
        }

        // The step ignores delta, so the flight is counted in frames: progress passes 1 after 84
        // calls (84 × 0.012 = 1.008).
        progress += 0.012f;

        path.interpolate(progress);

        setX(path.x);
        setY(path.y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Zero and positive amounts get a plus sign, so 5 draws "+5", and negatives keep their own
        // minus. The label is drawn before the icon.
        font.draw(batch, amount >= 0 ? "+" + amount : "" + amount, getX() + labelX, getY() + labelY);

        batch.draw(region, getX(), getY());
    }

    public void reset() {
        path.x = path.y = 0;
        progress = 0;
    }

}
