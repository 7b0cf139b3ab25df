/*
 * Builds and runs the login screen. The constructor creates a hidden forgot-password dialog, and
 * show builds every widget, lays it out in fixed coordinates on a 960 by 540 space, fills in saved
 * credentials from the preferences held by game.boxPanel, and may post a one-time automatic login.
 * Login and register widgets sit in sibling groups inside formGroup, and setRegisterMode flips
 * which one is visible. Fields, buttons and groups stay null until show has run, so
 * setRegisterMode and the listeners that read them need show to come first.
 */
package app.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.game.table.SendData;
import app.level.pieces.ShineEffect;
import app.ui.listener.SettingsSaver;
import app.model.GameInfos;
import app.network.NetworkClient;
import app.network.info.InfoClient;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.LoginResources;
import app.resources.UiSkin;
import app.config.GameConfig;
import app.ui.popup.ForgotPasswordDialog;
import app.ui.popup.ModelPreview;

import app.ui.layout.LayoutHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

/**
 * Login and register screen. Every widget is built in show, not in the constructor.
 * Login and register forms sit side by side in formGroup, and only one of them is visible at a
 * time.
 */
public class LoginScreen extends BaseScreen {

    public byte              screenState        = 0;
    public boolean           initialized        = false;
    /**
     * Created in the constructor rather than in show, so it exists before any widget.
     * ForgotPasswordButton later moves it to the dialog layer and makes it visible.
     */
    public ForgotPasswordDialog dialogPanel;
    /**
     * Prefilled in show from the saved username when password saving is on and the login type is
     * not 1.
     */
    public MyTextField       usernameField;
    public MyTextField       passwordField;
    /**
     * The three register fields are emptied by every setRegisterMode call, whichever form it
     * shows.
     */
    public MyTextField       usernameFieldForRegister;
    public MyTextField       passwordFieldForRegister;
    public MyTextField       rePasswordFieldForRegister;
    /** Same object as {@link #dialogPanel}; the name some callers use. */
    public ForgotPasswordDialog forgotDialog;
    /** Same object as {@link #usernameFieldForRegister}; the name some callers use. */
    public MyTextField registerUsernameField;
    /** Same object as {@link #passwordFieldForRegister}; the name some callers use. */
    public MyTextField registerPasswordField;
    /** Same object as {@link #rePasswordFieldForRegister}; the name some callers use. */
    public MyTextField rePasswordField;
    public Label             versionLabel;
    /**
     * Shows GameConfig.serverPath, sits just above the login username field, and takes that
     * field's width.
     */
    public Label             serverLabel;
    /** Same label as {@link #serverLabel} (set beside it in show); the name SeedSelectPanel uses. */
    public Label             statusLabel;
    /**
     * Shared style object for all five text fields. Changing its background padding or colours
     * changes every field at once.
     */
    public MyTextField.TextFieldStyle fieldStyle;
    public CheckBox          rememberPasswordCheckbox;
    public SButton           loginButton;
    public SButton           registerButton;
    public SButton           forgotPasswordButton;
    public SButton           backToMenuButton;
    public SButton           switchToLoginButton;
    public SButton           showPasswordButton;
    public SButton           showRePasswordButton;
    public SButton           hotlineCallButton, supportButton, backButton, menuButton;
    /**
     * Each login field is built with this list and gets an index equal to its position in it
     * (username 0, password 1). The same holds for registerFields with indices 0 to 2;
     * UsernameClickListener passes registerFields to the keyboard.
     */
    public ArrayList<MyTextField> loginFields;
    public ArrayList<MyTextField> registerFields;
    public Label             rememberLabel;
    public Label             hotlineLabel;
    /**
     * Two previews loaded from the same character data. One plays animation "nam" and the other
     * "nu", each at speed 2.
     */
    public ModelPreview      nameSelector, genderSelector;
    /**
     * Set in show to 880, 220, 40 and 40. They place the two previews: nameSelector at (boxHeight,
     * itemWidth) = (220, 40) and genderSelector at (boxWidth, itemHeight) = (880, 40).
     */
    public float             boxWidth;
    public float             boxHeight;
    public float             itemHeight;
    public float             itemWidth;
    public ShineEffect       avatarWidget;
    public Image             backgroundImage;
    public Image             boardImage;
    public Image             titleImage;
    public Image             leftCloudImage;
    public Image             rightCloudImage;
    public Image             bottomCloudImage;
    public Image             sideImageLeft;
    public Image             sideImageRight;
    public Image             logoImage ;
    public Image             characterImage;
    public Image             decorImage;
    public Group             loginGroup;
    public Group             registerGroup;
    public Group             formGroup;
    public Group             boardGroup;

    /**
     * Plays a sound and creates the dialog with the keyboard inherited from BaseScreen. The dialog
     * is attached to the game's bottom layer hidden, so a later click only has to re-parent it and
     * show it.
     */
    public LoginScreen(final MainGame game) {
        super(game);
        SoundPlayer.getInstance().playAttackSound();
        dialogPanel = new ForgotPasswordDialog(this.keyboard, game);
        forgotDialog = dialogPanel;
        game.bottomLayer.getRoot().addActor(dialogPanel);
        (this.dialogPanel).setVisible(false);
    }
    
    /**
     * Empty per-frame hook: the motion on this screen comes from scene2d actions attached in show.
     */
    @Override
    public void update(float deltatime) {

    }
    
    @Override
    public void updateCamera(float deltatime) {
        
    }

    /**
     * true shows the login group and hides the register group; false does the opposite. Both
     * groups and the register fields are created in show, so calling this earlier throws a
     * NullPointerException.
     */
    public void setRegisterMode(boolean loginOrRegister) {
        this.registerGroup.setVisible(!loginOrRegister);
        this.loginGroup.setVisible(loginOrRegister);
        this.passwordFieldForRegister.setText("");
        this.rePasswordFieldForRegister.setText("");
        this.usernameFieldForRegister.setText("");
    }
    @Override
    public void show() {
        // BaseScreen's own show runs first, before any widget below is built or added.
        super.show();
        if(!MainGame.resourcesLoaded) {
            this.game.showInventory();
        }
        // log in automatically with the saved account
        if(((AndroidPreferences) this.game.boxPanel.prefs).getBoolean("login", false) && MainGame.tutorialEnabled) {
            MainGame.tutorialEnabled = false;
            // Posted so the login starts on a later frame, after show has finished building the
            // widgets.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Login type 1 takes the Facebook path and ignores the saved password. Any
                    // other type replays the saved username, password and type, but only off
                    // desktop, so on desktop nothing happens.
                    if (LoginScreen.this.game.boxPanel.getLoginType() == 1) {
                        final MainGame game = LoginScreen.this.game;
                        game.isProcessing = true;
                        ((AndroidLauncher) game.game).loginWithFacebook();
                    } else if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
                        final MainGame game = LoginScreen.this.game;
                        game.isProcessing = true;
                        ((AndroidLauncher) game.game).onLogin(LoginScreen.this.game.boxPanel.getUsername(), ((AndroidPreferences) LoginScreen.this.game.boxPanel.prefs).getString("password", ""),
                                LoginScreen.this.game.boxPanel.getLoginType());
                    }
                }
            });
        }

        // Only the two model previews below read these values.
        this.boxWidth = 880;
        this.boxHeight = 220;
        this.itemHeight = 40;
        this.itemWidth = 40;
        
        loginFields = new ArrayList<MyTextField>();
        registerFields = new ArrayList<MyTextField>();
        // The selection and disabled drawables share the cursor texture; the field background uses
        // textFieldBackground.
        TextureRegionDrawable selectionTex = new TextureRegionDrawable(GameAssets.getInstance().textFieldCursor);
        TextureRegionDrawable disabledTex = new TextureRegionDrawable(GameAssets.getInstance().textFieldCursor);
        TextureRegionDrawable highTex = new TextureRegionDrawable(GameAssets.getInstance().textFieldBackground);
        fieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().mainFont, Color.BROWN, Color.BROWN, selectionTex, disabledTex, highTex);
        // The background gets 10 px of right padding and 5 px of left padding, which applies to
        // every field built from fieldStyle.
        this.fieldStyle.background.setRightWidth(10);
        this.fieldStyle.background.setLeftWidth(5);

        backgroundImage = new Image(LoginResources.getInstance().backgroundTexture);
        // 960 by 540 is the layout space used throughout show: 540 is the top edge, and 960 is the
        // right edge the clouds restart from.
        backgroundImage.setSize(960, 540);
        boardImage = new Image(LoginResources.getInstance().loadAtlas.findRegion("signinboard"));
        logoImage = new Image(LoginResources.getInstance().logoTexture);
        titleImage = new Image(LoginResources.getInstance().titleTexture);
        decorImage = new Image(LoginResources.getInstance().flower);
        // Origin 1 is the centre, so the 0.7 scale and the endless spin of 40 degrees per 0.4 s
        // (100 degrees a second) happen around the flower's middle.
        decorImage.setScale(0.7f);
        decorImage.setOrigin(1);
        decorImage.addAction(Actions.forever(Actions.rotateBy(40, 0.4f)));
        characterImage = new Image(GameAssets.getInstance().characterTexture);
        characterImage.setOrigin(1);
        // The scale loop and the rotation loop are separate actions that run at the same time.
        // Each has its own forever wrapper.
        characterImage
                .addAction(Actions.forever(Actions.parallel(Actions.scaleTo(0.1f, 0.1f, 2), Actions.scaleBy(0.8f, 0.8f, 2))));
        characterImage.addAction(Actions.forever(Actions.rotateBy(40, 0.4f)));
        // A y of 540 minus the logo height puts its top edge on the top of the screen; x = -5
        // pushes it 5 px past the left edge.
        logoImage.setPosition(-5, 540 - logoImage.getHeight());
        LayoutHelper.positionBelowSimple(titleImage, 540, titleImage, LayoutHelper.computeRemainder(titleImage, 480, 50));
        LayoutHelper.positionAtYOffset(titleImage, 138, characterImage, titleImage.getX() + 78);
        // The flower is placed at a fixed offset of (243, 43) from the title, so moving the title
        // moves it too.
        decorImage.setPosition(titleImage.getX() + 243, titleImage.getY() + 43);
        
        // Dials GameInfos.hotlineNumber by opening a "tel:" URI through the Android net backend.
        hotlineCallButton = new SButton("", GameAssets.getInstance().hotlineTexture, UiSkin.getInstance().hotlineFont, Color.WHITE) {
            
            @Override
            public void precessClicked() {
                ((AndroidNet) Gdx.net).openURI(LayoutHelper.newBuilder("tel:").append(GameInfos.hotlineNumber).toString());
            }
        };
        
        hotlineLabel = new Label(GameInfos.hotlineNumber, UiSkin.getInstance().smallFont);
        hotlineLabel.setTouchable(Touchable.disabled);
        hotlineLabel.setSize(80, 30);
        hotlineLabel.setAlignment(1);
        hotlineLabel.setColor(Color.RED);
        
        versionLabel = new Label("Version 2.3.2", UiSkin.getInstance().smallFont);
        versionLabel.setTouchable(Touchable.disabled);
        versionLabel.setSize(80, 30);
        versionLabel.setAlignment(1);
        versionLabel.setColor(Color.BLACK);

        // statusLabel points at this same label, so text set through either name shows here.
        serverLabel = new Label(GameConfig.serverPath, UiSkin.getInstance().smallFont);
        statusLabel = serverLabel;
        serverLabel.setTouchable(Touchable.disabled);
        serverLabel.setSize(80, 30);
        serverLabel.setAlignment(1);
        serverLabel.setColor(Color.BLACK);
        
        backButton = new SButton(GameAssets.getInstance().backTexture) {
            @Override
            public void precessClicked() {
                // Leaving is handed to the game's exit confirmation rather than done here.
                LoginScreen.this.game.confirmExit();
            }
        };
        
        menuButton = new SButton(GameAssets.getInstance().menuTexture) {
            @Override
            public void precessClicked() {
                // Both network clients are disconnected before initUi rebuilds the UI, so the new
                // UI does not start while the old connections are still open.
                NetworkClient.getInstance().disconnect();
                InfoClient.getInstance().disconnect();
                LoginScreen.this.game.initUi();
            }
        };
        
        supportButton = new SButton(LoginResources.getInstance().supportTexture) {
            @Override
            public void precessClicked() {
                // An empty pendingText sends byte signal 1; any other value is opened as a URL.
                // pendingText must not be null here.
                if(LoginScreen.this.game.pendingText.equals("")) {
                    SendData.sendByteSignal((byte) 1);
                } else {
                    ((AndroidLauncher) LoginScreen.this.game.game).openUrl(LoginScreen.this.game.pendingText);
                }

            }
        };
        // Puts the back button 10 px from the top-left corner: y = 540 - height - 10.
        backButton.setPosition(10, 540 - backButton.getHeight() - 10);
        LayoutHelper.positionButtonBelow(backButton, backButton.getY(), 15, menuButton, 10);
        // The hotline and support buttons are both enlarged 1.2 times. The support button then
        // sits 20 px to the right of the enlarged hotline button, level with it.
        hotlineCallButton.setSize(hotlineCallButton.getWidth() * 1.2f, hotlineCallButton.getHeight() * 1.2f);
        LayoutHelper.positionButtonScaled(hotlineCallButton, 2, backButton.getHeight() / 2 + backButton.getY(), hotlineCallButton, backButton.getWidth() + backButton.getX() + 20);
        // The label is centred vertically on the hotline button, nudged 1 px up, and shifted 17 px
        // right from the helper's reference x.
        hotlineLabel.setPosition(LayoutHelper.computeButtonRatio(hotlineCallButton, 2, hotlineCallButton.getX()) - hotlineLabel.getWidth() / 2 + 17, hotlineCallButton.getY() + hotlineCallButton.getHeight() / 2 - hotlineLabel.getHeight() / 2 + 1);
        versionLabel.setPosition(hotlineCallButton.getX() + 40, 10);
        supportButton.setSize(supportButton.getWidth() * 1.2f, supportButton.getHeight() * 1.2f);
        supportButton.setPosition(hotlineCallButton.getX() + hotlineCallButton.getWidth() + 20, hotlineCallButton.getY());
        
        avatarWidget = new ShineEffect();
        leftCloudImage = new Image(LoginResources.getInstance().leftCloudTexture);
        bottomCloudImage = new Image(LoginResources.getInstance().bottomCloudTexture);
        rightCloudImage = new Image(LoginResources.getInstance().rightCloudTexture);
        // The clouds and side strips take no touches, so they never block taps on the widgets they
        // are drawn over.
        leftCloudImage.setTouchable(Touchable.disabled);
        bottomCloudImage.setTouchable(Touchable.disabled);
        rightCloudImage.setTouchable(Touchable.disabled);
        final Group cloudContainer = new Group();
        sideImageLeft = new Image(LoginResources.getInstance().sideTexture);
        sideImageRight = new Image(LoginResources.getInstance().sideTexture);
        sideImageLeft.setTouchable(Touchable.disabled);
        sideImageRight.setTouchable(Touchable.disabled);

        Actions.moveTo(960,10, MathUtils.random(9, 14));
        Actions.run(new Runnable() {
           @Override
           public void run() {
               leftCloudImage.setPosition(-leftCloudImage.getWidth(), 10);
           }
        });
        cloudContainer.addActor(sideImageLeft);
        cloudContainer.addActor(sideImageRight);
        // The second strip overlaps the first by 80 px, so the pair reads as one continuous band.
        sideImageRight.setX(sideImageLeft.getWidth() - 80);
        // The slide lasts a whole number of seconds from 40 to 48, picked once, so every pass
        // moves at the same speed. Its target, minus twice one strip's width, is far enough left
        // for the band to leave the screen.
        final MoveToAction moveAction = Actions.moveTo(-sideImageLeft.getWidth() * 2, 0, MathUtils.random(40, 48));
        final RunnableAction runAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                cloudContainer.setPosition(960
                        , 0);
            }
        });
        MathUtils.random(0.5f, 1);
        leftCloudImage.setPosition(0, -30);
        rightCloudImage.setPosition(-200, 20);
        // The right and bottom clouds are drawn at 20% opacity; the left cloud stays fully opaque.
        rightCloudImage.setColor(1, 1, 1, 0.2f);
        bottomCloudImage.setColor(1, 1, 1, 0.2f);
        bottomCloudImage.setPosition(500, -90);
        // Within each pass the run action finishes at once and moves the container to x = 960,
        // then the move slides it left. For example, with 500 px strips each pass goes from 960 to
        // -1000 and forever repeats it.
        cloudContainer.addAction(Actions.forever(Actions.parallel(runAction, moveAction)));
        loginGroup = new Group();
        registerGroup = new Group();
        formGroup = new Group();
        boardGroup = new Group();
        // Only the background goes on the bottom layer; everything else goes on the dialog layer.
        // Within a layer, actors added later draw on top.
        this.bottomLayer.getRoot().addActor(backgroundImage);
        this.dialogLayer.getRoot().addActor(cloudContainer);
        this.dialogLayer.getRoot().addActor(logoImage);
        this.dialogLayer.getRoot().addActor(backButton);
        this.dialogLayer.getRoot().addActor(menuButton);
        this.dialogLayer.getRoot().addActor(avatarWidget);
        avatarWidget.setTouchable(Touchable.disabled);
        // getX(1) and getY(1) give the back button's centre, so the avatar widget is centred on
        // it.
        avatarWidget.setPosition(backButton.getX(1) - avatarWidget.getWidth() / 2, backButton.getY(1) - avatarWidget.getHeight() / 2);
        this.dialogLayer.getRoot().addActor(formGroup);
        
        boardGroup.addActor(boardImage);
        boardGroup.addActor(titleImage);
        boardGroup.addActor(decorImage);
        boardGroup.addActor(characterImage);
        // The board and both form groups get the same (-80, -10) offset, so form coordinates line
        // up with the board image.
        boardImage.setPosition(-80, -10);
        loginGroup.setPosition(-80, -10);
        registerGroup.setPosition(-80, -10);
        // The board group is added first so the login and register forms draw over it.
        formGroup.addActor(boardGroup);
        formGroup.addActor(loginGroup);
        formGroup.addActor(registerGroup);

        this.nameSelector = new ModelPreview();
        this.dialogLayer.getRoot().addActor(this.nameSelector);
        this.nameSelector.load(LoginResources.getInstance().loginCharacterData, LoginResources.getInstance().loginPack, this.dialogLayer.getBatch(), 1);
        this.nameSelector.scene.setAnimation(this.nameSelector.scene.getEntity().getAnimation("nam"));
        this.nameSelector.scene.speed = 2;
        if (this.nameSelector.scene != null) {
            // nameSelector is placed at (boxHeight, itemWidth), which is (220, 40) with the values
            // set above.
            this.nameSelector.scene.setPosition(this.boxHeight, this.itemWidth);
        }
        (this.genderSelector = new ModelPreview()).load(LoginResources.getInstance().loginCharacterData, LoginResources.getInstance().loginPack, this.dialogLayer.getBatch(), 1);
        this.dialogLayer.getRoot().addActor(this.genderSelector);
        this.genderSelector.scene.setAnimation(this.genderSelector.scene.getEntity().getAnimation("nu"));
        this.genderSelector.scene.speed = 2;
        if (this.genderSelector.scene != null) {
            // genderSelector is placed at (boxWidth, itemHeight), which is (880, 40).
            this.genderSelector.scene.setPosition(this.boxWidth, this.itemHeight);
        }

        // The register form starts hidden, which matches setRegisterMode(true).
        registerGroup.setVisible(false);
        // All form coordinates below are relative to formGroup at (430, 50), then to the (-80,
        // -10) group offset.
        formGroup.setPosition(430, 50);
        final MyTextField.TextFieldStyle myTextFieldStyle2 = this.fieldStyle;
        final ArrayList<MyTextField> loginFields2 = loginFields;
        this.usernameField = new MyTextField("", myTextFieldStyle2, loginFields2);
        this.usernameField.setMessageText(LocalizedStrings.getInstance().strings.get("USERNAME"));
        this.usernameField.getStyle().messageFontColor.set(Color.BLACK);
        this.usernameField.setWidth(200);
        this.usernameField.setHeight(40);
        this.usernameField.setAlignment(1);
        this.usernameField.addListener(new UsernameFieldClickListener(this));
        final MyTextField.TextFieldStyle myTextFieldStyle3 = this.fieldStyle;
        final ArrayList<MyTextField> loginFields3 = loginFields;
        this.passwordField = new MyTextField("", myTextFieldStyle3, loginFields3);
        this.passwordField.setPasswordCharacter('*');
        this.passwordField.setMessageText(LocalizedStrings.getInstance().strings.get("PASSWORD"));
        this.passwordField.setWidth(200);
        this.passwordField.setHeight(40);
        this.passwordField.setPasswordMode(true);
        this.passwordField.setAlignment(1);
        this.passwordField.addListener(new PasswordFieldClickListener(this));
        final CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(LoginResources.getInstance().tick), new TextureRegionDrawable(LoginResources.getInstance().ticked), UiSkin.getInstance().checkBoxFont, Color.WHITE);
        this.rememberPasswordCheckbox = new CheckBox("", checkBoxStyle);
        this.rememberPasswordCheckbox.addListener(new RememberPasswordListener(this));
        // The checkbox starts from the saved preference, not from a default.
        this.rememberPasswordCheckbox.setChecked(this.game.boxPanel.isSavePassword());
        final Label.LabelStyle labelStyle = new Label.LabelStyle(UiSkin.getInstance().mainFont, Color.BROWN);
        this.rememberLabel = new Label(" Lưu mật khẩu", labelStyle);
        this.loginButton = new LoginButton(this, LoginResources.getInstance().loginTexture);
        // showPasswordButton holds a ShowLoginButton, backToMenuButton a GuestLoginButton and
        // showRePasswordButton a DeviceLoginButton.
        this.showPasswordButton = new ShowLoginButton(this, LoginResources.getInstance().buttonTexture);
        this.backToMenuButton = new GuestLoginButton(this, LoginResources.getInstance().guestLoginTexture);
        this.showRePasswordButton = new DeviceLoginButton(this, LoginResources.getInstance().deviceLoginTexture);
        this.forgotPasswordButton = new ForgotPasswordButton(this, "Quên mật khẩu ?", GameAssets.getInstance().forgotPasswordTexture, UiSkin.getInstance().mainFont, Color.BLACK);
        this.forgotPasswordButton.setTextY(9f);
        this.forgotPasswordButton.setTextX(23f);
        this.usernameField.setPosition(50, 200);
        // The password field sits 10 px below the username field: 200 - 40 - 10 = 150.
        this.passwordField.setPosition(this.usernameField.getX(), this.usernameField.getY() - this.passwordField.getHeight() - 10);
        this.serverLabel.setWidth(this.usernameField.getWidth());
        // getY(2) is the top edge, so the label sits at 200 + 40 + 5 = 245.
        this.serverLabel.setPosition(this.usernameField.getX(), this.usernameField.getY(2) + 5);
        this.rememberPasswordCheckbox.setPosition(this.usernameField.getX(), this.passwordField.getY() - this.rememberPasswordCheckbox.getHeight() - 10);
        LayoutHelper.positionLabelScaled(this.rememberLabel, 2, rememberPasswordCheckbox.getY(1), this.rememberLabel, rememberPasswordCheckbox.getX(16) + 10);
        this.forgotPasswordButton.setPosition(rememberPasswordCheckbox.getX(), rememberLabel.getY() - 50);
        // getX(16) is the right edge, so the login button's x is 50 + 200 + 15 = 265. Its top sits
        // 20 px above the field's top.
        this.loginButton.setPosition(usernameField.getX(16) + 15, usernameField.getY(2) - this.loginButton.getHeight() + 20);
        LayoutHelper.positionButtonBelow(showPasswordButton, loginButton.getY(), 6, showPasswordButton, loginButton.getX());
        LayoutHelper.positionButtonBelow(backToMenuButton, showPasswordButton.getY(), 6, backToMenuButton, loginButton.getX());
        // Centres the device-login button horizontally on the board image, shifted 7 px right.
        LayoutHelper.positionButtonAtY(boardImage, 10, showRePasswordButton, boardImage.getWidth() / 2 - showRePasswordButton.getWidth() / 2 + 7);

        // Login type 1 skips prefilling, because that path does not use the stored username and
        // password.
        if (this.game.boxPanel.isSavePassword() && this.game.boxPanel.getLoginType() != 1) {
            this.usernameField.setText(this.game.boxPanel.getUsername());
            this.passwordField.setText(((AndroidPreferences) this.game.boxPanel.prefs).getString("password", ""));
        }
        loginFields.add(this.usernameField);
        loginFields.add(this.passwordField);
        // Each index matches the field's position in loginFields.
        this.usernameField.index = 0;
        this.passwordField.index = 1;
        this.loginGroup.addActor(this.usernameField);
        this.loginGroup.addActor(this.passwordField);
        this.loginGroup.addActor(this.rememberPasswordCheckbox);
        this.loginGroup.addActor(this.rememberLabel);
        this.loginGroup.addActor(this.forgotPasswordButton);
        this.loginGroup.addActor(this.loginButton);
        this.loginGroup.addActor(this.showPasswordButton);
        this.loginGroup.addActor(this.serverLabel);
        this.loginGroup.addActor(this.backToMenuButton);
        this.loginGroup.addActor(this.showRePasswordButton);
        final MyTextField.TextFieldStyle myTextFieldStyle4 = this.fieldStyle;
        final ArrayList<MyTextField> registerFields2 = registerFields;
        this.usernameFieldForRegister = new MyTextField("", myTextFieldStyle4, registerFields2);
        this.registerUsernameField = this.usernameFieldForRegister;
        this.usernameFieldForRegister.setMessageText(LocalizedStrings.getInstance().strings.get("USERNAME"));
        this.usernameFieldForRegister.setWidth(200);
        // Both earlier register fields get next(true); the last one, the repeat-password field, is
        // the only one given next(false).
        this.usernameFieldForRegister.next(true);
        this.usernameFieldForRegister.setHeight(40);
        this.usernameFieldForRegister.setAlignment(1);
        this.usernameFieldForRegister.addListener(new UsernameClickListener(this));
        final MyTextField.TextFieldStyle myTextFieldStyle5 = this.fieldStyle;
        final ArrayList<MyTextField> registerFields3 = registerFields;
        this.passwordFieldForRegister = new MyTextField("", myTextFieldStyle5, registerFields3);
        this.registerPasswordField = this.passwordFieldForRegister;
        this.passwordFieldForRegister.setPasswordCharacter('*');
        this.passwordFieldForRegister.setMessageText(LocalizedStrings.getInstance().strings.get("PASSWORD"));
        this.passwordFieldForRegister.setWidth(200);
        this.passwordFieldForRegister.setHeight(40);
        this.passwordFieldForRegister.next(true);
        this.passwordFieldForRegister.setPasswordMode(true);
        this.passwordFieldForRegister.setAlignment(1);
        this.passwordFieldForRegister.addListener(new PasswordClickListener2(this));
        final MyTextField.TextFieldStyle myTextFieldStyle6 = this.fieldStyle;
        final ArrayList<MyTextField> registerFields4 = registerFields;
        this.rePasswordFieldForRegister = new MyTextField("", myTextFieldStyle6, registerFields4);
        this.rePasswordField = this.rePasswordFieldForRegister;
        this.rePasswordFieldForRegister.setPasswordCharacter('*');
        this.rePasswordFieldForRegister.setMessageText(LocalizedStrings.getInstance().strings.get("RE_PASSWORD"));
        this.rePasswordFieldForRegister.setWidth(200);
        this.rePasswordFieldForRegister.setHeight(40);
        this.rePasswordFieldForRegister.next(false);
        this.rePasswordFieldForRegister.setPasswordMode(true);
        this.rePasswordFieldForRegister.setAlignment(1);
        this.rePasswordFieldForRegister.addListener(new PasswordClickListener(this));
        // switchToLoginButton, created next, holds a ShowRegisterButton.
        this.registerButton = new RegisterButton(this, "", LoginResources.getInstance().buttonTexture, UiSkin.getInstance().buttonFont, Color.GRAY);
        this.switchToLoginButton = new ShowRegisterButton(this, "", LoginResources.getInstance().returnTexture, UiSkin.getInstance().buttonFont, Color.GRAY);
        // The register fields are 50 px apart (40 px height plus a 10 px gap): y = 220, 170 and
        // 120.
        this.usernameFieldForRegister.setPosition(50, 220);
        this.passwordFieldForRegister.setPosition(this.usernameFieldForRegister.getX(), 170);
        this.rePasswordFieldForRegister.setPosition(this.usernameFieldForRegister.getX(), 120);
        // The register button goes at x = 50 + 200 + 15 = 265 and y = 220 - 30 = 190.
        this.registerButton.setPosition(this.usernameFieldForRegister.getX(16) + 15, this.usernameFieldForRegister.getY() - 30);
        LayoutHelper.positionButtonBelow(switchToLoginButton, registerButton.getY(), 10, switchToLoginButton, registerButton.getX());
        this.registerFields.add(this.usernameFieldForRegister);
        this.registerFields.add(this.passwordFieldForRegister);
        this.registerFields.add(this.rePasswordFieldForRegister);
        this.usernameFieldForRegister.index = 0;
        this.passwordFieldForRegister.index = 1;
        this.rePasswordFieldForRegister.index = 2;
        this.registerGroup.addActor(this.usernameFieldForRegister);
        this.registerGroup.addActor(this.passwordFieldForRegister);
        this.registerGroup.addActor(this.rePasswordFieldForRegister);
        this.registerGroup.addActor(registerButton);
        this.registerGroup.addActor(switchToLoginButton);
        
        // input goes to the handler first, then the top, dialog and bottom layers
        this.inputProcessor.getProcessors().clear();
        // A multiplexer offers each event to its processors in the order they were added:
        // bottomLayer, then topLayer, then dialogLayer, then stage. The first one to report the
        // event as handled stops the rest.
        this.inputProcessor.addProcessor(this.bottomLayer);
        this.inputProcessor.addProcessor(this.topLayer);
        this.inputProcessor.addProcessor(this.dialogLayer);
        this.inputProcessor.addProcessor(this.stage);
        this.game.controller.dataHolder = new SettingsSaver(this);
        // These are added last, so the clouds, hotline, version label and support button draw over
        // the login board and its forms.
        this.dialogLayer.getRoot().addActor(leftCloudImage);
        this.dialogLayer.getRoot().addActor(bottomCloudImage);
        this.dialogLayer.getRoot().addActor(rightCloudImage);
        this.dialogLayer.getRoot().addActor(hotlineCallButton);
        this.dialogLayer.getRoot().addActor(hotlineLabel);
        this.dialogLayer.getRoot().addActor(versionLabel);
        this.dialogLayer.getRoot().addActor(supportButton);
        game.resetScene();
        // The NPC may not exist yet, so it is hidden only when present.
        if (game.npc != null) {
            game.npc.setVisible(false);
        }
    }

}
