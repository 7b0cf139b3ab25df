/*
 * Clicking opens the on-screen keyboard for the TopUpScreen's serial field. The field's hint text
 * is cleared first. The keyboard of the presenter's screen is then attached, bound to that field
 * with a caption, and shown with a Done label and the screen's input fields. screen.presenter must
 * be a RoomStageAdapter for the casts to succeed.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.listener.RoomStageAdapter;

import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

public class UsernameInputListener extends ClickListener {
    public final TopUpScreen screen;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.serialField.setMessageText("");
        ((RoomStageAdapter)(screen).presenter).screen.keyboard.onAddKeyBoard();
        ((RoomStageAdapter)(screen).presenter).screen.keyboard.onSetTextField(screen.serialField, true, "T\u00ean \u0111\u0103ng nh\u1eadp");
        ((RoomStageAdapter)(screen).presenter).screen.keyboard.onShow("Done", false, screen, 1, new ChildScrListener() {
            // Dismissing the keyboard triggers nothing further from this listener.
            @Override
            public void onChildScrDismiss() {
            }
        }, screen.inputFields);
    }

    public UsernameInputListener(TopUpScreen screen) {
        super();
        this.screen = screen;
    }
}
