/*
 * When a child screen is dismissed, opens the game's pendingText as a URL through the Android
 * launcher if it is non-empty, and otherwise sends the byte signal 1.
 * ChildScreenDismissFallbackHandler follows the same steps with lastMessage and signal 0.
 */
package app.game.ui;

import app.game.table.ChildScreenListener;
import app.game.table.SendData;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

public class ChildScreenDismissHandler implements ChildScreenListener {
    public final EntityManager owner;
    public ChildScreenDismissHandler(EntityManager owner) { this.owner = owner; }

    @Override
    public void onChildScrDismiss() {
        System.out.println("EntitesManager.onChildScrDismiss " + owner.gameContext.screen.game.pendingText);
        // The game's game field must be an AndroidLauncher, because it is cast to call openUrl.
        if (owner.gameContext != null && owner.gameContext.screen.game != null &&
                !owner.gameContext.screen.game.pendingText.equals("")) {
            ((AndroidLauncher) owner.gameContext.screen.game.game).openUrl(owner.gameContext.screen.game.pendingText);
        } else {
            SendData.sendByteSignal((byte) 1);
        }
    }
}
