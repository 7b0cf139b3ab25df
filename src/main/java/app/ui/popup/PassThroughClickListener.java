/*
 * Behaves as a plain ClickListener: the ShopScreen argument is ignored, and clicked only calls the
 * parent implementation.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * ClickListener không thêm xử lý riêng.
 */
public class PassThroughClickListener extends ClickListener {
    public PassThroughClickListener(ShopScreen screen) {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
