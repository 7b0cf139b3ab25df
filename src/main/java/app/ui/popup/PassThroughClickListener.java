package app.ui.popup;

import f.c.a.w.a.InputEvent;
import f.c.a.w.a.k.ClickListener;

/**
 * ClickListener không thêm xử lý riêng.
 */
public class PassThroughClickListener extends ClickListener {
    /**
     * The screen argument is ignored. Clicks get only the default ClickListener handling.
     */
    public PassThroughClickListener(ShopScreen screen) {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
