/*
 * Builds the settings dialog: a translucent background, a frame image, a title, four labels each
 * paired with a slide switch, and a close button. Each switch is a subclass that receives this
 * panel and updates a static MainGame flag when toggled, while the close button hides the panel.
 * All layout happens once in the constructor, measured from the frame and from the labels placed
 * before.
 */
package app.chat.ui;

import app.resources.GameAssets;
import app.resources.TlmnResources;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.paged.BasePanel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SlideButton;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.farm.hud.GameAction;

public class SettingsPanel extends BasePanel {

    public SButton       closeButton;
    public Label         titleLabel;
    public Label         soundLabel;
    public Label         vibrateLabel;
    public Label         inviteLabel;
    public Label         autoReadyLabel;
    public SlideButton   soundToggle;
    public SlideButton   vibrateToggle;
    public SlideButton   inviteToggle;
    public SlideButton   autoReadyToggle;
    public Image         background;
    public Image         frame;

    public SettingsPanel(GameAction owner) {
        super(owner);
        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's color but sets alpha to 0.4, so the dialog background is translucent.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        background.setSize(960, 560);
        frame = new Image(GameAssets.getInstance().settingsBg);
        // The x comes from LayoutHelper using the frame's half width; the y centers the 560-high
        // background on the frame and raises it 20, so a 400-high frame gives 200 − 280 + 20 =
        // −60.
        background.setPosition(LayoutHelper.computeOffsetRatio(background, 2f, frame.getWidth() / 2),
                frame.getHeight() / 2 - background.getHeight() / 2 + 20);
        // Added before the frame so the frame draws on top of the background.
        addActor(background);
        addActor(frame);
        // The panel is 30 taller than the frame, and its centered origin makes any scaling or
        // rotation pivot around the middle.
        setSize(frame.getWidth(), frame.getHeight() + 30);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        GameAssets gameAssets = GameAssets.getInstance();
        // Created here but added last, so it draws above every other child and is hit-tested
        // first.
        closeButton = new CloseButton(this, gameAssets.closeButton);
        titleLabel = new Label("Cài Đặt", UiSkin.getInstance().utmNokiaStandardB40Style);
        // The title spans the frame's width, so center alignment centers it on the frame.
        titleLabel.setWidth(frame.getWidth());
        titleLabel.setColor(Color.WHITE);
        LayoutHelper.positionLabelAtIndexY(frame, 2, 70f, titleLabel, LayoutHelper.computeLabelOffset(titleLabel, 2f, frame.getX(1)));
        // center alignment
        titleLabel.setAlignment(1);
        // With touches disabled, taps on the title reach the actors behind it.
        titleLabel.setTouchable(Touchable.disabled);
        addActor(titleLabel);
        this.soundLabel = new Label("Âm thanh", TlmnResources.getInstance().labelStyle24Yellow);
        this.vibrateLabel = new Label("Chế độ rung", TlmnResources.getInstance().labelStyle24Yellow);
        this.inviteLabel = new Label("Nhận lời mời chơi", TlmnResources.getInstance().labelStyle24Yellow);
        this.autoReadyLabel = new Label("Tự động sẵn sàng", TlmnResources.getInstance().labelStyle24Yellow);
        // Only three labels are recolored; autoReadyLabel keeps the color of its style.
        this.soundLabel.setColor(Color.WHITE);
        this.vibrateLabel.setColor(Color.WHITE);
        this.inviteLabel.setColor(Color.WHITE);
        // All four switches share the same on and off track images and use the knob for both back
        // images.
        this.soundToggle = new SoundToggle(this, gameAssets.switchOn, gameAssets.switchOff, gameAssets.knob, gameAssets.knob);
        this.vibrateToggle = new VibrateToggle(this, gameAssets.switchOn, gameAssets.switchOff, gameAssets.knob, gameAssets.knob);
        this.inviteToggle = new InviteToggle(this, gameAssets.switchOn, gameAssets.switchOff, gameAssets.knob, gameAssets.knob);
        this.autoReadyToggle = new AutoReadyToggle(this, gameAssets.switchOn, gameAssets.switchOff, gameAssets.knob, gameAssets.knob);
        addActor(this.soundToggle);
        addActor(this.vibrateToggle);
        addActor(this.inviteToggle);
        addActor(this.autoReadyToggle);
        // The sound label anchors the column 55 to the right of the frame's left edge; each later
        // label is placed from the one above with an offset of 50 and the same x.
        LayoutHelper.positionLabelAtIndexY(frame, 2, 180f, soundLabel, frame.getX() + 55);
        LayoutHelper.positionLabelAtYMinus(soundLabel, 50f, vibrateLabel, soundLabel.getX());
        LayoutHelper.positionLabelAtYMinus(vibrateLabel, 50f, inviteLabel, vibrateLabel.getX());
        LayoutHelper.positionLabelAtYMinus(inviteLabel, 50f, autoReadyLabel, vibrateLabel.getX());
        // getX(16) is the sound label's right edge; every switch reuses this x, so the switches
        // line up in one column 200 past it whatever the label widths.
        this.soundToggle.setPosition(soundLabel.getX(16) + 200f, soundLabel.getY());
        this.vibrateToggle.setPosition(soundToggle.getX(), vibrateLabel.getY());
        this.inviteToggle.setPosition(soundToggle.getX(), inviteLabel.getY());
        this.autoReadyToggle.setPosition(soundToggle.getX(), autoReadyLabel.getY());
        // Sits 30 left of the frame's right edge and 80 below its top edge.
        closeButton.setPosition(frame.getX(16) - 30f, frame.getY(2) - 80f);
        addActor(this.vibrateLabel);
        addActor(this.soundLabel);
        addActor(this.inviteLabel);
        addActor(this.autoReadyLabel);
        addActor(closeButton);
    }

}
