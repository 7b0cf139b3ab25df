/*
 * Click listener that ties a rank dialog to a shop item. Each click runs the dialog's onTouchBg,
 * stores the ordinal of the screen manager's current state in the game's index, and then sends the
 * item's id with SendData.sendIntUpdate.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.table.SendData;
import app.model.ShopItem;
import app.ui.listener.RoomStageAdapter;

public class TouchBgListener extends ClickListener {
    public final RankDialog bgPanel;
    public final ShopItem gameData;
    public TouchBgListener(RankDialog dialog, ShopItem item) {
        super();
        bgPanel = dialog;
        gameData = item;
    }

    @Override
    public void clicked(InputEvent inputEvent, float v, float v1) {
        super.clicked(inputEvent, v, v1);
        bgPanel.onTouchBg();
        ((RoomStageAdapter) bgPanel.screen).screen.game.index = ((RoomStageAdapter) bgPanel.screen).screen.game.screenManager.state.ordinal();
        SendData.sendIntUpdate(this.gameData.itemId);
    }
}
