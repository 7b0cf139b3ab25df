/*
 * A button tied to a TlmnGameScreen that opens the DOI_CUOC screen after filling its rate dialog's
 * rateOptions with bet levels taken from the room state. A game.sellIndex of 2 selects the VIP
 * levels, and every other value selects the free levels.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.listener.RoomStageAdapter;
import game.farm.hud.FarmHud.ScreenType;

public class BetDialogButton extends SButton{
	
	public final TlmnGameScreen screen;
	
	public BetDialogButton(TlmnGameScreen screen, String text,
            TextureRegion region, BitmapFont font, Color color) {
        super(text, region, font, color);
        this.screen = screen;
    }

	@Override
	public void precessClicked() {
		
		ScreenType betDialog = ScreenType.DOI_CUOC;

		// Both branches cast screen.gameAction to RoomStageAdapter, so it must be one or a
		// ClassCastException is thrown. In either case rateOptions is assigned before showScreen
		// is called.
		if (screen.game.sellIndex == 2) {
			((RoomStageAdapter) screen.gameAction).getCamera().rateDialog.rateOptions = ((RoomStageAdapter) screen.gameAction).getRoomState().vipBetLevels;
			((RoomStageAdapter) screen.gameAction).getCamera().showScreen(betDialog, 0, 0);
		} else {
			((RoomStageAdapter) screen.gameAction).getCamera().rateDialog.rateOptions = ((RoomStageAdapter) screen.gameAction).getRoomState().freeBetLevels;
			((RoomStageAdapter) screen.gameAction).getCamera().showScreen(betDialog, 0, 0);
		}
	}

}
