package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The HUD side panel (FarmHud.sidePanel) the product pager opens from its invite button: the
 * first press asks the server for the reward, later presses show the panel's add-product view.
 * Nothing in this code fills the views.
 */
public class SidePanel extends Group {
    /** The add-product view; hidden until setAddProductVisible. */
    public Group addProductView;

    public SidePanel() {
        addProductView = new Group();
        addProductView.setVisible(false);
        addActor(addProductView);
    }

    /** Shows the add-product view. */
    public void setAddProductVisible() {
        addProductView.setVisible(true);
    }
}
