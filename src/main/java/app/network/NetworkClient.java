/*
 * Keeps one TCP connection to a game server and moves packets over it on background threads. A
 * ConnectTask run on its own thread retries the connection. On success it opens the streams, sets
 * the shared connected flag and starts a PacketReader thread and a PingSender thread. The reader
 * decodes framed packets and passes each non-ping one to the handler, while the pinger sends a
 * type -1 packet about every 4.2 seconds. Both loops test connected, which disconnect clears
 * before closing the streams and socket. The handler is called without a null check on connect and
 * receive, so it must be set before the task starts.
 */
package app.network;

import app.ui.layout.LayoutHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkClient {

    /**
     * Lazily created shared client; getInstance creates it on the first call and returns the same
     * object afterwards.
     */
    public static NetworkClient instance = null;

    public static NetworkClient getInstance() {

        if (instance == null) {

            instance = new NetworkClient();
        }

        return instance;
    }

    /*Handler*/
    public MessageHandler handler;


    /**
     * Shared by the connect, reader and ping threads; only connect sets it true, while the
     * ConnectTask constructor and disconnect set it false.
     */
    public boolean connected;

    public ConnectTask connectTask;

    public PacketReader reader;

    public PingSender pinger;

    public OutputStream out;
    public DataInputStream input;
    public Socket socket;

    /*CTO*/
    public NetworkClient() {}


    /*Thread kết nối*/
    public class ConnectTask implements Runnable {

        public final String host;  /*ip của host*/
        public final int port;     /*cổng*/
        /**
         * Starts at 1 and run stops retrying when it reaches 5, so at most four attempts are made;
         * raising it to 5 or more from outside ends the loop at its next check.
         */
        public int retryCount = 1; /*Số lần cần kết nối*/


        public ConnectTask(String host, int port) {

            // Creating a task clears the client-wide flag, so reader and ping loops already
            // running on this client stop at their next check.
            connected = false;

            this.host = host;
            this.port = port;
        }

        /*Hàm kết nối*/
        public void connect(String ip, int port) throws IOException {

            socket = new Socket();
            socket.setReuseAddress(true);
            socket.setKeepAlive(true);
            // A linger of 1 second lets close block up to that long while unsent data goes out;
            // TCP_NODELAY sends small packets such as pings without batching delay.
            socket.setSoLinger(true, 1);
            socket.setTcpNoDelay(true);

            /*Kết nối*/
            socket.connect(new InetSocketAddress(ip, port));

            /*Khởi tạo output*/
            out = new DataOutputStream(socket.getOutputStream());

            /*Khởi tạo input*/
            input = new DataInputStream(socket.getInputStream());

            // The streams and the flag must be set before the threads start: both loops test
            // connected first and would exit at once, and the reader reads from input.
            connected = true;

            /*PacketReader*/
            reader = new PacketReader();
            pinger = new PingSender();

            /*Bắt đầu thread nhận packet*/
            Thread readerThread = new Thread(reader);
            readerThread.start();

            /*Bắt đầu ping*/
            Thread pingerThread = new Thread(pinger);
            pingerThread.start();
        }


        @Override
        public void run() {

            // Trace: attempts run with retryCount 1 to 4, and each failure adds 1 and waits 2 s;
            // after the fourth failure it is 5, onConnectFail fires and the loop ends.
            while (retryCount < 5 && !connected) {

                try {

                    System.out.println("=====2222=======KẾT NỐI ĐẾN GAME SERVER- Connect to IP: " + host + " PORT: " + port + " - retry: " + retryCount);

                    /*Thực hiện lệnh kết nối*/
                    this.connect(host, port);
                    System.out.println("========2222=======KẾT NỐI ĐẾN GAME SERVER=======Connect success to server!");
                    // If this callback throws, the catch still counts a retry and sleeps, but
                    // connected is already true, so no further attempt is made.
                    handler.onConnectSuccess2();

                    break;

                } catch (Exception e) {

                    /*Tăng số lần đã cần kết nối*/
                    retryCount += 1;

                    try {

                        Thread.sleep(2000);

                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    // Fires only when the count lands exactly on 5, so a count raised from outside
                    // past 5 skips this callback.
                    if(retryCount == 5 ){
                        handler.onConnectFail();
                    }

                    e.printStackTrace();
                }

            }

            /*Ngắt kết nối*/
            if (!connected && retryCount >= 5) {

                disconnect();
            }
        }
    }

    public void disconnect() {

        // Any exception ends the method silently and leaves the later fields unclosed; each field
        // is nulled after closing, so a repeated call skips the steps already done.
        try {

            // Cleared first, so when the closed stream makes the reader's read fail, the reader
            // sees false and ends without calling onDisconnect; a local disconnect does not notify
            // the handler.
            connected = false;

            /*Đóng output*/
            if (out != null) {

                out.close();
                out = null;
            }

            /*Đóng input*/
            if (input != null) {

                input.close();
                input = null;
            }

            /*Đóng socket*/
            if (socket != null) {

                socket.close();
                socket = null;
            }

            System.gc();

            Thread.sleep(100);

        } catch (Exception exc) {

        }
    }

    /**
     * Ping of type -1 with an empty body, reused for every send; each send writes the same 3
     * bytes: the type followed by a zero length.
     */
    public Packet pingPacket = new Packet((byte) -1);
    public int pingCounter = 0;

    public class PingSender implements Runnable {

        @Override
        public void run() {

            while (connected) {

                try {

                    // The counter rises once per 200 ms sleep and a ping goes out when it passes
                    // 20, which is about every 21 sleeps (roughly 4.2 s); the first ping comes
                    // after the same delay.
                    if(pingCounter > 20) {

                        sendPacket(pingPacket);
                        pingCounter = 0;
                    }
                    pingCounter++;

                    Thread.sleep(200);

                } catch (Exception e) {

                    // Exceptions, including an interrupted sleep, are logged and the loop carries
                    // on while connected stays true.
                    System.out.println("SendMsg Ping=>" + e.getMessage());

                }
            }
        }
    }


    /*Hàm gửi packet*/
    public void sendPacket(Packet packet) {

        try {

            if(packet.type != -1) System.out.println("send: "+packet.type);

            byte[] data = packet.toBytes();

            /*Ghi packet*/
            // Read once because disconnect on another thread may null out at any time.
            OutputStream stream = out;
            if (stream != null) {

                stream.write(data);

                stream.flush();
            }

        } catch (IOException e) {

            // On a write error the packet is dropped and the connection stays open; the only
            // further step is a flush of anything buffered.
            try {

                if (out != null) {

                    out.flush();
                }

            } catch (IOException ignored) {

            }
        }
    }


    /*Thread đọc packet*/
    public class PacketReader implements Runnable {

        /*Hàm đọc packet*/
        public final Packet readPacket() throws IOException {

            /*Đọc byte: type*/
            byte type = input.readByte();
            // Frame layout matches Packet.toBytes: one type byte, an unsigned big-endian 16-bit
            // length, then that many body bytes; for example, bytes 05 00 02 AA BB give type 5
            // with a 2-byte body.
            if(type != -1) LayoutHelper.printWithInt("Read: ", type, System.out);

            /*Đọc short: độ dài packet*/
            int len = input.readUnsignedShort();

            /*Khởi tạo data*/
            byte[] data = new byte[len];

            /*Đọc vào*/
            input.readFully(data);

            /*Khởi tạo packet để trả về trong hàm*/
            return new Packet(type, data);
        }


        @Override
        public void run() {

            try {

                while (connected) {

                    // Blocks until a whole packet has arrived; a closed socket or end of stream
                    // throws here and leaves the loop.
                    Packet packet = readPacket();

                    // Pings are dropped. Handler errors are caught per packet so one bad message
                    // does not stop the reader, and the callbacks run on this reader thread.
                    if(packet.type != -1){
                        try {
                            handler.onReceive(packet, (int) packet.type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception exception) {

                // Only a read failure while still connected notifies the handler; disconnect
                // clears connected, so once this branch completes, the finally check finds it
                // false and does not notify again.
                if (connected) {

                    if (handler != null) {
                        handler.onDisconnect();
                    }
                    disconnect();
                }

            } finally {

                // Acts only when the catch did not reach disconnect, for example when onDisconnect
                // itself threw there.
                if (connected) {

                    if (handler != null) {
                        handler.onDisconnect();
                    }
                    disconnect();
                }
            }
        }
    }
}
