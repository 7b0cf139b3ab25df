package app.farm;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import app.resources.CommonAssets;
import app.resources.sound.IntelligenceSounds;
import app.resources.sound.TlmnSounds;

/**
 * Plays the shared sounds that ResourceLoader puts into CommonAssets, IntelligenceSounds and
 * TlmnSounds. Background music follows MainGame.soundEnabled (the "nhacnen" setting); every other
 * sound follows MainGame.musicEnabled (the "amthanh" setting). A sound whose group is not loaded
 * yet is skipped.
 */
public class SoundPlayer {

    public static SoundPlayer instance;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private static void play(Music music) {
        if (MainGame.musicEnabled && music != null) {
            music.play();
        }
    }

    private static void play(Sound sound) {
        if (MainGame.musicEnabled && sound != null) {
            sound.play();
        }
    }

    /**
     * Starts the looping background music. Screens call it when they open (login, the card and
     * quiz rooms), and the settings dialog when music is switched back on.
     */
    public void playAttackSound() {
        Music music = CommonAssets.getInstance().backgroundMusic;
        if (MainGame.soundEnabled && music != null) {
            music.setLooping(true);
            music.play();
        }
    }

    /** Stops the background music; the settings dialog calls it when music is switched off. */
    public void stopSound() {
        Music music = CommonAssets.getInstance().backgroundMusic;
        if (music != null) {
            music.stop();
        }
    }

    /** Button click (SButton, MyTextButton), also played once per tree or worm a tool re-arms. */
    public static void playClick() {
        play(CommonAssets.getInstance().buttonClickSound);
    }

    /** Played when a row or a sell button is picked. */
    public void playSelectSound() {
        playClick();
    }

    /** Coin sound, after gold or exp has flown to the HUD or a store upgrade was paid. */
    public static void playLoseSound() {
        play(CommonAssets.getInstance().goldSound);
    }

    /** Played for every successful buy in the shop. */
    public static void playWinSound() {
        play(CommonAssets.getInstance().payShopMusic);
    }

    /** TLMN: the player finished first ("nhat"). */
    public void playMenuSound() {
        play(CommonAssets.getInstance().tlmnNhatSound);
    }

    /** TLMN: the player finished last ("bet"). */
    public void playHealSound() {
        play(CommonAssets.getInstance().tlmnBetSound);
    }

    /** TLMN: it is the player's turn. */
    public void playTurnSound() {
        play(TlmnSounds.getInstance().knock);
    }

    /** Quiz: a game or a new round starts (the sound the room screen stops again). */
    public void playSpecialSound() {
        play(IntelligenceSounds.getInstance().backgroundMusic);
    }

    /** Quiz: the player leaves the table after a round. */
    public void playHitSound() {
        play(IntelligenceSounds.getInstance().goodbyeSound);
    }

    /** A bird's call when it is touched or catches a worm; index 0 to 5 picks the bird. */
    public static void playSoundIndex(int index) {
        CommonAssets assets = CommonAssets.getInstance();
        Music[] calls = {assets.parakeetSound, assets.sunbirdSound, assets.nightingaleSound,
                assets.parrotSound, assets.whiteEyeSound, assets.peacockSound};
        if (index >= 0 && index < calls.length) {
            play(calls[index]);
        }
    }
}
