/*
 * Runnable whose run does nothing when it is executed.
 */
package app.ui.listener;

public class NoOpTask implements Runnable {
    public NoOpTask(RoomInputHandler handler) {
    }

    @Override
    public void run() {
    }
}
