package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resources.GameAssets;
import app.ui.listener.ViewHelper;
import game.core.Socket2;
import game.farm.hud.FarmHud;

/**
 * A decoration placed in a cloud's decoration slot, drawn with the image of its type
 * (decoImages[decorate.item.code]). EntityManager keeps these in decorActors, and a tap on one on
 * the player's own farm opens its options above it (FarmHud.showDecorateOptions).
 */
public class DecorActor extends Image {
    /** The slot this decoration stands in; its item holds the decoration type. */
    public final Socket2 decorate;

    /** stage is the world stage the decoration is shown on; EntityManager adds the actor to it. */
    public DecorActor(Stage stage, Socket2 decorate) {
        super(GameAssets.getInstance().decoImages[decorate.item.code]);
        this.decorate = decorate;
    }

    /** From now a tap on the decoration opens its options, while world shows the player's own farm. */
    public void openOptionsOnTap(final ViewHelper world) {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!world.isEditingMode() || world.isSpecialMode()) {
                    return;
                }
                FarmHud hud = world.getActiveCamera();
                hud.hideAllPanels();
                hud.showDecorateOptions(DecorActor.this.decorate, centerX(world) + getWidth() / 2 - hud.decorateOptions.getWidth() / 2, centerY(world) + getHeight());
            }
        });
    }

    /** The screen x of this actor on the world's viewport (as DraggableWidget.centerX). */
    private float centerX(ViewHelper world) {
        return getX() - world.getViewport().position.x + world.getViewport().viewportWidth / 2.0f;
    }

    /** The screen y of this actor on the world's viewport (as DraggableWidget.centerY). */
    private float centerY(ViewHelper world) {
        return getY() - world.getViewport().position.y + world.getViewport().viewportHeight / 2.0f;
    }
}
