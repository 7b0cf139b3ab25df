/*
 * A single-button dialog whose yes press runs a stored callback, while a background tap plays a
 * shrink animation before it removes itself. Callers use showWithAction to show text and attach
 * the callback in one call.
 */
package app.ui.quest;

import com.tormevel.gamenongtrai.utils.ui.Dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.resources.UiSkin;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class ActionDialog extends Dialog {
    /**
     * Null until showWithAction runs; each call replaces the previous callback.
     */
    public Runnable yesAction;

    public ActionDialog(String content) {
        super(content, UiSkin.getInstance().khuyenDam26AltStyle, DialogType.ONE);
    }

    public void showWithAction(Stage stage, String content, Runnable onYes) {
        super.show(stage, content);
        yesAction = onYes;
    }


    @Override
    public void onTouchBg() {
        this.hide();
    }

    @Override
    public void onYes() {
        // When the dialog was shown through plain show, no callback is set, so yes does nothing.
        if (yesAction != null) yesAction.run();
    }

    @Override
    public void onCancel() {
        // nothing
    }

    @Override
    public void hide() {
        // Play the closing animation, then remove the dialog
        this.addAction(Actions.sequence(
                Actions.scaleTo(0.4f, 0.4f, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ActionDialog.this.remove();
                        ActionDialog.this.onHideDone();
                    }
                })
        ));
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
