package app.model;

/**
 * An incoming friend request: the id, name, Facebook id and avatar index of the player who sent
 * it. An empty Facebook id means the bundled avatar is shown.
 */
public class FriendRequestNotice {
    public final int id;
    public final String name;
    public final String facebookId;
    public final byte avatarIndex;

    public FriendRequestNotice(int id, String name, String facebookId, byte avatarIndex) {
        this.id = id;
        this.name = name;
        this.facebookId = facebookId;
        this.avatarIndex = avatarIndex;
    }
}
