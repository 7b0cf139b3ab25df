// Stand-in for the game's info/game server (test code, not the real server): the client's frame
// format, as app.network.Packet.toBytes writes it and NetworkClient.PacketReader reads it.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * A frame is one signed type byte, a big-endian u16 payload length, then the payload written with
 * DataOutputStream. Type -1 with an empty payload is the keep-alive ping.
 */
final class Wire {

    static final byte PING = -1;

    private Wire() {}

    /** One received frame. */
    record Frame(byte type, byte[] payload) {
        DataInputStream in() {
            return new DataInputStream(new java.io.ByteArrayInputStream(payload));
        }
    }

    /** Blocks for one whole frame; end of stream throws EOFException. */
    static Frame read(DataInputStream in) throws IOException {
        byte type = in.readByte();
        byte[] payload = new byte[in.readUnsignedShort()];
        in.readFully(payload);
        return new Frame(type, payload);
    }

    /** Writes one frame; the caller synchronises on the stream when several threads share it. */
    static void write(OutputStream out, byte type, byte[] payload) throws IOException {
        if (payload.length > 0xFFFF) {
            // the client reads the length as u16, so a longer payload would corrupt the stream
            throw new IOException("payload of type " + type + " is " + payload.length + " bytes, over 65535");
        }
        byte[] frame = new byte[3 + payload.length];
        frame[0] = type;
        frame[1] = (byte) (payload.length >>> 8);
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        out.write(frame);
        out.flush();
    }

    /**
     * Builds a payload in the DataOutputStream layout the client's readers expect. The client
     * reads most list counts as signed bytes, so count() refuses anything above 127.
     */
    static final class Payload {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(bytes);

        Payload b(int v) { try { out.writeByte(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
        Payload z(boolean v) { try { out.writeBoolean(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
        Payload s(int v) { try { out.writeShort(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
        Payload i(int v) { try { out.writeInt(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
        Payload l(long v) { try { out.writeLong(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
        Payload u(String v) { try { out.writeUTF(v == null ? "" : v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }

        /** A signed-byte list count. */
        Payload count(int n) {
            if (n < 0 || n > 127) {
                throw new IllegalStateException("list of " + n + " entries does not fit the client's signed byte count");
            }
            return b(n);
        }

        byte[] toBytes() {
            return bytes.toByteArray();
        }
    }
}
