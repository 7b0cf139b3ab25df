/*
 * Tracks a timed holding of Slot items. The constructor and renew both restart the clock at the
 * current wall-clock time, set expiresAt to that start plus the duration in milliseconds, and mark
 * the lease active only for a positive duration. Nothing in this class clears active once
 * expiresAt passes.
 */
package app.net.frame;

import java.util.List;

public class Lease {
    public final byte owner;
    public byte level;
    public List<Slot> items;
    public int count;
    public int limit;
    public int slotIndex;
    
    public int durationSeconds;
    public long startedAt;
    public long expiresAt;
    public boolean active;
    
    public Lease(byte owner, byte level, List<Slot> items, int count, int limit, int slotIndex, int durationSeconds) {
        this.owner = owner;
        this.level = level;
        this.items = items;
        this.count = count;
        this.limit = limit;
        this.slotIndex = slotIndex;
        this.durationSeconds = durationSeconds;
        this.startedAt = System.currentTimeMillis();
        // For example, 90 seconds gives startedAt + 90000. The product is computed in int before
        // widening, so durations above 2147483 seconds wrap.
        this.expiresAt = startedAt + durationSeconds * 1000;
        this.active = durationSeconds > 0;
    }
    
    public void renew(int durationSeconds) {
        this.durationSeconds = durationSeconds;
        this.startedAt = System.currentTimeMillis();
        this.expiresAt = startedAt + durationSeconds * 1000;
        this.active = durationSeconds > 0;
    }
}
