/*
 * A sell-panel button that lowers the trade's unit price by one step per click, and keeps lowering
 * it while held.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButtonSell;

public class QuantityMinButton extends SButtonSell {

    public final TradeDialog panel;
    public int tickCount = 0;

    public QuantityMinButton(TradeDialog panel, TextureRegion textureRegion, boolean isWaitSend) {
        super(textureRegion, isWaitSend);
        this.panel = panel;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isHoldDown()) {
            tickCount++;
            // While held, the price drops on every third act call. tickCount is never reset, so
            // its phase carries over from earlier holds.
            if (tickCount % 3 == 0) TradeDialog.decreaseUnitPrice(panel);
        }
    }

    @Override
    public void precessClicked() {
        TradeDialog.decreaseUnitPrice(this.panel);
    }
}
