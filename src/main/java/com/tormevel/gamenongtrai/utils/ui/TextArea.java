package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Multi-line text input (the admin chat message box). Its characters come from {@link Keyboard2}.
 */
public class TextArea extends MyTextFieldTextArea {

    /** Takes the default TextFieldStyle of the skin; setStyle can replace it. */
    public TextArea(String text, Skin skin) {
        super(text, skin);
    }
}
