package app.ui.popup;

import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.bird.CountdownBar;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.farm.hud.GameAction;

/**
 * Popup that compares a machine's current level with the next one: images, star rows, the
 * upgrade progress, the two costs and the percent bonuses. MachineUpgradeDialog fills every field
 * before showing it.
 */
public class UpgradeConfirmDialog extends Group {
    public final GameAction host;
    /** The machine shown, and its name and next level text as MachineUpgradeDialog set them. */
    public byte machineType;
    public String machineName;
    public String nextLevelText;
    /** Machine cap, the next level's bonus and its two costs, as MachineUpgradeDialog set them. */
    public int cap, bonus, firstCost, secondCost;

    public final Image background;
    public final Image currentImage, nextImage;
    public final Image currentStar1, currentStar2, currentStar3, currentStar4, currentStar5;
    public final Image nextStar1, nextStar2, nextStar3, nextStar4, nextStar5;
    public final CountdownBar progressBar;
    public final Label currentLevelLabel, nextLevelLabel;
    public final Label firstCostLabel, secondCostLabel;
    public final Label firstPercentLabel, nextFirstPercentLabel, secondPercentLabel, nextSecondPercentLabel;
    /** Info line over the popup; MachineUpgradeDialog hides it on opening. */
    public final Actor infoActor;

    public UpgradeConfirmDialog(GameAction host) {
        this.host = host;
        background = new Image(GameAssets.getInstance().messageBg);
        setSize(background.getWidth(), background.getHeight());
        float w = getWidth();
        float h = getHeight();

        currentImage = new Image(GameAssets.getInstance().machineLevels[0][0]);
        nextImage = new Image(GameAssets.getInstance().machineLevels[0][0]);
        currentImage.setPosition(w / 4f - currentImage.getWidth() / 2f, h / 2f);
        nextImage.setPosition(w * 3f / 4f - nextImage.getWidth() / 2f, h / 2f);

        Image[] current = new Image[5];
        Image[] next = new Image[5];
        for (int i = 0; i < 5; i++) {
            current[i] = new Image(GameAssets.getInstance().starIcon1);
            current[i].setPosition(currentImage.getX() + i * current[i].getWidth(), currentImage.getY() - current[i].getHeight());
            next[i] = new Image(GameAssets.getInstance().starIcon1);
            next[i].setPosition(nextImage.getX() + i * next[i].getWidth(), nextImage.getY() - next[i].getHeight());
        }
        currentStar1 = current[0]; currentStar2 = current[1]; currentStar3 = current[2]; currentStar4 = current[3]; currentStar5 = current[4];
        nextStar1 = next[0]; nextStar2 = next[1]; nextStar3 = next[2]; nextStar4 = next[3]; nextStar5 = next[4];

        Label.LabelStyle style = UiSkin.getInstance().khuyenDam22Style;
        currentLevelLabel = new Label("", style);
        nextLevelLabel = new Label("", style);
        currentLevelLabel.setPosition(currentImage.getX(), h - 60f);
        nextLevelLabel.setPosition(nextImage.getX(), h - 60f);
        firstPercentLabel = new Label("", style);
        nextFirstPercentLabel = new Label("", style);
        secondPercentLabel = new Label("", style);
        nextSecondPercentLabel = new Label("", style);
        firstPercentLabel.setPosition(currentImage.getX(), h / 2f - 70f);
        nextFirstPercentLabel.setPosition(nextImage.getX(), h / 2f - 70f);
        secondPercentLabel.setPosition(currentImage.getX(), h / 2f - 100f);
        nextSecondPercentLabel.setPosition(nextImage.getX(), h / 2f - 100f);

        progressBar = new CountdownBar(host);
        progressBar.setPosition(w / 2f - progressBar.getWidth() / 2f, 80f);
        firstCostLabel = new Label("", style);
        secondCostLabel = new Label("", style);
        firstCostLabel.setPosition(w / 4f, 30f);
        secondCostLabel.setPosition(w * 3f / 4f, 30f);
        infoActor = new Label("", style);
        infoActor.setPosition(w / 2f, h / 2f);

        addActor(background);
        addActor(currentImage);
        addActor(nextImage);
        for (int i = 0; i < 5; i++) {
            addActor(current[i]);
            addActor(next[i]);
        }
        addActor(currentLevelLabel);
        addActor(nextLevelLabel);
        addActor(firstPercentLabel);
        addActor(nextFirstPercentLabel);
        addActor(secondPercentLabel);
        addActor(nextSecondPercentLabel);
        addActor(progressBar);
        addActor(firstCostLabel);
        addActor(secondCostLabel);
        addActor(infoActor);
    }
}
