/*
 * Shows a modal dialog with one bird's vitality and hunger and lets the player pay to restore its
 * vitality. showBird must run first: it stores the Stats, computes restoreCost from the room's
 * table entry for the bird's tier, records the bird's rank in state, and sets which labels, bars
 * and buttons are visible. The restore button sends a request built from state, deducts
 * restoreCost, resets the bird's power to its maximum and calls showBird again to redraw. The
 * close button and a click on the dimmer both run onTouchBg, which hides the dialog and removes
 * the overlay. Every screen access casts the GameAction to RoomStageAdapter, so the dialog only
 * works inside that kind of screen.
 */
package app.ui.bird;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.game.table.SendData;
import app.net.data.Entry;
import game.core.Stats;
import game.actor.bird.Bird;
import game.farm.hud.GameAction;

public class BirdInfoDialog extends Group {

	public Image panel, hungerIcon, birdImage, lifeIcon, dimmer;

	public Label titleLabel, statusLabel, vitalityLabel, hungerTimeLabel, restoreLabel;

	public SButton restoreButton, refillButton, closeButton;

	public GameAction screen;

	/**
	 * Stays -1 until showBird copies the bird's rank into it; it is the byte sent with the restore
	 * request.
	 */
	public byte state = -1;
	/**
	 * Set by showBird to (maxPower - power) * costPerPoint; the restore button checks the score
	 * against it and then deducts it.
	 */
	public int restoreCost = -1;
	public CountdownBar vitalityBar, hungerBar;

	public Stats bird;

	public BirdInfoDialog(GameAction gameScreen) {

		screen = gameScreen;

		UiSkin skin = UiSkin.getInstance();

		panel = new Image(GameAssets.getInstance().storeFullInfo);
		hungerIcon = new Image(GameAssets.getInstance().moneyLabelBg);
		birdImage = new Image(GameAssets.getInstance().warehouseBirds[0]);
		lifeIcon = new Image(GameAssets.getInstance().birdBg);
		dimmer = new Image(skin.dialogBkg);

		// Keeps the skin's tint and changes only the alpha to 0.4, so content behind the dialog
		// stays visible but dimmed.
		dimmer.setColor(dimmer.getColor().r, dimmer.getColor().g, dimmer.getColor().b, 0.4f);
		dimmer.setSize(960, 540);
		titleLabel = new Label("Thông tin chim", UiSkin.getInstance().khuyen30Style);

		statusLabel = new Label("Chim sâu đang đói !", UiSkin.getInstance().khuyenDam26Style);

		vitalityLabel = new Label("Sức sống : ", UiSkin.getInstance().khuyenDam26Style);

		hungerTimeLabel = new Label("Thời gian đói : ", UiSkin.getInstance().khuyenDam26Style);

		restoreLabel = new Label("Phục hồi sức sống : ", UiSkin.getInstance().khuyenDam24Style);

		vitalityBar = new CountdownBar(screen);

		hungerBar = new CountdownBar(screen);

		titleLabel.setAlignment(Align.center);

		statusLabel.setAlignment(Align.center);

		// Clicking the dimmer anywhere outside the panel closes the dialog, just as the close
		// button does.
		dimmer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				onTouchBg();
			}
		});

		restoreButton = new SButton("Phục hồi", GameAssets.getInstance().button1, UiSkin.getInstance().khuyen26, Color.WHITE) {

			@Override
			public void precessClicked() {
				((RoomStageAdapter) screen).getCamera().hideAllPanels();
				// pay with diamonds if there are enough, otherwise tell the player
				if (((RoomStageAdapter) screen).getMainState().score >= restoreCost) {

					// Both branches send the same state byte; only the int differs: the main
					// state's level while editing the room, and the sell list's level otherwise.
					if (((RoomStageAdapter) screen).isEditingRoom()) {
						SendData.sendIntAndByte(((RoomStageAdapter) screen).getMainState().level, state);
					} else {
						SendData.sendIntAndByte(((RoomStageAdapter) screen).screen.game.sellList.level, state);
						System.out.println("listener.getPlayerData().getUserId() = " + ((RoomStageAdapter) screen).screen.game.sellList.level);
					}

					((RoomStageAdapter) screen).getRoomData().addGold(-restoreCost, true);

					// The tier's entry gives maxPower, which is the value the bird's power is
					// restored to.
					Entry slotData = ((RoomStageAdapter) screen).getRoomState().getEntry(bird.tier);

					Bird b = ((RoomStageAdapter) screen).screen.birdFactory.createBird(bird);
					// With power equal to maxPower, the showBird call below computes a restoreCost
					// of 0 and hides the restore button, refill button and hunger icon.
					bird.power = slotData.maxPower;
					b.data = bird;
					showBird(bird);
				} else {
					((RoomStageAdapter) screen).getRoomData().showNotEnoughGold();
				}
			}
		};

		refillButton = new SButton("Nạp", GameAssets.getInstance().depositButton, UiSkin.getInstance().khuyen26, Color.WHITE) {

			@Override
			public void precessClicked() {

				((RoomStageAdapter) screen).getCamera().hideAllPanels();

				((RoomStageAdapter) screen).getCamera().openStore(7);
			}
		};

		closeButton = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				onTouchBg();
			}
		};

		// The panel stays at the group origin, so getX(Align.left) is 0 and every width here is
		// the panel width minus a fixed margin.
		titleLabel.setWidth(panel.getX(Align.left) + panel.getWidth() - 50);

		titleLabel.setPosition(panel.getX(Align.center) - titleLabel.getWidth() / 2, panel.getY(Align.top) - closeButton.getHeight() - 20);

		lifeIcon.setPosition(panel.getX() + 60, panel.getY(Align.top) - lifeIcon.getHeight() - 130);

		// Centres the bird picture on the life icon by matching their centre points.
		birdImage.setPosition(lifeIcon.getX(Align.center) - birdImage.getWidth() / 2, lifeIcon.getY(Align.center) - birdImage.getHeight() / 2);

		statusLabel.setWidth(panel.getX(Align.left) + panel.getWidth() - 230);
		vitalityLabel.setWidth(panel.getX(Align.left) + panel.getWidth() - 300);
		hungerTimeLabel.setWidth(panel.getX(Align.left) + panel.getWidth() - 300);
		restoreLabel.setWidth(panel.getX(Align.left) + panel.getWidth() - 300);

		statusLabel.setPosition(lifeIcon.getX(Align.right) + 10, panel.getY(Align.top) - closeButton.getHeight() - 120);
		vitalityLabel.setPosition(lifeIcon.getX(), lifeIcon.getY() - 45);
		// Both bars start full at 1/1 until showBird gives them real values.
		vitalityBar.setProgress(1, 1, true);
		vitalityBar.setPosition(vitalityLabel.getX(Align.right) - 10, vitalityLabel.getY() + 4);
		hungerTimeLabel.setPosition(lifeIcon.getX(), lifeIcon.getY() - 95);
		hungerBar.setProgress(1, 1, true);
		// The hunger bar takes the vitality bar's x, so the two bars line up in one column.
		hungerBar.setPosition(vitalityBar.getX(), hungerTimeLabel.getY() + 4);
		restoreLabel.setPosition(lifeIcon.getX(), lifeIcon.getY() - 145);


		restoreButton.setPosition(panel.getX(Align.center) - restoreButton.getWidth() / 2, panel.getY() + 40);


		refillButton.setPosition(panel.getX(Align.right) - refillButton.getWidth() - 40, restoreLabel.getY() - 5);

		// The hunger icon sits 5 px to the left of the refill button, slightly raised.
		hungerIcon.setPosition(refillButton.getX() - hungerIcon.getWidth() - 5, refillButton.getY() + 5);

		closeButton.setPosition(panel.getX(Align.right) - closeButton.getWidth() - 20, panel.getY(Align.top) - closeButton.getHeight() - 30);

		// The group is sized to the panel; the 960x540 dimmer spills out around it on every side.
		setSize(panel.getWidth(), panel.getHeight());

		// center the 960x540 dimmer over the panel
		dimmer.setPosition(panel.getWidth() / 2 - 480, panel.getHeight() / 2 - 270);

		// Actors are drawn in the order they are added, so the dimmer is at the back and the
		// buttons are drawn last, on top.
		addActor(dimmer);
		addActor(panel);
		addActor(lifeIcon);
		addActor(birdImage);
		addActor(titleLabel);
		addActor(statusLabel);
		addActor(vitalityLabel);
		addActor(vitalityBar);
		addActor(hungerBar);
		addActor(hungerTimeLabel);
		addActor(restoreLabel);

		addActor(hungerIcon);
		addActor(restoreButton);
		addActor(refillButton);
		addActor(closeButton);

	}

	/**
	 * Hides the dialog without clearing bird, restoreCost or state; the next showBird call
	 * overwrites them.
	 */
	public void onTouchBg() {
		setVisible(false);
		((RoomStageAdapter) screen).removeOverlay();
	}

	public void showBird(Stats data) {
		bird = data;

		// The tier indexes warehouseBirds, so it must be a valid index into that array.
		birdImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().warehouseBirds[bird.tier]));

		Entry slotData = ((RoomStageAdapter) screen).getRoomState().getEntry(bird.tier);
		// Example: maxPower 10, power 4 and costPerPoint 5 give (10 - 4) * 5 = 30.
		restoreCost = (slotData.maxPower - bird.power) * ((RoomStageAdapter) screen).getRoomState().costPerPoint;

		// Every optional control is hidden first, so nothing visible for an earlier bird carries
		// over.
		hungerIcon.setVisible(false);
		refillButton.setVisible(false);
		restoreButton.setVisible(false);

		statusLabel.setText(slotData.name);

		restoreLabel.setText("Chim đang rất khỏe ");

		// Only a bird below full vitality gets the hungry text, the cost and the restore button.
		if (slotData.maxPower > bird.power) {
			statusLabel.setText(slotData.name + " đang đói !");
			restoreLabel.setText("Phục hồi sức sống : " + restoreCost);
			restoreButton.setVisible(true);
			// The refill button shows only when the player's score is below the cost; for example,
			// a cost of 30 with a score of 20 shows it.
			if (restoreCost > ((RoomStageAdapter) screen).getMainState().score) {
				refillButton.setVisible(true);
			}

			hungerIcon.setVisible(true);

		}

		vitalityBar.setProgress(bird.power, slotData.maxPower, true);
		// The hunger bar tracks defense against maxDefense, not power.
		hungerBar.setProgress(bird.defense, slotData.maxDefense, true);

		// The hunger row shows only when power is exactly 0; any other power value hides it.
		if (bird.power == 0) {
			hungerBar.setVisible(true);
			hungerTimeLabel.setVisible(true);
		} else {
			hungerBar.setVisible(false);
			hungerTimeLabel.setVisible(false);
		}

		state = bird.rank;
	}

}
