/*
 * A sell-panel button that lowers the trade count by one per click, and keeps lowering it while
 * held.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButtonSell;

public class QuantityDownButton extends SButtonSell {

    public final TradeDialog panel;
    public int tickCount = 0;

    public QuantityDownButton(TradeDialog panel, TextureRegion textureRegion, boolean isWaitSend) {
        super(textureRegion, isWaitSend);
        this.panel = panel;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isHoldDown()) {
            tickCount++;
            // While held, the count drops on every third act call. tickCount is never reset, so
            // the first step of a new hold depends on earlier holds.
            if (tickCount % 3 == 0) TradeDialog.decreaseCount(panel);
        }
    }

    @Override
    public void precessClicked() {
        TradeDialog.decreaseCount(this.panel);
    }
}
