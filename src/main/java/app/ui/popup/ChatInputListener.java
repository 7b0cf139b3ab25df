/*
 * Click handler for the gift-code text field. It clears the field's hint, brings up the on-screen
 * keyboard through the screen's screenManager, binds the keyboard to the field with a placeholder,
 * and shows the keyboard over the dialog with a done label.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class ChatInputListener extends ClickListener {

    public final GiftCodeDialog dialog;
    public final GameAction screen;

    public ChatInputListener(GiftCodeDialog dialog, GameAction screen) {
        super();
        this.dialog = dialog;
        this.screen = screen;
    }

    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The message (hint) text is cleared first so the placeholder given to onSetTextField is
        // not shown alongside the old hint.
        dialog.codeField.setMessageText("");
        ((RoomStageAdapter) screen).screen.screenManager.onAddKeyBoard();
        ((RoomStageAdapter) screen).screen.screenManager.onSetTextField(dialog.codeField, false, "Nhap noi dung chat");
        ((RoomStageAdapter) screen).screen.screenManager.onShow("Xong", true, dialog, true, new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
            }
        });
    }
}
