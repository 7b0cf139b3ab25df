/*
 * Holds sound handles for a game screen and releases the matching mp3 files under
 * sound/intelligence. The class only tears down: no method here assigns the Sound fields or sets
 * loaded to true, so that must happen outside it through the public fields. unload first stops
 * backgroundMusic, then hands every path to the AssetManager, some directly and the rest through
 * LayoutHelper.addAllStrings.
 */
package app.resources.sound;

import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class IntelligenceSounds
{
    public static IntelligenceSounds instance;

    public Sound timeWarningSound, roomMusic, questionStart1Sound, questionStart2Sound, questionStart3Sound, questionStart4Sound, questionStart5Sound, questionStart6Sound, questionStart7Sound,
            questionStart8Sound, questionStart9Sound, questionStart10Sound, questionStart11Sound, questionStart12Sound, questionStart13Sound, questionStart14Sound, questionStart15Sound, backgroundMusic, answerASound,
            answerBSound, answerCSound, answerDSound, loseASound, loseBSound, loseCSound, loseDSound, goodbyeSound, correctASound, correctBSound, correctCSound, correctDSound;

    public boolean loaded;

    public IntelligenceSounds()
    {
        loaded = false;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static IntelligenceSounds getInstance()
    {
        if (instance == null)
        {
            instance = new IntelligenceSounds();
        }
        return instance;
    }

    /**
     * When loaded is false, this only resets the flag, and no path is passed to the manager.
     */
    public void unload(AssetManager manager)
    {
        if (loaded)
        {
            // backgroundMusic must be non-null whenever loaded is true, because stop is called on it
            // before any path is passed on.
            backgroundMusic.stop();
            // manager.unload throws for a path the manager does not hold, so each path listed here
            // must have been loaded by the code that filled these fields.
            manager.unload("sound/intelligence/answer_now1.mp3");
            manager.unload("sound/intelligence/sound_chiatay.mp3");
            manager.unload("sound/intelligence/start_cau1.mp3");
            // Paths go to LayoutHelper.addAllStrings four at a time, along with the same manager,
            // in between the direct unload calls.
            LayoutHelper.addAllStrings(manager,
                    "sound/intelligence/start_cau2.mp3",
                    "sound/intelligence/start_cau3.mp3",
                    "sound/intelligence/start_cau4.mp3",
                    "sound/intelligence/start_cau5.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/intelligence/start_cau6.mp3",
                    "sound/intelligence/start_cau7.mp3",
                    "sound/intelligence/start_cau8.mp3",
                    "sound/intelligence/start_cau9.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/intelligence/start_cau10.mp3",
                    "sound/intelligence/start_cau11.mp3",
                    "sound/intelligence/start_cau12.mp3",
                    "sound/intelligence/start_cau13.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/intelligence/start_cau14.mp3",
                    "sound/intelligence/start_cau15.mp3",
                    "sound/intelligence/batdauvaogame.mp3",
                    "sound/intelligence/da.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/intelligence/db.mp3",
                    "sound/intelligence/dc.mp3",
                    "sound/intelligence/dd.mp3",
                    "sound/intelligence/hetgio.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/intelligence/lose_a.mp3",
                    "sound/intelligence/lose_b.mp3",
                    "sound/intelligence/lose_c.mp3",
                    "sound/intelligence/lose_d.mp3"
            );
            LayoutHelper.addAllStrings(manager,
                    "sound/intelligence/quantrong.mp3",
                    "sound/intelligence/tambiet.mp3",
                    "sound/intelligence/true_a.mp3",
                    "sound/intelligence/true_b.mp3"
            );
            // The last two paths are unloaded directly, like the first three.
            manager.unload("sound/intelligence/true_c.mp3");
            manager.unload("sound/intelligence/true_d.mp3");
        }
        // This sits outside the if, so loaded ends false after every call, whether or not anything
        // was released.
        loaded = false;
    }
}
