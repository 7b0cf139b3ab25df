/*
 * Builds one character actor for a player entry, puts it on the current map stage and records it
 * in the owner's character list. A task made with only an index takes its mask, type and position
 * from the last entry of the shared jobs list. A task made with a Job uses that Job instead and
 * takes the Job's id as the character index. Each call to run adds another actor and another list
 * entry.
 */
package app.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import app.game.sprite.CharacterActor;
import app.login.MiniGameMapScreen;
import app.net.action.Mask;
import app.net.state.Job;

public class AddPlayerCharacterTask implements Runnable {
    public final EntityManager owner;
    public final int characterIndex;
    public AddPlayerCharacterTask(EntityManager owner, int characterIndex) { this.owner = owner;
        this.characterIndex = characterIndex;
    }

    /** The player of this entry of the map's list (not the list's last), as the map draws those already on it when it opens. */
    public Job job;

    public AddPlayerCharacterTask(EntityManager owner, Job job) {
        // The job's id becomes the character index, so the two constructors differ only in whether
        // job is set.
        this(owner, job.id);
        this.job = job;
    }

    @Override
    public void run() {
        // The jobs list is read here, before the job check, so it must hold at least one entry
        // even when a Job was given.
        Mask mk = owner.gameContext.getSpecialData().jobs.get(owner.gameContext.getSpecialData().jobs.size() - 1).mask;
        Job j = owner.gameContext.getSpecialData().jobs.get(owner.gameContext.getSpecialData().jobs.size() - 1);
        if (job != null) {
            mk = job.mask;
            j = job;
        }
        // The current screen must be a MiniGameMapScreen, because its walk grid is passed to the
        // actor and the cast fails otherwise.
        CharacterActor sm = new CharacterActor(owner.gameContext, mk, characterIndex, j.type, ((MiniGameMapScreen) owner.gameContext.screen.game.screenManager.currentScreen).walkGrid);
        sm.playAnimation(owner.gameContext.screen.stage.getBatch());
        sm.setPosition(j.x, j.y);
        sm.animation.setAnimation(sm.animation.getEntity().getAnimation("stand"));
        owner.gameContext.screen.stage.getRoot().addActor(sm);
        owner.characters.add(sm);
        // Lifting the hint image one step above the new actor keeps the hint drawn over that
        // actor.
        owner.getHintImage().setZIndex(sm.getZIndex() + 1);
        // The cast ties this logging line to the Android backend.
        System.out.println("EntitesManager.addNhanvatGame FPS" + ((AndroidGraphics) Gdx.graphics).getFramesPerSecond());
    }
}
