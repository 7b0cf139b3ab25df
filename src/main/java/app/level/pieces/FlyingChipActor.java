/*
 * Group that flies an icon Image and a signed amount Label along a Bezier curve, with the label
 * trailing the icon. The constructor stores the start point, gets control points from the
 * subclass, takes the last one as the end and builds both children. Each act call first re-places
 * the label, then advances progress by a fixed step until the curve point is within 10 units of
 * the end, moving the whole group.
 */
package app.level.pieces;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.resources.UiSkin;
import app.ui.util.Bezier;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class FlyingChipActor extends Group {

    public TextureRegion region;
    public Bezier path;
    public Image icon;
    public Label label;

    /**
     * endX2 and endY2 hold the last control point, and progress2 is the curve parameter that act
     * advances.
     */
    public float startX, startY, endX2, endY2, labelX, labelY, progress2;

    public FlyingChipActor(TextureRegion textureRegion, int amount, float startX, float startY) {

        this.startX = startX;
        this.startY = startY;

        // The start coordinates must be assigned first because createPath builds its first point
        // from them.
        Vector2[] controlPoints = createPath();
        path = new Bezier(controlPoints);

        endX2 = controlPoints[controlPoints.length - 1].x;
        endY2 = controlPoints[controlPoints.length - 1].y;

        region = textureRegion;

        BitmapFont font = UiSkin.getInstance().outlineSmall;

        int gemSize = 50;

        icon = new Image(region);
        // Width is fixed at 50 and height keeps the region's aspect using integer division, so a
        // 100×75 region gives 50×37.
        icon.setSize(gemSize, gemSize * region.getRegionHeight() / region.getRegionWidth());

        label = new Label(amount + "", UiSkin.getInstance().khuyen22Style);
        // Positive amounts read like "+ 5", while zero and below take the "- " prefix.
        label.setText(amount > 0 ? "+ " + amount : "- " + amount);
        this.addActor(icon);
        this.addActor(label);

        icon.setPosition(this.getX(), this.getY());
        label.setPosition(this.getX() + labelX, this.getY() + labelY - 20);

    }

    public abstract Vector2[] createPath();

    @Override
    public void act(float delta) {

        super.act(delta);

        // This is redone every frame so that label offsets set by subclasses after this
        // constructor still apply. The extra -20 lowers the label.
        label.setPosition(icon.getX() + labelX, icon.getY() + labelY - 20);

        // stop once the chip is close to the end of its path
        if (Math.abs(path.x - endX2) < 10f && Math.abs(path.y - endY2) < 10f) {
            return;
        }

        // The step ignores delta, so about 84 frames take progress2 past 1.
        progress2 += 0.012f;

        path.interpolate(progress2);

        // Moving the group carries both children, because their positions are relative to it.
        setX(path.x);
        setY(path.y);
    }

    public void reset() {
        path.x = path.y = 0;
        progress2 = 0;
    }

}
