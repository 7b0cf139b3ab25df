/*
 * Builds a modal change-password overlay: a dimmed backdrop plus a content group holding a panel,
 * three password fields, a close button and a submit button. Tapping a field opens the shared
 * on-screen keyboard for that field and passes the ordered field list with it. Submitting checks
 * each field against an alphanumeric rule and checks that the confirmation equals the new
 * password. It then asks the player to accept an SMS fee, and only that acceptance sends an SMS
 * carrying the account, the old and new passwords and the build version. Every listener casts the
 * stored screen to RoomStageAdapter, so the constructor must receive one.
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
import com.tormevel.gamenongtrai.utils.ui.MyImage;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.config.GameConfig;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.util.NumberFormatter;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ChangePasswordDialog extends Group {


    /**
     * Typed as GameAction but cast to RoomStageAdapter in every click handler; any other
     * implementation fails with ClassCastException on the first click.
     */
    public GameAction screen;
    /**
     * Holds every widget except the backdrop and is the group passed to the keyboard's onShow for
     * each field.
     */
    public Group contentGroup;
    public Image background;
    public Image panel;
    public SButton closeButton;
    public SButton changeButton;
    public Label titleLabel;
    public Label oldPasswordLabel;
    public Label newPasswordLabel;
    public Label confirmPasswordLabel;
    public MyTextField oldPasswordField;
    public MyTextField newPasswordField;
    public MyTextField confirmPasswordField;
    /**
     * Requires one or more ASCII letters or digits over the whole string, so an empty field,
     * spaces, punctuation and accented letters all fail.
     */
    public Pattern passwordPattern;
    /**
     * Filled in old, new, confirm order to match each field's index of 0, 1 and 2; the keyboard
     * receives this list every time it is shown.
     */
    public ArrayList<MyTextField> textFields;


    public  ChangePasswordDialog(GameAction screen) {
        this.screen = screen;
        contentGroup = new Group();
        passwordPattern = Pattern.compile("^[a-zA-Z0-9]+$");
        background = new Image(UiSkin.getInstance().dialogBkg);
        textFields = new ArrayList<>();
        // Keeps the skin colour's RGB and only sets alpha to 0.4, so the game behind shows through
        // the dim layer.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        // At (-200, -100) with size 1920 by 1080, the backdrop spans x from -200 to 1720 and y
        // from -100 to 980, overhanging the 960 by 540 dialog on every side.
        background.setPosition(-200, -100);
        background.setSize(1920, 1080);

        panel = new MyImage(UiSkin.getInstance().bkgUpgradeMachine);

        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                // Hides the dialog before asking the screen to remove its overlay; the field
                // values are left as typed.
                ChangePasswordDialog.this.setVisible(false);
                ((RoomStageAdapter) ChangePasswordDialog.this.screen).removeOverlay();
            }
        };
        titleLabel = new Label("Đổi mật khẩu", UiSkin.getInstance().khuyen28Style);
        oldPasswordLabel = new Label("Mật khẩu cũ : ", UiSkin.getInstance().khuyen24Style);
        newPasswordLabel = new Label("Mật khẩu mới : ", UiSkin.getInstance().khuyen24Style);
        confirmPasswordLabel = new Label("Mật khẩu mới : ", UiSkin.getInstance().khuyen24Style);

        confirmPasswordField = new MyTextField("", (GameAssets.getInstance().focusTextFieldStyle));
        newPasswordField = new MyTextField("", (GameAssets.getInstance().focusTextFieldStyle));
        oldPasswordField = new MyTextField("", (GameAssets.getInstance().focusTextFieldStyle));
        newPasswordField.setWidth(280);
        confirmPasswordField.setWidth(280);
        oldPasswordField.setWidth(280);
        // The first two fields are marked true and the last false, in step with the keyboard label
        // each one shows: "Next" for old and new, "Done" for the confirmation.
        oldPasswordField.next(true);
        newPasswordField.next(true);
        confirmPasswordField.next(false);
        oldPasswordField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each field listener runs the same three keyboard calls in order: attach the
                // keyboard, point it at this field, then show it with this dialog's content group
                // and field list.
                super.clicked(event, x, y);
                // Clears the field's message text before the keyboard takes over.
                oldPasswordField.setMessageText("");
                ((RoomStageAdapter) screen).screen.keyboard.onAddKeyBoard();
                ((RoomStageAdapter) screen).screen.keyboard.onSetTextField(oldPasswordField, true, "Tên đăng nhập");
                ((RoomStageAdapter) screen).screen.keyboard.onShow("Next", false, contentGroup, 1, new ChildScrListener() {
                    // Dismissing the keyboard triggers no extra work here.
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, textFields);
            }
        });
        newPasswordField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                newPasswordField.setMessageText("");
                ((RoomStageAdapter) screen).screen.keyboard.onAddKeyBoard();
                ((RoomStageAdapter) screen).screen.keyboard.onSetTextField(newPasswordField, true, "Tên đăng nhập");
                ((RoomStageAdapter) screen).screen.keyboard.onShow("Next", false, contentGroup, 1, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, textFields);
            }
        });
        confirmPasswordField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                confirmPasswordField.setMessageText("");
                ((RoomStageAdapter) screen).screen.keyboard.onAddKeyBoard();
                ((RoomStageAdapter) screen).screen.keyboard.onSetTextField(confirmPasswordField, true, "Tên đăng nhập");
                ((RoomStageAdapter) screen).screen.keyboard.onShow("Done", false, contentGroup, 1, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, textFields);
            }
        });

        // The nested checks pick exactly one outcome: an invalid old password gives the
        // old-password message, an invalid new password or confirmation gives the new-password
        // message, a mismatch gives its own dialog, and only a full pass reaches the SMS
        // confirmation.
        changeButton = new SButton("Thay mật khẩu", GameAssets.getInstance().upMachineButton, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {

                String message;
                if (isValidPassword(oldPasswordField.getText())) {
                    if (isValidPassword(newPasswordField.getText())) {
                        // An invalid confirmation falls through to the same new-password message
                        // as an invalid new password, since both skip to the shared assignment
                        // below.
                        if (isValidPassword(confirmPasswordField.getText())) {
                            // Reached only when all three strings match the pattern; for example,
                            // new "abc123" with confirmation "abc124" shows the mismatch dialog
                            // instead.
                            if (confirmPasswordField.getText().equals(newPasswordField.getText())) {
                                ((RoomStageAdapter) screen).screen.game.exitDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
                                ((RoomStageAdapter) screen).screen.game.exitDialog.showConfirm(((RoomStageAdapter) screen).screen.game.dialogLayer, "Nhắn tin để đổi mật khẩu ( phí " + NumberFormatter.formatCompact(((RoomStageAdapter) screen).screen.game.marketData.smsConfig.fee) + " VND )", new Runnable() {
                                    @Override
                                    public void run() {

                                        ((AndroidLauncher) ((RoomStageAdapter) screen).screen.game.game).sendSms(((RoomStageAdapter) screen).screen.game.marketData.smsConfig.syntax + " " + ((RoomStageAdapter) screen).screen.game.cache.account +
                                                " " + oldPasswordField.getText() + " " + confirmPasswordField.getText() + " " + GameConfig.buildVersion, ((RoomStageAdapter) screen).screen.game.marketData.smsConfig.number + "");
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        ((RoomStageAdapter) screen).screen.game.exitDialog.hide();
                                    }
                                });
                                ((RoomStageAdapter) screen).screen.game.exitDialog.setTextNo(LocalizedStrings.getInstance().strings.get("NAME_BUTTON_CANCEL"));

                                // The dialog hides itself as soon as the confirmation is showing,
                                // whichever choice the player then makes.
                                ChangePasswordDialog.this.setVisible(false);

                            } else {

                                ((RoomStageAdapter) screen).screen.game.messageDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
                                ((RoomStageAdapter) screen).screen.game.messageDialog.showMessage(((RoomStageAdapter) screen).screen.game.dialogLayer, "Mật khẩu mới nhập không khớp ", new Runnable() {
                                    @Override
                                    public void run() {
                                        ((RoomStageAdapter) screen).screen.game.messageDialog.hide();
                                    }
                                });

                            }
                            // Both the confirm path and the mismatch path have already shown their
                            // own dialog, so returning here keeps the retry prompt below from
                            // appearing as well.
                            return;
                        }

                    }
                    // Reached when the old password passed but the new password or its
                    // confirmation did not.
                    message = "Mật khẩu mới không được chứa ký tự đặc biệt và dấu cách ";
                } else
                    message = "Mật khẩu cũ không được chứa ký tự đặc biệt và dấu cách ";

                ((RoomStageAdapter) screen).screen.game.showConfirm(message, LocalizedStrings.getInstance().strings.get("RETRY"));
            }

        };
        textFields.add(oldPasswordField);
        textFields.add(newPasswordField);
        textFields.add(confirmPasswordField);
        // These indices must match the fields' positions in textFields.
        oldPasswordField.index = 0;
        newPasswordField.index = 1;
        confirmPasswordField.index = 2;
        // The layout below uses 480 and 270, the centre of this 960 by 540 size.
        this.setSize(960, 540);
        float panelX = LayoutHelper.computeOffsetRatio(panel, 2, 480);
        LayoutHelper.positionAboveImage(panel, 2, 270, panel, panelX);


        // The title is as wide as the panel and centred, and it ignores touches so taps pass to
        // the actors beneath it.
        titleLabel.setWidth(panel.getWidth());
        titleLabel.setAlignment(Align.center);
        titleLabel.setTouchable(Touchable.disabled);
        // getX(1) and getY(2) give the panel's horizontal centre and top edge, through the center
        // and top alignment constants.
        float titleX = LayoutHelper.computeLabelOffset(titleLabel, 2, panel.getX(1));
        LayoutHelper.positionLabelBelow(titleLabel, panel.getY(2), 20, titleLabel, titleX);


        // The three labels share the panel's left inset of 70 and sit at the panel's half height
        // plus 50, minus 10 and minus 60.
        oldPasswordLabel.setPosition(panel.getX() + 70, panel.getHeight() / 2 + 50);
        newPasswordLabel.setPosition(oldPasswordLabel.getX(), panel.getHeight() / 2 + -10);
        confirmPasswordLabel.setPosition(newPasswordLabel.getX(), panel.getHeight() / 2 + -60);
        // All three fields take their x from the new-password label's right edge (alignment 16)
        // plus 20, so they line up in one column; each field is centred vertically on its own
        // label's middle.
        oldPasswordField.setPosition(newPasswordLabel.getX(16) + 20, oldPasswordLabel.getY(1) - newPasswordField.getHeight() / 2);
        newPasswordField.setPosition(newPasswordLabel.getX(16) + 20, newPasswordLabel.getY(1) - newPasswordField.getHeight() / 2);
        confirmPasswordField.setPosition(newPasswordField.getX(), confirmPasswordLabel.getY(1) - confirmPasswordField.getHeight() / 2);


        float buttonRatio = LayoutHelper.computeButtonRatioInverse(changeButton, 2, panel.getX(1));
        LayoutHelper.positionButtonAtY(panel, 15, changeButton, buttonRatio);

        // The close button is placed from the panel's right edge and top edge.
        float closeButtonX = LayoutHelper.computeButtonOffset(closeButton, panel.getX(16), 45);
        LayoutHelper.positionButtonBelow(closeButton, panel.getY(2), 30, closeButton, closeButtonX);


        // Actors draw in the order they are added, so the backdrop is drawn under the content
        // group, and inside that group the panel is drawn first and the submit button last.
        this.addActor(background);
        contentGroup.addActor(panel);
        contentGroup.addActor(closeButton);
        contentGroup.addActor(oldPasswordLabel);
        contentGroup.addActor(newPasswordLabel);
        contentGroup.addActor(confirmPasswordLabel);
        contentGroup.addActor(titleLabel);
        contentGroup.addActor(oldPasswordField);
        contentGroup.addActor(newPasswordField);
        contentGroup.addActor(confirmPasswordField);
        contentGroup.addActor(changeButton);
        addActor(contentGroup);

    }

    /**
     * Spaces are rejected before the regex runs; "abc123" passes, "" and "ab c" fail, and a null
     * argument throws on the contains call.
     */
    public boolean isValidPassword(String password) {
        if (password.contains(" "))
            return false;
        return passwordPattern.matcher(password).matches();
    }

}
