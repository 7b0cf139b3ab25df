package com.tormevel.gamenongtrai.utils.ui;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The game's one-line text field: a libGDX TextField that gets its characters from the game's own
 * on-screen {@link Keyboard} and so never opens the platform keyboard. It also knows its place in a
 * form: {@link #index} is its position in the form's list of fields, and {@link #next(boolean)}
 * moves the focus along the list it was built with.
 */
public class MyTextField extends TextField {

    /** Position of this field in its form's list of fields; the form sets it. */
    public int index;
    /** The form's fields in focus order, or null when the field was built without a list. */
    public ArrayList<MyTextField> focusList;

    public MyTextField(String text, TextField.TextFieldStyle style) {
        this(text, style, null);
    }

    public MyTextField(String text, TextField.TextFieldStyle style, ArrayList<MyTextField> focusList) {
        super(text, style);
        this.focusList = focusList;
        // The Keyboard is drawn on a stage and types into this field. The platform keyboard that
        // TextField opens on touch would cover it, so it is never shown.
        setOnscreenKeyboard(new OnscreenKeyboard() {
            @Override
            public void show(boolean visible) {
            }
        });
    }

    /**
     * Gives the keyboard focus to the field before (up) or after this one in the focus list and
     * selects its text, as TextField does with the fields it finds on the stage. A field built
     * without a list searches the stage like TextField. Nothing happens while this field is not on
     * a stage or when there is no field on that side.
     */
    @Override
    public void next(boolean up) {
        if (focusList == null) {
            super.next(up);
            return;
        }
        if (getStage() == null) {
            return;
        }
        int i = index + (up ? -1 : 1);
        if (i < 0 || i >= focusList.size()) {
            return;
        }
        MyTextField field = focusList.get(i);
        Stage stage = field.getStage();
        if (stage != null && stage.setKeyboardFocus(field)) {
            field.selectAll();
        }
    }

    /**
     * TextField's style, with a constructor that also takes the colour of the message text.
     */
    public static class TextFieldStyle extends TextField.TextFieldStyle {

        public TextFieldStyle(BitmapFont font, Color fontColor, Drawable cursor, Drawable selection,
                Drawable background) {
            super(font, fontColor, cursor, selection, background);
        }

        /**
         * The message colour is copied: callers change it in place with set(), which must not
         * change the shared Color constant they passed.
         */
        public TextFieldStyle(BitmapFont font, Color fontColor, Color messageFontColor, Drawable cursor,
                Drawable selection, Drawable background) {
            super(font, fontColor, cursor, selection, background);
            this.messageFontColor = new Color(messageFontColor);
        }
    }
}
