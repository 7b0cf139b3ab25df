/*
 * Shows text in a MessageBox by setting the text and making the box visible at alpha 0. It then
 * fades in over 0.5 s, holds for 4 s, fades out over 0.5 s and hides the box.
 */
package app.ui.room;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ShowMessageTask implements Runnable {
    public final MessageBox messageBox;
    public final String text;

    public ShowMessageTask(MessageBox messageBox, String text) {
        this.messageBox = messageBox;
        this.text = text;
    }

    @Override
    public void run() {
        messageBox.messageLabel.setText(text);
        messageBox.setVisible(true);
        // Clearing first restarts the timing for a new message. Without it, an earlier sequence's
        // final hide could cut the new message short.
        messageBox.clearActions();

        messageBox.addAction(Actions.sequence(Actions.alpha(0f),// reset alpha
                Actions.alpha(1f, 0.5f,  null), // fade in
                Actions.delay(4f),
                Actions.alpha(0f, 0.5f,  null),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        messageBox.setVisible(false);
                    }
                })
        ));
    }
}
