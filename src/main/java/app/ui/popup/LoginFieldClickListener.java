/*
 * Handles a click on the TopUpScreen's code field by clearing its placeholder text and opening the
 * room screen's on-screen keyboard bound to that field. The owner's presenter must be a
 * RoomStageAdapter or each cast throws. The keyboard is added and bound to the field before
 * onShow, which passes "Next", the owner and its inputFields.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

import app.ui.listener.RoomStageAdapter;

public class LoginFieldClickListener extends ClickListener {
	public final TopUpScreen owner;
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);

		// The hint is cleared so it does not show while the keyboard edits the field.
		owner.codeField.setMessageText("");

		((RoomStageAdapter) owner.presenter).screen.keyboard.onAddKeyBoard();
		((RoomStageAdapter) owner.presenter).screen.keyboard.onSetTextField(owner.codeField, true, "Tên đăng nhập");
		((RoomStageAdapter) owner.presenter).screen.keyboard.onShow("Next", false, owner, 1, new ChildScrListener() {

			// Dismissing the keyboard runs no extra action.
			@Override
			public void onChildScrDismiss() {
			}
			
		}, owner.inputFields);
	}
	
	public LoginFieldClickListener(TopUpScreen owner) {
		this.owner = owner;
	}
}
