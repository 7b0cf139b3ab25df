package game.farm.actor;

import game.core.Stats;

/**
 * The place on a cloud where its bird sits (CloudActor.view / plot): the data of the bird sitting
 * there, under the two names its callers use. The bird panel (taking the bird back into storage)
 * and UnlinkTask clear it when the bird leaves the cloud.
 */
public class BirdPerch {
    /** The bird sitting here (the cloud's Equipment.bonus when the cloud was built), or null. */
    public Stats target;
    /** The bird sitting here, as {@link #target}; the name UnlinkTask clears. */
    public Stats content;

    public BirdPerch(Stats bird) {
        this.target = bird;
        this.content = bird;
    }
}
