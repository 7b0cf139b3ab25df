package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.listener.RoomStageAdapter;

/**
 * The farmer that serves customers at the stall (SellDialog reaches it through the room's customer
 * manager). Not the room avatar app.game.sprite.CharacterActor.
 */
public class CharacterActor extends Actor {
    public final RoomStageAdapter stageAdapter;
    /** Movement state; SellDialog sets 0 to stop the farmer when a sale is made. */
    public int moving;

    public CharacterActor(RoomStageAdapter stageAdapter) {
        this.stageAdapter = stageAdapter;
    }
}
