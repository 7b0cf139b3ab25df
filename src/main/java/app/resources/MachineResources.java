/*
 * Holds the machine screen's graphics as one shared instance and moves them through the
 * AssetManager in three steps. preload queues the files, load fetches them once the manager has
 * finished and builds the regions, and unload releases them and clears loaded.
 * MainGame.useStandardAssets picks the background textures and chooses which table,
 * MachineAssetPaths or HdMachineAssetPaths, supplies the animation and atlas paths. The gate and
 * machine images and machineScreen.atlas are the same in both modes. The flag must keep its value
 * across the three calls so that get and unload see the paths that were queued.
 */
package app.resources;

import app.farm.MainGame;
import app.cache.LoaderState;
import app.config.HdMachineAssetPaths;
import app.config.MachineAssetPaths;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.ui.layout.LayoutHelper;

public class MachineResources {
    public static MachineResources instance;

    /**
     * Returns the one shared instance, creating it on first use.
     */
    public static MachineResources getInstance() {
        if (instance == null) {
            instance = new MachineResources();
        }
        return instance;
    }

    public TextureRegion machineBackground1, machineBackground2, machineBoard;
    public TextureRegion mainBoard;
    /**
     * Parallel to the current mode's path tables: machineAnimations[i] is the asset at scml path
     * i, and machineAtlases[i] is the asset at pack path i. Each array is sized from its own
     * table, so the two lengths follow their tables independently.
     */
    public LoaderState[] machineAnimations;
    public TextureAtlas[] machineAtlases;
    public TextureRegion[] treeMachineSprites;
    public TextureRegion[] treeMachineRegions;

    public TextureRegion beSprite, caySprite, daSprite, dao, lampCongRed, lampCongGreen, redTreeLamp, luckyMoney;

    public boolean loaded = false;

    /**
     * Requires preload under the same mode and a finished manager, since AssetManager.get throws
     * for a path that was not loaded. Both arrays are rebuilt on every call, so their lengths
     * always match the current mode's tables.
     */
    public void load(AssetManager assetManager) {

        Texture p1;
        Texture p2;
        Texture p3;
        Texture p4;
        // p1 and p2 come from different paths in the two modes, while p3 and p4 are read from the
        // same paths in both.
        if (MainGame.useStandardAssets) {
            p1 = assetManager.get("data/backGroundMachine/bkg_machineScreen_01.jpg");
            p2 = assetManager.get("data/backGroundMachine/bkg_machineScreen_02.jpg");
            p3 = assetManager.get("data/machineScreen/cong_chinh.png");
            p4 = assetManager.get("data/machineScreen/may.png");

            machineAnimations = new LoaderState[MachineAssetPaths.scmlPaths.length];
            machineAtlases = new TextureAtlas[MachineAssetPaths.packPaths.length];

            // Index i of the path table lands at index i of the array, so a caller that knows a
            // path's position in the table finds its animation at that same index.
            for (int i = 0; i < MachineAssetPaths.scmlPaths.length; i++) {
                machineAnimations[i]=assetManager.get(MachineAssetPaths.scmlPaths[i]);
            }

            for (int i = 0; i < MachineAssetPaths.packPaths.length; i++) {
                machineAtlases[i]=assetManager.get(MachineAssetPaths.packPaths[i]);
            }

        } else {
            System.out.println("ResourceMachineScreen.get");
            p1 = assetManager.get("data/backGroundMachine/HD/bkg_machineScreen_01.jpg");
            p2 = assetManager.get("data/backGroundMachine/HD/bkg_machineScreen_02.jpg");

            p3 = assetManager.get("data/machineScreen/cong_chinh.png");
            p4 = assetManager.get("data/machineScreen/may.png");

            machineAnimations = new LoaderState[HdMachineAssetPaths.scmlPathsHd.length];
            machineAtlases = new TextureAtlas[HdMachineAssetPaths.packPathsHd.length];

            for (int i = 0; i < HdMachineAssetPaths.scmlPathsHd.length; i++) {
                machineAnimations[i]=assetManager.get(HdMachineAssetPaths.scmlPathsHd[i]);
            }

            for (int i = 0; i < HdMachineAssetPaths.packPathsHd.length; i++) {
                machineAtlases[i]=assetManager.get(HdMachineAssetPaths.packPathsHd[i]);
            }


        }
        // The shared atlas is fetched after the branch because its path is the same in both modes.
        TextureAtlas atlas = assetManager.get("data/machineScreen/machineScreen.atlas");
        p1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        p2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        p3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Each of these regions covers its whole texture: mainBoard wraps cong_chinh.png and
        // machineBoard wraps may.png.
        machineBackground1 = new TextureRegion(p1);
        machineBackground2 = new TextureRegion(p2);
        mainBoard = new TextureRegion(p3);
        machineBoard = new TextureRegion(p4);

        // Frames 1 to 4 of the treeMachine sequence. The builder gets i + 1, so
        // treeMachineSprites[0] is frame 1 and treeMachineSprites[3] is frame 4.
        treeMachineSprites = new TextureRegion[4]; //tree
        for (int i = 0; i < treeMachineSprites.length; i++) {
            treeMachineSprites[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("treeMachine"), i + 1, atlas);
        }

        // Unlike the frames above, these names are zero-based: i runs from 0 to 2, giving
        // bang_hieu0, bang_hieu1 and bang_hieu2 at the same indexes. A name absent from the atlas
        // leaves null in its slot.
        treeMachineRegions = new TextureRegion[3];
        for (int i = 0; i < treeMachineRegions.length; i++) {
            treeMachineRegions[i] = atlas.findRegion("bang_hieu" + i);
        }

        atlas.findRegion("co");
        beSprite = atlas.findRegion("be");
        caySprite = atlas.findRegion("cay");
        daSprite = atlas.findRegion("da");
        dao = atlas.findRegion("dao");
        lampCongRed = atlas.findRegion("den_cong_r");
        lampCongGreen = atlas.findRegion("den_cong_v");
        redTreeLamp = atlas.findRegion("den_red_cay");
        luckyMoney = atlas.findRegion("lixi");

        // Set only after every lookup, so unload skips if any step above threw.
        loaded = true;
    }


    // preload
    public void preload(AssetManager assetManager) {

        // Only queues loads; the manager reads the files later, and load must wait until it has.
        // machineScreen.atlas, cong_chinh.png and may.png are queued under identical paths in both
        // branches.
        if (MainGame.useStandardAssets) {
            assetManager.load("data/backGroundMachine/bkg_machineScreen_01.jpg", Texture.class);
            assetManager.load("data/backGroundMachine/bkg_machineScreen_02.jpg", Texture.class);
            assetManager.load("data/machineScreen/machineScreen.atlas", TextureAtlas.class);
            assetManager.load("data/machineScreen/cong_chinh.png", Texture.class);
            assetManager.load("data/machineScreen/may.png", Texture.class);
            
            // Every entry of the mode's scml table is queued as a LoaderState and every pack entry
            // as a TextureAtlas, which are the types load later gets back at the same paths.
            for (int i = 0; i < MachineAssetPaths.scmlPaths.length; i++) {
                assetManager.load(MachineAssetPaths.scmlPaths[i], LoaderState.class);
            }

            for (int i = 0; i < MachineAssetPaths.packPaths.length; i++) {
                assetManager.load(MachineAssetPaths.packPaths[i], TextureAtlas.class);
            }
            
        } else {
            assetManager.load("data/backGroundMachine/HD/bkg_machineScreen_01.jpg", Texture.class);
            assetManager.load("data/backGroundMachine/HD/bkg_machineScreen_02.jpg", Texture.class);
            assetManager.load("data/machineScreen/machineScreen.atlas", TextureAtlas.class);
            assetManager.load("data/machineScreen/cong_chinh.png", Texture.class);
            assetManager.load("data/machineScreen/may.png", Texture.class);


            for (int i = 0; i < HdMachineAssetPaths.scmlPathsHd.length; i++) {
                assetManager.load(HdMachineAssetPaths.scmlPathsHd[i], LoaderState.class);
            }

            for (int i = 0; i < HdMachineAssetPaths.packPathsHd.length; i++) {
                assetManager.load(HdMachineAssetPaths.packPathsHd[i], TextureAtlas.class);
            }

            
        }
    }

    /**
     * Acts only after a completed load. The background, atlas and cong_chinh paths go to
     * LayoutHelper.addAllStrings, while may.png and each table path are unloaded directly, which
     * covers everything preload queued for the mode. The mode flag must match the one used when
     * queuing, because the table chosen here decides which paths are released. The fields keep
     * their references after the call.
     */
    public void unload(AssetManager assetManager) {
        if (loaded) {
            if (MainGame.useStandardAssets) {
                LayoutHelper.addAllStrings(assetManager, "data/backGroundMachine/bkg_machineScreen_01.jpg", "data/backGroundMachine/bkg_machineScreen_02.jpg", "data/machineScreen/machineScreen.atlas", "data/machineScreen/cong_chinh.png");
                assetManager.unload("data/machineScreen/may.png");
                for (int i = 0; i < MachineAssetPaths.scmlPaths.length; i++) {
                    assetManager.unload(MachineAssetPaths.scmlPaths[i]);
                }

                // pack
                for (int i = 0; i < MachineAssetPaths.packPaths.length; i++) {
                    assetManager.unload(MachineAssetPaths.packPaths[i]);
                }

            } else {
                LayoutHelper.addAllStrings(assetManager,
                        "data/backGroundMachine/HD/bkg_machineScreen_01.jpg",
                        "data/backGroundMachine/HD/bkg_machineScreen_02.jpg",
                        "data/machineScreen/machineScreen.atlas",
                        "data/machineScreen/cong_chinh.png");

                assetManager.unload("data/machineScreen/may.png");

                // scml
                for (int i = 0; i < HdMachineAssetPaths.scmlPathsHd.length; i++) {
                    assetManager.unload(HdMachineAssetPaths.scmlPathsHd[i]);
                }

                // pack
                for (int i = 0; i < HdMachineAssetPaths.packPathsHd.length; i++) {
                    assetManager.unload(HdMachineAssetPaths.packPathsHd[i]);
                }

            }
            System.out.println("ResourceMachineScreen.unload");
            loaded = false;
        }
    }

}
