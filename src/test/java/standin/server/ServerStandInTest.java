// Test of the stand-in for the game's info/game server (stubs/server), spoken to through the
// client's own app.network.Packet over a socket on this machine.
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.Packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.Test;

public class ServerStandInTest {

    private static Packet exchange(Socket socket, Packet request) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(request.toBytes());
        out.flush();
        return next(socket);
    }

    /** Reads one frame the way NetworkClient.PacketReader does. */
    private static Packet next(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte type = in.readByte();
        byte[] data = new byte[in.readUnsignedShort()];
        in.readFully(data);
        return new Packet(type, data);
    }

    private static Packet login(String user, String password) throws IOException {
        Packet p = new Packet((byte) 0);
        p.dataOut.writeUTF(user);
        p.dataOut.writeUTF(password);
        p.dataOut.writeByte(3);
        p.dataOut.writeUTF("device-1");
        return p;
    }

    @Test
    public void registerThenLoginWithWrongAndRightPassword() throws IOException {
        try (ServerStandIn servers = ServerStandIn.start();
             Socket socket = new Socket("127.0.0.1", servers.gamePort())) {
            socket.setSoTimeout(5000);

            Packet register = new Packet((byte) 1);
            register.dataOut.writeUTF("farmer1");
            register.dataOut.writeUTF("secret1");
            register.dataOut.writeByte(1);
            register.dataOut.writeUTF("imei-1");
            Packet registered = exchange(socket, register);
            assertEquals(1, registered.type);
            assertTrue(registered.dataIn.readBoolean());

            Packet wrong = exchange(socket, login("farmer1", "wrong"));
            assertEquals(0, wrong.type);
            assertFalse(wrong.dataIn.readBoolean());

            Packet right = exchange(socket, login("farmer1", "secret1"));
            assertEquals(0, right.type);
            assertTrue(right.dataIn.readBoolean());

            Packet profile = next(socket);
            assertEquals(2, profile.type);
            int userId = profile.dataIn.readInt();
            assertTrue(userId > 0);
            assertEquals("farmer1", profile.dataIn.readUTF());
        }
    }
}
