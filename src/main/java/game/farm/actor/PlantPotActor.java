package game.farm.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.farm.MainGame;
import app.resources.GameAssets;
import app.ui.listener.ViewHelper;
import game.core.Slot;
import game.farm.hud.FarmHud;
import game.ui.widget.DropTargetWidget;

/**
 * A pot standing in a pot place of a cloud. plot is that place; its module kind is the pot
 * level, and the pot is drawn with GameAssets.chauImages[level - 1] at that image's size.
 */
public class PlantPotActor extends DropTargetWidget {
    public Slot plot;
    public final PotImage potImage;

    /** plot must already hold its pot (a module of kind 1 or more). */
    public PlantPotActor(ViewHelper world, Slot plot) {
        super(world);
        this.plot = plot;
        this.potImage = new PotImage();
        potImage.setImage(GameAssets.getInstance().chauImages[plot.module.kind - 1]);
    }

    /**
     * A tap on a pot of the player's own farm in which no crop grows opens the owned seeds
     * (FarmHud PLANT_TREE) above the pot, as a tap on a machine opens its panel; a seed dragged
     * from there onto the pot plants it (SeedTarget). The player's god pea seeds, if any, open on
     * its right (MaterialPanel, for this pot); one dragged from there onto the pot plants a god pea
     * tree (GodPeaTarget). The pot menu (FarmHud.showPotOptions) opens on the pot's left,
     * under the seeds; in the guide's pot steps it alone opens.
     */
    @Override
    public void onDragEnd(float x, float y) {
        if (!world.isEditingMode() || world.isSpecialMode() || plot.module.state != null) {
            return;
        }
        FarmHud hud = world.getActiveCamera();
        hud.hideAllPanels();
        MainGame.MainState state = world.screen.game.state;
        boolean potStep = state == MainGame.MainState.HD_SAVE_POT || state == MainGame.MainState.HD_UPGRADE_POT
                || state == MainGame.MainState.HD_UPGRADE_POT2;
        if (!potStep) {
            hud.showScreen(FarmHud.ScreenType.PLANT_TREE, centerX() + getWidth() / 2 - hud.itemPanel.getWidth() / 2, centerY() + getHeight());
            if (!world.screen.game.sellList.storage.effects.isEmpty()) {
                hud.godPeaPanel.gridX = plot.kind;
                hud.godPeaPanel.gridY = plot.index;
                hud.godPeaPanel.refresh();
                hud.godPeaPanel.setPosition(hud.itemPanel.getX() + hud.itemPanel.getWidth(), hud.itemPanel.getY());
                hud.godPeaPanel.setVisible(true);
            }
        }
        // The pot menu (save the pot, upgrade it) on the pot's left, under the seeds; in the guide's pot steps alone.
        hud.showPotOptions(plot, Math.max(0, centerX() - hud.animalPanel.getWidth()), centerY() + getHeight() - hud.animalPanel.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(potImage.region, getX(), getY(), getWidth(), getHeight());
        batch.setColor(Color.WHITE);
    }

    /** The pot picture; setting a new one (after a level up) also resizes the pot to it. */
    public class PotImage {
        public TextureRegion region;

        public void setImage(TextureRegion region) {
            this.region = region;
            setSize(region.getRegionWidth(), region.getRegionHeight());
            hitWidth = getWidth();
            hitHeight = getHeight();
        }
    }
}
