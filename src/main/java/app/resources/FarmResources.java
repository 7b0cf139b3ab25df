/*
 * Holds the farm screen's graphics as one shared instance and moves them through the AssetManager
 * in three steps. preload queues every file: four background textures, the farm GUI atlas, tree
 * and animal animation data with their atlases, and particle effects. Once the manager has
 * finished, load fetches them with get, sets linear filtering on the backgrounds and cuts named
 * regions and numbered frame arrays out of the GUI atlas. unload hands the same paths back to the
 * manager and clears loaded. MainGame.useStandardAssets picks between normal and HD paths in all
 * three methods, so it must keep one value across them.
 */
package app.resources;

import app.farm.MainGame;
import app.cache.LoaderState;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.ui.layout.LayoutHelper;

public class FarmResources {

    public static FarmResources instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     * Because instance is a public static field, code that assigns it directly replaces what every
     * later call returns.
     */
    public static FarmResources getInstance() {
        if (instance == null) {
            instance = new FarmResources();
        }
        return instance;
    }

    public TextureRegion farmBackground1, farmBackground2, farmBackground3, farmBackground4;
    public TextureRegion achievement, buyVet, chair;
    public TextureRegion titleGate, gate;
    public TextureRegion houseDog, houseStore, lotus1, lotus2, sen1, sen2, cloudFly2, treeCorner, toChim;
    /**
     * Frame sequences cut from the GUI atlas by load. chauEffects holds 8 frames and
     * potFailEffects 4, and index 0 holds frame 1.
     */
    public TextureRegion[] chauEffects, potFailEffects; // pot
    public TextureRegion[] rainbowEffects;
    public TextureRegion eventButton;
    /**
     * Animation data read from tree.scml, with treePack as the atlas that goes with it. Both asset
     * modes read these from the same paths.
     */
    public LoaderState treeAnimation;
    public TextureAtlas treePack;
    public ParticleEffect seedEffect, potEffect, fireworkEffect;

    // dongvat
    public LoaderState chimAnimation, insectAnimation, wormAnimation;
    public TextureAtlas chimPack, insectPack, wormPack;

    /**
     * Becomes true only when load reaches its end without throwing, and unload sets it back to
     * false. unload does nothing while it is false, so a second unload call releases nothing.
     */
    public boolean loaded = false;

    /**
     * Must run after preload, once the manager has finished its queue, because AssetManager.get
     * throws for a path that is not loaded. Each path here must therefore have been queued under
     * the same useStandardAssets value. A region name missing from the atlas gives null rather
     * than an error, since findRegion returns null.
     */
    public void load(AssetManager assetManager) {
        TextureAtlas atlas;

        // Each animal animation and its atlas come from a single path, whichever asset mode is
        // set.
        chimAnimation = assetManager.get("dongvat/Chim/chim.scml");
        chimPack = assetManager.get("dongvat/Chim/chim.pack");

        insectAnimation = assetManager.get("dongvat/Insect/insect.scml");
        insectPack = assetManager.get("dongvat/Insect/insect.pack");

        wormAnimation = assetManager.get("dongvat/Worm/worm.scml");
        wormPack = assetManager.get("dongvat/Worm/worm.pack");
        // Both branches fetch the same four backgrounds and the GUI atlas. The HD branch only
        // reads them from the HD subfolders, and the tree paths are identical in both.
        if (MainGame.useStandardAssets) {

            // background
            Texture farmTexture1 = assetManager.get("data/backgroundFarm/backs-ground_04.jpg");
            // Linear filtering smooths the background when it is scaled to the screen, instead of
            // showing blocky pixels.
            farmTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground1 = new TextureRegion(farmTexture1);

            Texture farmTexture2 = assetManager.get("data/backgroundFarm/backs-ground_03.jpg");
            farmTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground2 = new TextureRegion(farmTexture2);

            Texture farmTexture3 = assetManager.get("data/backgroundFarm/backs-ground_02.jpg");
            farmTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground3 = new TextureRegion(farmTexture3);

            Texture farmTexture4 = assetManager.get("data/backgroundFarm/backs-ground_01.jpg");
            farmTexture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground4 = new TextureRegion(farmTexture4);

            // atlas is assigned in both branches, so the region lookups after the if always have
            // an atlas to read from.
            atlas = assetManager.get("data/guifarm/gui_farm.pack");
            // treee
            treeAnimation = assetManager.get("tree/tree.scml");
            treePack = assetManager.get("tree/tree.pack");
        } else {
            Texture farmTexture1 = assetManager.get("data/backgroundFarm/HD/backs-ground_04.jpg");
            farmTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground1 = new TextureRegion(farmTexture1);

            Texture farmTexture2 = assetManager.get("data/backgroundFarm/HD/backs-ground_03.jpg");
            farmTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground2 = new TextureRegion(farmTexture2);

            Texture farmTexture3 = assetManager.get("data/backgroundFarm/HD/backs-ground_02.jpg");
            farmTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground3 = new TextureRegion(farmTexture3);

            Texture farmTexture4 = assetManager.get("data/backgroundFarm/HD/backs-ground_01.jpg");
            farmTexture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            farmBackground4 = new TextureRegion(farmTexture4);

            atlas = assetManager.get("data/guifarm/HD/gui_farm.pack");

            treeAnimation = assetManager.get("tree/tree.scml");
            treePack = assetManager.get("tree/tree.pack");
        }

        // Effects use one path each for both modes. preload queues all five, adding the firework
        // after its mode branch.
        seedEffect = assetManager.get("effects/seed.p");
        ParticleEffect watteringEffect = assetManager.get("effects/roihang.p");
        ParticleEffect harvestEffect = assetManager.get("effects/exp.p");
        potEffect = assetManager.get("effects/pot/effectPot");
        fireworkEffect = assetManager.get("effects/firework.p");

        achievement = atlas.findRegion("thanhtuu");
        buyVet = atlas.findRegion("buy_vet");
        chair = atlas.findRegion("chair");
        titleGate = atlas.findRegion("title_gate");
        gate = atlas.findRegion("gate");
        houseDog = atlas.findRegion("house_dog");
        houseStore = atlas.findRegion("houseStore_farm");
        lotus1 = atlas.findRegion("lotus1");
        lotus2 = atlas.findRegion("lotus2");
        sen1 = atlas.findRegion("sen1");
        sen2 = atlas.findRegion("sen2");
        cloudFly2 = atlas.findRegion("cloud_fly2");
        treeCorner = atlas.findRegion("goc_cay");
        toChim = atlas.findRegion("to-chim");
        // Frame numbers passed to the builder start at 1. For i = 0 and 1 the query gets 1 and 2,
        // so rainbowEffects[0] holds frame 1 and rainbowEffects[1] holds frame 2.
        rainbowEffects = new TextureRegion[2];
        for (int i = 0; i < rainbowEffects.length; i++) {
            rainbowEffects[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("rainBow"), i + 1, atlas);
        }
        eventButton = atlas.findRegion("bt_sukien");

        // load effect pot
        chauEffects = new TextureRegion[8];
        potFailEffects = new TextureRegion[4];
        // Same 1-based numbering: this loop asks for frames 1 through 8, and the next loop asks
        // for frames 1 through 4.
        for (int i = 0; i < chauEffects.length; i++) {
            chauEffects[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("chau_hieuung"), i + 1, atlas);
        }
        for (int i = 0; i < potFailEffects.length; i++) {
            potFailEffects[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("hu_up_pot_fail"), i + 1, atlas);
        }
        // Set only after every lookup above, so a throw earlier in load leaves loaded false and
        // unload skips.
        loaded = true;
        System.out.println("ResourceFarmScreen.get load ");
    }


    // preload
    public void preload(AssetManager assetManager) {
        System.out.println("ResourceFarmScreen.load");
        // Only queues the files. Nothing is read until the manager is updated or finishes loading,
        // and only then can load fetch them. The firework effect is queued after the branch, so
        // both modes get it.
        if (MainGame.useStandardAssets) {

            // load background
            assetManager.load("data/backgroundFarm/backs-ground_04.jpg", Texture.class);
            assetManager.load("data/backgroundFarm/backs-ground_03.jpg", Texture.class);
            assetManager.load("data/backgroundFarm/backs-ground_02.jpg", Texture.class);
            assetManager.load("data/backgroundFarm/backs-ground_01.jpg", Texture.class);

            // load atlas
            assetManager.load("data/guifarm/gui_farm.pack", TextureAtlas.class);
            assetManager.load("tree/tree.scml", LoaderState.class);
            assetManager.load("tree/tree.pack", TextureAtlas.class);

            // dongvat
            assetManager.load("dongvat/Worm/worm.scml", LoaderState.class);
            assetManager.load("dongvat/Worm/worm.pack", TextureAtlas.class);
            assetManager.load("dongvat/Chim/chim.scml", LoaderState.class);
            assetManager.load("dongvat/Chim/chim.pack", TextureAtlas.class);
            assetManager.load("dongvat/Insect/insect.scml", LoaderState.class);
            assetManager.load("dongvat/Insect/insect.pack", TextureAtlas.class);

            assetManager.load("effects/seed.p", ParticleEffect.class);
            assetManager.load("effects/roihang.p", ParticleEffect.class);
            assetManager.load("effects/exp.p", ParticleEffect.class);
            assetManager.load("effects/pot/effectPot", ParticleEffect.class);
        } else {
            assetManager.load("data/backgroundFarm/HD/backs-ground_04.jpg", Texture.class);
            assetManager.load("data/backgroundFarm/HD/backs-ground_03.jpg", Texture.class);
            assetManager.load("data/backgroundFarm/HD/backs-ground_02.jpg", Texture.class);
            assetManager.load("data/backgroundFarm/HD/backs-ground_01.jpg", Texture.class);

            // load atlas
            assetManager.load("data/guifarm/HD/gui_farm.pack", TextureAtlas.class);

            // load scml
            assetManager.load("tree/tree.scml", LoaderState.class);
            assetManager.load("tree/tree.pack", TextureAtlas.class);

            // dongvat
            assetManager.load("dongvat/Worm/worm.scml", LoaderState.class);
            assetManager.load("dongvat/Worm/worm.pack", TextureAtlas.class);
            assetManager.load("dongvat/Chim/chim.scml", LoaderState.class);
            assetManager.load("dongvat/Chim/chim.pack", TextureAtlas.class);
            assetManager.load("dongvat/Insect/insect.scml", LoaderState.class);
            assetManager.load("dongvat/Insect/insect.pack", TextureAtlas.class);

            assetManager.load("effects/seed.p", ParticleEffect.class);
            assetManager.load("effects/roihang.p", ParticleEffect.class);
            assetManager.load("effects/exp.p", ParticleEffect.class);
            assetManager.load("effects/pot/effectPot", ParticleEffect.class);
        }
        assetManager.load("effects/firework.p", ParticleEffect.class);

    }

    /**
     * Gives back the paths that preload queued for the current mode: sixteen go to
     * LayoutHelper.addAllStrings in groups of four, and the pot and firework effects are unloaded
     * directly, so all twenty queued paths appear. The fields are not cleared, so they still point
     * at the old objects after the call.
     */
    public void unload(AssetManager assetManager) {
        if (loaded) {
            if (MainGame.useStandardAssets) {
                LayoutHelper.addAllStrings(assetManager, "data/backgroundFarm/backs-ground_04.jpg", "data/backgroundFarm/backs-ground_03.jpg", "data/backgroundFarm/backs-ground_02.jpg", "data/backgroundFarm/backs-ground_01.jpg");
                LayoutHelper.addAllStrings(assetManager, "data/guifarm/gui_farm.pack", "tree/tree.scml", "tree/tree.pack", "dongvat/Worm/worm.scml");
                LayoutHelper.addAllStrings(assetManager, "dongvat/Worm/worm.pack", "dongvat/Chim/chim.scml", "dongvat/Chim/chim.pack", "dongvat/Insect/insect.scml");
                LayoutHelper.addAllStrings(assetManager, "dongvat/Insect/insect.pack", "effects/seed.p", "effects/roihang.p", "effects/exp.p");
                assetManager.unload("effects/pot/effectPot");
            } else {
                LayoutHelper.addAllStrings(assetManager, "data/backgroundFarm/HD/backs-ground_04.jpg", "data/backgroundFarm/HD/backs-ground_03.jpg", "data/backgroundFarm/HD/backs-ground_02.jpg", "data/backgroundFarm/HD/backs-ground_01.jpg");
                LayoutHelper.addAllStrings(assetManager, "data/guifarm/HD/gui_farm.pack", "tree/tree.scml", "tree/tree.pack", "dongvat/Worm/worm.scml");
                LayoutHelper.addAllStrings(assetManager, "dongvat/Worm/worm.pack", "dongvat/Chim/chim.scml", "dongvat/Chim/chim.pack", "dongvat/Insect/insect.scml");
                LayoutHelper.addAllStrings(assetManager, "dongvat/Insect/insect.pack", "effects/seed.p", "effects/roihang.p", "effects/exp.p");
                assetManager.unload("effects/pot/effectPot");

            }
            // Released outside the mode branch, matching preload, which queues it once for both
            // modes.
            assetManager.unload("effects/firework.p");

            System.out.println("ResourceFarmScreen.unload");
            loaded = false;
        }

    }
}
