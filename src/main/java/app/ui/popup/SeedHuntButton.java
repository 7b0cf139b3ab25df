/*
 * The start button of the seed-hunt dialog. When the main state's displayMoney is at least 6, it
 * sends a one-time packet, disables itself and adds a full-screen RewardEffect to the popup
 * manager's bottom layer. Otherwise it shows a toast if one exists, clears the game's isProcessing
 * flag and hides the dialog. Either way the overlay is removed afterwards.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.network.NetworkClient;
import app.network.Packet;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.RewardEffect;
import game.farm.hud.GameAction;

public class SeedHuntButton extends SButton {
	public final GameAction screen;
	public final SeedHuntDialog dialog;
	public SeedHuntButton(SeedHuntDialog dialog, TextureRegion region,GameAction presenter) {
		super(region);
		this.dialog=dialog;
		screen = presenter;
	}

	@Override
	public void precessClicked() {
		if (((RoomStageAdapter) screen).getMainState().displayMoney >= 6) {
			if (!dialog.tutorialSent) {
				// Guarded by dialog.tutorialSent, so the packet of type 102 goes out at most once
				// per dialog instance.
				Packet p = new Packet((byte) 102);
				NetworkClient.getInstance().sendPacket(p);
				dialog.tutorialSent = true;
			}
			// Disabling the button stops repeat clicks from stacking further effects.
			dialog.seedButton.setDisabled(true);
			Actor pendingReward = new RewardEffect(screen);
			pendingReward.setSize(
					960,
					540);
			// Centering: 480 - 960/2 = 0 and 270 - 540/2 = 0, so the effect covers the whole
			// 960x540 area.
			pendingReward
					.setPosition(
							480
									- pendingReward.getWidth() / 2,
							270
									- pendingReward
											.getHeight() / 2);
			((RoomStageAdapter) screen).screen.popupManager.bottomLayer.addActor(pendingReward);
		} else {
			MainGame mg = ((RoomStageAdapter) screen).screen.game;
			if (mg.toastDialog != null) {
				mg.toastDialog.show(
						mg.topLayer,
						"Yêu cầu level 6 người chơi mới có thể săn hạt đậu thần. Hãy quay lại đi đủ level bạn nhé !");
			}
			mg.isProcessing = false;
			dialog.setVisible(false);
		}
		((RoomStageAdapter) screen).removeOverlay();
	}
}
