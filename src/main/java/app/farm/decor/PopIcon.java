package app.farm.decor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.listener.ViewHelper;

/**
 * Touchable farm icon (the app.game.ui actions extend it). A press pops the icon up to 1.2 around
 * its centre and calls onTouchDown; the release calls onTouchUp, which puts it back to 1.
 * Subclasses that override a hook without calling super skip that half of the pop.
 */
public abstract class PopIcon extends Image {
    public ViewHelper helper;

    public PopIcon(ViewHelper helper, TextureRegion region) {
        super(region);
        this.helper = helper;
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                onTouchDown(x, y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                onTouchUp(x, y);
            }
        });
    }

    /** Pops the icon up; x and y are local to the icon. */
    public void onTouchDown(float x, float y) {
        setScale(1.2f);
    }

    /** Puts the icon back to its normal size. */
    public void onTouchUp(float x, float y) {
        setScale(1f);
    }
}
