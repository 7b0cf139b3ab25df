/*
 * Groups the normal, hover and disabled icons for a building with its Lease and copies five of the
 * lease's values into size, rotation and layer fields. The requirements list starts out null and
 * must be assigned before isComplete is called, because isComplete iterates over it.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.net.frame.Lease;

import java.util.ArrayList;

public class BuildingRequirements {
    public ArrayList<Requirement> requirements;
    public TextureRegion icon;
    public TextureRegion iconHover;
    public TextureRegion iconDisabled;
    public int sizeX;
    public int sizeY;
    public int sizeZ;
    public byte rotation;
    public byte layer;
    public Lease building;

    public BuildingRequirements(TextureRegion icon, TextureRegion iconHover, TextureRegion iconDisabled, Lease building) {
        this.icon = icon;
        this.iconHover = iconHover;
        this.iconDisabled = iconDisabled;
        // The mapping is count→sizeX, limit→sizeY, slotIndex→sizeZ, owner→rotation and
        // level→layer. These are primitive copies, so later changes to the lease do not reach
        // them.
        this.sizeX = building.count;
        this.sizeY = building.limit;
        this.sizeZ = building.slotIndex;
        this.rotation = building.owner;
        this.layer = building.level;
        this.building = building;
    }

    public boolean isComplete() {
        boolean complete = true;
        for (Requirement r : this.requirements) {
            if (r.current <= r.required)
                continue;
            complete = false;
        }
        return complete;
    }

}
