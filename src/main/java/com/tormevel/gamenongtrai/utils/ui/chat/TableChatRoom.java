/*
 * Builds one row of the room chat list from an ItemChat. The row has the sender's name, truncated
 * to at most 5 characters plus "..", followed by either a 30x30 emotion icon or a wrapped white
 * message label. Clicking the name sends the sender's user id through SendData and hides the
 * camera's menu panel. Own messages replace the name with a fixed label in scarlet. The avatar
 * always uses texture 0 and is never added as a child; it only anchors the position of the name
 * label.
 */
package com.tormevel.gamenongtrai.utils.ui.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.farm.hud.GameAction;
import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import app.ui.layout.LayoutHelper;

public class TableChatRoom extends Group {
    public Image avatar, emotion;
    public Label namechat, contentchat;
    public String subname;
    public ItemChat itemChat;
    public TableChatRoom(final GameAction uiListener, final ItemChat itemChat, float width, float height) {
        this.itemChat = itemChat;

        // Names longer than 6 characters become their first 5 characters plus "..", for example
        // "Nguyenvan" becomes "Nguye.."; a 6-character name is kept whole. getName must not return
        // null here.
        if (itemChat.getName().length() > 6) {
            subname = itemChat.getName().substring(0, 5) + "..";
        } else subname = itemChat.getName();

        this.namechat = new Label(LayoutHelper.appendTwo(new StringBuilder(), subname, " :"), UiSkin.getInstance().nameStyle);
        this.namechat.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The cast means uiListener must be a RoomStageAdapter, or the click throws
                // ClassCastException after the update has already been sent.
                SendData.sendIntUpdate(itemChat.getUser_id());
                ((RoomStageAdapter) uiListener).getCamera().menuPanel.setVisible(false);
            }
        } );
        this.namechat.setColor(Color.LIGHT_GRAY);
        this.namechat.setAlignment(Align.left);
        this.namechat.setWidth(80f);
        this.avatar = new Image(GameAssets.getInstance().avatarTextures[0]);
        this.avatar.setSize(30f, 30f);

        if (itemChat.getId_emotion() != -1) {
            // vẽ emotion
            this.emotion = new Image(GameAssets.getInstance().panelImages[itemChat.getId_emotion()]);
            this.emotion.setSize(30f, 30f);
            setSize(width, height);
            // vẽ avatar
            LayoutHelper.positionBelowSimple(avatar, getHeight(), avatar, 0f);
            // vẽ tên
            LayoutHelper.positionLabelScaled(namechat, 2f, LayoutHelper.computeHeightRatio(avatar, 2.0f, avatar.getY()), namechat, avatar.getX());
            // The emotion starts 27 to the right of the name label's right edge (25 + 2) and sits
            // on the same y as the name.
            emotion.setPosition(namechat.getX() + 25f + namechat.getWidth() + 2f, namechat.getY() );
            if (itemChat.isMe()) {
                this.namechat.setText("Tôi :");
                this.namechat.setColor(Color.SCARLET);
            } else {
                // vẽ avatar
                LayoutHelper.positionBelowSimple(avatar, getHeight(), avatar, 0f);
            }
            addActor(emotion);
            addActor(namechat);
        } else {
            this.contentchat = new Label(itemChat.getMsg(), UiSkin.getInstance().messageStyle);
            this.contentchat.setColor(Color.WHITE);
            this.contentchat.setWrap(true);
            this.contentchat.setAlignment(Align.center, Align.left);

            setSize(width, height);
            // vẽ avatar
            LayoutHelper.positionBelowSimple(avatar, getHeight(), avatar, 0f);
            // vẽ tên + msg
            this.namechat.setAlignment(Align.left);
            // In the text layout the name width is reduced from 80 to 50, so the message label can
            // start closer to the name.
            this.namechat.setWidth(50f);
            LayoutHelper.positionLabelScaled(namechat, 2f, LayoutHelper.computeHeightRatio(avatar, 2.0f, avatar.getY()), namechat, avatar.getX());

            // Caps the message width at group width minus 100, for example 200 for a 300-wide
            // group.
            if (contentchat.getWidth() > getWidth() - 100f) {
                contentchat.setWidth(getWidth() - 100f);
            }

            // Estimates lines at 19 characters each using integer division; for example, 40
            // characters gives 2 lines and a height of 2*22+22 = 66, and the label's top ends up
            // 20 above the name's y.
            int heightt = itemChat.getMsg().length() / 19;
            contentchat.setHeight(heightt * 22 + 22);
            contentchat.setPosition(namechat.getX() + namechat.getWidth() + 20f, namechat.getY() -
                                        contentchat.getHeight() + 20);
            if (itemChat.isMe()) {
                this.namechat.setText("Tôi :");
                this.namechat.setColor(Color.SCARLET);
                // Own messages start the text only 2 past the name instead of 20, because the
                // fixed label replaces the name.
                contentchat.setPosition(namechat.getX() + namechat.getWidth() + 2f, namechat.getY() -
                        contentchat.getHeight() + 20);
            }
            addActor(contentchat);
            addActor(namechat);
        }
    }
}
