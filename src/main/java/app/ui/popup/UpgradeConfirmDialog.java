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

/**
 * The machine upgrade popup that MachineUpgradeDialog fills and shows (FarmHud upgradePopup): the
 * machine at its current and next level, with their level names, stars and stat percents, the
 * upgrade progress, and a gold and a diamond upgrade button priced firstCost and secondCost. An
 * upgrade sends packet 19 {machineType, 0 gold | 1 diamond} once the DataManager allows it, and
 * infoActor then offers to share "machineName nextLevelText". It is the same dialog as
 * UpgradeDialog, laid out the same way, under the names MachineUpgradeDialog uses.
 */
public class UpgradeConfirmDialog extends Group {
    public GameAction host;
    public int firstCost, secondCost, cap, bonus;

    public Image background;
    public Image panel;
    public Image currentFrame, nextFrame;
    public Image currentImage, nextImage;
    public Image banner;
    public Image leftGemIcon, leftArrowIcon;
    public Image rightGemIcon, rightArrowIcon;
    public Image currentStar1, currentStar2, currentStar3, currentStar4, currentStar5, nextStar1, nextStar2, nextStar3, nextStar4, nextStar5;
    public CountdownBar progressBar;
    public Label titleLabel, timeLabel;
    public Label firstPercentLabel, secondPercentLabel, nextFirstPercentLabel, nextSecondPercentLabel;
    public Label currentLevelLabel, nextLevelLabel;
    public SButton firstCostLabel, secondCostLabel;
    public SButton infoActor, closeButton;
    public Label shareHintLabel;
    public String machineName = "";
    public String nextLevelText = "";
    public byte machineType = 0;

    public UpgradeConfirmDialog(GameAction host) {
        this.host = host;

        // Background overlay
        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's RGB and sets only alpha to 0.6, so the overlay dims what lies behind
        // it.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.6f);
        background.setSize(960, 540);

        panel = new Image(UiSkin.getInstance().bkgUpgradeMachine);
        leftGemIcon = new Image(GameAssets.getInstance().marketClock);
        leftArrowIcon = new Image(GameAssets.getInstance().upLevelBg);
        rightGemIcon = new Image(GameAssets.getInstance().marketClock);
        rightArrowIcon = new Image(GameAssets.getInstance().upLevelBg);

        currentStar1 = new Image(GameAssets.getInstance().starIcon1);
        currentStar2 = new Image(GameAssets.getInstance().starIcon1);
        currentStar3 = new Image(GameAssets.getInstance().starIcon1);
        currentStar4 = new Image(GameAssets.getInstance().starIcon1);
        currentStar5 = new Image(GameAssets.getInstance().starIcon1);
        nextStar1 = new Image(GameAssets.getInstance().starIcon1);
        nextStar2 = new Image(GameAssets.getInstance().starIcon1);
        nextStar3 = new Image(GameAssets.getInstance().starIcon1);
        nextStar4 = new Image(GameAssets.getInstance().starIcon1);
        nextStar5 = new Image(GameAssets.getInstance().starIcon1);

        // currentStar1 must be halved first, because every other slot copies its already-halved size.
        currentStar1.setSize(currentStar1.getWidth() * 0.5f, currentStar1.getHeight() * 0.5f);
        currentStar2.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        currentStar3.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        currentStar4.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        currentStar5.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        nextStar1.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        nextStar2.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        nextStar3.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        nextStar4.setSize(currentStar1.getWidth(), currentStar1.getHeight());
        nextStar5.setSize(currentStar1.getWidth(), currentStar1.getHeight());

        banner = new Image(GameAssets.getInstance().machineArrow);
        currentImage = new Image(GameAssets.getInstance().machineLevels[0][0]);
        currentFrame = new Image(GameAssets.getInstance().machineBg);
        nextImage = new Image(GameAssets.getInstance().machineLevels[0][0]);
        nextFrame = new Image(GameAssets.getInstance().machineBg);

        // The card width is 70% of the frame width; a 200-wide frame gives a 140-wide card.
        currentImage.setSize(currentFrame.getWidth() * 0.7f, currentImage.getHeight() * (currentFrame.getHeight() * 0.7f) / currentFrame.getWidth());
        // The right card copies the left card's size, so this must stay after the line above.
        nextImage.setSize(currentImage.getWidth(), currentImage.getHeight());

        titleLabel = new Label("Nâng cấp", UiSkin.getInstance().khuyen30Style);
        timeLabel = new Label("Thời gian hoạt động : ", UiSkin.getInstance().khuyen22Style);
        firstPercentLabel = new Label("+5% ", UiSkin.getInstance().khuyen22Style);
        secondPercentLabel = new Label("+5%", UiSkin.getInstance().khuyen22Style);
        nextFirstPercentLabel = new Label("+5% ", UiSkin.getInstance().khuyen22Style);
        nextSecondPercentLabel = new Label("+5%", UiSkin.getInstance().khuyen22Style);
        currentLevelLabel = new Label("may1", UiSkin.getInstance().khuyen22Style);
        nextLevelLabel = new Label("may2", UiSkin.getInstance().khuyen22Style);

        progressBar = new CountdownBar(host);

        titleLabel.setAlignment(Align.center);

        // Type 0 checks firstCost with cap and bonus. On success it swaps both upgrade buttons for
        // the share button and hint, then sends machineType with 0.
        firstCostLabel = new SButton("12000", GameAssets.getInstance().upgradeGoldButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            @Override
            public void precessClicked() {
                DataManager data = ((RoomStageAdapter) host).getRoomData();
                if (data.canStartTimedAction(firstCost, cap, bonus, (byte) 0)) {
                    infoActor.setVisible(true);
                    firstCostLabel.setVisible(false);
                    secondCostLabel.setVisible(false);
                    shareHintLabel.setVisible(true);
                    SendData.sendBytePairAlt(machineType, (byte) 0);
                }
            }
        };
        firstCostLabel.setTextX(5);

        // Same flow with secondCost and type 1. Unlike the first button, it leaves shareHintLabel
        // hidden.
        secondCostLabel = new SButton("12000", GameAssets.getInstance().upgradeDiamondButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            @Override
            public void precessClicked() {
                DataManager data = ((RoomStageAdapter) host).getRoomData();
                if (data.canStartTimedAction(secondCost, cap, bonus, (byte) 1)) {
                    infoActor.setVisible(true);
                    firstCostLabel.setVisible(false);
                    secondCostLabel.setVisible(false);
                    SendData.sendBytePairAlt(machineType, (byte) 1);
                }
            }
        };

        // Sharing restores the upgrade buttons and hides the hint, which returns the dialog to its
        // pre-upgrade state.
        infoActor = new SButton("Chia sẻ", GameAssets.getInstance().shareButton, UiSkin.getInstance().khuyenDam26, Color.WHITE) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) host).getMainState().shareMode = 0;
                ((AndroidLauncher) (((RoomStageAdapter) host).screen.game.game)).shareLevelUp(5, machineName, nextLevelText);
                infoActor.setVisible(false);
                secondCostLabel.setVisible(true);
                firstCostLabel.setVisible(true);
                shareHintLabel.setVisible(false);
                ((RoomStageAdapter) host).getCamera().apply();
            }
        };

        // The button handlers use shareHintLabel, but they only run on click, so creating it here
        // is early enough. It must exist before it is positioned below.
        RoomStageAdapter stage = (RoomStageAdapter) host;
        // Tiers are checked from highest down: 20 or more invites gives 5, 10 to 19 gives 4, and
        // fewer gives 3.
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

        secondCostLabel.setTextX(5);

        // Resets the same visibility as the share handler, so the next opening shows the upgrade
        // buttons, then hides the dialog and removes the overlay.
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                infoActor.setVisible(false);
                secondCostLabel.setVisible(true);
                shareHintLabel.setVisible(false);
                firstCostLabel.setVisible(true);
                UpgradeConfirmDialog.this.setVisible(false);
                ((RoomStageAdapter) host).removeOverlay();
            }
        };

        // Layout below reads background's 960x540 size, so the group is sized from it first.
        setSize(background.getWidth(), background.getHeight());

        // In libGDX, getX/getY with 1 is the centre, with 2 the top edge and with 16 the right
        // edge.
        LayoutHelper.positionAboveImage(panel, 2, background.getHeight() / 2f, panel, LayoutHelper.computeOffsetRatio(panel, 2, background.getWidth() / 2f));
        LayoutHelper.setLabelWidthFromImage(panel, 50, titleLabel);
        titleLabel.setPosition(LayoutHelper.computeLabelOffset(titleLabel, 2, panel.getX(1)), panel.getY(2) - closeButton.getHeight() - 10);
        LayoutHelper.positionBelowImage(currentFrame, panel.getY(2), 110, currentFrame, LayoutHelper.computeRemainder(currentFrame, panel.getX(1), 30));

        // Both frames take their Y from currentFrame, so they sit on one row. The right frame
        // starts 30 right of the panel centre.
        LayoutHelper.positionBelowImage(currentFrame, panel.getY(2), 110, nextFrame, panel.getX(1) + 30);

        LayoutHelper.positionAboveImage(currentImage, 2, currentFrame.getY(1), currentImage, LayoutHelper.computeOffsetRatio(currentImage, 2, currentFrame.getX(1)));
        LayoutHelper.positionAboveImage(nextImage, 2, nextFrame.getY(1), nextImage, LayoutHelper.computeOffsetRatio(nextImage, 2, nextFrame.getX(1)));
        currentLevelLabel.setWidth(currentImage.getWidth() + 20);
        currentLevelLabel.setAlignment(Align.center);
        nextLevelLabel.setWidth(currentLevelLabel.getWidth());
        nextLevelLabel.setAlignment(Align.center);
        // Each label is 20 wider than its card and shifted 10 left, so it overhangs both sides by
        // 10.
        currentLevelLabel.setPosition(currentImage.getX() - 10, currentImage.getY() - 15);
        nextLevelLabel.setPosition(nextImage.getX() - 10, nextImage.getY() - 15);
        LayoutHelper.positionAboveImage(banner, 2, currentFrame.getY(1), banner, LayoutHelper.computeOffsetRatio(banner, 2, panel.getX(1)));

        LayoutHelper.positionAtYOffsetMinus(currentFrame, 55, leftGemIcon, currentFrame.getX() + 15);
        leftGemIcon.setSize(37, 38);
        // The arrow is placed from the resized 37x38 icon, so setSize must stay before this call.
        LayoutHelper.positionAtYOffsetMinus(leftGemIcon, 37, leftArrowIcon, LayoutHelper.computeOffsetRatio(leftArrowIcon, 2, leftGemIcon.getX(1)));

        LayoutHelper.positionAtYOffsetMinus(nextFrame, 55, rightGemIcon, nextFrame.getX() + 15);
        rightGemIcon.setSize(37, 38);
        LayoutHelper.positionAtYOffsetMinus(rightGemIcon, 37, rightArrowIcon, LayoutHelper.computeOffsetRatio(rightArrowIcon, 2, rightGemIcon.getX(1)));

        // All four labels use firstPercentLabel and the left icons' Y, so the right pair shares the left
        // rows. Only the X comes from the right icons.
        LayoutHelper.positionLabelScaled(firstPercentLabel, 2, leftGemIcon.getY(1), firstPercentLabel, leftGemIcon.getX(16) + 20);
        LayoutHelper.positionLabelScaled(firstPercentLabel, 2, leftArrowIcon.getY(1), secondPercentLabel, firstPercentLabel.getX());
        LayoutHelper.positionLabelScaled(firstPercentLabel, 2, leftGemIcon.getY(1), nextFirstPercentLabel, rightGemIcon.getX(16) + 20);
        LayoutHelper.positionLabelScaled(firstPercentLabel, 2, leftArrowIcon.getY(1), nextSecondPercentLabel, nextFirstPercentLabel.getX());

        timeLabel.setPosition(panel.getX() + 90, currentFrame.getY() - 150);
        progressBar.setProgress(1, 1, false);
        // Placed 15 past timeLabel's right edge, so timeLabel must be positioned first.
        progressBar.setPosition(timeLabel.getX(16) + 15, timeLabel.getY());

        // Gem slot row 1 (left card)
        currentStar3.setPosition(LayoutHelper.computeOffsetRatio(currentStar3, 2, currentFrame.getX(1)), currentFrame.getY(2) - 2);
        LayoutHelper.positionAtYOffsetMinus(currentStar3, 9, currentStar2, LayoutHelper.computeRemainder(currentStar2, currentStar3.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(currentStar2, 9, currentStar1, LayoutHelper.computeRemainder(currentStar1, currentStar2.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(currentStar3, 9, currentStar4, currentStar3.getX(16) + 7);
        LayoutHelper.positionAtYOffsetMinus(currentStar4, 9, currentStar5, currentStar4.getX(16) + 7);

        // Gem slot row 2 (right card)
        nextStar3.setPosition(LayoutHelper.computeOffsetRatio(nextStar3, 2, nextFrame.getX(1)), nextFrame.getY(2) - 2);
        LayoutHelper.positionAtYOffsetMinus(nextStar3, 9, nextStar2, LayoutHelper.computeRemainder(nextStar2, nextStar3.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(nextStar2, 9, nextStar1, LayoutHelper.computeRemainder(nextStar1, nextStar2.getX(), 7));
        LayoutHelper.positionAtYOffsetMinus(nextStar3, 9, nextStar4, nextStar3.getX(16) + 7);
        LayoutHelper.positionAtYOffsetMinus(nextStar4, 9, nextStar5, nextStar4.getX(16) + 7);

        // The buttons sit 40 either side of the panel centre and 16 below its bottom edge.
        firstCostLabel.setPosition(LayoutHelper.computeButtonOffset(firstCostLabel, panel.getX(1), 40), panel.getY() - 16);
        secondCostLabel.setPosition(panel.getX(1) + 40, panel.getY() - 16);
        // The share button is centred vertically on secondCostLabel's mid-height.
        LayoutHelper.positionButtonScaled(infoActor, 2, secondCostLabel.getHeight() / 2 + secondCostLabel.getY(), infoActor, LayoutHelper.computeButtonRatioInverse(infoActor, 2, LayoutHelper.computeWidthRatio(panel, 2, panel.getX())));
        infoActor.setVisible(false);
        shareHintLabel.setPosition(LayoutHelper.computeLabelOffset(shareHintLabel, 2, LayoutHelper.computeWidthRatio(panel, 2, panel.getX())), infoActor.getY() + infoActor.getHeight() + 10);
        shareHintLabel.setVisible(false);

        LayoutHelper.positionButtonBelow(closeButton, panel.getY(2), 30, closeButton, LayoutHelper.computeButtonOffset(closeButton, panel.getX(16), 20));

        // Add order is draw order: the background goes underneath and the close button goes on
        // top.
        addActor(background);
        addActor(panel);
        addActor(currentFrame);
        addActor(currentImage);
        addActor(nextFrame);
        addActor(nextImage);
        addActor(currentLevelLabel);
        addActor(nextLevelLabel);
        addActor(banner);
        addActor(currentStar1);
        addActor(currentStar2);
        addActor(currentStar3);
        addActor(currentStar4);
        addActor(currentStar5);
        addActor(nextStar1);
        addActor(nextStar2);
        addActor(nextStar3);
        addActor(nextStar4);
        addActor(nextStar5);
        addActor(leftGemIcon);
        addActor(leftArrowIcon);
        addActor(rightGemIcon);
        addActor(rightArrowIcon);
        addActor(firstPercentLabel);
        addActor(secondPercentLabel);
        addActor(nextFirstPercentLabel);
        addActor(nextSecondPercentLabel);
        addActor(titleLabel);
        addActor(progressBar);
        addActor(timeLabel);
        addActor(infoActor);
        addActor(firstCostLabel);
        addActor(secondCostLabel);
        addActor(shareHintLabel);
        addActor(closeButton);

        // Both upgrade buttons start hidden. Within this class they become visible again only
        // through the share or close handlers.
        secondCostLabel.setVisible(false);
        firstCostLabel.setVisible(false);
    }
}
