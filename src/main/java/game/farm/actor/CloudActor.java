package game.farm.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.listener.ViewHelper;
import game.core.Equipment;

/**
 * One floor (cloud) of the farm. Clouds stand 225 apart from y 679 across the 960-wide world.
 * data is the floor's equipment (null for the locked floor above the last one) and index its
 * kind; locked marks that locked floor.
 */
public class CloudActor extends Actor {
    public ViewHelper world;
    public Equipment data;
    public byte index;
    public boolean locked;

    public CloudActor(ViewHelper world, Equipment data, boolean locked) {
        this.world = world;
        this.data = data;
        this.index = data != null ? data.kind : -1;
        this.locked = locked;
        setSize(960, 225);
    }
}
