/*
 * Builds a full-screen 960x540 gender picker: a dialog background at 40% opacity, a male and a
 * female Spriter preview, a close button and one choice button per gender. Each of the three
 * buttons clears game.isLocked, hides the group and refreshes game.tutorialPanel with game.state.
 * A choice also sends a one-byte message through SendData and writes the same number into
 * game.sellList.gender, userAvatar and avatar.gender. When the current screen is a
 * LandSelectScreen, a choice also updates the player in that screen's farm view.
 */
package app.ui.gender;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.farm.MainGame;
import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.login.BaseScreen;
import app.login.LandSelectScreen;

public class GenderSelectGroup extends Group{
	public SButton maleButton, femaleButton, closeButton;
	public Image background;
	public SpriterActor maleSpriter, femaleSpriter;

	public GenderSelectGroup(final MainGame game1){
		this.setSize(960, 540);
		background = new Image(UiSkin.getInstance().dialogBkg);
		// Keeps the skin image's RGB and replaces only the alpha with 0.4, so the screen behind
		// stays visible but dimmed.
		background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
		background.setSize(960, 540);
		final MainGame game = game1;
		closeButton = new SButton(GameAssets.getInstance().closeButton) {

			@Override
			public void precessClicked() {
				// Closing leaves the sellList gender fields as they were; only the lock flag, the
				// visibility and the tutorial panel change.
				game.isLocked = false;
				GenderSelectGroup.this.setVisible(false);
				game.tutorialPanel.update(game.state);
			}
		};
		maleButton = new SButton("Chọn nhân vật nam", GameAssets.getInstance().button1,
				UiSkin.getInstance().font24, Color.WHITE) {

			@Override
			public void precessClicked() {
				game.isLocked = false;
				// The byte sent and the value stored always match: 1 for male here, 0 in
				// femaleButton.
				SendData.sendByteMessage((byte)1);
				game.sellList.gender = 1;
				game.sellList.userAvatar = game.sellList.gender;
				BaseScreen screen1 = game.screenManager.currentScreen;
				// Only a LandSelectScreen gets its farm view player switched; on any other screen
				// just the sellList data changes.
				if (screen1 instanceof LandSelectScreen) {
					LandSelectScreen landScreen = (LandSelectScreen) screen1;
					  landScreen.getFarmView().player.setFemale(false);
				}
				game.sellList.avatar.gender = 1;
				GenderSelectGroup.this.setVisible(false);
				game.tutorialPanel.update(game.state);
				if(game.sellList.playerName == null || game.sellList.playerName.length() == 0){
					BaseScreen screen = game.screenManager.currentScreen;
					if (screen instanceof LandSelectScreen) {
						LandSelectScreen landScreen = (LandSelectScreen) screen;
					}
				}
			}
		};
		femaleButton = new SButton("Chọn nhân vật nữ", GameAssets.getInstance().button1,
				UiSkin.getInstance().font24, Color.WHITE) {

			@Override
			public void precessClicked() {
				game.isLocked = false;
				SendData.sendByteMessage((byte)0);
				game.sellList.gender = 0;
				game.sellList.userAvatar = game.sellList.gender;
				BaseScreen screen1 = game.screenManager.currentScreen;
				if (screen1 instanceof LandSelectScreen) {
					LandSelectScreen landScreen = (LandSelectScreen) screen1;
					  landScreen.getFarmView().player.setFemale(true);
				}
				game.sellList.avatar.gender = 0;
				GenderSelectGroup.this.setVisible(false);
				game.tutorialPanel.update(game.state);
				if(game.sellList.playerName == null || game.sellList.playerName.length() == 0){
					BaseScreen screen = game.screenManager.currentScreen;
					if (screen instanceof LandSelectScreen) {
						LandSelectScreen landScreen = (LandSelectScreen) screen;
					}
				}
			}
		};
		// Both previews draw with game.topLayer's batch; the male one uses playerMenPack and the
		// female one uses playerAtlas.
		maleSpriter = new SpriterActor(GameAssets.getInstance().boyScml, GameAssets.getInstance().playerMenPack, game.topLayer.getBatch());
		femaleSpriter =  new SpriterActor(GameAssets.getInstance().girlScml, GameAssets.getInstance().playerAtlas, game.topLayer.getBatch());
		// Catches clicks on the dimmed background
		background.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		
		this.setSize(960, 540);
		// The origin sits at the center, (480, 270), so any scaling of the group, such as
		// ScaleResetTask's setScale(1), pivots on the middle of the screen.
		this.setOrigin(this.getWidth()/2, this.getHeight()/2);
		maleSpriter.setPosition(300, 300);
		femaleSpriter.setPosition(600, 300);
		closeButton.setPosition(800, 450);
		// The male button's right edge sits at x=400 and the female button starts at x=560,
		// leaving a 160-unit gap centered on x=480.
		maleButton.setPosition(400-maleButton.getWidth(), 100);
		femaleButton.setPosition(560, 100);
		// Add order is draw order: the background is at the bottom and the close button on top, so
		// buttons lying over the background get touches before it does.
		this.addActor(background);
		this.addActor(maleButton);
		this.addActor(femaleButton);
		this.addActor(maleSpriter);
		this.addActor(femaleSpriter);
		this.addActor(closeButton);
		
	}

}
