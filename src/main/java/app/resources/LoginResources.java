package app.resources;

import app.farm.MainGame;
import app.cache.LoaderState;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LoginResources {
    public static LoginResources instance;

    public static LoginResources getInstance() {
        if (instance == null) {
            instance = new LoginResources();
        }
        return instance;
    }

    public TextureRegion loginRegion1,loginRegion2,loginRegion3,loginRegion4,loginRegion5,loginRegion6,loginRegion7,loginRegion8,loginRegion9,loginRegion10,loginRegion11,loginRegion12,loginRegion13,loginRegion14,loginRegion15,loginRegion16,loginRegion17;
    public LoaderState loginAnimation;
    public TextureAtlas loginAtlas,loginPack;

    public boolean loaded = false;


    /**
     * Releases only while loaded is true and then resets it, so a repeat call does nothing.
     * useStandardAssets must match the value the assets were queued under, because it picks
     * between the login/ and login/HD/ paths.
     */
    public void unload(AssetManager assetManager) {
        if (loaded) {
            if (MainGame.useStandardAssets) {
                assetManager.unload("login/loadAtlas.pack");
                assetManager.unload("login/nv_login.scml");
                assetManager.unload("login/loginNV.pack");
            } else {
                assetManager.unload("login/HD/loadAtlas.pack");
                assetManager.unload("login/HD/nv_login.scml");
                assetManager.unload("login/HD/loginNV.pack");
            }
            System.out.println("ResourceLogin.unload");
            loaded = false;
        }
    }
}
