package app.ui.banner;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.ui.listener.ViewHelper;

/**
 * Two tiles side by side along x at y = 0. Unlike FourSlotStrip, nothing moves after construction.
 */
public class TwoSlotStrip extends Actor {

    public ViewHelper cameraController;
    public TextureRegion leftTile; // Texture for the left tile
    public TextureRegion rightTile; // Texture for the right tile
    public int tileWidth; // Width of each tile
    public int tileHeight; // Height of each tile
    public float leftX; // X position of the left tile
    public float leftY; // Y position of the left tile
    public float rightX; // X position of the right tile
    public float rightY; // Y position of the right tile

    public TwoSlotStrip(ViewHelper cameraController, TextureRegion tileOne, TextureRegion tileTwo) {
        this.cameraController = cameraController;
        leftTile = tileOne;
        rightTile = tileTwo;
        // Both tiles take the left region's size, so the right one is drawn at that size too.
        tileWidth =  tileOne.getRegionWidth(); // Get the width of the left tile
        tileHeight = tileOne.getRegionHeight(); // Get the height of the left tile
        leftX = 0.0f; // Set the left tile's X position to 0
        leftY = 0.0f; // Set the left tile's Y position to 0
        // The right tile starts where the left one ends. A 512-wide tile puts it at x = 512.
        rightX = leftX + tileWidth; // Set the right tile's X position to the left tile's X position plus the width of one tile
        rightY = 0.0f; // Set the right tile's Y position to 0
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Draw each tile if it's within the camera's view
        if (cameraController.overlapsView(leftX, leftY,  tileWidth, tileHeight)) {
            batch.draw(leftTile, leftX, leftY, tileWidth, tileHeight);
        }
        if (cameraController.overlapsView(rightX,rightY, tileWidth, tileHeight)) {
            batch.draw(rightTile, rightX, rightY, tileWidth, tileHeight);
        }
    }
}
