/*
 * Keeps the nine audio clips under sound/TLMN in a lazily created shared instance. queueLoad
 * registers them with the AssetManager, and load reads them into the fields once the manager has
 * finished. unload hands the paths back, but only if load has run. Eight clips are Sound and
 * countdown is Music, and each type must match between queueLoad and load.
 */
package app.resources.sound;

import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class TlmnSounds
{
    public static TlmnSounds instance;

    public Sound danhBai;
    public Sound knock;

    /**
     * Loaded as Music rather than Sound, so it is streamed and can be paused, resumed and looped
     * as one instance.
     */
    public Music countdown;
    public Sound ledi, launBaCoLuon, thuaDiCung, doDi, mayHaBuoi, haiNe;

    public boolean loaded;

    public TlmnSounds()
    {
        loaded = false;
    }

    public static TlmnSounds getInstance()
    {
        if (instance == null)
        {
            instance = new TlmnSounds();
        }
        return instance;
    }

    public void load(AssetManager manager)
    {
        // AssetManager.get throws if a path has not finished loading, so load must wait until
        // queueLoad's files are done.
        danhBai = (Sound) manager.get("sound/TLMN/danhbai.mp3");
        knock = (Sound) manager.get("sound/TLMN/knock.mp3");

        thuaDiCung = (Sound) manager.get("sound/TLMN/thuadicung.mp3");
        doDi = (Sound) manager.get("sound/TLMN/dodi.mp3");
        mayHaBuoi = (Sound) manager.get("sound/TLMN/mayhabuoi.mp3");
        haiNe = (Sound) manager.get("sound/TLMN/haine.mp3");

        // The cast matches the Music.class used when queueing; casting this to Sound would throw
        // ClassCastException.
        countdown = (Music) manager.get("sound/TLMN/countdown.mp3");
        ledi = (Sound) manager.get("sound/TLMN/ledi.mp3");
        launBaCoLuon = (Sound) manager.get("sound/TLMN/laubacoluon.mp3");

        loaded = true;
    }

    /**
     * There is no loaded guard, so calling this again queues all nine paths again.
     */
    public void queueLoad(AssetManager manager)
    {
        manager.load("sound/TLMN/danhbai.mp3", Sound.class);
        manager.load("sound/TLMN/knock.mp3", Sound.class);

        manager.load("sound/TLMN/thuadicung.mp3", Sound.class);
        manager.load("sound/TLMN/dodi.mp3", Sound.class);
        manager.load("sound/TLMN/mayhabuoi.mp3", Sound.class);
        manager.load("sound/TLMN/haine.mp3", Sound.class);

        manager.load("sound/TLMN/countdown.mp3", Music.class);
        manager.load("sound/TLMN/ledi.mp3", Sound.class);
        manager.load("sound/TLMN/laubacoluon.mp3", Sound.class);
    }

    public void unload(AssetManager manager)
    {
        if (loaded)
        {
            // The first eight paths go to LayoutHelper.addAllStrings four at a time with the
            // manager, and the ninth is unloaded directly below.
            LayoutHelper.addAllStrings(manager,
                    "sound/TLMN/danhbai.mp3",
                    "sound/TLMN/knock.mp3",
                    "sound/TLMN/thuadicung.mp3",
                    "sound/TLMN/dodi.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/TLMN/mayhabuoi.mp3",
                    "sound/TLMN/haine.mp3",
                    "sound/TLMN/countdown.mp3",
                    "sound/TLMN/ledi.mp3"
            );
            manager.unload("sound/TLMN/laubacoluon.mp3");

            // Resetting the flag makes a second unload call do nothing until load runs again.
            loaded = false;
        }
    }
}
