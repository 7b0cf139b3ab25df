package app.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.farm.MainGame;
import app.ai.path.finder.TilePathFinder;
import app.ai.path.finder.graph.TileHeuristic;
import app.ai.path.finder.graph.TilePath;
import app.ai.path.finder.graph.grid.TileNode;
import app.config.LevelData;
import app.farm.decor.FlowerEffectAlt;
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
import app.resources.MiniGameResources;
import app.resources.UiSkin;
import app.tiles.MapTouchHandler;
import app.tiles.MiniGameMapRenderer;
import shared.util.GameRuntime;

import java.io.IOException;
import java.util.Iterator;

/**
 * Screen for the mini game tile map. It has a flickable camera, decorative actors, room buttons
 * and tile-based walking for characters.
 */
public class MiniGameMapScreen extends GameScreen {

    public ClampedFlickListener cameraController;
    public boolean drawMap = true;

    @Override
    public f.c.a.r.h_2 getCamera() {
        return camera;
    }

    public MiniGameMapRenderer mapRenderer;
    public f.c.a.t.h.b tiledMap;
    public int[][] walkGrid;

    /**
     * Builds the mini game map. It loads the TMX file, derives the walk grid from the "path"
     * layer, places decor and room buttons on the world stage, and sets up input.
     */
    @Override
    public void show() {
        platform.setEnabled(true);
        super.show();
        this.tableEffects = new TableEffects();

        // Flick Camera
        cameraController = new ClampedFlickListener(this);
        cameraController.minX = 0;
        // The limits match the 64 by 32 tile map at 32 pixels per tile: 2048 wide and 1024 high.
        cameraController.maxX = 64 * 32;
        cameraController.maxY = 32 * 32;

        // Tmx Map Loader
        f.c.a.t.h.h_2 tmxLoader = new f.c.a.t.h.h_2();
        f.c.a.r.l.a filter = f.c.a.r.l.a.Nearest;
        {
            f.c.a.q.a file;
            try {
                tmxLoader.d = false;
                tmxLoader.e = true;
                file = tmxLoader.b("data/gui_mini_game/HD/gameMini.tmx");
                tmxLoader.c = tmxLoader.b.b(file);

                // Load every image the map references, with nearest filtering
                f.c.a.x.w textures = new f.c.a.x.w();
                // Both image lists are merged so every image the map uses is loaded here with
                // Nearest filtering before the map is built from them.
                f.c.a.x.a<f.c.a.q.a> imageFiles = tmxLoader.j(tmxLoader.c, file);
                imageFiles.b(tmxLoader.h(tmxLoader.c, file));
                for (f.c.a.q.a imageFile : imageFiles) {
                    f.c.a.r.f_2 texture = new f.c.a.r.l(imageFile, null, false);
                    texture.n(filter, filter);
                    textures.i(imageFile.i(), texture);
                }

                f.c.a.t.a.b imageResolver = new f.c.a.t.a.b(textures);
                tiledMap = tmxLoader.i(tmxLoader.c, file, imageResolver);

                // The map owns the loaded textures
                f.c.a.x.w.e_2 loadedTextures = textures.n();
                f.c.a.x.a ownedTextures = new f.c.a.x.a(true, loadedTextures.c.b);
                while (loadedTextures.b) {
                    ownedTextures.a(loadedTextures.next());
                }
                tiledMap.d = ownedTextures;
            } catch (IOException e) {
                // A load failure becomes an unchecked exception carrying the map path and the
                // original IOException.
                throw new f.c.a.x.l("Couldn't load tilemap '" + "data/gui_mini_game/HD/gameMini.tmx" + "'", e);
            }

            MapTouchHandler touchHandler = new MapTouchHandler(cameraController, camera, tiledMap, this);
            mapRenderer = new MiniGameMapRenderer(tiledMap);
            {
                // Indexed [x][y] over 64 columns and 32 rows. A cell stays 0 where the path layer
                // has no cell or no tile, is 2 for a walkable tile, and is 1 for a tile with the
                // "blocked" property.
                walkGrid = new int[64][32];
                f.c.a.t.h.e_2 pathLayer = (f.c.a.t.h.e_2) tiledMap.a.a("path");
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 32; y++) {
                        f.c.a.t.h.e_2.a cell = pathLayer.a(x, y);
                        if (cell == null) {
                            continue;
                        }
                        f.c.a.t.h.d_2 tile = cell.a;
                        if (tile == null) {
                            continue;
                        }

                        walkGrid[x][y] = 2; // Can walk
                        f.c.a.t.h.d_2 tile2 = cell.a;
                        if (tile2.c().a.a("blocked")) {
                            walkGrid[x][y] = 1; // Cant walk
                            continue;
                        }

                    }
                }
            }

            entityManager.machineImage = new Image(MiniGameResources.getInstance().machineRegion);
            entityManager.footerImage = new Image(MiniGameResources.getInstance().footerRegion);

            entityManager.firstSpark = new SparkEffect(entityManager.game, 1f);
            entityManager.secondSpark = new SparkEffect(entityManager.game, 0.7f);
            entityManager.thirdSpark = new SparkEffect(entityManager.game, 0.6f);
            entityManager.fourthSpark = new SparkEffect(entityManager.game, 1f);

            entityManager.flowerEffect = new FlowerEffectAlt(entityManager.game);
            entityManager.scalingAnimation = new ScalingAnimation(entityManager.game);
            entityManager.pulseButton = new EmptyButton(entityManager, MiniGameResources.getInstance().buttonRegion);

            entityManager.scalingAnimation.setTouchable(f.c.a.w.a.i.disabled);
            entityManager.pulseButton.setTouchable(f.c.a.w.a.i.disabled);
            entityManager.pulseButton.addAction(GameRuntime.forever(GameRuntime.sequenceOfTwo(
                    GameRuntime.scaleTo(0.9f, 0.9f, 2),
                    GameRuntime.scaleTo(1.3f, 1.3f, 2))));

            TlmnRoomButton tlmnRoomButton = new TlmnRoomButton(entityManager, GameAssets.getInstance().roomButtonRegion);
            tlmnRoomButton.setSize(275, 600);
            IntelligenceRoomButton intelligenceRoomButton = new IntelligenceRoomButton(entityManager, GameAssets.getInstance().roomButtonRegion);
            intelligenceRoomButton.setSize(230, 450);
            entityManager.spinningBadge = new SpinningBadge();

            entityManager.scaledIcon = new ScaledIcon(entityManager.game, GameAssets.getInstance().iconRegion);
            entityManager.scaledIcon.setOrigin(1);
            entityManager.scaledIcon.addAction(GameRuntime.forever(GameRuntime.sequenceOfTwo(
                    GameRuntime.scaleTo(0.8f, 0.8f, 2f),
                    GameRuntime.scaleTo(1.2f, 1.2f, 2f))));
            entityManager.scaledIcon.addAction(GameRuntime.forever(GameRuntime.rotateBy(40, 0.4f)));

            // The spark position tables need at least four entries each.
            entityManager.firstSpark.setPosition(LevelData.sparkX[0], LevelData.sparkY[0]);
            entityManager.secondSpark.setPosition(LevelData.sparkX[1], LevelData.sparkY[1]);
            entityManager.thirdSpark.setPosition(LevelData.sparkX[2], LevelData.sparkY[2]);
            entityManager.fourthSpark.setPosition(LevelData.sparkX[3], LevelData.sparkY[3]);

            // Centres the flower effect on x 854, which is 824 plus 30.
            entityManager.flowerEffect.setPosition(824 - (entityManager.flowerEffect.getWidth() / 2) + 30, 100);
            entityManager.scalingAnimation.setPosition(1658, 440);
            entityManager.pulseButton.setPosition(120, 470);
            entityManager.scaledIcon.setPosition(110, 505);
            entityManager.scaledIcon.setTouchable(f.c.a.w.a.i.disabled);

            entityManager.footerImage.setPosition(560, 64);
            entityManager.footerImage.setTouchable(f.c.a.w.a.i.disabled);

            // Centres the badge on x 984, which is 1024 minus 40.
            entityManager.spinningBadge.setPosition(1024 - (entityManager.spinningBadge.getWidth() / 2) - 40, 345);

            f.c.a.w.a.j.e_2 machineIn = GameRuntime.moveTo(f.c.a.u.g_2.l(2048, 2058), 750f, f.c.a.u.g_2.l(60, 90) / 2);
            f.c.a.w.a.j.e_2 machineOut = GameRuntime.moveTo(f.c.a.u.g_2.l(2048, 2058) * -1, 750f, f.c.a.u.g_2.l(60, 90) / 2);
            f.c.a.w.a.j.p machineSequence = GameRuntime.sequenceOfThree(machineIn, machineOut, machineIn);

            tlmnRoomButton.setPosition(0, 250);
            intelligenceRoomButton.setPosition(1650, 250);
            entityManager.machineImage.setPosition(-900, 750);
            entityManager.machineImage.addAction(GameRuntime.forever(machineSequence));

            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.spinningBadge);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.machineImage);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.scalingAnimation);
            entityManager.game.currentScreen.worldStage.d_4.addActor(tlmnRoomButton);
            entityManager.game.currentScreen.worldStage.d_4.addActor(intelligenceRoomButton);

            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.pulseButton);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.scaledIcon);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.flowerEffect);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.footerImage);

            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.secondSpark);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.thirdSpark);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.firstSpark);
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.fourthSpark);

            entityManager.setScreenType(ScreenInfo.Type.GameMiniScreen);
            entityManager.setupHud();

            // Dim background
            entityManager.dimImage = new Image(UiSkin.getInstance().dimRegion);
            // Keeps the image's colour but sets alpha to 0.6. The overlay covers the full 2048 by
            // 1024 map and starts hidden.
            entityManager.dimImage.setColor(entityManager.dimImage.getColor().r, entityManager.dimImage.getColor().g, entityManager.dimImage.getColor().b, 0.6f);
            entityManager.dimImage.setSize(2048, 1024);
            entityManager.dimImage.setZIndex(1000);
            entityManager.dimImage.addListener(new PassThroughClickListener(entityManager));
            entityManager.game.currentScreen.worldStage.d_4.addActor(entityManager.dimImage);
            entityManager.dimImage.setVisible(false);

            // Define InputMultiplexer
            inputMultiplexer.a.clear();
            inputMultiplexer.a(hudStage);
            inputMultiplexer.a(dialogStage);
            inputMultiplexer.a(inputLayer);
            inputMultiplexer.a(touchHandler);
            inputMultiplexer.a(worldStage);
            this.tableEffects.attach(hudStage);
        }
    }

    public MiniGameMapScreen(MainGame game) {
        super(game);
    }

    /**
     * Culls and draws the map's visible tile layers directly, then runs the world stage calls and
     * the shake update.
     */
    @Override
    public void render(float delta) {
        camera.c();
        mapRenderer.c.L(camera.f_3);
        f.c.a.u.n bounds = mapRenderer.d;
        {
            float zoom = camera.m;
            float width = camera.j * zoom;  // viewport width
            float height = camera.k * zoom; // viewport height
            // The view rectangle is w2 by h2, centred on (camera.a.b, camera.a.c). With zoom 1, an
            // 800 by 480 viewport, camera.c.c = 1 and camera.c.b = 0, it is exactly 800 by 480;
            // swapping those two factors swaps the sides.
            float w2 = width * Math.abs(camera.c.c) + height * Math.abs(camera.c.b);
            float h2 = height * Math.abs(camera.c.c) + width * Math.abs(camera.c.b);
            bounds.set(camera.a.b - w2 / 2, camera.a.c - h2 / 2, w2, h2);
        }

        // Draw only the tiles inside the visible bounds of every visible tile layer
        f.c.a.t.h.k.a.g();
        mapRenderer.c.f();

        Iterator<f.c.a.t.b> layers = mapRenderer.a.a.iterator();
        while (layers.hasNext()) {
            f.c.a.t.b layer = layers.next();
            if (layer.c && layer instanceof f.c.a.t.h.e_2) {
                f.c.a.t.h.e_2 tileLayer = (f.c.a.t.h.e_2) layer;

                Color batchColor = mapRenderer.c.getColor();
                // Layer opacity is folded into the alpha of the packed colour shared by every
                // vertex of this layer.
                float color = Color.toFloatBits(batchColor.r, batchColor.g, batchColor.b, batchColor.a * tileLayer.b);
                int layerWidth = tileLayer.f;
                int layerHeight = tileLayer.g;
                float layerTileWidth = tileLayer.h * mapRenderer.b;
                float layerTileHeight = tileLayer.i * mapRenderer.b;
                // Only columns and rows touching the rectangle are drawn. One tile is added to the
                // far edge so partly visible tiles are kept. With x 100, width 800 and 32-pixel
                // tiles, col2 is 29 and columns 3 to 28 are drawn.
                int col1 = Math.max(0, (int) (mapRenderer.d.x / layerTileWidth));
                int col2 = Math.min(layerWidth, (int) ((mapRenderer.d.x + mapRenderer.d.width + layerTileWidth) / layerTileWidth));
                int row1 = Math.max(0, (int) (mapRenderer.d.y / layerTileHeight));
                int row2 = Math.min(layerHeight, (int) ((mapRenderer.d.y + mapRenderer.d.height + layerTileHeight) / layerTileHeight));

                float y = row2 * layerTileHeight;
                float xStart = col1 * layerTileWidth;
                float[] vertices = mapRenderer.f;

                // Rows run from row2 down to row1, both included. y starts at row2 times the tile
                // height and drops one tile per row.
                for (int row = row2; row >= row1; --row) {
                    float x = xStart;

                    for (int col = col1; col < col2; ++col) {
                        f.c.a.t.h.e_2.a cell = tileLayer.a(col, row);
                        if (cell == null) {
                            x += layerTileWidth;
                        } else {
                            f.c.a.t.h.d_2 tile = cell.a;
                            if (tile != null) {
                                boolean flipX = cell.b;
                                boolean flipY = cell.c;
                                int rotations = cell.d;
                                f.c.a.r.r.r region = tile.e();
                                float x1 = x + tile.b() * mapRenderer.b;
                                float y1 = y + tile.d() * mapRenderer.b;
                                float x2 = x1 + region.f_3 * mapRenderer.b;
                                float y2 = y1 + region.g * mapRenderer.b;
                                float u1 = region.b;
                                float v1 = region.e;
                                float u2 = region.d_4;
                                float v2 = region.c;
                                // The quad is four vertices of five floats each (x, y, colour, u,
                                // v), placed at (x1, y1), (x1, y2), (x2, y2) and (x2, y1), which
                                // is 20 floats in all.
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
                                // Flips swap texture coordinates only and leave positions alone. A
                                // horizontal flip exchanges u between the x1 and x2 vertices; a
                                // vertical flip exchanges v between the y1 and y2 vertices.
                                if (flipX) {
                                    float temp = vertices[3];
                                    vertices[3] = vertices[13];
                                    vertices[13] = temp;
                                    temp = vertices[8];
                                    vertices[8] = vertices[18];
                                    vertices[18] = temp;
                                }

                                if (flipY) {
                                    float temp = vertices[4];
                                    vertices[4] = vertices[14];
                                    vertices[14] = temp;
                                    temp = vertices[9];
                                    vertices[9] = vertices[19];
                                    vertices[19] = temp;
                                }

                                // Rotations move the u and v pairs one vertex along the quad's
                                // order. With 1, each vertex takes the next vertex's pair; with 3,
                                // the previous vertex's pair; 2 equals both flips together.
                                if (rotations != 0) {
                                    float temp;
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

                                mapRenderer.c.r(region.a, vertices, 0, 20);
                            }

                            x += layerTileWidth;
                        }
                    }

                    y -= layerTileHeight;
                }
            }
        }
        mapRenderer.c.D();

        // drawMap gates only this call; the tile layers above are drawn either way.
        if (drawMap)
            worldStage.M();
        this.updateShake(delta);
        worldStage.S();
        batch.f();
        batch.D();
    }

    /**
     * Runs the base update, then carries on any flick. Velocity is cut to 60 percent every frame
     * regardless of frame time, so 100 becomes 60, then 36, and is set to zero once below 0.01.
     */
    @Override
    public void updateShake(float delta) {
        super.updateShake(delta);
        // Let the camera glide on after a flick, slowing down each frame
        if (ClampedFlickListener.flinging) {
            float velocityX = ClampedFlickListener.velocityX *= 0.6F;
            float velocityY = ClampedFlickListener.velocityY *= 0.6F;
            // The X velocity is negated when moving the camera while Y is used as is. The step is
            // velocity times delta, and the position is clamped to the controller's bounds
            // afterwards.
            cameraController.camera.a.a(-velocityX * delta, velocityY * delta, 0.0F);
            if (Math.abs(ClampedFlickListener.velocityX) < 0.01F) {
                ClampedFlickListener.velocityX = 0.0F;
            }
            if (Math.abs(ClampedFlickListener.velocityY) < 0.01F) {
                ClampedFlickListener.velocityY = 0.0F;
            }
            cameraController.clampToBounds();
        }
    }

    /**
     * Moves a character to tile (posX, posY) along its path finder's graph. Returns early for an
     * unknown user or for a target inside another character's area. The search runs only when the
     * target differs from the current tile and its node type is 1.
     */
    public void moveUnitTo(int posX, int posY, int userId) {
        CharacterActor user = game.currentScreen.entityManager.findUserById(userId);
        if (user == null) {
            return;
        } else {
            //Check if tile selected is in character's influence area
            for (int i = 0; i < game.currentScreen.entityManager.characters.size(); i++) {
                CharacterActor character = game.currentScreen.entityManager.characters.get(i);
                // A target is refused when its pixel position (tile times 32) falls in another
                // character's box. The box is widened by 40 on the left, 30 below and 20 on the
                // right and top. A character at (100, 200) sized 40 by 60 blocks x 60 to 160 and y
                // 170 to 280.
                if (character.userId != userId)
                    if (posX * 32 <= character.getX() + character.getWidth() + 20
                            && posX * 32 >= character.getX() - 40
                            && posY * 32 >= character.getY() - 30
                            && posY * 32 <= character.getY() + character.getHeight() + 20)
                        return;
            }
        }
        // Clear all actions
        game.currentScreen.entityManager.findUserById(userId).clearActions();
        // Find user current X, Y
        int x1 = (int) (game.currentScreen.entityManager.findUserById(userId).getX() / 32);
        // Tile coordinates are pixel positions divided by 32 and truncated, so x 75 falls in tile
        // 2.
        int y1 = (int) (game.currentScreen.entityManager.findUserById(userId).getY() / 32);
        CharacterActor currUser = game.currentScreen.entityManager.findUserById(userId);
        {
            TilePathFinder pathFinder = currUser.pathFinder;

            // Find path
            if (x1 != posX || y1 != posY) {
                // Nodes are stored column by column with 32 rows each, so tile (x, y) is entry x *
                // 32 + y and tile (3, 5) is entry 101. Both tiles are expected to lie inside the
                // 64 by 32 grid.
                TileNode startNode = pathFinder.graph.nodes.get(x1 * 32 + y1);
                TileNode endNode = pathFinder.graph.nodes.get(posX * 32 + posY);
                if (endNode.type == 1) {
                    if (endNode.type == 1) {
                        pathFinder.targetX = posX;
                        pathFinder.targetY = posY;
                    } else {
                        endNode = pathFinder.graph.getNode(pathFinder.targetX, pathFinder.targetY);
                    }
                    // The path object is shared with the character, so it is emptied before the
                    // search. A failed search leaves it empty.
                    pathFinder.path.nodes.clear();
                    pathFinder.graph.startNode = startNode;
                    f.c.a.m.a.c.a graphPath = pathFinder.search;
                    // A* search from the start node to the end node
                    {
                        TileHeuristic<TileNode> heuristic = pathFinder.heuristic;
                        TilePath outPath = pathFinder.path;
                        f.c.a.m.a.c.a.a_2 metrics = graphPath.e;
                        if (metrics != null) {
                            metrics.a = 0;
                            metrics.b = 0;
                            metrics.c = 0;
                        }

                        // The counter must stay positive. Incrementing past Integer.MAX_VALUE
                        // wraps to a negative value, so it restarts at 1.
                        ++graphPath.f;
                        if (graphPath.f < 0) {
                            graphPath.f = 1;
                        }

                        f.c.a.x.e_2 openList = graphPath.c;
                        f.c.a.x.e_2.a[] items = openList.b;

                        for (int i = 0, n = openList.a; i < n; ++i) {
                            items[i] = null;
                        }

                        openList.a = 0;
                        f.c.a.m.a.c.a.b node2 = graphPath.b(startNode);
                        node2.c = startNode;
                        node2.d = null;
                        node2.e = 0.0F;
                        graphPath.a(node2, heuristic.estimate(startNode, endNode));
                        graphPath.d = null;
                        TileNode found = endNode;

                        do {
                            f.c.a.m.a.c.a.b node = (f.c.a.m.a.c.a.b) graphPath.c.a(0);
                            graphPath.d = node;
                            node.f = 2;
                            if (node.c == found) {
                                break;
                            }

                            f.c.a.x.a connections = ((TileNode) node.c).connections;

                            for (int i = 0, n = connections.c; i < n; ++i) {
                                f.c.a.m.a.c.a.a_2 visitMetrics = graphPath.e;
                                if (visitMetrics != null) {
                                    ++visitMetrics.a;
                                }

                                f.c.a.m.a.a connection = (f.c.a.m.a.a) connections.get(i);
                                Object other = connection.b();
                                float nodeCost = graphPath.d.e;
                                float nextNodeCost = nodeCost + connection.a();

                                float newNodePriority;
                                f.c.a.m.a.c.a.b nextNode = graphPath.b(other);

                                if (nextNode.f == 2) {
                                    //The node is closed

                                    if (nextNode.e <= nextNodeCost) {
                                        continue;
                                    }

                                    // An entry's priority is its cost plus its estimate, so
                                    // subtracting the stored cost gets the estimate back without
                                    // recomputing it. A node stored with priority 14 and cost 10
                                    // has estimate 4, and a new cost of 8 requeues it at 12.
                                    newNodePriority = nextNode.a - nextNode.e;
                                } else if (nextNode.f == 1) {
                                    //The node is open

                                    if (nextNode.e <= nextNodeCost) {
                                        continue;
                                    }

                                    graphPath.c.a(nextNode.b);
                                    newNodePriority = nextNode.a - nextNode.e;
                                } else {
                                    //the node is unvisited

                                    newNodePriority = heuristic.estimate((TileNode) other, found);
                                }

                                nextNode.e = nextNodeCost;
                                nextNode.d = connection;
                                nextNodeCost += newNodePriority;
                                graphPath.a(nextNode, nextNodeCost);
                            }
                        } while (graphPath.c.a > 0);

                        // The loop stops when it reaches the end node or when the open list runs
                        // empty. Only the first case leaves the end node as the current record;
                        // otherwise nothing is added to the path.
                        boolean results = graphPath.d.c == found;

                        if (results) {
                            // Walk back from the end node, then reverse
                            while (graphPath.d.d != null) {
                                outPath.nodes.a(graphPath.d.c);
                                TileNode fromNode = (TileNode) graphPath.d.d.c();
                                // The node table uses the same x * 32 + y layout as the graph
                                // lookups, so tile (3, 5) is entry 101.
                                graphPath.d = graphPath.b[fromNode.x * 32 + fromNode.y];
                            }

                            outPath.nodes.a(startNode);
                            outPath.nodes.p();
                        }
                    }
                }
            }

            // The character holds the finder's own path object, so the next search on this finder
            // empties it as well.
            currUser.path = pathFinder.path;
        }

        if (currUser.path.nodes.c != 0) {
            // Only the local player's moves are sent, with the target in pixels (tile times 32)
            // written as two ints. If writing fails, the trace is printed and the packet is still
            // sent.
            if (currUser.userId == currUser.game.getCurrentPlayer().id) {
                // Send packet
                int xInGrid = posX * 32; // Go to pixel
                int yInGrid = posY * 32;
                Packet packet = new Packet((byte) -9);
                try {
                    packet.output.writeInt(xInGrid);
                    packet.output.writeInt(yInGrid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                NetworkClient.getInstance().send(packet);
            }

            f.c.a.w.a.j.p queue = new f.c.a.w.a.j.p();
            currUser.animationState.e(currUser.animationState.a.e.get("stand"));
            // Handle Z_Index
            f.c.a.w.a.b lastObject = currUser.game.currentScreen.entityManager.scaledIcon;
            int goUpWorld = lastObject != null ? lastObject.getZIndex() : 0;
            // The walk is queued only when the scaled icon exists with a Z index above 0.
            // Otherwise the character is left with no actions, since they were cleared above.
            if (goUpWorld > 0) {
                if (currUser.path.nodes.c > 0) {
                    currUser.clearActions();
                    currUser.activePath = currUser.path;
                    for (int i = 0; i < currUser.activePath.nodes.c; i++) {
                        float prevX = currUser.getX();
                        float prevY = currUser.getY();
                        if (i != 0) {
                            prevX = ((TileNode) currUser.activePath.nodes.get(i - 1)).x * 32;
                            prevY = ((TileNode) currUser.activePath.nodes.get(i - 1)).y * 32;
                        }

                        // Steps run at 160 pixels per second, so a straight 32-pixel step takes
                        // 0.2 s and a diagonal one about 0.28 s. The first step starts from the
                        // actor's current position, which moves it onto its start tile's pixel
                        // position.
                        float duration = (float) Math.hypot(
                                prevX - ((TileNode) currUser.activePath.nodes.get(i)).x * 32,
                                prevY - ((TileNode) currUser.activePath.nodes.get(i)).y * 32)
                                / (2 * 80f);

                        f.c.a.w.a.a moveTo = GameRuntime.moveTo(
                                ((TileNode) currUser.activePath.nodes.get(i)).x * 32,
                                ((TileNode) currUser.activePath.nodes.get(i)).y * 32, duration);
                        f.c.a.w.a.a stateSwitch = GameRuntime.run(new StateSwitchTask(currUser, prevX, i));
                        f.c.a.w.a.a zUpAction = GameRuntime.run(new ZIndexTask(currUser, goUpWorld, i));

                        // For each node the state switch and the Z-index task are queued before
                        // the move toward that node, so both run before the step begins.
                        queue.a.a(stateSwitch);
                        if (queue.actor != null) {
                            stateSwitch.setActor(queue.actor);
                        }
                        queue.a.a(zUpAction);
                        if (queue.actor != null) {
                            zUpAction.setActor(queue.actor);
                        }
                        queue.a.a(moveTo);
                        if (queue.actor != null) {
                            moveTo.setActor(queue.actor);
                        }
                    }
                }
                currUser.addAction(GameRuntime.sequenceOfThree(
                        GameRuntime.run(new WalkTask(currUser)),
                        queue,
                        GameRuntime.run(new StandTask(currUser))));
            }
        }
    }
}
