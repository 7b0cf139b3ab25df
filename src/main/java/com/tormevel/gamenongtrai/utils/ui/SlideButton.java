/*
 * An abstract two-state switch drawn as a scene2d Slider with separate on and off styles. Each
 * touch release on the slider flips isOn, swaps the style, moves the knob to one end of the 0 to
 * 10 range, and then calls precessChanged().
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class SlideButton extends Group {
	public Slider slider;
	public boolean isOn;

	public Slider.SliderStyle styleOn;
	public Slider.SliderStyle styleOff;


	public SlideButton(TextureRegion textureOnBg, TextureRegion textureOffBg, TextureRegion textureOffKnob, TextureRegion textureOnKnob) {
		setSize(textureOnBg.getRegionWidth(), textureOnBg.getRegionHeight());
		styleOn = new Slider.SliderStyle(new TextureRegionDrawable(textureOnBg), new TextureRegionDrawable(textureOnKnob));
		styleOff = new Slider.SliderStyle(new TextureRegionDrawable(textureOffBg), new TextureRegionDrawable(textureOffKnob));
		
		// The slider starts with the off style at value 0 while isOn is set to true, so the first
		// release calls setOff().
		slider = new Slider(0, 10, 2, false, styleOff);
		slider.setSize(getWidth(), getHeight());
		
		isOn = true;
		
		addActor(slider);
		// The clickListener field initializer has already run before this constructor body, so the
		// listener is not null here.
		slider.addListener(clickListener);
	}
	
	public abstract void precessChanged();

	public SlideButtonClick clickListener = new SlideButtonClick();

	public class SlideButtonClick extends ClickListener {

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			// The toggle happens on every release, wherever the pointer ends up, and
			// precessChanged() runs afterwards so it can read the new isOn.
			if (isOn) {
				setOff();
			} else {
				setOn();
			}
			precessChanged();
		}

	}

	public void setOn() {
		isOn = true;
		slider.setStyle(styleOn);
		slider.setValue(10);

	}

	public void setOff() {
		isOn = false;
		slider.setStyle(styleOff);
		slider.setValue(0);
	}

	public boolean isOn() {
		return isOn;
	}
}
