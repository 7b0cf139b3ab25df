/*
 * Shows a count-versus-maximum gauge with a name and a buy button that displays its cost, in one
 * of two modes chosen by typeId. With a typeId other than -1, the gauge follows a bird type's
 * maxPower, and the button is shown while the slot at ownerId is below that type's maximum. With a
 * typeId of -1, the gauge counts slots against the room's maxSlots. updateCount sets current,
 * cost, maxValue and the texts; act eases the drawn fill toward current / maxValue on each frame.
 * The buy button checks the score, sends a request, deducts cost, refreshes the shop item and
 * calls updateCount with the full value.
 */
package app.ui.bird;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.model.DataManager;
import app.net.data.Entry;
import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.core.Stats;
import game.farm.hud.GameAction;

public class CropPlot extends BasePanel {

	public Image plotBg, cropImage, stateIcon;

	public Label timerLabel, nameLabel;

	public SButton harvestButton;

	public Image placeholder;

	/**
	 * Drawn ratio, moved toward current / maxValue a little on every act call.
	 */
	public float fillRatio = 0;
	/**
	 * The crop image width is fillRatio * 68 + 48, so it ranges from 48 px at 0 to 116 px at 1.
	 */
	public float barWidth = 68;

	/**
	 * A typeId of -1 selects slot mode; ownerId picks the slot whose state is read and is the byte
	 * sent with a purchase.
	 */
	public byte typeId, ownerId;

	/**
	 * cost is -1 until updateCount sets it; maxValue also has no meaningful value before that
	 * call.
	 */
	public int current, cost = -1;
	public float maxValue;
	public CropPlot(GameAction game) {
		super(game);

		Touchable table = Touchable.disabled;

		plotBg = new Image(GameAssets.getInstance().clockBg);


		cropImage = new Image(GameAssets.getInstance().loadedTexture);

		stateIcon = new Image(GameAssets.getInstance().moneyIcon);

		timerLabel = new Label("0s", UiSkin.getInstance().khuyenDam26AltStyle);

		timerLabel.setTouchable(table);

		timerLabel.setWidth(plotBg.getWidth());
		timerLabel.setAlignment(Align.center);
		timerLabel.setPosition(plotBg.getX(), plotBg.getY() - timerLabel.getHeight() + 5);

		nameLabel = new Label("lúa", UiSkin.getInstance().khuyenDam26AltStyle);

		nameLabel.setWidth(plotBg.getWidth());
		nameLabel.setAlignment(Align.center);
		nameLabel.setTouchable(table);
		nameLabel.setPosition(plotBg.getX(), plotBg.getY(Align.top) + 5);

		cropImage.setPosition(plotBg.getX(), plotBg.getY());

		harvestButton = new SButton("", GameAssets.getInstance().repairOnButtonAlt) {

			@Override
			public void precessClicked() {
				// Buying needs at least as many diamonds as the cost.
				if (((RoomStageAdapter) game).getMainState().score >= cost) {
					if (typeId != -1) {
						// Type mode sends the level with ownerId; slot mode below sends the level
						// alone.
						SendData.sendIntAndByte(((RoomStageAdapter) game).screen.game.sellList.level, ownerId);
						Stats data = ((RoomStageAdapter) game).getRoomData().getSlotState(ownerId);
						Entry slotData = ((RoomStageAdapter) game).getRoomState().getEntry(data.tier);

						((RoomStageAdapter) game).getRoomData().addGold(-cost, true);
						((RoomStageAdapter) game).getRoomData().refreshShopItem(ownerId);
						// Passing the type's maxPower makes the gauge target full and sets the
						// text to max/max.
						updateCount(slotData.maxPower);

					} else {
						SendData.sendInt(((RoomStageAdapter) game).screen.game.sellList.level);

						((RoomStageAdapter) game).getRoomData().addGold(-cost, true);
						((RoomStageAdapter) game).getRoomData().refreshShopItem((byte) -1);

						// Slot mode refills the gauge to marketData.maxSlots.
						updateCount(((RoomStageAdapter) game).screen.game.marketData.maxSlots);
					}

				} else {

					((RoomStageAdapter) game).getRoomData().showNotEnoughGold();
				}
			}
		};

		harvestButton.setPosition(plotBg.getX(Align.right) + 3, plotBg.getY());

		stateIcon.setTouchable(table);

		harvestButton.addActor(stateIcon);

		stateIcon.setPosition(harvestButton.getWidth() - stateIcon.getWidth() - 2, 5);

		addActor(plotBg);
		addActor(cropImage);
		addActor(timerLabel);
		addActor(nameLabel);
		addActor(harvestButton);
        placeholder = new Image();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

        if (isVisible()) {
            // ease the fill toward current / maxValue
            fillRatio = com.badlogic.gdx.math.Interpolation.linear.apply(fillRatio, current / maxValue, 0.1f);

            cropImage.setWidth(fillRatio * barWidth + 48);
            // Above 0.93 the ratio is set to 0.99 after the width is applied, so the next frame
            // interpolates from 0.99.
            if (fillRatio > 0.93) {
                fillRatio = 0.99f;
            }
        }
	}

	/**
	 * Recomputes cost and texts from the room state; the count argument only sets current and the
	 * text, not the cost in slot mode.
	 */
	public void updateCount(int count) {
		current = count;
		if (typeId != -1) {

			Entry slotData = ((RoomStageAdapter) game).getRoomState().getEntry(typeId);

			// Example: maxPower 10, count 6 and costPerPoint 3 give (10 - 6) * 3 = 12.
			cost = (slotData.maxPower - count) * ((RoomStageAdapter) game).getRoomState().costPerPoint;
			maxValue = slotData.maxPower;
			nameLabel.setText(slotData.name);
            DataManager roomData = ((RoomStageAdapter) game).getRoomData();
            Entry typeEntry = roomData.gameConfig.getEntry(typeId);
			// Visibility uses the slot's stored power and the gameConfig entry, not count, so both
			// must be up to date when this runs.
			if (roomData.getSlotState(ownerId).power < typeEntry.maxPower) {
				harvestButton.setVisible(true);
				stateIcon.setVisible(true);
				harvestButton.setText("" + cost);
			} else {
				harvestButton.setVisible(false);
				stateIcon.setVisible(false);
			}

			timerLabel.setText(count + "/" + slotData.maxPower);
		} else {
			// The cost comes from the sell list's used slots, not count; for example, 8 max slots,
			// 5 used and costPerPoint 2 give 6.
			cost = (((RoomStageAdapter) game).getRoomState().maxSlots - ((RoomStageAdapter) game).screen.game.sellList.slots.used) * ((RoomStageAdapter) game).getRoomState().costPerPoint;
			maxValue = ((RoomStageAdapter) game).getRoomState().maxSlots;
			nameLabel.setText("Vẹt");

			timerLabel.setText(count + "/" + ((RoomStageAdapter) game).getRoomState().maxSlots);

			// The button is hidden whenever cost is 0 or below.
			if (cost > 0) {
				harvestButton.setVisible(true);
				stateIcon.setVisible(true);
				harvestButton.setText("" + cost);
			} else {
				harvestButton.setVisible(false);
				stateIcon.setVisible(false);
			}
		}
	}

	public void hide() {
		setVisible(false);
        // Detaches the placeholder image from whatever parent it was added to.
        placeholder.remove();
    }

}
