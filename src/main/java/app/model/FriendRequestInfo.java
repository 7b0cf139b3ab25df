package app.model;

/**
 * One mailbox message: who sent it, when ("yyyy-MM-dd HH:mm:ss"), its text and whether the player
 * has opened it. read is set locally when the message is opened.
 */
public class FriendRequestInfo {
    public final int id;
    public final String sender;
    public final String sentAt;
    public final String title;
    public boolean read;

    public FriendRequestInfo(int id, String sender, String sentAt, String title, boolean read) {
        this.id = id;
        this.sender = sender;
        this.sentAt = sentAt;
        this.title = title;
        this.read = read;
    }
}
