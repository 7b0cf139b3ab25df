package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Badge on the mini game map. What it draws is not known from its caller, which only centres it
 * by its width and adds it.
 */
public class SpinningBadge extends Actor {
}
