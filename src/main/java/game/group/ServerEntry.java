package game.group;

/**
 * One entry of the list the client receives in onServerListUpdate: its id and four text values,
 * stored as sent. The list is the event menu's (GameState.menuItems): the id is the entry's
 * action, the first text its banner image and the second its detail image.
 */
public class ServerEntry extends app.model.MenuItem {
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
        this.actionType = serverId;
        this.assetName = hostname;
        this.subKey = username;
    }
}
