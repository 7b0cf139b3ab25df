package app.event;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Called by MachineScreen.moveToMachine when the camera move to a machine ends. It does nothing
 * unless a subclass overrides onEvent.
 */
public class MoveCallback implements TweenCallback {
    @Override
    public void onEvent(int type, BaseTween<?> source) {
    }
}
