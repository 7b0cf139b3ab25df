package app.ui.drag;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.farm.hud.GameAction;

/*
 * Lớp dùng cho tất cả các icon có thể kéo thả
 * (ví dụ: phân bón, trang trí, hạt giống, hạt đậu thần).
 */
public class TouchTarget extends Image
{
    /**
     * The hitbox starts at 50x50 whatever the icon size, and subclasses may resize it.
     */
    public Rectangle bounds; // Vùng bao (hitbox) dùng để kiểm tra va chạm.
    public GameAction screen;

    public TouchTarget(GameAction screen, TextureRegion iconImage) {
        super(iconImage);
        this.screen = screen;
        bounds = new Rectangle(getX(), getY(), 50, 50);
    }

    // Các lớp con phải ghi đè phương thức này.
    public void onPositionChanged(float x, float y) {
        // Subclasses must override this method, because the base version throws a
        // NullPointerException.
        throw null;
    }

    @Override
    public void setPosition(float x, float y) {
        // Bounds are updated before the callback so that overlap checks see the new position.
        super.setPosition(x, y);
        bounds.x = x;
        bounds.y = y;
        onPositionChanged(x, y);
    }

    public void onRelease() {
    }
}
