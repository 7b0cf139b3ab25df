/*
 * Table-selection screen. show stops music, sends two opening requests, resets every game cell's
 * ids to -1 and builds the banners, the status label, the scrolling table list, the player info
 * and four buttons laid out around x 480. It then wires input, posts the avatar load, requests the
 * list for the current sellIndex and disables the button of the current mode. The list area stays
 * hidden until RefreshPlayerListTask fills it.
 */
package app.fenrotix.room;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.Gdx;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.game.table.SendData;
import app.login.GameScreen;
import app.resources.GameAssets;
import app.resources.IntelligenceResources;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.resources.sound.IntelligenceSounds;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.FarmHud.ScreenType;

public class TlmnRoomScreen extends GameScreen {
	public Image topBanner;
    public Image centerImage;
    public Image bottomBanner;

    public Label statusLabel;

    public Table playerTable;
    public ScrollPane playerScroll;

    public SButton dealerButton;
    public SButton richButton;
    public SButton farmerButton;
    public SButton createTableButton;
    
	public Label nameLabel;
    public Label moneyLabel;
    public Image moneyIcon;
    public Image avatarImage;
	
	public TlmnRoomScreen(MainGame game) {
		super(game);
	}
	
	@Override
    public void show() {
		Touchable touchable;
		// This value is later applied to the labels so that they do not take touch input.
		touchable = Touchable.disabled;
        game.setFarmActive(true);
        SoundPlayer.getInstance().playAttackSound();
        // Music is stopped only when musicEnabled is set. goodbyeSound is stopped only inside the
        // roomMusic check, so a null roomMusic leaves it playing.
        if (MainGame.musicEnabled && IntelligenceSounds.getInstance().backgroundMusic != null) {
            IntelligenceSounds.getInstance().backgroundMusic.stop();
        }
        if (MainGame.musicEnabled && IntelligenceSounds.getInstance().roomMusic != null) {
            IntelligenceSounds.getInstance().roomMusic.stop();
            IntelligenceSounds.getInstance().goodbyeSound.stop();
        }
        super.show();
        // Both two-byte requests go out in this order before any widget is built.
        SendData.sendTwoBytes((byte) 2, (byte) 0);
        SendData.sendTwoBytes((byte) 1, (byte) 0);

        game.pendingAction = 0;
        game.initBuyList();
        // Each cell's userId, id, playerId, seatIndex and value are set to -1. Every entry of
        // cells must be non-null.
        for (int i = 0; i < game.cells.length; i++) {
            game.cells[i].userId = -1;
            game.cells[i].id = game.cells[i].playerId = game.cells[i].seatIndex = game.cells[i].value = -1;
        }
        // isProcessing stays true until RefreshPlayerListTask clears it.
        game.isProcessing = true;
        float centerX = 480;
        this.topBanner = new Image(IntelligenceResources.getInstance().bkgDautri);
        this.bottomBanner = new Image(IntelligenceResources.getInstance().imgInfor);
        this.centerImage = new Image(IntelligenceResources.getInstance().selectTable);
        this.statusLabel = new Label(LocalizedStrings.getInstance().strings.get("TEXT_SO_TAI"), UiSkin
                .getInstance().utmSwiss721BlackStyle);
        statusLabel.setWidth(960);
        statusLabel.setAlignment(Align.center);
        statusLabel.setTouchable(touchable);

        this.dealerButton = new SButton(
                IntelligenceResources.getInstance().btnRefresh) {
            @Override
            public void precessClicked() {
                game.isProcessing = true;
                SendData.sendBytePair((byte) 0, game.sellIndex);
            }
        };
        
        (this.farmerButton = new SButton(
                "Nông dân", IntelligenceResources.getInstance().btnFreeD,
                UiSkin.getInstance().utmNokiaStandard28,
                Color.BLACK) {
            @Override
            public void precessClicked() {
                game.isProcessing = true;
                SendData.sendBytePair((byte) 0, (byte) 1);
            }
        }).setImgDisable(
                new TextureRegionDrawable(
                        IntelligenceResources.getInstance().btnFree));
        
        (this.richButton = new SButton(
                "Đại gia", IntelligenceResources.getInstance().btnVipD,
                UiSkin.getInstance().utmNokiaStandard28,
                Color.BLACK) {
            @Override
            public void precessClicked() {
                game.isProcessing = true;
                SendData.sendBytePair((byte) 0, (byte) 2);
            }
        }).setImgDisable(
                new TextureRegionDrawable(
                        IntelligenceResources.getInstance().btnVip));
        
        this.createTableButton = new SButton("Tạo bàn", IntelligenceResources.getInstance().btnVip, UiSkin.getInstance().utmNokiaStandard28, Color.BLACK) {
			
			@Override
			public void precessClicked() {
				ScreenType createDialog = ScreenType.TAO_BAN;
				
				if (game.sellIndex == 2) {
					System.out.println("TLMNRoom.precessClicked show dialog tạo bàn vip");
					((RoomStageAdapter) gameAction).getCamera().createTablePopup.rateOptions = ((RoomStageAdapter) gameAction).getRoomState().vipBetLevels;
					((RoomStageAdapter) gameAction).getCamera().showScreen(createDialog, 0, 0);
				}else {
					System.out.println("TLMNRoom.precessClicked show dialog tạo bàn free");
					((RoomStageAdapter) gameAction).getCamera().createTablePopup.rateOptions = ((RoomStageAdapter) gameAction).getRoomState().freeBetLevels;
					((RoomStageAdapter) gameAction).getCamera().showScreen(createDialog, 0, 0);
				}
				
			}
		};
		
		nameLabel = new Label(game.sellList.playerTag, UiSkin.getInstance().tahoma18Style);
		nameLabel.setWidth(150);
		nameLabel.setTouchable(touchable);
		// The initial text shows playTime unformatted. RefreshPlayerListTask later rewrites it
		// with a suffix-formatted value chosen by table type.
		moneyLabel = new Label(LayoutHelper.newBuilder("Vàng : ").append(game.sellList.playTime).toString(),
		                UiSkin.getInstance().tahoma18Style);
		moneyLabel.setWidth(150);
		moneyLabel.setTouchable(touchable);
		moneyIcon = new Image(IntelligenceResources.getInstance().atlas.findRegion("bkg_avatar"));
		moneyIcon.setSize(70, 70);
		avatarImage = new Image(GameAssets.getInstance().avatarTextures[0]);
		avatarImage.setSize(60, 60);
        this.playerTable = new Table();
        this.playerScroll = new ScrollPane(playerTable);
        // Horizontal scrolling is disabled and vertical scrolling stays on, so the single column
        // scrolls up and down.
        this.playerScroll.setScrollingDisabled(true, false);
        final float centerRatio = centerImage.getWidth() - 60;
        LayoutHelper.setPaneSizeFromImage(centerImage, 100, playerScroll, centerRatio);
        LayoutHelper.positionAboveImage(topBanner, 2.0F, 270, topBanner, LayoutHelper.computeOffsetRatio(topBanner, 2.0F, centerX));
        LayoutHelper.positionLabelBelow(statusLabel, topBanner.getY(Align.top), 60, statusLabel, 0);
        // centerImage is centred on x 480, shifted 10 pixels right, with its bottom at y 50. It
        // must be placed first because bottomBanner sits 80 pixels right of its left edge and 65
        // below its top, and playerScroll sits 20 right and 25 up.
        centerImage.setPosition(centerX - centerImage.getWidth() / 2 + 10, 50);
        this.bottomBanner.setPosition(this.centerImage.getX() + 80,
                this.centerImage.getY(Align.top) - 65);
        this.playerScroll.setPosition(this.centerImage.getX() + 20,
                this.centerImage.getY() + 25);
        // 800 * 0.675 is 540, so the 70-pixel icon's y is 540 - 70 - 15 = 455.
        moneyIcon.setPosition(85, 800 * 0.675f - moneyIcon.getHeight() - 15);
        LayoutHelper.positionAboveImage(avatarImage, 2.0F, moneyIcon.getY(Align.center),
                avatarImage, LayoutHelper.computeOffsetRatio(avatarImage, 2.0F, moneyIcon.getX(Align.center)));
        // nameLabel's position depends on moneyIcon's right edge plus 5. moneyLabel then sits one
        // label height below nameLabel, so this order matters.
        LayoutHelper.positionLabelBelow(nameLabel, 800 * 0.675f, 20, nameLabel, moneyIcon.getX(Align.right) + 5);
        moneyLabel.setPosition(nameLabel.getX(), nameLabel.getY() - moneyLabel.getHeight());
        dealerButton.setPosition(10, 350);
        // Bottom row at y 10: the farmer button's right edge is 150 pixels left of centre, the
        // create button is centred on 480, and the rich button starts at x 630.
        farmerButton.setPosition(480 - farmerButton.getWidth() - 150, 10);
        createTableButton.setPosition(480 - createTableButton.getWidth() / 2, 10);
        richButton.setPosition(630, 10);
        this.playerTable.top().left();
        // These start hidden, and RefreshPlayerListTask makes them visible after filling the
        // table.
        this.centerImage.setVisible(false);
        this.statusLabel.setVisible(false);
        this.playerScroll.setVisible(false);
        // Actors added later are drawn above earlier ones, so the buttons and labels render over
        // the banners.
        this.stage.getRoot().addActor(this.topBanner);
        this.stage.getRoot().addActor(this.centerImage);
        this.stage.getRoot().addActor(this.statusLabel);
        this.stage.getRoot().addActor(this.bottomBanner);
        this.stage.getRoot().addActor(this.playerScroll);
        this.stage.getRoot().addActor(moneyIcon);
        this.stage.getRoot().addActor(avatarImage);
        this.stage.getRoot().addActor(nameLabel);
        this.stage.getRoot().addActor(moneyLabel);
        this.stage.getRoot().addActor(dealerButton);
        this.stage.getRoot().addActor(richButton);
        this.stage.getRoot().addActor(farmerButton);
        this.stage.getRoot().addActor(createTableButton);
        
        // Clearing first means repeated shows do not stack processors. They are re-added as
        // bottomLayer, topLayer, then stage.
        inputProcessor.clear();
		inputProcessor.addProcessor(bottomLayer);
		inputProcessor.addProcessor(topLayer);
		inputProcessor.addProcessor(stage);
		
		// A null or empty name skips the avatar task. postRunnable runs it on the rendering thread
		// after show returns.
		if (game.sellList.playerName != null && !game.sellList.playerName.equals("")) {
			Gdx.app.postRunnable(new LoadAvatarTask(this));
		}
		
        // The list request uses the current sellIndex. A sellIndex of 2 maps to setRoleButtons(0)
        // and any other value to 1, so the argument is not passed through.
        SendData.sendBytePair((byte) 0, game.sellIndex);
        if (game.sellIndex == 2) {
            setRoleButtons(0);
        } else {
            setRoleButtons(1);
        }
    }
	
	public void setRoleButtons(int sellIndex) {
        // 0 disables the rich button and enables the farmer button, 1 does the opposite, and any
        // other value changes nothing.
        switch (sellIndex) {
            case 0:
                richButton.setDisabled(true);
                farmerButton.setDisabled(false);
                break;
            case 1:
                farmerButton.setDisabled(true);
                richButton.setDisabled(false);
                break;
            default:
                break;
        }
    }

}
