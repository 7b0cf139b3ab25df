/*
 * A gift-code entry popup in a 960×540 layout: a dimmed backdrop, a gift box panel centred at
 * (480, 270), a title, a code field, a hint, a submit button with a label over it, and a close
 * button. The field's ChatInputListener opens the keyboard. GiftCodeSubmitButton sends the typed
 * code and clears the field, and BackButton hides this dialog and removes the screen's overlay.
 * Each element is positioned from the gift box or from the element above it, so the construction
 * order matters.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton2;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;
import app.ui.layout.LayoutHelper;

public class GiftCodeDialog extends Group {
    public Image background;
    public Image giftBox;
    public Label titleLabel;
    public MyTextField codeField;
    public Label hintLabel;
    public MyButton2 submitButton;
    public Label confirmLabel;
    public SButton cancelButton;
    public GameAction screen;

    public GiftCodeDialog(GameAction screen) {

        Touchable disabled = Touchable.disabled;

        this.screen = screen;
        this.background = new Image(UiSkin.getInstance().dialogBkg);
        this.background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        // The backdrop is 960×540 at the origin with 0.4 alpha, so it covers the whole layout area
        // behind the panel.
        this.background.setSize(960.0f, 540.0f);

        this.giftBox = new Image(GameAssets.getInstance().settingsBg);
        giftBox.setTouchable(disabled);
        // The y of 270 minus half the height centres the box vertically on the layout's midline.
        giftBox.setPosition(LayoutHelper.computeOffsetRatio(giftBox, 2.0f, 480.0f), 270.0f - this.giftBox.getHeight() / 2.0f);

        this.titleLabel = new Label("Nhập mã quà tặng", UiSkin.getInstance().khuyen32Style);
        titleLabel.setTouchable(disabled);
        LayoutHelper.positionLabelBelow(titleLabel, this.giftBox.getY() + this.giftBox.getHeight(), 30.0f, titleLabel, LayoutHelper.computeLabelOffset(titleLabel, 2.0f, 480.0f));
        this.titleLabel.setColor(Color.CYAN);


        codeField = new MyTextField("", GameAssets.getInstance().goldTextFieldStyle);
        // The listener holds this dialog so it can reach codeField, and it holds the screen so it
        // can reach the keyboard manager.
        codeField.addListener(new ChatInputListener(this, screen));
        codeField.setAlignment(Align.center);
        codeField.setWidth(this.giftBox.getWidth() - 100f);
        // The field is 100 px narrower than the box, and half its width and height are subtracted
        // so the field is centred on the point LayoutHelper computes from the box.
        codeField.setPosition(LayoutHelper.computeWidthRatio(giftBox, 2.0f, giftBox.getX()) - codeField.getWidth() / 2.0f, LayoutHelper.computeHeightRatio(giftBox, 2.0f, giftBox.getY()) - codeField.getHeight() / 2.0f);

        hintLabel = new Label("Mời bạn nhập quà tặng vào ô trống", UiSkin.getInstance().khuyen22Style);
        LayoutHelper.positionLabelBelow(hintLabel, codeField.getY(), 30.0f, hintLabel, LayoutHelper.computeLabelOffset(hintLabel, 2.0f, LayoutHelper.computeWidthRatio(giftBox, 2.0f, giftBox.getX())));
        this.hintLabel.setColor(Color.GOLD);

        submitButton = new GiftCodeSubmitButton(this, GameAssets.getInstance().upMachineButton);
        // The submit button is centred horizontally on the same point as the field. Its y is taken
        // from the box's bottom edge, offset by half the hint's height plus 5.
        submitButton.setPosition(LayoutHelper.computeWidthRatio(giftBox, 2.0f, giftBox.getX()) - submitButton.getWidth() / 2.0f, giftBox.getY() - hintLabel.getHeight() / 2.0f + 5.0f);

        confirmLabel = new Label("Xác nhận", UiSkin.getInstance().khuyen22Style);
        confirmLabel.setColor(Color.CYAN);
        // The confirm label ignores touches, so taps on it fall through to the submit button drawn
        // underneath.
        confirmLabel.setTouchable(disabled);
        confirmLabel.setPosition(LayoutHelper.computeLabelOffset(confirmLabel, 2.0f, submitButton.getX() + submitButton.getWidth() / 2.0f), submitButton.getY() + submitButton.getHeight() / 2.0f - confirmLabel.getHeight() / 2.0f);

        cancelButton = new BackButton(this, GameAssets.getInstance().closeButton, screen);
        // The close button sits in the box's top-right corner, with its right edge flush and its
        // top 30 px below the box top.
        cancelButton.setPosition(giftBox.getX() + giftBox.getWidth() - cancelButton.getWidth(), giftBox.getY() + giftBox.getHeight() - cancelButton.getHeight() - 30.0f);

        // Added back to front: the backdrop first, and the confirm label after the submit button
        // so the label draws on top of it.
        addActor(background);
        addActor(giftBox);
        addActor(titleLabel);
        addActor(codeField);
        addActor(hintLabel);
        addActor(submitButton);
        addActor(confirmLabel);
        addActor(cancelButton);
    }
}
