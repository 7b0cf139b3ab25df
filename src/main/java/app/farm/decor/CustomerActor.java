package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ViewHelper;
import game.ui.widget.AnimationActor;

/**
 * A Spriter-animated customer at the stall (animations "walk" and "jump"). When served or turned
 * away it hides its thought bubble and walks off to x = -200 along moveY at walkSpeed pixels per
 * second (SellDialog).
 */
public class CustomerActor extends AnimationActor {
    public final RoomStageAdapter stageAdapter;
    /** Set once the customer has been served or turned away. */
    public boolean hidden;
    /** 1 once the customer is leaving. */
    public int state;
    /** The y the customer walks along. */
    public float moveY;
    /** Walking speed in pixels per second. */
    public float walkSpeed;
    /** The bubble above the customer and the wanted item shown in it. */
    public Image thoughtBubble;
    public Image thoughtIcon;

    public CustomerActor(ViewHelper world, RoomStageAdapter stageAdapter) {
        super(world);
        this.stageAdapter = stageAdapter;
    }
}
