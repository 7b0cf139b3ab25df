package app.tween;

import e.a.e_2;

import f.c.a.r.h_2;
import f.c.a.u.p;

public class SpriteAccessor implements e_2 {

    /**
     * Returns how many values were written: two from sprite.a for type 1, one from m for type 2,
     * none otherwise.
     */
    @Override
    public int a(Object target, int tweenType, float[] returnValues) {
        h_2 sprite = (h_2) target;
        switch(tweenType) {
            case 1 : {
                returnValues[0] = sprite.a.b;
                returnValues[1] = sprite.a.c;
                return 2;
            }
            case 2 : {
                returnValues[0] = sprite.m;
                return 1;
            }
            default : return 0;
        }
    }

    @Override
    public void b(Object target, int tweenType, float[] newValues) {
        h_2 sprite = (h_2) target;
        switch(tweenType) {
            case 1: {
                p position = sprite.a;
                // Only the first two components change; position.d is passed back unchanged.
                position.g(newValues[0], newValues[1], position.d);
                break;
            }
            case 2: {
                sprite.m = newValues[0];
                break;
            }
        }
    }
}
