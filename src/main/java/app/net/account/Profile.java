package app.net.account;

/**
 * All three fields are final, so a Profile cannot change after construction. Arguments must follow
 * constructor order.
 */
public class Profile {
    public final byte kind;
    public final String title;
    public final String motto;
    public Profile(byte kind, byte tier, int rank, short level, short power, short cost, short speed, short luck, short agility, short defense, short attack, short hp, short mp, String title, String subtitle, String tag, String motto) {
        this.kind = kind;
        this.title = title;
        this.motto = motto;
    }
}
