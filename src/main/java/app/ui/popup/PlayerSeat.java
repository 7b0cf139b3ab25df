/*
 * Builds one row of a ranking list as a scene2d Group: avatar in a frame, level icon, shortened
 * name, money, and either a medal or a numeric rank. The constructor creates, positions and then
 * adds every actor. Positions are chained left to right (frame, name, level icon, money), so each
 * step depends on the previous actor's final x. The group takes the action button's size, and
 * actors added later draw on top.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.avatar.image.AvatarLoader;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;

public class PlayerSeat extends Group {
	public Image frameImage;
	public Image avatarImage;
	
	public Label nameLabel;
	public Label numberLabel;
	public Label rankLabel;
	
	public MyButton firstPlaceButton;
	public MyButton secondPlaceButton;
	public MyButton thirdPlaceButton;
	
	public Image levelImage;
	
	/**
	 * Background row button whose click does nothing; added first so everything else draws over
	 * it.
	 */
	public MyButton actionButton = new MyButton(GameAssets.getInstance().topItem) {
		@Override
		public void clicked() {	
			
		}
	};
	
	/**
	 * avatar must be a valid index into avatarTextures, and name must be non-null.
	 */
	public PlayerSeat(String name, int money, int rank, String avatarFacebook, 
			byte avatar, byte levelnumber
			) {
		this.frameImage = new Image(GameAssets.getInstance().avatarFrame);
		this.avatarImage = new Image(GameAssets.getInstance().avatarTextures[avatar]);
		this.avatarImage.setSize(frameImage.getWidth() - 3, frameImage.getHeight() - 3);
		
		// A non-empty id starts an AvatarLoader for a remote picture targeting avatarImage, which
		// keeps its bundled texture as the initial image.
		if (avatarFacebook != null && avatarFacebook.length() > 0) {
			new AvatarLoader(avatarImage, LayoutHelper.concatThreeStrings("https://graph.facebook.com/",avatarFacebook,"/picture?type=square"));
		}
		// threeStarIcon is kept for any level not matched below, e.g. 4, 6 or a negative byte.
		levelImage = new Image(GameAssets.getInstance().threeStarIcon);
		switch (levelnumber) {
		case 0:
			levelImage = new Image(GameAssets.getInstance().expIconAlt);
			break;
		case (byte) 1:
			levelImage = new Image(GameAssets.getInstance().shopDiamond);
			break;
		case (byte) 2:
		// Levels 2 and 5 share the same icon.
		case (byte) 5:
			levelImage = new Image(GameAssets.getInstance().friendIcon);
			break;
		case (byte) 3:
			levelImage = new Image(GameAssets.getInstance().thiefIcon);
			break;

		default:
			break;
		}

		String slicedname = name;
		// A nine-character name goes through appendSubstring with bounds 0 to 8 and a "..."
		// suffix; eight or fewer are used unchanged.
		if (name.length() > 8) {
			slicedname = LayoutHelper.appendSubstring(name, 0, 8, new StringBuilder(), "...");
		}
		
		nameLabel = new Label(slicedname, UiSkin.getInstance().khuyen24Style);
		numberLabel = new Label("" + money, UiSkin.getInstance().khuyen24Style);
		numberLabel.setAlignment(Align.left);
		
		this.addActor(actionButton);
		
		// Ranks 1 to 3 get a medal button and an empty label; any other rank gets text, e.g. 7
		// shows "7. ".
		switch (rank) {
		case 1:
			firstPlaceButton = new MyButton(GameAssets.getInstance().topPlace1);
			firstPlaceButton.setPosition(20, 14);
			this.addActor(firstPlaceButton);

			rankLabel = new Label("", UiSkin.getInstance().khuyen24Style);
			break;
		case 2:
			secondPlaceButton = new MyButton(GameAssets.getInstance().topPlace2);
			secondPlaceButton.setPosition(25, 14);
			this.addActor(secondPlaceButton);
			
			rankLabel = new Label("", UiSkin.getInstance().khuyen24Style);
			break;
		case 3:
			thirdPlaceButton = new MyButton(GameAssets.getInstance().topPlace3);
			thirdPlaceButton.setPosition(25, 15);
			this.addActor(thirdPlaceButton);

			rankLabel = new Label("", UiSkin.getInstance().khuyen24Style);
			break;

		default:
			rankLabel = new Label(rank + ". ", UiSkin.getInstance().khuyen24Style);
			rankLabel.setWidth(60);
			rankLabel.setAlignment(Align.center);
			rankLabel.setPosition(25, 25);
			break;
		}
		
		actionButton.setPosition(0, -25);
		actionButton.setScaleY(1.2f);

		// The frame is placed relative to half the action button's height, and the avatar is then
		// aligned to the frame's center.
		LayoutHelper.positionAboveImage(frameImage, 2, actionButton.getHeight() / 2, frameImage, 85);
		LayoutHelper.positionAboveImage(avatarImage, 2, frameImage.getY(Align.center), avatarImage, LayoutHelper.computeOffsetRatio(avatarImage, 2, frameImage.getX(Align.center)));
		
		// The name starts 3 units right of the frame and is fixed at 100 wide, so the level icon's
		// x does not depend on name length.
		nameLabel.setPosition(frameImage.getX(Align.right) + 3, 25);
		nameLabel.setWidth(100);

		LayoutHelper.positionAboveImage(levelImage, 2, actionButton.getHeight() / 2, levelImage, nameLabel.getX(Align.right) + 10);
		
		// Money sits 10 units right of the level icon, on the name's baseline.
		numberLabel.setPosition(levelImage.getX(Align.right) + 10, nameLabel.getY());
		
		this.setSize(actionButton.getWidth(), actionButton.getHeight());
		// The avatar is added before the frame so the frame draws over its edges.
		this.addActor(avatarImage);
		this.addActor(frameImage);
		this.addActor(levelImage);
		this.addActor(rankLabel);
		this.addActor(nameLabel);
		this.addActor(numberLabel);
	}
}
