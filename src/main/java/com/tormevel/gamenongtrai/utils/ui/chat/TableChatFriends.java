/*
 * Builds one chat bubble for a friend conversation from an ItemChat. When the emotion id is -1 it
 * shows the message as a wrapped yellow label on a bubble background. Otherwise it shows a 30x30
 * emotion icon on a fixed 52x46 background. isMe picks the right-hand bubble texture and gives the
 * avatar an x of group width minus avatar width; other messages use the left texture and x 0.
 * Children are added background first, so the text or emotion draws on top of it.
 */
package com.tormevel.gamenongtrai.utils.ui.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.avatar.image.AvatarLoader;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;

public class TableChatFriends extends Group {
    public Image bg_tablechat, emotion;
    public Image avatar;
    public Label name, contentchat;

    public ItemChat itemChat;

    public TableChatFriends(ItemChat itemChat, float width, float height) {
        this.itemChat = itemChat;
        // An emotion id of -1 selects the text layout; every other id selects the emotion layout
        // in the else branch.
        if (itemChat.getId_emotion() == -1) {
            this.bg_tablechat = itemChat.isMe()?
                              new Image(GameAssets.getInstance().chatRightTexture)
                            : new Image(GameAssets.getInstance().chatLeftTexture);

            // The gender byte picks the default avatar texture, which is the one kept when there
            // is no Facebook id.
            this.avatar = new Image(GameAssets.getInstance().avatarTextures[itemChat.getGender()]);
            // The Graph picture request is made only for a non-null, non-empty id; AvatarLoader
            // gets the avatar Image and the built URL, and the loader instance is not kept.
            if (itemChat.getIdFacebook() != null && itemChat.getIdFacebook().length() > 0) {
                new AvatarLoader(avatar, LayoutHelper.newBuilder("https://graph.facebook.com/")
                        .append(itemChat.getIdFacebook())
                        .append("/picture?type=square")
                        .toString());
            }

            this.contentchat = new Label(itemChat.getMsg(), UiSkin.getInstance().messageStyle);
            this.contentchat.setColor(Color.YELLOW);
            this.contentchat.setWrap(true);
            this.contentchat.setAlignment(Align.center, Align.left);

            // The group must be sized before layout, because the avatar and label positions below
            // are computed from getWidth and getHeight.
            setSize(width, height);

            if (itemChat.isMe()) {
                avatar.setSize(30f, 30f);
                LayoutHelper.positionBelowSimple(avatar, getHeight(), avatar, getWidth() - avatar.getWidth());

                // Caps the label width at group width minus 95, for example 205 for a 300-wide
                // group, leaving room for the avatar and margins.
                if (contentchat.getWidth() > getWidth() - 95f) {
                    contentchat.setWidth(getWidth() - 95f);
                }

                // Estimates the number of wrapped lines at 20 characters each using integer
                // division; for example, a 45-character message gives 2 and a height of 2*20+25 =
                // 65, and an empty message gives 25.
                int heightt = itemChat.getMsg().length() / 20;
                contentchat.setHeight(heightt * 20 + 25);
                contentchat.setPosition(LayoutHelper.computeRemainder(avatar, getWidth() - contentchat.getWidth(), 15f),
                        LayoutHelper.computeHeightRatio(avatar, 2.0f, avatar.getY()) - contentchat.getHeight());

                // The background is 16 wider than the label and is moved 8 left and 8 up, so the
                // bubble extends 8 past the text on each side.
                bg_tablechat.setSize(contentchat.getWidth() + 16f, contentchat.getHeight());
                bg_tablechat.setPosition(contentchat.getX() - 8f, contentchat.getY() + 8f);

                addActor(bg_tablechat);
                addActor(contentchat);
                addActor(avatar);
            } else {
                avatar.setSize(30f, 30f);
                LayoutHelper.positionBelowSimple(avatar, getHeight(), avatar, 0f);

                if (contentchat.getWidth() > getWidth() - 95f) {
                    contentchat.setWidth(getWidth() - 95f);
                }

                // The left-side estimate divides by 19 instead of 20; for example, 38 characters
                // gives 2 lines and a height of 65.
                int heightt = itemChat.getMsg().length() / 19;
                contentchat.setHeight(heightt * 20 + 25);
                contentchat.setPosition(avatar.getWidth() + 15f, LayoutHelper.computeHeightRatio(avatar, 2.0f, avatar.getY()) - contentchat.getHeight());

                bg_tablechat.setPosition(contentchat.getX(), contentchat.getY());
                bg_tablechat.setSize(contentchat.getWidth() + 16f, contentchat.getHeight());
                bg_tablechat.setPosition(contentchat.getX() - 8f, contentchat.getY() + 8f);

                addActor(bg_tablechat);
                addActor(contentchat);
                addActor(avatar);
            }
        } else {
            this.bg_tablechat = itemChat.isMe()?
                    new Image(GameAssets.getInstance().chatRightTexture)
                    : new Image(GameAssets.getInstance().chatLeftTexture);

            this.avatar = new Image(GameAssets.getInstance().avatarTextures[itemChat.getGender()]);
            if (itemChat.getIdFacebook() != null && itemChat.getIdFacebook().length() > 0) {
                new AvatarLoader(avatar, LayoutHelper.newBuilder("https://graph.facebook.com/")
                        .append(itemChat.getIdFacebook())
                        .append("/picture?type=square")
                        .toString());
            }

            // The emotion id indexes panelImages directly, so any id other than -1 must be within
            // that array's range.
            this.emotion = new Image(GameAssets.getInstance().panelImages[itemChat.getId_emotion()]);

            this.emotion.setSize(30f, 30f);
            this.bg_tablechat.setSize(52f, 46f);

            setSize(width, height);

            if (itemChat.isMe()) {
                avatar.setSize(30f, 30f);
                LayoutHelper.positionBelowSimple(avatar, getHeight(), avatar, getWidth() - avatar.getWidth());

                LayoutHelper.positionBelowSimple(emotion, LayoutHelper.computeHeightRatio(avatar, 2.0f, avatar.getY()), emotion, LayoutHelper.computeRemainder(avatar, getWidth() - emotion.getWidth(), 21f));
                // The background is placed relative to the emotion with an x shift of 8 on this
                // side and 14 on the other.
                LayoutHelper.positionAtYOffsetMinus(emotion, 8f, bg_tablechat, emotion.getX() - 8f);

                addActor(bg_tablechat);
                addActor(avatar);
                addActor(emotion);
            } else {
                avatar.setSize(30f, 30f);
                LayoutHelper.positionBelowSimple(avatar, getHeight(), avatar, 0f);

                LayoutHelper.positionBelowSimple(emotion, LayoutHelper.computeHeightRatio(avatar, 2.0f, avatar.getY()),
                        emotion, avatar.getWidth() + 21f);
                LayoutHelper.positionAtYOffsetMinus(emotion, 8f, bg_tablechat, emotion.getX() - 14f);
                addActor(bg_tablechat);
                addActor(avatar);
                addActor(emotion);
            }
        }
    }
}
