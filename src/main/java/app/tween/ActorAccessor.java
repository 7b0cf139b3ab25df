package app.tween;

import com.badlogic.gdx.graphics.Color;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class ActorAccessor implements TweenAccessor {

    /**
     * Returns the number of values written. Type 2 reports m() plus half of l(), e.g. 10 with l()
     * 30 gives 25.
     */
    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        Sprite actor = (Sprite) target;
        switch(tweenType) {
            case 1 : {
                returnValues[0] = actor.getX();
                returnValues[1] = actor.getY();
                return 2;
            }
            case 5 : {
                returnValues[0] = actor.getColor().a;
                return 1;
            }
            case 6 : {
                returnValues[0] = actor.getColor().r;
                returnValues[1] = actor.getColor().g;
                returnValues[2] = actor.getColor().b;
                return 3;
            }
            case 3 : {
                returnValues[0] = actor.getScaleX();
                returnValues[1] = actor.getScaleY();
                return 2;
            }
            case 2 : {
                returnValues[0] = actor.getX() + actor.getWidth() / 2.0f;
                returnValues[1] = actor.getY() + actor.getHeight() / 2.0f;
                return 2;
            }
            case 4: {
                returnValues[0] = actor.getRotation();
                return 1;
            }
            // -1 marks a type this accessor does not handle.
            default : return -1;
        }
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        Sprite actor = (Sprite) target;
        Color color;
        float x, y;
        switch(tweenType) {
            case 1 : {
                actor.setPosition(newValues[0], newValues[1]);
                break;
            }
            case 5: {
                // Only alpha changes; r, g and b stay as read from h().
                color = actor.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                actor.setColor(color);
                break;
            }
            case 6: {
                color = actor.getColor();
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                actor.setColor(color);
                break;
            }
            case 3: {
                actor.setScale(newValues[0], newValues[1]);
                break;
            }
            case 4: {
                actor.setRotation(newValues[0]);
                break;
            }
            case 2: {
                // Subtracts the same halves of l() and i() that the type-2 getter adds, before
                // passing the result to u.
                x = newValues[0] - actor.getWidth() / 2.0f;
                y = newValues[1] - actor.getHeight() / 2.0f;
                actor.setPosition(x, y);
                break;
            }
        }
    }
}
