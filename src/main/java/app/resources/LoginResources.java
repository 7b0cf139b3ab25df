/*
 * Holds the login screen's regions, character animation data and atlases as one lazily created
 * shared instance. unload releases the three login files from the AssetManager, taking them from
 * the plain or HD subfolder according to MainGame.useStandardAssets.
 */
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

    public TextureRegion backgroundTexture,logoTexture,leftCloudTexture,bottomCloudTexture,rightCloudTexture,flower,signInBoard,buttonTexture,titleTexture,loginTexture,guestLoginTexture,returnTexture,deviceLoginTexture,tick,ticked,supportTexture,sideTexture;
    public LoaderState loginCharacterData;
    public TextureAtlas loadAtlas,loginPack;

    public boolean loaded = false;


    /**
     * Does nothing unless loaded is true, and sets it to false afterwards, so a second call
     * releases nothing. The mode flag must match the one the files were loaded under; otherwise
     * the paths given here differ from the ones the manager holds.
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
