/*
 * Click listener for the register form's username field. A click attaches the screen's keyboard,
 * binds it to that field with a title string, and shows it with a "Next" action. The call also
 * passes the register and board groups, the register field list and a dismiss listener.
 */
package app.login;

import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class UsernameClickListener extends ClickListener {
        public final LoginScreen owner;
    
        public UsernameClickListener(final LoginScreen dialog) {
            this.owner = dialog;
        }

        @Override
        public void clicked(final InputEvent event, final float x, final float y) {
            super.clicked(event, x, y);
            this.owner.keyboard.onAddKeyBoard();
            this.owner.keyboard.onSetTextField(this.owner.usernameFieldForRegister, true, "T\u00ean \u0111\u0103ng nh\u1eadp");
            // The dismiss callback does nothing. registerFields is passed along, presumably so the
            // keyboard can step to the other register fields.
            this.owner.keyboard.onShow("Next", false, owner.registerGroup, this.owner.boardGroup, true, new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                }
            }, owner.registerFields);
        }
    }
