package app.model;

/**
 * The tree count above which the harvest-target reply only shows the harvest panel.
 */
public class HarvestLimit {
    /** Not set by any server message in this code. */
    public int value;
}
