/*
 * Closes the shop screen on a click, but only while the main game is in state NOTHING. Clicks in
 * any other state leave the shop open.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.farm.MainGame;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class IdleClickListener extends ClickListener {
    public final ShopScreen handler;
    /**
     * Cast to RoomStageAdapter to read the game state, and passed to the shop's close method.
     */
    public final GameAction screen;

    public IdleClickListener(ShopScreen handler, GameAction screen) {
        this.handler = handler;
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (((RoomStageAdapter) screen).screen.game.state == MainGame.MainState.NOTHING) {
            handler.close(screen);
        }
    }


}
