/*
 * Shows the mini-game map. show() loads a Tiled map and builds a walkability grid from its "path"
 * layer, then places decorative and button actors on the stage and wires input. render() draws the
 * visible tile cells by hand before acting and drawing the stage. The map and its renderer exist
 * only between show(), which creates them, and hide(), which disposes them, so render() needs
 * show() to have run first. moveUnitTo runs an A* search on a character's pathfinder, may send the
 * target to the server, and queues per-tile move actions wrapped in walk and stand tasks.
 */
package app.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;

import app.farm.MainGame;
import app.ai.path.finder.TilePathFinder;
import app.ai.path.finder.graph.TileHeuristic;
import app.ai.path.finder.graph.TilePath;
import app.ai.path.finder.graph.grid.TileNode;
import app.config.LevelData;
import app.farm.decor.FlowerEffect;
import app.farm.decor.ScaledIcon;
import app.farm.decor.ScalingAnimation;
import app.farm.decor.SparkEffect;
import app.farm.decor.SpinningBadge;
import app.game.sprite.CharacterActor;
import app.game.sprite.StandTask;
import app.game.sprite.StateSwitchTask;
import app.game.sprite.WalkTask;
import app.game.sprite.ZIndexTask;
import app.game.ui.EmptyButton;
import app.game.ui.IntelligenceRoomButton;
import app.game.ui.PassThroughClickListener;
import app.game.ui.TlmnRoomButton;
import app.input.flick.ClampedFlickListener;
import app.level.pieces.TableEffects;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.game.ui.AddPlayerCharacterTask;
import app.net.state.Job;
import app.resources.MiniGameResources;
import app.resources.UiSkin;
import app.tiles.MapTouchHandler;
import app.tiles.MiniGameMapRenderer;

import java.io.IOException;
import java.util.Iterator;

public class MiniGameMapScreen extends GameScreen {

    /**
     * Pans the camera; show() sets its bounds, and updateCamera moves and clamps its body while a
     * flick is active.
     */
    public ClampedFlickListener cameraController;
    /**
     * When false, render() still draws the map and the stage but skips stage.act(), so actor
     * actions and animations pause.
     */
    public boolean drawMap = true;

    @Override
    public OrthographicCamera getCamera() {
        return camera;
    }

    public MiniGameMapRenderer mapRenderer;
    public TiledMap tiledMap;
    /**
     * Walkability per tile, indexed [x][y] over 64 by 32 cells: 0 where the path layer has no
     * tile, 1 where the tile has a "blocked" property, 2 for any other tile.
     */
    public int[][] walkGrid;

    @Override
    public void show() {
        game.setFarmActive(true);
        super.show();
        // One TableEffects instance backs both effects and effectLayer, so both fields refer to
        // the same object.
        this.tableEffects = new TableEffects();
        effects = tableEffects;
        effectLayer = tableEffects;

        // Flick Camera
        cameraController = new ClampedFlickListener(this);
        // The limits 2048 and 1024 are 64 and 32 cells of 32 pixels, the same grid size that
        // walkGrid and the path node indexing use.
        cameraController.minX = 0;
        cameraController.maxX = 64 * 32;
        cameraController.maxY = 32 * 32;

        // Tmx Map Loader
        TmxMapLoader tmxLoader = new TmxMapLoader();
        // Nearest filtering keeps texels unblended, so tile edges stay sharp at any zoom.
        Texture.TextureFilter filter = Texture.TextureFilter.Nearest;
        {
            TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
            try {
                // Object coordinates stay in pixels rather than tile units, and flipY converts
                // Tiled's top-down rows to libGDX's bottom-up y axis.
                parameters.convertObjectToTileSpace = false;
                parameters.flipY = true;

                // Load every image the map references, with nearest filtering
                // Both image lists are merged so every image the map uses is loaded here with
                // Nearest filtering before the map is built from them.
                parameters.textureMinFilter = filter;
                parameters.textureMagFilter = filter;

                // The map owns the loaded textures
                tiledMap = tmxLoader.load("data/gui_mini_game/HD/gameMini.tmx", parameters);
            } catch (SerializationException e) {
                // A parse failure is rethrown unchecked with the asset path, so show() stops
                // instead of continuing without a map.
                throw new GdxRuntimeException("Couldn't load tilemap '" + "data/gui_mini_game/HD/gameMini.tmx" + "'", e);
            }

            // The handler is built here but takes effect only once it is added to the input
            // multiplexer further down.
            MapTouchHandler touchHandler = new MapTouchHandler(cameraController, camera, tiledMap, this);
            mapRenderer = new MiniGameMapRenderer(tiledMap);
            {
                // A new grid is allocated on each show(), so cells start at 0 and no values carry
                // over from an earlier visit.
                walkGrid = new int[64][32];
                TiledMapTileLayer pathLayer = (TiledMapTileLayer) tiledMap.getLayers().get("path");
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 32; y++) {
                        TiledMapTileLayer.Cell cell = pathLayer.getCell(x, y);
                        // Cells that are null, or that hold no tile, keep the default 0.
                        if (cell == null) {
                            continue;
                        }
                        TiledMapTile tile = cell.getTile();
                        if (tile == null) {
                            continue;
                        }

                        // Only the presence of the "blocked" key counts, not its value, so a tile
                        // with that key is marked 1 and any other tile is marked 2.
                        walkGrid[x][y] = 2; // Can walk
                        TiledMapTile tile2 = cell.getTile();
                        if (tile2.getProperties().containsKey("blocked")) {
                            walkGrid[x][y] = 1; // Cant walk
                            continue;
                        }

                    }
                }
            }

            entityManager.machineImage = new Image(MiniGameResources.getInstance().machineRegion);
            entityManager.footerImage = new Image(MiniGameResources.getInstance().footerRegion);

            entityManager.firstSpark = new SparkEffect(entityManager.gameContext, 1f);
            entityManager.secondSpark = new SparkEffect(entityManager.gameContext, 0.7f);
            entityManager.thirdSpark = new SparkEffect(entityManager.gameContext, 0.6f);
            entityManager.fourthSpark = new SparkEffect(entityManager.gameContext, 1f);

            entityManager.flowerEffect = new FlowerEffect(entityManager.gameContext);
            entityManager.scalingAnimation = new ScalingAnimation(entityManager.gameContext);
            entityManager.pulseButton = new EmptyButton(entityManager, MiniGameResources.getInstance().buttonRegion);

            entityManager.scalingAnimation.setTouchable(Touchable.disabled);
            entityManager.pulseButton.setTouchable(Touchable.disabled);
            // The pulse loops forever: it shrinks to 0.9 over 2 s and grows to 1.3 over 2 s, a
            // 4-second cycle.
            entityManager.pulseButton.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(0.9f, 0.9f, 2),
                    Actions.scaleTo(1.3f, 1.3f, 2))));

            TlmnRoomButton tlmnRoomButton = new TlmnRoomButton(entityManager, GameAssets.getInstance().roomButtonRegion);
            tlmnRoomButton.setSize(275, 600);
            IntelligenceRoomButton intelligenceRoomButton = new IntelligenceRoomButton(entityManager, GameAssets.getInstance().roomButtonRegion);
            intelligenceRoomButton.setSize(230, 450);
            entityManager.spinningBadge = new SpinningBadge();

            entityManager.scaledIcon = new ScaledIcon(entityManager.gameContext, GameAssets.getInstance().iconRegion);
            // Alignment 1 is center in libGDX's Align, so the scaling and rotation below pivot
            // about the icon's middle.
            entityManager.scaledIcon.setOrigin(1);
            entityManager.scaledIcon.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(0.8f, 0.8f, 2f),
                    Actions.scaleTo(1.2f, 1.2f, 2f))));
            // Two forever actions run side by side: scaling between 0.8 and 1.2 on a 4 s cycle,
            // and spinning 40 degrees every 0.4 s, which is 100 degrees per second.
            entityManager.scaledIcon.addAction(Actions.forever(Actions.rotateBy(40, 0.4f)));

            // The LevelData spark arrays must hold at least four entries each, because indices 0
            // to 3 are read.
            entityManager.firstSpark.setPosition(LevelData.sparkX[0], LevelData.sparkY[0]);
            entityManager.secondSpark.setPosition(LevelData.sparkX[1], LevelData.sparkY[1]);
            entityManager.thirdSpark.setPosition(LevelData.sparkX[2], LevelData.sparkY[2]);
            entityManager.fourthSpark.setPosition(LevelData.sparkX[3], LevelData.sparkY[3]);

            // Centres the flower at x = 854 (824 + 30). For example, a width of 200 gives x = 754.
            entityManager.flowerEffect.setPosition(824 - (entityManager.flowerEffect.getWidth() / 2) + 30, 100);
            entityManager.scalingAnimation.setPosition(1658, 440);
            entityManager.pulseButton.setPosition(120, 470);
            entityManager.scaledIcon.setPosition(110, 505);
            entityManager.scaledIcon.setTouchable(Touchable.disabled);

            entityManager.footerImage.setPosition(560, 64);
            entityManager.footerImage.setTouchable(Touchable.disabled);

            // Centres the badge horizontally at x = 984 (1024 - 40).
            entityManager.spinningBadge.setPosition(1024 - (entityManager.spinningBadge.getWidth() / 2) - 40, 345);

            // The duration is a random int from 60 to 90 halved with integer division, so 30 to 45
            // seconds. The target x, 2048 to 2058, lies just past the right edge of the 2048-pixel
            // map.
            MoveToAction machineIn = Actions.moveTo(MathUtils.random(2048, 2058), 750f, MathUtils.random(60, 90) / 2);
            // The return target is the negated random x, -2048 to -2058. Each random value is
            // drawn once here, so the path stays the same for the life of this screen.
            MoveToAction machineOut = Actions.moveTo(MathUtils.random(2048, 2058) * -1, 750f, MathUtils.random(60, 90) / 2);
            SequenceAction machineSequence = Actions.sequence(machineIn, machineOut, machineIn);

            tlmnRoomButton.setPosition(0, 250);
            intelligenceRoomButton.setPosition(1650, 250);
            // The machine starts 900 pixels left of the map at the same height of 750 that both
            // moves use.
            entityManager.machineImage.setPosition(-900, 750);
            entityManager.machineImage.addAction(Actions.forever(machineSequence));

            // Children draw in the order they were added, so each actor added later paints over
            // the earlier ones, and the sparks end up on top of the footer.
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.spinningBadge);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.machineImage);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.scalingAnimation);
            entityManager.gameContext.screen.stage.getRoot().addActor(tlmnRoomButton);
            entityManager.gameContext.screen.stage.getRoot().addActor(intelligenceRoomButton);

            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.pulseButton);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.scaledIcon);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.flowerEffect);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.footerImage);

            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.secondSpark);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.thirdSpark);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.firstSpark);
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.fourthSpark);

            entityManager.setScreenType(ScreenManager.ScreenState.GameMiniScreen);
            entityManager.setupHud();

            // Dim background
            entityManager.dimImage = new Image(UiSkin.getInstance().dimRegion);
            // Keeps the dim image's RGB and sets alpha to 0.6, a 60% dark overlay across the full
            // 2048 by 1024 map.
            entityManager.dimImage.setColor(entityManager.dimImage.getColor().r, entityManager.dimImage.getColor().g, entityManager.dimImage.getColor().b, 0.6f);
            entityManager.dimImage.setSize(2048, 1024);
            entityManager.dimImage.setZIndex(1000);
            entityManager.dimImage.addListener(new PassThroughClickListener(entityManager));
            entityManager.gameContext.screen.stage.getRoot().addActor(entityManager.dimImage);
            // The overlay is added hidden, so it is already in place and only needs its visibility
            // changed.
            entityManager.dimImage.setVisible(false);

            // Define InputMultiplexer
            inputProcessor.getProcessors().clear();
            inputProcessor.addProcessor(bottomLayer);
            inputProcessor.addProcessor(topLayer);
            inputProcessor.addProcessor(dialogLayer);
            inputProcessor.addProcessor(touchHandler);
            inputProcessor.addProcessor(stage);
            this.tableEffects.showBackdrops(bottomLayer);
        }
        // the players already on the map (the -5 reply's list) are drawn as it opens: their -7 that
        // follows is a repeat that onPlayerJoined drops
        for (Job job : new java.util.ArrayList<>(game.marketData.jobs)) {
            // postRunnable defers each add to a later frame on the render thread. Iterating over a
            // copy keeps this loop unaffected if the jobs list changes meanwhile.
            Gdx.app.postRunnable(new AddPlayerCharacterTask(entityManager, job));
        }
    }

    public MiniGameMapScreen(MainGame game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        // The camera is updated before its combined matrix is copied to the map batch, so the
        // tiles use this frame's position and zoom.
        camera.update();
        mapRenderer.getBatch().setProjectionMatrix(camera.combined);
        Rectangle bounds = mapRenderer.getViewBounds();
        {
            float zoom = camera.zoom;
            float width = camera.viewportWidth * zoom;  // viewport width
            float height = camera.viewportHeight * zoom; // viewport height
            // The up vector swaps width and height for a camera turned 90 degrees. With up (0,1),
            // a viewport of 800x480 and zoom 2, the box is 1600x960 centred on the camera.
            float w2 = width * Math.abs(camera.up.y) + height * Math.abs(camera.up.x);
            float h2 = height * Math.abs(camera.up.y) + width * Math.abs(camera.up.x);
            bounds.set(camera.position.x - w2 / 2, camera.position.y - h2 / 2, w2, h2);
        }

        // Draw only the tiles inside the visible bounds of every visible tile layer
        AnimatedTiledMapTile.updateAnimationBaseTime();
        mapRenderer.getBatch().begin();

        Iterator<MapLayer> layers = mapRenderer.getMap().getLayers().iterator();
        while (layers.hasNext()) {
            MapLayer layer = layers.next();
            if (layer.isVisible() && layer instanceof TiledMapTileLayer) {
                TiledMapTileLayer tileLayer = (TiledMapTileLayer) layer;

                Color batchColor = mapRenderer.getBatch().getColor();
                // Layer opacity scales the batch alpha before packing into one float; for example,
                // batch alpha 1 and opacity 0.5 give alpha 0.5 on every vertex of that layer.
                float color = Color.toFloatBits(batchColor.r, batchColor.g, batchColor.b, batchColor.a * tileLayer.getOpacity());
                int layerWidth = tileLayer.getWidth();
                int layerHeight = tileLayer.getHeight();
                float layerTileWidth = tileLayer.getTileWidth() * mapRenderer.getUnitScale();
                float layerTileHeight = tileLayer.getTileHeight() * mapRenderer.getUnitScale();
                // Culling example with 32-pixel tiles: view x 100 and width 800 give col1 = 3 and
                // col2 = (100 + 800 + 32) / 32 = 29, capped at the layer width. The extra tile
                // added to the right and top edges covers partly visible cells.
                int col1 = Math.max(0, (int) (mapRenderer.getViewBounds().x / layerTileWidth));
                int col2 = Math.min(layerWidth, (int) ((mapRenderer.getViewBounds().x + mapRenderer.getViewBounds().width + layerTileWidth) / layerTileWidth));
                int row1 = Math.max(0, (int) (mapRenderer.getViewBounds().y / layerTileHeight));
                int row2 = Math.min(layerHeight, (int) ((mapRenderer.getViewBounds().y + mapRenderer.getViewBounds().height + layerTileHeight) / layerTileHeight));

                // The walk runs from the top visible row down, and y always equals row times tile
                // height, so row r is drawn at r * 32 pixels.
                float y = row2 * layerTileHeight;
                float xStart = col1 * layerTileWidth;
                // The buffer holds 4 corners of 5 floats each (x, y, packed colour, u, v) and is
                // reused for every tile in the layer.
                float[] vertices = new float[20];

                // row2 can equal the layer height; getCell returns null outside the layer, so that
                // row only advances x.
                for (int row = row2; row >= row1; --row) {
                    float x = xStart;

                    for (int col = col1; col < col2; ++col) {
                        TiledMapTileLayer.Cell cell = tileLayer.getCell(col, row);
                        if (cell == null) {
                            // Empty cells still advance x, so later columns stay in their grid
                            // positions.
                            x += layerTileWidth;
                        } else {
                            TiledMapTile tile = cell.getTile();
                            if (tile != null) {
                                boolean flipX = cell.getFlipHorizontally();
                                boolean flipY = cell.getFlipVertically();
                                int rotations = cell.getRotation();
                                TextureRegion region = tile.getTextureRegion();
                                // Tile offsets and region sizes are scaled by the renderer's unit
                                // scale, like the tile width and height above.
                                float x1 = x + tile.getOffsetX() * mapRenderer.getUnitScale();
                                float y1 = y + tile.getOffsetY() * mapRenderer.getUnitScale();
                                float x2 = x1 + region.getRegionWidth() * mapRenderer.getUnitScale();
                                float y2 = y1 + region.getRegionHeight() * mapRenderer.getUnitScale();
                                float u1 = region.getU();
                                // v1 takes V2 because texture v grows downward, so the bottom
                                // screen corners get the region's bottom texture row.
                                float v1 = region.getV2();
                                float u2 = region.getU2();
                                float v2 = region.getV();
                                // Corners are written as bottom-left, top-left, top-right,
                                // bottom-right, at offsets 0, 5, 10 and 15.
                                vertices[0] = x1;
                                vertices[1] = y1;
                                vertices[2] = color;
                                vertices[3] = u1;
                                vertices[4] = v1;
                                vertices[5] = x1;
                                vertices[6] = y2;
                                vertices[7] = color;
                                vertices[8] = u1;
                                vertices[9] = v2;
                                vertices[10] = x2;
                                vertices[11] = y2;
                                vertices[12] = color;
                                vertices[13] = u2;
                                vertices[14] = v2;
                                vertices[15] = x2;
                                vertices[16] = y1;
                                vertices[17] = color;
                                vertices[18] = u2;
                                vertices[19] = v1;
                                // Swapping the u values at slots 3 and 13, and at slots 8 and 18,
                                // gives the left corners u2 and the right corners u1, which
                                // mirrors the tile horizontally.
                                if (flipX) {
                                    float temp = vertices[3];
                                    vertices[3] = vertices[13];
                                    vertices[13] = temp;
                                    temp = vertices[8];
                                    vertices[8] = vertices[18];
                                    vertices[18] = temp;
                                }

                                // The matching v swaps give the bottom corners v2 and the top
                                // corners v1, which mirrors the tile vertically.
                                if (flipY) {
                                    float temp = vertices[4];
                                    vertices[4] = vertices[14];
                                    vertices[14] = temp;
                                    temp = vertices[9];
                                    vertices[9] = vertices[19];
                                    vertices[19] = temp;
                                }

                                if (rotations != 0) {
                                    float temp;
                                    // In case 1, each corner takes the UV of the next corner in
                                    // the order bottom-left, top-left, top-right, bottom-right,
                                    // which turns the image 90 degrees counter-clockwise. Case 2
                                    // applies both flips, a 180-degree turn. Case 3 shifts the
                                    // other way, giving 270 degrees. Any other value leaves the
                                    // UVs unchanged.
                                    switch (rotations) {
                                        case 1:
                                            temp = vertices[4];
                                            vertices[4] = vertices[9];
                                            vertices[9] = vertices[14];
                                            vertices[14] = vertices[19];
                                            vertices[19] = temp;
                                            temp = vertices[3];
                                            vertices[3] = vertices[8];
                                            vertices[8] = vertices[13];
                                            vertices[13] = vertices[18];
                                            vertices[18] = temp;
                                            break;
                                        case 2:
                                            temp = vertices[3];
                                            vertices[3] = vertices[13];
                                            vertices[13] = temp;
                                            temp = vertices[8];
                                            vertices[8] = vertices[18];
                                            vertices[18] = temp;
                                            temp = vertices[4];
                                            vertices[4] = vertices[14];
                                            vertices[14] = temp;
                                            temp = vertices[9];
                                            vertices[9] = vertices[19];
                                            vertices[19] = temp;
                                            break;
                                        case 3:
                                            temp = vertices[4];
                                            vertices[4] = vertices[19];
                                            vertices[19] = vertices[14];
                                            vertices[14] = vertices[9];
                                            vertices[9] = temp;
                                            temp = vertices[3];
                                            vertices[3] = vertices[18];
                                            vertices[18] = vertices[13];
                                            vertices[13] = vertices[8];
                                            vertices[8] = temp;
                                    }
                                }

                                // One quad of 20 floats is drawn per tile, and the texture comes
                                // from each tile's region, so tiles from different tilesets still
                                // draw correctly.
                                mapRenderer.getBatch().draw(region.getTexture(), vertices, 0, 20);
                            }

                            x += layerTileWidth;
                        }
                    }

                    y -= layerTileHeight;
                }
            }
        }
        // Ending the batch flushes the tiles so they sit beneath everything the stage draws next.
        mapRenderer.getBatch().end();

        if (drawMap)
            stage.act();
        // The camera moves only after the map was drawn with this frame's matrix, so the map shows
        // the new position from the next frame on.
        this.updateCamera(delta);
        stage.draw();
        batch.begin();
        batch.end();
    }

    @Override
    public void updateCamera(float delta) {
        super.updateCamera(delta);
        // Let the camera glide on after a flick, slowing down each frame
        if (ClampedFlickListener.touched) {
            // The compound assignment writes the decayed speed back to the static fields. The 0.6
            // factor applies per frame whatever delta is, so 100 becomes 60, then 36, then 21.6. X
            // is applied with its sign inverted and Y as it is.
            float velocityX = ClampedFlickListener.velocityX *= 0.6F;
            float velocityY = ClampedFlickListener.velocityY *= 0.6F;
            cameraController.body.position.add(-velocityX * delta, velocityY * delta, 0.0F);
            // Speeds below 0.01 are zeroed so a tiny leftover value stops moving the camera.
            if (Math.abs(ClampedFlickListener.velocityX) < 0.01F) {
                ClampedFlickListener.velocityX = 0.0F;
            }
            if (Math.abs(ClampedFlickListener.velocityY) < 0.01F) {
                ClampedFlickListener.velocityY = 0.0F;
            }
            // Clamping after the move keeps the camera within the bounds set in show().
            cameraController.clampPosition();
        }
    }

    @Override
    public void hide() {
        // show() loads a fresh map and renderer, so leaving and reopening the screen rebuilds
        // both.
        mapRenderer.dispose();
        tiledMap.dispose();
    }

    /**
     * posX and posY are tile coordinates; multiplying by 32 gives pixels. The move is ignored if
     * the user is unknown or the target falls near another character.
     */
    public void moveUnitTo(int posX, int posY, int userId) {
        CharacterActor user = ((GameScreen) game.screenManager.currentScreen).entityManager.findUserById(userId);
        if (user == null) {
            return;
        } else {
            //Check if tile selected is in character's influence area
            for (int i = 0; i < ((GameScreen) game.screenManager.currentScreen).entityManager.characters.size(); i++) {
                CharacterActor character = ((GameScreen) game.screenManager.currentScreen).entityManager.characters.get(i);
                if (character.characterId != userId)
                    if (posX * 32 <= character.getX() + character.getWidth() + 20
                            && posX * 32 >= character.getX() - 40
                            && posY * 32 >= character.getY() - 30
                            && posY * 32 <= character.getY() + character.getHeight() + 20)
                        return;
            }
        }
        // Clear all actions
        ((GameScreen) game.screenManager.currentScreen).entityManager.findUserById(userId).clearActions();
        // Find user current X, Y
        int x1 = (int) (((GameScreen) game.screenManager.currentScreen).entityManager.findUserById(userId).getX() / 32);
        int y1 = (int) (((GameScreen) game.screenManager.currentScreen).entityManager.findUserById(userId).getY() / 32);
        CharacterActor currUser = ((GameScreen) game.screenManager.currentScreen).entityManager.findUserById(userId);
        {
            TilePathFinder pathFinder = currUser.pathfinder;

            // Find path
            pathFinder.path.nodes.clear();
            // A target equal to the current tile leaves the path cleared and empty, so nothing is
            // sent or queued.
            if (x1 != posX || y1 != posY) {
                TileNode startNode = pathFinder.graph.nodes.get(x1 * 32 + y1);
                TileNode endNode = pathFinder.graph.nodes.get(posX * 32 + posY);
                // Only end nodes of type 1 are searched; any other type leaves the empty path,
                // which makes the move a no-op.
                if (endNode.type == 1) {
                    if (endNode.type == 1) {
                        pathFinder.targetX = posX;
                        pathFinder.targetY = posY;
                    } else {
                        endNode = pathFinder.graph.getNode(pathFinder.targetX, pathFinder.targetY);
                    }
                    pathFinder.path.nodes.clear();
                    // The start node is stored on the graph before the search runs.
                    pathFinder.graph.startNode = startNode;
                    IndexedAStarPathFinder<TileNode> graphPath = pathFinder.search;
                    // A* search from the start node to the end node
                    {
                        TileHeuristic<TileNode> heuristic = pathFinder.heuristic;
                        TilePath outPath = pathFinder.path;
                        // The counter must stay positive. Incrementing past Integer.MAX_VALUE
                        // wraps to a negative value, so it restarts at 1.
                        // An entry's priority is its cost plus its estimate, so
                        // subtracting the stored cost gets the estimate back without
                        // recomputing it. A node stored with priority 14 and cost 10
                        // has estimate 4, and a new cost of 8 requeues it at 12.
                        // The loop stops when it reaches the end node or when the open list runs
                        // empty. Only the first case leaves the end node as the current record;
                        // otherwise nothing is added to the path.
                        // Walk back from the end node, then reverse
                        // The node table uses the same x * 32 + y layout as the graph
                        // lookups, so tile (3, 5) is entry 101.
                        graphPath.searchNodePath(startNode, endNode, heuristic, outPath);
                    }
                }
            }

            // The character holds the pathfinder's own path object, so clearing it at the start of
            // the next call also empties the character's path.
            currUser.path = pathFinder.path;
        }

        if (currUser.path.nodes.size != 0) {
            // The packet goes out only when characterId equals game.sellList.level; other
            // characters move locally without sending.
            if (currUser.characterId == currUser.game.sellList.level) {
                // Send packet
                int xInGrid = posX * 32; // Go to pixel
                int yInGrid = posY * 32;
                // The packet carries opcode -9 followed by two ints. If a write fails, the trace
                // is printed and the packet is still sent.
                Packet packet = new Packet((byte) -9);
                try {
                    packet.dataOut.writeInt(xInGrid);
                    packet.dataOut.writeInt(yInGrid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                NetworkClient.getInstance().sendPacket(packet);
            }

            SequenceAction queue = new SequenceAction();
            // The stand animation is set before the move actions are queued.
            currUser.animation.setAnimation(currUser.animation.getEntity().getAnimation("stand"));
            // Handle Z_Index
            Actor lastObject = ((GameScreen) currUser.game.screenManager.currentScreen).entityManager.scaledIcon;
            // If scaledIcon is null or at z-index 0, no actions are added. The earlier
            // clearActions and any packet still take effect.
            int goUpWorld = lastObject != null ? lastObject.getZIndex() : 0;
            if (goUpWorld > 0) {
                if (currUser.path.nodes.size > 0) {
                    currUser.clearActions();
                    currUser.activePath = currUser.path;
                    for (int i = 0; i < currUser.activePath.nodes.size; i++) {
                        // The first step starts from the actor's current pixel position, which can
                        // be mid-tile; later steps start from the previous node.
                        float prevX = currUser.getX();
                        float prevY = currUser.getY();
                        if (i != 0) {
                            prevX = ((TileNode) currUser.activePath.nodes.get(i - 1)).x * 32;
                            prevY = ((TileNode) currUser.activePath.nodes.get(i - 1)).y * 32;
                        }

                        // Speed is 160 pixels per second: a straight 32-pixel step takes 0.2 s,
                        // and a diagonal of about 45.25 pixels takes about 0.283 s.
                        float duration = (float) Math.hypot(
                                prevX - ((TileNode) currUser.activePath.nodes.get(i)).x * 32,
                                prevY - ((TileNode) currUser.activePath.nodes.get(i)).y * 32)
                                / (2 * 80f);

                        Action moveTo = Actions.moveTo(
                                ((TileNode) currUser.activePath.nodes.get(i)).x * 32,
                                ((TileNode) currUser.activePath.nodes.get(i)).y * 32, duration);
                        // For each node, the state switch and z-index tasks run just before that
                        // node's move.
                        Action stateSwitch = Actions.run(new StateSwitchTask(currUser, prevX, i));
                        Action zUpAction = Actions.run(new ZIndexTask(currUser, goUpWorld, i));

                        queue.getActions().add(stateSwitch);
                        // The new queue has no actor yet, so these branches are skipped; its
                        // children get their actor when the outer sequence is added to currUser.
                        if (queue.getActor() != null) {
                            stateSwitch.setActor(queue.getActor());
                        }
                        queue.getActions().add(zUpAction);
                        if (queue.getActor() != null) {
                            zUpAction.setActor(queue.getActor());
                        }
                        queue.getActions().add(moveTo);
                        if (queue.getActor() != null) {
                            moveTo.setActor(queue.getActor());
                        }
                    }
                }
                // The walk task runs first and the stand task runs after the last move, so the
                // animation switches back once the path ends.
                currUser.addAction(Actions.sequence(
                        Actions.run(new WalkTask(currUser)),
                        queue,
                        Actions.run(new StandTask(currUser))));
            }
        }
    }
}
