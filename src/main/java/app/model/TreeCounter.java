package app.model;

/**
 * Counts the god pea trees; the harvest-target reply compares {@link #total()} with
 * GameInfos.harvestLimit.
 */
public class TreeCounter {
    /** Not set by any server message in this code. */
    public int count;

    public int total() {
        return count;
    }
}
