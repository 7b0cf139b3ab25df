package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormevel.gamenongtrai.utils.ui.chat.GroupChat;
import com.tormevel.gamenongtrai.utils.ui.chat.ItemChat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.junit.Test;

/** The world chat between the game's player and another player logged in on the same server. */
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
            tap(chat.tf_nhapchat);
            await(() -> farm.keyboard.getStage() != null);
            onGl(() -> chat.tf_nhapchat.setText("hello farm"));
            tap(farm.keyboard.enterButton);
            // the neighbour gets it (71: b world, i sender, U name, b -1, U text)
            DataInputStream message = nextOfType(in, 71);
            assertEquals(0, message.readByte());
            assertEquals(servers.userId("talker"), message.readInt());
            assertEquals("talker", message.readUTF());
            assertEquals(-1, message.readByte());
            assertEquals("hello farm", message.readUTF());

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
