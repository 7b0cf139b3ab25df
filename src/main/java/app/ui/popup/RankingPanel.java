package app.ui.popup;

/**
 * The owner RankComparator's constructor takes; the comparator ignores it and nothing in this
 * code builds one (the ranking list shown is RankDialog).
 */
public class RankingPanel {
}
