package app.login;

import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

import f.c.a.w.a.InputEvent;
import f.c.a.w.a.k.ClickListener;

/**
 * Opens the keyboard for the register username field. onShow receives registerFields, so stepping
 * between fields follows their index order. The dismiss callback does nothing.
 */
public class UsernameClickListener extends ClickListener {
        public final LoginScreen owner;
    
        public UsernameClickListener(final LoginScreen dialog) {
            this.owner = dialog;
        }

        @Override
        public void clicked(final InputEvent event, final float x, final float y) {
            super.clicked(event, x, y);
            this.owner.screenManager.onAddKeyBoard();
            this.owner.screenManager.onSetTextField(this.owner.usernameFieldForRegister, true, "T\u00ean \u0111\u0103ng nh\u1eadp");
            this.owner.screenManager.onShow("Next", false, owner.registerGroup, this.owner.boardGroup, true, new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                }
            }, owner.registerFields);
        }
    }
