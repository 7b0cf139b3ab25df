package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resources.GameAssets;
import game.core.Socket2;

/**
 * A decoration placed in a cloud's decoration slot, drawn with the image of its type
 * (decoImages[decorate.item.code]). EntityManager keeps these in decorActors.
 */
public class DecorActor extends Image {
    /** The slot this decoration stands in; its item holds the decoration type. */
    public final Socket2 decorate;

    /** stage is the world stage the decoration is shown on; EntityManager adds the actor to it. */
    public DecorActor(Stage stage, Socket2 decorate) {
        super(GameAssets.getInstance().decoImages[decorate.item.code]);
        this.decorate = decorate;
    }
}
