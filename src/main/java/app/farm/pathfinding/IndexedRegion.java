package app.farm.pathfinding;

import com.badlogic.gdx.math.Vector2;

/**
 * One node of a fixed map path graph (see app.config.LevelData): a point on the map and the
 * indices, in the same table, of the points it links to.
 */
public class IndexedRegion {

    public final Vector2 position;

    public final int[] neighbours;

    public IndexedRegion(Vector2 position, int[] neighbours) {
        this.position = position;
        this.neighbours = neighbours;
    }
}
