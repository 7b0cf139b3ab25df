/*
 * Builds a 960x540 overlay where the player picks a new bet level: a dimmed backdrop, a framed
 * panel, a title, a caption with a value label, a slider, and confirm, cancel and close buttons,
 * all laid out once in the constructor. refresh rebuilds the slider steps from rateOptions, and
 * ChangeRateListener maps each slider position to an option, storing its index in rate and its
 * value in amount and the label. The buttons read rate and call hide, which makes the panel
 * invisible and removes the overlay from the room stage.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.resources.GameAssets;
import app.net.state.Mark;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import app.ui.layout.LayoutHelper;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class ChangeRateDialog extends BasePanel {

    public Image background;
    public Image panel;

    public SButton closeButton;
    public Label titleLabel;

    public Label rateCaptionLabel;
    public Label rateValueLabel;

    public SButton confirmButton;
    public SButton cancelButton;

    /**
     * Index of the chosen option, written by ChangeRateListener and sent by the confirm button;
     * the cancel button resets it to 0.
     */
    public int rate = 0;
    public Slider rateSlider;
    /**
     * rateValues and rateThresholds run parallel to rateOptions: entry i holds option i's value
     * and the threshold i + 1 that ends its slider range.
     */
    public ArrayList<Integer> rateValues = new ArrayList<>();
    public ArrayList<Integer> rateThresholds = new ArrayList<>();
    public List<Mark> rateOptions = new ArrayList<>();
    /**
     * Amount of the selected option shown in rateValueLabel; the listener overwrites the initial
     * 500, using 0 when no option matches.
     */
    public long amount = 500;

    public ChangeRateDialog(GameAction game) {
        super(game);

        this.background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the backdrop's own colour but sets alpha to 0.4, so the screen behind shows
        // through dimmed.
        this.background.setColor(this.background.getColor().r, this.background.getColor().g, this.background.getColor().b, 0.4F);
        this.background.setSize(960.0F, 540.0F);
        this.panel = new Image(GameAssets.getInstance().settingsBg);
        // The panel is enlarged by 100 units in each dimension before it is positioned, so the
        // layout below uses the enlarged size.
        this.panel.setSize(this.panel.getWidth() + 100.0F, this.panel.getHeight() + 100.0F);
        this.setSize(960.0F, 540.0F);
        this.background.setPosition(0.0F, 0.0F);
        LayoutHelper.positionAboveImage(this.panel, 2.0F, 270.0F, this.panel, LayoutHelper.computeOffsetRatio(this.panel, 2.0F, 480.0F));
        // The backdrop is added before the panel so it draws underneath; scene2d draws children in
        // the order they are added.
        this.addActor(this.background);
        this.addActor(this.panel);
        this.closeButton = new HideDialogButton(this, GameAssets.getInstance().closeButton);

        this.titleLabel = new Label("Đổi mức cược", UiSkin.getInstance().utmNokiaStandardB40Style);
        this.titleLabel.setWidth(this.panel.getWidth());
        this.titleLabel.setColor(Color.WHITE);

        LayoutHelper.positionLabelAtIndexY(this.panel, 2, 70.0F, this.titleLabel, LayoutHelper.computeLabelOffset(this.titleLabel, 2.0F, this.panel.getX(1)));
        this.titleLabel.setAlignment(1);
        this.titleLabel.setTouchable(Touchable.disabled);
        this.addActor(this.titleLabel);
        this.rateCaptionLabel = new Label("Mức cược :", UiSkin.getInstance().utmNokiaStandard25Style);

        this.rateCaptionLabel.setColor(Color.BLACK);
        this.addActor(this.rateCaptionLabel);

        // getY(2) is the top edge (Align.top), so the caption sits 80 units in from the panel's
        // left and 270 below its top.
        this.rateCaptionLabel.setPosition(this.panel.getX() + 80.0F, this.panel.getY(2) - 270.0F);
        this.rateValueLabel = new Label("2", UiSkin.getInstance().utmNokiaStandard25Style);
        // Alignment 1 is Align.center, which centres the text inside the widened label.
        this.rateValueLabel.setAlignment(1);
        this.rateValueLabel.setColor(Color.BLACK);

        this.rateValueLabel.setWidth(this.rateCaptionLabel.getWidth() + 150.0F);

        this.addActor(this.rateValueLabel);

        // getX(16) is the caption's right edge (Align.right), so the value starts 40 units past
        // the caption and 10 above its top.
        this.rateValueLabel.setPosition(this.rateCaptionLabel.getX(16) + 40.0F, this.rateCaptionLabel.getY(2) + 10.0F);
        this.confirmButton = new ChangeRateConfirmButton(this, "Đổi cược", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen24, Color.WHITE);

        this.cancelButton = new ChangeRateCancelButton(this, "Hủy", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen24, Color.WHITE);

        // The buttons are added after the labels so they draw above them, and the close button is
        // added last so it sits on top.
        this.addActor(cancelButton);
        this.addActor(this.confirmButton);

        this.addActor(this.closeButton);

        LayoutHelper.positionButtonAtY(this.panel, 60.0F, this.cancelButton, LayoutHelper.computeButtonOffset(this.confirmButton, this.panel.getX(1), 50.0F));
        // getX(1) is the panel's horizontal centre; confirm starts 50 units right of it at the
        // cancel button's height, so cancel must be placed first.
        this.confirmButton.setPosition(this.panel.getX(1) + 50.0F, this.cancelButton.getY());
        // The close button sits 30 units in from the panel's right edge and 100 below its top.
        this.closeButton.setPosition(this.panel.getX(16) - 30.0F, this.panel.getY(2) - 100.0F);

        // The slider picks one of the bet options, under the rate row; its listener names the option.
        this.rateSlider = new Slider(0.0F, 1.0F, 1.0F, false, new Slider.SliderStyle(
                new TextureRegionDrawable(GameAssets.getInstance().switchOn), new TextureRegionDrawable(GameAssets.getInstance().knob)));
        // Leaves an 80-unit margin on each side, matching the caption's 80-unit left inset.
        this.rateSlider.setWidth(this.panel.getWidth() - 160.0F);
        // Uses the slider's own height so its top ends 30 units below the caption's bottom.
        this.rateSlider.setPosition(this.panel.getX() + 80.0F, this.rateCaptionLabel.getY() - this.rateSlider.getHeight() - 30.0F);
        this.rateSlider.addListener(new ChangeRateListener(this));
        this.addActor(this.rateSlider);
    }

    /**
     * Fills the slider from rateOptions (set just before the dialog opens): one step per option,
     * option i chosen below threshold i + 1, at the first option.
     */
    public void refresh() {
        rateValues.clear();
        rateThresholds.clear();
        for (int i = 0; i < rateOptions.size(); i++) {
            rateValues.add(rateOptions.get(i).value);
            rateThresholds.add(i + 1);
        }
        // With n options the range is 0..n-1 at step 1. For example, 3 options give thresholds 1,
        // 2, 3 and positions 0, 1, 2, which select options 0, 1, 2; Math.max keeps the range at
        // 0..0 when the list is empty.
        rateSlider.setRange(0.0F, Math.max(0, rateOptions.size() - 1));
        rateSlider.setValue(0.0F);
        if (!rateOptions.isEmpty()) {
            // setValue fires no change when the value is already 0, so the event is fired here to
            // set rate, amount and the label for the first option.
            rateSlider.fire(new ChangeListener.ChangeEvent());
        }
    }

    /**
     * Only hides the dialog; the slider position and rate stay as they are, and only the cancel
     * button resets them.
     */
    public void hide() {
        this.setVisible(false);
        ((RoomStageAdapter) game).removeOverlay();
    }

}
