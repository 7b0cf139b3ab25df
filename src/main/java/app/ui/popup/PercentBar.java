/*
 * A progress bar with a background image, a fill image that grows with a percentage, and a "+ N%"
 * label above it. setPercent, or its alias setValue, turns an integer percent into the fill width
 * and the label text.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;
import app.ui.layout.LayoutHelper;
import app.ui.paged.BasePanel;

public class PercentBar extends BasePanel {
    public float percent = 0f;
    /**
     * The fill width at 100 percent, not counting the 10 px base added in setPercent.
     */
    public float barWidth = 178f;
    public Image fullIcon;
    public Image fillBar;
    public Label percentLabel;

    public PercentBar(GameAction gameAction) {
        super(gameAction);
        Touchable disabled = Touchable.disabled;


        fullIcon = new Image(GameAssets.getInstance().potInfoLoadBg);
        setSize(fullIcon.getWidth(), fullIcon.getHeight());

        fillBar = new Image(GameAssets.getInstance().potInfoLoadedTexture);
        fillBar.setHeight(10f);
        fillBar.setTouchable(disabled);

        // "0s" is only the starting text; the first setPercent call replaces it with the "+ N%"
        // form.
        percentLabel = new Label("0s", UiSkin.getInstance().khuyen14Style);
        percentLabel.setTouchable(disabled);
        percentLabel.setTouchable(disabled);
        percentLabel.setWidth(fullIcon.getWidth());
        percentLabel.setAlignment(Align.center);
        percentLabel.setPosition(fullIcon.getX(), fullIcon.getY(Align.top) + 2.0f);

        // The fill is vertically centred on the background and starts 1 px in from its left edge.
        LayoutHelper.positionAboveImage(fillBar, 2.0f, fullIcon.getY(Align.center), fillBar, fullIcon.getX() + 1.0f);
        this.addActor(fullIcon);
        this.addActor(fillBar);
        this.addActor(percentLabel);
    }

    public void setPercent(int time) {
        // Only the fill is capped at 100 percent, and the label shows the raw value. For example,
        // 50 gives 0.5 × 178 + 10 = 99 px, and 150 gives 188 px with the label "+ 150%".
        this.percent = (float) time / 100.0f;
        if (this.percent > 1.0f) {
            this.percent = 1.0f;
        }
        boolean visible;
        Image image = this.fillBar;
        // At exactly zero the fill is hidden, because its 10 px base width would otherwise show a
        // stub.
        if (this.percent == 0.0f) {
            visible = false;
        } else {
            visible = true;
        }

        image.setVisible(visible);
        this.percentLabel.setText("+ " + time + "%");
        this.fillBar.setWidth(this.percent * this.barWidth + 10.0f);
    }

    /** Same as {@link #setPercent(int)}; the name GroupUpgradePot uses. */
    public void setValue(int percent) {
        setPercent(percent);
    }
}
