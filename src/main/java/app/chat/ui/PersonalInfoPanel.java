/*
 * Builds a modal personal-info panel as a fixed scene2d layout over a translucent backdrop. The
 * constructor creates every actor, sizes it, positions it relative to the frame, the content group
 * or the actor laid out just before it, and adds it. Value labels start empty; they are public
 * fields, some with second names for the same object, so their text can be set later. Hiding the
 * panel also calls back into the owning game object.
 */
package app.chat.ui;

import app.net.state.option.Settings2;
import app.resources.GameAssets;
import app.resources.TlmnResources;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import game.farm.hud.GameAction;

/**
 * A BasePanel whose entire actor tree is built in the constructor; no other method changes the
 * layout.
 */
public class PersonalInfoPanel extends BasePanel {
	public Image background;
	public Image frame;
	public SButton closeButton;
	public Settings2 playerInfo;
	public Group content;
	public Image avatar, avatarBorder;
	/**
	 * Value labels are created with empty text, while the caption labels get fixed text.
	 */
	public Label nameValue, winsValue, lossesValue, idValue, phoneValue, winsLabel, lossesLabel, maxMoneyLabel, emailLabel;
	public Image portrait, winsBox, lossesBox, emailBox, maxMoneyBox;
	/** Same object as {@link #content}; the name some callers use. */
	public Group contentGroup;
	/** Same object as {@link #avatarBorder} (the image that shows the avatar texture); the name some callers use. */
	public Image avatarImage;
	/** Same object as {@link #nameValue}; the name some callers use. */
	public Label nameLabel;
	/** Same object as {@link #idValue}; the name some callers use. */
	public Label idLabel;
	/** Same object as {@link #winsLabel}; the name some callers use. */
	public Label winLabel;
	/** Same object as {@link #lossesLabel}; the name some callers use. */
	public Label loseLabel;
	/** Same object as {@link #winsValue} (the label beside the gold icon); the name some callers use. */
	public Label goldLabel;
	/** Same object as {@link #lossesValue} (the label beside the diamond icon); the name some callers use. */
	public Label diamondLabel;
	/** Same object as {@link #phoneValue}; the name some callers use. */
	public Label rankLabel;
	/** Same object as {@link #emailLabel} (the label in the fourth box); the name some callers use. */
	public Label lastLoginLabel;
	/**
	 * The frame is never moved from (0,0), and content is placed at the frame's position, so
	 * frame-based coordinates and content-local coordinates line up.
	 */
	public PersonalInfoPanel(final GameAction game) {
		super(game);
		background = new Image(UiSkin.getInstance().dialogBkg);
		// Keeps the skin colour's RGB and only lowers alpha to 0.4, so the backdrop is dimmed
		// rather than tinted.
		background.setColor(background.getColor().r, background.getColor().g, background.getColor().b,0.4f);
		background.setSize(960,590);
		frame = new Image(GameAssets.getInstance().settingsBg);
		frame.setSize(frame.getWidth() + 200, frame.getHeight() + 100);		
		// The y value centres the 590-high backdrop vertically on the frame; for example, a
		// 690-high frame gives 345 - 295 = 50.
		background.setPosition(LayoutHelper.computeOffsetRatio(background, 2, frame.getWidth() / 2), frame.getHeight() / 2 - background.getHeight() / 2);		
		closeButton = new HideButton(this, GameAssets.getInstance().closeButton);
		addActor(background);
		addActor(frame);
		
		// The extra 30 px of height leaves room above the frame, and the centred origin makes
		// scale or rotation actions pivot on the panel's middle.
		setSize(frame.getWidth(), frame.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		Label titleLabel = new Label("THÔNG TIN CÁ NHÂN", TlmnResources.getInstance().labelStyle24Yellow);
		titleLabel.setWidth(frame.getWidth());
		// The title ignores touches, so it never blocks input to actors underneath it.
		titleLabel.setTouchable(Touchable.disabled);
		titleLabel.setAlignment(Align.center);
		float y = LayoutHelper.computeLabelOffset(titleLabel,2,frame.getX(1));
		LayoutHelper.positionLabelAtIndexY(frame, 2, 70, titleLabel, y);
		
		// frame.getX(16) is the frame's right edge and frame.getY(2) its top edge (Align.right and
		// Align.top), so the button sits near the top-right corner.
		closeButton.setPosition(LayoutHelper.computeButtonRatioInverse(closeButton, 2, frame.getX(16)), frame.getY(2) - closeButton.getHeight() / 2 - 85);
		
		addActor(titleLabel);
		addActor(content = new Group());
		contentGroup = content;
		// Content is 50 px shorter than the frame and shares its origin.
		content.setSize(frame.getWidth(), frame.getHeight() - 50);
		content.setPosition(frame.getX(), frame.getY());
		
		avatar = new Image(GameAssets.getInstance().potInfoPanelLarge);
		avatar.setSize(130, 130);
		avatarBorder = new Image(GameAssets.getInstance().avatarTextures[0]);
		avatarImage = avatarBorder;
		avatarBorder.setSize(avatar.getWidth() * 0.9f, avatar.getHeight() * 0.9f);

		nameValue = new Label("", TlmnResources.getInstance().labelStyle20);
		nameLabel = nameValue;
		nameValue.setSize(200, 25);
		nameValue.setColor(Color.WHITE);
		winsValue = new Label("", TlmnResources.getInstance().labelStyle20);	
		goldLabel = winsValue;
		winsValue.setColor(Color.YELLOW);
		lossesValue = new Label("", TlmnResources.getInstance().labelStyle20);	
		diamondLabel = lossesValue;
		lossesValue.setColor(Color.YELLOW);
		
		Image moneyIcon = new Image(GameAssets.getInstance().moneyIcon);
		
		Image coinIcon = new Image(GameAssets.getInstance().shopDiamond);
		moneyIcon.setSize(20, 20);
		coinIcon.setSize(20, 20);
		
		idValue = new Label("", TlmnResources.getInstance().labelStyle20);	
		idLabel = idValue;
		idValue.setColor(Color.WHITE);
		phoneValue = new Label("", TlmnResources.getInstance().labelStyle20);
		rankLabel = phoneValue;
		phoneValue.setColor(Color.WHITE);
		
		winsLabel = new Label("Số lần thắng:",  TlmnResources.getInstance().labelStyle20);
		winLabel = winsLabel;
		lossesLabel = new Label("Số lần thua:",  TlmnResources.getInstance().labelStyle20);
		loseLabel = lossesLabel;
		maxMoneyLabel = new Label("Số tiền lớn nhất:",  TlmnResources.getInstance().labelStyle20);
		emailLabel = new Label("Email: ",  TlmnResources.getInstance().labelStyle20);
		lastLoginLabel = emailLabel;
		// With a 300 px width and wrap on, long text breaks onto new lines inside the fourth box
		// instead of running past it.
		emailLabel.setWidth(300);
		emailLabel.setAlignment(Align.left);
		emailLabel.setWrap(true);
		
		portrait = new Image(TlmnResources.getInstance().lineD);
		portrait.setHeight(170);
		portrait.setPosition(LayoutHelper.computeOffsetRatio(portrait, 2, frame.getX(1)), frame.getY(2) - portrait.getHeight() * 2 + 30);
				
		winsBox = new Image(TlmnResources.getInstance().vietThongTin2);
		lossesBox = new Image(TlmnResources.getInstance().vietThongTin2);
		emailBox = new Image(TlmnResources.getInstance().vietThongTin2);
		maxMoneyBox = new Image(TlmnResources.getInstance().vietThongTin2);
		
		// All four info boxes share this 276 px width, so the 2x2 grid below stays symmetric.
		winsBox.setWidth(276);
		lossesBox.setWidth(winsBox.getWidth());
		emailBox.setWidth(winsBox.getWidth());
		maxMoneyBox.setWidth(winsBox.getWidth());
		// With the frame at x = 0 this puts the backing 83 px from the left and 280 px below the
		// frame's top (2 × 130 + 20).
		avatar.setPosition(frame.getX() + 83, frame.getY(2) - avatar.getHeight() * 2 - 20);
		
		avatarBorder.setPosition(avatar.getX(1), avatar.getY(1), Align.center);
		
		// The text column starts 20 px right of the content's horizontal centre, and each later
		// label is stacked under the one before it.
		LayoutHelper.positionLabelAtIndexY(frame, 2, 190, nameValue, content.getX(1) + 20);		
		
		LayoutHelper.positionLabelAtYMinus(nameValue, 15, idValue, nameValue.getX());		
		
		LayoutHelper.positionLabelAtYMinus(idValue,25,phoneValue, idValue.getX());
		
		// The gold icon sits 40 px below the id label. The diamond icon is stacked under the gold
		// icon, and each value label is offset 5 px past its icon's right edge (20 + 5 = 25 px
		// from the icon's x).
		moneyIcon.setPosition(idValue.getX(), idValue.getY() - 40);		
		LayoutHelper.positionAtYOffsetMinus(moneyIcon,25,coinIcon, moneyIcon.getX());
		
		LayoutHelper.positionLabelAtYMinus(idValue,27, winsValue,moneyIcon.getX() + moneyIcon.getWidth() + 5);
		
		LayoutHelper.positionLabelAtYMinus(winsValue, 25, lossesValue, coinIcon.getX() + coinIcon.getWidth() + 5);
		
		LayoutHelper.positionLabelAtYMinus(lossesValue,50,emailLabel, idValue.getX());
		
	
		// The bottom row sits at y = 65, with 20 px gaps on each side of the centre line; for an
		// 800-wide content, cx = 400 gives the left box x = 104 and the right box x = 420.
		lossesBox.setPosition(content.getX(1) - lossesBox.getWidth() - 20, 65);
		maxMoneyBox.setPosition(content.getX(1) + 20,65);
		// The top row sits 10 px above the bottom row's top edge.
		winsBox.setPosition(LayoutHelper.computeRemainder(lossesBox, content.getX(1), 20), lossesBox.getY(2) + 10);
		emailBox.setPosition(maxMoneyBox.getX(), winsBox.getY());
		// Each caption is inset 18 px from its box's left edge and vertically centred, then raised
		// 5 px.
		winsLabel.setPosition(winsBox.getX() + 18, winsBox.getY(1) - winsLabel.getHeight() / 2 + 5);
		lossesLabel.setPosition(lossesBox.getX() + 18, lossesBox.getY(1) - lossesLabel.getHeight() / 2 + 5);
		maxMoneyLabel.setPosition(maxMoneyBox.getX() + 18, maxMoneyBox.getY(1) - maxMoneyLabel.getHeight() / 2 + 5);
		emailLabel.setPosition(emailBox.getX() + 18, emailBox.getY(1) - emailLabel.getHeight() / 2 + 5);
		// Draw order follows add order: the backing comes before the avatar image, and the boxes
		// come before their captions, so text and pictures appear on top.
		content.addActor(avatar);
		content.addActor(avatarBorder);
		content.addActor(winsValue);
		content.addActor(lossesValue);
		content.addActor(moneyIcon);
		content.addActor(coinIcon);
		content.addActor(portrait);
		content.addActor(nameValue);
		content.addActor(idValue);
		content.addActor(lossesBox);
		content.addActor(maxMoneyBox);
		content.addActor(winsBox);
		content.addActor(emailBox);
		content.addActor(emailLabel);
		content.addActor(lossesLabel);
		content.addActor(winsLabel);
		content.addActor(maxMoneyLabel);
		addActor(closeButton);
		
	}
	
	/**
	 * game must be a RoomStageAdapter, or this cast throws ClassCastException after the panel is
	 * already hidden.
	 */
	public void hide() {
		setVisible(false);
		((RoomStageAdapter) game).removeOverlay();
	}
}
