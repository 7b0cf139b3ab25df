/*
 * An abstract button built as a group around an image, with an optional centred label and an
 * optional disabled image behind it. Every constructor attaches the shared clickedListener to the
 * image. That listener ignores input while isDisable or MainGame.networkReady is true; otherwise
 * it halves the group's alpha on press, restores it on release and, on a completed click, calls
 * precessClicked and plays a short scale pulse. The setDisabled forms toggle isDisable, recolour
 * the label and swap which image shows. setSize, setWidth and setHeight carry new sizes to the
 * children, with setSize depending on type_btn.
 */
package com.tormevel.gamenongtrai.utils.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.farm.MainGame;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.Gdx;

public abstract class MyButton2 extends Group {
	public Image image, img_disable;
	public String name;
	public Label label;
	public Color fontColor;
	/**
	 * Checked by the click listener; set through setDisabled so the images and label colour follow
	 * it.
	 */
	public boolean isDisable = false;

	/**
	 * Chooses how setSize treats the children: 0 stretches them to the new size, and any other
	 * value repositions the images instead.
	 */
	public byte type_btn = 0;

	public void changeImage(String fileName) {

	}

	/**
	 * Thêm label lên image.
	 * 
	 * @param text
	 *            gán text cho label
	 * @param region
	 *            gán texture cho image
	 */
	public MyButton2(String text, TextureRegion region, Color color) {

		// clickedListener and the other field initializers run before this body even though they
		// are declared later, so the listener added below is never null.
		image = new Image(region);
		LayoutHelper.setOriginRatio(image, 2,
				image, image.getWidth() / 2);
		// setSize is overridden and uses image, so image must already be assigned here; with
		// type_btn still 0 this just stretches the image to its own size while label is still
		// null.
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label.LabelStyle style = new Label.LabelStyle(UiSkin.getInstance().tahoma14, color);
		fontColor = color;
		label = new Label(text, style);
		// The label covers the whole button, so Align.center centres the text over the image.
		label.setSize(this.getWidth(), this.getHeight());
		label.setAlignment(Align.center);
		

		label.setWrap(true);
		// The label ignores touches so presses fall through to the image, where clickedListener
		// sits.
		label.setTouchable(Touchable.disabled);

		// Raises the text by 1 px from its centred spot.
		label.setY(label.getY() + 1);
		this.addActor(image);
		if (label != null) {
			this.addActor(label);
		}

		// add listener
		image.addListener(clickedListener);

	}

	/**
	 * Thêm label lên image
	 * 
	 * @param text
	 *            gán text cho label
	 * @param region
	 *            gán texture cho image
	 */
	public MyButton2(String text, TextureRegion region, BitmapFont font,
			Color color) {

		// name is empty here but stays null in the first constructor, so getName differs between
		// them.
		name = "";

		image = new Image(region);
		LayoutHelper.setOriginRatio(image, 2,
				image, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label.LabelStyle style = new Label.LabelStyle(font, color);
		fontColor = color;

		label = new Label(text, style);
		label.setSize(this.getWidth(), this.getHeight());
		label.setAlignment(Align.center);
		
		label.setWrap(true);
		label.setTouchable(Touchable.disabled);

		label.setY(label.getY() + 1);
		this.addActor(image);
		if (label != null) {
			this.addActor(label);
		}

		// add listener
		image.addListener(clickedListener);

	}

	/**
	 * Không sử dụng label
	 * 
	 * @param region
	 *            gán texture cho image
	 * @param name
	 *            gán name string cho object
	 */
	public MyButton2(TextureRegion region, String name) {

		// Label and fontColor stay null in this form; the null-guarded methods skip text work,
		// while setText, getText and setHeightLabel need a label.
		this.name = name;

		image = new Image(region);
		LayoutHelper.setOriginRatio(image, 2,
				image, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		this.addActor(image);
		// add listener
		image.addListener(clickedListener);
	}

	public MyButton2(TextureRegion region) {

		name = "";

		image = new Image(region);
		LayoutHelper.setOriginRatio(image, 2,
				image, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		this.addActor(image);
		// add listener
		image.addListener(clickedListener);
	}

	public MyButtonListener clickedListener = new MyButtonListener();

	public class MyButtonListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// While either flag is true, neither precessClicked nor the pulse runs.
			if (isDisable || MainGame.networkReady) {
				return;
			}

			precessClicked();
			addActionClicked();
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if (!isDisable && !MainGame.networkReady) {
				// The alpha action targets the whole group, so label and image dim together; with
				// no duration it applies on the next act.
				addAction(alpha(0.5f));
			}
			// Returning the superclass result keeps ClickListener's press tracking, which decides
			// whether clicked fires.
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			if (!isDisable && !MainGame.networkReady) {
				addAction(alpha(1f));
			}
			super.touchUp(event, x, y, pointer, button);
		}

	}

	public void addActionClicked() {
		// The pulse scales from the current scale to 1.1 over 0.2 s linearly, then back to 1 over
		// 0.2 s eased, around the centred origin.
		ScaleToAction ss = scaleTo(1, 1, 0.2f);
		ss.setInterpolation(Interpolation.smooth2);
		addAction(sequence(scaleTo(1.1f, 1.1f, 0.2f), ss));
	}

	public void rotateImage(float deg) {
		if (image != null) {
			image.setRotation(deg);
		}
	}

	public void setAlign(int align) {
		if (label != null) {
			label.setAlignment(align);
		}
	}

	public abstract void precessClicked();

	public Image getImage() {
		return this.image;
	}
	public Image getImageDisable() {
		return this.img_disable;
	}

	@Override
	public String getName() {
		// Returns this class's own name field, which shadows Actor's private one, so Actor.setName
		// does not change what this returns.
		return this.name;
	}

	public void setColorText(Color color) {
		fontColor = color;
		if (label != null) {
			label.setColor(color);
		}
	}

	public void setText(final String text) {
		
		// The text changes on a later frame on the render thread, so getText called right after
		// still returns the old text.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				label.setText(text);
			}
		});
	
		
	}

	public String getText() {
		return label.getText().toString();
	}

	public void setDisabled(boolean disable) {
		// When disabling, the label gets a fixed colour and img_disable replaces image if set,
		// else image stays shown; when enabling, the label goes back to fontColor (or white if
		// none) and image shows.
		this.isDisable = disable;
		if (disable) {
			if (label != null) {
				label.setColor(Color.valueOf("fff505"));
			}
			if (img_disable != null) {
				image.setVisible(false);
				img_disable.setVisible(true);
			} else {
				image.setVisible(true);
			}
		} else {
			if (label != null) {
				label.setColor(fontColor == null ? Color.WHITE : fontColor);
			}
			if (img_disable != null) {
				image.setVisible(true);
				img_disable.setVisible(false);
			} else {
				image.setVisible(true);
			}
		}
	}

	public void setDisabled(boolean disable, boolean disrender) {
		// Same as setDisabled(boolean) except the disabled colour is applied only when disrender
		// is true; enabling always restores the colour.
		this.isDisable = disable;
		if (disable) {
			if (label != null && disrender) {
				label.setColor(Color.WHITE);
				label.setColor(Color.valueOf("fff505"));
			}
			if (img_disable != null) {
				image.setVisible(false);
				img_disable.setVisible(true);
			} else {
				image.setVisible(true);
			}
		} else {
			if (label != null) {
				label.setColor(fontColor == null ? Color.WHITE : fontColor);
			}
			if (img_disable != null) {
				image.setVisible(true);
				img_disable.setVisible(false);
			} else {
				image.setVisible(true);
			}
		}
	}

	public void setDisabled(boolean disable, Color color) {
		// Like setDisabled(boolean), but the disabled label colour is chosen by the caller.
		this.isDisable = disable;
		if (disable) {
			if (label != null) {
				label.setColor(color);
			}
			if (img_disable != null) {
				image.setVisible(false);
				img_disable.setVisible(true);
			} else {
				image.setVisible(true);
			}
		} else {
			if (label != null) {
				label.setColor(fontColor == null ? Color.WHITE : fontColor);
			}
			if (img_disable != null) {
				image.setVisible(true);
				img_disable.setVisible(false);
			} else {
				image.setVisible(true);
			}
		}
	}

	public boolean getdisable() {
		return this.isDisable;
	}

	@Override
	public void setHeight(float height) {
		// Resizes image and label but leaves img_disable at its size.
		super.setHeight(height);
		image.setHeight(height);
		if (label != null) {
			label.setHeight(height);
		}
	}

	public void setHeightLabel(float height) {
		// Moves the label relative to where it is, so repeated calls add up: from y 1, two calls
		// with 4 leave it at 9.
		label.setY(label.getY() + height);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		image.setWidth(width);
		if (label != null) {
			label.setWidth(width);
		}
	}

	/*
	 * Sets the image shown while disabled; it is created behind the main
	 * image on first use and starts hidden.
	 */
	public void setImgDisable(TextureRegionDrawable draw) {
		if (img_disable != null) {
			img_disable.setDrawable(draw);
		} else {
			img_disable = new Image(draw);
			addActor(img_disable);
			img_disable.toBack();
		}
		// Runs on both paths, so calling this while disabled hides the disabled image until
		// setDisabled is called again.
		img_disable.setVisible(false);
	}

	@Override
	public void setSize(float width, float height) {
		byte type_x = type_btn;
		super.setSize(width, height);

		// With type_btn 0, a 100x40 call stretches image, img_disable and label to 100x40; other
		// values keep the images' sizes and move them through LayoutHelper using half the new
		// width and height.
		switch (type_x) {
		case 0:
			image.setWidth(width);
			image.setHeight(height);

			if (img_disable != null) {
				img_disable.setWidth(width);
				img_disable.setHeight(height);
			}

			if (label != null) {
				label.setWidth(width);
				label.setHeight(height);
			}
			break;
		default:
			if (image != null) {
				LayoutHelper.positionAboveImage(image,
						2, getHeight()
								/ 2,
						image, LayoutHelper.computeOffsetRatio(image,
										2, getWidth() / 2));
			}
			if (img_disable != null) {
				LayoutHelper.positionAboveImage(img_disable,2, getHeight()
						/ 2, img_disable,
						LayoutHelper.computeOffsetRatio(img_disable,
										2,
										getWidth() / 2));
			}

			if (label != null) {
				label.setWidth(width);
				label.setHeight(height);
			}
			break;
		}
	}
}
