/*
 * A clickable scene2d group that stacks a background image, an optional centered label and an
 * optional disabled-state image, and runs an abstract click action. A shared MyButtonListener sets
 * touch flags on press and clears them on release or exit; act() turns a press held past half a
 * second into a hold when hold checking is on. A click that passes the disable and network checks
 * calls precessClicked(), plays a brief pulse animation and a select sound. The setDisabled
 * variants swap the normal and disabled images and recolor the label, and re-enabling restores the
 * stored font color.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.ui.layout.LayoutHelper;
import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.resources.LoginResources;
import app.resources.UiSkin;

public abstract class SButtonSell extends Group {
    public Image image;
    public Label label;
    public boolean isHover = false;
    public boolean isHoldDown = false;

    /**
     * Shared by every constructor; depending on the constructor it is attached to the group or
     * only to the background image, so only that actor's area reacts to touches.
     */
    public class MyButtonListener extends ClickListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            boolean oldValue = isDisable;
            SButtonSell.this.isTouchdown = true;
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // Clicks are dropped while the button is disabled or while MainGame.networkReady is
            // true, so neither precessClicked() nor the pulse or sound runs in those cases.
            if (SButtonSell.this.isDisable || MainGame.networkReady) return;
            // The subclass action runs before the pulse starts and the sound plays.
            SButtonSell.this.precessClicked();
            SButtonSell.this.addActionClicked();
            SoundPlayer.getInstance().playSelectSound();
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Hold time is reset on every release.
            SButtonSell.this.timeDown = 0.0f;
            SButtonSell.this.isTouchdown = false;
            SButtonSell.this.isHoldDown = false;
            super.touchUp(event, x, y, pointer, button);
        }

        @Override
        public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
            // Leaving the button ends the touch and hold states but keeps timeDown; only touchUp
            // sets it back to zero.
            SButtonSell.this.isTouchdown = false;
            SButtonSell.this.isHoldDown = false;
            super.exit(event, x, y, pointer, toActor);
        }
    }

    /**
     * Read by setSize: 0 stretches the child images to the new size, any other value repositions
     * them instead.
     */
    public byte type_btn = 0;
    public String name = "";

    public boolean isHover() {
        return isHover;
    }

    public boolean isTouchdown = false;
    public float timeDown = 0.0f;
    public MyButtonListener clickedListener;
    public boolean isCheckHold = false;
    public Image img_disable;
    public Color fontColor;


    public abstract void precessClicked();


    /**
     * Image-only button with no label, so the label null checks elsewhere matter here; this is the
     * only constructor that sets isCheckHold, and the listener goes on the image.
     */
    public SButtonSell(TextureRegion textureRegion, boolean isCheckHold) {
        this.isCheckHold = isCheckHold;
        clickedListener = new MyButtonListener();
        image = new Image(textureRegion);
        LayoutHelper.setOriginRatio(image, 2.0f, image, image.getWidth() / 2);
        // type_btn is already 0 and label is still null at this point, so the setSize override
        // only stretches the image to its own size.
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(image);
        image.addListener(clickedListener);
    }

    public boolean isDisable = false;

    public SButtonSell(String text, TextureRegion bg, int width) {
        clickedListener = new MyButtonListener();
        image = new Image(bg);
        LayoutHelper.setOriginRatio(image, 2.0f, image, image.getWidth() / 2);
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Picks the label style from the width code: 14 gives khuyen18Style, 16 gives
        // khuyen20Style, 18 gives khuyen22Style, 24 gives khuyen24Style, and any other value falls
        // back to khuyen18Style.
        switch (width) {
            case 14:
                label = new Label(text, UiSkin.getInstance().khuyen18Style);
                break;
            case 16:
                label = new Label(text, UiSkin.getInstance().khuyen20Style);
                break;
            case 18:
                label = new Label(text, UiSkin.getInstance().khuyen22Style);
                break;
            case 24:
                label = new Label(text, UiSkin.getInstance().khuyen24Style);
                break;
            default:
                label = new Label(text, UiSkin.getInstance().khuyen18Style);
                break;
        }

        label.setSize(getWidth(), getHeight());
        // Alignment 1 centers the text; the label fills the whole button, so the text sits in the
        // middle of the background.
        label.setAlignment(1);
        label.setWrap(true);
        // The label must not take touches, so presses on the text still reach the listener
        // underneath.
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 5);
        addActor(image);
        if (label != null) {
            addActor(label);
        }
        // Only this constructor puts the listener on the whole group instead of on the image.
        addListener(clickedListener);
    }

    public SButtonSell(String text, TextureRegion image, BitmapFont font, Color fontColor) {
        clickedListener = new MyButtonListener();
        this.image = new Image(image);
        LayoutHelper.setOriginRatio(this.image, 2.0f, this.image, this.image.getWidth() / 2);
        setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        // Each button gets its own style built from the given font and color, and the color is
        // kept so that re-enabling can restore it.
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, fontColor);
        this.fontColor = fontColor;
        label = new Label(text, labelStyle);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);
        LayoutHelper.positionLabelScaled(label, 2.0f, LayoutHelper.computeHeightRatio(this.image, 2.0f, this.image.getY()),
                label, LayoutHelper.computeLabelOffset(label, 2.0f, LayoutHelper.computeWidthRatio(this.image, 2.0f, this.image.getX())));
        addActor(this.image);
        if (label != null) {
            addActor(label);
        }
        this.image.addListener(clickedListener);
    }

    public SButtonSell(String text, String image, BitmapFont font, Color fontColor) {
        clickedListener = new MyButtonListener();
        // The background is looked up by region name in the login atlas.
        this.image = new Image(LoginResources.getInstance().loginPack.findRegion(image));
        LayoutHelper.setOriginRatio(this.image, 2.0f, this.image, this.image.getWidth() / 2);
        setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, fontColor);
        this.fontColor = fontColor;
        label = new Label(text, labelStyle);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);
        addActor(this.image);
        if (label != null) {
            addActor(label);
        }
        this.image.addListener(clickedListener);
    }

    public SButtonSell(String text, String image, BitmapFont font, Color fontColor, int w, int h) {
        clickedListener = new MyButtonListener();
        this.image = new Image(LoginResources.getInstance().loginPack.findRegion(image));
        // The image is sized to w by h before setSize so the group, image and label all share the
        // requested size.
        this.image.setSize(w, h);
        LayoutHelper.setOriginRatio(this.image, 2.0f, this.image, this.image.getWidth() / 2);
        setSize(w, h);
        setOrigin(getWidth() / 2, getHeight() / 2);

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, fontColor);
        this.fontColor = fontColor;
        label = new Label(text, labelStyle);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);
        addActor(this.image);
        if (label != null) {
            addActor(label);
        }
        this.image.addListener(clickedListener);
    }


    @Override
    public void act(float delta) {
        // a press kept down for more than half a second counts as a hold
        if (isCheckHold && isTouchdown) {
            timeDown += delta;
            if (timeDown > 0.5f) {
                isHoldDown = true;
            }
        }
        super.act(delta);
    }


    public void setImage(TextureRegionDrawable t) {
        image.setDrawable(t);
    }

    public Image getImage() {
        return image;
    }

    public void setText(String name) {
        final String text = name;
        // The label change is posted to run later on the application thread, so getText() can
        // still return the old text right after this call.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                label.setText(text);
            }
        });
    }

    /**
     * Shifts the label relative to where it is now, so repeated calls add up.
     */
    public void setTextX(float x) {
        label.setX(label.getX() + x);
    }

    public void setTextY(float y) {
        label.setY(label.getY() + y);
    }

    public String getText() {
        return label.getText().toString();
    }

    @Override
    public void setHeight(float height) {
        // Keeps the image and label at the group's height; img_disable is not resized here, unlike
        // in setSize.
        super.setHeight(height);
        image.setHeight(height);
        if (label != null) {
            label.setHeight(height);
        }
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        image.setWidth(width);
        if (label != null) {
            label.setWidth(width);
        }
    }

    @Override
    public void setSize(float w, float h) {
        super.setSize(w, h);
        // type 0 stretches the images to the new size, other types only reposition them
        if (type_btn == 0) {
            image.setWidth(w);
            image.setHeight(h);
            if (img_disable != null) {
                img_disable.setWidth(w);
                img_disable.setHeight(h);
            }
            if (label != null) {
                label.setWidth(w);
                label.setHeight(h);
            }
        } else {
            if (image != null) {
                // Non-zero types keep the image's own size and place it through LayoutHelper using
                // half the group's width and height; the label is still stretched.
                LayoutHelper.positionAboveImage(image, 2.0f, getHeight() / 2, image, LayoutHelper.computeOffsetRatio(image, 2.0f, getWidth() / 2));
            }
            if (img_disable != null) {
                LayoutHelper.positionAboveImage(img_disable, 2.0f, getHeight() / 2, img_disable, LayoutHelper.computeOffsetRatio(img_disable, 2.0f, getWidth() / 2));
            }
            if (label != null) {
                label.setWidth(w);
                label.setHeight(h);
            }
        }
    }

    public void setAlign1(int align) {
        if (label != null) {
            label.setAlignment(align);
        }
    }

    /**
     * Grows to 110% over 0.2 s, then eases back to 100% over another 0.2 s; the constructors set
     * the origin to the center, so the pulse scales about the middle.
     */
    public void addActionClicked() {
		ScaleToAction scaleto = Actions.scaleTo(1, 1, 0.2f);
		scaleto.setInterpolation(Interpolation.pow2Out);
		addAction(Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f, 0.2f), scaleto));
    }

    /**
     * The new image is added as a child only when none was set before; toBack draws it behind the
     * background and label. It stays hidden until setDisabled(true) is called.
     */
    public void setImgDisable(Image imgDisable) {
        Image oldImgDisable = img_disable;
        img_disable = imgDisable;
        if (oldImgDisable == null) {
            addActor(img_disable);
            img_disable.toBack();
        }
        img_disable.setVisible(false);
    }

    /**
     * Reuses an existing disabled image by swapping its drawable, or else creates one, adds it
     * behind the other children and hides it.
     */
    public void setImgDisable(TextureRegionDrawable t) {
        if (img_disable != null) {
            img_disable.setDrawable(t);
        } else {
            img_disable = new Image(t);
            addActor(img_disable);
            img_disable.toBack();
        }
        img_disable.setVisible(false);
    }

    public boolean isHoldDown() {
        return isHoldDown;
    }

    public boolean isTouchdown() {
        return isTouchdown;
    }

    /**
     * Without a disabled image, disabling keeps the normal image visible, so only isDisable blocks
     * clicks; re-enabling resets the label to fontColor, or white when none was set.
     */
    public void setDisabled(boolean isDisabled) {
        isDisable = isDisabled;
        if (isDisabled) {
            if (img_disable != null) {
                image.setVisible(false);
                img_disable.setVisible(true);
            } else {
                image.setVisible(true);
            }
        } else {
            if (label != null) {
                label.setColor(
                        fontColor == null ? Color.WHITE : fontColor);
            }
            if (img_disable != null) {
                image.setVisible(true);
                img_disable.setVisible(false);
            } else {
                image.setVisible(true);
            }
        }
    }

    public void setDisabled(boolean isDisabled, boolean gray) {
        isDisable = isDisabled;
        if (isDisabled) {
            // The label is recolored only when gray is true and a label exists; the final color is
            // the one parsed from "961919".
            if (label != null && gray) {
                label.setColor(Color.WHITE);
                label.setColor(Color.valueOf("961919"));
            }
            if (img_disable != null) {
                image.setVisible(false);
                img_disable.setVisible(true);
            } else {
                image.setVisible(true);
            }
        } else {
            if (label != null) {
                label.setColor(
                        fontColor == null ? Color.WHITE : fontColor);
            }
            if (img_disable != null) {
                image.setVisible(true);
                img_disable.setVisible(false);
            } else {
                image.setVisible(true);
            }
        }
    }

    /**
     * Like the one-argument form, but the label takes the given color while disabled.
     */
    public void setDisabled(boolean isDisabled, Color colorDisabled) {
        isDisable = isDisabled;
        if (isDisabled) {
            if (label != null) {
                label.setColor(colorDisabled);
            }
            if (img_disable != null) {
                image.setVisible(false);
                img_disable.setVisible(true);
            } else {
                image.setVisible(true);
            }
        } else {
            if (label != null) {
                label.setColor(
                        fontColor == null ? Color.WHITE : fontColor);
            }
            if (img_disable != null) {
                image.setVisible(true);
                img_disable.setVisible(false);
            } else {
                image.setVisible(true);
            }
        }
    }

    public boolean getdisable() {
        return isDisable;
    }

    /**
     * Storing the color means a later re-enable restores this color rather than the constructor's
     * one.
     */
    public void setColorText(Color color) {
        fontColor = color;
        if (label != null) {
            label.setColor(color);
        }
    }

    public Image getImageDisable() {
        return img_disable;
    }

    /**
     * Returns this class's own name field, which starts as an empty string, instead of the actor
     * name from scene2d.
     */
    @Override
    public String getName() {
        return name;
    }

    public void rotateImage(float degrees) {
        if (this.image != null) {
            this.image.setRotation(degrees);
        }
    }
}
