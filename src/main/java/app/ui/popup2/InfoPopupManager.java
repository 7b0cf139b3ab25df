/*
 * Creates a player list, a chat panel, a settings panel and a personal-info panel on the dialog
 * bottom layer, all hidden, and showPopup then shows one of them per PopupType. Each call first
 * hides the player list. INFO fills the info panel's labels and avatar from its playerInfo and
 * centers it on a 960x540 stage, while SETTING copies four MainGame flags into the settings
 * toggles and centers that panel. The GameAction is cast to RoomStageAdapter. The field named
 * inviteDialog holds the ChatPanel shown for CHAT, and firstDialog holds the player list shown for
 * DIALOG_INVITE.
 */
package app.ui.popup2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.farm.MainGame;
import app.resources.GameAssets;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.rows.PlayerListDialog;
import app.ui.util.NumberFormatter;
import app.avatar.image.AvatarLoader;
import app.chat.ui.ChatPanel;
import app.chat.ui.PersonalInfoPanel;
import app.chat.ui.SettingsPanel;

/**
 * Manages popup panels for farm UI (invite, chat, settings, player info).
 * <p>
 * This class is responsible for:
 * <ul>
 *   <li>Creating the popup panels (invite, chat, settings, info)</li>
 *   <li>Showing the requested popup</li>
 *   <li>Centering the settings and info popups on screen</li>
 * </ul>
 */
public class InfoPopupManager {

    /**
     * Types of info popups that can be shown.
     */
    public enum PopupType {
        DIALOG_INVITE,  // Invite players dialog
        CHAT,           // Chat dialog
        SETTING,        // Settings dialog
        INFO            // Player information dialog
    }

    /**
     * Player list shown for DIALOG_INVITE and hidden at the start of every showPopup call.
     */
    public PlayerListDialog firstDialog;
    public SettingsPanel settingDialog;
    public PersonalInfoPanel infoDialog;
    public ChatPanel inviteDialog;

    /**
     * Each panel is attached before it is hidden, so it stays in the layer and showPopup only has
     * to toggle visibility and z order.
     */
    public InfoPopupManager(GameAction game) {
        firstDialog = new PlayerListDialog(game);
        ((RoomStageAdapter)game).screen.dialogLayer.bottomLayer.addActor(firstDialog);
        firstDialog.setVisible(false);

        inviteDialog = new ChatPanel (game);
        ((RoomStageAdapter)game).screen.dialogLayer.bottomLayer.addActor(inviteDialog);
        inviteDialog.setVisible(false);

        settingDialog = new SettingsPanel(game);
        ((RoomStageAdapter)game).screen.dialogLayer.bottomLayer.addActor(settingDialog);
        settingDialog.setVisible(false);

        infoDialog = new PersonalInfoPanel(game);
        ((RoomStageAdapter)game).screen.dialogLayer.bottomLayer.addActor(infoDialog);
        infoDialog.setVisible(false);
    }

    public void showPopup(PopupType popup) {
        // Fixed logical stage size; the midpoint is (480, 270).
        float stageWidth = 960;
        float stageHeight = 540;
        float stageMidX = stageWidth / 2;
        float stageMidY = stageHeight / 2;

        // Hide the player list first
       firstDialog.hide();

        // Centered position of the shown dialog
        float dialogWidth = 0;
        // These stay 0 for DIALOG_INVITE and CHAT, which never use them.
        float dialogHeight = 0;
        float dialogX = 0;
        float dialogY = 0;

        switch (popup) {
            case DIALOG_INVITE:
                firstDialog.showPlayers(0,0);
                break;
            case INFO:
                // Calculate center position for PersonalInfoPanel
                dialogWidth = infoDialog.getWidth();
                dialogHeight = infoDialog.getHeight();
                // Centers the panel: a 600x400 panel gives x = 480 - 300 = 180 and y = 270 - 200 =
                // 70. The math is done in float, so odd sizes keep their half unit.
                dialogX = stageMidX - (dialogWidth * 1 / 2);
                dialogY = stageMidY - (dialogHeight * 1 / 2);
                infoDialog.contentGroup.setVisible(true);
                // An id of -1 ends the INFO case here: the panel is hidden and its avatar and
                // labels are not refilled, though contentGroup was already set visible.
                if (infoDialog.playerInfo.id == -1) {
                    infoDialog.hide();
                    break;
                }
                // Show the default avatar, then load the Facebook picture if there is one
                String facebookId = infoDialog.playerInfo.facebookId;
                // A null or empty facebookId skips the picture load and shows only the bundled
                // avatar.
                if (facebookId != null && !facebookId.equals("")) {
                    try {
                        infoDialog.avatarImage.setVisible(true);
                        // The bundled avatar at avatarIndex is set before AvatarLoader is created
                        // with the image and the profile picture address, so the image holds a
                        // picture whatever the load does.
                        infoDialog.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[infoDialog.playerInfo.avatarIndex])));
                        new AvatarLoader(infoDialog.avatarImage, "https://graph.facebook.com/" + infoDialog.playerInfo.facebookId + "/picture?type=square");
                    } catch (Exception e) {
                        infoDialog.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[infoDialog.playerInfo.avatarIndex])));
                        e.printStackTrace();
                    }
                } else {
                    infoDialog.avatarImage.setVisible(true);
                    infoDialog.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[infoDialog.playerInfo.avatarIndex])));
                }
                // Shorten names longer than 11 characters
                String name;
                // Names longer than 11 characters keep their first 11 plus "...", so
                // "FarmerNguyenVan" (15) becomes "FarmerNguye...". A name of exactly 11 is kept
                // whole, and the name must not be null.
                if (infoDialog.playerInfo.name.length() > 11) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(infoDialog.playerInfo.name.substring(0, 11));
                    builder.append("...");
                    name = builder.toString();
                } else {
                    name = infoDialog.playerInfo.name;
                }
                infoDialog.nameLabel.setText("T\u00ean: " + name);
                infoDialog.idLabel.setText("ID: " + infoDialog.playerInfo.id);
                infoDialog.winLabel.setText("S\u1ed1 l\u1ea7n th\u1eafng: " + infoDialog.playerInfo.winCount);
                infoDialog.loseLabel.setText("S\u1ed1 l\u1ea7n thua: " + infoDialog.playerInfo.loseCount);
                infoDialog.goldLabel.setText("V\u00e0ng : " + NumberFormatter.format(infoDialog.playerInfo.gold));
                infoDialog.diamondLabel.setText("Kim c\u01b0\u01a1ng : " + NumberFormatter.format(infoDialog.playerInfo.diamond));
                infoDialog.rankLabel.setText("X\u1ebfp h\u1ea1ng: ");
                infoDialog.maxMoneyLabel.setText("S\u1ed1 ti\u1ec1n l\u1edbn nh\u1ea5t: " + NumberFormatter.format(infoDialog.playerInfo.maxMoney));
                infoDialog.lastLoginLabel.setText("Login l\u1ea7n cu\u1ed1i : " + infoDialog.playerInfo.lastLogin);
                // hide() runs before setVisible(true), toFront and setPosition, so the panel ends
                // up visible, on top of its layer and centered.
                infoDialog.hide();
                infoDialog.setVisible(true);
                infoDialog.toFront();
                infoDialog.setPosition(dialogX, dialogY);
                ((RoomStageAdapter)infoDialog.game).removeFromStage();
                break;
            case CHAT:
                inviteDialog.show();
                break;
            case SETTING:
                // Calculate center position for SettingsPanel
                dialogWidth = settingDialog.getWidth();
                dialogHeight = settingDialog.getHeight();
                dialogX = stageMidX - (dialogWidth * 1 / 2);
                dialogY = stageMidY - (dialogHeight * 1 / 2);
                // Update toggle states before showing
                if (MainGame.musicEnabled) {
                    settingDialog.soundToggle.setOn();
                } else {
                    settingDialog.soundToggle.setOff();
                }

                if (MainGame.vibrationEnabled) {
                    settingDialog.vibrateToggle.setOn();
                } else {
                    settingDialog.vibrateToggle.setOff();
                }

                // inviteToggle mirrors notificationsEnabled.
                if (MainGame.notificationsEnabled) {
                    settingDialog.inviteToggle.setOn();
                } else {
                    settingDialog.inviteToggle.setOff();
                }

                // autoReadyToggle mirrors debugMode, even though the names differ.
                if (MainGame.debugMode) {
                    settingDialog.autoReadyToggle.setOn();
                } else {
                    settingDialog.autoReadyToggle.setOff();
                }

                // Hide the dialog and its overlay first
                settingDialog.setVisible(false);
                ((RoomStageAdapter)settingDialog.game).removeOverlay();

                // Show it again on top, centered
                settingDialog.setVisible(true);
                // The panel is shown again after being hidden and having its overlay removed, then
                // raised above the other panels on the layer and centered.
                settingDialog.toFront();
                settingDialog.setPosition(dialogX, dialogY);
                ((RoomStageAdapter)settingDialog.game).removeFromStage();
                break;
        }
    }
}
