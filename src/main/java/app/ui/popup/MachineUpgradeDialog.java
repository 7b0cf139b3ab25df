/*
 * Builds a fixed-layout machine info panel as a scene2d Group: a background with a machine image
 * on a base, a row of five star icons, two labelled countdown bars and three buttons. Every child
 * is sized and placed once in the constructor, relative to the background and to each other, and
 * then added in back-to-front draw order. The public slot, selection and stage fields are set by
 * whoever shows the dialog and are read only when a button is clicked. The host is cast to
 * RoomStageAdapter throughout, so it must implement that type or the constructor and click
 * handlers throw ClassCastException.
 */
package app.ui.popup;

import app.net.data.Group;
import app.net.data.Part;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.UiLayer;
import app.ui.bird.CountdownBar;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import game.core.Skill;
import game.farm.hud.GameAction;

public class MachineUpgradeDialog extends com.badlogic.gdx.scenes.scene2d.Group {

    /**
     * Passed unchanged to plantSeed by the plot button, together with selection.type and stage;
     * nothing in this class writes it.
     */
    public int slot;
    /**
     * Owner of the dialog; every use casts it to RoomStageAdapter to reach the camera, room data
     * and room state.
     */
    public GameAction host;
    /**
     * Skill the buttons act on; it stays null until assigned, so clicking upgrade or plot before
     * it is set throws NullPointerException.
     */
    public Skill selection;

    public Image background;
    public Image durabilityIcon;
    public Image uptimeIcon;
    public Image iconSlot1,
            iconSlot2,
            iconSlot3,
            iconSlot4,
            iconSlot5,
            machineImage,

    baseImage;
    public Label machineTitle,
            durabilityLabel,
            uptimeLabel,
            durabilityValue,
            uptimeValue;
    public CountdownBar durabilityBar;
    public CountdownBar uptimeBar;

    public SButton upgradeButton,
            plotButton,
            closeButton;

    /**
     * Defaults to 0 and is only forwarded to plantSeed as its last argument.
     */
    public int stage = 0;

    public MachineUpgradeDialog(GameAction host) {
        this.host = host;
        background = new Image(GameAssets.getInstance().storeFullInfo);

        durabilityIcon = new Image(GameAssets.getInstance().marketClock);
        uptimeIcon = new Image(GameAssets.getInstance().threeStarIcon);
        iconSlot1 = new Image(GameAssets.getInstance().starIcon1);
        iconSlot2 = new Image(GameAssets.getInstance().starIcon1);
        iconSlot3 = new Image(GameAssets.getInstance().starIcon1);
        iconSlot4 = new Image(GameAssets.getInstance().starIcon1);
        iconSlot5 = new Image(GameAssets.getInstance().starIcon1);

        machineImage = new Image(GameAssets.getInstance().machineLevels[0][0]);
        baseImage = new Image(GameAssets.getInstance().machineBg);
        // Width becomes 70% of the base width; height scales 70% of the base height by the
        // machine's height over the base width, e.g. base 200x100 and machine height 150 give 140
        // x 52.5.
        machineImage.setSize(baseImage.getWidth() * 0.7f, baseImage.getHeight() * 0.7f * machineImage.getHeight() / baseImage.getWidth());

        machineTitle = new Label("Máy sấy", UiSkin.getInstance().khuyen30Style);

        durabilityLabel = new Label("Độ bền : ", UiSkin.getInstance().khuyenDam22Style);
        uptimeLabel = new Label("Thời gian hoạt động : ", UiSkin.getInstance().khuyenDam22Style);
        durabilityValue = new Label("+5% ", UiSkin.getInstance().khuyenDam22Style);
        uptimeValue = new Label("+5%", UiSkin.getInstance().khuyenDam22Style);

        // Both bars take the host, and each is forced to a full bar during layout below.
        durabilityBar = new CountdownBar(host);
        uptimeBar = new CountdownBar(host);

        machineTitle.setAlignment(Align.center);

        upgradeButton = new SButton("Nâng cấp", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            // Hands the selected machine to the shared upgrade popup: it closes other popups,
            // centres and raises camera.upgradePopup, takes the game screen off the stage, then
            // fills the popup's images, labels, costs and star rows from the selected skill and
            // its Group in the room state.
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) host).getCamera().closePopups();
                UiLayer camera = ((RoomStageAdapter) host).getCamera();
                // Read at click time, so the popup reflects whatever selection was last assigned;
                // the level must be at least 1 because level - 1 indexes machineLevels and
                // group.parts.
                Skill skill = MachineUpgradeDialog.this.selection;
                camera.closePopups();
                UpgradeConfirmDialog popup = camera.upgradePopup;
                // Subtracting half the popup's size centres it on the point (480, 270) rather than
                // placing its corner there.
                popup.setPosition(480f - popup.getWidth() / 2f, 270f - camera.upgradePopup.getHeight() / 2f);
                camera.upgradePopup.setVisible(true);
                camera.upgradePopup.toFront();
                ((RoomStageAdapter) camera.gameScreen).removeFromStage();

                popup.machineType = skill.type;
                // The current image uses level - 1 and the next uses level, so machineLevels[type]
                // needs an entry at index level; with level 2 the images come from indices 1 and
                // 2.
                popup.currentImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().machineLevels[skill.type][skill.level - 1]));
                popup.nextImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().machineLevels[skill.type][skill.level]));
                Group group = ((RoomStageAdapter) popup.host).getRoomState().getGroup(skill.type);
                // The bonus comes from group.parts at index skill.level, read before the max-level
                // test, so parts must contain that index for every level this dialog can show.
                popup.progressBar.setProgressLabeled(skill.cap, group.parts.get(skill.level).bonus, true, true);
                // Produces the group name, a space, then the current level number.
                LayoutHelper.setLabelTextWithInt(new StringBuilder().append(group.name).append(" "), skill.level, popup.currentLevelLabel);
                popup.machineName = group.name;
                // Stored as text one above the current level, e.g. level 2 gives "3".
                popup.nextLevelText = LayoutHelper.newBuilder("").append(skill.level + 1).toString();
                popup.infoActor.setVisible(false);
                // Below the group's max level the next-level image, label, stars and both costs
                // are shown and filled; at or above it they are hidden so only the current level
                // remains.
                if (skill.level < group.maxLevel) {
                    popup.nextLevelLabel.setText(group.name + " " + (skill.level + 1));
                    popup.nextLevelLabel.setVisible(true);
                    popup.nextImage.setVisible(true);
                    popup.currentStar1.setVisible(true);
                    popup.currentStar2.setVisible(true);
                    popup.currentStar3.setVisible(true);
                    popup.firstCostLabel.setVisible(true);
                    popup.secondCostLabel.setVisible(true);
                    // The part at index level describes the next level: its costs and bonus are
                    // copied onto the popup fields as well as into the labels.
                    Part part = group.parts.get(skill.level);
                    popup.firstCost = part.firstCost;
                    popup.secondCost = part.secondCost;
                    popup.firstCostLabel.setText(LayoutHelper.newBuilder("").append(part.firstCost).toString());
                    popup.secondCostLabel.setText(LayoutHelper.newBuilder("").append(part.secondCost).toString());
                    popup.cap = skill.cap;
                    popup.bonus = part.bonus;
                    // Current percentages come from the part at level - 1 and the next ones from
                    // the part at level; with level 2 those are parts 1 and 2.
                    LayoutHelper.setLabelTextWithIntAndText(new StringBuilder(), group.parts.get(skill.level - 1).firstPercent, "%", popup.firstPercentLabel);
                    LayoutHelper.setLabelTextWithIntAndText(new StringBuilder(), group.parts.get(skill.level).firstPercent, "%", popup.nextFirstPercentLabel);
                    LayoutHelper.setLabelTextWithIntAndText(new StringBuilder(), group.parts.get(skill.level - 1).secondPercent, "%", popup.secondPercentLabel);
                    LayoutHelper.setLabelTextWithIntAndText(new StringBuilder(), group.parts.get(skill.level).secondPercent, "%", popup.nextSecondPercentLabel);
                } else {
                    popup.currentStar1.setVisible(false);
                    popup.currentStar2.setVisible(false);
                    popup.currentStar3.setVisible(false);
                    popup.nextImage.setVisible(false);
                    popup.nextLevelLabel.setVisible(false);
                    popup.firstCostLabel.setVisible(false);
                    popup.secondCostLabel.setVisible(false);
                }

                // star rows for the current and the next level
                switch (skill.level) {
                    // Each case sets starIcon1 on as many current stars as the level and on one
                    // more next star, with starIcon2 on the rest; level 3 gives current stars 1-3
                    // and next stars 1-4 as starIcon1. Levels outside 1 to 4 match no case and
                    // leave the star drawables as they were.
                    case 1:
                        popup.currentStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.currentStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.currentStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.currentStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.nextStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.nextStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.nextStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        break;
                    case 2:
                        popup.currentStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.currentStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.currentStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.nextStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.nextStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        break;
                    case 3:
                        popup.currentStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.currentStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.nextStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        break;
                    case 4:
                        popup.currentStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.currentStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon2));
                        popup.nextStar1.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar2.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar3.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar4.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        popup.nextStar5.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().starIcon1));
                        break;
                }
            }
        };


        // Starts with the text "0".
        plotButton = new SButton("0", GameAssets.getInstance().repairButton, UiSkin.getInstance().khuyen26, Color.WHITE) {
            // Closes popups and asks the room data to plant at this dialog's position plus the
            // button's position, i.e. the button's location in the dialog's parent coordinates,
            // using the selected skill's type, slot and stage.
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) host).getCamera().closePopups();
                ((RoomStageAdapter) host).getRoomData().plantSeed(getX() + plotButton.getX(), getY() + plotButton.getY(), selection.type, slot, stage);
            }
        };

        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            // Hides the dialog without detaching it from its parent and asks the host to drop its
            // overlay.
            @Override
            public void precessClicked() {
                // The outer instance is named explicitly because this code runs inside the
                // anonymous SButton, where a bare setVisible would act on the button.
                MachineUpgradeDialog.this.setVisible(false);
                    ((RoomStageAdapter) MachineUpgradeDialog.this.host).removeOverlay();
            }
        };
        // All layout works from the background's own position, which is never moved here and so
        // stays at the group's origin; each later step depends on actors placed before it.
        LayoutHelper.setLabelWidthFromImage(background, 50f, machineTitle);
        // The title is centred on the background and dropped below the top edge by the close
        // button's height plus 10, keeping the two from overlapping.
        machineTitle.setPosition(LayoutHelper.computeLabelOffset(machineTitle, 2f, background.getX(Align.center)), background.getY(Align.top) - closeButton.getHeight() - 10);
        LayoutHelper.positionBelowImage(baseImage, background.getY(Align.top), 110f, baseImage, LayoutHelper.computeOffsetRatio(baseImage, 2f, background.getX(Align.center)));
        // The machine is centred horizontally on the base and placed using the base's vertical
        // centre, so the base must be positioned first.
        LayoutHelper.positionAboveImage(machineImage, 2f, baseImage.getY(Align.center), machineImage, LayoutHelper.computeOffsetRatio(machineImage, 2f, baseImage.getX(Align.center)));
        LayoutHelper.positionAtYOffsetMinus(baseImage, 40f, durabilityIcon, background.getX() + 140f);
        // The icon is resized only after it has been positioned, so its left edge stays put while
        // its size becomes 37 x 38.
        durabilityIcon.setSize(37, 38);
        // The uptime icon starts 80 units right of the durability icon's right edge, which uses
        // the new 37-unit width.
        LayoutHelper.positionAtYOffsetMinus(baseImage, 40f, uptimeIcon, durabilityIcon.getX(Align.right) + 80f);
        durabilityValue.setPosition(durabilityIcon.getX(Align.right) + 7, durabilityIcon.getY());
        uptimeValue.setPosition(uptimeIcon.getX(Align.right) + 7, durabilityValue.getY());
        LayoutHelper.setLabelWidthFromImage(background, 300f, durabilityLabel);
        LayoutHelper.setLabelWidthFromImage(background, 300f, uptimeLabel);
        durabilityLabel.setPosition(background.getX() + 50, baseImage.getY() - 65);
        // Both bars are filled to 1 of 1 and are not updated anywhere in this class afterwards.
        durabilityBar.setProgress(1, 1, false);
        durabilityBar.setPosition(durabilityLabel.getX(), durabilityLabel.getY() - durabilityBar.getHeight() - 2);
        // Both rows hang from the base's bottom edge, 65 and 120 units down, with each bar 2 units
        // under its label.
        uptimeLabel.setPosition(durabilityLabel.getX(), baseImage.getY() - 120);
        uptimeBar.setProgress(1, 1, false);
        uptimeBar.setPosition(uptimeLabel.getX(), uptimeLabel.getY() - uptimeBar.getHeight() - 2);
        // The middle star is centred on the base and set 2 units below its top edge; the other
        // four are placed outward from it, 13 units lower than their inner neighbour.
        iconSlot3.setPosition(LayoutHelper.computeOffsetRatio(iconSlot3, 2f, baseImage.getX(Align.center)), baseImage.getY(Align.top) - 2);
        LayoutHelper.positionAtYOffsetMinus(iconSlot3, 13f, iconSlot2, LayoutHelper.computeRemainder(iconSlot2, iconSlot3.getX(), 7f));
        LayoutHelper.positionAtYOffsetMinus(iconSlot2, 13f, iconSlot1, LayoutHelper.computeRemainder(iconSlot1, iconSlot2.getX(), 7f));
        // Right-hand stars start 7 units past their neighbour's right edge; the left-hand ones get
        // their x from computeRemainder using the neighbour's left edge and the same gap of 7.
        LayoutHelper.positionAtYOffsetMinus(iconSlot3, 13f, iconSlot4, iconSlot3.getX(Align.right) + 7f);
        LayoutHelper.positionAtYOffsetMinus(iconSlot4, 13f, iconSlot5, iconSlot4.getX(Align.right) + 7f);

        // The plot and upgrade buttons share one right-side offset of 60 from the background's
        // right edge and differ only in height, 107 versus 55.
        LayoutHelper.positionButtonAtY(background, 107f, plotButton, LayoutHelper.computeButtonOffset(plotButton, background.getX(Align.right), 60f));
        LayoutHelper.positionButtonAtY(background, 55f, upgradeButton, LayoutHelper.computeButtonOffset(upgradeButton, background.getX(Align.right), 60f));
        LayoutHelper.positionButtonBelow(closeButton, background.getY(Align.top), 30f, closeButton, LayoutHelper.computeButtonOffset(closeButton, background.getX(Align.right), 20f));

        // Gives the group the background's size so its own bounds match what is drawn.
        this.setSize(background.getWidth(), background.getHeight());

        // Insertion order is draw order: the background goes first so it sits behind everything,
        // and the close button goes last so it is on top.
        addActor(background);
        addActor(baseImage);
        addActor(machineImage);
        addActor(iconSlot1);
        addActor(iconSlot2);
        addActor(iconSlot3);
        addActor(iconSlot4);
        addActor(iconSlot5);
        addActor(durabilityIcon);
        addActor(uptimeIcon);
        addActor(durabilityValue);
        addActor(uptimeValue);
        addActor(machineTitle);
        addActor(durabilityLabel);
        addActor(durabilityBar);
        addActor(uptimeBar);
        addActor(uptimeLabel);


        // The editing check happens only here, so the upgrade button is present only if the room
        // was in editing mode when the dialog was built; later changes to that mode do not add or
        // remove it.
        if (((RoomStageAdapter) host).isEditingRoom()) {
            addActor(upgradeButton);
        }
        addActor(plotButton);
        addActor(closeButton);
    }
}
