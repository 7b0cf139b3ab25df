package app.tiles;

import app.login.MiniGameMapScreen;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMap;

import game.map.tile.TileTouchHandler;

/**
 * Same class as {@link TileTouchHandler} (same constructor: gesture listener, camera, map and
 * map screen); the name MiniGameMapScreen uses.
 */
public class MapTouchHandler extends TileTouchHandler {

    public MapTouchHandler(GestureDetector.GestureListener stage, Camera camera, TiledMap map, MiniGameMapScreen mapController) {
        super(stage, camera, map, mapController);
    }
}
