/*
 * A sell-panel button that raises the trade count by one per click, and keeps raising it while
 * held.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButtonSell;

public class QuantityUpButton extends SButtonSell {

    public final TradeDialog panel;
    public int tickCount = 0;

    public QuantityUpButton(TradeDialog panel, TextureRegion textureRegion, boolean isWaitSend) {
        super(textureRegion, isWaitSend);
        this.panel = panel;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isHoldDown()) {
            tickCount++;
            // While held, the count rises on every third act call. tickCount keeps its value
            // between holds, so how soon the first step comes varies.
            if (tickCount % 3 == 0) TradeDialog.increaseCount(panel);
        }
    }

    @Override
    public void precessClicked() {
        TradeDialog.increaseCount(this.panel);
    }
}
