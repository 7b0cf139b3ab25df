package app.ai.path.finder;

import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;

import app.ai.path.finder.graph.TileHeuristic;
import app.ai.path.finder.graph.TilePath;
import app.ai.path.finder.graph.grid.TileNode;
import app.farm.pathfinding.tilemap.node.grid.Grid;

/**
 * A character's path finding state over its tile map: the walk graph, the gdx-ai A* search, its
 * heuristic and the path object every search fills. The owner builds the graph and the search.
 */
public class TilePathFinder {
    public final int[][] tiles;
    public Grid graph;
    public IndexedAStarPathFinder<TileNode> search;
    public TileHeuristic<TileNode> heuristic;
    public TilePath path;
    /** Node indexes of the requested walk; -1 until a path is requested. */
    public int startIndex;
    public int endIndex;
    /** Tile of the last accepted walk target. */
    public int targetX;
    public int targetY;

    public TilePathFinder(int[][] tiles) {
        this.tiles = tiles;
    }
}
