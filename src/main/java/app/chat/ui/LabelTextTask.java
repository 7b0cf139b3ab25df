/*
 * Runnable that copies the stored text into the owner's title label when run, leaving the subtitle
 * unchanged.
 */
package app.chat.ui;

public class LabelTextTask implements Runnable {
    public final DoubleLabel owner;
    public final String text;

    public LabelTextTask(DoubleLabel owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.titleLabel.setText(text);
    }
}
