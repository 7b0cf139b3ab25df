/*
 * Asks the player, through the game's shared confirm dialog, whether to buy one SMS diamond pack,
 * and sends the SMS if they agree. The click handler reads the pack at itemIndex from the
 * presenter's room state and shows its diamonds and price. It wires the dialog's yes action to
 * send the SMS and the no action to hide the dialog.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.config.GameConfig;
import app.resources.LocalizedStrings;
import app.screen.farm.FarmPresenter;
import app.ui.util.NumberFormatter;

public class ConfirmBuyButton extends SButton {
	public final TopUpScreen owner;
	/**
	 * Index into the room state's smsPacks list. It is looked up again on every read, so it must
	 * still be in range when the player confirms.
	 */
	public final int itemIndex;

	public ConfirmBuyButton(TopUpScreen owner, String title, TextureRegion region,
					 BitmapFont font, Color color, int itemIndex) {
		super(title, region, font, color);
		this.owner = owner;
		this.itemIndex = itemIndex;
	}

	@Override
	public void precessClicked() {
		((FarmPresenter) owner.presenter).screen.game.confirmDialog
				.setTextYes(LocalizedStrings.getInstance().strings
						.get("TEXT_OK"));
		((FarmPresenter) owner.presenter)
				.screen.game.confirmDialog
				.show(
						((FarmPresenter) owner.presenter)
								.screen.game.dialogLayer,
						"Nhắn tin để nạp "
								+ NumberFormatter.format(((FarmPresenter) owner.presenter)
								.getRoomState().smsPacks
								.get(itemIndex).diamonds)
								+ " kim cương (phí "
								+ NumberFormatter.format(((FarmPresenter) owner.presenter)
								.getRoomState().smsPacks
								.get(itemIndex).price)
								+ " VNĐ)?",
						new Runnable() {
							// Builds the SMS body from the pack syntax, the game id and the build
							// version, joined by single spaces. For example, syntax NAP and id 123
							// give "NAP 123 " followed by the version. The short code gets + "" so
							// that it becomes a String.
							@Override
							public void run() {
								((AndroidLauncher) ((FarmPresenter) owner.presenter)
										.screen.game.game)
										.sendSms(
												((FarmPresenter) owner.presenter)
														.getRoomState().smsPacks
														.get(itemIndex).syntax
														+ " "
														+ ((FarmPresenter) owner.presenter)
														.getGame().gameId
														+ " "
														+ GameConfig.buildVersion,
												((FarmPresenter) owner.presenter)
														.getRoomState().smsPacks
														.get(itemIndex).shortCode
														+ "");
								owner.onTouchBg();
							}
						}, new Runnable() {
							@Override
							public void run() {
								((FarmPresenter) owner.presenter)
										.screen.game.confirmDialog
										.hide();
							}
						});
		((FarmPresenter) owner.presenter).screen.game.confirmDialog
				.setTextNo(LocalizedStrings.getInstance().strings
						.get("NAME_BUTTON_CANCEL"));

	}
}
