/*
 * A full-size background button for a trade dialog that passes background taps to the dialog's
 * onTouchBg handler.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.ui.listener.RoomStageAdapter;

public class BackgroundTouchButton extends SButton {

    public final TradeDialog handler;

    public BackgroundTouchButton(TradeDialog handler, TextureRegion textureRegion) {
        super(textureRegion);
        this.handler = handler;
    }

    @Override
    public void precessClicked() {
        // Taps are passed on only while the main game state is NOTHING, so a background tap during
        // any other state does nothing.
        if (((RoomStageAdapter) handler.game).screen.game.state == MainGame.MainState.NOTHING)
            this.handler.onTouchBg();
    }
}
