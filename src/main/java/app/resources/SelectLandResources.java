/*
 * Gathers two full background images, two cloud images, five numbered button regions and one text
 * region for a screen, and keeps them in a lazily created shared instance. queueLoad registers
 * four standalone textures and one pack with the AssetManager, and skips that once load has run.
 * load then fetches them after the manager finishes, and unload gives the paths back. The pack
 * path depends on MainGame.useStandardAssets, so that flag must not change between these calls.
 */
package app.resources;

import app.farm.MainGame;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SelectLandResources
{
    public static SelectLandResources instance;

    public TextureRegion bkgLand1, bkgLand2, cloudDown, cloudUp;

    public TextureRegion[] buttonRegions;
    public TextureRegion landText;

    public TextureAtlas atlas;

    /**
     * Set inline, since the class has no explicit constructor.
     */
    public boolean loaded = false;

    public static SelectLandResources getInstance()
    {
        if (instance == null)
        {
            instance = new SelectLandResources();
        }
        return instance;
    }

    public void load(AssetManager manager)
    {
        System.out.println("ResourceSelectLand.get1");
        Texture bkg_land_tex1, bkg_land_tex2, cloudDownTex, cloudUpTex;
        String fName;

        // Linear filtering is set for both minification and magnification, but only on the four
        // standalone textures. The atlas texture's filter is not touched here.
        Texture.TextureFilter nearest = Texture.TextureFilter.Linear;

        // Only the pack path differs between the branches; both read the background textures from
        // the same paths.
        if (MainGame.useStandardAssets)
        {
            fName = "login/select_land.pack";
            bkg_land_tex1 = (Texture) manager.get("data/backGroundLand/bkg_land_01.png");
            bkg_land_tex2 = (Texture) manager.get("data/backGroundLand/bkg_land_02.png");
        }
        else
        {
            fName = "login/HD/select_land.pack";
            bkg_land_tex1 = (Texture) manager.get("data/backGroundLand/bkg_land_01.png");
            bkg_land_tex2 = (Texture) manager.get("data/backGroundLand/bkg_land_02.png");
        }
        atlas = (TextureAtlas) manager.get(fName);

        cloudDownTex = (Texture) manager.get("data/backGroundLand/may_duoi.png");
        cloudUpTex = (Texture) manager.get("data/backGroundLand/may_tren.png");

        bkg_land_tex1.setFilter(nearest, nearest);
        bkg_land_tex2.setFilter(nearest, nearest);
        // TextureRegion(Texture) spans the whole texture.
        bkgLand1 = new TextureRegion(bkg_land_tex1);
        bkgLand2 = new TextureRegion(bkg_land_tex2);

        // The length of 5 means names land0 through land4 are looked up.
        buttonRegions = new TextureRegion[5];
        for (int i = 0;i < buttonRegions.length;i++)
        {
            // Wrapping the atlas region in a new TextureRegion copies its coordinates, so flipping
            // or resizing these regions does not change the atlas's own region.
            buttonRegions[i] = new TextureRegion(atlas.findRegion("land" + i));
        }
        landText = new TextureRegion(atlas.findRegion("land4_text"));
        atlas.findRegion("cloud1");

        cloudDownTex.setFilter(nearest, nearest);
        cloudUpTex.setFilter(nearest, nearest);

        cloudDown = new TextureRegion(cloudDownTex);
        cloudUp = new TextureRegion(cloudUpTex);

        loaded = true;
    }

    public void queueLoad(AssetManager manager)
    {
        // This guard only helps after load has set loaded. Calling this twice before load finishes
        // queues every path twice.
        if (!loaded)
        {
            boolean useStandardAssets = MainGame.useStandardAssets;

            manager.load("data/backGroundLand/bkg_land_01.png", Texture.class);
            manager.load("data/backGroundLand/bkg_land_02.png", Texture.class);
            manager.load("data/backGroundLand/may_duoi.png", Texture.class);
            manager.load("data/backGroundLand/may_tren.png", Texture.class);
            manager.load((useStandardAssets ? "login/select_land.pack" : "login/HD/select_land.pack"), TextureAtlas.class);
        }
    }

    public void unload(AssetManager manager)
    {
        if (loaded)
        {
            System.out.println("ResourceSelectLand.unload1");
            boolean useStandardAssets = MainGame.useStandardAssets;

            // The four texture paths go to LayoutHelper.addAllStrings together with the manager.
            // The pack is handled separately below because its path depends on the flag.
            LayoutHelper.addAllStrings(manager,
                    "data/backGroundLand/bkg_land_01.png",
                    "data/backGroundLand/bkg_land_02.png",
                    "data/backGroundLand/may_duoi.png",
                    "data/backGroundLand/may_tren.png"
            );

            // This must pick the same pack as queueLoad did, or the manager is asked about a path
            // it never loaded.
            manager.unload(useStandardAssets ? "login/select_land.pack" : "login/HD/select_land.pack");

            loaded = false;
        }
    }
}
