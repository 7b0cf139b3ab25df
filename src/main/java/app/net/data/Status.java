package app.net.data;

import com.badlogic.gdx.scenes.scene2d.Group;

public class Status extends Group {
    public int id;
    public byte phase;
    public byte level;
    public int score;
    public int timeout;
    public int limit;
    public int count;
    public boolean active;
    public byte flag;
    /**
     * Names MilestoneRewardDialog reads, in the wire order of the milestone-reward packet
     * (GameMessageHandler.handleInventoryUpdate): requiredLevel = id, claimed = active (the dialog
     * sets it on claim), type = phase (-1 none, 0 to 6 the item kind), index = level (1-based item
     * index), amount = score, then gems = timeout, gold = limit, exp = count.
     */
    public int requiredLevel, amount, gems, gold, exp;
    /** See {@link #requiredLevel}. */
    public byte type, index;
    /** See {@link #requiredLevel}. */
    public boolean claimed;

    /**
     * Constructor order starts with flag and active, unlike the field order. Every field stays
     * public and mutable.
     */
    public Status(byte flag, boolean active, int id, byte phase, byte level, int score, int timeout, int limit, int count) {
        this.id = id;
        this.phase = phase;
        this.level = level;
        this.score = score;
        this.timeout = timeout;
        this.limit = limit;
        this.count = count;
        this.active = active;
        this.flag = flag;
        this.requiredLevel = id;
        this.claimed = active;
        this.type = phase;
        this.index = level;
        this.amount = score;
        this.gems = timeout;
        this.gold = limit;
        this.exp = count;
    }
}
