/*
 * An abstract on/off setting switch built on a scene2d Slider with two styles and two text labels.
 * Each touch release on the slider flips isOn, calls setOff() or setOn() to swap the style, knob
 * value and visible label, and then calls precessChanged(). The labels are created hidden and are
 * shown only after addd() has added them to the group.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.ui.layout.LayoutHelper;
import app.resources.TlmnResources;
import app.resources.UiSkin;

public abstract class SlideButtonSetting extends Group {
	public Slider slider;
	public boolean isOn;

	public Slider.SliderStyle styleOn;
	public Slider.SliderStyle styleOff;
	public Label lbl_ON;
	public Label lbl_OFF;

	public SlideButtonSetting(TextureRegion textureOnBg, TextureRegion textureOffBg, TextureRegion textureOnKnob,
			TextureRegion textureOffKnob, String on, String off) {
		setSize(textureOnBg.getRegionWidth(), textureOnBg.getRegionHeight());
		styleOn = new Slider.SliderStyle(new TextureRegionDrawable(textureOnBg), new TextureRegionDrawable(textureOnKnob));
		styleOff = new Slider.SliderStyle(new TextureRegionDrawable(textureOffBg), new TextureRegionDrawable(textureOffKnob));
		
		// The range is 0 to 10 with a 0.1 step; the state methods only ever set the two end
		// values.
		slider = new Slider(0, 10, 0.1f, false, styleOff);
		slider.setSize(getWidth(), getHeight());
		
		isOn = true;
		
		lbl_ON = new Label(on, UiSkin.getInstance().tahoma22Style);
		lbl_OFF = new Label(off, UiSkin.getInstance().tahoma22Style);
	
	
		lbl_ON.setSize(getWidth(), getHeight());
		lbl_OFF.setSize(getWidth(), getHeight());
	
	
		// Both labels are placed through LayoutHelper at half the height, lbl_ON near the left and
		// lbl_OFF near the right edge.
		LayoutHelper.positionLabelScaled(lbl_ON, 2.0f, getHeight() / 2, lbl_ON, 10);
		LayoutHelper.positionLabelScaled(lbl_ON, 2.0f, getHeight() / 2, lbl_OFF, getWidth() - lbl_OFF.getWidth() / 2  + 5);
		lbl_ON.setTouchable(Touchable.disabled);
		lbl_OFF.setTouchable(Touchable.disabled);
	
	
		lbl_OFF.setVisible(false);
		lbl_ON.setVisible(false);
		addActor(slider);
		slider.addListener(clickListener);
	}
	

	/**
	 * The same knob region is used for both styles, so only the background changes between states.
	 */
	public SlideButtonSetting(TextureRegion textureOnBg, TextureRegion textureOffBg, TextureRegion textureOffKnob, String on,
			String off) {
		Image dattrang = new Image( TlmnResources.getInstance().gachGiua);
		setSize(textureOnBg.getRegionWidth(), textureOnBg.getRegionHeight());
		styleOn = new Slider.SliderStyle(new TextureRegionDrawable(textureOnBg), new TextureRegionDrawable(textureOffKnob));
		styleOff = new Slider.SliderStyle(new TextureRegionDrawable(textureOffBg), new TextureRegionDrawable(textureOffKnob));

		slider = new Slider(0, 10, 0.1f, false, styleOff);
		slider.setSize(getWidth(), getHeight());

		isOn = true;

		lbl_ON = new Label(on, UiSkin.getInstance().tahoma22Style);
		lbl_OFF = new Label(off, UiSkin.getInstance().tahoma22Style);

		lbl_ON.setSize(getWidth(), getHeight());
		lbl_OFF.setSize(getWidth(), getHeight());
		LayoutHelper.positionLabelScaled(lbl_ON, 2.0f, getHeight() / 2, lbl_ON, 10);
		LayoutHelper.positionLabelScaled(lbl_ON, 2.0f, getHeight() / 2, lbl_OFF, getWidth() - lbl_OFF.getWidth() / 2  + 5);
		lbl_ON.setTouchable(Touchable.disabled);
		lbl_OFF.setTouchable(Touchable.disabled);

		lbl_OFF.setVisible(false);
		lbl_ON.setVisible(false);
		// The dattrang image is centered on the slider: horizontally through LayoutHelper,
		// vertically at the slider's center minus half the image height.
		dattrang.setPosition(LayoutHelper.computeOffsetRatio(dattrang, 2.0f, slider.getX(Align.center)),
				slider.getY(Align.center) - dattrang.getHeight() / 2);
		addActor(slider);
		slider.addListener(clickListener);
	}

	public abstract void precessChanged();

	/**
	 * Initialized before either constructor body runs, so addListener never receives null.
	 */
	public SlideButtonClick clickListener = new SlideButtonClick();

	public class SlideButtonClick extends ClickListener {

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			System.out.println("=======================SlideButtonClick=========================");
			if (isOn) {
				setOff();
			} else {
				setOn();
			}
			precessChanged();
		}

	}
	/**
	 * Must be called for the labels to appear, because neither constructor adds them to the group.
	 */
	public void addd() {
		addActor(lbl_OFF);
		
		addActor(lbl_ON);
	}

	/**
	 * Sets isOn to true with styleOff and value 0 and shows lbl_OFF; setOff is the mirror image,
	 * with styleOn, value 10 and lbl_ON.
	 */
	public void setOn() {
		isOn = true;
		slider.setStyle(styleOff);
		slider.setValue(0);
		lbl_OFF.setVisible(true);
		
		lbl_ON.setVisible(false);

	}

	public void setOff() {
		isOn = false;
		slider.setStyle(styleOn);
		slider.setValue(10);
		
		lbl_OFF.setVisible(false);
		
		lbl_ON.setVisible(true);

	}

	public boolean isOn() {
		return isOn;
	}
}
