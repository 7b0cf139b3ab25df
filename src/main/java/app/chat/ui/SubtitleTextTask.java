/*
 * Runnable that copies the stored text into the owner's subtitle label when run, leaving the title
 * unchanged.
 */
package app.chat.ui;

public class SubtitleTextTask implements Runnable {
    public final DoubleLabel owner;
    public final String text;

    public SubtitleTextTask(DoubleLabel owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.subtitleLabel.setText(text);
    }
}
