package app.net.state.option;

/**
 * Only quality and hint have initializers. label and path start null, numbers zero, booleans
 * false.
 */
public class Settings2 {
    public int mode;
    public boolean enabled;
    public boolean visible;
    public int volume;
    public byte quality = 0;
    public int scale;
    public int fps;
    public String label;
    public String hint = "";
    public long timestamp;
    public String path;
    public int retries;
    public int threshold;
    public int limit;

    // One player seated at a game table (MainGame.cells: 0 is the local player, 1 the opponent),
    // filled by GameMessageHandler from the join-table packets and read by the seat panels.
    /** Player id; -1 marks an empty seat. */
    public int id;
    /** Player name shown on the seat. */
    public String title;
    /** Facebook uid for the avatar picture; empty or null falls back to the local avatar texture. */
    public String avatarId;
    /** True for the table master, who may start the round. */
    public boolean isHost;
    /** True once the player has pressed ready for the coming round. */
    public boolean ready;
    public int level;
    /** The player's balance in the table's currency (moneyType), as sent on joining. */
    public int charge;
    public byte moneyType;
    public int coins;
    public int rank;
    /** The three balances the seat panel shows for the room's statMode 1, 2 and 3. */
    public long valueOne;
    public long valueTwo;
    public long valueThree;
}
