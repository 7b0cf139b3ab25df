/*
 * When a child screen is dismissed, opens the game's lastMessage as a URL through the Android
 * launcher if it is non-empty, and otherwise sends the byte signal 0. ChildScreenDismissHandler
 * follows the same steps with pendingText and signal 1.
 */
package app.game.ui;

import app.game.table.ChildScreenListener;
import app.game.table.SendData;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

public class ChildScreenDismissFallbackHandler implements ChildScreenListener {
    public final EntityManager owner;
    public ChildScreenDismissFallbackHandler(EntityManager owner) { this.owner = owner; }

    @Override
    public void onChildScrDismiss() {
        System.out.println("EntitesManager.onChildScrDismiss " + owner.gameContext.screen.game.lastMessage);
        // The game's game field must be an AndroidLauncher, because it is cast to call openUrl.
        if (owner.gameContext != null && owner.gameContext.screen.game != null &&
                !owner.gameContext.screen.game.lastMessage.equals("")) {
            ((AndroidLauncher) owner.gameContext.screen.game.game).openUrl(owner.gameContext.screen.game.lastMessage);
        } else {
            // This branch runs when lastMessage is empty.
            SendData.sendByteSignal((byte) 0);
        }
    }
}
