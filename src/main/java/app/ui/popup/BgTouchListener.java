/*
 * On a click, tells the RankDialog that its background was touched. It then records the screen
 * manager's current state in the game and sends the stored ShopItem's id through
 * SendData.sendIntUpdate.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.farm.MainGame;
import app.game.table.SendData;
import app.model.ShopItem;
import app.ui.listener.RoomStageAdapter;

public class BgTouchListener extends ClickListener {
    public final RankDialog screen;
    public final ShopItem storeData;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        screen.onTouchBg();
        // screen.screen must be a RoomStageAdapter for this cast to succeed, and the state ordinal
        // is saved before the id is sent.
        MainGame game = ((RoomStageAdapter)screen.screen).screen.game;
        game.index = game.screenManager.state.ordinal();

        SendData.sendIntUpdate(storeData.itemId);
    }

    public BgTouchListener(RankDialog screen, ShopItem data) {
        super();
        this.screen = screen;
        this.storeData = data;
    }
}
