/*
 * Builds small player tiles in two layouts. The first is a 200x45 chat-list row with an online
 * badge, a framed avatar, a shortened name, a fixed message label and a check mark shown only when
 * the id is in the main state's friendIds. The second is a cloud-framed tile with a large avatar,
 * a yellow name and a red level beside a star icon, and it needs no GameAction. Both start from
 * the bundled avatar chosen by indexImage and, for a non-empty facebookId, start an AvatarLoader
 * on that id's Graph square picture.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.avatar.image.AvatarLoader;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class MessageCard extends Group {
    public Label nameLabel;
    /**
     * The check mark exists only in the chat-row layout; crownIcon and levelLabel exist only in
     * the tile layout.
     */
    public AnimatedIcon2 checkMark;
    public Label levelLabel;
    public Label messageLabel;
    public Image avatar;
    public Image shadow;
    public Image frame;
    public Image crownIcon;
    public Image badgeIcon;


    /**
     * action must be a RoomStageAdapter, because the friend lookup below casts it.
     */
    public MessageCard(GameAction action, String name, int id, String facebookId, byte indexImage) {
        this.checkMark = new AnimatedIcon2();
        this.checkMark.setTouchable(Touchable.disabled);

        // indexImage must be a valid index into avatarTextures; a negative byte or one out of
        // range throws.
        this.avatar = new Image(GameAssets.getInstance().avatarTextures[indexImage]);

        if (facebookId != null && facebookId.length() > 0) {
            new AvatarLoader(this.avatar, LayoutHelper.concatThreeStrings("https://graph.facebook.com/", facebookId, "/picture?type=square"));
        }

        this.avatar.setSize(40, 40);

        // Names longer than 14 characters are cut by appendSubstring with bounds 0 and 13, then
        // suffixed with "...".
        String tempName = name.length() > 14 ? LayoutHelper.appendSubstring(name, 0, 13, new StringBuilder(), "...") : name;
        this.nameLabel = new Label(tempName, UiSkin.getInstance().khuyen16Style);
        this.messageLabel = new Label("Tin nhắn", UiSkin.getInstance().khuyen16Style);

        this.badgeIcon = new Image(GameAssets.getInstance().onlineIcon);
        Image outside = new Image(GameAssets.getInstance().offlineIcon);
        Image bell = new Image(GameAssets.getInstance().newImages[1]);

        this.frame = new Image(GameAssets.getInstance().avatarFrame);

        this.frame.setSize(40, 40);
        // Overrides the earlier 40x40 so the avatar fits inside the 40x40 frame, with the 2-unit
        // offset applied below.
        this.avatar.setSize(36, 36);

        this.shadow = new Image(GameAssets.getInstance().chatFriendDivider);
        this.shadow.setPosition(0, 0);

        this.badgeIcon.setPosition(1, this.badgeIcon.getHeight());

        // The frame's x depends on the badge texture's height, so a taller badge pushes the whole
        // row right.
        this.frame.setPosition(10 + this.badgeIcon.getHeight(), 2);
        LayoutHelper.positionAtYOffset(this.frame, 2.0f, this.avatar, this.frame.getX() + 2.0f);
        this.nameLabel.setPosition(this.frame.getX() + this.frame.getWidth() + 10, LayoutHelper.computeHeightRatio(this.frame, 2.0f, this.frame.getY()) - this.nameLabel.getHeight() / 2f - 10);
        this.messageLabel.setPosition(220, this.nameLabel.getY());
        this.checkMark.setPosition(this.messageLabel.getX() - this.messageLabel.getWidth() / 2f - 10, this.messageLabel.getY() - 5);

        // The check mark is shown only when the id is in the friend list.
        final GameAction action1 = action;
        // A linear scan that stops at the first match through the !friend condition. An empty
        // friendIds leaves the mark hidden.
        boolean friend = false;
        RoomStageAdapter action2 = (RoomStageAdapter) action1;
        if (action2.getMainState().friendIds.size() > 0)
            for (int i = 0; i < action2.getMainState().friendIds.size() && !friend; i++) {
                if (action2.getMainState().friendIds.get(i) == id) {
                    friend = true;
                }
            }
        this.checkMark.setVisible(friend);
        addActor(this.shadow);
        addActor(this.badgeIcon);
        addActor(this.avatar);
        addActor(this.frame);
        addActor(this.nameLabel);
        addActor(this.messageLabel);
        addActor(this.checkMark);

        this.setSize(200, 45);
    }

    /**
     * The tile layout never calls setSize, so the group keeps its default size while its children
     * draw from the frame's bounds.
     */
    public MessageCard(String name, String facebookId, int level, byte indexImage) {
        this.frame = new Image(GameAssets.getInstance().cloudButton);

        this.frame.setY(10);
        this.frame.setSize(140, 90);
        this.avatar = new Image(GameAssets.getInstance().avatarTextures[indexImage]);
        if (facebookId != null && facebookId.length() > 0) {
            new AvatarLoader(this.avatar, LayoutHelper.concatThreeStrings("https://graph.facebook.com/", facebookId, "/picture?type=square"));
        }
        // With the frame 90 tall, the avatar is 85 by 75, placed at frame x + 50 and y 10 + 9 =
        // 19.
        this.avatar.setSize(this.frame.getHeight() - 5, this.frame.getHeight() - 15);
        this.avatar.setPosition(frame.getX() + 50, frame.getY() + 9);

        this.crownIcon = new Image(GameAssets.getInstance().starIcon1);
        // The star icon is scaled to 90 percent of its texture size before it is used for
        // centring.
        this.crownIcon.setSize(crownIcon.getWidth() * 0.9f, crownIcon.getHeight() * 0.9f);
        // Names longer than 10 characters are cut by appendSubstring with bounds 0 and 8, then
        // suffixed with "..".
        String tempName = name.length() > 10 ? LayoutHelper.appendSubstring(name, 0, 8, new StringBuilder(), "..") : name;
        this.nameLabel = new Label(tempName, UiSkin.getInstance().khuyen24Style);
        this.nameLabel.setColor(Color.YELLOW);

        // The name is centred under the avatar at y -5, below the frame's bottom edge at 10.
        this.nameLabel.setPosition(LayoutHelper.computeWidthRatio(this.avatar, 2.0f, this.avatar.getX()) - this.nameLabel.getWidth() / 2f, -5);

        this.crownIcon.setPosition(5, LayoutHelper.computeHeightRatio(frame, 2.0f, frame.getY()) - crownIcon.getHeight() / 2f + 2f);
        this.levelLabel = new Label(LayoutHelper.concatIntString("", level), UiSkin.getInstance().khuyen24Style);
        // The level number is centred on the star icon both ways, so it must follow the icon's
        // setPosition.
        LayoutHelper.positionLabelScaled(this.levelLabel, 2.0f, LayoutHelper.computeHeightRatio(crownIcon, 2.0f, crownIcon.getY()), this.levelLabel, LayoutHelper.computeLabelOffset(levelLabel, 2.0f, LayoutHelper.computeWidthRatio(crownIcon, 2.0f, crownIcon.getX())));
        this.levelLabel.setColor(Color.RED);

        // The avatar is added before the frame, so the frame draws over it.
        this.addActor(this.avatar);
        this.addActor(this.frame);
        this.addActor(this.nameLabel);
        this.addActor(this.crownIcon);
        this.addActor(this.levelLabel);
    }

}
