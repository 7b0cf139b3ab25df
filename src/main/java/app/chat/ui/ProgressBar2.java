/*
 * Draws a horizontal bar after the Image's own drawing. fillPatch is drawn across its region's
 * full width as the track, and backgroundPatch is drawn over it at a width proportional to process
 * over max. That ratio is fixed in the constructor.
 */
package app.chat.ui;

import app.resources.TlmnResources;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ProgressBar2 extends Image {

    public com.badlogic.gdx.graphics.g2d.TextureRegion backgroundTexture, fillTexture;
    public NinePatch backgroundPatch, fillPatch;
    public float fillWidth;

    public ProgressBar2(float process, float max) {
        backgroundTexture = TlmnResources.getInstance().roomFull;
        fillTexture = TlmnResources.getInstance().roomShadow;

        // Left and right borders of 5 pixels keep their size, and only the middle stretches
        // horizontally.
        backgroundPatch = new NinePatch(backgroundTexture, 5, 5, 0, 0);
        fillPatch = new NinePatch(fillTexture, 5, 5, 0, 0);

        // A process of 0 skips the division, so 0 of 0 gives 0 rather than NaN. 30 of 60 with a
        // 200-pixel fill region gives 100, the same scale the track is drawn at.
        if (process == 0) fillWidth = 0;
        else fillWidth = (process / max) * fillTexture.getRegionWidth();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Drawn at the region's own width plus 5 in height, whatever the actor's width.
        fillPatch.draw(batch,
                getX(), getY(),
                fillTexture.getRegionWidth(), fillTexture.getRegionHeight() + 5);

        // A zero or negative width draws no overlay.
        if (fillWidth > 0) {
            backgroundPatch.draw(batch,
                    getX(), getY() - 1,
                    fillWidth, backgroundTexture.getRegionHeight() + 8);
        }
    }
}
