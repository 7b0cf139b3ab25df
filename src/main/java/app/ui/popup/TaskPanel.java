/*
 * Builds one achievement card for a single task category and lets the player claim the reward of
 * the tier currently reached. The constructor reads the category number, progress value and tier
 * flags from the StateFlags argument. It picks one of three consecutive Card entries from the
 * room's task list and fills the title, description, stars, two reward slots and a progress line
 * from that entry. When the progress value meets the selected tier's target, the progress line is
 * hidden, the claim button is shown and pendingStage is set to that tier. Clicking the button
 * sends a packet carrying the status id and the tier, then clears the tier and hides the button;
 * the class has no method that refreshes the other content afterwards.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.model.StateFlags;
import app.net.data.Card;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A scene2d Group whose children are laid out once in the constructor. Its size is the background
 * image's width and the background height plus 30 pixels.
 */
public class TaskPanel extends Group {

    /**
     * The slot icons are square frames sized from the background height, and the reward icons sit
     * inside them. Both reward icons start as the vpGold drawable, which stays in place when a
     * reward code matches no switch case.
     */
    public Image leftSlotIcon, rightSlotIcon, rewardIcon1, rewardIcon2;
    public Image background;
    public Label titleLabel, descriptionLabel;
    public Image star1, star2, star3;
    public Label rewardCountLabel1, rewardCountLabel2;
    public Label progressLabel;
    public SButton claimButton;
    /**
     * Holds eighteen description texts, three per category in tier order. Entry (type - 1) * 3 +
     * tier - 1 describes a given tier, so this order must stay aligned with the Card list.
     */
    public final ArrayList<String> taskTexts = new ArrayList<>();
    /**
     * Replaced in the constructor by the room state's list. It is read only during construction,
     * and it may be indexed up to type * 3 - 1 (17 for category 6), so a shorter list makes get()
     * throw IndexOutOfBoundsException.
     */
    public List<Card> tasks = new ArrayList<>();
    /**
     * Holds the tier whose reward can be claimed: 0 means none, and 1 to 3 name the tier. It is
     * written as a byte into the claim packet and reset to 0 after sending.
     */
    public int pendingStage = 0;

    /**
     * status.getType() selects the category (1 to 6), and getValue() is the progress count
     * compared with each Card's getCode() target. The stage must be a RoomStageAdapter, otherwise
     * the cast below throws ClassCastException.
     */
    public TaskPanel(GameAction stage, StateFlags status) {
        taskTexts.add("Bán được 200 món hàng");
        taskTexts.add("Bán được 500 món hàng");
        taskTexts.add("Bán được 2500 món hàng");
        taskTexts.add("Thu hoạch 50 lúa mì");
        taskTexts.add("Thu hoạch 1500 lúa mì");
        taskTexts.add("Thu hoạch 3000 lúa mì");
        taskTexts.add("Nâng cấp thành công 10 chậu");
        taskTexts.add("Nâng cấp thành công 50 chậu");
        taskTexts.add("Nâng cấp thành công 200 chậu");
        taskTexts.add("Làm 10 bánh ngọt");
        taskTexts.add("Làm 200 bánh ngọt");
        taskTexts.add("Làm 1500 bánh ngọt");
        taskTexts.add("Sản xuất được 6 ấm trà");
        taskTexts.add("Sản xuất được 150 ấm trà");
        taskTexts.add("Sản xuất được 500 ấm trà");
        taskTexts.add("Có thêm 10 bạn mới");
        taskTexts.add("Có thêm 100 bạn mới");
        taskTexts.add("Có thêm 500 bạn mới");


        // The task list is fetched once here. Everything displayed is derived from it in this
        // constructor, so later changes to the room state do not reach an existing panel through
        // this code.
        tasks = ((RoomStageAdapter) stage).getRoomState().getTasks();
        // All three stars start empty, and the category loop below swaps in filled drawables for
        // each tier target reached.
        star1 = new Image(GameAssets.getInstance().emptyStar);
        star2 = new Image(GameAssets.getInstance().emptyStar);
        star3 = new Image(GameAssets.getInstance().emptyStar);
        // Labels start empty and get text only inside the matching category branch. If getType()
        // is outside 1 to 6, the title, description and progress texts stay blank.
        progressLabel = new Label("", UiSkin.getInstance().textStyle);
        rewardIcon1 = new Image(GameAssets.getInstance().vpGold);
        rewardIcon2 = new Image(GameAssets.getInstance().vpGold);
        progressLabel.setWidth(150);
        progressLabel.setAlignment(Align.center);
        progressLabel.setColor(Color.YELLOW);
        leftSlotIcon = new Image(GameAssets.getInstance().slotBackground);
        rightSlotIcon = new Image(GameAssets.getInstance().slotBackground);
        background = new Image(GameAssets.getInstance().achievementBg);
        descriptionLabel = new Label("", UiSkin.getInstance().textStyle);
        descriptionLabel.setWidth(150);
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setColor(Color.WHITE);
        titleLabel = new Label("", UiSkin.getInstance().titleStyle);
        titleLabel.setWidth(150);
        titleLabel.setColor(Color.WHITE);
        titleLabel.setAlignment(Align.center);
        // This anonymous SButton subclass overrides the click hook. It captures status from the
        // constructor argument and reads pendingStage at click time, not at construction time.
        claimButton = new SButton(GameAssets.getInstance().claimButtonTexture) {
            @Override
            public void precessClicked() {
                // Builds packet type 85 with a two-byte body: the status id followed by the tier
                // number. The button is only made visible in places where pendingStage is set to
                // 1, 2 or 3, so a visible button always sends a real tier.
                Packet packet = new Packet((byte) 85);
                // A write failure is only printed with its stack trace, and the packet is still
                // sent afterwards.
                try {
                    packet.dataOut.writeByte(status.id);
                    packet.dataOut.writeByte((byte) pendingStage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sends through the shared NetworkClient instance without waiting for a reply.
                // This panel does not change its stars, texts or icons after the claim.
                NetworkClient.getInstance().sendPacket(packet);
                // Cleared after sending, and the button is hidden so it cannot be clicked again.
                pendingStage = 0;
                claimButton.setVisible(false);
            }
        };
        // The button stays hidden until a tier branch below finds that tier's target met.
        claimButton.setVisible(false);
        rewardCountLabel1 = new Label("", UiSkin.getInstance().countStyle);
        rewardCountLabel1.setColor(Color.CHARTREUSE);
        rewardCountLabel2 = new Label("", UiSkin.getInstance().countStyle);
        rewardCountLabel2.setColor(Color.CHARTREUSE);
        // Scans the six categories for the one equal to status.getType(), so the body runs at most
        // once. For category i, the three Cards are at indices (i - 1) * 3, +1 and +2; for type 4
        // that is 9, 10 and 11.
        for (int i = 1; i <= 6; i++) {
            if (i == status.getType()) {

                titleLabel.setText(tasks.get((i - 1) * 3).getTitle());
                // The star checks are nested, so each star needs the previous one. For example,
                // value 120 against targets 50, 100 and 300 fills star1 and star2 and leaves star3
                // empty. These checks use the tier targets directly, independent of the tier flags
                // tested below.
                if (status.getValue() >= tasks.get((i - 1) * 3).getCode()) {
                    star1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().firstStar)));
                    if (status.getValue() >= tasks.get((i - 1) * 3 + 1).getCode()) {
                        star2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().secondStar)));
                        if (status.getValue() >= tasks.get((i - 1) * 3 + 2).getCode()) {
                            star3.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().thirdStar)));
                        }
                    }
                }

                // The tier flags choose what is shown. Not locked shows tier 1, and locked but not
                // visible shows tier 2. Locked, visible and done shows only the completed text,
                // while locked, visible and not done shows tier 3. isDone is consulted only after
                // both earlier tests fail, so the order of these tests decides the result.
                if (!status.isLocked()) {
                    //bắt đầu 1
                    descriptionLabel.setText(taskTexts.get((i - 1) * 3));

                    // For the first reward, kind 0 uses getPower as the count and getRank to pick
                    // the vpGold, vpDiamond or vpExp drawable. Any other kind uses getWidth as the
                    // count, with getMode choosing an image array that getGrade indexes.
                    if (tasks.get((i - 1) * 3).getKind() == 0) {
                        // The count is shown as "x" followed by the number, so getPower 25 gives
                        // x25.
                        rewardCountLabel1.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3).getPower()).toString());
                        // A rank outside 1 to 3 matches no case and leaves the current drawable,
                        // which is vpGold from construction.
                        switch (tasks.get((i - 1) * 3).getRank()) {
                            case 1:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpGold)));
                                break;
                            case 2:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpDiamond)));
                                break;
                            case 3:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpExp)));
                                break;
                        }

                    } else {
                        rewardCountLabel1.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3).getWidth()).toString());
                        // getMode picks one of seven image arrays (0 to 6). getGrade is used
                        // directly as the index, so it must lie within the chosen array, and a
                        // mode outside 0 to 6 keeps the gold drawable.
                        switch (tasks.get((i - 1) * 3).getMode()) {
                            case 0:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().gardenPlots[tasks.get((i - 1) * 3).getGrade()])));
                                break;
                            case 1:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().tpImages[tasks.get((i - 1) * 3).getGrade()])));
                                break;
                            case 2:
                                // Only this array is indexed with getGrade - 1, so grade 1 maps to
                                // its first element and grade 0 throws
                                // ArrayIndexOutOfBoundsException.
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().chauImages[tasks.get((i - 1) * 3).getGrade() - 1])));
                                break;
                            case 3:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().wormImages[tasks.get((i - 1) * 3).getGrade()])));
                                break;
                            case 4:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().insects[tasks.get((i - 1) * 3).getGrade()])));
                                break;
                            case 5:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().fertilizerImages[tasks.get((i - 1) * 3).getGrade()])));
                                break;
                            case 6:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().decoImages[tasks.get((i - 1) * 3).getGrade()])));
                                break;
                        }
                    }
                    // The second reward follows the same pattern with other fields. Flag 0 uses
                    // getCost as the count and getSlot to choose vpGold, vpDiamond or vpExp.
                    // Otherwise getHeight is the count, and getSecondMode with getStage picks the
                    // image.
                    if (tasks.get((i - 1) * 3).getFlag() == 0) {
                        rewardCountLabel2.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3).getCost()).toString());
                        switch (tasks.get((i - 1) * 3).getSlot()) {
                            case 1:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpGold)));
                                break;
                            case 2:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpDiamond)));
                                break;
                            case 3:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpExp)));
                                break;
                        }

                    } else {
                        rewardCountLabel2.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3).getHeight()).toString());
                        switch (tasks.get((i - 1) * 3).getSecondMode()) {
                            case 0:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().gardenPlots[tasks.get((i - 1) * 3).getStage()])));
                                break;
                            case 1:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().tpImages[tasks.get((i - 1) * 3).getStage()])));
                                break;
                            case 2:
                                // As with the first reward, this one array is offset by one, here
                                // by using getStage - 1.
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().chauImages[tasks.get((i - 1) * 3).getStage() - 1])));
                                break;
                            case 3:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().wormImages[tasks.get((i - 1) * 3).getStage()])));
                                break;
                            case 4:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().insects[tasks.get((i - 1) * 3).getStage()])));
                                break;
                            case 5:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().fertilizerImages[tasks.get((i - 1) * 3).getStage()])));
                                break;
                            case 6:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().decoImages[tasks.get((i - 1) * 3).getStage()])));
                                break;
                        }
                    }
                    // Reaching the target exactly counts as complete. Value 50 against code 50
                    // hides the progress line, shows the claim button and records tier 1 for the
                    // packet.
                    if (status.getValue() >= tasks.get((i - 1) * 3).getCode()) {
                        progressLabel.setVisible(false);
                        claimButton.setVisible(true);
                        pendingStage = 1;
                    } else {
                        // Otherwise the progress line shows the raw counts after the prefix, so
                        // value 30 and code 50 give 30/50. The claim button stays hidden in this
                        // case.
                        progressLabel.setText("Hoàn thành " + status.getValue() + "/" + tasks.get((i - 1) * 3).getCode());
                    }

                } else if (!status.isVisible()) {
                    //bắt đầu 2
                    descriptionLabel.setText(taskTexts.get((i - 1) * 3 + 1));

                    // Tier 2 repeats the tier 1 logic on the Card at offset +1 with the second
                    // description text. A change to the reward mapping must be made in all three
                    // tier blocks to keep them consistent.
                    if (tasks.get((i - 1) * 3 + 1).getKind() == 0) {
                        rewardCountLabel1.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 1).getPower()).toString());
                        switch (tasks.get((i - 1) * 3 + 1).getRank()) {
                            case 1:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpGold)));
                                break;
                            case 2:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpDiamond)));
                                break;
                            case 3:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpExp)));
                                break;
                        }

                    } else {
                        rewardCountLabel1.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 1).getWidth()).toString());
                        switch (tasks.get((i - 1) * 3 + 1).getMode()) {
                            case 0:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().gardenPlots[tasks.get((i - 1) * 3 + 1).getGrade()])));
                                break;
                            case 1:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().tpImages[tasks.get((i - 1) * 3 + 1).getGrade()])));
                                break;
                            case 2:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().chauImages[tasks.get((i - 1) * 3 + 1).getGrade() - 1])));
                                break;
                            case 3:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().wormImages[tasks.get((i - 1) * 3 + 1).getGrade()])));
                                break;
                            case 4:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().insects[tasks.get((i - 1) * 3 + 1).getGrade()])));
                                break;
                            case 5:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().fertilizerImages[tasks.get((i - 1) * 3 + 1).getGrade()])));
                                break;
                            case 6:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().decoImages[tasks.get((i - 1) * 3 + 1).getGrade()])));
                                break;
                        }
                    }
                    if (tasks.get((i - 1) * 3 + 1).getFlag() == 0) {
                        rewardCountLabel2.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 1).getCost()).toString());
                        switch (tasks.get((i - 1) * 3 + 1).getSlot()) {
                            case 1:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpGold)));
                                break;
                            case 2:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpDiamond)));
                                break;
                            case 3:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpExp)));
                                break;
                        }

                    } else {
                        rewardCountLabel2.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 1).getHeight()).toString());
                        switch (tasks.get((i - 1) * 3 + 1).getSecondMode()) {
                            case 0:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().gardenPlots[tasks.get((i - 1) * 3 + 1).getStage()])));
                                break;
                            case 1:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().tpImages[tasks.get((i - 1) * 3 + 1).getStage()])));
                                break;
                            case 2:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().chauImages[tasks.get((i - 1) * 3 + 1).getStage() - 1])));
                                break;
                            case 3:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().wormImages[tasks.get((i - 1) * 3 + 1).getStage()])));
                                break;
                            case 4:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().insects[tasks.get((i - 1) * 3 + 1).getStage()])));
                                break;
                            case 5:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().fertilizerImages[tasks.get((i - 1) * 3 + 1).getStage()])));
                                break;
                            case 6:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().decoImages[tasks.get((i - 1) * 3 + 1).getStage()])));
                                break;
                        }
                    }
                    // Setting pendingStage to 2 makes the claim packet name the second tier.
                    if (status.getValue() >= tasks.get((i - 1) * 3 + 1).getCode()) {
                        progressLabel.setVisible(false);
                        claimButton.setVisible(true);
                        pendingStage = 2;
                    } else {
                        progressLabel.setText("Hoàn thành " + status.getValue() + "/" + tasks.get((i - 1) * 3 + 1).getCode());
                    }
                } else if (status.isDone()) {
                    // A completed category gets only this fixed text. The reward counts and
                    // progress text stay empty, the claim button stays hidden, and both reward
                    // icons keep their initial gold drawable.
                    descriptionLabel.setText("HOÀN THÀNH");
                } else {
                    //bắt đầu 3
                    descriptionLabel.setText(taskTexts.get((i - 1) * 3 + 2));

                    // Tier 3 uses the Card at offset +2 and the third description text, with the
                    // same reward and progress handling as the other tiers.
                    if (tasks.get((i - 1) * 3 + 2).getKind() == 0) {
                        rewardCountLabel1.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 2).getPower()).toString());
                        switch (tasks.get((i - 1) * 3 + 2).getRank()) {
                            case 1:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpGold)));
                                break;
                            case 2:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpDiamond)));
                                break;
                            case 3:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpExp)));
                                break;
                        }

                    } else {
                        rewardCountLabel1.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 2).getWidth()).toString());
                        switch (tasks.get((i - 1) * 3 + 2).getMode()) {
                            case 0:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().gardenPlots[tasks.get((i - 1) * 3 + 2).getGrade()])));
                                break;
                            case 1:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().tpImages[tasks.get((i - 1) * 3 + 2).getGrade()])));
                                break;
                            case 2:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().chauImages[tasks.get((i - 1) * 3 + 2).getGrade() - 1])));
                                break;
                            case 3:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().wormImages[tasks.get((i - 1) * 3 + 2).getGrade()])));
                                break;
                            case 4:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().insects[tasks.get((i - 1) * 3 + 2).getGrade()])));
                                break;
                            case 5:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().fertilizerImages[tasks.get((i - 1) * 3 + 2).getGrade()])));
                                break;
                            case 6:
                                rewardIcon1.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().decoImages[tasks.get((i - 1) * 3 + 2).getGrade()])));
                                break;
                        }
                    }
                    if (tasks.get((i - 1) * 3 + 2).getFlag() == 0) {
                        rewardCountLabel2.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 2).getCost()).toString());
                        switch (tasks.get((i - 1) * 3 + 2).getSlot()) {
                            case 1:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpGold)));
                                break;
                            case 2:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpDiamond)));
                                break;
                            case 3:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().vpExp)));
                                break;
                        }

                    } else {
                        rewardCountLabel2.setText(LayoutHelper.newBuilder("x").append(tasks.get((i - 1) * 3 + 2).getHeight()).toString());
                        switch (tasks.get((i - 1) * 3 + 2).getSecondMode()) {
                            case 0:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().gardenPlots[tasks.get((i - 1) * 3 + 2).getStage()])));
                                break;
                            case 1:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().tpImages[tasks.get((i - 1) * 3 + 2).getStage()])));
                                break;
                            case 2:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().chauImages[tasks.get((i - 1) * 3 + 2).getStage() - 1])));
                                break;
                            case 3:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().wormImages[tasks.get((i - 1) * 3 + 2).getStage()])));
                                break;
                            case 4:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().insects[tasks.get((i - 1) * 3 + 2).getStage()])));
                                break;
                            case 5:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().fertilizerImages[tasks.get((i - 1) * 3 + 2).getStage()])));
                                break;
                            case 6:
                                rewardIcon2.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().decoImages[tasks.get((i - 1) * 3 + 2).getStage()])));
                                break;
                        }
                    }
                    // Setting pendingStage to 3 makes the claim packet name the third tier.
                    if (status.getValue() >= tasks.get((i - 1) * 3 + 2).getCode()) {
                        progressLabel.setVisible(false);
                        claimButton.setVisible(true);
                        pendingStage = 3;
                    } else {
                        progressLabel.setText("Hoàn thành " + status.getValue() + "/" + tasks.get((i - 1) * 3 + 2).getCode());
                    }

                }
            }
        }

        // After the loop, the button is shown again for any claimable tier, so it is visible
        // whenever pendingStage is non-zero.
        if (pendingStage != 0) {
            claimButton.setVisible(true);
        }

        // Sizes are set before positioning because the helper calls below read these actors'
        // widths and heights.
        rewardIcon1.setSize(40, 40);
        rewardIcon2.setSize(40, 40);
        rewardCountLabel1.setAlignment(Align.center);
        rewardCountLabel1.setWidth(40);
        rewardCountLabel2.setAlignment(Align.center);
        rewardCountLabel2.setWidth(40);
        // The background is raised by half the claim button's height. The button, placed at y = 0
        // and centred on the background's width, then straddles the background's bottom edge; a
        // 60-pixel-high button puts the background at y = 30.
        background.setY(claimButton.getHeight() / 2);
        claimButton.setPosition(background.getWidth() / 2 - claimButton.getWidth() / 2, 0);
        // The title is placed using the background's top edge and a gap of 15, with its x from
        // computeLabelOffset around half the background width. The description placement on the
        // next call reads titleLabel.getY(), so this call must come first.
        LayoutHelper.positionLabelBelow(descriptionLabel, background.getY() + background.getHeight(), 15.0F, titleLabel,
                LayoutHelper.computeLabelOffset(titleLabel, 2.0F, background.getWidth() / 2.0F));
        LayoutHelper.positionLabelBelow(descriptionLabel, titleLabel.getY(), 35.0F, descriptionLabel,
                LayoutHelper.computeLabelOffset(descriptionLabel, 2.0F, background.getWidth() / 2.0F));
        // The progress line is positioned against the background with an offset of 10. It is
        // centred horizontally the same way as the title.
        LayoutHelper.positionLabelAtY(background, 10.0F, progressLabel,
                LayoutHelper.computeLabelOffset(progressLabel, 2.0F, background.getWidth() / 2.0F));
        // Each slot is a square 10 pixels smaller than the background height, so a 100-pixel
        // background gives two 90 by 90 slots.
        leftSlotIcon.setSize(background.getHeight() - 10, background.getHeight() - 10);
        rightSlotIcon.setSize(background.getHeight() - 10, background.getHeight() - 10);
        // The right slot goes 10 pixels in from the background's right edge; a 400-pixel
        // background with a 90-pixel slot gives x = 300. The left slot's x is then computed from
        // this x with a gap of 5, so the right slot must be placed first.
        LayoutHelper.positionAtYOffset(background, 5.0F, rightSlotIcon,
                background.getWidth() - 10 - rightSlotIcon.getWidth());
        LayoutHelper.positionAtYOffset(background, 5.0F, leftSlotIcon,
                LayoutHelper.computeRemainder(leftSlotIcon, rightSlotIcon.getX(), 5.0F));
        // Each count label is centred on its slot's horizontal middle, which is computed from the
        // slot's x and width. Its vertical placement uses the slot with an offset of 5.
        LayoutHelper.positionLabelAtY(leftSlotIcon, 5.0F, rewardCountLabel1,
                LayoutHelper.computeLabelOffset(rewardCountLabel1, 2.0F,
                        LayoutHelper.computeWidthRatio(leftSlotIcon, 2.0F, leftSlotIcon.getX())));
        LayoutHelper.positionLabelAtY(rightSlotIcon, 5.0F, rewardCountLabel2,
                LayoutHelper.computeLabelOffset(rewardCountLabel2, 2.0F,
                        LayoutHelper.computeWidthRatio(rightSlotIcon, 2.0F, rightSlotIcon.getX())));
        // Each 40 by 40 reward icon is centred horizontally in its slot. Its y is the value
        // computeHeightRatio returns for the slot, minus half the icon height (20) and 5 more.
        rewardIcon1.setPosition(
                LayoutHelper.computeOffsetRatio(rewardIcon1, 2.0F,
                        LayoutHelper.computeWidthRatio(leftSlotIcon, 2.0F, leftSlotIcon.getX())),
                LayoutHelper.computeHeightRatio(leftSlotIcon, 2.0F, leftSlotIcon.getY())
                        - rewardIcon1.getHeight() / 2 - 5);
        rewardIcon2.setPosition(
                LayoutHelper.computeOffsetRatio(rewardIcon2, 2.0F,
                        LayoutHelper.computeWidthRatio(rightSlotIcon, 2.0F, rightSlotIcon.getX())),
                LayoutHelper.computeHeightRatio(rightSlotIcon, 2.0F, rightSlotIcon.getY())
                        - rewardIcon2.getHeight() / 2 - 5);
        // The stars sit in a row starting at x = 10, each 5 pixels right of the previous star's
        // right edge. star2 and star3 read the earlier star's x, so they must be placed in this
        // order.
        LayoutHelper.positionAboveImage(star1, 2.0F,
                LayoutHelper.computeHeightRatio(background, 2.0F, background.getY()), star1, 10.0F);
        LayoutHelper.positionAboveImage(star2, 2.0F,
                LayoutHelper.computeHeightRatio(background, 2.0F, background.getY()), star2,
                star1.getX() + star1.getWidth() + 5);
        LayoutHelper.positionAboveImage(star3, 2.0F,
                LayoutHelper.computeHeightRatio(background, 2.0F, background.getY()), star3,
                star2.getX() + star2.getWidth() + 5);
        // Add order is draw order. The background is drawn first and the claim button last, so the
        // button stays on top where it overlaps the background.
        addActor(background);
        addActor(star1);
        addActor(star2);
        addActor(star3);
        addActor(titleLabel);
        addActor(descriptionLabel);
        addActor(leftSlotIcon);
        addActor(rightSlotIcon);
        addActor(rewardIcon1);
        addActor(rewardIcon2);
        addActor(rewardCountLabel1);
        addActor(rewardCountLabel2);
        addActor(progressLabel);
        addActor(claimButton);
        // The group's width matches the background. Its height is the background height plus a
        // fixed 30 pixels, whatever the claim button's actual height.
        setSize(background.getWidth(), background.getHeight() + 30);
    }
}
