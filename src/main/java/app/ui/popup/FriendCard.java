/*
 * Builds a 432-wide row for one player, in two layouts. One is a profile row with level, avatar,
 * name and an add-friend button that turns into a "sent" badge. The other is a request row with
 * agree and refuse buttons. In both, the avatar, frame and name background share one click action:
 * store the current screen-state ordinal in game.index, send the player id through
 * SendData.sendIntUpdate and hide the request panel. Actors are placed one after another, so later
 * positions read earlier ones, and the addActor order sets the draw order.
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
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.avatar.image.AvatarLoader;
import app.game.table.SendData;
import app.model.FriendRequestNotice;
import app.model.ProfileData;
import app.model.ShopItem;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.util.LevelData;
import game.farm.hud.GameAction;

public class FriendCard extends Group {
    /**
     * Row background. Its 432 width and its height anchor the right-side buttons and the name
     * placement.
     */
    public Image background;

    public Image nameBackground;

    public Label nameLabel;
    public Image avatar;
    public Image levelIcon;
    public Label levelLabel;

    /**
     * Built only by the profile constructor and null in request rows. It is swapped for sentIcon
     * and sentLabel once a request is sent.
     */
    public SButton addFriendButton;
    public Label addFriendLabel;
    /**
     * The agree and refuse controls exist only in request rows and stay null in profile rows.
     */
    public SButton agreeButton;
    public Label agreeLabel;
    public SButton refuseButton;
    public Label refuseLabel;
    public Image sentIcon;
    public Label sentLabel;

    /**
     * A card for a friend-list entry (GameState.friends), read as the friend-list reply fills it
     * (GameMessageHandler.setRoomList): itemId the id, title the name, quantity the experience,
     * description the Facebook id, status the avatar index.
     */
    public FriendCard(final ShopItem friend, final GameAction action, boolean both) {
        this(new ProfileData(friend.itemId, friend.title, friend.quantity, friend.description, friend.status), action, both);
    }

    /**
     * When both is true, the player is already a friend: the add button is disabled and its label
     * is replaced, though it stays visible.
     */
    public FriendCard(final ProfileData profile, final GameAction action, boolean both) {
        Touchable backIt = Touchable.disabled;
        background = new Image(GameAssets.getInstance().topItem);
        background.setPosition(0f, 0f);
        background.setWidth(432f);
        // The shown level is derived from the profile's experience through LevelData, not stored
        // on the profile.
        int level = LevelData.getInstance().getLevel(profile.exp);
        this.levelLabel = new Label(LayoutHelper.concatIntString("Lv", level), UiSkin.getInstance().khuyen16Style);
        this.levelLabel.setColor(Color.YELLOW);
        this.levelLabel.setPosition(20, 20);
        this.levelLabel.setSize(50, 25);
        this.levelLabel.setAlignment(Align.center);
        // avatarIndex must lie inside avatarTextures, or construction throws
        // ArrayIndexOutOfBoundsException. The bundled texture is set first, and a non-empty
        // facebookId also starts an AvatarLoader on the Graph square-picture address for that id.
        this.avatar = new Image(GameAssets.getInstance().avatarTextures[profile.avatarIndex]);
        if (profile.facebookId != null && profile.facebookId.length() > 0) {
            new AvatarLoader(avatar, LayoutHelper.appendTwo(LayoutHelper.newBuilder("https://graph.facebook.com/"), profile.facebookId, "/picture?type=square"));
        }
        this.avatar.setSize(52f, 52f);
        // This listener and the two below are identical, so avatar, frame and name background act
        // as one target. A change to one must be copied to the others.
        avatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ((RoomStageAdapter) action).screen.game.index = ((RoomStageAdapter) action).screen.game.screenManager.state.ordinal();
                SendData.sendIntUpdate(profile.id);
                ((RoomStageAdapter) action).getCamera().requestPanel.setVisible(false);
            }
        });
        this.levelIcon = new Image(GameAssets.getInstance().avatarFrame);
        this.levelIcon.setSize(56f, 56f);
        // With levelLabel at y 20, the frame sits at y 40. The label is moved again at the next
        // step, so this line must run first.
        this.levelIcon.setPosition(10f, this.levelLabel.getY() + 20f);
        this.levelIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ((RoomStageAdapter) action).screen.game.index = ((RoomStageAdapter) action).screen.game.screenManager.state.ordinal();
                SendData.sendIntUpdate(profile.id);
                ((RoomStageAdapter) action).getCamera().requestPanel.setVisible(false);
            }
        });
        // Moves levelLabel relative to the frame's y and horizontal position. This depends on the
        // frame already being placed.
        LayoutHelper.positionLabelBelow(this.levelLabel, this.levelIcon.getY(), 3.0f, this.levelLabel, LayoutHelper.computeLabelOffset(this.levelLabel, 2.0f, LayoutHelper.computeWidthRatio(this.levelIcon, 2.0f, this.levelIcon.getX())));
        // A 2-unit inset centres the 52-unit avatar inside the 56-unit frame: 2 + 52 + 2 = 56.
        this.avatar.setPosition(this.levelIcon.getX() + 2f, this.levelIcon.getY() + 2f);
        this.nameBackground = new Image(GameAssets.getInstance().giftText);
        this.nameBackground.setSize(180f, 35f);
        nameBackground.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ((RoomStageAdapter) action).screen.game.index = ((RoomStageAdapter) action).screen.game.screenManager.state.ordinal();
                SendData.sendIntUpdate(profile.id);
                ((RoomStageAdapter) action).getCamera().requestPanel.setVisible(false);
            }
        });
        // The name background is placed from the background height, 20 units right of the avatar's
        // right edge. For example, avatar x 12 plus width 52 plus 20 gives 84.
        LayoutHelper.positionBelowImage(this.nameBackground, this.background.getHeight(), 13.0f, this.nameBackground, this.avatar.getWidth() + this.avatar.getX() + 20.0f);
        // Names longer than 20 characters keep their first 17 and gain "...", so shown names never
        // exceed 20 characters. A 25-character name becomes 17 characters plus "...".
        String temp = profile.name.length() <= 20 ? profile.name : profile.name.substring(0, 17) + "...";
        this.nameLabel = new Label(LayoutHelper.concatTwo("", temp), UiSkin.getInstance().khuyen20Style);
        this.nameLabel.setSize(180f, 35f);
        this.nameLabel.setAlignment(Align.center, Align.left);
        // The label ignores touches, so clicks on it fall through to the name background added
        // beneath it.
        this.nameLabel.setTouchable(backIt);
        this.nameLabel.setPosition(LayoutHelper.computeWidthRatio(nameBackground, 2.0f, nameBackground.getX()) - nameLabel.getWidth() / 2.0f + 10, LayoutHelper.computeHeightRatio(nameBackground, 2.0f, nameBackground.getY()) - nameLabel.getHeight() / 2f - 8.0f);
        this.addFriendButton = new SButton(GameAssets.getInstance().button1) {
            @Override
            public void precessClicked() {
                // Sends the friend request and drops the profile from pendingRequests. It then
                // swaps the button and label for the sent badge. Those fields are read at click
                // time, so they are assigned later in this constructor.
                SendData.sendMessageInt(profile.id);
                ((RoomStageAdapter) action).getMainState().pendingRequests.remove(profile);
                FriendCard.this.sentIcon.setVisible(true);
                FriendCard.this.sentLabel.setVisible(true);
                FriendCard.this.addFriendButton.setVisible(false);
                FriendCard.this.addFriendLabel.setVisible(false);
            }
        };
        this.addFriendButton.setSize(80f, 32f);
        this.addFriendButton.setOrigin(Align.center);
        // The button is right-aligned inside the 432 width with a 40 margin, and sits 15 below the
        // background's top edge.
        this.addFriendButton.setPosition(LayoutHelper.computeButtonOffset(addFriendButton, background.getWidth(), 40f), background.getHeight() - this.addFriendButton.getHeight() - 15f);
        this.addFriendLabel = new Label("Kết bạn", UiSkin.getInstance().khuyen18Style);
        this.addFriendLabel.setSize(100f, 60f);
        this.addFriendLabel.setTouchable(backIt);
        this.addFriendLabel.setAlignment(Align.center);
        this.addFriendLabel.setPosition(LayoutHelper.computeLabelOffset(addFriendLabel, 2.0f, LayoutHelper.computeButtonRatio(addFriendButton, 2.0f, addFriendButton.getX())), addFriendButton.getY() + addFriendButton.getHeight() / 2f - addFriendLabel.getHeight() / 2f - 8.0f);
        if (both) {
            addFriendButton.setDisabled(true);
            addFriendLabel.setText("Bạn bè");
        }
        this.sentIcon = new Image(GameAssets.getInstance().sentInviteTexture);
        // The badge is 120 wide and as tall as the add button. It sits in the same slot, 30 in
        // from the right edge and at the button's y.
        this.sentIcon.setSize(120.0f, addFriendButton.getHeight());
        this.sentLabel = new Label("Đã gửi lời mời", UiSkin.getInstance().khuyen18Style);
        this.sentLabel.setAlignment(1);
        this.sentLabel.setSize(120.0f, addFriendLabel.getHeight());
        this.sentIcon.setPosition(LayoutHelper.computeRemainder(sentIcon, background.getWidth(), 30f), addFriendButton.getY());
        this.sentLabel.setPosition(LayoutHelper.computeLabelOffset(this.sentLabel, 2.0f, LayoutHelper.computeWidthRatio(sentIcon, 2.0f, sentIcon.getX())), addFriendLabel.getY());

        // Start state: the add button and its label are shown and the sent badge is hidden, even
        // when both disabled the button.
        this.sentLabel.setVisible(false);
        this.sentIcon.setVisible(false);
        this.addFriendButton.setVisible(true);
        this.addFriendLabel.setVisible(true);

        this.addActor(this.background);
        this.addActor(this.levelLabel);
        this.addActor(avatar);

        this.addActor(this.levelIcon);
        this.addActor(this.nameBackground);
        this.addActor(this.nameLabel);
        this.addActor(this.addFriendButton);
        this.addActor(this.addFriendLabel);
        this.addActor(this.sentIcon);
        this.addActor(this.sentLabel);

        // The height runs from the background's y up to the top of the frame.
        this.setSize(this.background.getX(), this.levelIcon.getY() + this.levelIcon.getHeight()-this.background.getY());
    }

    /**
     * The request layout has no level label and a fixed frame at (10, 30). Each click target also
     * calls removeOverlay after hiding the request panel.
     */
    public FriendCard(final FriendRequestNotice profile, final GameAction action) {
        Touchable backIt = Touchable.disabled;
        background = new Image(GameAssets.getInstance().topItem);
        background.setPosition(0f, 0f);
        background.setWidth(432f);

        this.avatar = new Image(GameAssets.getInstance().avatarTextures[profile.avatarIndex]);
        if (profile.facebookId != null && profile.facebookId.length() > 0) {
            new AvatarLoader(avatar, LayoutHelper.appendTwo(LayoutHelper.newBuilder("https://graph.facebook.com/"), profile.facebookId, "/picture?type=square"));
        }
        this.avatar.setSize(52f, 52f);
        avatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ((RoomStageAdapter) action).screen.game.index = ((RoomStageAdapter) action).screen.game.screenManager.state.ordinal();
                SendData.sendIntUpdate(profile.id);
                ((RoomStageAdapter) action).getCamera().requestPanel.setVisible(false);
                ((RoomStageAdapter) action).removeOverlay();
            }
        });
        this.levelIcon = new Image(GameAssets.getInstance().avatarFrame);
        this.levelIcon.setSize(56f, 56f);
        this.levelIcon.setPosition(10f, 30f);
        this.levelIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ((RoomStageAdapter) action).screen.game.index = ((RoomStageAdapter) action).screen.game.screenManager.state.ordinal();
                SendData.sendIntUpdate(profile.id);
                ((RoomStageAdapter) action).getCamera().requestPanel.setVisible(false);
                ((RoomStageAdapter) action).removeOverlay();
            }
        });
        this.avatar.setPosition(this.levelIcon.getX() + 2f, this.levelIcon.getY() + 2f);
        this.nameBackground = new Image(GameAssets.getInstance().giftText);
        this.nameBackground.setSize(180f, 35f);
        nameBackground.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ((RoomStageAdapter) action).screen.game.index = ((RoomStageAdapter) action).screen.game.screenManager.state.ordinal();
                SendData.sendIntUpdate(profile.id);
                ((RoomStageAdapter) action).getCamera().requestPanel.setVisible(false);
                ((RoomStageAdapter) action).removeOverlay();
            }
        });
        LayoutHelper.positionBelowImage(this.nameBackground, this.background.getHeight(), 13.0f, this.nameBackground, this.avatar.getWidth() + this.avatar.getX() + 20.0f);
        String temp = profile.name.length() <= 20 ? profile.name : profile.name.substring(0, 17) + "...";
        this.nameLabel = new Label(LayoutHelper.concatTwo("", temp), UiSkin.getInstance().khuyen20Style);
        this.nameLabel.setSize(180f, 35f);
        this.nameLabel.setAlignment(Align.center, Align.left);
        this.nameLabel.setTouchable(backIt);
        this.nameLabel.setPosition(LayoutHelper.computeWidthRatio(nameBackground, 2.0f, nameBackground.getX()) - nameLabel.getWidth() / 2.0f + 10, LayoutHelper.computeHeightRatio(nameBackground, 2.0f, nameBackground.getY()) - nameLabel.getHeight() / 2f - 8.0f);
        this.agreeButton = new SButton(GameAssets.getInstance().button1) {
            @Override
            public void precessClicked() {

                // Sends the accept (flag true) and removes this notice from sellList.entries. The
                // pending panel is rebuilt while friendRequests still has entries; otherwise the
                // panel is hidden and the overlay removed. Refuse below does the same with flag
                // false.
                SendData.sendIntAndFlag(profile.id, true);
                ((RoomStageAdapter) action).screen.game.sellList.entries.remove(profile);
                if (((RoomStageAdapter) action).getMainState().friendRequests.size() > 0)
                    ((RoomStageAdapter) action).getCamera().pendingPanel.rebuildList();
                else {
                    ((RoomStageAdapter) action).getCamera().pendingPanel.setVisible(false);
                    ((RoomStageAdapter) action).removeOverlay();
                }
            }
        };
        this.refuseButton = new SButton(GameAssets.getInstance().button1) {
            @Override
            public void precessClicked() {
                SendData.sendIntAndFlag(profile.id, false);
                ((RoomStageAdapter) action).screen.game.sellList.entries.remove(profile);
                if (((RoomStageAdapter) action).getMainState().friendRequests.size() > 0) {
                    ((RoomStageAdapter) action).getCamera().pendingPanel.rebuildList();
                } else {
                    ((RoomStageAdapter) action).getCamera().pendingPanel.setVisible(false);
                    ((RoomStageAdapter) action).removeOverlay();
                }
            }
        };
        this.agreeButton.setOrigin(Align.center);
        this.refuseButton.setOrigin(Align.center);
        this.refuseButton.setSize(65f, 30f);
        this.agreeButton.setSize(65f, 30f);
        // Agree sits 5 right of the name background and is centred on its vertical middle. Refuse
        // is right-aligned with a 25 margin at the same y.
        LayoutHelper.positionButtonScaled(this.agreeButton, 2.0f, LayoutHelper.computeHeightRatio(nameBackground, 2.0f, nameBackground.getY()), this.agreeButton, nameBackground.getX() + nameBackground.getWidth() + 5.0f);
        this.refuseButton.setPosition(LayoutHelper.computeButtonOffset(refuseButton, background.getX() + background.getWidth(), 25f), agreeButton.getY());
        this.refuseLabel = new Label("Từ chối", UiSkin.getInstance().khuyen18Style);
        this.refuseLabel.setSize(65f, 30f);
        this.refuseLabel.setAlignment(Align.center);
        this.refuseLabel.setTouchable(backIt);
        // Both labels sit 10 below their buttons' y and ignore touches, so clicks reach the
        // buttons.
        this.refuseLabel.setPosition(LayoutHelper.computeLabelOffset(refuseLabel, 2.0f, LayoutHelper.computeButtonRatio(refuseButton, 2.0f, refuseButton.getX())), refuseButton.getY() - 10f);
        this.agreeLabel = new Label("Đồng ý", UiSkin.getInstance().khuyen18Style);
        this.agreeLabel.setSize(65f, 30f);
        this.agreeLabel.setAlignment(Align.center);
        this.agreeLabel.setTouchable(backIt);
        this.agreeLabel.setPosition(this.agreeButton.getX(), agreeButton.getY() - 10f);


        this.addActor(background);
        this.addActor(this.avatar);
        this.addActor(this.levelIcon);
        this.addActor(this.nameBackground);
        this.addActor(this.nameLabel);
        this.addActor(this.agreeButton);
        this.addActor(this.refuseButton);
        this.addActor(this.agreeLabel);
        this.addActor(this.refuseLabel);

        this.setSize(this.background.getX(), this.levelIcon.getY() + this.levelIcon.getHeight()-this.background.getY());
    }

}
