package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The game's multi-line text field: a libGDX TextArea, with the style type that the text-area
 * styles are built with. {@link TextArea} is the one that is put on screen.
 */
public class MyTextFieldTextArea extends com.badlogic.gdx.scenes.scene2d.ui.TextArea {

    /** Takes the default TextFieldStyle of the skin. */
    public MyTextFieldTextArea(String text, Skin skin) {
        super(text, skin);
    }

    /**
     * Style of a text area: font, font colour, cursor, selection and background, as in TextField.
     */
    public static class TextFieldStyle extends TextField.TextFieldStyle {

        public TextFieldStyle(BitmapFont font, Color fontColor, Drawable cursor, Drawable selection,
                Drawable background) {
            super(font, fontColor, cursor, selection, background);
        }
    }
}
