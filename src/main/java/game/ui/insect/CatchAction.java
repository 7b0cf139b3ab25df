package game.ui.insect;

/**
 * What an insect net does once the direction of its swing matches the direction the check tasks
 * read (InsectCatcher.action; AscendingCheckTask, MonotonicCheckTask).
 */
public interface CatchAction {
    void perform();
}
