/*
 * Builds the settings panel: five slide switches that write MainGame's static flags, a close
 * button and, for one login setup, an account-link row. The handlers run when the user changes a
 * switch; two of them also store their value in the login preferences and flush. Layout is fixed
 * once in the constructor by one test, repeated four times (login type 5 on iOS), which sets the
 * row positions and whether the link row is added at all. showSettings copies the flags back into
 * the switches before the panel opens; hide hides the panel and has the screen remove its overlay.
 */
package app.ui.popup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SlideButton;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import app.login.prefs.LoginPrefs;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;

public class SettingsDialog extends BasePanel {
    /**
     * Kept for the handlers and hide; each use casts it to RoomStageAdapter to reach the game's
     * helper and login panel.
     */
    public GameAction screen;
    public Image background;
    public Image panelFrame;
    public Image soundIcon;
    public Image musicIcon;
    public Image vibrateIcon;
    public Image facebookIcon;
    public SlideButton soundToggle;
    public SlideButton musicToggle;
    public SlideButton vibrateToggle;
    public SlideButton thirdToggle;
    public SlideButton fourthToggle;
    public SButton closeButton;
    public SButton facebookButton;
    public Label titleLabel;
    public Label soundLabel;
    public Label musicLabel;
    public Label vibrateLabel;
    public Label linkAccountLabel;
    public Label inviteLabel;
    public Label autoReadyLabel;

    public SettingsDialog(GameAction screen) {
        super(screen);
        this.screen = screen;
        // 960x540; the centering below uses half of each, 480 and 270.
        setSize(960.0f, 540.0f);
        background = new Image(UiSkin.getInstance().dialogBkg);
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        background.setSize(960.0f, 540.0f);

        // Closing goes through hide(), so the screen's overlay is removed as well.
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                SettingsDialog.this.hide();
            }
        };

        soundToggle = new SlideButton(GameAssets.getInstance().switchOn, GameAssets.getInstance().switchOff, GameAssets.getInstance().knob, GameAssets.getInstance().knob) {
            @Override
            public void precessChanged() {
                // Drives MainGame.musicEnabled and passes the new value to the login panel's
                // setSound; this handler writes nothing to the preferences itself.
                MainGame.musicEnabled = soundToggle.isOn();
                ((RoomStageAdapter) screen).screen.helper.boxPanel.setSound(MainGame.musicEnabled);
            }
        };

        musicToggle = new SlideButton(GameAssets.getInstance().switchOn, GameAssets.getInstance().switchOff, GameAssets.getInstance().knob, GameAssets.getInstance().knob) {
            @Override
            public void precessChanged() {
                // Drives MainGame.soundEnabled: switching on plays the attack sound once,
                // switching off stops sound; the value is then stored under the key nhacnen.
                if (musicToggle.isOn()) {
                    MainGame.soundEnabled = true;
                    SoundPlayer.getInstance().playAttackSound();
                } else {
                    MainGame.soundEnabled = false;
                    SoundPlayer.getInstance().stopSound();
                }
                // Store the setting directly in the backing preferences and flush them
                LoginPrefs loginPrefs = ((RoomStageAdapter) screen).screen.helper.boxPanel;
                boolean enabled = MainGame.soundEnabled;
                AndroidPreferences preferences = (AndroidPreferences) loginPrefs.prefs;
                // The put runs before flush(); the vibration handler repeats these
                // steps, so keep them together and in this order.
                preferences.putBoolean("nhacnen", enabled);
                ((AndroidPreferences) loginPrefs.prefs).flush();
            }
        };

        vibrateToggle = new SlideButton(GameAssets.getInstance().switchOn, GameAssets.getInstance().switchOff, GameAssets.getInstance().knob, GameAssets.getInstance().knob) {
            @Override
            public void precessChanged() {
                // Vibration flag, stored under the key rung with the same put-then-flush steps as
                // the handler above.
                MainGame.vibrationEnabled = vibrateToggle.isOn();
                LoginPrefs loginPrefs = ((RoomStageAdapter) screen).screen.helper.boxPanel;
                AndroidPreferences preferences = (AndroidPreferences) loginPrefs.prefs;
                preferences.putBoolean("rung", MainGame.vibrationEnabled);
                ((AndroidPreferences) loginPrefs.prefs).flush();
            }
        };

        thirdToggle = new SlideButton(GameAssets.getInstance().switchOn, GameAssets.getInstance().switchOff, GameAssets.getInstance().knob, GameAssets.getInstance().knob) {
            @Override
            public void precessChanged() {
                // Only the in-memory notificationsEnabled flag changes; this handler persists
                // nothing.
                MainGame.notificationsEnabled = thirdToggle.isOn();
            }
        };

        fourthToggle = new SlideButton(GameAssets.getInstance().switchOn, GameAssets.getInstance().switchOff, GameAssets.getInstance().knob, GameAssets.getInstance().knob) {
            @Override
            public void precessChanged() {
                // Sets MainGame.debugMode in memory only.
                MainGame.debugMode = fourthToggle.isOn();
            }
        };

        // The button reads the screen to build its confirm prompt, so the screen passed here must
        // be a RoomStageAdapter.
        facebookButton = new FacebookLinkButton(this, GameAssets.getInstance().facebookButton, screen);
        // Scales to 60% of the texture size; for example, a 200x100 region becomes 120x60.
        facebookButton.setSize(facebookButton.getWidth() * 0.6f, facebookButton.getHeight() * 0.6f);

        panelFrame = new Image(GameAssets.getInstance().settingsBg);
        musicIcon = new Image(GameAssets.getInstance().musicIcon);
        vibrateIcon = new Image(GameAssets.getInstance().volumeIcon);
        soundIcon = new Image(GameAssets.getInstance().forestIcon);
        facebookIcon = new Image(GameAssets.getInstance().forestIcon);

        soundLabel = new Label("Âm thanh", UiSkin.getInstance().labelStyle);
        musicLabel = new Label("Nhạc nền", UiSkin.getInstance().labelStyle);
        vibrateLabel = new Label("Chế độ rung", UiSkin.getInstance().labelStyle);
        titleLabel = new Label("Cài đặt", UiSkin.getInstance().titleStyle);
        linkAccountLabel = new Label("Link Account FB", UiSkin.getInstance().labelStyle);
        inviteLabel = new Label("Nhận lời mời chơi", UiSkin.getInstance().labelStyle);
        autoReadyLabel = new Label("Tự động sẵn sàng", UiSkin.getInstance().labelStyle);

        // Centers the frame on the dialog: 480 and 270 are half of 960 and 540.
        LayoutHelper.positionAboveImage(panelFrame, 2.0f, 270.0f, panelFrame, LayoutHelper.computeOffsetRatio(panelFrame, 2.0f, 480.0f));
        // 16 and 2 are Align.right and Align.top: the button sits 70 left of the frame's right
        // edge and 100 below its top.
        closeButton.setPosition(panelFrame.getX(16) - 70.0f, panelFrame.getY(2) - 100.0f);
        titleLabel.setWidth(panelFrame.getWidth());
        titleLabel.setAlignment(1);
        // The title spans the frame's width, so center alignment puts the text over the frame's
        // middle.
        LayoutHelper.positionLabelAtIndexY(panelFrame, 2, 70.0f, titleLabel, panelFrame.getX());

        // The Facebook link row is only shown for login type 5 on iOS
        if (((RoomStageAdapter) screen).screen.helper.boxPanel.getLoginType() == 5 && Gdx.app.getType() == Application.ApplicationType.iOS) {
            // y grows upward, so each row sits one icon height plus a gap above the one before: a
            // gap of 20 here with the link row lowest, a gap of 10 in the other branch with
            // soundIcon lowest. For example, a 40-high soundIcon at y 100 puts vibrateIcon at 150
            // in the other branch.
            LayoutHelper.positionAtYOffset(panelFrame, 50.0f, facebookIcon, panelFrame.getX() + 70.0f);
            soundIcon.setPosition(panelFrame.getX() + 70.0f, facebookIcon.getY() + soundIcon.getHeight() + 20.0f);
            vibrateIcon.setPosition(soundIcon.getX(), soundIcon.getY() + soundIcon.getHeight() + 20.0f);
            musicIcon.setPosition(soundIcon.getX(), vibrateIcon.getY() + soundIcon.getHeight() + 20.0f);
        } else {
            LayoutHelper.positionAtYOffset(panelFrame, 130.0f, soundIcon, panelFrame.getX() + 70.0f);
            vibrateIcon.setPosition(soundIcon.getX(), soundIcon.getY() + soundIcon.getHeight() + 10.0f);
            musicIcon.setPosition(soundIcon.getX(), vibrateIcon.getY() + soundIcon.getHeight() + 10.0f);
        }

        if (((RoomStageAdapter) screen).screen.helper.boxPanel.getLoginType() == 5 && Gdx.app.getType() == Application.ApplicationType.iOS) {
            // Each label takes its y from an icon row: vibrateLabel from soundIcon, musicLabel
            // from vibrateIcon, soundLabel from musicIcon. Their shared x is 50 right of
            // soundIcon's right edge.
            vibrateLabel.setPosition(soundIcon.getX(16) + 50.0f, soundIcon.getY());
            musicLabel.setPosition(vibrateLabel.getX(), vibrateIcon.getY());
            soundLabel.setPosition(vibrateLabel.getX(), musicIcon.getY());
            linkAccountLabel.setPosition(vibrateLabel.getX() - 20.0f, facebookIcon.getY());
        } else {
            vibrateLabel.setPosition(soundIcon.getX(16) + 50.0f, soundIcon.getY());
            musicLabel.setPosition(vibrateLabel.getX(), vibrateIcon.getY());
            soundLabel.setPosition(vibrateLabel.getX(), musicIcon.getY());
            // The invite and auto-ready rows hang below the soundIcon row, 20 left of the label
            // column, each one label height plus 10 below the row above it.
            LayoutHelper.positionLabelBelow(inviteLabel, soundIcon.getY(), 10.0f, inviteLabel, vibrateLabel.getX() - 20.0f);
            autoReadyLabel.setPosition(vibrateLabel.getX() - 20.0f, inviteLabel.getY() - inviteLabel.getHeight() - 10.0f);
        }

        if (((RoomStageAdapter) screen).screen.helper.boxPanel.getLoginType() == 5 && Gdx.app.getType() == Application.ApplicationType.iOS) {
            // Switch column: its right edge sits 80 in from the frame's right edge, using
            // soundToggle's width for every switch. Each switch shares its row with the label of
            // the matching name set above.
            vibrateToggle.setPosition(panelFrame.getX(16) - soundToggle.getWidth() - 80.0f, soundIcon.getY());
            musicToggle.setPosition(vibrateToggle.getX(), vibrateIcon.getY());
            soundToggle.setPosition(vibrateToggle.getX(), musicIcon.getY());
            facebookButton.setPosition(vibrateToggle.getX(), facebookIcon.getY());
        } else {
            vibrateToggle.setPosition(panelFrame.getX(16) - soundToggle.getWidth() - 80.0f, soundIcon.getY());
            musicToggle.setPosition(vibrateToggle.getX(), vibrateIcon.getY());
            soundToggle.setPosition(vibrateToggle.getX(), musicIcon.getY());
            // thirdToggle and fourthToggle step down from the soundIcon row by their own height
            // plus 10, beside inviteLabel and autoReadyLabel.
            thirdToggle.setPosition(vibrateToggle.getX(), soundIcon.getY() - thirdToggle.getHeight() - 10.0f);
            fourthToggle.setPosition(vibrateToggle.getX(), thirdToggle.getY() - fourthToggle.getHeight() - 10.0f);
        }

        // Add order sets draw order, so the translucent background goes first and the switches
        // draw over the frame.
        addActor(background);
        addActor(panelFrame);
        addActor(closeButton);
        addActor(musicIcon);
        addActor(vibrateIcon);
        addActor(soundIcon);
        addActor(soundLabel);
        addActor(musicLabel);
        addActor(vibrateLabel);
        addActor(inviteLabel);
        addActor(autoReadyLabel);
        addActor(titleLabel);
        addActor(soundToggle);
        addActor(musicToggle);
        addActor(vibrateToggle);
        addActor(thirdToggle);
        addActor(fourthToggle);
        // The link-row actors are added only under the same test that placed them, so other setups
        // never show them.
        if (((RoomStageAdapter) screen).screen.helper.boxPanel.getLoginType() == 5 && Gdx.app.getType() == Application.ApplicationType.iOS) {
            addActor(facebookIcon);
            addActor(linkAccountLabel);
            addActor(facebookButton);
        }
    }

    /**
     * Sets the switches to the current settings before the dialog opens, as InfoPopupManager does
     * for the card rooms' settings panel.
     */
    public void showSettings() {
        // Each switch reads back the flag its handler writes, so these pairs must match the
        // handlers above: soundToggle with musicEnabled, musicToggle with soundEnabled.
        setSwitch(soundToggle, MainGame.musicEnabled);
        setSwitch(musicToggle, MainGame.soundEnabled);
        setSwitch(vibrateToggle, MainGame.vibrationEnabled);
        setSwitch(thirdToggle, MainGame.notificationsEnabled);
        setSwitch(fourthToggle, MainGame.debugMode);
    }

    /**
     * Maps a flag onto the switch's setOn or setOff.
     */
    private static void setSwitch(SlideButton toggle, boolean on) {
        if (on) {
            toggle.setOn();
        } else {
            toggle.setOff();
        }
    }

    /**
     * Called by the close button. setVisible(false) keeps the panel in its parent; the overlay
     * removal is delegated to the screen, which must be a RoomStageAdapter.
     */
    public void hide() {
        setVisible(false);
        ((RoomStageAdapter) screen).removeOverlay();
    }
}
