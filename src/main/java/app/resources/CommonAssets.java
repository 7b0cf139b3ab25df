package app.resources;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Lazily created singleton. This class never assigns the music or sprite fields, and loaded stays
 * false unless it is set from outside.
 */
public class CommonAssets
{
    public static CommonAssets instance;

    public Sound music01, music02;
    public Music sprite01, sprite02, sprite03, sprite04, sprite05, sprite06, sprite07, sprite08;
    public Music sprite09, sprite10, sprite11, sprite12, sprite13, sprite14, sprite15, sprite16, sprite17, sprite18;

    public boolean loaded;

    public CommonAssets()
    {
        loaded = false;
    }

    public static CommonAssets getInstance()
    {
        if (instance == null)
        {
            instance = new CommonAssets();
        }
        return instance;
    }
}
