/*
 * Shows one player's seat in a room: an avatar frame, name and value labels, an answer icon with a
 * spinner, and play, info and invite buttons. It is built from a Settings2 record and a GameAction
 * stage, which is cast to RoomStageAdapter throughout. The constructor also puts a dimming overlay
 * on the stage root and, outside mode 0, a RadialMenu on the HUD, so both live outside this group.
 * Taps on the frame or overlay drive showActions, which decides which buttons and the overlay
 * show. refreshStats and showStat pick one of three values for the value label, and setIconType
 * sets the icon.
 */
package app.game.sprite.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai.utils.ui.MyImage;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.layout.LayoutHelper;

import app.game.table.SendData;
import app.chat.ui.ChatBubble;
import app.chat.ui.RadialMenu;
import game.farm.hud.GameAction;
import app.net.state.option.Settings2;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.IntelligenceResources;
import app.resources.TlmnResources;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import app.ui.util.NumberFormatter;
import app.avatar.image.AvatarLoader;

public class CharacterInfoPanel extends Group {
    public Image frame, avatar;
    public Image overlay;

    public SButton backButton;

    public Image ribbon;

    public Image icon;
    public MyImage spinner;
    public SButton playButton, infoButton;

    public ChatBubble extraPanel;
    public RadialMenu statPanel;

    public Label nameLabel, valueLabel;

    public GameAction stageScreen;
    public Settings2 stageData;
    public int levelId = 0;
    /**
     * Mirrors the info button's visibility as last set by showActions.
     */
    public boolean menuOpen;

    public String tag = CharacterInfoPanel.class.getSimpleName();

    /**
     * Copied from data.mode. With -1, frame taps do nothing; with 1, a tap opens the action menu;
     * any other value sends a request.
     */
    public int mode;

    public CharacterInfoPanel(final Settings2 data, final GameAction stage) {
        stageScreen = stage;
        stageData = data;
        levelId = data.id;
        mode = data.mode;

        overlay = new Image(UiSkin.getInstance().dialogBkg);
        overlay.setColor(overlay.getColor().r, overlay.getColor().g, overlay.getColor().b, 0.4f);
        // Full-screen dimmer at 40% alpha; a tap on it closes every action and hides the dimmer.
        overlay.setSize(960, 540);

        overlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                showActions(false, false, false);
                overlay.setVisible(false);
            }
        });

        overlay.setVisible(false);

        ((RoomStageAdapter) stage).screen.rootGroup.getRoot().addActor(overlay);

        frame = new Image(IntelligenceResources.getInstance().bkgAvatar);

        frame.setSize(100, 100);
        frame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                switch (mode) {
                    case -1:
                        return;
                    case 1: {
                        // The play button shows only when menu item 1 is disabled; the info button
                        // and the radial menu always open.
                        showActions(!((RoomStageAdapter) stage).screen.room.menuItems[mode].enabled, true, true);
                    }
                    break;
                    default: {
                        // Other modes send the id of menu item 0 at once, without opening
                        // anything.
                        SendData.sendIntPayload(((RoomStageAdapter) stage).screen.room.menuItems[0].id);
                    }
                    break;
                }
            }
        });

        avatar = new Image(GameAssets.getInstance().avatarTextures[0]);
        avatar.setSize(90, 90);
        avatar.setTouchable(Touchable.disabled);

        icon = new Image(IntelligenceResources.getInstance().btnA);

        ribbon = new Image(IntelligenceResources.getInstance().master);

        backButton = new SButton(IntelligenceResources.getInstance().btnInvite) {
            @Override
            public void precessClicked() {
                // Sends a bare packet with command -20 and no payload.
                Packet packet = new Packet((byte) -20);
                NetworkClient.getInstance().sendPacket(packet);
            }
        };
        backButton.setSize(100, 100);

        playButton = new SButton("Kích", TlmnResources.getInstance().buttonBlue2) {
            @Override
            public void precessClicked() {
                // Sends this seat's id, then closes the menu.
                SendData.sendIntValue(levelId);
                showActions(false, false, false);
            }
        };

        infoButton = new SButton("Thông tin", TlmnResources.getInstance().buttonBlue2) {
            @Override
            public void precessClicked() {
                SendData.sendIntPayload(((RoomStageAdapter) stage).screen.room.menuItems[1].id);
                showActions(false, false, false);
            }
        };

        // Started here but kept hidden; setIconType hides it again when called.
        spinner = new MyImage(TlmnResources.getInstance().traloiButtons, .1f);
        spinner.start(true);

        playButton.setVisible(false);
        infoButton.setVisible(false);

        nameLabel = new Label(data.title, UiSkin.getInstance().tahoma18Style);

        valueLabel = new Label(data.title, UiSkin.getInstance().tahoma18Style);

        // The frame is centred on the group origin, so at 100 x 100 it spans -50 to 50, and the
        // other parts are placed relative to it.
        frame.setPosition(-frame.getWidth() / 2, -frame.getHeight() / 2);
        float avatarX = LayoutHelper.computeOffsetRatio(avatar, 2, frame.getX(1));
        LayoutHelper.positionAboveImage(avatar, 2, frame.getY(1), avatar, avatarX);

        float backX = LayoutHelper.computeButtonRatioInverse(backButton, 2, frame.getX(1));
        LayoutHelper.positionButtonScaled(backButton, 2, frame.getY(1), backButton, backX);

        switch (data.mode) {
            case 0: {
                // In mode 0, a missing or empty title falls back to the main state's player tag,
                // which also becomes name and displayName.
                if (data.title == null || data.title.equals("")) {
                    data.title = ((RoomStageAdapter) stage).getMainState().playerTag;
                    data.displayName = data.name = data.title;
                }
                float iconX = frame.getWidth() - 15;
                LayoutHelper.positionBelowSimple(icon, frame.getY(2), icon, iconX);
            }
            break;
            case 1: {
                float iconX = LayoutHelper.computeOffsetRatio(frame, 2, -40);
                LayoutHelper.positionBelowSimple(icon, frame.getY(2), icon, iconX);
                spinner.setPosition(LayoutHelper.computeOffsetRatio(frame, 2, -40), frame.getY(2) - icon.getHeight());
            }
            break;
            default:

                break;
        }

        // sellIndex 1, 2 or 3 picks the value to show; any other index leaves the label showing
        // the title it was created with.
        switch (((RoomStageAdapter) stage).screen.room.sellIndex) {
            default:
                break;
            case 1: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(data.valueOne) + "");
            }
            break;
            case 2: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(data.valueTwo) + "");
            }
            break;
            case 3: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(data.valueThree) + "");
            }
            break;
        }

        if (((RoomStageAdapter) stage).screen.rootGroup == null) {
            Gdx.app.log(tag, "stage = null");
        }

        // statPanel exists only when mode is not 0.
        if (mode != 0) {
            statPanel = new RadialMenu(((RoomStageAdapter) stage).screen.room, this, 100);
            statPanel.setVisible(false);
            ((RoomStageAdapter) stage).screen.hudGroup.getRoot().addActor(statPanel);
            statPanel.setPosition(855, 380);
            statPanel.rotateToStep(5);
        }

        nameLabel.setWidth(frame.getWidth());
        nameLabel.setHeight(15);
        nameLabel.setAlignment(1);
        nameLabel.setPosition(LayoutHelper.computeLabelOffset(nameLabel, 2, frame.getX(1)), frame.getY(2) + 5);

        valueLabel.setWidth(frame.getWidth());
        valueLabel.setHeight(15);
        valueLabel.setAlignment(1);
        valueLabel.setPosition(frame.getX(), frame.getY() - valueLabel.getHeight());

        ribbon.setPosition(frame.getX(1) - ribbon.getWidth() / 2 - 5, frame.getY(2) + 20);
        ribbon.setRotation(-17);

        infoButton.setSize(100, 40);
        playButton.setSize(100, 40);

        playButton.setOrigin(playButton.getWidth() / 2, playButton.getHeight() / 2);
        infoButton.setOrigin(infoButton.getWidth() / 2, infoButton.getHeight() / 2);

        infoButton.setPosition(LayoutHelper.computeButtonRatioInverse(infoButton, 2, frame.getX(1)), frame.getY(2) - infoButton.getHeight());
        // The play button shares the info button's x and sits at the frame's bottom edge, 4 lower.
        playButton.setPosition(infoButton.getX(), frame.getY() - 4);

        extraPanel = new ChatBubble();
        extraPanel.setVisible(false);

        // Add order sets draw order: later actors draw on top, so the spinner and extra panel
        // cover the rest.
        addActor(frame);
        addActor(avatar);

        addActor(icon);
        addActor(backButton);
        addActor(playButton);
        addActor(infoButton);
        addActor(nameLabel);
        addActor(valueLabel);
        addActor(ribbon);
        icon.setVisible(false);
        spinner.setVisible(false);
        addActor(spinner);
        addActor(extraPanel);

        // An id of -1 marks an empty seat, where only the invite button shows; otherwise the
        // avatar loads with fallback texture 0.
        if (data.id == -1) {
            frame.setVisible(false);
            avatar.setVisible(false);
            nameLabel.setVisible(false);
            valueLabel.setVisible(false);
            backButton.setVisible(true);
        } else {
            frame.setVisible(true);
            avatar.setVisible(true);
            nameLabel.setVisible(true);
            loadAvatar(data.avatarId, (byte) 0);
            backButton.setVisible(false);
            nameLabel.setText(data.title);
            valueLabel.setVisible(true);
        }

        ribbon.setVisible(data.visible);
    }

    /**
     * Reads the room's current sellIndex; indices outside 1 to 3 leave the label as it was.
     */
    public void refreshStats() {
        switch (((RoomStageAdapter) stageScreen).screen.room.sellIndex) {
            case 1: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(stageData.valueOne) + "");
            }
            break;
            case 2: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(stageData.valueTwo) + "");
            }
            break;
            case 3: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(stageData.valueThree) + "");
            }
            break;
        }
    }

    public void setIconType(byte type) {
        // The spinner is always hidden first, so any call, even with an unknown type, ends the
        // waiting state.
        spinner.setVisible(false);
        switch (type) {
            case 1:
                icon.setDrawable(new TextureRegionDrawable(IntelligenceResources.getInstance().btnA));
                break;
            case 2:
                icon.setDrawable(new TextureRegionDrawable(IntelligenceResources.getInstance().btnB));
                break;
            case 3:
                icon.setDrawable(new TextureRegionDrawable(IntelligenceResources.getInstance().btnC));
                break;
            case 4:
                icon.setDrawable(new TextureRegionDrawable(IntelligenceResources.getInstance().btnD));
                break;
        }

        // Types outside 1 to 4 hide the icon but keep its last drawable.
        if (type == 1 || type == 2 || type == 3 || type == 4) {
            icon.setVisible(true);
        } else {
            icon.setVisible(false);
        }
    }

    /**
     * Same as {@link #setIconType(byte)}; the name the -19 turn handler uses for the opponent's
     * entry (startTurnQuestion resets the same icon with -1).
     */
    public void update(byte type) { setIconType(type); }

    /**
     * Like refreshStats, but the index is passed in instead of read from the room's sellIndex.
     */
    public void showStat(byte type) {
        switch (type) {
            case 1: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(stageData.valueOne) + "");
            }
            break;
            case 2: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(stageData.valueTwo) + "");
            }
            break;
            case 3: {
                valueLabel.setText(NumberFormatter.formatWithSuffix(stageData.valueThree) + "");
            }
            break;
        }
    }

    public void loadAvatar(String uid, byte index) {
        try {
            // A null or empty uid uses the built-in avatar texture at index; otherwise
            // AvatarLoader fetches a square picture from an address built from the uid. Any
            // exception, such as an index past the texture array, is printed, and the avatar keeps
            // its image.
            if (uid == null || uid.length() <= 0) {
                avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[index])));
                return;
            }

            new AvatarLoader(avatar, "https://graph.facebook.com/" + uid + "/picture?type=square");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showActions(boolean showPlay, boolean showInfo, boolean expanded) {
        // positionX is shared by both branches; the info button's placement depends on whether the
        // play button is also shown.
        float positionX = LayoutHelper.computeButtonRatioInverse(infoButton, 2, frame.getX(1));

        if (showPlay) {
            infoButton.setPosition(positionX, frame.getX(2) + 6);
        } else {
            LayoutHelper.positionButtonScaled(infoButton, 2, frame.getX(1), infoButton, positionX);
        }

        playButton.setVisible(showPlay);
        infoButton.setVisible(showInfo);
        menuOpen = showInfo;

        statPanel.setExpanded(expanded);

        // The overlay ends visible exactly when at least one of the three flags is true.
        overlay.setVisible(false);

        if (showPlay || showInfo || expanded) {
            overlay.setVisible(true);
        }
    }

    @Override
    public void setName(String data) {
        // Only the label changes: text over ten characters goes through appendSubstring with range
        // 0 to 9 and a "...." suffix. The actor's own name is not set, since super is not called.
        if (data.length() > 10) {
            nameLabel.setText(LayoutHelper.appendSubstring(data, 0, 9, new StringBuilder(), "...."));
        } else {
            nameLabel.setText(data);
        }
    }
}
