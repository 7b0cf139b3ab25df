// Stand-in for the game's info/game server (test code, not the real server): a TCP listener on
// 127.0.0.1 that reads the client's frames, one thread per connection.
package standin.server;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Accepts connections, answers pings, and hands every other frame to the subclass. */
abstract class FrameServer {

    private final String tag;
    private final ServerSocket listener;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;

    FrameServer(String tag, ServerSocket listener) {
        this.tag = tag;
        this.listener = listener;
    }

    /** Starts accepting; called by the subclass once its own fields are set. */
    final void startAccepting() {
        Thread accept = new Thread(this::acceptLoop, "standin-" + tag + "-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Binds 127.0.0.1:port; port 0 takes any free port. */
    static ServerSocket bindLocal(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(ServerStandIn.LOCALHOST, port));
        return socket;
    }

    final boolean isRunning() {
        return running && !listener.isClosed();
    }

    final int port() {
        return listener.getLocalPort();
    }

    /** One client connection; send() may be called from any thread. */
    final class Connection {
        final Socket socket;
        private final OutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(byte type, Wire.Payload payload) throws IOException {
            send(type, payload.toBytes());
        }

        void send(byte type, byte[] payload) throws IOException {
            synchronized (out) {
                Wire.write(out, type, payload);
            }
            if (type != Wire.PING) log("-> " + type + " (" + payload.length + " bytes)");
        }
    }

    /** Handles one frame other than a ping. */
    abstract void onFrame(Connection connection, Wire.Frame frame) throws IOException;

    /** Called once when a connection ends. */
    void onClose(Connection connection) {}

    final void log(String line) {
        System.out.println("[standin-" + tag + "] " + line);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = listener.accept();
                socket.setTcpNoDelay(true);
                open.add(socket);
                Thread reader = new Thread(() -> serve(socket), "standin-" + tag + "-" + socket.getPort());
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (running) log("accept failed: " + e);
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        try {
            connection = new Connection(socket);
            log("connected " + socket.getRemoteSocketAddress());
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (running) {
                Wire.Frame frame = Wire.read(in);
                if (frame.type() == Wire.PING) {
                    connection.send(Wire.PING, new byte[0]);
                    continue;
                }
                log("<- " + frame.type() + " (" + frame.payload().length + " bytes)");
                try {
                    onFrame(connection, frame);
                } catch (EOFException e) {
                    // the payload was shorter than the message needs: drop this frame only
                    log("short payload for type " + frame.type() + ", ignored");
                }
            }
        } catch (EOFException | SocketException e) {
            // client closed the connection or the stand-in is stopping
        } catch (IOException | RuntimeException e) {
            log("connection error: " + e);
        } finally {
            if (connection != null) onClose(connection);
            open.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            log("closed " + socket.getRemoteSocketAddress());
        }
    }

    final void stop() {
        running = false;
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : open) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
