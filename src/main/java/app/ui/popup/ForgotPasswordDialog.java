/*
 * A modal password-recovery panel: a dimmed backdrop, a panel with a title, an account-name field
 * wired to the supplied keyboard, a close button, and a recover button. Pressing recover opens the
 * shared exit dialog as a confirmation that shows the SMS fee. Confirming sends an SMS built from
 * marketData.x's command, the typed name and the build version to a number formed from
 * marketData.x.index. The constructor builds the actors first, then lays them out relative to the
 * panel, then adds them in back-to-front draw order.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;
import com.tormevel.gamenongtrai.utils.ui.Keyboard;
import com.tormevel.gamenongtrai.utils.ui.MyImage;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;
import app.config.GameConfig;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.util.NumberFormatter;

import java.util.ArrayList;

public class ForgotPasswordDialog extends Group {

    public Image background;
    public Image panel;
    public SButton closeButton;
    public Label titleLabel;
    public Label accountLabel;
    public MyTextField nameField;
    public SButton recoverButton;
    public MainGame game;

    public ForgotPasswordDialog(Keyboard keyboard, MainGame mainGame) {

        game = mainGame;
        // -------- background ------------//
        background = new Image(UiSkin.getInstance().dialogBkg);
        new ArrayList<>();
        // The dim backdrop keeps the skin colour's RGB and sets alpha to 0.4.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        // The backdrop starts at (-200, -100) and is 1920×1080, so it reaches well past the
        // 960×540 group on every side and covers the area behind it.
        background.setPosition(200 - 400, 100 - 200);
        background.setSize(1920, 1080);

        // -------- panel -------------- //
        panel = new MyImage(UiSkin.getInstance().bkgUpgradeMachine);

        // The close button detaches the whole group from its parent instead of hiding it, so a new
        // dialog has to be built to show this again.
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                ForgotPasswordDialog.this.remove();
            }
        };

        titleLabel = new Label("Quên mật khẩu", UiSkin.getInstance().khuyen28Style);

        accountLabel = new Label("Tên tài khoản : ", UiSkin.getInstance().khuyen24Style);
        nameField = new MyTextField("", GameAssets.getInstance().focusTextFieldStyle);
        nameField.setWidth(280f);

        nameField.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Clearing the hint before the keyboard attaches keeps the placeholder passed to
                // onSetTextField from overlapping old hint text.
                nameField.setMessageText("");
                keyboard.onAddKeyBoard();
                keyboard.onSetTextField(nameField, true, "Tên đăng nhập");
                // The dialog itself is passed to onShow; the keyboard uses it with the done label
                // "Done". The dismiss callback is empty, so the typed name is read from nameField
                // only when recover is pressed.
                keyboard.onShow("Done", false, ForgotPasswordDialog.this, 1, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        recoverButton = new SButton("Lấy lại mật khẩu", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                // The yes label is set before show and the no label after it; both come from the
                // localized strings table under TEXT_OK and NAME_BUTTON_CANCEL.
                mainGame.exitDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
                // The confirmation message joins the fixed text, the compact-formatted fee from
                // marketData.x.fee and a currency suffix. The first Runnable runs on confirm and
                // the second on cancel. Confirm needs mainGame.game to be an AndroidLauncher, or
                // the cast throws.
                mainGame.exitDialog.show(mainGame.dialogLayer, LayoutHelper.newBuilder("Nhắn tin để lấy lại mật khẩu ( phí ").append(NumberFormatter.formatCompact(mainGame.marketData.x.fee)).append(" VND )").toString(), new Runnable() {
                    @Override
                    public void run() {
                        ((AndroidLauncher) mainGame.game).sendSms(mainGame.marketData.x.command + " " + nameField.getText() + " " + GameConfig.buildVersion,
                                LayoutHelper.appendIntAndText(new StringBuilder(), mainGame.marketData.x.index, ""));
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        mainGame.exitDialog.hide();
                    }
                });
                mainGame.exitDialog.setTextNo(LocalizedStrings.getInstance().strings.get("NAME_BUTTON_CANCEL"));
                // The recovery panel hides itself as soon as the confirmation opens, whichever
                // choice the player then makes.
                ForgotPasswordDialog.this.setVisible(false);
            }
        };
        recoverButton.setWidth(200);

        // Layout works in a 960×540 space, and 480 and 270 are its centre, which the panel is
        // placed against.
        setSize(960, 540);
        LayoutHelper.positionAboveImage(panel, 2.0f, 270, panel, LayoutHelper.computeOffsetRatio(panel, 2.0f, 480));
        titleLabel.setWidth(panel.getWidth());
        titleLabel.setAlignment(Align.center);
        titleLabel.setTouchable(Touchable.disabled);
        LayoutHelper.positionLabelBelow(titleLabel, panel.getY(Align.top), 20.0f, titleLabel, LayoutHelper.computeLabelOffset(titleLabel, 2.0f, panel.getX(Align.center)));
        // The account label's y comes from the panel's height, not its y, so it lines up with the
        // panel's middle only when the panel starts at y = 0.
        accountLabel.setPosition(panel.getX() + 70f, panel.getHeight() / 2f + 50f);
        // The field is placed 20 px to the right of the label and centred on the label's vertical
        // middle.
        nameField.setPosition(accountLabel.getX(Align.right) + 20f, accountLabel.getY(Align.center) - nameField.getHeight() / 2f);
        LayoutHelper.positionButtonAtY(panel, 15.0f, recoverButton, LayoutHelper.computeButtonRatioInverse(recoverButton, 2.0f, panel.getX(Align.center)));
        LayoutHelper.positionButtonBelow(closeButton, panel.getY(Align.top), 20.0f, closeButton, LayoutHelper.computeButtonOffset(closeButton, panel.getX(Align.right), 45.0f));

        // Order of addition sets draw order: the backdrop is added first so it sits behind
        // everything, and the recover button is added last so it is on top.
        this.addActor(background);
        this.addActor(panel);
        this.addActor(closeButton);
        this.addActor(accountLabel);
        this.addActor(titleLabel);
        this.addActor(nameField);
        this.addActor(recoverButton);
    }
}
