/*
 * Runnable that sets the character's draw order from the y of active path node index, then
 * refreshes the stage.
 */
package app.game.sprite;

public class ZIndexTask implements Runnable {
    public final CharacterActor character;
    public final int offset;
    public final int index;

    public ZIndexTask(CharacterActor character, int offset, int index) {
        this.character = character;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Larger y gives a lower z-index: y 4 with offset 2 gives 9.
        character.setZIndex(11 - character.activePath.nodes.get(index).y + offset);
        character.world.screen.stageManager.refresh();
    }
}
