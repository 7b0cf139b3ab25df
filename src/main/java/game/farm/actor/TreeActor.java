package game.farm.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.resources.GameAssets;
import app.ui.listener.ViewHelper;
import game.core.Countdown;
import game.farm.hud.FarmHud;
import game.ui.widget.DropTargetWidget;

/**
 * The god pea tree grown in a pot; plant is the pot module's timer that the tree stands for.
 * started arms the tree for the collect tool: the tool clears it on first contact and sets it
 * again when the drag ends. It is drawn with the god pea's picture (seedlingIcon) at that size.
 */
public class TreeActor extends DropTargetWidget {
    public Countdown plant;
    public boolean started = true;

    public TreeActor(ViewHelper world, Countdown plant) {
        super(world);
        this.plant = plant;
        TextureRegion image = GameAssets.getInstance().seedlingIcon;
        setSize(image.getRegionWidth(), image.getRegionHeight());
        hitWidth = getWidth();
        hitHeight = getHeight();
    }

    /**
     * A tap on a grown tree of the player's own farm opens the harvest popup beside it with the
     * tree's pot (row plant.tag, place plant.category), whose tool collects the tree (CollectAction);
     * on a growing one it opens the tree's timer (TreeTimerPanel) there, whose button asks for the
     * tree's quests.
     */
    @Override
    public void onDragEnd(float x, float y) {
        if (!world.isEditingMode() || world.isSpecialMode()) {
            return;
        }
        FarmHud hud = world.getActiveCamera();
        hud.hideAllPanels();
        if (plant.getSeconds() > 0) {
            hud.treeTimer.tree = plant;
            hud.treeTimer.maxTime = (plant.endsAt - plant.startedAt) / 1000f;
            hud.treeTimer.setPosition(centerX() - 60, centerY() + 60);
            hud.treeTimer.setVisible(true);
            return;
        }
        hud.treeGuide.selection = world.screen.game.sellList.getRow(plant.tag).getSlot(plant.category).module;
        hud.showScreen(FarmHud.ScreenType.HARVEST_TREE, centerX() - 90, centerY() + 100);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(GameAssets.getInstance().seedlingIcon, getX(), getY(), getWidth(), getHeight());
        batch.setColor(Color.WHITE);
    }
}
