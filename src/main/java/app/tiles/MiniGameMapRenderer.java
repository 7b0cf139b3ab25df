package app.tiles;

import com.badlogic.gdx.maps.tiled.TiledMap;

import game.map.tile.TileMapLayer;

/**
 * Same class as {@link TileMapLayer} (the renderer of the mini-game tile map); the name
 * MiniGameMapScreen uses.
 */
public class MiniGameMapRenderer extends TileMapLayer {

    public MiniGameMapRenderer(TiledMap map) {
        super(map);
    }
}
