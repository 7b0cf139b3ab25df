package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.listener.ViewHelper;

/**
 * Decoration effect on the land-select save button and on the mini game map. What it draws is
 * not known from its callers, which only place, scale and add it.
 */
public class FlowerEffect extends Actor {
    public FlowerEffect(ViewHelper helper) {
    }
}
