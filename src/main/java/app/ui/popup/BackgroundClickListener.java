/*
 * Forwards a click to the RankDialog owner's onTouchBg, saves the screen manager's state ordinal
 * into game.index, then sends the machine ShopItem's itemId through SendData.sendIntUpdate.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.farm.MainGame;
import app.model.ShopItem;
import app.ui.listener.RoomStageAdapter;
import app.game.table.SendData;

public class BackgroundClickListener extends ClickListener {
    public final RankDialog owner;
    public final ShopItem machine;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        owner.onTouchBg();

        // Reaches MainGame through owner.screen, which must be a RoomStageAdapter or this cast
        // throws.
        MainGame game = ((RoomStageAdapter)owner.screen).screen.game;
        game.index = game.screenManager.state.ordinal();
        SendData.sendIntUpdate(machine.itemId);

    }
    public BackgroundClickListener (RankDialog owner, ShopItem machine){
        this.owner = owner;
        this.machine = machine;
    }
}
