/*
 * A notice panel built as a 960x540 group. A translucent tint fills the area, and a centred panel
 * image holds a fixed title and a wrapped message. One yes button (ONE), or yes plus cancel (TWO),
 * straddles the panel's bottom edge. show attaches the group to the stage root at the origin and
 * grows it from 0.4 to full scale; hide shrinks it back to 0.4, then removes it and calls
 * onHideDone. Each button queues hide before calling onYes or onCancel, a tap on the tint calls
 * onTouchBg, and subclasses decide what each outcome does.
 */
package com.tormevel.gamenongtrai.utils.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;

public abstract class Dialog extends Group {
	/**
	 * label holds the wrapped message that show and setText replace; lbl_title holds the fixed
	 * heading.
	 */
	public Label label, lbl_title;
	public MyTextButton btn_yes, btn_cancel;

	public enum DialogType {
		ONE, TWO
	};

	/**
	 * Creates no children: label and both buttons stay null, so setText, show and the button
	 * setters need a subclass that builds them.
	 */
	public Dialog() {
	}

	public Dialog(Label.LabelStyle lblStyle, final DialogType type) {
		this("", lblStyle, type);
	}

	/**
	 * Everything is laid out relative to bkg's own size, so the panel image's dimensions decide
	 * where the message and buttons land; a null type attaches neither button.
	 */
	public Dialog(String text, Label.LabelStyle lblStyle, final DialogType type) {
		super();

		this.setSize(960, 540);

		final Group this_ = this;

		// tint bkg
		Image tint = new Image(UiSkin.getInstance().dialogBkg);
		// Keeps the skin colour's RGB and sets alpha to 0.4, so whatever is behind the dialog
		// stays visible but dimmed.
		tint.setColor(tint.getColor().r, tint.getColor().g,
				tint.getColor().b, .4f);
		tint.setSize(960, 540);
		// The tint covers the whole group, so any tap outside the panel and buttons lands here and
		// calls onTouchBg.
		tint.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				onTouchBg();
			}
		});

		final Image bkg = new Image(
				UiSkin.getInstance().bkgUpgradeMachine);
		// Centres the panel in the group; for example, a 600x400 panel sits at (180, 70).
		bkg.setPosition((this.getWidth() - bkg.getWidth()) / 2,
				(this.getHeight() - bkg.getHeight()) / 2);
		// bkg is above the tint in draw order, so taps on the panel hit bkg and never reach the
		// tint's onTouchBg listener.
		bkg.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});

		lbl_title = new Label("Thông báo", UiSkin.getInstance().khuyen32Style);
		lbl_title.setWidth(bkg.getWidth());
		lbl_title.setAlignment(Align.center);
		lbl_title.setTouchable(Touchable.disabled);

		label = new Label(text, lblStyle);
		LayoutHelper.positionLabelBelow(lbl_title, bkg.getY(Align.top), 30,
				lbl_title, bkg.getX());
		label.setWrap(true);
		label.setTouchable(Touchable.disabled);

		label.setAlignment(Align.center);
		// The message box is inset 200 px in width and 100 px in height from the panel and centred
		// 30 px above its middle; with a 600x400 panel at (180, 70) it is 400x300 at (280, 150).
		label.setSize(bkg.getWidth() - 200, bkg.getHeight() - 100);
		label.setPosition(
				bkg.getX()
						+ (bkg.getWidth() - label.getWidth()) / 2,
				bkg.getY()
						+ (bkg.getHeight() - label.getHeight()) / 2 + 30);

		String nameBtnYes = LocalizedStrings.getInstance().strings
				.get("NAME_BUTTON_CONNECT_FAIL");

		btn_yes = new MyTextButton(nameBtnYes, UiSkin.getInstance().button1, UiSkin.getInstance().khuyen28Style,1) {

			@Override
			public void clicked() {
				// hide only queues the shrink action, so onYes runs while the dialog is still on
				// stage; removal and onHideDone follow about 0.2 s later.
				Dialog.this.hide();
				Dialog.this.onYes();
			}
		};

		if (type == DialogType.ONE) {
			// Centres the single button horizontally and puts its vertical middle on the panel's
			// bottom edge.
			btn_yes.setPosition(
					bkg.getX() + (bkg.getWidth() - btn_yes.getWidth()) / 2,
					bkg.getY() - btn_yes.getHeight() / 2);
		} else if (type == DialogType.TWO) {
			btn_yes.setPosition(LayoutHelper.computeWidthRatio(bkg, 2, bkg.getX()) - btn_yes.getWidth() -15,
					bkg.getY() - btn_yes.getHeight() / 2);
		}

		String nameBtnNo = LocalizedStrings.getInstance().strings
				.get("NAME_BUTTON_CANCEL");

		btn_cancel = new MyTextButton(nameBtnNo, UiSkin.getInstance().button1, UiSkin.getInstance().khuyen28Style,3) {

			@Override
			public void clicked() {
				Dialog.this.hide();
				Dialog.this.onCancel();
			}
		};


		// Cancel starts 15 px right of the panel's centre and reuses yes's y, so both buttons
		// share one row; it is also positioned for ONE but is never attached there.
		btn_cancel.setPosition(bkg.getX() + bkg.getWidth()/2 +	15,
				btn_yes.getY());

		// Centring the origin makes the show and hide scale actions grow and shrink around the
		// middle of the group rather than its corner.
		this_.setOrigin(this_.getWidth() / 2, this_.getHeight() / 2);

		this_.addActor(tint);
		this_.addActor(bkg);
		this_.addActor(label);
		this_.addActor(lbl_title);
		if(type == DialogType.ONE){
			this_.addActor(btn_yes);
		}else if(type == DialogType.TWO){
			this_.addActor(btn_yes);
			this_.addActor(btn_cancel);
		}
	}

	/**
	 * The yes button has already started hiding the dialog when this runs; subclasses add what yes
	 * does on top of that.
	 */
	public void onYes() {
	}

	public abstract void onCancel();

	/**
	 * Called when the tint outside the panel is clicked; the dialog stays shown unless the
	 * implementation hides it.
	 */
	public abstract void onTouchBg();

	/**
	 * Called from hide's final step, after the group has been removed from its parent.
	 */
	public abstract void onHideDone();

	public void setText(String text) {
		label.setText(text);
	}

	public void setTextYes(String text) {
		btn_yes.setText(text);
	}
	
	/**
	 * On a ONE dialog this changes a button that is never attached.
	 */
	public void setTextNo(String text) {
		btn_cancel.setText(text);
	}
	

	public void show(Stage stage, String text) {
		// Both buttons are made visible again, undoing the three-argument show.
		label.setText(text);
		btn_yes.setVisible(true);
		btn_cancel.setVisible(true);
		stage.getRoot().addActor(this);
		this.setPosition(0, 0);
		this.setScale(.4f, .4f);

		// Clearing actions drops an unfinished hide sequence, so a dialog re-shown mid-hide is not
		// removed and onHideDone does not fire.
		this.clearActions();
		// Grows from 0.4 to full scale over 0.4 s; the final run pins the scale at exactly 1.
		this.addAction(sequence(scaleTo(1.0f, 1.0f, .4f, Interpolation.smoother),
				run(new Runnable() {
					@Override
					public void run() {
						Dialog.this.setScale(1f);
					}
				})));

		this.toFront();
	}
	
	public void show(Stage stage, String text, boolean hasButton) {
		label.setText(text);
		// Hides both buttons so the dialog shows text only; the rest matches the two-argument
		// show, including the grow animation.
		btn_yes.setVisible(false);
		btn_cancel.setVisible(false);
		stage.getRoot().addActor(this);
		this.setPosition(0, 0);
		this.setScale(.4f, .4f);

		this.clearActions();
		this.addAction(sequence(scaleTo(1.0f, 1.0f, .4f, Interpolation.smoother),
				run(new Runnable() {
					@Override
					public void run() {
						Dialog.this.setScale(1f);
					}
				})));

		this.toFront();
	}

	public void show(Stage stage) {
		// Re-shows the current message through the two-argument show, so the buttons become
		// visible.
		show(stage, label.getText().toString());
	}

	public void hide() {
		// Shrinks to 0.4 over 0.2 s, then detaches the group before calling onHideDone, so that
		// hook sees the dialog already off the stage.
		this.addAction(sequence(scaleTo(.4f, .4f, .2f),
				run(new Runnable() {
					@Override
					public void run() {
						remove();

						onHideDone();
					}

				})));
	}
}
