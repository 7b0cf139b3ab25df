/*
 * A two-button dialog that ignores cancel, background taps and the end of hiding. Yes keeps the
 * base Dialog behaviour, since onYes is not overridden here.
 */
package app.ui.quest;

import com.tormevel.gamenongtrai.utils.ui.Dialog;

import app.resources.UiSkin;

public class TwoChoiceDialog extends Dialog {
    public TwoChoiceDialog(String content) {
        super(content, UiSkin.getInstance().khuyenDam26AltStyle, DialogType.TWO);
    }

    @Override
    public void onTouchBg() {
        // nothing
    }

    @Override
    public void onCancel() {
        // nothing
    }

    @Override
    public void onHideDone() {
        // nothing
    }
}
