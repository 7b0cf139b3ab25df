package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.listener.ViewHelper;

/**
 * Untouchable animation on the mini game map. What it draws is not known from its caller, which
 * only places and adds it.
 */
public class ScalingAnimation extends Actor {
    public ScalingAnimation(ViewHelper helper) {
    }
}
