package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.listener.ViewHelper;

/**
 * Spark on the mini game map, drawn at the given scale (four are placed at LevelData.sparkX/Y).
 * Not app.level.pieces.SparkEffect. What it draws is not known from its caller.
 */
public class SparkEffect extends Actor {
    public SparkEffect(ViewHelper helper, float scale) {
        setScale(scale);
    }
}
