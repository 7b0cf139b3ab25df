/*
 * Reacts to an unlocked achievement on the current game screen and does nothing while gameScreen
 * is null. If isMuted is false, it clears both pause flags and opens the achievements view.
 * Otherwise it opens the share screen for the group and id stored in sellList, shows a toast and
 * clears isMuted, so the next run takes the first branch.
 */
package app.game.table;

import app.level.pieces.MessageToast;
import app.model.GameState;
import app.resources.UiSkin;
import app.ui.listener.ListenerServerAdapter;

public class AchievementUnlockNotifier implements Runnable{
    public final GameMessageHandler game;

    public AchievementUnlockNotifier(GameMessageHandler game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (game.gameScreen != null) {
            if (game.game.isMuted == false) {
                game.paused2 = false;
                game.paused = false;
                ((ListenerServerAdapter) game.gameScreen).showAchievements();
            } else {
                GameState sell = game.game.sellList;
                ((ListenerServerAdapter) game.gameScreen).showShareScreen(true,
                        sell.achievementGroup, sell.achievementId);
                MessageToast.showMessage(((ListenerServerAdapter) game.gameScreen).screen.topLayer,
                        "Bạn vừa hoàn thành một thành tựu !", UiSkin.getInstance().khuyenDam26AltStyle);
                game.game.isMuted = false;
            }
        }
    }
}
