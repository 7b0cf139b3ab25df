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
    }
}
