package app.net.state.option;

/**
 * Only quality and hint have initializers. label and path start null, numbers zero, booleans
 * false.
 */
public class Settings2 {
    public int mode;
    /** Same value as {@link #mode} for a table seat (0 the local player, 1 the opponent); the name TlmnGameScreen uses; every writer sets them together. */
    public int seatId;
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
    /**
     * Same value as {@link #id}: the names the TLMN seat panel (playerId, seatIndex), the table
     * dialogs (playerId) and the room screens (userId, value) use. Every writer sets them together.
     */
    public int playerId, seatIndex, userId, value;
    /** Player name shown on the seat. */
    public String title;
    /** Same value as {@link #title}: the names SeatPanel (displayName) and InfoPopupManager (name) use; every writer sets them together. */
    public String displayName, name;
    /** Facebook uid for the avatar picture; empty or null falls back to the local avatar texture. */
    public String avatarId;
    /** Same value as {@link #avatarId}; the name SeatPanel and InfoPopupManager use; every writer sets them together. */
    public String facebookId;
    /** Index of the bundled avatar texture shown when there is no Facebook picture (0 unless set). */
    public byte avatarIndex;
    /** True for the table master, who may start the round. */
    public boolean isHost;
    /** Same value as {@link #isHost}; the name TlmnGameScreen uses; every writer sets them together. */
    public boolean active;
    /** True once the player has pressed ready for the coming round. */
    public boolean ready;
    /** Whether SeatPanel shows the seat's ready mark. */
    public boolean showStatus;
    public int level;
    /** The player's balance in the table's currency (moneyType), as sent on joining. */
    public int charge;
    public byte moneyType;
    public int coins;
    /** Same value as {@link #coins} (the balance of the player-info packet); the name InfoPopupManager shows as gold. */
    public long gold;
    public int rank;
    /** The three balances the seat panel shows for the room's statMode 1, 2 and 3. */
    public long valueOne;
    public long valueTwo;
    public long valueThree;
    /** The three balances the TLMN seat panel shows for the room's gameType 1, 2 and 3. */
    public long moneyValue, goldValue, tokenValue;
    /** The local player's balances, copied from the game state when the TLMN screen opens (TlmnGameScreen). */
    public int score, money;
    public long playTime;
    /** Profile figures the player-info popup shows (InfoPopupManager); no packet read in the tree fills them. */
    public int winCount, loseCount;
    public long diamond, maxMoney;
    public String lastLogin;
}
