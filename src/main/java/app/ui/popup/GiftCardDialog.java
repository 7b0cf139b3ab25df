/*
 * Builds a modal gift-card popup as a scene2d Group. It holds a translucent backdrop, a card frame
 * centred in a 960x540 layout, a title and a close button, plus two text frames with prefix and
 * value labels for a card code and a serial, and a red message label. Everything is laid out once
 * in the constructor, mostly relative to the card frame, so later actors depend on earlier ones
 * already being placed. The value and message labels start empty and are public fields for callers
 * to fill.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import game.farm.hud.GameAction;
import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;

public class GiftCardDialog extends Group {
	public SButton closeButton;
	public Image background;
	public Label messageLabel;
	public Label codeValueLabel;
	public Image codeFrame;
	public Image serialFrame;
	public Label serialValueLabel;
	public Label codePrefixLabel;
	public Label serialPrefixLabel;
	public Label giftTitleLabel;

	public Image cardFrame;

	public GiftCardDialog(GameAction screen) {
		super();

		this.background = new Image(UiSkin.getInstance().dialogBkg);
		Color c = this.background.getColor();
		// Alpha 0.4 keeps the backdrop's RGB but makes it translucent, so the scene behind stays
		// partly visible.
		this.background.setColor(c.r, c.g, c.b, 0.4f);
		this.background.setSize(960, 540);
		this.background.setPosition(0, 0);

		// The listener adds nothing beyond ClickListener's own handling; because the background is
		// touchable and covers 960x540 from the origin, taps in that area hit it rather than
		// actors behind the dialog.
		this.background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});

		this.cardFrame = new Image(GameAssets.getInstance().settingsBg);
		this.cardFrame.setTouchable(Touchable.disabled);
		// The y term centres the frame vertically on 270, half of 540: a frame 300 high starts at
		// 120 and ends at 420.
		this.cardFrame.setPosition(LayoutHelper.computeOffsetRatio(this.cardFrame, 2, 480), 270 - this.cardFrame.getHeight() / 2);

		//create UI
		this.giftTitleLabel = new Label("Mã quà tặng", UiSkin.getInstance().khuyen32Style);
		this.giftTitleLabel.setTouchable(Touchable.disabled);
		LayoutHelper.positionLabelBelow(this.giftTitleLabel, this.cardFrame.getY() + this.cardFrame.getHeight(), 30, this.giftTitleLabel, LayoutHelper.computeLabelOffset(this.giftTitleLabel, 2, 480));
		this.giftTitleLabel.setColor(Color.WHITE);
		this.closeButton = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				// Closing hides the dialog and then casts screen to RoomStageAdapter; a screen of
				// any other type throws ClassCastException on the first click.
				GiftCardDialog.this.setVisible(false);
				((RoomStageAdapter) screen).removeOverlay();
			}
		};

		this.codeFrame = new Image(GameAssets.getInstance().giftText);
		this.codeFrame.setSize(270, 40);
		this.codeFrame.setPosition(LayoutHelper.computeWidthRatio(this.cardFrame, 2, this.cardFrame.getX()) - this.codeFrame.getWidth()/2 + 50, LayoutHelper.computeHeightRatio(this.cardFrame, 2, this.cardFrame.getY()) - this.codeFrame.getHeight()/2 - 20);
		this.serialFrame = new Image(GameAssets.getInstance().giftText);
		// Uses codeFrame's width, already set to 270, so it lines up with the code frame and sits
		// 60 lower (−80 against −20); sizing it afterwards does not move its bottom-left corner.
		this.serialFrame.setPosition(LayoutHelper.computeWidthRatio(this.cardFrame, 2, this.cardFrame.getX()) - this.codeFrame.getWidth()/2 + 50, LayoutHelper.computeHeightRatio(this.cardFrame, 2, this.cardFrame.getY()) - this.codeFrame.getHeight()/2 - 80);
		this.serialFrame.setSize(270, 40);
		this.codeValueLabel = new Label("", UiSkin.getInstance().khuyen28Style);
		this.codePrefixLabel = new Label("Mã thẻ: ", UiSkin.getInstance().khuyen28Style);
		this.codePrefixLabel.setTouchable(Touchable.disabled);
		this.messageLabel = new Label("", UiSkin.getInstance().khuyen28Style);
		this.messageLabel.setColor(Color.RED);
		this.codeValueLabel.setSize(250, 50);
		// Alignment 1 is Align.center, which centres the text within the 250x50 box.
		this.codeValueLabel.setAlignment(1);
		this.codeValueLabel.setTouchable(Touchable.disabled);
		this.codeValueLabel.setPosition(LayoutHelper.computeLabelOffset(this.codeValueLabel, 2, LayoutHelper.computeWidthRatio(this.codeFrame, 2, this.codeFrame.getX())), LayoutHelper.computeHeightRatio(this.codeFrame, 2, this.codeFrame.getY()) - this.codeValueLabel.getHeight() / 2);
		this.serialValueLabel = new Label("", UiSkin.getInstance().khuyen28Style);
		this.serialPrefixLabel = new Label("Seri : ", UiSkin.getInstance().khuyen28Style);
		this.serialPrefixLabel.setTouchable(Touchable.disabled);
		this.serialValueLabel.setSize(250, 50);
		this.serialValueLabel.setTouchable(Touchable.disabled);
		this.serialValueLabel.setAlignment(1);
		LayoutHelper.positionLabelScaled(this.serialValueLabel, 2, LayoutHelper.computeHeightRatio(this.serialFrame, 2, this.serialFrame.getY()), this.serialValueLabel, LayoutHelper.computeLabelOffset(this.serialValueLabel, 2, LayoutHelper.computeWidthRatio(this.serialFrame, 2, this.serialFrame.getX())));
		this.messageLabel.setAlignment(1);
		this.messageLabel.setSize(200, 50);
		this.messageLabel.setTouchable(Touchable.disabled);
		// Sits 5 above the code frame's top edge: codeFrame.getY() + 40 + 5.
		this.messageLabel.setPosition(LayoutHelper.computeLabelOffset(this.messageLabel, 2, LayoutHelper.computeWidthRatio(this.cardFrame, 2, this.cardFrame.getX())), this.codeFrame.getY() + this.codeFrame.getHeight() + 5);

		this.codePrefixLabel.setSize(250, 50);
		this.serialPrefixLabel.setSize(250, 50);
		// These read the value labels' y, so they must stay after those labels are positioned;
		// both prefixes share one left edge 60 inside the card frame.
		this.codePrefixLabel.setPosition(this.cardFrame.getX() + 60, this.codeValueLabel.getY());
		this.serialPrefixLabel.setPosition(this.cardFrame.getX() + 60, this.serialValueLabel.getY());

		LayoutHelper.positionButtonBelow(this.closeButton, this.cardFrame.getY() + this.cardFrame.getHeight(), 30, this.closeButton, this.cardFrame.getX() + this.cardFrame.getWidth() - this.closeButton.getWidth());

		// Children draw in insertion order and take hits in reverse, so the background goes first
		// and messageLabel, added last, draws over everything.
		addActor(this.background);
		addActor(this.cardFrame);
		addActor(this.giftTitleLabel);
		addActor(this.closeButton);
		addActor(this.codeFrame);
		addActor(this.codeValueLabel);
		addActor(this.serialFrame);
		addActor(this.codePrefixLabel);
		addActor(this.serialPrefixLabel);
		addActor(this.serialValueLabel);
		addActor(this.messageLabel);
	}
}
