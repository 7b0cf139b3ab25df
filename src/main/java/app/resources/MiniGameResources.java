/*
 * Holds the mini game screen's regions, frame arrays and chat nine-patch as one shared instance.
 * preload queues one GUI atlas, plain or HD by MainGame.useStandardAssets, plus two HD background
 * images that are queued in both modes. load takes every region from that atlas and points three
 * alias fields at regions it has already fetched. unload releases the atlas for the current mode
 * together with both images.
 */
package app.resources;

import app.farm.MainGame;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.ui.layout.LayoutHelper;

public class MiniGameResources {
    public static MiniGameResources instance;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static MiniGameResources getInstance() {
        if (instance == null) {
            instance = new MiniGameResources();
        }
        return instance;
    }

    public TextureRegion gameCard, daiphun1, daiphun2, trucQuay1, trucQuay2, cloudGame, snow;
    /** Same object as {@link #cloudGame}, the cloud that drifts across the map; the name MiniGameMapScreen uses. */
    public TextureRegion machineRegion;
    /** Same object as {@link #trucQuay1}, the pulsing wheel on the map; the name MiniGameMapScreen uses. */
    public TextureRegion buttonRegion;
    public TextureRegion btnChat, btnHit, btnKiss, btnRose, btnShake, btnFriend;
    public NinePatch popupChat;
    /**
     * Frame sequences filled by load: hitEffects holds 6 frames, kissEffects 3, roseEffects 5 and
     * shakeEffects 3, with index 0 holding frame 1 in each.
     */
    public TextureRegion[] hitEffects, kissEffects, roseEffects, shakeEffects;
    public TextureRegion bien1, bien2;
    /** Same object as {@link #bien1}, the sign at the foot of the map; the name MiniGameMapScreen uses. */
    public TextureRegion footerRegion;

    public boolean loaded = false;

    /**
     * Needs the atlas that preload queued under the same mode, with the manager finished, because
     * get throws for a path that is not loaded. Each alias is assigned right after its source
     * field, so running load again moves both to the new region together.
     */
    public void load(AssetManager assetManager) {
        TextureAtlas atlas;
        if (MainGame.useStandardAssets) {
            atlas = assetManager.get("data/gui_mini_game/gui_mini_game.pack");
        } else {
            atlas = assetManager.get("data/gui_mini_game/HD/gui_mini_game.pack");
        }
        gameCard = atlas.findRegion("game_card");
        daiphun1 = atlas.findRegion("daiphun_game1");
        daiphun2 = atlas.findRegion("daiphun_game2");
        trucQuay1 = atlas.findRegion("trucquay1");
        buttonRegion = trucQuay1;
        trucQuay2 = atlas.findRegion("trucquay2");
        cloudGame = atlas.findRegion("cloud_game");
        machineRegion = cloudGame;
        snow = atlas.findRegion("snow");
        btnChat = atlas.findRegion("btn_chat");
        btnHit = atlas.findRegion("btn_hit");
        btnKiss = atlas.findRegion("btn_kiss");
        btnRose = atlas.findRegion("btn_rose");
        btnShake = atlas.findRegion("btn_shake");
        btnFriend = atlas.findRegion("btn_friend");

        hitEffects = new TextureRegion[6];
        // The builder gets i + 1, so hitEffects[0] is frame 1 and hitEffects[5] is frame 6. The
        // loops below number their frames the same way.
        for (int i = 0; i < hitEffects.length; i++) {
            hitEffects[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("hit"), i + 1, atlas);
        }
        kissEffects = new TextureRegion[3];
        for (int i = 0; i < kissEffects.length; i++) {
            kissEffects[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("kiss"), i + 1, atlas);
        }
        roseEffects = new TextureRegion[5];
        for (int i = 0; i < roseEffects.length; i++) {
            roseEffects[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("rose"), i + 1, atlas);
        }
        shakeEffects = new TextureRegion[3];
        for (int i = 0; i < shakeEffects.length; i++) {
            shakeEffects[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("shake"), i + 1, atlas);
        }
        bien1 = atlas.findRegion("bien1");
        footerRegion = bien1;
        bien2 = atlas.findRegion("bien2");
        // createPatch needs this region to carry nine-patch split data in the atlas; a plain
        // region cannot become a NinePatch.
        popupChat = atlas.createPatch("popupChat");

        // Set last, so a failure above leaves loaded false and unload skips.
        loaded = true;
    }


    // preload
    public void preload(AssetManager assetManager) {
        // These two images are queued in every mode, which is why unload releases them in both of
        // its branches.
        assetManager.load("data/gui_mini_game/HD/gui_mini_game_1.jpg", Texture.class);
        assetManager.load("data/gui_mini_game/HD/gui_mini_game_2.jpg", Texture.class);
        if (MainGame.useStandardAssets) {
            assetManager.load("data/gui_mini_game/gui_mini_game.pack", TextureAtlas.class);
        } else {
            assetManager.load("data/gui_mini_game/HD/gui_mini_game.pack", TextureAtlas.class);
        }

    }

    /**
     * Releases nothing unless load completed. The atlas path follows the current mode, so the flag
     * must hold the value it had when preload ran.
     */
    public void unload(AssetManager assetManager) {
        if (loaded) {
            if (MainGame.useStandardAssets) {
                assetManager.unload("data/gui_mini_game/gui_mini_game.pack");
                assetManager.unload("data/gui_mini_game/HD/gui_mini_game_1.jpg");
                assetManager.unload("data/gui_mini_game/HD/gui_mini_game_2.jpg");
            } else {
                assetManager.unload("data/gui_mini_game/HD/gui_mini_game.pack");
                assetManager.unload("data/gui_mini_game/HD/gui_mini_game_1.jpg");
                assetManager.unload("data/gui_mini_game/HD/gui_mini_game_2.jpg");
            }
            System.out.println("ResourceGameMiniScreen.unload");
            loaded = false;
        }
    }
}
