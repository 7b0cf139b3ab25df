package app.net.state;

import app.net.action.Mask;

/**
 * mask holds the passed Mask instance itself, so edits to it are shared.
 */
public class Job {
    public int id;
    public int level;
    /** Same value as {@link #level} (set once here): the x position the player's character starts at (AddPlayerCharacterTask). */
    public final int x;
    public int progress;
    /** Same value as {@link #progress} (set once here): the y position the player's character starts at (AddPlayerCharacterTask). */
    public final int y;
    public String name;
    /** Same object as {@link #name} (set once here): the name the player's character carries (AddPlayerCharacterTask). */
    public final String type;
    public Mask mask;
    
    public Job(int id, int slot, int level, int progress, String name, Mask mask) {
        this.id = id;
        this.level = level;
        this.x = level;
        this.progress = progress;
        this.y = progress;
        this.name = name;
        this.type = name;
        this.mask = mask;
    }
}
