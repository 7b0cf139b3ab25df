/*
 * Holds shared sound and music handles in one lazily created instance. None of these fields is
 * assigned in this class, so they stay null, and loaded stays false, until other code sets them.
 */
package app.resources;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class CommonAssets
{
    public static CommonAssets instance;

    public Sound tlmnNhatSound, tlmnBetSound;
    public Music backgroundMusic, buttonClickSound, findArtifactSound, removeTreeSound, levelUpSound, machineSound, openMapSound, payShopMusic;
    public Music plantTreeSound, goldSound, frogSound, glassBreakSound, parakeetSound, sunbirdSound, nightingaleSound, parrotSound, whiteEyeSound, peacockSound;

    public boolean loaded;

    public CommonAssets()
    {
        loaded = false;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls. Because
     * the field is public, code that assigns it directly changes what this returns.
     */
    public static CommonAssets getInstance()
    {
        if (instance == null)
        {
            instance = new CommonAssets();
        }
        return instance;
    }
}
