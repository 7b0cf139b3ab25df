package app.net.action;

import app.net.frame.Slot;

/**
 * Stores the given Slot instance, so edits to it are seen here too.
 */
public class Action {
    public byte kind;
    public int count;
    public int delay;
    public Slot slot;
    
    public Action(boolean flag, byte kind, int count, int delay, Slot slot) {
        this.kind = kind;
        this.count = count;
        this.delay = delay;
        this.slot = slot;
    }
}
