/*
 * Tweens an OrthographicCamera: type 1 moves its position in x and y, and type 2 changes its zoom.
 * getValues returns the number of values each type uses.
 */
package app.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class SpriteAccessor implements TweenAccessor {

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        OrthographicCamera camera = (OrthographicCamera) target;
        switch(tweenType) {
            case 1 : {
                returnValues[0] = camera.position.x;
                returnValues[1] = camera.position.y;
                return 2;
            }
            case 2 : {
                returnValues[0] = camera.zoom;
                return 1;
            }
            // Unknown types report 0 values here, whereas the other accessors return -1.
            default : return 0;
        }
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        OrthographicCamera camera = (OrthographicCamera) target;
        switch(tweenType) {
            case 1: {
                Vector3 position = camera.position;
                // z is kept, so only the 2D pan is tweened; the camera's update still has to run
                // afterwards before the new position shows in its matrices.
                position.set(newValues[0], newValues[1], position.z);
                break;
            }
            case 2: {
                // A zoom above 1 shows more of the world and a zoom below 1 shows less, as usual
                // for OrthographicCamera.
                camera.zoom = newValues[0];
                break;
            }
        }
    }
}
