/*
 * Runnable that makes the character face along its active path by comparing positionY with the x
 * of path node index scaled by 32.
 */
package app.game.sprite;

public class StateSwitchTask implements Runnable {
    public final CharacterActor character;
    public final float positionY;
    public final int index;

    public StateSwitchTask(CharacterActor character, float positionY, int index) {
        this.character = character;
        this.positionY = positionY;
        this.index = index;
    }

    @Override
    public void run() {
        // It flips only when the flip sign is wrong: for node x 3 the limit is 96, and positionY
        // 100 flips only if flippedX is -1.
        if (positionY > (character.activePath.nodes.get(index).x * 32)) {
            if (character.animation.flippedX() == -1) {
                character.animation.flipX();
            }
        } else {
            if (character.animation.flippedX() == 1) {
                character.animation.flipX();
            }
        }
    }
}
