package app.resources;

import app.farm.MainGame;
import app.ui.layout.LayoutHelper;
import f.c.a.n.e_2;
import f.c.a.r.l;
import f.c.a.r.r.q;
import f.c.a.r.r.r;

/**
 * Singleton holder for the land-selection screen's backgrounds, clouds and atlas regions. loaded
 * records whether load has run since the last unload.
 */
public class SelectLandResources
{
    public static SelectLandResources instance;

    public r bkgLand1, bkgLand2, cloudDown, cloudUp;

    public r[] landFrames;
    public r landText;

    public q atlas;

    public boolean loaded = false;

    public static SelectLandResources getInstance()
    {
        if (instance == null)
        {
            instance = new SelectLandResources();
        }
        return instance;
    }

    /**
     * Reads the five paths that queueLoad passes to P, so queueLoad must run before this. Both
     * asset modes read the same two background images; only the pack path differs.
     */
    public void load(e_2 manager)
    {
        System.out.println("ResourceSelectLand.get1");
        l bkg_land_tex1, bkg_land_tex2, cloudDownTex, cloudUpTex;
        String fName;

        l.a nearest = l.a.Linear;

        if (MainGame.useStandardAssets)
        {
            fName = "login/select_land.pack";
            bkg_land_tex1 = (l) manager.q("data/backGroundLand/bkg_land_01.png");
            bkg_land_tex2 = (l) manager.q("data/backGroundLand/bkg_land_02.png");
        }
        else
        {
            fName = "login/HD/select_land.pack";
            bkg_land_tex1 = (l) manager.q("data/backGroundLand/bkg_land_01.png");
            bkg_land_tex2 = (l) manager.q("data/backGroundLand/bkg_land_02.png");
        }
        atlas = (q) manager.q(fName);

        cloudDownTex = (l) manager.q("data/backGroundLand/may_duoi.png");
        cloudUpTex = (l) manager.q("data/backGroundLand/may_tren.png");

        bkg_land_tex1.n(nearest, nearest);
        bkg_land_tex2.n(nearest, nearest);
        bkgLand1 = new r(bkg_land_tex1);
        bkgLand2 = new r(bkg_land_tex2);

        // Five regions named "land0" through "land4"; the pack must contain all of them.
        landFrames = new r[5];
        for (int i = 0;i < landFrames.length;i++)
        {
            landFrames[i] = new r(atlas.q("land" + i));
        }
        landText = new r(atlas.q("land4_text"));
        atlas.q("cloud1");

        cloudDownTex.n(nearest, nearest);
        cloudUpTex.n(nearest, nearest);

        cloudDown = new r(cloudDownTex);
        cloudUp = new r(cloudUpTex);

        loaded = true;
    }

    public void queueLoad(e_2 manager)
    {
        // Guarded by loaded, so a second call after load and before unload passes nothing to P.
        if (!loaded)
        {
            boolean useStandardAssets = MainGame.useStandardAssets;

            manager.P("data/backGroundLand/bkg_land_01.png", l.class);
            manager.P("data/backGroundLand/bkg_land_02.png", l.class);
            manager.P("data/backGroundLand/may_duoi.png", l.class);
            manager.P("data/backGroundLand/may_tren.png", l.class);
            manager.P((useStandardAssets ? "login/select_land.pack" : "login/HD/select_land.pack"), q.class);
        }
    }

    public void unload(e_2 manager)
    {
        if (loaded)
        {
            System.out.println("ResourceSelectLand.unload1");
            // The pack path comes from the flag's current value, so MainGame.useStandardAssets
            // must not change between queueLoad and unload.
            boolean useStandardAssets = MainGame.useStandardAssets;

            LayoutHelper.addAllStrings(manager,
                    "data/backGroundLand/bkg_land_01.png",
                    "data/backGroundLand/bkg_land_02.png",
                    "data/backGroundLand/may_duoi.png",
                    "data/backGroundLand/may_tren.png"
            );

            manager.U(useStandardAssets ? "login/select_land.pack" : "login/HD/select_land.pack");

            loaded = false;
        }
    }
}
