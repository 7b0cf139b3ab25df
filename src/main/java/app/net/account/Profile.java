package app.net.account;

/**
 * All three fields are final, so a Profile cannot change after construction. Arguments must follow
 * constructor order.
 */
public class Profile {
    public final byte kind;
    public final String title;
    public final String motto;
    /** Same value as {@link #kind}: the record's index, the id the share dialogs match on. */
    public final byte id;
    /** Same value as {@link #title}: the record's name. */
    public final String name;
    /** Same value as {@link #motto}: the last string of the record, the URL of its reward image (ShareDialog2, GroupStorehouse load it). */
    public final String imageUrl;
    /** Same value as {@link #motto}: the record's URL, the link ShareDialog2 shares; the name ShareDialog2 uses. */
    public final String shareLink;
    public Profile(byte kind, byte tier, int rank, short level, short power, short cost, short speed, short luck, short agility, short defense, short attack, short hp, short mp, String title, String subtitle, String tag, String motto) {
        this.kind = kind;
        this.title = title;
        this.motto = motto;
        this.id = kind;
        this.name = title;
        this.imageUrl = motto;
        this.shareLink = motto;
    }
}
