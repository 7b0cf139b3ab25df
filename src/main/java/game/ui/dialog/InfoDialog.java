/*
 * A one-button dialog whose every callback is empty, so it only shows text. Closing and removal
 * are left entirely to the base Dialog. The show override only passes through.
 */
package game.ui.dialog;

import com.tormevel.gamenongtrai.utils.ui.Dialog;

import app.resources.UiSkin;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class InfoDialog extends Dialog {

    public InfoDialog(String content) {
        super(
                content,
                UiSkin.getInstance().khuyenDam26AltStyle,
                DialogType.ONE
        );
    }

    @Override
    public void onTouchBg() {
        // nothing
    }

    @Override
    public void onYes() {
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

    @Override
    public void show(Stage stage, String content) {
        super.show(stage, content);
    }
}
