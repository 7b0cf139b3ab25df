// Stand-in for the game's info/game server (test code, not the real server): the HTTP files the
// client downloads, served from 127.0.0.1 with com.sun.net.httpserver.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * GET /gameinfo.txt, /levelinfo.txt, /achievementinfo.txt (raw bodies, status 200, as the
 * client's download handlers expect) and /img/NAME.png for the images named in the stand-in's
 * data, the event's reward picture and the event menu's pictures. The files are built once from GameData when the server starts.
 */
final class FileServer {

    private final HttpServer http;
    private final String base;
    private final byte[] gameInfo;
    private final byte[] levelInfo;
    private final byte[] achievementInfo;

    FileServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(ServerStandIn.LOCALHOST, port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        gameInfo = GameData.gameInfo();
        levelInfo = GameData.levelInfo();
        achievementInfo = GameData.achievementInfo(base);
        http.createContext("/", this::handle);
        http.start();
    }

    String base() { return base; }
    int port() { return http.getAddress().getPort(); }
    byte gameInfoVersion() { return GameData.version(gameInfo); }
    byte levelInfoVersion() { return GameData.version(levelInfo); }
    byte achievementInfoVersion() { return GameData.version(achievementInfo); }

    void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = null;
        String type = "application/octet-stream";
        if (method.equals("GET") || method.equals("HEAD")) {
            switch (path) {
                case "/gameinfo.txt" -> body = gameInfo;
                case "/levelinfo.txt" -> body = levelInfo;
                case "/achievementinfo.txt" -> body = achievementInfo;
                default -> {
                    if (path.startsWith("/img/") && (GameData.hasImage(path.substring(5)) || path.substring(5).equals(Events.IMAGE) || java.util.List.of(Events.MENU_IMAGES).contains(path.substring(5)))) {
                        body = png(path.substring(5));
                        type = "image/png";
                    }
                }
            }
        }
        System.out.println("[standin-http] " + method + " " + path + (body == null ? " -> 404" : " -> 200"));
        if (body == null) {
            body = ("no such file on the stand-in: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(404, method.equals("HEAD") ? -1 : body.length);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, method.equals("HEAD") ? -1 : body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            if (!method.equals("HEAD")) out.write(body);
        }
    }

    /** A 64×64 RGB PNG: a colour taken from the name, a darker frame and a diagonal stripe. */
    static byte[] png(String name) {
        int size = 64;
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
        byte[] raw = new byte[size * (1 + size * 3)];
        int at = 0;
        for (int y = 0; y < size; y++) {
            raw[at++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                boolean dark = x < 4 || y < 4 || x >= size - 4 || y >= size - 4 || Math.abs(x - y) < 3;
                int k = dark ? 2 : 1;
                raw[at++] = (byte) (r / k);
                raw[at++] = (byte) (g / k);
                raw[at++] = (byte) (b / k);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = new Wire.Payload().i(size).i(size).b(8).b(2).b(0).b(0).b(0).toBytes();
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String kind, byte[] data) {
        byte[] kindBytes = kind.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(kindBytes);
        crc.update(data);
        png.writeBytes(new Wire.Payload().i(data.length).toBytes());
        png.writeBytes(kindBytes);
        png.writeBytes(data);
        png.writeBytes(new Wire.Payload().i((int) crc.getValue()).toBytes());
    }
}
