/*
 * Group base for panels that keeps the GameAction given at construction in a public field.
 */
package app.ui.paged;

import com.badlogic.gdx.scenes.scene2d.Group;
import game.farm.hud.GameAction;

public abstract class BasePanel extends Group {
    public GameAction game;

    public BasePanel(GameAction game) {
        this.game = game;
    }
}
