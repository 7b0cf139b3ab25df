package app.net.state.option;

/**
 * No constructor, so fields start as zero or null until assigned.
 */
public class Reading {
    public int id;
    public String label;
    public long stamp;
    public int count;
}
