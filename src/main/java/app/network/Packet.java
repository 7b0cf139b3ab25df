/*
 * Holds one protocol message as a type byte plus a body. The body is written through dataOut when
 * the packet is created with a type alone, or read through dataIn when it is built from received
 * bytes. toBytes frames an outgoing body as type, 16-bit length and body, the same layout both
 * clients' readers parse.
 */
package app.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet {

    public ByteArrayOutputStream byteOut = null;
    public DataOutputStream dataOut = null;

    public ByteArrayInputStream byteIn = null;
    public DataInputStream dataIn = null;

    public byte type; /*Loại packet*/


    public Packet() {

    }

    public Packet(byte type) {

        this.type = type;

        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
    }

    public Packet(byte type, byte[] data) {

        this.type = type;

        byteIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(byteIn);
    }


    /**
     * Example: type 3 with a body from writeInt(7) gives 03, then length 00 04, then 00 00 00 07,
     * seven bytes in all. A received packet has no dataOut, so it frames as a header with length
     * 0.
     */
    public byte[] toBytes() {

        byte[] messageBytes = null;
        byte[] byteArray = null;
        int len = 0;

        try {

            /*Write to packet*/
            if (dataOut != null) {

                dataOut.flush();
                byteArray = byteOut.toByteArray();
                len = byteArray.length;
                // Closing does not clear the buffered bytes, so the shared ping packet frames the
                // same way on every call.
                dataOut.close();
            }

            /*Header: type (1 byte) + len (2 bytes)*/
            ByteArrayOutputStream bytOut = new ByteArrayOutputStream(len + 3);
            // writeShort keeps only the low 16 bits of len, so the length field holds bodies of up
            // to 65535 bytes.
            DataOutputStream data = new DataOutputStream(bytOut);

            /*Write byte: type*/
            data.writeByte(type);

            /*Write short: len*/
            data.writeShort(len);

            /*Write array*/
            if (len > 0) {

                data.write(byteArray);
            }

            messageBytes = bytOut.toByteArray();
            data.close();

        } catch (IOException e) {

        }

        return messageBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Packet.class != o.getClass()) return false;

        Packet packet = (Packet) o;

        // Packets with the same type are equal whatever their bodies hold.
        return type == packet.type;
    }
}
