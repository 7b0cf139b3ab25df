package app.model;

/**
 * A suggested friend: player id, name, experience (the shown level is derived from it), Facebook id
 * and avatar index.
 */
public class ProfileData {
    public final int id;
    public final String name;
    public final int exp;
    public final String facebookId;
    public final byte avatarIndex;

    public ProfileData(int id, String name, int exp, String facebookId, byte avatarIndex) {
        this.id = id;
        this.name = name;
        this.exp = exp;
        this.facebookId = facebookId;
        this.avatarIndex = avatarIndex;
    }
}
