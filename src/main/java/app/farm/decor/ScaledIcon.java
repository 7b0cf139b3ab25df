package app.farm.decor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.listener.ViewHelper;

/** Icon on the mini game map that its screen keeps pulsing and rotating. */
public class ScaledIcon extends Image {
    public ScaledIcon(ViewHelper helper, TextureRegion region) {
        super(region);
    }
}
