package app.model;

/**
 * The god pea definition; planting one starts a Countdown built from {@link #id}.
 */
public class GodPeaInfo {
    /** Not set by any server message in this code. */
    public int id;
}
