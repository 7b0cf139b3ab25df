/*
 * Closes the shop panel and, while the tutorial sits at certain finished steps, moves the game
 * state to the next tutorial step and tells the tutorial panel. The state is read once before
 * closing, so the branch taken reflects the state at click time. States other than the three
 * handled leave the panel open and change nothing.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

/**
 * Nút đóng bảng; khi đang hướng dẫn thì chuyển sang bước hướng dẫn kế tiếp.
 */
public class HdStepButton extends SButton {
    public final ShopScreen panel;
    public final GameAction context;

    public HdStepButton(ShopScreen panel, TextureRegion upDrawable, GameAction context) {
        super(upDrawable);
        this.panel   = panel;
        this.context = context;
    }

    @Override
    public void precessClicked() {
        // Đọc MainState một lần
        MainGame.MainState state = ((RoomStageAdapter) context).screen.game.state;

        if (state == MainGame.MainState.NOTHING) {
            panel.close(context);
        } else if (state == MainGame.MainState.HD_ECONOMY_DONE) {
            panel.close(context);
            ((RoomStageAdapter) context).screen.game.state = MainGame.MainState.HD_BUY;
            ((RoomStageAdapter) context).screen.game.tutorialPanel.onStateChanged(((RoomStageAdapter) context).screen.game.state);
        } else if (state == MainGame.MainState.HD_BUY_DONE) {
            panel.close(context);
            ((RoomStageAdapter) context).screen.game.state = MainGame.MainState.HD_NEW_RV;
            ((RoomStageAdapter) context).screen.game.tutorialPanel.onStateChanged(((RoomStageAdapter) context).screen.game.state);
        }
    }
}
