/*
 * A dialog whose yes, cancel and background-tap responses are three replaceable Runnable fields,
 * filled by the show variants. The show, showMessage and showConfirm overloads all route to
 * showWithYes, showWithCancel or showWithTouchBg. Each of those calls the base show, then stores
 * its callbacks. The button layout comes from the DialogType given to the constructor.
 */
package app.ui.quest;

import com.tormevel.gamenongtrai.utils.ui.Dialog;

import app.resources.UiSkin;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class CallbackDialog extends Dialog {
    /**
     * Each show variant sets only the callbacks it takes. For example, showWithYes after
     * showWithCancel leaves the earlier cancelAction in place.
     */
    public Runnable yesAction;
    public Runnable cancelAction;
    public Runnable touchBgAction;

    public CallbackDialog(String content, DialogType dialogType) {
        super(content, UiSkin.getInstance().khuyenDam26AltStyle, dialogType);
    }

    public void showWithYes(Stage stage, String content, Runnable onYes) {
        super.show(stage, content);
        yesAction = onYes;
    }

    /**
     * Sets yes and cancel but not touchBgAction, so a background-tap callback stored by an earlier
     * showWithTouchBg stays active.
     */
    public void showWithCancel(Stage stage, String content, Runnable onYes, Runnable onCancel) {
        super.show(stage, content);
        yesAction = onYes;
        cancelAction = onCancel;
    }

    public void showWithTouchBg(Stage stage, String content, Runnable onYes, Runnable onCancel, Runnable onTouchBg) {
        super.show(stage, content);
        yesAction = onYes;
        cancelAction = onCancel;
        touchBgAction = onTouchBg;
    }

    /** Same as {@link #showWithYes}; the name some callers use. */
    public void showMessage(Stage stage, String content, Runnable onYes) {
        showWithYes(stage, content, onYes);
    }

    /** Same as {@link #showWithCancel}; the name some callers use. */
    public void showConfirm(Stage stage, String content, Runnable onYes, Runnable onCancel) {
        showWithCancel(stage, content, onYes, onCancel);
    }

    /** Same as {@link #showWithTouchBg}; the name some callers use. */
    public void showConfirm(Stage stage, String content, Runnable onYes, Runnable onCancel, Runnable onTouchBg) {
        showWithTouchBg(stage, content, onYes, onCancel, onTouchBg);
    }

    /** Same as {@link #showWithYes}; the name some callers use. */
    public void show(Stage stage, String content, Runnable onYes) {
        showWithYes(stage, content, onYes);
    }

    /** Same as {@link #showWithCancel}; the name some callers use. */
    public void show(Stage stage, String content, Runnable onYes, Runnable onCancel) {
        showWithCancel(stage, content, onYes, onCancel);
    }

    @Override
    public void onTouchBg() {
        // A null field turns the matching input into a no-op, so a dialog shown through the
        // two-argument show ignores every press until a callback is stored.
        if (touchBgAction != null) touchBgAction.run();
    }

    @Override
    public void onYes() {
        if (yesAction != null) yesAction.run();
    }

    @Override
    public void onCancel() {
        if (cancelAction != null) cancelAction.run();
    }

    @Override
    public void onHideDone() {
        // nothing
    }

    @Override
    public void show(Stage stage, String content) {
        super.show(stage, content);
    }
}
