package app.ui.banner;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import app.resources.FarmResources;
import app.ui.listener.ViewHelper;

/**
 * Four background tiles stacked in one column at x = 0. Each frame the whole stack slides along y
 * to follow the camera, clamped to the ends of the strip.
 */
public class FourSlotStrip extends Actor {
    public OrthographicCamera camera;
    public ViewHelper host;
    public TextureRegion tileOne; // Texture for the first tile
    public TextureRegion tileTwo; // Texture for the second tile
    public TextureRegion tileThree; // Texture for the third tile
    public TextureRegion tileFour; // Texture for the fourth tile
    public int stripWidth; // Total length of the strip
    public int tileWidth; // Width of each tile
    public int tileHeight; // Height of each tile
    public float firstX; // X position of the first tile
    public float firstY; // Y position of the first tile
    public float secondX; // X position of the second tile
    public float secondY; // Y position of the second tile
    public float thirdX; // X position of the third tile
    public float thirdY; // Y position of the third tile
    public float fourthX; // X position of the fourth tile
    public float fourthY; // Y position of the fourth tile

    /**
     * width bounds only y values, so it is the strip's length along the stacking axis.
     */
    public FourSlotStrip(ViewHelper host, int width) {
        this.host = host;
        stripWidth = width;
        camera = (OrthographicCamera) host.screen.stage.getViewport().getCamera();
        tileOne = FarmResources.getInstance().farmBackground1;
        tileTwo = FarmResources.getInstance().farmBackground2;
        tileThree = FarmResources.getInstance().farmBackground3;
        tileFour = FarmResources.getInstance().farmBackground4;
        // All four tiles use the first tile's size, so the other regions are drawn at that size
        // whatever their own.
        tileWidth = tileOne.getRegionWidth(); // Get the width of the first tile
        tileHeight = tileOne.getRegionHeight(); // Get the height of the first tile
        firstX = 0.0f; // Set the first tile's X position to 0
        firstY = 0.0f; // Set the first tile's Y position to 0
        secondX = 0.0f; // Set the second tile's X position to 0
        secondY = firstY + tileHeight; // Stack the second tile after the first one
        thirdX = 0.0f; // Set the third tile's X position to 0
        thirdY = secondY + tileHeight; // Stack the third tile after the second one
        fourthX = 0.0f; // Set the fourth tile's X position to 0
        fourthY = thirdY + tileHeight; // Stack the fourth tile after the third one
    }
    /**
     * firstY is the camera value minus three tile heights, clamped to 0 and to stripWidth - 4 *
     * tileHeight. Example: tileHeight 100 and stripWidth 1000 give firstY 200 at camera value 500,
     * 0 at 300 or less, and 600 at 900 or more, so the clamps join the follow range without a
     * jump.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Update the positions of the tiles based on the camera's position
        if (camera.position.y > tileHeight * 3 && camera.position.y < stripWidth - tileHeight) {
            // Follow the camera while it is inside the strip
            firstY = camera.position.y - (tileHeight * 3);
        } else if (camera.position.y <= tileHeight * 3) {
            // Clamp the tiles to the start of the strip
            firstY = 0.0f;
        } else if (camera.position.y >= stripWidth - tileHeight) {
            // Clamp the tiles to the end of the strip
            firstY = stripWidth - (tileHeight * 4);
        }
        // Restack from the new firstY every frame; the constructor values are only the first
        // layout.
        secondY = firstY + tileHeight;
        thirdY = secondY + tileHeight;
        fourthY = thirdY + tileHeight;

        // Draw each tile if it's within the camera's view
        if (host.overlapsView(firstX, firstY, tileWidth, tileHeight)) {
            batch.draw(tileOne, firstX, firstY, tileWidth, tileHeight);
        }
        if (host.overlapsView(secondX, secondY, tileWidth, tileHeight)) {
            batch.draw(tileTwo, secondX, secondY, tileWidth, tileHeight);
        }
        if (host.overlapsView(thirdX, thirdY, tileWidth, tileHeight)) {
            batch.draw(tileThree, thirdX, thirdY, tileWidth, tileHeight);
        }
        if (host.overlapsView(fourthX, fourthY, tileWidth, tileHeight)) {
            batch.draw(tileFour, fourthX, fourthY, tileWidth, tileHeight);
        }
    }
}
