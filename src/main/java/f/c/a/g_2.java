/*
 * Because each callback reports its event as unhandled, an instance placed in a delegating chain
 * such as h_2 never stops later handlers from receiving input.
 */
package f.c.a;

import com.badlogic.gdx.InputProcessor;

/** An input handler whose methods all return false, so subclasses override only what they need. */
public class g_2 implements InputProcessor {
    /**
     * Subclasses return true from an override only for events they consume.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean keyUp(int value) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean keyDown(int value) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Scroll amounts arrive as floats on both axes and are ignored here.
        return false;
    }
}
