/*
 * Builds a modal share-for-reward popup as one scene2d group: a translucent dimmer over the
 * 960x540 stage, a reward background and title, four Spriter animations, a diamond-reward label,
 * and share and close buttons. The constructor lays everything out once relative to the background
 * and fixes the label text from the player's level. setShareMode then switches between two
 * layouts. The success layout shows the reward animations and the share button and loads the image
 * of the matching market item. The fail layout hides them. The share button passes the shareLink
 * chosen by setShareMode to the platform share call, and both buttons hide the group and remove
 * the presenter's overlay.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor2;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.net.account.Profile;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.screen.farm.FarmPresenter;
import game.farm.hud.GameAction;
import app.avatar.image.PhanThuongLoader;
import app.ui.layout.LayoutHelper;

import java.util.List;

public class ShareDialog2 extends Group {
	/**
	 * Empty until setShareMode(true, ...) finds a market item with the given id. A later call with
	 * no match keeps the old link.
	 */
	public String shareLink = "";
	/**
	 * Cast to FarmPresenter throughout, so any other GameAction fails with ClassCastException in
	 * the constructor.
	 */
	public GameAction presenter;

	public Image dimmer, frameImage, rewardImage, background,
	titleImage;
	public SButton gift,
	skip;
	public SpriterActor heroActor;
	public SpriterActor2 reward;
	public SpriterActor coin;
	public SpriterActor effectActor;
	public Label rewardLabel;

	public ShareDialog2(GameAction presenter) {
		this.presenter = presenter;
		dimmer = new Image(UiSkin.getInstance().dialogBkg);
		// Keeps the skin color's RGB and only drops alpha to 0.4, so the farm stays visible behind
		// the dialog.
		dimmer.setColor(dimmer.getColor().r, dimmer.getColor().g, dimmer.getColor().b, 0.4f);
		dimmer.setSize(960, 540);
		dimmer.setPosition(0, 0);
		frameImage = new Image(GameAssets.getInstance().screenShot);
		rewardImage = new Image(GameAssets.getInstance().screenShot);
		// swallows clicks so they do not reach the scene behind the dialog
		dimmer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		background = new Image(GameAssets.getInstance().rewardBg);
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		LayoutHelper.positionAboveImage(background, 2, 270, background,
				LayoutHelper.computeOffsetRatio(background, 2, 480));
		// Puts the frame 130 px in from the background's right edge and 130 px below its vertical
		// middle. For example, a background at x 200 with width 560 gives frame x 630.
		frameImage.setPosition(background.getX() + background.getWidth() - 130, background.getY()
				+ background.getHeight() / 2 - 130);
		titleImage = new Image(GameAssets.getInstance().seedlingSuccessBg);
		titleImage.setPosition(
				LayoutHelper.computeOffsetRatio(titleImage, 2, LayoutHelper.computeWidthRatio(background, 2, background.getX())),
				background.getY() + background.getHeight() - titleImage.getHeight());
		// Clears shareFlag before handing the user name and shareLink to the launcher's
		// shareLevelUp, then closes the dialog the same way the close button does.
		gift = new SButton("Chia sẻ", GameAssets.getInstance().shareButton,
				UiSkin.getInstance().buttonFont, Color.WHITE) {
			@Override
			public void precessClicked() {
				((FarmPresenter) presenter).getGame().shareFlag = 0;
				((AndroidLauncher) ((FarmPresenter) presenter).screen.game.game)
						.shareLevelUp(7,
								((FarmPresenter) presenter).getGame().userName, ShareDialog2.this.shareLink);
				ShareDialog2.this.setVisible(false);
				((FarmPresenter) presenter).removeOverlay();
			}
		};
		skip = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				ShareDialog2.this.setVisible(false);
				((FarmPresenter) presenter).removeOverlay();
			}
		};
		FarmPresenter farm = (FarmPresenter) presenter;
		// All four animated actors share the reward scml, atlas and loader, and differ only in
		// their final integer argument.
		heroActor = new SpriterActor(GameAssets.getInstance().rewardScml, GameAssets
				.getInstance().rewardAtlas, farm.screen.helper.loader, 3);
		heroActor.setPosition(background.getX() + 10,
				background.getY() + 30);
		heroActor.getPlayer().flipX();
		reward = new SpriterActor2(
				GameAssets.getInstance().rewardScml, GameAssets
						.getInstance().rewardAtlas, farm.screen.helper.loader, 0,
				rewardImage);
		reward.setSpeed(8);
		reward.setPosition(480, 170);

		coin = new SpriterActor(GameAssets.getInstance().rewardScml, GameAssets
				.getInstance().rewardAtlas, farm.screen.helper.loader, 1);
		coin.setPosition(480, 190);

		effectActor = new SpriterActor(GameAssets.getInstance().rewardScml, GameAssets
				.getInstance().rewardAtlas, farm.screen.helper.loader, 2);
		// Centres the effect on the frame, shifted 5 px right and 25 px down. The fail layout
		// re-centres it with other offsets after moving the frame.
		effectActor.setPosition(this.frameImage.getX() + this.frameImage.getWidth() / 2
				+ 5, this.frameImage.getY() + this.frameImage.getHeight()
						/ 2 - 25);

		gift.setOrigin(Align.center);

		skip.setPosition(
				LayoutHelper.computeButtonOffset(skip, background.getX() + background.getWidth(),
						30), background.getY() + background.getHeight()
								- skip.getHeight() - 30);
		// The text is picked once here from the level: 20 or more gives 5 diamonds, 10 to 19 gives
		// 4, and below 10 gives 3, so level 15 shows 4. Later level changes do not update it.
		if (farm.getGame().level >= 20) {
			rewardLabel = new Label("Chia sẻ để nhận 5 kim cương",
					UiSkin.getInstance().khuyen22Style);
		} else if (farm.getGame().level >= 10) {
			rewardLabel = new Label("Chia sẻ để nhận 4 kim cương",
					UiSkin.getInstance().khuyen22Style);
		} else {
			rewardLabel = new Label("Chia sẻ để nhận 3 kim cương",
					UiSkin.getInstance().khuyen22Style);
		}
		rewardLabel.setColor(Color.RED);
		rewardLabel.setSize(500, 30);
		rewardLabel.setAlignment(Align.center);
		gift.setPosition(
				LayoutHelper.computeButtonRatioInverse(gift, 2,
						LayoutHelper.computeWidthRatio(background, 2, background.getX())),
				background.getY());

		// Centres the label horizontally and puts it 10 px above the top of the share button,
		// which sits on the background's bottom edge.
		rewardLabel.setPosition(
				LayoutHelper.computeLabelOffset(rewardLabel, 2, 480),
				gift.getY() + gift.getHeight() + 10);

		rewardImage.setSize(150, 120);
		// With the coin at (480, 190), this puts the image at (400, 245). It stays hidden and
		// ignores touches until the success layout shows it.
		rewardImage.setPosition(coin.getX() - 80,
				coin.getY() + 55);
		rewardImage.setVisible(false);
		rewardImage.setTouchable(Touchable.disabled);
		// Add order is draw order, so the buttons, added last, are drawn above the animations and
		// receive touches first.
		addActor(dimmer);
		addActor(background);
		addActor(titleImage);
		addActor(rewardLabel);
		addActor(heroActor);
		addActor(reward);
		addActor(rewardImage);
		addActor(frameImage);
		addActor(coin);
		addActor(effectActor);
		addActor(gift);
		addActor(skip);

	}

	public void setShareMode(boolean isActive, byte itemId) {
		if (isActive) {
			coin.setVisible(true);
			reward.setVisible(true);
			titleImage.setDrawable(
					new TextureRegionDrawable(GameAssets.getInstance().seedlingSuccessBg));
			effectActor.setAnimation(2);
			gift.setVisible(true);
			rewardLabel.setVisible(true);
			// Linear scan of the market items. The first item whose id equals itemId supplies the
			// image URL and shareLink, and the loop stops there.
			List<Profile> data = ((FarmPresenter) presenter).screen.game.marketData.items;
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).id == itemId) {
					String url = data.get(i).imageUrl;
					System.out.println(
							"link = " + url);
					this.shareLink = data.get(i).shareLink;
					// A loader failure is only printed, and the dialog still shows.
					try {
						new PhanThuongLoader(
								rewardImage,
								url,
								data.get(i).id);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
			// Shown even when no item matched, in which case it keeps whatever image it had
			// before.
			rewardImage.setVisible(true);
		} else {
			coin.setVisible(false);
			reward.setVisible(false);
			titleImage.setDrawable(
					new TextureRegionDrawable(GameAssets.getInstance().seedlingFailBg));
			effectActor.setAnimation(4);
			// Moves the frame for the fail layout. The true branch does not move it or the effect
			// back.
			LayoutHelper.positionAtYOffset(background, 100, frameImage,
					LayoutHelper.computeOffsetRatio(frameImage, 2,
							LayoutHelper.computeWidthRatio(background, 2,
									background.getX())));

			effectActor.setPosition(
					this.frameImage.getX() + this.frameImage.getWidth() / 2
							+ 10,
					this.frameImage.getY() + this.frameImage.getHeight()
							/ 2 - 12);

			gift.setVisible(false);
			rewardLabel.setVisible(false);
		}
	}
}
