package app;

import java.io.IOException;

import app.farm.MainGame;
import app.network.NetworkClient;
import app.network.Packet;

/**
 * The yes action of the dialog in which the owner confirms taking an unsold cart off sale for the
 * removal fee. It sends the owner's cart request, command 63 with the cart id, the same one the
 * shop sends for a sold cart, and marks the game as waiting for the answer. The answer that gives
 * the goods back and charges the fee is GameMessageHandler.onItemUseResult.
 */
public class RemoveCartItemCallback implements Runnable {
    public final MainGame game;
    public final int cartId;

    public RemoveCartItemCallback(MainGame game, int cartId) {
        this.game = game;
        this.cartId = cartId;
    }

    @Override
    public void run() {
        Packet packet = new Packet((byte) 63);
        try {
            packet.dataOut.writeInt(cartId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(packet);
        game.isProcessing = true;
    }
}
