/*
 * An Image with pass-through constructors plus one frame-array form that turns it into a flipbook.
 * After start(true), each act adds delta to dura, looks up the frame for that time in looping form
 * and swaps the drawable to it. start(false) makes the next act reset dura, so playback restarts
 * from the first frame. curFrame keeps the last frame shown.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import app.resources.LoginResources;

public class MyImage extends Image{
    public Animation<TextureRegion> animation;
    public float dura;
    public TextureRegion curFrame;
    public boolean isStart;

    public MyImage() {
    }

    public MyImage(Texture texture) {
        super(texture);
    }

    public MyImage(Skin skin, String drawableName) {
        super(skin, drawableName);
    }

    public MyImage(NinePatch patch) {
        super(patch);
    }

    public MyImage(TextureRegion region) {
        super(region);
    }

    public MyImage(Drawable drawable) {
        super(drawable);
    }

    public MyImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    public MyImage(Drawable drawable, Scaling scaling, int alignment) {
        super(drawable, scaling, alignment);
    }

    public MyImage(String path) {
        // Looks the region up by name in LoginResources' loginPack atlas.
        super(LoginResources.getInstance().loginPack.findRegion(path));
    }

    public MyImage(TextureRegion[] region, float frameDuration) {
        // The first frame is shown until start(true) and the next act.
        super(region[0]);

        this.setOrigin(getWidth() / 2f, getHeight() / 2f);

        isStart = false;
        // Each frame lasts frameDuration seconds; with 0.1 and 4 frames, one cycle is 0.4 s.
        this.animation = new Animation(frameDuration, region);
        dura = 0;
    }

    /**
     * Only the frame-array constructor creates animation, so start(true) on an instance built any
     * other way fails at the next act.
     */
    public void start(boolean isStart) {
        this.isStart = isStart;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isStart) {
            dura += delta;
            // Play the animation looped, then restore its original mode
            Animation.PlayMode  mode = animation.getPlayMode();
            Animation.PlayMode  LOOP = Animation.PlayMode.LOOP,
                    LOOP_REVERSED    = Animation.PlayMode.LOOP_REVERSED,
                    REVERSED = Animation.PlayMode.REVERSED,
                    NORMAL   = Animation.PlayMode.NORMAL;
            // Only NORMAL and REVERSED are swapped for LOOP and LOOP_REVERSED; the other modes
            // already loop and are used as set.
            if (mode == NORMAL || mode == REVERSED) {
                if (animation.getPlayMode() == NORMAL)
                    animation.setPlayMode(LOOP);
                else
                    animation.setPlayMode(LOOP_REVERSED);
            }
            // With 4 frames of 0.1 s and dura 0.45 the index is 4, which LOOP wraps to frame 0 and
            // LOOP_REVERSED maps to frame 3.
            TextureRegion region = this.animation.getKeyFrame(dura);
            // Restoring the mode leaves the Animation's setting unchanged for any other code that
            // reads it.
            animation.setPlayMode(mode);
            curFrame = region;
            // Allocates a new drawable every frame while running.
            this.setDrawable(new TextureRegionDrawable(region));
        } else {
            // Resetting on stop means the next start plays from the first frame.
            if(dura !=0){
                dura = 0;
            }
        }
    }
}
