/*
 * Builds a modal profile dialog as a scene2d Group with four tab pages: player info, avatar
 * change, password change and phone registration. The constructor creates every actor, lays each
 * one out relative to the panel image, and ends with showTab(2) so the info page shows first. The
 * owner is always cast to RoomStageAdapter, and its isEditingRoom() result decides whether outfit
 * and gender come from getMainState()/playerData or from the game's buyList. The password and
 * phone pages check input locally and then send a Packet through NetworkClient. Clicking the dim
 * background or the close button hides the dialog.
 */
package app.ui.profile;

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
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.model.GameState;
import app.ui.listener.RoomStageAdapter;
import app.ui.gender.OutfitShopDialog;
import app.ui.gender.StatusWriter;
import app.ui.layout.LayoutHelper;
import app.network.NetworkClient;
import app.network.Packet;
import app.validation.AlphanumericValidator;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A 960 by 540 group whose pages all occupy the same rectangle over the panel; switching tabs only
 * toggles their visibility.
 */
public class ProfileDialog extends Group {
    public Image background;
    public Image avatarImage;
    public Image panel;
    public SButton closeButton;
    public Label titleLabel;
    public SButton infoTabButton;
    public SButton avatarTabButton;
    public SButton passwordTabButton;
    public SButton phoneTabButton;
    public SpriterActor avatarActor;
    public StatusWriter avatarAnimator;
    public Label idLabel;
    public Label expLabel;
    public Label levelLabel;
    public Label nameLabel;
    public Label extraLabel;

    public SButton changePasswordButton,registerPhoneButton;
    public Image dividerTop;
    public Image dividerBottom;
    public Group infoGroup;
    public Group avatarGroup, passwordGroup, contentGroup, phoneGroup;
    public Label oldPasswordLabel;
    public Label newPasswordLabel;
    public Label retypePasswordLabel, phoneLabel;
    public MyTextField oldPasswordField;
    public MyTextField newPasswordField;
    public MyTextField retypePasswordField;
    public MyTextField phoneField;
    /**
     * Source of name and stats when the farm is active, and of gender in editing mode.
     */
    public GameState playerData;
    public OutfitShopDialog avatarPreview;
    /**
     * Text shown after "Name: " on the info page; refresh shortens it when the tag is longer than
     * 11 characters.
     */
    public String displayName = "";
    /**
     * Holds the three password fields in tab order and is handed to each MyTextField and to
     * screenManager.onShow. phoneField is built with this list but is never added to it.
     */
    public ArrayList<MyTextField> inputFields;
    /**
     * Every use casts this to RoomStageAdapter, so an owner of any other GameAction type fails
     * with ClassCastException at the first cast in the constructor.
     */
    public GameAction context;
    public ProfileDialog(final GameState data, final GameAction owner) {
        context = owner;
        playerData = data;
        this.inputFields = new ArrayList<MyTextField>();
        background = new Image(UiSkin.getInstance().dialogBkg);
        avatarImage = new Image(GameAssets.getInstance().detailInfoBg);
        // Keeps the skin colour's RGB and sets alpha to 0.4, so the background dims the scene
        // behind the dialog without hiding it.
        background.setColor(background.getColor().r, background.getColor().g,
                background.getColor().b, 0.4f);
        // At (-200, -100) with size 1920 by 1080, the dimmer reaches past the 960 by 540 dialog on
        // every side, so a touch outside the panel lands on it.
        background.setPosition(-200, -100);
        background.setSize(2 * 960, 2 * 540);
        // A click that reaches the dimmer closes the dialog through onTouchBg, which is the same
        // path the close button takes.
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onTouchBg();
            }
        });
        background.setAlign(0);

        panel = new MyImage(GameAssets.getInstance().messageBg);
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                onTouchBg();
            }
        };
        // titleLabel takes the panel's width, so centre alignment places the title in the middle
        // of the panel rather than of the group.
        this.setSize(960, 540);
        titleLabel = new Label("Thông tin cá nhân", UiSkin.getInstance().khuyen28Style);
        titleLabel.setWidth(panel.getWidth());
        titleLabel.setAlignment(Align.center);
        titleLabel.setTouchable(Touchable.disabled);

        (infoTabButton = new SButton(
                "Thông tin", GameAssets.getInstance().messageButton2,
                UiSkin.getInstance().khuyen24, Color.WHITE) {

            // The tab buttons map to fixed showTab indices: info is 2, avatar is 1, password is 0
            // and phone is 3. Each button gets messageButton1 as its disabled image, and showTab
            // disables the current tab's button, so the selected tab shows that image.
            @Override
            public void precessClicked() {
                showTab(2);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));
        (avatarTabButton = new SButton("Thay avatar",
                GameAssets.getInstance().messageButton2,
                UiSkin.getInstance().khuyen24, Color.WHITE) {

            @Override
            public void precessClicked() {
                showTab(1);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

        (passwordTabButton = new SButton("Đổi MK",
                GameAssets.getInstance().messageButton2,
                UiSkin.getInstance().khuyen24, Color.WHITE) {

            // When cache.type is 1, the password page is refused. A message dialog with a single
            // button that hides it is shown instead, and the other three tab buttons are
            // re-enabled without switching page. For any other type, a packet with command byte 40
            // and no body is sent before the password page is shown.
            @Override
            public void precessClicked() {
                System.out.println(" ID FB "+((RoomStageAdapter) owner).getMainState().playerName);
                if(((RoomStageAdapter) owner).screen.game.cache.type==1){
                    ((RoomStageAdapter) owner).screen.game.messageDialog.setTextYes("Đóng");
                    ((RoomStageAdapter) owner).screen.game.messageDialog
                            .showWithYes(((RoomStageAdapter) owner).screen.game.dialogLayer,"Tài khoản facebook không thể đổi mật khẩu", new Runnable() {
                                @Override
                                public void run() {
                                    ((RoomStageAdapter) owner).screen.game.messageDialog.hide();
                                }
                            });
                    phoneTabButton.setDisabled(false);
                    avatarTabButton.setDisabled(false);
                    infoTabButton.setDisabled(false);
                }else {
                    Packet packet=new Packet((byte) 40);
                    NetworkClient.getInstance().sendPacket(packet);
                    showTab(0);
                }
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

        (phoneTabButton = new SButton("ĐK SĐT",
                GameAssets.getInstance().messageButton2,
                UiSkin.getInstance().khuyen24, Color.WHITE) {

            @Override
            public void precessClicked() {
                showTab(3);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

        // A gender value of 1 selects the boy model, and any other value, such as 0 or 2, selects
        // the girl model. In editing mode the gender is read from data; otherwise it comes from
        // buyList.
        boolean isGirl;
        if (((RoomStageAdapter) owner).isEditingRoom())
            isGirl = data.gender != 1;
        else
            isGirl = ((RoomStageAdapter) owner).screen.game.buyList.gender != 1;

        // The boy actor is always built first and is replaced when isGirl holds, so avatarActor is
        // never null after this step.
        avatarActor = new SpriterActor(GameAssets.getInstance().boyScml,
                    GameAssets.getInstance().playerMenPack,
                    ((RoomStageAdapter) owner).screen.dialogLayer.stage);
        if (isGirl)
            avatarActor = new SpriterActor(GameAssets.getInstance().girlScml,
                    GameAssets.getInstance().playerAtlas,
                    ((RoomStageAdapter) owner).screen.dialogLayer.stage);
        // The animator is tied to the actor's loader and takes the five outfit parts (toc, ao,
        // giay, mat, quan) from the same source as the gender. showTab repeats these writes, so
        // the figure follows outfit changes made after construction.
        avatarAnimator = new StatusWriter(avatarActor.getLibGdxLoader(),
                isGirl);
        if (((RoomStageAdapter) owner).isEditingRoom()) {
            avatarAnimator.writeToc(((RoomStageAdapter) owner).getMainState().hudInfo.toc);
            avatarAnimator.writeAo(((RoomStageAdapter) owner).getMainState().hudInfo.ao);
            avatarAnimator.writeGiay(((RoomStageAdapter) owner).getMainState().hudInfo.giay);
            avatarAnimator.writeMat(((RoomStageAdapter) owner).getMainState().hudInfo.mat);
            avatarAnimator.writeQuan(((RoomStageAdapter) owner).getMainState().hudInfo.quan);
        } else {
            avatarAnimator.writeToc(((RoomStageAdapter) owner).screen.game.buyList.hudInfo.toc);
            avatarAnimator.writeAo(((RoomStageAdapter) owner).screen.game.buyList.hudInfo.ao);
            avatarAnimator.writeGiay(((RoomStageAdapter) owner).screen.game.buyList.hudInfo.giay);
            avatarAnimator.writeMat(((RoomStageAdapter) owner).screen.game.buyList.hudInfo.mat);
            avatarAnimator.writeQuan(((RoomStageAdapter) owner).screen.game.buyList.hudInfo.quan);
        }
        avatarActor.setPosition(50, 210);

        // Initial texts: expLabel shows money, idLabel shows level, levelLabel shows playTime and
        // extraLabel shows score. refresh, called further down, rewrites them from the source that
        // isFarmActive selects.
        nameLabel = new Label("Name: " + data.playerTag, UiSkin
                .getInstance().khuyenDam22Style);
        expLabel = new Label("Exp   : " + data.money,
                UiSkin.getInstance().khuyenDam22Style);
        idLabel = new Label("ID     : " + data.level,
                UiSkin.getInstance().khuyenDam22Style);
        levelLabel = new Label("" + data.playTime, UiSkin
                .getInstance().khuyenDam22Style);
        extraLabel = new Label("" + data.score,
                UiSkin.getInstance().khuyenDam22Style);

        changePasswordButton = new SButton(
                "Thay MK", GameAssets.getInstance().upMachineButton,
                UiSkin.getInstance().khuyen24, Color.WHITE) {

            // The checks run in this order: both new entries must pass AlphanumericValidator, the
            // old entry must equal cache.password, and the retyped entry must equal the new one. A
            // packet is sent only when all three pass. Each failure shows its own message with a
            // retry button and sends nothing.
            @Override
            public void precessClicked() {

                if (!AlphanumericValidator.getInstance()
                        .isValid(newPasswordField.getText())
                        || !AlphanumericValidator.getInstance()
                        .isValid(retypePasswordField.getText())) {
                    ((RoomStageAdapter) owner).screen.game
                            .showConfirm(
                                    "Mật khẩu mới không được chứa ký tự đặc biệt và dấu cách ",
                                    LocalizedStrings.getInstance().strings
                                            .get("RETRY"));
                } else {
                    // This comparison uses the text as typed; trimming applies only to the values
                    // written into the packet below.
                    if (oldPasswordField
                            .getText()
                            .equals(((RoomStageAdapter) owner).screen.game.cache.password)) {
                        if (retypePasswordField.getText().equals(newPasswordField.getText())) {
                            String oldPassword=oldPasswordField.getText().trim();
                            String newPassword=newPasswordField.getText().trim();
                            String retypePassword=retypePasswordField.getText().trim();
                            // The packet with command byte -34 carries three writeUTF strings in
                            // the order old, new, retyped, each one trimmed.
                            Packet packet=new Packet((byte) -34);
                            try {
                                packet.dataOut.writeUTF(oldPassword);
                                packet.dataOut.writeUTF(newPassword);
                                packet.dataOut.writeUTF(retypePassword);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            NetworkClient.getInstance().sendPacket(packet);
                        } else {
                            ((RoomStageAdapter) owner).screen.game.messageDialog.setTextYes("Nhập lại");
                            ((RoomStageAdapter) owner).screen.game.messageDialog
                                    .showWithYes(((RoomStageAdapter) owner).screen.game.dialogLayer,"Mật khẩu mới nhập không khớp ", new Runnable() {
                                        @Override
                                        public void run() {
                                            ((RoomStageAdapter) owner).screen.game.messageDialog.hide();
                                        }
                                    });
                        }
                    } else {
                        ((RoomStageAdapter) owner).screen.game.messageDialog.setTextYes("Nhập lại");
                        ((RoomStageAdapter) owner).screen.game.messageDialog
                                .showWithYes(((RoomStageAdapter) owner).screen.game.dialogLayer,"Mật khẩu cũ bạn đã nhập sai ", new Runnable() {
                                    @Override
                                    public void run() {
                                        ((RoomStageAdapter) owner).screen.game.messageDialog.hide();
                                    }
                                });
                    }
                }
            }
        };
        registerPhoneButton=new SButton(
                "Đăng ký", GameAssets.getInstance().upMachineButton,
                UiSkin.getInstance().khuyen24, Color.WHITE) {

            @Override
            public void precessClicked() {
                String phone = phoneField.getText();
                // This guard keeps the debug substring(0, 2) from throwing on input shorter than
                // two characters.
                if (phone.length() >= 2)
                    System.out.println(phone.substring(0, 2));
                // 10 digits starting with 09/08, or 11 digits starting with 01
                if (phone.length() == 10
                        && (phone.substring(0, 2).equals("09") || phone
                        .substring(0, 2).equals("08"))
                        || (phone.length() == 11 && phone.substring(0, 2)
                        .equals("01"))) {
                    String code = phoneField.getText();
                        // The packet with command byte 37 carries the field text unchanged as one
                        // UTF string. After sending, the field is cleared for the next entry.
                        Packet packet = new Packet(
                                (byte) 37);
                        try {
                            packet.dataOut.writeUTF(code);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        NetworkClient.getInstance().sendPacket(packet);
                    ((RoomStageAdapter) owner).screen.game.messageDialog.setTextYes("Đóng");
                    phoneField.setText("");
                }else {
                    ((RoomStageAdapter) owner).screen.game.messageDialog.setTextYes("Nhập lại");
                    ((RoomStageAdapter) owner).screen.game.messageDialog
                            .showWithYes(((RoomStageAdapter) owner).screen.game.dialogLayer,"Số điện thoại không hợp lệ ", new Runnable() {
                                @Override
                                public void run() {
                                    ((RoomStageAdapter) owner).screen.game.messageDialog.hide();
                                }
                            });
                }
            }
        };
        // Both divider images must exist before refresh(), which hides them outside farm mode.
        // avatarGroup and phoneGroup are still null at this call.
        dividerTop = new Image(GameAssets.getInstance().moneyLabelBg);
        dividerBottom = new Image(GameAssets.getInstance().shopDiamond);
        refresh();

        // Every later position is derived from the panel at (140, 30), so moving the panel moves
        // the tabs, title and pages with it.
        panel.setPosition(140, 30);

        // The info tab sits 85 left of the panel and 190 below its top. The avatar and password
        // tabs are chained 20 below the button before them, so their y values depend on this one.
        infoTabButton.setPosition(panel.getX() - 85, panel.getY(Align.top)
                - 190);

        LayoutHelper.positionButtonBelow(avatarTabButton, infoTabButton.getY(), 20, avatarTabButton, infoTabButton.getX() - 10);
        LayoutHelper.positionButtonBelow(passwordTabButton, avatarTabButton.getY(), 20, passwordTabButton, infoTabButton.getX() - 10);
        // With box type 1, phoneTabButton is placed in the slot below the avatar tab, which is
        // where the password tab would go. The password tab is then never added to contentGroup.
        // Otherwise the phone tab goes below the password tab, shifted 10 to the right of it.
        if (((RoomStageAdapter) owner).screen.game.boxPanel.getBoxType() == 1) {
            LayoutHelper.positionButtonBelow(passwordTabButton, avatarTabButton.getY(), 20, phoneTabButton, infoTabButton.getX() - 10);
        }
        else
        {
            LayoutHelper.positionButtonBelow(phoneTabButton, passwordTabButton.getY(), 20, phoneTabButton, passwordTabButton.getX() + 10);

        }
        // The close button is placed 30 below the panel's top, with its x computed by LayoutHelper
        // from the panel's right edge and an offset of 45.
        LayoutHelper.positionButtonBelow(closeButton, panel.getY(Align.top), 30, closeButton, LayoutHelper.computeButtonOffset(closeButton, panel.getX(Align.right), 45));
        // The title sits 50 below the panel's top and starts at the panel's left edge, matching
        // the width it was given earlier.
        titleLabel.setPosition(panel.getX(), panel.getY(Align.top) - 50);

        infoGroup = new Group();
        passwordGroup = new Group();
        contentGroup = new Group();

        // The info, password, phone and avatar pages all get the panel's width minus 260 and
        // height minus 150. They are centred horizontally on the panel and sit 70 above its
        // bottom, so they overlap exactly.
        infoGroup.setSize(panel.getWidth() - 260,
                panel.getHeight() - 150);
        infoGroup.setPosition(LayoutHelper.computeWidthRatio(panel, 2, panel.getX()) - infoGroup.getWidth() / 2,
                panel.getY() + 70);
        passwordGroup.setSize(
                panel.getWidth() - 260,
                panel.getHeight() - 150);
        passwordGroup.setPosition(LayoutHelper.computeWidthRatio(panel, 2, panel.getX()) - passwordGroup.getWidth() / 2,
                panel.getY() + 70);

        // avatarImage sits 70 left of the page centre. Each stat label and divider below it is
        // positioned from the y of the actor before it, so moving avatarImage or nameLabel shifts
        // the whole column.
        avatarImage.setPosition(infoGroup.getWidth() / 2 - 70, 0);
        LayoutHelper.positionLabelBelow(nameLabel, avatarImage.getY(Align.top), 50, nameLabel, avatarImage.getX() + 35);
        LayoutHelper.positionLabelBelow(idLabel, nameLabel.getY(), 10, idLabel, nameLabel.getX());
        LayoutHelper.positionLabelBelow(expLabel, idLabel.getY(), 10, expLabel, nameLabel.getX());
        LayoutHelper.positionBelowImage(dividerTop, expLabel.getY(), 10, dividerTop, nameLabel.getX());
        // levelLabel is placed with a scale of 2 beside dividerTop, 15 to the right of its right
        // edge, and is aligned on its y(1) value.
        LayoutHelper.positionLabelScaled(levelLabel, 2f, dividerTop.getY(1), levelLabel, dividerTop.getX(Align.right) + 15);
        LayoutHelper.positionBelowImage(dividerBottom, dividerTop.getY(), 10, dividerBottom, nameLabel.getX());
        // extraLabel is centred vertically on dividerBottom by subtracting half its own height,
        // and shares levelLabel's x.
        extraLabel.setPosition(dividerTop.getX(Align.right) + 15,
                dividerBottom.getY(1)
                        - extraLabel.getHeight() / 2);

        oldPasswordLabel = new Label("Mật khẩu cũ : ",
                UiSkin.getInstance().khuyenDam24Style);
        newPasswordLabel = new Label("Mật khẩu mới : ",
                UiSkin.getInstance().khuyenDam24Style);
        retypePasswordLabel = new Label("Nhập lại Mật khẩu mới:",
                UiSkin.getInstance().khuyenDam24Style);
        phoneLabel=new Label("Nhập Số điện thoại : ",
                UiSkin.getInstance().khuyen24Style);

        // All four fields share the same style and the same inputFields list.
        oldPasswordField = new MyTextField("",
                GameAssets.getInstance().focusTextFieldStyle, inputFields);
        newPasswordField = new MyTextField("",
                GameAssets.getInstance().focusTextFieldStyle, inputFields);
        retypePasswordField = new MyTextField("",
                GameAssets.getInstance().focusTextFieldStyle, inputFields);
        phoneField= new MyTextField("",
                GameAssets.getInstance().focusTextFieldStyle, inputFields);
        oldPasswordField
                .setMessageText(LocalizedStrings.getInstance().strings
                        .get("PASSWORD"));
        newPasswordField
                .setMessageText(LocalizedStrings.getInstance().strings
                        .get("PASSWORD"));
        retypePasswordField
                .setMessageText(LocalizedStrings.getInstance().strings
                        .get("PASSWORD"));
        phoneField.setMessageText(LocalizedStrings.getInstance().strings
                .get("SDT"));

        // Only the three password fields mask their input with '*'; the phone field shows plain
        // digits.
        oldPasswordField.setPasswordCharacter('*');
        newPasswordField.setPasswordCharacter('*');
        retypePasswordField.setPasswordCharacter('*');
        oldPasswordField.setPasswordMode(true);
        newPasswordField.setPasswordMode(true);
        retypePasswordField.setPasswordMode(true);

        oldPasswordField.setWidth(300f);
        newPasswordField.setWidth(300f);
        retypePasswordField.setWidth(300f);
        phoneField.setWidth(300f);

        // The first two fields get next(true) and the retyped field next(false), in step with the
        // "Next" and "Done" labels their click handlers pass to onShow.
        oldPasswordField.next(true);

        newPasswordField.next(true);

        retypePasswordField.next(false);

        // A click clears the hint text, asks screenManager to add the keyboard, binds this field
        // with the flag true, and shows the input screen with this dialog and inputFields. The
        // dismiss callback does nothing. The other two password handlers differ only in the field
        // they bind and, for the retyped field, in "Done".
        oldPasswordField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                oldPasswordField.setMessageText("");
                ((RoomStageAdapter) owner).screen.screenManager.onAddKeyBoard();
                ((RoomStageAdapter) owner).screen.screenManager.onSetTextField(oldPasswordField, true,"Mật khẩu");

                ((RoomStageAdapter) owner).screen.screenManager.onShow(
                        "Next", false,
                        ProfileDialog.this, 1,
                        new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                            }
                        }, inputFields);
            }
        });

        newPasswordField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                newPasswordField.setMessageText("");
                ((RoomStageAdapter) owner).screen.screenManager.onAddKeyBoard();
                ((RoomStageAdapter) owner).screen.screenManager.onSetTextField(newPasswordField, true,"Mật khẩu");
                ((RoomStageAdapter) owner).screen.screenManager.onShow(
                        "Next", false,
                        ProfileDialog.this, 1,
                        new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                            }
                        }, inputFields);

            }
        });
        retypePasswordField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                retypePasswordField.setMessageText("");

                ((RoomStageAdapter) owner).screen.screenManager.onAddKeyBoard();
                ((RoomStageAdapter) owner).screen.screenManager.onSetTextField(retypePasswordField, true,"Mật khẩu");
                ((RoomStageAdapter) owner).screen.screenManager.onShow(
                        "Done", false,
                        ProfileDialog.this, 1,
                        new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                            }
                        }, inputFields);

            }
        });
        // Same sequence as the password fields, but the field is bound with the flag false and a
        // "Số điện thoại" label, and it uses "Done".
        phoneField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                phoneField.setMessageText("");
                ((RoomStageAdapter) owner).screen.screenManager.onAddKeyBoard();
                ((RoomStageAdapter) owner).screen.screenManager.onSetTextField(phoneField, false,"Số điện thoại");
                ((RoomStageAdapter) owner).screen.screenManager.onShow(
                        "Done", false,
                        ProfileDialog.this, 1,
                        new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                            }
                        }, inputFields);

            }
        });

        // The three fields are added in the same order as the index values 0, 1 and 2 set below,
        // so list position and index agree.
        inputFields.add(oldPasswordField);
        inputFields.add(newPasswordField);
        inputFields.add(retypePasswordField);

        phoneGroup=new Group();
        phoneGroup.addActor(phoneLabel);
        phoneGroup.addActor(phoneField);
        phoneGroup.addActor(registerPhoneButton);
        // phoneGroup is built and placed before the password labels, yet phoneLabel's position
        // below depends on newPasswordLabel.
        phoneGroup.setSize(
                panel.getWidth() - 260,
                panel.getHeight() - 150);
        phoneGroup.setPosition(LayoutHelper.computeWidthRatio(panel, 2, panel.getX()) - phoneGroup.getWidth() / 2,
                panel.getY() + 70);

        oldPasswordField.index = 0;
        newPasswordField.index = 1;
        retypePasswordField.index = 2;

        oldPasswordField.setAlignment(Align.center);
        newPasswordField.setAlignment(Align.center);
        retypePasswordField.setAlignment(Align.center);
        oldPasswordLabel.setPosition(70, passwordGroup.getHeight() / 2 + 30);
        LayoutHelper.positionLabelAtYMinus(oldPasswordLabel, 60, newPasswordLabel, oldPasswordLabel.getX());
        phoneLabel.setPosition(newPasswordLabel.getX()-15, newPasswordLabel.getY());
        LayoutHelper.positionLabelAtYMinus(newPasswordLabel, 60, retypePasswordLabel, newPasswordLabel.getX() - 40);

        // Fields start 50 right of the old-password label's right edge and are centred vertically
        // on their labels. The other two password fields share the first field's x, and phoneField
        // is offset 10 from the second.
        oldPasswordField.setPosition(oldPasswordLabel.getX(Align.right) + 50,
                oldPasswordLabel.getY(1)
                        - oldPasswordField
                        .getHeight() / 2);
        newPasswordField.setPosition(oldPasswordField.getX(), newPasswordLabel.getY(Align.center)
                - newPasswordField.getHeight()/2);
        retypePasswordField.setPosition(oldPasswordField.getX(),
                (retypePasswordLabel.getY(1)
                        - retypePasswordField
                        .getHeight() / 2));
        phoneField.setPosition(newPasswordField.getX()+10,newPasswordField.getY());
        // Both action buttons sit at (190, -50), below their own page's origin. They do not
        // overlap on screen at once because they belong to different pages.
        changePasswordButton.setPosition(190, -50);
        registerPhoneButton.setPosition(190,-50);
        infoGroup.addActor(avatarImage);
        infoGroup.addActor(nameLabel);
        infoGroup.addActor(expLabel);
        infoGroup.addActor(idLabel);
        infoGroup.addActor(dividerTop);
        infoGroup.addActor(levelLabel);
        infoGroup.addActor(extraLabel);
        infoGroup.addActor(dividerBottom);
        infoGroup.addActor(avatarActor);

        // The avatar page exists only in editing mode. Otherwise avatarGroup and avatarPreview
        // stay null, which is why showTab checks the mode and refresh checks for null before
        // touching them.
        if (((RoomStageAdapter) owner).isEditingRoom()) {
            avatarGroup = new Group();
            avatarPreview = new OutfitShopDialog(((RoomStageAdapter) owner),
                    isGirl);
            avatarGroup.setSize(
                    panel.getWidth() - 260,
                    panel.getHeight() - 150);
            avatarGroup.setPosition(LayoutHelper.computeWidthRatio(panel, 2, panel.getX()) - avatarGroup.getWidth() / 2,
                    panel.getY() + 70);
            avatarPreview.setSize(
                    panel.getWidth() - 260,
                    panel.getHeight() - 150);
            avatarGroup.addActor(avatarPreview);

        }
        passwordGroup.addActor(oldPasswordLabel);
        passwordGroup.addActor(newPasswordLabel);
        passwordGroup.addActor(retypePasswordLabel);

        passwordGroup.addActor(oldPasswordField);
        passwordGroup.addActor(newPasswordField);
        passwordGroup.addActor(retypePasswordField);
        passwordGroup.addActor(changePasswordButton);
        // Children draw in the order they are added, so the dimmer is painted first and the pages
        // are painted over the panel in contentGroup.
        this.addActor(background);
        this.addActor(contentGroup);
        this.addActor(infoGroup);
        if (((RoomStageAdapter) owner).isEditingRoom()) {
            this.addActor(avatarGroup);
        }

        this.addActor(passwordGroup);
        this.addActor(phoneGroup);

        contentGroup.addActor(panel);
        contentGroup.addActor(closeButton);
        contentGroup.addActor(titleLabel);
        contentGroup.addActor(infoTabButton);
        // Box type 1 leaves the password tab out of the dialog entirely; this matches the phone
        // tab taking its slot above.
        if(((RoomStageAdapter) owner).screen.game.boxPanel.getBoxType()!= 1)
            contentGroup.addActor(passwordTabButton);
        contentGroup.addActor(phoneTabButton);

        contentGroup.addActor(avatarTabButton);
        // Starts on the info page, which also writes the current outfit to the figure once more.
        showTab(2);

    }

    /**
     * Disables the selected tab's button, enables the others, shows the matching page and sets the
     * title. Visibility of avatarGroup and phoneGroup is changed only in editing mode. An index
     * outside 0 to 3 changes no buttons or pages.
     */
    public void showTab(int index) {
        switch (index) {
            case 0:
                infoTabButton.setDisabled(false);
                passwordTabButton.setDisabled(true);
                avatarTabButton.setDisabled(false);
                phoneTabButton.setDisabled(false);
                if (((RoomStageAdapter) context).isEditingRoom()){
                    avatarGroup.setVisible(false);
                    phoneGroup.setVisible(false);}

                infoGroup.setVisible(false);
                passwordGroup.setVisible(true);
                titleLabel.setText("Thay mật khẩu");
                break;

            case 1:
                infoTabButton.setDisabled(false);
                passwordTabButton.setDisabled(false);
                avatarTabButton.setDisabled(true);
                phoneTabButton.setDisabled(false);
                if (((RoomStageAdapter) context).isEditingRoom()){
                    avatarGroup.setVisible(true);
                    phoneGroup.setVisible(false);}
                infoGroup.setVisible(false);
                passwordGroup.setVisible(false);
                titleLabel.setText("Thay avatar");

                break;

            case 2:
                infoTabButton.setDisabled(true);
                passwordTabButton.setDisabled(false);
                phoneTabButton.setDisabled(false);
                avatarTabButton.setDisabled(false);
                if (((RoomStageAdapter) context).isEditingRoom()) {
                    avatarGroup.setVisible(false);
                    phoneGroup.setVisible(false);
                }
                infoGroup.setVisible(true);
                passwordGroup.setVisible(false);
                titleLabel.setText("Thông tin cá nhân");

                break;
            case 3:
                infoTabButton.setDisabled(false);
                passwordTabButton.setDisabled(false);
                avatarTabButton.setDisabled(false);
                phoneTabButton.setDisabled(true);
                if (((RoomStageAdapter) context).isEditingRoom()){
                    avatarGroup.setVisible(false);
                    phoneGroup.setVisible(true);
                    }

                infoGroup.setVisible(false);
                passwordGroup.setVisible(false);
                titleLabel.setText("Đăng ký Số điện thoại");
                break;
        }
        // For any index, the five outfit parts are rewritten from the mode's source. In editing
        // mode avatarPreview is refreshed first, so each tab switch shows the latest outfit.
        if (((RoomStageAdapter) context).isEditingRoom()) {
            avatarPreview.refreshAvatar();
            avatarAnimator.writeToc(((RoomStageAdapter) context).getMainState().hudInfo.toc);
            avatarAnimator.writeAo(((RoomStageAdapter) context).getMainState().hudInfo.ao);
            avatarAnimator.writeGiay(((RoomStageAdapter) context).getMainState().hudInfo.giay);
            avatarAnimator.writeMat(((RoomStageAdapter) context).getMainState().hudInfo.mat);
            avatarAnimator.writeQuan(((RoomStageAdapter) context).getMainState().hudInfo.quan);
        } else {
            avatarAnimator.writeToc(((RoomStageAdapter) context).screen.game.buyList.hudInfo.toc);
            avatarAnimator.writeAo(((RoomStageAdapter) context).screen.game.buyList.hudInfo.ao);
            avatarAnimator.writeGiay(((RoomStageAdapter) context).screen.game.buyList.hudInfo.giay);
            avatarAnimator.writeMat(((RoomStageAdapter) context).screen.game.buyList.hudInfo.mat);
            avatarAnimator.writeQuan(((RoomStageAdapter) context).screen.game.buyList.hudInfo.quan);
        }
    }



    /**
     * Chooses the data source by isFarmActive, a different flag from the isEditingRoom used
     * elsewhere. With it set, the values come from playerData. Otherwise the name, money and level
     * come from buyList, and the dividers, the two extra labels and the avatar, password and phone
     * tabs are hidden. For example, a 14-character tag is passed to appendSubstring with bounds 0
     * and 11 and the suffix "...", while an 11-character tag is used unchanged.
     */
    public void refresh() {
        if (((RoomStageAdapter) context).screen.game.isFarmActive) {
            displayName = playerData.playerTag.length() > 11
                    ? LayoutHelper.appendSubstring(playerData.playerTag, 0, 11, new StringBuilder(), "...")
                    : playerData.playerTag;
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("Exp   : "), playerData.money, expLabel);
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("ID     : "), playerData.level, idLabel);
            levelLabel.setText("" + playerData.playTime);
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder(""), playerData.score, extraLabel);
        }
        else {
            displayName = ((RoomStageAdapter) context).screen.game.buyList.playerTag.length() > 11
                    ? LayoutHelper.appendSubstring(((RoomStageAdapter) context).screen.game.buyList.playerTag, 0, 11, new StringBuilder(), "...")
                    : ((RoomStageAdapter) context).screen.game.buyList.playerTag;
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("Exp   : "), ((RoomStageAdapter) context).screen.game.buyList.money, expLabel);
            LayoutHelper.setLabelTextWithInt(LayoutHelper.newBuilder("ID     : "), ((RoomStageAdapter) context).screen.game.buyList.level, idLabel);
            dividerTop.setVisible(false);
            dividerBottom.setVisible(false);
            levelLabel.setVisible(false);
            extraLabel.setVisible(false);
            avatarTabButton.setVisible(false);
            passwordTabButton.setVisible(false);
            phoneTabButton.setVisible(false);
        }
        nameLabel.setText("Name: " + displayName);
        // Both groups are still null when the constructor calls refresh, so these checks prevent a
        // NullPointerException there.
        if(avatarGroup!=null)
            avatarGroup.setVisible(false);
        if(phoneGroup!=null)
            phoneGroup.setVisible(false);
    }

    /** Same as {@link #showTab(int)}; the name the header (FarmMemberInfo) opens the info tab (2) with. */
    public void selectTab(int index) {
        showTab(index);
    }

    /**
     * Disabled, the dialog takes no touches; enabled again, touches reach its tabs and fields.
     */
    public void setDisabled(boolean disabled) {
        setTouchable(disabled ? Touchable.disabled : Touchable.enabled);
    }

    public void onTouchBg() {
        // Hiding comes before the owner removes its overlay; the dialog object itself is kept and
        // can be shown again.
        this.setVisible(false);
        ((RoomStageAdapter) context).removeOverlay();
    }
}
