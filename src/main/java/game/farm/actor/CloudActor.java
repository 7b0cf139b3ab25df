package game.farm.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resources.GameAssets;
import app.ui.listener.ViewHelper;
import game.core.Equipment;

/**
 * One floor (cloud) of the farm. Clouds stand 225 apart from y 679 across the 960-wide world.
 * data is the floor's equipment (null for the locked floor above the last one) and index its
 * kind; locked marks that locked floor, whose tap opens the HUD's unlock dialog for it.
 */
public class CloudActor extends Actor {
    public ViewHelper world;
    public Equipment data;
    public byte index;
    public boolean locked;
    /** Where the cloud's bird sits; the bird panel clears its target when the bird goes back into storage. */
    public BirdPerch view;
    /** Same object as {@link #view}; the name UnlinkTask uses. */
    public BirdPerch plot;

    public CloudActor(ViewHelper world, Equipment data, boolean locked) {
        this.world = world;
        this.data = data;
        this.index = data != null ? data.kind : -1;
        this.locked = locked;
        this.view = new BirdPerch(data != null ? data.bonus : null);
        this.plot = view;
        setSize(960, 225);
        if (locked) {
            // a tap on the locked row's cloud of the player's own farm opens its unlock dialog
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (CloudActor.this.data != null && CloudActor.this.world.isOwnFarm()) {
                        CloudActor.this.world.getHud().showCloudUnlock(CloudActor.this.data);
                    }
                }
            });
        }
    }

    /**
     * A guide step that lifts the floor above its dark overlay (FarmScreen) lifts what stands on it
     * with it: those actors go right above the cloud, in the order they had.
     */
    @Override
    public boolean setZIndex(int index) {
        boolean changed = super.setZIndex(index);
        if (getParent() == null) {
            return changed;
        }
        Actor below = this;
        for (Actor actor : world.screen.entityManager.standingOn(this)) {
            actor.setZIndex(below.getZIndex() + 1);
            below = actor;
        }
        return changed;
    }

    /**
     * A locked floor is covered by its cloud (GameAssets.topCloud) over the whole floor; an open
     * one draws the cloud floor its pots stand on (GameAssets.tangmayItem) along its bottom.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        TextureRegion region = locked ? GameAssets.getInstance().topCloud : GameAssets.getInstance().tangmayItem;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), locked ? getHeight() : region.getRegionHeight());
        batch.setColor(Color.WHITE);
    }
}
