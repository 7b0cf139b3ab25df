package app.farm.game.model.data;

/**
 * What a floor (cloud) of the farm holds in its item place. FarmScreen's bird guide step reads
 * the one of floor 1: an itemId of -1 means the place is empty.
 */
public class FloorItem {
    public int itemId = -1;
}
