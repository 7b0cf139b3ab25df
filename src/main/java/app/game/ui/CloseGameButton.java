package app.game.ui;

import app.game.table.SendData;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import f.c.a.r.r.r;

public class CloseGameButton extends SButton {
    public final EntityManager owner;
    public CloseGameButton(EntityManager owner, r region) { super(region);
        this.owner = owner;
    }
    @Override
    public void precessClicked() {
        // The message is sent before input on the owner is turned off.
        SendData.sendEmptyMessage9();
        owner.setInputEnabled(false);
    }
}
