package app.farm.pathfinding.tilemap.node.grid;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.DefaultConnection;
import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;
import com.badlogic.gdx.utils.Array;

import app.ai.path.finder.graph.grid.TileNode;

/**
 * The walk graph of the 64 x 32 tile map for gdx-ai's indexed A*. The owner adds the nodes tile x
 * outer, tile y inner, so tile (x, y) is node x * 32 + y; then it links each node to its
 * neighbours with connect.
 */
public class Grid implements IndexedGraph<TileNode> {
    /** Tiles along y; the map is 64 tiles along x. */
    public static final int HEIGHT = 32;

    public final int[][] tiles;
    public final Array<TileNode> nodes;
    /** Start node of the last search, set by the caller before it searches. */
    public TileNode startNode;

    public Grid(int[][] tiles) {
        this.tiles = tiles;
        this.nodes = new Array<TileNode>(64 * HEIGHT);
    }

    /** The node of tile (x, y). */
    public TileNode getNode(int x, int y) {
        return nodes.get(x * HEIGHT + y);
    }

    /**
     * Links node to the tile offset by (xOffset, yOffset) when that tile is walkable. The caller
     * keeps the offset inside the grid.
     */
    public void connect(TileNode node, int xOffset, int yOffset) {
        TileNode target = getNode(node.x + xOffset, node.y + yOffset);
        if (target.type == TileNode.WALKABLE) {
            node.connections.add(new DefaultConnection<TileNode>(node, target));
        }
    }

    @Override
    public int getIndex(TileNode node) {
        return node.x * HEIGHT + node.y;
    }

    @Override
    public int getNodeCount() {
        return nodes.size;
    }

    @Override
    public Array<Connection<TileNode>> getConnections(TileNode fromNode) {
        return fromNode.connections;
    }
}
