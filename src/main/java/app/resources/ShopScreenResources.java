package app.resources;

import app.farm.MainGame;
import app.cache.LoaderState;
import f.c.a.n.e_2;
import f.c.a.r.r.q;
import f.c.a.r.r.r;

/**
 * Singleton holder for the shop screen's atlas regions. load also reads the donkey files that are
 * queued with the atlas.
 */
public class ShopScreenResources
{
    public static ShopScreenResources instance;

    public r background, postBanner, shopJace, shopButton, backgroundCh, lanternA, lanternB, plumBlossom, peachTree;

    public boolean loaded;

    public ShopScreenResources()
    {
        loaded = false;
    }

    public static ShopScreenResources getInstance()
    {
        if (instance == null)
        {
            instance = new ShopScreenResources();
        }
        return instance;
    }

    /**
     * Needs queueLoad to have run with the same MainGame.useStandardAssets value. Standard paths
     * sit directly in their folders; the other mode adds an HD subfolder, e.g.
     * "data/gui_shop_screen/HD/gui_shop_screen.pack".
     */
    public void load(e_2 manager)
    {
        q atlas, aniAtlas;

        if (MainGame.useStandardAssets)
        {
            atlas = (q) manager.q("data/gui_shop_screen/gui_shop_screen.pack");
            LoaderState loadedFile = (LoaderState) manager.q("dongvat/donkey/donkey.scml");
            aniAtlas = (q) manager.q("dongvat/donkey/donkey.atlas");
        }
        else
        {
            atlas = (q) manager.q("data/gui_shop_screen/HD/gui_shop_screen.pack");
            LoaderState loadedFile = (LoaderState) manager.q("dongvat/donkey/HD/donkey.scml");
            aniAtlas = (q) manager.q("dongvat/donkey/HD/donkey.atlas");
        }

        background = atlas.q("bkg_shopScreen");

        postBanner = atlas.q("ShopScreen_bantinRaovat");
        shopJace = atlas.q("ShopScreen_shopjace");
        shopButton = atlas.q("ShopScreen_shop");

        atlas.q("ShopScreen_trangtri");

        backgroundCh = atlas.q("bkg_shopScreen_CH");

        lanternA = atlas.q("den_long");
        lanternB = atlas.q("den_long2");
        plumBlossom = atlas.q("canh_mai");
        peachTree = atlas.q("cay_dao");

        loaded = true;
    }

    /**
     * Not guarded by loaded, unlike unload, so every call passes all three paths to P.
     */
    public void queueLoad(e_2 manager)
    {
        boolean useStandardAssets = MainGame.useStandardAssets;

        if (useStandardAssets)
        {
            manager.P("dongvat/donkey/donkey.atlas", q.class);
            manager.P("dongvat/donkey/donkey.scml", LoaderState.class);
            manager.P("data/gui_shop_screen/gui_shop_screen.pack", q.class);
        }
        else
        {
            manager.P("dongvat/donkey/HD/donkey.atlas", q.class);
            manager.P("dongvat/donkey/HD/donkey.scml", LoaderState.class);
            manager.P("data/gui_shop_screen/HD/gui_shop_screen.pack", q.class);
        }
    }

    public void unload(e_2 manager)
    {
        // These three paths mirror queueLoad for the same mode, so the flag must keep its value
        // until this runs.
        if (loaded)
        {
            boolean useStandardAssets = MainGame.useStandardAssets;

            if (useStandardAssets)
            {
                manager.U("data/gui_shop_screen/gui_shop_screen.pack");
                manager.U("dongvat/donkey/donkey.atlas");
                manager.U("dongvat/donkey/donkey.scml");
            }
            else
            {
                manager.U("data/gui_shop_screen/HD/gui_shop_screen.pack");
                manager.U("dongvat/donkey/HD/donkey.atlas");
                manager.U("dongvat/donkey/HD/donkey.scml");
            }
            System.out.println("ResourceShopScreen.unload");
            loaded = false;
        }
    }
}
