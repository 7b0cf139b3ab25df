/*
 * Runnable run at the end of a toast's action sequence: it detaches the label, reopens
 * MessageToast for the next message and then runs an optional callback.
 */
package app.level.pieces;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LabelRemover implements Runnable {
    public final Label label;
    public final Runnable callback;

    public LabelRemover(Label label, Runnable callback) {
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void run() {
        label.remove();
        // Without this, every later showMessage call would be ignored.
        MessageToast.shown = true;

        if (callback != null) {
            callback.run();
        }
    }
}
