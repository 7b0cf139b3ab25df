package app.net.state;

import app.net.action.Mask;

/**
 * mask holds the passed Mask instance itself, so edits to it are shared.
 */
public class Job {
    public int id;
    public int level;
    public int progress;
    public String name;
    public Mask mask;
    
    public Job(int id, int slot, int level, int progress, String name, Mask mask) {
        this.id = id;
        this.level = level;
        this.progress = progress;
        this.name = name;
        this.mask = mask;
    }
}
