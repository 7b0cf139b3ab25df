/*
 * Runnable that switches the character's skeleton to the "stand" animation, looked up by name on
 * its entity.
 */
package app.game.sprite;

public class StandTask implements Runnable {
    public final CharacterActor character;

    public StandTask(CharacterActor character) {
        this.character = character;
    }

    @Override
    public void run() {
        character.animation.setAnimation(character.animation.getEntity().getAnimation("stand"));
    }
}
