/*
 * Runnable that switches the character's skeleton to the "walk" animation, looked up by name on
 * its entity.
 */
package app.game.sprite;

public class WalkTask implements Runnable {
    public final CharacterActor character;

    public WalkTask(CharacterActor character) {
        this.character = character;
    }

    @Override
    public void run() {
        character.animation.setAnimation(character.animation.getEntity().getAnimation("walk"));
    }
}
