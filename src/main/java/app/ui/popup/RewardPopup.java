/*
 * Builds a fixed 380-by-540 reward detail card from images and labels that the constructor lays
 * out once. Each call to showReward refreshes the texts, re-spaces the icons that follow them and
 * rebuilds a grid of item icons. setItemsVisible picks which parts show. The TimedEffect passed to
 * showReward is kept in pendingReward and read on every draw, which rewrites planLabel with the
 * remaining time while its seconds stay above zero.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.resources.GameAssets;
import app.resources.LoginResources;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.game.table.SendData;
import game.core.TimedEffect;

import java.util.ArrayList;
import java.util.List;

public class RewardPopup extends Group {
    public Image bgImage;
    public Image frameImage;
    public Label titleLabel;
    public Label detailLabel;
    public Label bonusLabel;
    public Label planLabel;
    public Image coinIcon;
    public Image checkIcon;
    public Image tickIcon;
    public Image leftFrame;
    public Image giftIcon;
    public Image rewardBox;
    public Image rewardBox2;
    public Label claimLabel;
    public Label bonusTitleLabel;
    /**
     * Effect whose seconds draw shows as remaining time; null, or seconds at zero or below, leaves
     * planLabel alone.
     */
    public TimedEffect pendingReward;
    /**
     * Icons that showReward adds, one per reward entry; the next call detaches them from the group
     * before adding new ones.
     */
    public List<Image> itemIcons;
    /** Same object as {@link #coinIcon} (the big picture of the item shown); the name some callers use. */
    public Image itemIcon;

    public RewardPopup() {
        bgImage = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's colour but sets alpha to 0.4, so the backdrop is a translucent tint.
        bgImage.setColor(bgImage.getColor().r, bgImage.getColor().g, bgImage.getColor().b, 0.4f);
        bgImage.setSize(380.0f, 550.0f);
        frameImage = new Image(GameAssets.getInstance().storeDetail);
        titleLabel = new Label("BÔNG", UiSkin.getInstance().khuyen20Style);
        // 1 is libGDX Align.center; with the width set to leftFrame's below, the title centers
        // over that frame.
        titleLabel.setAlignment(1);
        detailLabel = new Label("", UiSkin.getInstance().khuyen20Style);
        bonusLabel = new Label("+300", UiSkin.getInstance().khuyen20Style);
        planLabel = new Label("THU HOẠCH SAU : ", UiSkin.getInstance().khuyen20Style);
        claimLabel = new Label("THU HÚT", UiSkin.getInstance().khuyen20Style);
        bonusTitleLabel = new Label("Phần Thưởng", UiSkin.getInstance().khuyen20Style);
        coinIcon = new Image(LoginResources.getInstance().flower);
        itemIcon = coinIcon;
        checkIcon = new Image(GameAssets.getInstance().expStore);
        tickIcon = new Image(GameAssets.getInstance().moneyLabelBg);
        leftFrame = new Image(GameAssets.getInstance().itemStoreBg);
        giftIcon = new Image(GameAssets.getInstance().itemStoreBg);
        rewardBox = new Image(GameAssets.getInstance().detailBg);
        rewardBox2 = new Image(GameAssets.getInstance().detailRedBg);
        itemIcons = new ArrayList<>();
        // The layout below reads getWidth and getHeight, so the size must be set first; half sizes
        // are 190 and 270.
        setSize(380.0f, 540.0f);
        coinIcon.setSize(80.0f, 70.0f);
        titleLabel.setWidth(leftFrame.getWidth());
        // Layout runs in dependency order: each call reads the positions of actors already placed,
        // so frameImage comes first, then leftFrame, rewardBox and rewardBox2, then the labels
        // that hang off them. getY(2) and getX(16) are the top and right edges (Align.top,
        // Align.right); getX(1) is the horizontal center.
        LayoutHelper.positionAboveImage(frameImage, 2.0f, getHeight() / 2.0f, frameImage, LayoutHelper.computeOffsetRatio(frameImage, 2.0f, getWidth() / 2.0f));
        LayoutHelper.positionBelowSimple(leftFrame, frameImage.getY(2) - 40.0f, leftFrame, LayoutHelper.computeOffsetRatio(leftFrame, 2.0f, LayoutHelper.computeWidthRatio(frameImage, 2.0f, frameImage.getX())));
        LayoutHelper.positionAtYOffset(frameImage, 40.0f, rewardBox, LayoutHelper.computeOffsetRatio(rewardBox, 2.0f, LayoutHelper.computeWidthRatio(frameImage, 2.0f, frameImage.getX())));
        LayoutHelper.positionAtYOffset(rewardBox, 70.0f, rewardBox2, LayoutHelper.computeOffsetRatio(rewardBox2, 2.0f, LayoutHelper.computeWidthRatio(rewardBox, 2.0f, rewardBox.getX())));
        LayoutHelper.positionLabelAtY(rewardBox2, 5.0f, planLabel, rewardBox2.getX() + 40.0f);
        LayoutHelper.positionLabelAtY(leftFrame, 7.0f, titleLabel, LayoutHelper.computeLabelOffset(titleLabel, 2.0f, leftFrame.getX(1)));
        LayoutHelper.positionLabelBelow(detailLabel, rewardBox.getY(2), 35.0f, detailLabel, rewardBox.getX() + 40.0f);
        // This first placement only gives bonusLabel, on the next line, an x past checkIcon's
        // right edge; the line after it then lowers the icon by 7.
        checkIcon.setPosition(detailLabel.getX(16) + 10.0f, detailLabel.getY());
        LayoutHelper.positionLabelBelow(bonusLabel, rewardBox.getY(2), 25.0f, bonusLabel, checkIcon.getX(16) + 20.0f);
        checkIcon.setPosition(detailLabel.getX(16) + 10.0f, detailLabel.getY() - 7.0f);
        // This x is only a starting value; showReward recomputes tickIcon's x after the bonus
        // text.
        tickIcon.setPosition(planLabel.getX(16) + 10.0f, detailLabel.getY() - 7.0f);
        // claimLabel and bonusTitleLabel take the same spot, so callers choose between them with
        // the showClaim and showBonus flags.
        LayoutHelper.positionLabelAtY(rewardBox, 30.0f, claimLabel, rewardBox.getX() + 20.0f);
        LayoutHelper.positionLabelAtY(rewardBox, 30.0f, bonusTitleLabel, rewardBox.getX() + 20.0f);
        giftIcon.setSize(76.0f, 76.0f);
        giftIcon.setPosition(bonusTitleLabel.getX() + 145.0f, bonusTitleLabel.getY() - 35.0f);
        // x comes from leftFrame's center; y sits 10 above titleLabel's top edge, so the item
        // picture rests on the title.
        coinIcon.setPosition(LayoutHelper.computeOffsetRatio(coinIcon, 2.0f, leftFrame.getX(1)), titleLabel.getY(2) + 10.0f);
        // Add order is draw order: bgImage, added first, stays behind; giftIcon draws over the
        // rest, and item icons from showReward come after all of these.
        addActor(bgImage);
        addActor(frameImage);
        addActor(leftFrame);
        addActor(rewardBox);
        addActor(rewardBox2);
        addActor(titleLabel);
        addActor(planLabel);
        addActor(detailLabel);
        addActor(bonusLabel);
        addActor(claimLabel);
        addActor(bonusTitleLabel);
        addActor(coinIcon);
        addActor(checkIcon);
        addActor(tickIcon);
        addActor(giftIcon);
    }

    /**
     * Each flag also drives a companion: coinIcon follows showTitle, checkIcon showDetail,
     * bonusLabel showTick and giftIcon showBonus. Frames, boxes and item icons keep their
     * visibility.
     */
    public void setItemsVisible(boolean showTitle, boolean showPlan, boolean showDetail, boolean showTick, boolean showClaim, boolean showBonus) {
        titleLabel.setVisible(showTitle);
        planLabel.setVisible(showPlan);
        detailLabel.setVisible(showDetail);
        coinIcon.setVisible(showTitle);
        checkIcon.setVisible(showDetail);
        tickIcon.setVisible(showTick);
        bonusLabel.setVisible(showTick);
        claimLabel.setVisible(showClaim);
        bonusTitleLabel.setVisible(showBonus);
        giftIcon.setVisible(showBonus);
    }

    /**
     * All three strings must be non-null because equals is called on them; an empty string keeps
     * the label's previous text. Every call hides detailLabel and checkIcon, whatever detailText
     * is, until setItemsVisible shows them again. A null rewardList leaves no item icons. Each
     * entry indexes GameAssets.wormImages, so a value outside that array throws.
     */
    public void showReward(String planText, String detailText, List<Byte> rewardList, String bonusText, TimedEffect reward) {
        pendingReward = reward;
        if (!planText.equals("")) {
            planLabel.setText(planText);
        }
        detailLabel.setVisible(false);
        checkIcon.setVisible(false);
        if (!detailText.equals("")) {
            detailLabel.setText(detailText);
        }
        if (!bonusText.equals("")) {
            bonusLabel.setText(bonusText);
        }
        // Re-chains the row after the new text: checkIcon goes 5 past detailLabel's preferred
        // width, bonusLabel 20 past checkIcon's right edge, tickIcon 5 past the bonus text. For
        // example, detailLabel at x 60 with text 100 wide puts checkIcon at 165.
        checkIcon.setX(detailLabel.getX() + detailLabel.getPrefWidth() + 5.0f);
        bonusLabel.setX(checkIcon.getX(16) + 20.0f);
        tickIcon.setX(bonusLabel.getX() + bonusLabel.getPrefWidth() + 5.0f);
        // Detaches the previous call's icons before new ones are added.
        for (int i = 0; i < itemIcons.size(); i++) {
            removeActor(itemIcons.get(i));
        }
        if (rewardList != null) {
            claimLabel.setText("Thu Hút ");
            for (int i = 0; i < rewardList.size(); i++) {
                Image itemIcon = new Image(GameAssets.getInstance().wormImages[rewardList.get(i)]);
                itemIcon.setSize(40.0f, 40.0f);
                itemIcons.add(itemIcon);
                // Four icons per row; the second row starts below the label
                if (i >= 4) {
                    // Worked example: i=5 gives x = claimLabel's left edge + 45, 30 below the
                    // label; i=2 gives claimLabel's right edge + 90, on the label's own row.
                    itemIcon.setPosition(claimLabel.getX() + i % 4 * 45, claimLabel.getY() - 30.0f);
                } else {
                    itemIcon.setPosition(claimLabel.getX(16) + i % 4 * 45, claimLabel.getY());
                }
                addActor(itemIcon);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Runs after the children are drawn, so the new text shows from the next frame; while
        // seconds stay above zero it overwrites any planText given to showReward.
        if (pendingReward != null && pendingReward.seconds > 0) {
            planLabel.setText(LayoutHelper.newBuilder("Thời gian sống: ").append(SendData.formatDuration(pendingReward.seconds)).toString());
        }
    }
}
