/*
 * Fans each input event out to a list of handlers in list order and reports whether any of them
 * consumed it. The list is filled by the varargs constructor or by method a. Each callback reads
 * the list size once before looping.
 */
package f.c.a;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

/**
 * An input handler that delegates to an ordered list of handlers.
 * Delegation stops as soon as one of them returns true.
 */
public class h_2 implements InputProcessor {
    /**
     * Ordered array with initial capacity 4. Position sets priority: earlier entries see events
     * first and can swallow them.
     */
    public Array<InputProcessor> a = new Array<>(true, 4);

    public h_2() {
    }

    /**
     * Keeps argument order, so the first argument gets the first chance at every event.
     */
    public h_2(InputProcessor... processors) {
        for (InputProcessor processor : processors) {
            a.add(processor);
        }
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        // Because the size is read once into n, a handler appended during this dispatch is not
        // called for the current event.
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).touchDragged(x, y, pointer)) return true;
        return false;
    }

    @Override
    public boolean keyUp(int value) {
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).keyUp(value)) return true;
        return false;
    }

    /**
     * Appends to the end, so the new handler has the lowest priority. Null is rejected here before
     * it can enter the list.
     */
    public void a(InputProcessor processor) {
        if(processor == null) {
            throw new NullPointerException("processor cannot be null");
        } else {
            this.a.add(processor);
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Example: with handlers [A, B], if A.touchDown returns true, B is not called and the
        // result is true. If both return false, the result is false.
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).touchDown(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).mouseMoved(x, y)) return true;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).touchUp(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean keyDown(int value) {
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).keyDown(value)) return true;
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).keyTyped(character)) return true;
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        for (int i = 0, n = a.size; i < n; i++)
            if (a.get(i).scrolled(amountX, amountY)) return true;
        return false;
    }
}
