/*
 * A gesture detector that checks each touch release against the tile map. It turns the screen
 * point into a cell of the "path" layer and, when that cell's tile has a "blocked" property, asks
 * the map screen to move its unit there. Gesture recognition still goes to the wrapped listener
 * through GestureDetector's float overloads.
 */
package game.map.tile;

import app.login.MiniGameMapScreen;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector3;

public class TileTouchHandler extends GestureDetector {
    public TiledMapTileLayer tileLayer;

    public TiledMapTileLayer.Cell selectedCell;
    public MiniGameMapScreen mapController;

    public Camera camera;

    public TileTouchHandler(GestureDetector.GestureListener stage, Camera camera, TiledMap map, MiniGameMapScreen mapController) {
        super(stage);
        this.camera = camera;
        this.mapController = mapController;

        // The cast assumes the "path" layer is a tile layer; a missing or differently typed layer
        // would fail here or on the first touch.
        this.tileLayer = (TiledMapTileLayer) map.getLayers().get("path");
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only converts to float and defers to GestureDetector's own gesture tracking.
        return touchDown((float) screenX, (float) screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Map the touch to world space, then to 32 px tile cells
        Vector3 worldTouch = new Vector3(screenX, screenY, 0);
        // The viewport spans the full screen from the origin. The cast means this only runs on the
        // Android backend.
        camera.unproject(worldTouch, 0, 0, ((AndroidGraphics) Gdx.graphics).getWidth(), ((AndroidGraphics) Gdx.graphics).getHeight());

        // Cells are 32 world units square; for example, world x 100 gives 100/32 = 3.125, which
        // truncates to cell 3. The int cast truncates toward zero, so x -10 also lands in cell 0.
        int cellX = (int) (worldTouch.x / 32);
        int cellY = (int) (worldTouch.y / 32);
        // getCell returns null outside the layer bounds, which the check below handles.
        selectedCell = this.tileLayer.getCell(
                cellX,
                cellY
        );

        if (selectedCell != null
                && selectedCell.getTile() != null
                && selectedCell.getTile().getProperties().containsKey("blocked")
        ) {
            // The unit moves to the touched cell, and sellList.level is passed as the third
            // argument.
            this.mapController.moveUnitTo(
                    cellX, cellY,
                    this.mapController.game.sellList.level
            );
        }

        // The gesture result is returned whether or not a move was requested.
        return touchUp((float) screenX, (float) screenY, pointer, button);
    }
}
