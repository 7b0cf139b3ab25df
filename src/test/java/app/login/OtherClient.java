package app.login;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import standin.server.ServerStandIn;

/** Another player's client: its own socket to the stand-in, logged in as a returning player (password secret1). */
final class OtherClient implements AutoCloseable {
    final Socket socket;
    final DataOutputStream out;
    final DataInputStream in;

    OtherClient(ServerStandIn servers, String user) throws IOException {
        servers.addReturningPlayer(user, "secret1");
        socket = new Socket("127.0.0.1", servers.gamePort());
        // A 60-second read timeout makes a missing reply fail the read rather than hang the test.
        socket.setSoTimeout(60_000);
        out = new DataOutputStream(socket.getOutputStream());
        in = new DataInputStream(socket.getInputStream());
        ChatTest.send(out, 0, bytes -> { bytes.writeUTF(user); bytes.writeUTF("secret1"); bytes.writeByte(3); bytes.writeUTF(""); });
        ChatTest.nextOfType(in, 0);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
