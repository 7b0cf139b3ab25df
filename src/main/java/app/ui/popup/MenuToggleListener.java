/*
 * Toggles a shop cell between its summary face and a detail face on each click. The cell's
 * selected flag is flipped. Level, name, description and icon are shown only when the cell is not
 * selected, while a per-id subset of detail widgets is shown only when it is selected. A short
 * horizontal squash-and-restore animation then plays, and the cell's action button is shown only
 * on the summary face.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MenuToggleListener extends ClickListener {
    public final GroupShop.ShopItemCell panel;
    public final ShopItemInfo data;

    public MenuToggleListener(GroupShop.ShopItemCell shopItemCell, GroupShop groupShop, ShopItemInfo shopItemInfo) {
        super();
        this.panel = shopItemCell;
        this.data = shopItemInfo;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        GroupShop.ShopItemCell shopItemCell = this.panel;
        int type = this.data.id;
        // The flag is flipped here and then read below, which ties every detail widget's
        // visibility to the new state.
        if (shopItemCell.selected) {
            shopItemCell.levelLabel.setVisible(true);
            shopItemCell.nameLabel.setVisible(true);
            shopItemCell.descLabel.setVisible(true);
            shopItemCell.icon.setVisible(true);
            shopItemCell.selected = false;
        } else {
            shopItemCell.selected = true;
            shopItemCell.levelLabel.setVisible(false);
            shopItemCell.nameLabel.setVisible(false);
            shopItemCell.descLabel.setVisible(false);
            shopItemCell.icon.setVisible(false);
        }
        // Each id shows a different detail set: 0 uses all seven widgets, 1 drops detailLabel, 2
        // keeps badgeSmall and three stat labels, 3 keeps both badges and two stat labels, and 4
        // to 8 show only statLabel1. Any other id changes no detail widgets.
        switch (type) {
            case 0:
                shopItemCell.badgeSmall.setVisible(shopItemCell.selected);
                shopItemCell.badgeMedium.setVisible(shopItemCell.selected);
                shopItemCell.coinIcon.setVisible(shopItemCell.selected);
                shopItemCell.statLabel1.setVisible(shopItemCell.selected);
                shopItemCell.statLabel2.setVisible(shopItemCell.selected);
                shopItemCell.statLabel3.setVisible(shopItemCell.selected);
                shopItemCell.detailLabel.setVisible(shopItemCell.selected);
                break;
            case 1:
                shopItemCell.badgeSmall.setVisible(shopItemCell.selected);
                shopItemCell.badgeMedium.setVisible(shopItemCell.selected);
                shopItemCell.coinIcon.setVisible(shopItemCell.selected);
                shopItemCell.statLabel1.setVisible(shopItemCell.selected);
                shopItemCell.statLabel2.setVisible(shopItemCell.selected);
                shopItemCell.statLabel3.setVisible(shopItemCell.selected);
                break;
            case 2:
                shopItemCell.badgeSmall.setVisible(shopItemCell.selected);
                shopItemCell.statLabel1.setVisible(shopItemCell.selected);
                shopItemCell.statLabel2.setVisible(shopItemCell.selected);
                shopItemCell.statLabel3.setVisible(shopItemCell.selected);
                break;
            case 3:
                shopItemCell.badgeSmall.setVisible(shopItemCell.selected);
                shopItemCell.badgeMedium.setVisible(shopItemCell.selected);
                shopItemCell.statLabel1.setVisible(shopItemCell.selected);
                shopItemCell.statLabel2.setVisible(shopItemCell.selected);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                shopItemCell.statLabel1.setVisible(shopItemCell.selected);
                break;
        }
        shopItemCell.setOriginX(1.0f);
        // setOrigin with alignment 1 centres the origin and overrides the x origin set just
        // before, so the scale runs around the cell's centre.
        shopItemCell.setOrigin(1);
        // Clearing pending actions first lets a quick second click restart the animation instead
        // of stacking scales.
        shopItemCell.clearActions();
        // Scale x drops to 0.05 over 0.2 seconds and returns to 1 over another 0.2 seconds; scale
        // y stays at 1 throughout.
        shopItemCell.addAction(Actions.sequence(Actions.scaleTo(0.05f, 1.0f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
        GroupShop.ShopItemCell cell = this.panel;
        // The action button is visible only on the summary face, when selected is false.
        cell.actionButton.setVisible(!cell.selected);
    }
}
