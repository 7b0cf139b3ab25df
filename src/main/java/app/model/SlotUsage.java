package app.model;

/**
 * How many of the parrot's points are used; CropPlot prices the rest as
 * (GameInfos.maxSlots - used) * GameInfos.costPerPoint.
 */
public class SlotUsage {
    /** Not set by any server message in this code. */
    public int used;
}
