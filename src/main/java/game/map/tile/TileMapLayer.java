/*
 * A libGDX orthogonal tile-map renderer that adds nothing beyond the constructor passing the map
 * through.
 */
package game.map.tile;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

public class TileMapLayer extends OrthogonalTiledMapRenderer {

    public TileMapLayer(TiledMap map) {
        super(map);
    }
}
