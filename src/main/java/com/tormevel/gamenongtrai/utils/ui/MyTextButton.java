/*
 * Builds a pulsing clickable image with a centered, wrapping text label on top, as one scene2d
 * group. A tap on the image while enable is true clears enable, plays the click sound and starts a
 * grow-and-settle scale. Only when that sequence ends is enable set back and the overridable
 * clicked() hook run, so taps during the roughly 0.4 s animation are dropped.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.farm.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class MyTextButton extends Group {
    public Label label;
    public boolean enable = true;
    public MyTextButton(String text, TextureRegion region,
                        Label.LabelStyle labelStyle,
                        float initDelay){
        // The image is the only touch target; its clicked() override drives the whole press
        // sequence.
        Actor image = new MyButton(region) {
            @Override
            public void clicked() {
                // While the press animation runs, enable is false, so further taps on the image do
                // nothing until the Runnable below restores it.
                if (!MyTextButton.this.enable) return;
                MyTextButton.this.enable = false;
                MyTextButton.this.addAction(Actions.sequence(
                        Actions.scaleTo(1.1f, 1.2f, 0.2f),
                        Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.2f)),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                MyTextButton.this.enable = true;
                                MyTextButton.this.clicked();
                            }
                        })
                ));
                SoundPlayer.getInstance();
                SoundPlayer.playClick();
                if (SoundPlayer.getInstance() == null) {
                    throw null;
                }
            }
        };

        setSize(image.getWidth(), image.getHeight());
        setOrigin(1); // center

        label = new Label(text, labelStyle);
        // Touch is disabled on the label so taps over the text still reach the image below it.
        label.setTouchable(Touchable.disabled);
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setSize(image.getWidth(), image.getHeight());
        label.setPosition(
                (image.getWidth() - label.getWidth()) / 2,
                (image.getHeight() - label.getHeight()) / 2
        );

        addActor(image);
        addActor(label);

        // Each button draws its own duration between 0.5 and 1 s, so several buttons made together
        // pulse out of step; initDelay adds a pause after every cycle.
        float random = MathUtils.random(0.5f, 1f);
        addAction(Actions.forever(
                        Actions.sequence(
                                Actions.scaleTo(1.05f, 1.01f, random, Interpolation.fade),
                                Actions.delay(0.1f),
                                Actions.scaleTo(1f, 1f, random, Interpolation.pow2),
                                Actions.delay(initDelay)
                        )
        ));
    }

    /**
     * Hook for subclasses; it runs after the press animation finishes, not at the moment of the
     * tap.
     */
    public void clicked() {}

    @Override
    public void setColor(Color color) {
        label.setColor(color);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
