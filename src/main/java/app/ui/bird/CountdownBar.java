/*
 * Draws a horizontal progress bar as a background image, a fill image whose width follows value /
 * max, and a label for the numbers. The ratio is capped at 1, and a ratio of 0 hides the fill. The
 * fill width is ratio * 149 + 10, so 50 of 100 gives 84.5 px and a full bar gives 159 px.
 * setProgress also switches the label font, while setProgressLabeled can show both numbers as
 * clock strings.
 */
package app.ui.bird;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;

public class CountdownBar extends BasePanel {

	public Image barFill, barBg;
	public Label timerLabel;
	public float ratio = 0;
	public float maxWidth = 149;
	public CountdownBar(GameAction game) {
		super(game);
		// The fill and the label ignore touches, so input reaches the panel instead.
		Touchable touchable = Touchable.disabled;

		barBg = new Image(GameAssets.getInstance().loadBg1);
		setSize(barBg.getWidth(), barBg.getHeight());
		barFill = new Image(GameAssets.getInstance().loaded1Texture);
		barFill.setTouchable(touchable);

		timerLabel = new Label("0s", UiSkin.getInstance().khuyen14Style);

		timerLabel.setTouchable(touchable);

		timerLabel.setWidth(barBg.getWidth());
		timerLabel.setAlignment(Align.center);
		timerLabel.setPosition(barBg.getX(), barBg.getY(Align.top) + 2);
		// The fill is inset 7 px from the left edge and centred vertically, 1 px higher.
		barFill.setPosition(barBg.getX() + 7, barBg.getY(Align.center) - barFill.getHeight() / 2 + 1);
		
		addActor(barBg);
		addActor(barFill);
		addActor(timerLabel);
	}

	public void setProgress( float value, float max, boolean label) {
		
		ratio = value / max;
		if (ratio > 1) {
			ratio = 1;
		}
		
		barFill.setVisible(ratio != 0);
		
		// Copies the current style before changing its font, so the style object shared through
		// the skin is not modified.
		Label.LabelStyle labelStyle = new Label.LabelStyle(timerLabel.getStyle());
		labelStyle.font = UiSkin.getInstance().khuyenDam20;
		timerLabel.setStyle(labelStyle);
		timerLabel.setText((int) value + "/" + (int) max);
		timerLabel.setVisible(label);
		// Places the label 18 px below the top of the background.
		timerLabel.setY(barBg.getY(Align.top) - 18);
		barFill.setWidth(ratio * maxWidth + 10);
	}
	
	public void setProgressLabeled( float value, float max, boolean label, boolean timeLabel) {
		
		ratio = value / max;
		if (ratio > 1) {
			ratio = 1;
		}
		
		barFill.setVisible(ratio != 0);
		
		if (timeLabel) {
			// Both the value and the max are truncated to int and passed through
			// SendData.formatClock.
			timerLabel.setText(SendData.formatClock((int) value) + "/" + SendData.formatClock((int) max));
		} else {
			timerLabel.setText((int) value + "/" + (int) max);
		}
		
		
		timerLabel.setY(barBg.getY(Align.top) - 18);
		timerLabel.setVisible(label);
		
		barFill.setWidth(ratio * maxWidth + 10);
	}

}
