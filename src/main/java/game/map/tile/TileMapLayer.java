package game.map.tile;

/**
 * Adds no behaviour of its own and passes the map straight to the base layer.
 */
public class TileMapLayer extends f.c.a.t.h.j.b {

    public TileMapLayer(f.c.a.t.h.b map) {
        super(map);
    }
}
