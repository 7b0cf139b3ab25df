/*
 * Runs an on-map player character. The constructor shortens the name, sizes the actor, and builds
 * a private A* tile graph for pathfinding. playAnimation must be called with a batch to load the
 * skeleton and dress it from the Mask model. Each frame, act counts down the chat bubble and
 * advances the hit-effect clock, and draw renders the skeleton, the bubble (emote or text), the
 * effect and the name. onDragEnd opens the shared player menu for any character not matching the
 * main state's level value, and moves this actor above the overlay at the viewport centre.
 */
package app.game.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.layout.LayoutHelper;
import app.farm.MainGame;

import game.ui.widget.AnimationActor;
import app.ui.gender.StatusWriter;
import app.ui.room.PlayerMenu;
import app.ai.path.finder.TilePathFinder;
import app.ai.path.finder.graph.TileHeuristic;
import app.ai.path.finder.graph.TilePath;
import app.farm.pathfinding.tilemap.node.grid.Grid;
import app.ai.path.finder.graph.grid.TileNode;
import app.net.action.Mask;
import app.resources.GameAssets;
import app.resources.MiniGameResources;
import app.resources.UiSkin;
import app.login.GameScreen;
import app.login.MiniGameMapScreen;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ViewHelper;

public class CharacterActor extends AnimationActor {
    public Mask model;
    public String displayName = "";
    public int characterId;
    public TilePathFinder pathfinder;
    public StatusWriter animation2;

    public Image bubble;
    /**
     * Seconds the bubble stays visible; draw shows it only while positive, and act counts it down.
     */
    public float bubbleTime = 0;
    public float maxBubbleTime = 5;
    public String bubbleText = "";

    public TextureRegion[] emotes;
    public BitmapFont font;
    /**
     * Index into emotes for the bubble; -1 makes draw show bubbleText instead of an image.
     */
    public byte emoteIndex = 0;

    public TilePath activePath;
    public TilePath path;

    public Animation<TextureRegion> effectAnimation;
    /**
     * Seconds since the hit effect started; -1 means no effect, and act advances any value of 0 or
     * more.
     */
    public float effectTime = -1;

    /** The game this character lives in (the screen's MainGame). */
    public final MainGame game;

    public float savedX;
    public float savedY;

    public CharacterActor(ViewHelper helper, Mask mask, int charID, String name, int[][] grid) {
        super(helper);
        this.model = mask;
        this.characterId = charID;
        this.game = helper.screen.game;
        this.displayName = name;

        // Names longer than nine characters go through LayoutHelper.appendSubstring with range 0
        // to 8 and a "..." suffix.
        if (name.length() > 9) {
            this.displayName = LayoutHelper.appendSubstring(name, 0, 8, new StringBuilder(), "...");
        }

        animSpeed = .6f;

        float width = 51.000004f;
        float height = 108.00001f;

        setWidth(width);
        setHeight(height);
        offsetX = 18;
        offsetY = 40;
        setSize(width, height);

        path = new TilePath();

        // The path finder owns the tile grid; start and end indices of -1 mean no search endpoints
        // are set yet.
        TilePathFinder map = new TilePathFinder(grid);
        pathfinder = map;
        map.startIndex = -1;
        map.endIndex = -1;
        Grid graph = new Grid(map.tiles);
        map.graph = graph;

        // One node for every tile of the 64 x 32 map
        int[][] tiles = graph.tiles;
        // Nodes are added row by row, so the node for (row, column) sits at index row * 32 +
        // column; row 2, column 5 is node 69. The neighbour loop below relies on this order.
        for (int row = 0; row < 64; row++) {
            for (int column = 0; column < 32; column++) {
                graph.nodes.add(new TileNode(row, column, tiles[row][column], 4));
            }
        }

        // Link every node to its horizontal and vertical neighbours inside the map
        for (int row = 0; row < 64; row++) {
            int rowStart = row * 32;
            for (int column = 0; column < 32; column++) {
                TileNode cell = graph.nodes.get(rowStart + column);
                // Each bound check drops the link that would leave the 64 x 32 map, so corner (0,
                // 0) gets two links and interior tiles get four.
                if (row > 0) {
                    graph.connect(cell, -1, 0);
                }
                if (column > 0) {
                    graph.connect(cell, 0, -1);
                }
                if (row < 63) {
                    graph.connect(cell, 1, 0);
                }
                if (column < 31) {
                    graph.connect(cell, 0, 1);
                }
            }
        }

        map.path = new TilePath();
        map.heuristic = new TileHeuristic<>();
        // Built last because the search reads the finished graph; true turns on the gdx-ai search
        // metrics.
        map.search = new IndexedAStarPathFinder<>(map.graph, true);

        bubble = new Image(MiniGameResources.getInstance().popupChat);

        emotes = GameAssets.getInstance().panelImages;
        font = UiSkin.getInstance().khuyen18;

        effectAnimation = new Animation<>(0.1f, MiniGameResources.getInstance().hitEffects);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        animation.update();
        renderer.draw(animation);

        // The bubble sits 40 left and 110 above the actor origin; the emote goes at +160 and the
        // text at +220, wrapped to 160 pixels.
        if (bubbleTime > 0) {
            bubble.setPosition(getX() - 40, getY() + 110);
            bubble.draw(batch, parentAlpha);

            if (emoteIndex != -1) {
                batch.draw(emotes[emoteIndex], getX() + 10, getY() + 160);
            } else {
                font.draw(batch, bubbleText, getX() - 35, getY() + 220, 160, 5, true);
            }
        }

        // The effect shows only between 0 and 5 seconds after it starts, drawn 50 left and 25 down
        // from the actor centre.
        if (effectTime > 0 && effectTime < 5) {
            TextureRegion keyFrame = effectAnimation.getKeyFrame(effectTime);
            batch.draw(keyFrame, getX() + getWidth() / 2 - 50, getY() + getHeight() / 2 - 25);
        }

        font.draw(batch, displayName, getX() - 10, getY() + 120);
    }

    @Override
    public void onDragEnd(float x, float y) {
        animation.setScale(animSpeed);

        if (characterId != world.getMainState().level) {
            GameScreen screen = world.screen;

            MiniGameMapScreen stageScreen = (MiniGameMapScreen) (screen.stageHolder.currentScreen.mapScreen);

            stageScreen.drawMap = false;

            world.screen.stageManager.refresh();
            world.screen.stageManager.getOverlay().setVisible(true);

            RoomStageAdapter roomStage = (RoomStageAdapter) screen.panelHolder.listener;
            roomStage.screen.room.interactive = false;
            roomStage.refreshState();

            // The six buttons move over 0.6 seconds from wherever they are to positions stored on
            // the panel.
            PlayerMenu panel = screen.panelHolder.panel;
            panel.toFront();

            panel.setPosition(0, 0);
            panel.setVisible(true);
            ((RoomStageAdapter) panel.listener).removeFromStage();
            panel.show();
            panel.chatButton.addAction(Actions.moveTo(panel.radius, panel.startAngle, .6f));
            panel.addFriendButton.addAction(Actions.moveTo(panel.x5, panel.y5, .6f));
            panel.giftButton.addAction(Actions.moveTo(panel.x1, panel.y1, .6f));
            panel.reportButton.addAction(Actions.moveTo(panel.x2, panel.y2, .6f));
            panel.tradeButton.addAction(Actions.moveTo(panel.x3, panel.y3, .6f));
            panel.challengeButton.addAction(Actions.moveTo(panel.x4, panel.y4, .6f));

            panel.playerId = characterId;
            // Linear search that stops at the first match; index stays -1 when playerIds is empty
            // or lacks this id.
            int index = -1;
            if (world.getMainState().playerIds.size() > 0) {
                boolean found = false;
                for (int i = 0; i < world.getMainState().playerIds.size() && !found; i++) {
                    if (world.getMainState().playerIds.get(i) == characterId) {
                        index = i;
                        found = true;
                    }
                }
            }

            screen.panelHolder.panel.roomId = index;

            // The map position is saved before the move; the z-index one above the overlay draws
            // the actor over it.
            savedX = getX();
            savedY = getY();
            setZIndex(world.screen.stageManager.getOverlay().getZIndex() + 1);
            setPosition(world.getViewport().position.x - getWidth() / 2, world.getViewport().position.y - getHeight() / 2);
        }
    }

    public void playAnimation(Batch batch) {
        // Mask type 1 selects the boy skeleton and pack; every other type selects the girl assets.
        boolean female = model.type != 1;

        if (female) {
            initAnimationWithSpeed(GameAssets.getInstance().girlScml, GameAssets.getInstance().playerAtlas, batch, animSpeed);
        } else {
            initAnimationWithSpeed(GameAssets.getInstance().boyScml, GameAssets.getInstance().playerMenPack, batch, animSpeed);
        }

        // Created after initAnimationWithSpeed so it works on the skeleton of the chosen assets;
        // then each clothing slot of the model is written onto it.
        animation2 = new StatusWriter(skeleton, model.type != 1);

        animation2.writeToc(model.toc);
        animation2.writeAo(model.ao);
        animation2.writeGiay(model.giay);
        animation2.writeMat(model.mat);
        animation2.writeQuan(model.quan);
        animation2.writeKinh(model.kinh);
        animation.speed = 12;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Once at or below zero, the timer is clamped to 0 on the next act. For example, 0.01
        // minus a 0.016 frame gives -0.006, then 0.
        if (bubbleTime > 0) {
            bubbleTime -= delta;
        } else {
            bubbleTime = 0;
        }

        // The effect clock grows by the graphics frame delta, not the act delta. It is never reset
        // here, so after 5 seconds it just stops drawing.
        if (effectTime >= 0) {
            effectTime += ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        } else {
            effectTime = -1;
        }
    }
}
