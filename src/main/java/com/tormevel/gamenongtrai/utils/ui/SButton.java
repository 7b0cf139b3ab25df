/*
 * Provides an abstract scene2d button: a group holding an image, an optional centered label and an
 * optional disabled-state image, sized to the image with its origin at the centre so scale actions
 * grow it in place. The constructors differ in where the image comes from (a texture region, a
 * name in the login atlas, or a ready Image) and in how the label style is picked. All but the
 * noTouch one attach the shared clickedListener, either to the image or to the whole group. A
 * click runs the subclass's precessClicked(), then a scale bounce and the click sound, but only
 * while isDisable is false and MainGame.networkReady is false. The setDisabled variants flip
 * isDisable, tint the label and swap the image for img_disable, and setSize keeps the children in
 * step as type_btn says.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.resources.LoginResources;
import app.resources.UiSkin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public abstract class SButton extends Group {
    public Image image;
    public Color fontColor;
    public Label label;
    /**
     * Set by addActionEnter and cleared by addActionExit.
     */
    public boolean isHover = false;
    public boolean isDisable = false;
    public byte type_btn = 0; // loai button, mac dinh (0) image doi kich thuoc theo button
    /**
     * Optional; while it is null, every setDisabled variant keeps the normal image shown.
     */
    public Image img_disable;
    public String name;
    /**
     * Bounces the button: 0.2 s up to 1.1x, then 0.2 s back to 1x easing out, around the centred
     * origin.
     */
    public void addActionClicked() {
        ScaleToAction action_0 = Actions.scaleTo(1.0f, 1.0f, 0.2f);
        action_0.setInterpolation(Interpolation.pow2Out);
        addAction(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                action_0
        ));
    }
    /**
     * Marks hover and eases up to 1.1x over 0.2 s; addActionExit undoes both. The new action is
     * added alongside any scale action already running.
     */
    public void addActionEnter() {
        isHover = true;
        ScaleToAction action_0 = Actions.scaleTo(1.1f, 1.1f, 0.2f);
        action_0.setInterpolation(Interpolation.pow2Out);
        addAction(action_0);
    }

    public void addActionExit() {
        isHover = false;
        ScaleToAction action_0 = Actions.scaleTo(1.0f, 1.0f, 0.2f);
        action_0.setInterpolation(Interpolation.pow2Out);
        addAction(action_0);
    }

    /**
     * Image-only button sized to the region; the listener sits on the image, so only touches on
     * the image count.
     */
    public SButton(TextureRegion region) {
        name = "";
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(image);
        image.addListener(clickedListener);
    }

    /**
     * Text button whose listener is on the whole group rather than on the image.
     */
    public SButton(String text, TextureRegion region, int size) {
        name = "";
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );
        setOrigin(getWidth() / 2, getHeight() / 2);

        // The size argument maps to a label style: 14, 16, 18 and 24 give labelStyle18, 20, 22 and
        // 24, and any other value falls back to labelStyle18. For example, 16 gives labelStyle20
        // and 12 gives labelStyle18.
        switch (size) {
            case 14:
                label = new Label(text, UiSkin.getInstance().labelStyle18);
                break;
            case 16:
                label = new Label(text, UiSkin.getInstance().labelStyle20);
                break;
            case 18:
                label = new Label(text, UiSkin.getInstance().labelStyle22);
                break;
            case 24:
                label = new Label(text, UiSkin.getInstance().labelStyle24);
                break;
            default:
                label = new Label(text, UiSkin.getInstance().labelStyle18);
                break;
        }

        // The label is made after setSize above, which skipped it while label was still null, so
        // it is sized here to fill the button with centred text.
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        // Raises the text 5 units above the exact centre.
        label.setY(label.getY() + 5);
        addActor(image);
        if (label != null) {
            addActor(label);
        }
        addListener(clickedListener);
    }

    /**
     * Stretches the region to the given width and height, then setSize copies that size to the
     * group.
     */
    public SButton(TextureRegion region, float width, float height) {
        name = "";
        image = new Image(region);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(image);
        image.addListener(clickedListener);
    }

    /**
     * The text serves both as the name returned by getName() and as a white label in font22.
     */
    public SButton(TextureRegion region, String text) {
        name = text;
        image = new Image(region);

        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(image);

        Label.LabelStyle style = new Label.LabelStyle(UiSkin.getInstance().font22, Color.WHITE);
        label = new Label(text, style);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);

        addActor(image);
        if (label != null) {
            addActor(label);
        }
        image.addListener(clickedListener);
    }

    /**
     * fontColor keeps the colour so the setDisabled methods can restore it when the button is
     * enabled again.
     */
    public SButton(String text, TextureRegion region, BitmapFont font, Color color) {
        name = "";
        image = new Image(region);

        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);


        Label.LabelStyle style = new Label.LabelStyle(font, color);
        fontColor = color;
        label = new Label(text, style);
        // Because the label takes the image's size, the centring below works out to the image's
        // own corner; for example, a 200x80 image at (0, 0) puts the label at (0, 0).
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);
        // center the label on the image
        label.setPosition(image.getX() + image.getWidth() / 2 - label.getWidth() / 2,
                image.getY() + image.getHeight() / 2 - label.getHeight() / 2);

        addActor(image);
        if (label != null) {
            addActor(label);
        }
        image.addListener(clickedListener);
    }

    /** Same as the font constructor, with the label font taken from style. */
    public SButton(String text, TextureRegion region, Label.LabelStyle style, Color color) {
        this(text, region, style.font, color);
    }

    /**
     * name is not assigned here, so getName() returns null. The colour is applied to the label and
     * kept in fontColor.
     */
    public SButton(String text, TextureRegion region, Color color) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);

        label = new Label(text, UiSkin.getInstance().labelStyle22);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setColor(color);
        fontColor = color;
        label.setY(label.getY() + 2);

        addActor(image);
        if (label != null) {
            addActor(label);
        }
        addListener(clickedListener);
    }

    /**
     * Like the colour constructor but without wrap, so long text stays on one line. name is left
     * null here too.
     */
    public SButton(String text, TextureRegion region) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);

        label = new Label(text, UiSkin.getInstance().labelStyle22);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);

        addActor(image);
        if (label != null) {
            addActor(label);
        }
        addListener(clickedListener);
    }


    /**
     * Image-only button from the login atlas with no click listener attached, so it ignores taps
     * unless a listener is added later.
     */
    public SButton(String nameImg, boolean noTouch) {
        name = "";
        // findRegion looks the name up in the login atlas and gives null when the name is absent.
        image = new Image(LoginResources.getInstance().loginPack.findRegion(nameImg));

        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);

        addActor(image);
    }

    /**
     * Same atlas lookup as above, but with the shared listener on the image.
     */
    public SButton(String nameImg) {
        name = "";
        image = new Image(LoginResources.getInstance().loginPack.findRegion(nameImg));

        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);

        addActor(image);
        image.addListener(clickedListener);
    }

    /**
     * The text serves as both the name and a white font22 label.
     */
    public SButton(String nameImg, String text) {
        name = text;
        image = new Image(LoginResources.getInstance().loginPack.findRegion(nameImg));

        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);

        Label.LabelStyle style = new Label.LabelStyle(UiSkin.getInstance().font22, Color.WHITE);
        label = new Label(text, style);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);

        addActor(image);
        if (label != null) {
            addActor(label);
        }

        image.addListener(clickedListener);
    }

    public SButton(String text, String nameImg, BitmapFont font, Color color) {
        name = "";
        image = new Image(LoginResources.getInstance().loginPack.findRegion(nameImg));
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);


        Label.LabelStyle style = new Label.LabelStyle(font, color);
        fontColor = color;
        label = new Label(text, style);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);


        addActor(image);
        if (label != null) {
            addActor(label);
        }
        image.addListener(clickedListener);
    }

    /**
     * Wraps an existing Image; nameImg is used both as name and as label text, and the group takes
     * the image's current size.
     */
    public  SButton(String nameImg,  Image image){
        this.name = nameImg;
        this.image = image;
        this.image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
        this.setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);

        Label.LabelStyle style = new Label.LabelStyle(UiSkin.getInstance().font22, Color.WHITE);
        label = new Label(nameImg, style);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);

        addActor(image);
        if (label != null) {
            addActor(label);
        }

        this.image.addListener(clickedListener);
    }

    public SButton(String nameImg,Image img, BitmapFont font, Color color) {
        name = nameImg;
        image = img;
        image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
        setSize(
                image.getWidth(),
                image.getHeight()
        );

        setOrigin(getWidth() / 2, getHeight() / 2);


        Label.LabelStyle style = new Label.LabelStyle(font, color);
        fontColor = color;
        label = new Label(nameImg, style);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);


        addActor(image);
        if (label != null) {
            addActor(label);
        }
        image.addListener(clickedListener);
    }

    /** Same as the Image and font constructor, with the label font taken from style. */
    public SButton(String nameImg, Image img, Label.LabelStyle style, Color color) {
        this(nameImg, img, style.font, color);
    }

    /**
     * Stretches the atlas region to width by height; with the default type_btn, the later setSize
     * call keeps the image and the group the same size.
     */
    public SButton(String text, String nameImg, BitmapFont font, Color color, int width, int height) {
        name = "";
        image = new Image(LoginResources.getInstance().loginPack.findRegion(nameImg));
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setSize(
                width,
                height
        );

        setOrigin(getWidth() / 2, getHeight() / 2);


        Label.LabelStyle style = new Label.LabelStyle(font, color);
        fontColor = color;
        label = new Label(text, style);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(1); // center
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setY(label.getY() + 1);


        addActor(image);
        if (label != null) {
            addActor(label);
        }
        image.addListener(clickedListener);
    }

    /**
     * With changeColor, disabling tints the label with the fixed disabled colour; without it, the
     * label keeps its colour. Enabling restores fontColor, or white when none was given.
     */
    public void setDisabled(boolean disable, boolean changeColor) {
        isDisable = disable;
        if (isDisable) {
            if (label != null && changeColor) {
                label.setColor(Color.WHITE);
                label.setColor(Color.valueOf("961919"));
            }

            // With a disabled image, the normal image is hidden and the other one shown; otherwise
            // the normal image stays visible and only isDisable blocks clicks.
            if (img_disable != null) {
                image.setVisible(false);
                img_disable.setVisible(true);
                return;
            }
            image.setVisible(true);
        } else {
            if (label != null)
                label.setColor(fontColor == null ? Color.WHITE : fontColor);
            if (img_disable != null) {
                image.setVisible(true);
                img_disable.setVisible(false);
                return;
            }
            image.setVisible(true);
        }
    }

    /**
     * Stores the colour as well, so a later enable call restores it rather than white.
     */
    public void setColorText(Color color) {
        fontColor = color;
        if (label != null) {
            label.setColor(fontColor);
        }
    }

    public void setAlign1(int align) {
        if (label != null) {
            label.setAlignment(align);
        }
    }

    /**
     * Disabling leaves the label colour alone; enabling resets it to fontColor or white.
     */
    public void setDisabled(boolean disable) {
        isDisable = disable;
        if (isDisable) {
            if (img_disable != null) {
                image.setVisible(false);
                img_disable.setVisible(true);
                return;
            }
            image.setVisible(true);
        } else {
            if (label != null)
                label.setColor(fontColor == null ? Color.WHITE : fontColor);
            if (img_disable != null) {
                image.setVisible(true);
                img_disable.setVisible(false);
                return;
            }
            image.setVisible(true);
        }
    }


    /**
     * Disables with the given label colour; enabling restores fontColor, not this colour.
     */
    public void setDisabled(boolean disable, Color color) {
        isDisable = disable;
        if (isDisable) {
            if (label != null) {
                label.setColor(color);
            }

            if (img_disable != null) {
                image.setVisible(false);
                img_disable.setVisible(true);
                return;
            }
            image.setVisible(true);
        } else {
            if (label != null)
                label.setColor(fontColor == null ? Color.WHITE : fontColor);
            if (img_disable != null) {
                image.setVisible(true);
                img_disable.setVisible(false);
                return;
            }
            image.setVisible(true);
        }
    }

    public boolean getdisable() {
        return isDisable;
    }

    public boolean isHover() {
        return isHover;
    }

    /**
     * A field initializer runs before any constructor body, so every constructor can attach this
     * same listener instance.
     */
    public MyButtonListener clickedListener = new MyButtonListener();

    /**
     * Rotates only the image, about the origin its constructor gave it; the label and the group
     * stay level.
     */
    public void rotateImage(float x) {
        if (image != null ) image.setRotation(x);
    }

    public Image getImage() {
        return image;
    }
    public Image getImageDisable() {
        return img_disable;
    }

    @Override
    public String getName() {
        // Returns this class's own name field, not the one Actor.setName sets, so setName does not
        // change this result.
        return name;
    }

    public void setHeghtLabel(float h) {
        label.setHeight(h);
    }

    public void setWitdhLabel(float w) {
        label.setWidth(w);
    }

    public void setSizeLabel(float w, float h) {
        setWitdhLabel(w);
        setHeghtLabel(h);
    }

    /**
     * Moves the label by x from where it already is, so offsets add up: setTextX(3) called twice
     * shifts it 6 units.
     */
    public void setTextX(float x) {
        label.setX(label.getX() + x);
    }

    public void setTextY(float y) {
        label.setY(label.getY() + y);
    }

    @Override
    public void setSize(float width, float height) {
        //type_btn != 0 khong resize
        byte type = type_btn;
        // The group is resized first, so getWidth() and getHeight() below already give the new
        // size. image must be assigned before this is called.
        super.setSize(width, height);
        // Type 0 stretches the image, the disabled image and the label to the button. Any other
        // type keeps the images' own sizes and centres them; for example, a 200x100 button with an
        // 80x40 image places it at (60, 30).
        if (type == 0) {
            image.setWidth(width);
            image.setHeight(height);
            if (img_disable != null) {
                img_disable.setWidth(width);
                img_disable.setHeight(height);
            }
            // Constructors call setSize before the label exists, so the method stops here in that
            // case.
            if (label == null) return;
            label.setWidth(width);
            label.setHeight(height);
        } else {
            // center the images inside the button
            if (image != null) {
                image.setPosition(getWidth() / 2 - image.getWidth() / 2,
                        getHeight() / 2 - image.getHeight() / 2);
            }
            if (img_disable != null) {
                img_disable.setPosition(getWidth() / 2 - img_disable.getWidth() / 2,
                        getHeight() / 2 - img_disable.getHeight() / 2);
            }
            if (label == null) return;
            label.setWidth(width);
            label.setHeight(height);
        }
    }

    @Override
    public void setWidth(float width) {
        // Unlike setSize, this stretches the image and the label whatever type_btn is, and leaves
        // img_disable untouched.
        super.setWidth(width);
        image.setWidth(width);
        if (label != null) {
            label.setWidth(width);
        }
    }

    @Override
    public void setHeight(float height) {
        // Same rule as setWidth, applied to height.
        super.setHeight(height);
        image.setHeight(height);
        if (label != null) {
            label.setHeight(height);
        }
    }

    public void setImgDisable(Image img) {
        // Only the first disabled image is added as a child, behind the others; a later call only
        // replaces the field without adding or removing children. The image stays hidden until
        // setDisabled(true).
        Image img1 = img_disable;
        img_disable = img;
        if (img1 == null) {
            addActor(img_disable);
            img_disable.toBack();
        }
        img_disable.setVisible(false);
    }

    public void setImage(Drawable drawable) {
        image.setDrawable(drawable);
    }

    public void setText(String text) {
        // The change is posted to run on the render thread at the next frame, so getText() called
        // right after still returns the old text.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                label.setText(text);
            }
        });
    }

    public String getText() {
        return label.getText().toString();
    }

    public void setImgDisable(Drawable drawable) {
        // Reuses an existing disabled image by swapping its drawable; otherwise it creates one and
        // adds it behind the others. Either way the result starts hidden.
        if (img_disable != null) {
            img_disable.setDrawable(drawable);
        } else {
            img_disable = new Image(drawable);
            addActor(img_disable);
            img_disable.toBack();
        }
        img_disable.setVisible(false);
    }

    /**
     * Subclass action for a click; the listener calls it before the bounce and the sound, and only
     * when the click passes its checks.
     */
    public abstract void precessClicked();

    /** Shows the button again as its current state says (setDisabled(isDisable)); the storehouse calls it after an upgrade. */
    public void refresh() {
        setDisabled(isDisable);
    }

    public void setFontStyle(Label.LabelStyle labelStyle) {
        label.setStyle(labelStyle);
    }

    /**
     * Inner class, so each click reads this button's current isDisable and calls its
     * precessClicked().
     */
    public class MyButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // The action runs only while the button is enabled and MainGame.networkReady is false.
            if (!isDisable && !MainGame.networkReady) {
                precessClicked();
                addActionClicked();
                SoundPlayer.getInstance();
                SoundPlayer.playClick();
                if (SoundPlayer.getInstance() == null) {
                    throw null;
                }
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            boolean disabled = isDisable;
            // touchDown and touchUp behave exactly as in the plain ClickListener.
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            boolean disabled = isDisable;
            super.touchUp(event, x, y, pointer, button);
        }

    }
}
