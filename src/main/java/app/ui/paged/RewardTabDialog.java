/*
 * Shows a panel with a form background and one drag button. When the button is dragged, the
 * currently selected module decides what happens. A module with a non-null state gets a harvest
 * tool, and otherwise a non-null timer gets a collect tool. The chosen tool becomes the screen's
 * drag target in the world's tool layer, and the panel hides.
 */
package app.ui.paged;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import com.badlogic.gdx.scenes.scene2d.Actor;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.listener.RoomStageAdapter;
import game.core.Module;
import app.resources.GameAssets;
import game.farm.hud.GameAction;
import app.ui.drag.CollectAction;
import app.ui.drag.HarvestAction;

/**
 * The Class RewardTabDialog: hiển thị chọn thu hoạch hoặc thu cây.
 */
public class RewardTabDialog extends BasePanel {

	/** The selected module. */
	public Module selection;

	public RewardTabDialog(GameAction owner) {
		super(owner);

		Image formActor = new Image(GameAssets.getInstance().formBg);
		Actor collectButton = new MyButton( GameAssets.getInstance().liemIcon) {
			@Override
			public void dragged() {
				// If nothing is selected, or the selection has neither state nor timer, no tool is
				// created, but the panel still hides.
				if (selection != null) {
					if (selection.state != null) {
						((RoomStageAdapter)owner).screen.select(null);
						HarvestAction harvestAction = new HarvestAction(((RoomStageAdapter)owner));
						harvestAction.setPosition(-100, -100);
						// Replace the current tool with the new one
						GameScreen screen = ((RoomStageAdapter)owner).screen;
						// Removes any previous drag tool first, so only one tool actor is attached
						// to the tool layer at a time.
						if (screen.dragTarget != null) {
							screen.dragTarget.remove();
							screen.dragTarget = null;
						}
						screen.dragTarget = harvestAction;
						((RoomStageAdapter)owner).screen.world.toolLayer.addActor(harvestAction); // Add to the stage or group rendering
						// On a FarmScreen, camera dragging is turned off so the drag moves the
						// tool instead of panning the camera.
						if (((RoomStageAdapter)owner).screen instanceof FarmScreen)
							((FarmScreen)((RoomStageAdapter)owner).screen).cameraController.dragEnabled = false;
					}
					else 
						if (selection.timer != null) {
							((RoomStageAdapter)owner).screen.select(null);
							CollectAction collectAction = new CollectAction(((RoomStageAdapter)owner));
							collectAction.setPosition(-100, -100);
							// Replace the current tool with the new one
							GameScreen screen = ((RoomStageAdapter)owner).screen;
							if (screen.dragTarget != null) {
								screen.dragTarget.remove();
								screen.dragTarget = null;
							}
							screen.dragTarget = collectAction;
							((RoomStageAdapter)owner).screen.world.toolLayer.addActor(collectAction); // Add to the stage or group rendering
							if (((RoomStageAdapter)owner).screen instanceof FarmScreen)
								((FarmScreen)((RoomStageAdapter)owner).screen).cameraController.dragEnabled = false;								}
				}
				// Hides the panel after every drag, whichever branch was taken.
				RewardTabDialog.this.setVisible(false);
			}
		};
		// Centers the button horizontally within the form, 30 pixels above its bottom edge.
		collectButton.setPosition(formActor.getWidth() / 2 - collectButton.getWidth() / 2, 30);
		addActor(formActor);
		addActor(collectButton);
	}

	/**
	 * Hide.
	 */
	public void hide() {
		setVisible(false);
	}
}
