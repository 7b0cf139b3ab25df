package app.ui.popup;

import app.ui.bird.CountdownBar;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import game.farm.hud.GameAction;

/**
 * The machine upgrade popup (UpgradeDialog) under the names MachineUpgradeDialog fills it by:
 * each actor name stands for the UpgradeDialog actor of the same place, and the values it sets
 * are the ones UpgradeDialog's upgrade and share buttons read (machineType the slotIndex sent
 * with 19, firstCost/secondCost the gold and diamond prices, cap and bonus the upgrade points,
 * machineName and nextLevelText what is shared).
 */
public class UpgradeConfirmDialog extends UpgradeDialog {
    /** Same object as {@link #gameAction}; the name MachineUpgradeDialog uses. */
    public final GameAction host;
    /** Copied to slotIndex, shareTitle, shareText and slot1..slot4 before the buttons can be pressed. */
    public byte machineType;
    public String machineName = "";
    public String nextLevelText = "";
    public int cap, bonus, firstCost, secondCost;

    /** The left and right cards, their star rows, labels, bonus bar, price buttons and bonus labels. */
    public final Image currentImage, nextImage;
    public final Image currentStar1, currentStar2, currentStar3, currentStar4, currentStar5;
    public final Image nextStar1, nextStar2, nextStar3, nextStar4, nextStar5;
    public final CountdownBar progressBar;
    public final Label currentLevelLabel, nextLevelLabel;
    public final SButton firstCostLabel, secondCostLabel;
    public final Label firstPercentLabel, nextFirstPercentLabel, secondPercentLabel, nextSecondPercentLabel;
    /** Same object as {@link #shareHintLabel}, which is hidden on opening. */
    public final Actor infoActor;

    public UpgradeConfirmDialog(GameAction host) {
        super(host);
        this.host = host;
        currentImage = leftCardImage;
        nextImage = rightCardImage;
        currentStar1 = gemSlot0; currentStar2 = gemSlot1; currentStar3 = gemSlot2; currentStar4 = gemSlot3; currentStar5 = gemSlot4;
        nextStar1 = gemSlot5; nextStar2 = gemSlot6; nextStar3 = gemSlot7; nextStar4 = gemSlot8; nextStar5 = gemSlot9;
        progressBar = bonusPanel;
        currentLevelLabel = slotLabel1;
        nextLevelLabel = slotLabel2;
        firstCostLabel = upgradeButton1;
        secondCostLabel = upgradeButton2;
        firstPercentLabel = bonusLeft;
        secondPercentLabel = bonusLeftValue;
        nextFirstPercentLabel = bonusRight;
        nextSecondPercentLabel = bonusRightValue;
        infoActor = shareHintLabel;
    }

    @Override
    public void act(float delta) {
        slotIndex = machineType;
        shareTitle = machineName;
        shareText = nextLevelText;
        slot1 = firstCost;
        slot2 = secondCost;
        slot3 = cap;
        slot4 = bonus;
        super.act(delta);
    }
}
