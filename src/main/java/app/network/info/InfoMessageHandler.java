/*
 * Reacts to info-server events. On connect it sends an empty type-0 packet, and a received type-0
 * packet is decoded into Flag items stored in LevelData before the inventory is shown.
 * onConnectFail shows the shop dialog and clears the screen's processing flag, and disconnects are
 * ignored. onConnectSuccess2 and onReceive run on InfoClient's connect and reader threads.
 * connector is dereferenced without a check in the failure and reply paths, so it must be set
 * first.
 */
package app.network.info;

import app.net.flag.Flag;
import app.network.MessageHandler;
import app.network.Packet;
import app.ui.util.LevelData;

import java.io.DataInputStream;
import java.io.IOException;

public class InfoMessageHandler extends MessageHandler{

    public InfoConnector connector;

    @Override
    public void onConnectSuccess2() {

        System.out.println("=========ProcessHandlerGetInforSever.onConnectOk");

        if (connector == null) {

            System.out.println("=========ProcessHandlerGetInforSever.onConnectOk listenerServerGetInforSever = m" + null);
        }

        System.out.println("=======ListenerServerGetInforSever===========onConnectSuccess()==================");

        /*Lệnh đọc và gửi*/
        Packet packet = new Packet((byte) 0);
        InfoClient.getInstance().sendPacket(packet);
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onConnectFail() {
        /*Nếu kết nối thất bại => hiện dialog*/
        InfoConnector connector = this.connector;
        connector.mainScreen.shopDialog.show(connector.mainScreen.dialogLayer);
        connector.mainScreen.isProcessing = false;
        connector.mainScreen.isProcessing = false;

    }



    @Override
    public void onReceive(Packet packet, int type) {

        DataInputStream dis = packet.dataIn;

        switch(type) {

            case 0: {

                // The old items are cleared before reading, so the list holds only this reply's
                // items.
                InfoConnector connector = this.connector;

                try {

                    /*Xóa vật phẩm cũ*/
                    LevelData.getInstance().observers.clear();

                    /*Đọc số item*/
                    byte countObject = dis.readByte();

                    /*Tạo object và đọc về từ server*/
                    Flag object;
                    // The count is a signed byte, so at most 127 items are read; a count of 0 or
                    // less leaves the list empty.
                    for (int i = 0; i < countObject; i++) {

                        // Each item is read in this fixed order; for example, a count of 2 reads
                        // two groups of byte, UTF string, boolean, UTF string and short.
                        byte pcode = dis.readByte();
                        String pcodename = dis.readUTF();
                        boolean isUsing = dis.readBoolean();
                        String picture = dis.readUTF();
                        short planId = dis.readShort();


                        object = new Flag(pcode, isUsing, planId, pcodename, picture);
                        LevelData.getInstance().observers.add(object);
                    }

                    /*Show ui*/
                    connector.mainScreen.showInventory();

                } catch (IOException e) {
                    // On a read error the items read so far stay in the list and the inventory is
                    // not shown.
                    e.printStackTrace();
                }

                break;
            }

        }
    }
}
