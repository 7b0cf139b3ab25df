/*
 * Click listener for one ShopItem in a RankDialog: it closes the dialog, stores the current screen
 * state's ordinal in the game's index field, then passes the item's id to SendData.sendIntUpdate.
 * The dialog's screen must be a RoomStageAdapter.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.farm.MainGame;
import app.game.table.SendData;
import app.model.ShopItem;
import app.ui.listener.RoomStageAdapter;

public class RankItemClickListener extends ClickListener {
    public final RankDialog dialog;
    public final ShopItem item;

    public RankItemClickListener(RankDialog dialog, ShopItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        dialog.onTouchBg();
        MainGame game = ((RoomStageAdapter) dialog.screen).screen.game;
        game.index = game.screenManager.state.ordinal();
        SendData.sendIntUpdate(item.itemId);
    }
}
