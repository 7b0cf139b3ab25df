/*
 * An Image that acts as a press button through one input listener. Pressing enlarges it to 1.2
 * times and calls touchDown, and the first drag after a press calls dragged once. Releasing
 * restores the scale and calls clicked, then touchUp. Subclasses override those empty hooks to
 * react.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MyButton extends Image {

    public MyButton(TextureRegion region) {
        super(region);
        this.setSize(region.getRegionWidth(), region.getRegionHeight());
        // The origin at bottom centre makes the 1.2 scale grow upward and sideways, keeping the
        // bottom edge in place.
        this.setOrigin(this.getWidth() / 2f, 0);
        addListener(new InputListener() {
            public boolean beginDrag = false;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MyButton.this.setScale(1.2f);
                MyButton.this.touchDown();
                beginDrag = true;
                // Returning true claims the touch, which scene2d needs in order to route the later
                // drag and up events to this listener.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // beginDrag is set on each press and cleared on the first drag, so dragged fires
                // at most once per press.
                if (beginDrag) {
                    dragged();
                    beginDrag = false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyButton.this.setScale(1f);
                // clicked fires on every release, including one that follows a drag.
                clicked();
                MyButton.this.touchUp();
            }
        });
    }

    /** A button showing the first region of the array (ThiefListPanel passes one image row). */
    public MyButton(TextureRegion[] regions) {
        this(regions[0]);
    }

    /**
     * Leaves the button without a listener or size, so none of the hooks fire.
     */
    public MyButton() {
    }

    public void touchDown() {
    }

    public void touchUp() {
    }

    public void clicked() {
    }

    public void dragged() {
    }
}
