/*
 * Builds a 960x540 overlay for creating a table. It holds a dimmed backdrop, a framed panel, a
 * title, caption and value rows for the bet level and the player count, and confirm, cancel and
 * close buttons, all laid out once in the constructor. Both value labels start with the text "2"
 * until CreateTableRateListener, reading playerSlider, writes the selected amount and sets
 * playerIndex. The confirm button sends playerIndex, and hide makes the panel invisible and
 * removes the overlay from the room stage.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.resources.GameAssets;
import app.net.state.Mark;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class CreateTableDialog extends BasePanel {

    public Image background;
    public Image panel;

    public SButton closeButton;

    public Label titleLabel;
    public Label playerCaptionLabel;
    public Label rateCaptionLabel;
    public Label playerValueLabel;
    public Label rateValueLabel;

    public SButton confirmButton;
    public SButton cancelButton;

    /**
     * Option index the confirm button sends; CreateTableRateListener sets it and the cancel button
     * resets it to 0.
     */
    public int playerIndex = 0;
    public Slider playerSlider;
    /**
     * Indexed in step with rateOptions: entry i of playerValues holds option i's value, and entry
     * i of playerThresholds holds the upper bound of its slider range, as CreateTableRateListener
     * reads them.
     */
    public ArrayList<Integer> playerValues = new ArrayList<>();
    public ArrayList<Integer> playerThresholds = new ArrayList<>();
    public List<Mark> rateOptions = new ArrayList<>();
    /**
     * Amount of the selected option; the listener overwrites the initial 500.
     */
    public long amount = 500;

    public CreateTableDialog(GameAction actionHandler) {
        super(actionHandler);

        this.background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the backdrop's colour but sets alpha to 0.4, so the screen behind shows through
        // dimmed.
        this.background.setColor(this.background.getColor().r, this.background.getColor().g, this.background.getColor().b, 0.4F);
        this.background.setSize(960.0F, 540.0F);

        this.panel = new Image(GameAssets.getInstance().settingsBg);
        // The panel is enlarged by 100 units in each dimension before positioning, so later layout
        // uses the enlarged size.
        this.panel.setSize(this.panel.getWidth() + 100.0F, this.panel.getHeight() + 100.0F);

        this.setSize(960.0F, 540.0F);
        this.background.setPosition(0.0F, 0.0F);

        LayoutHelper.positionAboveImage(this.panel, 2.0F, 270.0F, this.panel, LayoutHelper.computeOffsetRatio(this.panel, 2.0F, 480.0F));
        // The backdrop is added first so it draws underneath the panel.
        this.addActor(this.background);
        this.addActor(this.panel);

        this.closeButton = new CreateTableCloseButton(this, GameAssets.getInstance().closeButton);

        this.titleLabel = new Label("Tạo bàn", UiSkin.getInstance().utmNokiaStandardB40Style);

        this.titleLabel.setWidth(this.panel.getWidth());
        this.titleLabel.setColor(Color.WHITE);

        LayoutHelper.positionLabelAtIndexY(this.panel, 2, 70.0F, this.titleLabel, LayoutHelper.computeLabelOffset(this.titleLabel, 2.0F, this.panel.getX(1)));
        this.titleLabel.setAlignment(1);
        this.titleLabel.setTouchable(Touchable.disabled);
        this.addActor(this.titleLabel);

        this.playerCaptionLabel = new Label("Số người chơi :", UiSkin.getInstance().utmNokiaStandard25Style);
        this.rateCaptionLabel = new Label("Mức cược :", UiSkin.getInstance().utmNokiaStandard25Style);

        this.playerCaptionLabel.setColor(Color.BLACK);
        this.rateCaptionLabel.setColor(Color.BLACK);
        this.addActor(this.playerCaptionLabel);
        this.addActor(this.rateCaptionLabel);

        LayoutHelper.positionLabelAtIndexY(this.panel, 2, 270.0F, this.rateCaptionLabel, this.panel.getX() + 80.0F);
        // The rate caption must be placed first, because the player row is derived from it: it
        // sits one caption height plus 45 units below the rate row, at the same left edge.
        this.playerCaptionLabel.setPosition(this.rateCaptionLabel.getX(), this.rateCaptionLabel.getY() - this.rateCaptionLabel.getHeight() - 45.0F);

        this.playerValueLabel = new Label("2", UiSkin.getInstance().utmNokiaStandard25Style);

        this.playerValueLabel.setColor(Color.BLACK);
        this.playerValueLabel.setTouchable(Touchable.disabled);
        // Alignment 1 is Align.center, which centres the value inside its widened label.
        this.playerValueLabel.setAlignment(1);

        this.rateValueLabel = new Label("2", UiSkin.getInstance().utmNokiaStandard25Style);
        this.rateValueLabel.setAlignment(1);

        this.rateValueLabel.setColor(Color.BLACK);

        // Both value labels take the rate caption's width plus 150, so they share one column
        // width.
        this.rateValueLabel.setWidth(this.rateCaptionLabel.getWidth() + 150.0F);
        this.playerValueLabel.setWidth(this.rateCaptionLabel.getWidth() + 150.0F);

        this.addActor(this.rateValueLabel);
        this.addActor(this.playerValueLabel);

        // Both values start 40 units past the player caption's right edge (getX(16), Align.right),
        // so they line up in one column. The rate value sits 10 units above its caption's top
        // (getY(2), Align.top), and the player value is level with its caption's bottom.
        this.rateValueLabel.setPosition(this.playerCaptionLabel.getX(16) + 40.0F, this.rateCaptionLabel.getY(2) + 10.0F);
        this.playerValueLabel.setPosition(this.playerCaptionLabel.getX(16) + 40.0F, this.playerCaptionLabel.getY());
        this.confirmButton = new CreateTableConfirmButton(this, "Tạo bàn", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen24, Color.WHITE);
        this.cancelButton = new CreateTableCancelButton(this, "Hủy", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen24, Color.WHITE);

        // The buttons are added after the labels so they draw above them, and the close button
        // goes last so it sits on top.
        this.addActor(cancelButton);
        this.addActor(this.confirmButton);

        this.addActor(this.closeButton);

        LayoutHelper.positionButtonAtY(this.panel, 60.0F, this.cancelButton, LayoutHelper.computeButtonOffset(this.confirmButton, this.panel.getX(1), 50.0F));
        // getX(1) is the panel's centre; confirm starts 50 units right of it at the cancel
        // button's height, so cancel must already be placed.
        this.confirmButton.setPosition(this.panel.getX(1) + 50.0F, this.cancelButton.getY());
        // The close button sits 30 units in from the panel's right edge and 100 below its top.
        this.closeButton.setPosition(this.panel.getX(16) - 30.0F, this.panel.getY(2) - 100.0F);
    }

    /**
     * Only hides the dialog; playerIndex and the slider keep their values, and only the cancel
     * button resets them.
     */
    public void hide() {
        this.setVisible(false);
        ((RoomStageAdapter) game).removeOverlay();
    }
}
