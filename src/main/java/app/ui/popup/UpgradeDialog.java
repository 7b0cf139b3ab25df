/*
 * Builds an upgrade popup as a libGDX Group: a dimmed 960x540 overlay, a central panel, two card
 * frames with gem rows and bonus labels, a countdown bar, two upgrade buttons, a share button with
 * a hint label, and a close button. The constructor creates every actor, positions each one
 * relative to the panel or to siblings placed earlier, then adds them in draw order. Clicks move
 * the buttons between two states: upgrade buttons visible, or share button visible. An upgrade
 * click first asks DataManager.canStartTimedAction and only then hides the upgrade buttons and
 * sends the request. Both upgrade buttons start hidden, so the caller must set the slot fields,
 * slotIndex and share text and then show them. The GameAction passed in is cast to
 * RoomStageAdapter throughout.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.game.table.SendData;
import app.model.DataManager;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.bird.CountdownBar;
import app.ui.layout.LayoutHelper;

public class UpgradeDialog extends Group {
    public GameAction gameAction;
    /**
     * Arguments for canStartTimedAction, read at click time: slot1 belongs to the first upgrade
     * button, slot2 to the second, and slot3 and slot4 to both.
     */
    public int slot1, slot2, slot3, slot4;

    public Image background;
    public Image panel;
    public Image leftCardFrame, rightCardFrame;
    public Image leftCardImage, rightCardImage;
    public Image banner;
    public Image leftGemIcon, leftArrowIcon;
    public Image rightGemIcon, rightArrowIcon;
    /**
     * Ten equal-sized star images: 0 to 4 form a row over the left card frame and 5 to 9 a row
     * over the right one.
     */
    public Image gemSlot0, gemSlot1, gemSlot2, gemSlot3, gemSlot4, gemSlot5, gemSlot6, gemSlot7, gemSlot8, gemSlot9;
    public CountdownBar bonusPanel;
    public Label titleLabel, timeLabel;
    public Label bonusLeft, bonusLeftValue, bonusRight, bonusRightValue;
    public Label slotLabel1, slotLabel2;
    public SButton upgradeButton1, upgradeButton2;
    public SButton shareButton, closeButton;
    public Label shareHintLabel;
    /**
     * Title and text handed to shareLevelUp when the share button is clicked.
     */
    public String shareTitle = "";
    public String shareText = "";
    /**
     * First byte of the pair sent by SendData.sendBytePairAlt on a successful upgrade click.
     */
    public byte slotIndex = 0;

    public UpgradeDialog(GameAction action) {
        this.gameAction = action;

        // Background overlay
        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's tint and only lowers alpha to 0.6, so content behind the popup shows
        // through dimmed.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.6f);
        background.setSize(960, 540);

        panel = new Image(UiSkin.getInstance().bkgUpgradeMachine);
        leftGemIcon = new Image(GameAssets.getInstance().marketClock);
        leftArrowIcon = new Image(GameAssets.getInstance().upLevelBg);
        rightGemIcon = new Image(GameAssets.getInstance().marketClock);
        rightArrowIcon = new Image(GameAssets.getInstance().upLevelBg);

        gemSlot0 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot1 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot2 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot3 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot4 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot5 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot6 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot7 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot8 = new Image(GameAssets.getInstance().starIcon1);
        gemSlot9 = new Image(GameAssets.getInstance().starIcon1);

        // Halves the first star; the following lines copy its new size, so the other nine must be
        // resized after this line.
        gemSlot0.setSize(gemSlot0.getWidth() * 0.5f, gemSlot0.getHeight() * 0.5f);
        gemSlot1.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot2.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot3.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot4.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot5.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot6.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot7.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot8.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());
        gemSlot9.setSize(gemSlot0.getWidth(), gemSlot0.getHeight());

        banner = new Image(GameAssets.getInstance().machineArrow);
        leftCardImage = new Image(GameAssets.getInstance().machineLevels[0][0]);
        leftCardFrame = new Image(GameAssets.getInstance().machineBg);
        rightCardImage = new Image(GameAssets.getInstance().machineLevels[0][0]);
        rightCardFrame = new Image(GameAssets.getInstance().machineBg);

        // Scales the card image to 70% of the frame width and scales height by the same factor to
        // keep the aspect ratio, e.g. frame width 200 and image 100x80 give 140x112.
        leftCardImage.setSize(leftCardFrame.getWidth() * 0.7f, leftCardImage.getHeight() * (leftCardFrame.getWidth() * 0.7f) / leftCardImage.getWidth());
        // Both cards start from the same texture, so the right image can copy the left size.
        rightCardImage.setSize(leftCardImage.getWidth(), leftCardImage.getHeight());

        titleLabel = new Label("Nâng cấp", UiSkin.getInstance().khuyen30Style);
        timeLabel = new Label("Thời gian hoạt động : ", UiSkin.getInstance().khuyen22Style);
        bonusLeft = new Label("+5% ", UiSkin.getInstance().khuyen22Style);
        bonusLeftValue = new Label("+5%", UiSkin.getInstance().khuyen22Style);
        bonusRight = new Label("+5% ", UiSkin.getInstance().khuyen22Style);
        bonusRightValue = new Label("+5%", UiSkin.getInstance().khuyen22Style);
        slotLabel1 = new Label("may1", UiSkin.getInstance().khuyen22Style);
        slotLabel2 = new Label("may2", UiSkin.getInstance().khuyen22Style);

        bonusPanel = new CountdownBar(action);

        titleLabel.setAlignment(Align.center);

        upgradeButton1 = new SButton("12000", GameAssets.getInstance().upgradeGoldButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Throws ClassCastException if the action given to the constructor is not a
                // RoomStageAdapter.
                DataManager data = ((RoomStageAdapter) action).getRoomData();
                // Byte 0 marks this gold-textured button, and 1 marks the diamond one; if the
                // check fails, nothing changes on screen and nothing is sent.
                if (data.canStartTimedAction(slot1, slot3, slot4, (byte) 0)) {
                    shareButton.setVisible(true);
                    upgradeButton1.setVisible(false);
                    upgradeButton2.setVisible(false);
                    shareHintLabel.setVisible(true);
                    // shareButton and shareHintLabel are read as fields at click time, so their
                    // creation later in the constructor is fine.
                    SendData.sendBytePairAlt(slotIndex, (byte) 0);
                }
            }
        };
        upgradeButton1.setTextX(5);

        upgradeButton2 = new SButton("12000", GameAssets.getInstance().upgradeDiamondButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            @Override
            public void precessClicked() {
                DataManager data = ((RoomStageAdapter) action).getRoomData();
                // Same flow with slot2 and byte 1, but this branch leaves shareHintLabel hidden.
                if (data.canStartTimedAction(slot2, slot3, slot4, (byte) 1)) {
                    shareButton.setVisible(true);
                    upgradeButton1.setVisible(false);
                    upgradeButton2.setVisible(false);
                    SendData.sendBytePairAlt(slotIndex, (byte) 1);
                }
            }
        };

        shareButton = new SButton("Chia sẻ", GameAssets.getInstance().shareButton, UiSkin.getInstance().khuyenDam26, Color.WHITE) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) action).getMainState().shareMode = 0;
                ((AndroidLauncher) (((RoomStageAdapter) action).screen.game.game)).shareLevelUp(5, shareTitle, shareText);
                // Restores the upgrade state: share controls hidden, both upgrade buttons shown
                // again.
                shareButton.setVisible(false);
                upgradeButton2.setVisible(true);
                upgradeButton1.setVisible(true);
                shareHintLabel.setVisible(false);
                ((RoomStageAdapter) action).getCamera().apply();
            }
        };

        RoomStageAdapter stage = (RoomStageAdapter) action;
        // Hint text depends on invitedCount, checked once here: 20 or more gives the 5 text, 10 to
        // 19 gives the 4 text (e.g. 15), and anything lower gives the 3 text. Later changes to
        // invitedCount do not update the label.
        if (stage.getMainState().invitedCount >= 20) {
            shareHintLabel = new Label("Chia sẻ để nhận 5 kim cương", UiSkin.getInstance().khuyen22Style);
        } else if (stage.getMainState().invitedCount >= 10) {
            shareHintLabel = new Label("Chia sẻ để nhận 4 kim cương", UiSkin.getInstance().khuyen22Style);
        } else {
            shareHintLabel = new Label("Chia sẻ để nhận 3 kim cương", UiSkin.getInstance().khuyen22Style);
        }
        shareHintLabel.setColor(Color.RED);
        shareHintLabel.setSize(500, 30);
        shareHintLabel.setAlignment(Align.center);

        upgradeButton2.setTextX(5);

        // Resets the buttons to the same state the share handler leaves, then hides the popup
        // instead of removing it, so this instance can be shown again.
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                shareButton.setVisible(false);
                upgradeButton2.setVisible(true);
                shareHintLabel.setVisible(false);
                upgradeButton1.setVisible(true);
                UpgradeDialog.this.setVisible(false);
                ((RoomStageAdapter) gameAction).removeOverlay();
            }
        };

        // The group takes the overlay's size, so the overlay covers the whole popup.
        setSize(background.getWidth(), background.getHeight());

        // In the getX and getY calls, the argument is a libGDX Align flag: 1 is center, 2 is top
        // and 16 is right. Here the panel is placed against the overlay's center.
        LayoutHelper.positionAboveImage(panel, 2, background.getHeight() / 2f, panel, LayoutHelper.computeOffsetRatio(panel, 2, background.getWidth() / 2f));
        LayoutHelper.setLabelWidthFromImage(panel, 50, titleLabel);
        // Title sits below the panel's top edge by the close button's height plus 10, leaving room
        // for the close button above it.
        titleLabel.setPosition(LayoutHelper.computeLabelOffset(titleLabel, 2, panel.getX(1)), panel.getY(2) - closeButton.getHeight() - 10);
        // Both frames use leftCardFrame as the vertical reference, so they share a y 110 below the
        // panel top. Horizontally they sit 30 to either side of the panel's center.
        LayoutHelper.positionBelowImage(leftCardFrame, panel.getY(2), 110, leftCardFrame, LayoutHelper.computeRemainder(leftCardFrame, panel.getX(1), 30));

        LayoutHelper.positionBelowImage(leftCardFrame, panel.getY(2), 110, rightCardFrame, panel.getX(1) + 30);

        LayoutHelper.positionAboveImage(leftCardImage, 2, leftCardFrame.getY(1), leftCardImage, LayoutHelper.computeOffsetRatio(leftCardImage, 2, leftCardFrame.getX(1)));
        LayoutHelper.positionAboveImage(rightCardImage, 2, rightCardFrame.getY(1), rightCardImage, LayoutHelper.computeOffsetRatio(rightCardImage, 2, rightCardFrame.getX(1)));
        // Slot labels are 20 wider than the card image and shifted 10 left, so their centered text
        // lines up under the image, 15 below its bottom.
        slotLabel1.setWidth(leftCardImage.getWidth() + 20);
        slotLabel1.setAlignment(Align.center);
        slotLabel2.setWidth(slotLabel1.getWidth());
        slotLabel2.setAlignment(Align.center);
        slotLabel1.setPosition(leftCardImage.getX() - 10, leftCardImage.getY() - 15);
        slotLabel2.setPosition(rightCardImage.getX() - 10, rightCardImage.getY() - 15);
        LayoutHelper.positionAboveImage(banner, 2, leftCardFrame.getY(1), banner, LayoutHelper.computeOffsetRatio(banner, 2, panel.getX(1)));

        // Each gem icon goes near its frame's left edge (+15), with the arrow icon centered under
        // it.
        LayoutHelper.positionAtYOffsetMinus(leftCardFrame, 55, leftGemIcon, leftCardFrame.getX() + 15);
        leftGemIcon.setSize(37, 38);
        LayoutHelper.positionAtYOffsetMinus(leftGemIcon, 37, leftArrowIcon, LayoutHelper.computeOffsetRatio(leftArrowIcon, 2, leftGemIcon.getX(1)));

        LayoutHelper.positionAtYOffsetMinus(rightCardFrame, 55, rightGemIcon, rightCardFrame.getX() + 15);
        rightGemIcon.setSize(37, 38);
        LayoutHelper.positionAtYOffsetMinus(rightGemIcon, 37, rightArrowIcon, LayoutHelper.computeOffsetRatio(rightArrowIcon, 2, rightGemIcon.getX(1)));

        // All four bonus labels use bonusLeft as the reference, and the right pair also takes the
        // left icons' center y, so both columns share the same rows.
        LayoutHelper.positionLabelScaled(bonusLeft, 2, leftGemIcon.getY(1), bonusLeft, leftGemIcon.getX(16) + 20);
        LayoutHelper.positionLabelScaled(bonusLeft, 2, leftArrowIcon.getY(1), bonusLeftValue, bonusLeft.getX());
        LayoutHelper.positionLabelScaled(bonusLeft, 2, leftGemIcon.getY(1), bonusRight, rightGemIcon.getX(16) + 20);
        LayoutHelper.positionLabelScaled(bonusLeft, 2, leftArrowIcon.getY(1), bonusRightValue, bonusRight.getX());

        // The time row sits 90 right of the panel's left edge and 150 below the left frame; the
        // bar is set full and placed 15 past the label's right edge.
        timeLabel.setPosition(panel.getX() + 90, leftCardFrame.getY() - 150);
        bonusPanel.setProgress(1, 1, false);
        bonusPanel.setPosition(timeLabel.getX(16) + 15, timeLabel.getY());

        // Gem slot row 1 (left card)
        gemSlot2.setPosition(LayoutHelper.computeOffsetRatio(gemSlot2, 2, leftCardFrame.getX(1)), leftCardFrame.getY(2) - 2);
        LayoutHelper.positionAtYOffsetMinus(gemSlot2, 9, gemSlot1, LayoutHelper.computeRemainder(gemSlot1, gemSlot2.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(gemSlot1, 9, gemSlot0, LayoutHelper.computeRemainder(gemSlot0, gemSlot1.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(gemSlot2, 9, gemSlot3, gemSlot2.getX(16) + 7);
        LayoutHelper.positionAtYOffsetMinus(gemSlot3, 9, gemSlot4, gemSlot3.getX(16) + 7);

        // Gem slot row 2 (right card)
        gemSlot7.setPosition(LayoutHelper.computeOffsetRatio(gemSlot7, 2, rightCardFrame.getX(1)), rightCardFrame.getY(2) - 2);
        LayoutHelper.positionAtYOffsetMinus(gemSlot7, 9, gemSlot6, LayoutHelper.computeRemainder(gemSlot6, gemSlot7.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(gemSlot6, 9, gemSlot5, LayoutHelper.computeRemainder(gemSlot5, gemSlot6.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(gemSlot7, 9, gemSlot8, gemSlot7.getX(16) + 7);
        LayoutHelper.positionAtYOffsetMinus(gemSlot8, 9, gemSlot9, gemSlot8.getX(16) + 7);

        // The upgrade buttons flank the panel's center 40 apart, 16 below the panel's bottom edge.
        upgradeButton1.setPosition(LayoutHelper.computeButtonOffset(upgradeButton1, panel.getX(1), 40), panel.getY() - 16);
        upgradeButton2.setPosition(panel.getX(1) + 40, panel.getY() - 16);
        // The share button is vertically centered on upgradeButton2, which it replaces on screen.
        LayoutHelper.positionButtonScaled(shareButton, 2, upgradeButton2.getHeight() / 2 + upgradeButton2.getY(), shareButton, LayoutHelper.computeButtonRatioInverse(shareButton, 2, LayoutHelper.computeWidthRatio(panel, 2, panel.getX())));
        shareButton.setVisible(false);
        // The hint sits 10 above the share button, horizontally centered with it.
        shareHintLabel.setPosition(LayoutHelper.computeLabelOffset(shareHintLabel, 2, LayoutHelper.computeWidthRatio(panel, 2, panel.getX())), shareButton.getY() + shareButton.getHeight() + 10);
        shareHintLabel.setVisible(false);

        // The close button is anchored near the panel's top-right corner.
        LayoutHelper.positionButtonBelow(closeButton, panel.getY(2), 30, closeButton, LayoutHelper.computeButtonOffset(closeButton, panel.getX(16), 20));

        // The addActor order is the draw order: the overlay goes first, at the back, and the close
        // button last, on top.
        addActor(background);
        addActor(panel);
        addActor(leftCardFrame);
        addActor(leftCardImage);
        addActor(rightCardFrame);
        addActor(rightCardImage);
        addActor(slotLabel1);
        addActor(slotLabel2);
        addActor(banner);
        addActor(gemSlot0);
        addActor(gemSlot1);
        addActor(gemSlot2);
        addActor(gemSlot3);
        addActor(gemSlot4);
        addActor(gemSlot5);
        addActor(gemSlot6);
        addActor(gemSlot7);
        addActor(gemSlot8);
        addActor(gemSlot9);
        addActor(leftGemIcon);
        addActor(leftArrowIcon);
        addActor(rightGemIcon);
        addActor(rightArrowIcon);
        addActor(bonusLeft);
        addActor(bonusLeftValue);
        addActor(bonusRight);
        addActor(bonusRightValue);
        addActor(titleLabel);
        addActor(bonusPanel);
        addActor(timeLabel);
        addActor(shareButton);
        addActor(upgradeButton1);
        addActor(upgradeButton2);
        addActor(shareHintLabel);
        addActor(closeButton);

        // With the share controls also hidden, only the close button is active after construction
        // until the caller shows the upgrade buttons.
        upgradeButton2.setVisible(false);
        upgradeButton1.setVisible(false);
    }
}
