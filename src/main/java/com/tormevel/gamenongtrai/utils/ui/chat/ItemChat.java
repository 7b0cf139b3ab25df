/*
 * Holds one chat message and its sender (user id, name, gender, emotion id, text, time, Facebook
 * id) for the chat table views. In those views an emotion id of -1 means a text message, and any
 * other value picks an emotion image. The constructor sets everything except time and isMe, which
 * callers set afterwards through setters.
 */
package com.tormevel.gamenongtrai.utils.ui.chat;

public class ItemChat {
    public byte typeChat;
    public int user_id;
    public String name;
    /**
     * In the chat views, -1 draws msg as text; any other value is used as an index into GameAssets
     * panelImages, so it must be a valid index there.
     */
    public byte id_emotion;
    public String msg;
    /**
     * Not set by the constructor; it stays null until setTime is called.
     */
    public String time;
    public String IdFacebook;
    /**
     * The chat views use this as an index into GameAssets avatarTextures, so it must be a valid
     * index there.
     */
    public byte gender;
    /**
     * Defaults to false, so a message counts as someone else's until setMe(true) is called.
     */
    public boolean isMe = false;

    public ItemChat(byte typeChat, int user_id, String name, byte id_emotion, String msg, String idFacebook, byte sex) {
        this.typeChat = typeChat;
        this.user_id = user_id;
        this.name = name;
        this.id_emotion = id_emotion;
        this.msg = msg;
        this.IdFacebook = idFacebook;
        this.gender = sex;
    }

    public byte getGender() {
        return gender;
    }

    public void setId_emotion(byte id_emotion) {
        this.id_emotion = id_emotion;
    }

    public String getIdFacebook() {
        return IdFacebook;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIdFacebook(String idFacebook) {
        this.IdFacebook = idFacebook;
    }

    public void setTypeChat(byte typeChat) {
        this.typeChat = typeChat;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public byte getTypeChat() {
        return typeChat;
    }

    public byte getId_emotion() {
        return id_emotion;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
