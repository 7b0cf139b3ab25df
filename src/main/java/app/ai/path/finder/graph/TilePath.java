package app.ai.path.finder.graph;

import com.badlogic.gdx.ai.pfa.DefaultGraphPath;

import app.ai.path.finder.graph.grid.TileNode;

/** The tiles of a found walk, start tile first; filled by the A* search. */
public class TilePath extends DefaultGraphPath<TileNode> {
}
