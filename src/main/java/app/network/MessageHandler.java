/*
 * Callbacks that client threads invoke on received packets and connection changes.
 */
package app.network;

public abstract class MessageHandler {

    public abstract void onReceive(Packet packet, int message);
    public abstract void onConnectFail();
    public abstract void onConnectSuccess2();
    public abstract void onDisconnect();

}
