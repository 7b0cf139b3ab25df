package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormevel.gamenongtrai.utils.ui.chat.GroupChat;
import com.tormevel.gamenongtrai.utils.ui.chat.ItemChat;
import com.tormevel.gamenongtrai.utils.ui.chat.TableChatFriends;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.junit.Test;

/** The world and friend chat between the game's player and another player logged in on the same server. */
public class ChatTest extends GameOnStandIn {

    @Test
    public void aWorldMessageReachesTheOtherPlayerAndTheirsShowsInTheWorldTab() throws Exception {
        FarmScreen farm = toTheFarm("talker");
        servers.addReturningPlayer("neighbour", "secret1");
        try (Socket neighbour = new Socket("127.0.0.1", servers.gamePort())) {
            neighbour.setSoTimeout(60_000);
            DataOutputStream out = new DataOutputStream(neighbour.getOutputStream());
            DataInputStream in = new DataInputStream(neighbour.getInputStream());
            send(out, 0, bytes -> { bytes.writeUTF("neighbour"); bytes.writeUTF("secret1"); bytes.writeByte(3); bytes.writeUTF(""); });

            GroupChat chat = farm.getHud().groupChat;
            tap(farm.getHud().chatButton);
            await(() -> chat.isShow && chat.getActions().size == 0);
            tap(chat.bt_phongchat);
            say(farm, chat, "hello farm");
            // the neighbour gets it (71: b world, i sender, U name, b -1, U text)
            assertMessage(in, 0, "talker", "hello farm");

            send(out, 71, bytes -> { bytes.writeByte(0); bytes.writeByte(-1); bytes.writeUTF("hi talker"); });
            await(() -> chat.itemChatsWorld.size() == 2);
            ItemChat mine = chat.itemChatsWorld.get(0), theirs = chat.itemChatsWorld.get(1);
            assertTrue(mine.isMe());
            assertEquals("hello farm", mine.msg);
            assertEquals("neighbour", theirs.name);
            assertEquals("hi talker", theirs.msg);
            // the open world tab lists both
            await(() -> chat.table.getChildren().size == 2);
        }
    }

    @Test
    public void aFriendsMessageBeforeTheChatIsOpenedIsMarkedAndShowsInTheirConversation() throws Exception {
        servers.addReturningPlayer("grower", "secret1");
        servers.addReturningPlayer("neighbour", "secret1");
        servers.addFriendRequest("grower", "neighbour");
        int grower = servers.userId("grower");
        try (Socket neighbour = new Socket("127.0.0.1", servers.gamePort())) {
            neighbour.setSoTimeout(60_000);
            DataOutputStream out = new DataOutputStream(neighbour.getOutputStream());
            DataInputStream in = new DataInputStream(neighbour.getInputStream());
            send(out, 0, bytes -> { bytes.writeUTF("neighbour"); bytes.writeUTF("secret1"); bytes.writeByte(3); bytes.writeUTF(""); });
            // the neighbour accepts grower's request before grower plays
            send(out, 92, bytes -> { bytes.writeInt(grower); bytes.writeBoolean(true); });
            await(() -> servers.friends(grower).contains(servers.userId("neighbour")));
            FarmScreen farm = toTheFarm("grower");
            GroupChat chat = farm.getHud().groupChat;
            // a friend's message (71, type 1) while the chat has not asked for the friend list yet
            send(out, 71, bytes -> { bytes.writeByte(1); bytes.writeInt(grower); bytes.writeByte(-1); bytes.writeUTF("hi friend"); });
            await(() -> farm.getHud().chatNotice.isVisible());
            tap(farm.getHud().chatButton);
            await(() -> chat.isShow && chat.getActions().size == 0 && chat.table.getChildren().size == 1);
            tap(chat.table.getChildren().first());
            await(() -> chat.table.getChildren().size == 1 && chat.table.getChildren().first() instanceof TableChatFriends);
            assertEquals("hi friend", ((TableChatFriends) chat.table.getChildren().first()).itemChat.msg);
            assertEquals(0, game.sellList.unreadFriendIds.size());
            // the answer goes to the friend (71: b friend, i sender, U name, b -1, U text)
            say(farm, chat, "hello neighbour");
            assertMessage(in, 1, "grower", "hello neighbour");
        }
    }

    /** Types text into the chat's field on the game's keyboard and sends it with the keyboard's enter key. */
    void say(FarmScreen farm, GroupChat chat, String text) throws InterruptedException {
        tap(chat.tf_nhapchat);
        await(() -> farm.keyboard.getStage() != null);
        onGl(() -> chat.tf_nhapchat.setText(text));
        tap(farm.keyboard.enterButton);
    }

    /** The next chat message (71) the socket gets: of this type, a text from the named player. */
    void assertMessage(DataInputStream in, int type, String from, String text) throws IOException {
        DataInputStream message = nextOfType(in, 71);
        assertEquals(type, message.readByte());
        assertEquals(servers.userId(from), message.readInt());
        assertEquals(from, message.readUTF());
        assertEquals(-1, message.readByte());
        assertEquals(text, message.readUTF());
    }

    interface Body {
        void write(DataOutputStream bytes) throws IOException;
    }

    /** Sends one frame as the client does: type byte, u16 length, payload. */
    static void send(DataOutputStream out, int type, Body body) throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        body.write(new DataOutputStream(payload));
        out.writeByte(type);
        out.writeShort(payload.size());
        out.write(payload.toByteArray());
        out.flush();
    }

    /** Hands the client a server message of this type, as its connection's reader does. */
    static void push(int type, Body body) throws Exception {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        body.write(new DataOutputStream(payload));
        app.network.NetworkClient.getInstance().handler.onReceive(new app.network.Packet((byte) type, payload.toByteArray()), type);
    }

    /** The payload of the next frame of this type, skipping the others. */
    static DataInputStream nextOfType(DataInputStream in, int type) throws IOException {
        while (true) {
            byte got = in.readByte();
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            if (got == type) return new DataInputStream(new java.io.ByteArrayInputStream(payload));
        }
    }
}
