package app.net.frame;

/**
 * Fields are public and mutable. Lease, Event and Action hold Slot references, so an edit reaches
 * every holder of the same instance.
 */
public class Slot {
    public byte kind;
    public byte tier;
    public int rank;
    
    public Slot(byte kind, byte tier, int rank) {
        this.kind = kind;
        this.tier = tier;
        this.rank = rank;
    }
}
