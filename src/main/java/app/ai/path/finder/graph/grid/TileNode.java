package app.ai.path.finder.graph.grid;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.utils.Array;

/**
 * One tile of a character's 64 x 32 walk grid: its tile coordinates, its tile type (1 is a tile a
 * character can walk on) and the links to the walkable tiles next to it.
 */
public class TileNode {
    /** Walkable tile type; only tiles of this type are linked and accepted as walk targets. */
    public static final int WALKABLE = 1;

    public final int x;
    public final int y;
    public final int type;
    public final Array<Connection<TileNode>> connections;

    public TileNode(int x, int y, int type, int connectionCapacity) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.connections = new Array<Connection<TileNode>>(connectionCapacity);
    }
}
