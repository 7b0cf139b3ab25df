/*
 * Collects background and decoration regions for a shop screen from one atlas, and has the
 * AssetManager also load a donkey animation atlas and a .scml file of type LoaderState. queueLoad
 * registers all three files, load reads them once the manager has finished, and unload releases
 * them if load has run. Every path has a standard and an HD form chosen by
 * MainGame.useStandardAssets, and the three methods must see the same flag value to name the same
 * files.
 */
package app.resources;

import app.farm.MainGame;
import app.cache.LoaderState;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShopScreenResources
{
    public static ShopScreenResources instance;

    public TextureRegion background, postBanner, shopJace, shopButton, backgroundCh, lanternA, lanternB, plumBlossom, peachTree;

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

    public void load(AssetManager manager)
    {
        TextureAtlas atlas, aniAtlas;

        // Both branches fetch all three files, so load throws if any of them is not yet loaded,
        // even though only the shop atlas supplies regions here.
        if (MainGame.useStandardAssets)
        {
            atlas = (TextureAtlas) manager.get("data/gui_shop_screen/gui_shop_screen.pack");
            // The .scml file was queued as LoaderState, so the manager must have a loader
            // registered for that type before queueLoad is called.
            LoaderState loadedFile = (LoaderState) manager.get("dongvat/donkey/donkey.scml");
            aniAtlas = (TextureAtlas) manager.get("dongvat/donkey/donkey.atlas");
        }
        else
        {
            atlas = (TextureAtlas) manager.get("data/gui_shop_screen/HD/gui_shop_screen.pack");
            LoaderState loadedFile = (LoaderState) manager.get("dongvat/donkey/HD/donkey.scml");
            aniAtlas = (TextureAtlas) manager.get("dongvat/donkey/HD/donkey.atlas");
        }

        // findRegion returns null for an absent name, so a wrong name leaves that field null
        // without any error here.
        background = atlas.findRegion("bkg_shopScreen");

        postBanner = atlas.findRegion("ShopScreen_bantinRaovat");
        shopJace = atlas.findRegion("ShopScreen_shopjace");
        shopButton = atlas.findRegion("ShopScreen_shop");

        atlas.findRegion("ShopScreen_trangtri");

        backgroundCh = atlas.findRegion("bkg_shopScreen_CH");

        lanternA = atlas.findRegion("den_long");
        lanternB = atlas.findRegion("den_long2");
        plumBlossom = atlas.findRegion("canh_mai");
        peachTree = atlas.findRegion("cay_dao");

        // unload checks this flag, so files that were queued but never passed through load are not
        // unloaded by it.
        loaded = true;
    }

    /**
     * Unlike unload, this has no loaded guard, so every call queues all three files again.
     */
    public void queueLoad(AssetManager manager)
    {
        boolean useStandardAssets = MainGame.useStandardAssets;

        if (useStandardAssets)
        {
            manager.load("dongvat/donkey/donkey.atlas", TextureAtlas.class);
            manager.load("dongvat/donkey/donkey.scml", LoaderState.class);
            manager.load("data/gui_shop_screen/gui_shop_screen.pack", TextureAtlas.class);
        }
        else
        {
            manager.load("dongvat/donkey/HD/donkey.atlas", TextureAtlas.class);
            manager.load("dongvat/donkey/HD/donkey.scml", LoaderState.class);
            manager.load("data/gui_shop_screen/HD/gui_shop_screen.pack", TextureAtlas.class);
        }
    }

    public void unload(AssetManager manager)
    {
        if (loaded)
        {
            boolean useStandardAssets = MainGame.useStandardAssets;

            // Each branch unloads exactly the three paths that the same branch of queueLoad
            // queued.
            if (useStandardAssets)
            {
                manager.unload("data/gui_shop_screen/gui_shop_screen.pack");
                manager.unload("dongvat/donkey/donkey.atlas");
                manager.unload("dongvat/donkey/donkey.scml");
            }
            else
            {
                manager.unload("data/gui_shop_screen/HD/gui_shop_screen.pack");
                manager.unload("dongvat/donkey/HD/donkey.atlas");
                manager.unload("dongvat/donkey/HD/donkey.scml");
            }
            System.out.println("ResourceShopScreen.unload");
            // Resetting the flag makes a second unload call do nothing.
            loaded = false;
        }
    }
}
