package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The on-screen keyboard for a multi-line {@link TextArea} (the message to the admin): the keys of
 * {@link Keyboard}, bound to the area with onSetTextArea and shown with onShow1.
 */
public class Keyboard2 extends Keyboard {

    public Keyboard2(Stage stage) {
        super(stage);
    }

    /** Binds the keys to area; the area's own message text is the hint of the edit box. */
    public void onSetTextArea(TextArea area) {
        bind(area, area.getMessageText());
    }

    /**
     * enterLabel goes on the enter key, which closes the keyboard and tells listener; group is
     * lifted when lift is set. The role of flag could not be worked out from the caller; it is not
     * used.
     */
    public void onShow1(String enterLabel, boolean flag, Group group, boolean lift, ChildScrListener listener) {
        show(enterLabel, listener, null, lift, group);
    }
}
