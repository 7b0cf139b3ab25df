package app.farm;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The sale NPC; its limit and count follow the sale slot the server last reported. */
public class SaleNpc extends Group {
    public int limit;
    public int count;
}
