/*
 * A button that sends the empty message 9 on each click and then turns off input on the owner.
 * ResumeOnFlagAction runs the same pair of steps, but only while the farm is active.
 */
package app.game.ui;

import app.game.table.SendData;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CloseGameButton extends SButton {
    public final EntityManager owner;
    public CloseGameButton(EntityManager owner, TextureRegion region) { super(region);
        this.owner = owner;
    }
    @Override
    public void precessClicked() {
        SendData.sendEmptyMessage9();
        owner.setInputEnabled(false);
    }
}
