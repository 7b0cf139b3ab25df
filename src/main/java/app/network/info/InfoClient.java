/*
 * Keeps a second TCP connection, to the info server, using the same packet framing and thread
 * layout as the game client. An InfoConnectTask thread retries the connection. On success it opens
 * the streams, sets connected and starts an InfoPacketReader thread and an InfoPingSender thread,
 * then tells the handler. The reader passes each non-ping packet to the InfoMessageHandler, and
 * the pinger sends a type -1 packet about every 4.2 seconds. When every attempt fails, the task
 * itself shows the shop dialog through the handler's connector; a dropped connection is closed
 * without any handler callback.
 */
package app.network.info;

import app.farm.MainGame;
import app.network.Packet;
import app.ui.layout.LayoutHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class InfoClient {

    public static InfoClient instance = null;

    public static InfoClient getInstance() {

        if (instance == null) {

            instance = new InfoClient();
        }

        return instance;
    }

    /*Handler*/
    public InfoMessageHandler handler;


    /**
     * Shared by the connect, reader and ping threads; only connect sets it true, while the task
     * constructor and disconnect set it false.
     */
    public boolean connected;

    public InfoConnectTask connectTask;

    public InfoPacketReader reader;

    public InfoPingSender pinger;

    public OutputStream out;
    public DataInputStream input;
    public Socket socket;

    /*CTO*/
    public InfoClient() {}


    /*Thread kết nối*/
    public class InfoConnectTask implements Runnable {

        public final String host;  /*ip của host*/
        public final int port;     /*cổng*/
        /**
         * Starts at 1 and run stops when it reaches 6, which allows five attempts; InfoConnector
         * sets it to 15 on an old task so that task's loop ends at its next check.
         */
        public int retryCount = 1; /*Số lần cần kết nối*/


        public InfoConnectTask(String host, int port) {

            // Creating a task clears the client-wide flag, so loops already running on this client
            // stop at their next check.
            connected = false;

            this.host = host;
            this.port = port;
        }

        /*Hàm kết nối*/
        public void connect(String ip, int port) throws IOException {

            socket = new Socket();
            socket.setReuseAddress(true);
            socket.setKeepAlive(true);
            // A 1 second linger bounds how long close waits for unsent data; TCP_NODELAY sends
            // small packets at once.
            socket.setSoLinger(true, 1);
            socket.setTcpNoDelay(true);

            /*Kết nối*/
            socket.connect(new InetSocketAddress(ip, port));

            /*Khởi tạo output*/
            out = new DataOutputStream(socket.getOutputStream());

            /*Khởi tạo input*/
            input = new DataInputStream(socket.getInputStream());

            // The streams and the flag must be set before the threads start, because both loops
            // test connected first and the reader reads from input.
            connected = true;

            /*PacketReader*/
            reader = new InfoPacketReader();
            pinger = new InfoPingSender();

            /*Bắt đầu thread nhận packet*/
            Thread readerThread = new Thread(reader);
            readerThread.start();

            /*Bắt đầu ping*/
            Thread pingerThread = new Thread(pinger);
            pingerThread.start();
        }


        @Override
        public void run() {

            // Trace: attempts use counts 1 to 5 with a 2 s pause after each failure; the fifth
            // failure makes the count 6, shows the dialog and ends the loop, so a full failure
            // takes about 10 s plus connect time.
            while (retryCount < 6 && !connected) {

                try {

                    System.out.println(" ====NetworkUtilGetInforSever====KẾT NỐI ĐẾN SELECT SERVER- Connect to IP: " + host + " PORT: " + port + " - retry: " + retryCount);

                    /*Thực hiện lệnh kết nối*/
                    this.connect(host, port);
                    // handler is read without a null check, so it must be assigned before the
                    // thread starts, as InfoConnector.connect2 does.
                    handler.onConnectSuccess2();

                    break;

                } catch (Exception e) {

                    e.printStackTrace();

                    /*Tăng số lần đã cần kết nối*/
                    retryCount += 1;

                    try {

                        Thread.sleep(2000);

                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    /*Nếu kết nối thất bại => hiện dialog*/
                    if(retryCount == 6 ) {
                        InfoConnector connector = handler.connector;
                        MainGame mainScreen = connector.mainScreen;
                        mainScreen.shopDialog.show(mainScreen.dialogLayer);
                        mainScreen.isProcessing = false;
                        connector.mainScreen.isProcessing = false;
                    }
                }

            }

            /*Ngắt kết nối*/
            if (!connected && retryCount >= 6) {

                disconnect();
            }
        }
    }

    public void disconnect() {

        // Any exception ends the method silently; each field is nulled after closing, so a
        // repeated call skips the steps already done.
        try {

            // Cleared first, so the reader sees false when its read fails on the closed stream and
            // ends without disconnecting again.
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
     * Ping of type -1 with an empty body, reused for every send and framed as 3 bytes each time.
     */
    public Packet pingPacket = new Packet((byte) -1);
    public int pingCounter = 0;

    public class InfoPingSender implements Runnable {

        @Override
        public void run() {

            while (connected) {

                try {

                    // The counter rises once per 200 ms sleep and a ping goes out when it passes
                    // 20, about every 21 sleeps or roughly 4.2 s.
                    if(pingCounter > 20) {

                        sendPacket(pingPacket);
                        pingCounter = 0;
                    }
                    pingCounter++;

                    Thread.sleep(200);

                } catch (Exception e) {

                    // Errors are logged and the loop keeps running while connected stays true.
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
            if (out != null) {

                out.write(data);

                if (out != null) {

                    out.flush();
                }
            }

        } catch (IOException e) {

            // A write error is logged and the packet dropped; the connection is not closed here.
            e.printStackTrace();

            try {

                if (out != null) {

                    out.flush();
                }

            } catch (IOException ignored) {

            }
        }
    }


    /*Thread đọc packet*/
    public class InfoPacketReader implements Runnable {

        /*Hàm đọc packet*/
        public final Packet readPacket() throws IOException {

            /*Đọc byte: type*/
            byte type = input.readByte();
            // Same framing as Packet.toBytes: type byte, unsigned 16-bit length, then the body,
            // which readFully blocks to complete.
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

                    // Blocks until a whole packet arrives; a closed or ended stream throws and
                    // leaves the loop.
                    Packet packet = readPacket();

                    // Pings are skipped, and handler errors are caught per packet so the reader
                    // keeps running; callbacks run on this thread.
                    if(packet.type != -1){
                        try {
                            handler.onReceive(packet, (int) packet.type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception exception) {

                // A read failure while connected only closes the connection; the handler gets no
                // callback here.
                if (connected) {

                    disconnect();
                }

            } finally {

                if (connected) {

                    disconnect();
                }
            }
        }
    }
}
