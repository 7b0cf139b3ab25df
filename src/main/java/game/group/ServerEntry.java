package game.group;

/**
 * One entry of the server list the client receives: its id and four text values, stored as sent.
 */
public class ServerEntry {
    public final byte serverId;
    public final String hostname;
    public final String username;
    public final String secret;
    public final String performance;

    public ServerEntry(byte serverId, String hostname, String username, String secret, String performance) {
        this.serverId = serverId;
        this.hostname = hostname;
        this.username = username;
        this.secret = secret;
        this.performance = performance;
    }
}
