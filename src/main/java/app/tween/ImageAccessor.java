/*
 * Tween Engine accessor for scene2d Images. It uses the same type codes as the Sprite accessor: 1
 * position, 2 the point handled through LayoutHelper, 3 scale, 4 rotation, 5 alpha and 6 RGB tint.
 * getValues returns how many values it wrote, and setValues reads back the same number.
 */
package app.tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.layout.LayoutHelper;

import aurelienribon.tweenengine.TweenAccessor;

public class ImageAccessor implements TweenAccessor {

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        Image image = (Image) target;
        switch(tweenType) {
            case 1 : {
                returnValues[0] = image.getX();
                returnValues[1] = image.getY();
                return 2;
            }
            case 5 : {
                returnValues[0] = image.getColor().a;
                return 1;
            }
            case 6 : {
                returnValues[0] = image.getColor().r;
                returnValues[1] = image.getColor().g;
                returnValues[2] = image.getColor().b;
                return 3;
            }
            case 3 : {
                returnValues[0] = image.getScaleX();
                returnValues[1] = image.getScaleY();
                return 2;
            }
            case 2 : {
                // Type 2 values come from LayoutHelper using the factor 2 and the current x and y,
                // and the same helper turns them back into x in setValues.
                returnValues[0] = LayoutHelper.computeWidthRatio(image, 2.0f, image.getX());
                returnValues[1] = LayoutHelper.computeHeightRatio(image, 2.0f, image.getY());
                return 2;
            }
            case 4: {
                returnValues[0] = image.getRotation();
                return 1;
            }
            // An unknown type reports -1 values; setValues leaves the image unchanged for it.
            default : return -1;
        }
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        Image image = (Image) target;
        Color color;
        float averageX, averageY;
        switch(tweenType) {
            case 1 : {
                image.setPosition(newValues[0], newValues[1]);
                break;
            }
            case 5: {
                // The image's Color is edited in place and then set back, so only alpha changes
                // and the RGB channels are kept.
                color = image.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                image.setColor(color);
                break;
            }
            case 6: {
                color = image.getColor();
                // Alpha is kept, so a tint tween does not undo a fade running on the same image.
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                image.setColor(color);
                break;
            }
            case 3: {
                image.setScale(newValues[0], newValues[1]);
                break;
            }
            case 4: {
                image.setRotation(newValues[0]);
                break;
            }
            case 2: {
                // x goes through LayoutHelper, while y is derived directly: a target of 50 for an
                // image 20 high puts y at 40.
                averageX = LayoutHelper.computeOffsetRatio(image, 2.0f, newValues[0]);
                averageY = newValues[1] - image.getHeight() / 2.0f;
                image.setPosition(averageX, averageY);
                break;
            }
        }
    }
}
