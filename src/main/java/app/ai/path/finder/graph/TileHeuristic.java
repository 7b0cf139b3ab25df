package app.ai.path.finder.graph;

import com.badlogic.gdx.ai.pfa.Heuristic;

import app.ai.path.finder.graph.grid.TileNode;

/**
 * Manhattan distance between two tiles: the grid links only horizontal and vertical neighbours at
 * cost 1, so this never overestimates.
 */
public class TileHeuristic<N extends TileNode> implements Heuristic<N> {
    @Override
    public float estimate(N node, N endNode) {
        return Math.abs(endNode.x - node.x) + Math.abs(endNode.y - node.y);
    }
}
