/*
 * Tween Engine accessor for libGDX Sprites. getValues copies a sprite's tweened attributes into
 * the engine's array and returns how many it wrote, and setValues writes interpolated values back.
 * The type codes are 1 position, 2 centre, 3 scale, 4 rotation, 5 alpha and 6 RGB tint. For each
 * type, the count returned must match the number of entries setValues reads.
 */
package app.tween;

import com.badlogic.gdx.graphics.Color;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class ActorAccessor implements TweenAccessor {

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        Sprite sprite = (Sprite) target;
        switch(tweenType) {
            case 1 : {
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                return 2;
            }
            case 5 : {
                returnValues[0] = sprite.getColor().a;
                return 1;
            }
            case 6 : {
                returnValues[0] = sprite.getColor().r;
                returnValues[1] = sprite.getColor().g;
                returnValues[2] = sprite.getColor().b;
                return 3;
            }
            case 3 : {
                returnValues[0] = sprite.getScaleX();
                returnValues[1] = sprite.getScaleY();
                return 2;
            }
            case 2 : {
                // Type 2 reports the centre instead of the lower-left corner: x 10 with width 40
                // gives 30.
                returnValues[0] = sprite.getX() + sprite.getWidth() / 2.0f;
                returnValues[1] = sprite.getY() + sprite.getHeight() / 2.0f;
                return 2;
            }
            case 4: {
                returnValues[0] = sprite.getRotation();
                return 1;
            }
            // An unknown type yields -1 instead of a count; setValues does nothing for such a
            // type.
            default : return -1;
        }
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        Sprite sprite = (Sprite) target;
        Color color;
        float x, y;
        switch(tweenType) {
            case 1 : {
                sprite.setPosition(newValues[0], newValues[1]);
                break;
            }
            case 5: {
                // getColor gives the sprite's own Color, which is changed in place and passed back
                // so setColor applies it; RGB stay as they are while only alpha moves.
                color = sprite.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                sprite.setColor(color);
                break;
            }
            case 6: {
                color = sprite.getColor();
                // Alpha is kept, so a tint tween and an alpha tween can run on the same sprite at
                // once.
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                sprite.setColor(color);
                break;
            }
            case 3: {
                sprite.setScale(newValues[0], newValues[1]);
                break;
            }
            case 4: {
                sprite.setRotation(newValues[0]);
                break;
            }
            case 2: {
                // Turns the tweened centre back into the corner: a centre of 30 with width 40 puts
                // x at 10, the reverse of getValues.
                x = newValues[0] - sprite.getWidth() / 2.0f;
                y = newValues[1] - sprite.getHeight() / 2.0f;
                sprite.setPosition(x, y);
                break;
            }
        }
    }
}
