/*
 * Reveals a text one character at a time into builder. Each update call appends at most one
 * character, and only once enough time has passed since the last one. reset reuses the same
 * builder for new text. Once the last character is appended, finished is true and update does
 * nothing.
 */
package app.ui.util;

public class TypewriterText {

    public boolean finished;
    public StringBuilder builder;
    public int index = 0;
    public long interval;
    public long lastTime;
    public CharSequence text;

    public TypewriterText(CharSequence t, long interval) {
        this.text = t;
        this.interval = interval;
        this.builder = new StringBuilder();
        this.lastTime = System.nanoTime();
    }

    public void reset(CharSequence t, long interval) {
        this.text = t;
        this.interval = interval;
        this.finished = false;
        this.lastTime = System.nanoTime();
        this.index = 0;
        this.builder.delete(0, this.builder.length());
    }

    public void update(float delta) {
        // The wait is interval scaled by delta, in nanoseconds. For example, an interval of
        // 50000000 with delta 1 adds one character per 50 ms. The text must be non-empty, because
        // the first update reads charAt(0).
        if (!this.finished && ((float) (System.nanoTime() - this.lastTime)) > ((float) this.interval) * delta) {
            this.lastTime = System.nanoTime();
            this.builder.append(this.text.charAt(this.index));
            int i = this.index + 1;
            this.index = i;
            // finished turns true exactly when index reaches the text length.
            this.finished = i == this.text.length();
        }
    }
}
