package app.tween;

import com.badlogic.gdx.graphics.Color;

import e.a.e_2;

import f.c.a.r.r.o;

public class ActorAccessor implements e_2 {

    /**
     * Returns the number of values written. Type 2 reports m() plus half of l(), e.g. 10 with l()
     * 30 gives 25.
     */
    @Override
    public int a(Object target, int tweenType, float[] returnValues) {
        o actor = (o) target;
        switch(tweenType) {
            case 1 : {
                returnValues[0] = actor.m();
                returnValues[1] = actor.n();
                return 2;
            }
            case 5 : {
                returnValues[0] = actor.h().a_4;
                return 1;
            }
            case 6 : {
                returnValues[0] = actor.h().r;
                returnValues[1] = actor.h().g;
                returnValues[2] = actor.h().b;
                return 3;
            }
            case 3 : {
                returnValues[0] = actor.q;
                returnValues[1] = actor.r;
                return 2;
            }
            case 2 : {
                returnValues[0] = actor.m() + actor.l() / 2.0f;
                returnValues[1] = actor.n() + actor.i() / 2.0f;
                return 2;
            }
            case 4: {
                returnValues[0] = actor.p;
                return 1;
            }
            // -1 marks a type this accessor does not handle.
            default : return -1;
        }
    }

    @Override
    public void b(Object target, int tweenType, float[] newValues) {
        o actor = (o) target;
        Color color;
        float x, y;
        switch(tweenType) {
            case 1 : {
                actor.u(newValues[0], newValues[1]);
                break;
            }
            case 5: {
                // Only alpha changes; r, g and b stay as read from h().
                color = actor.h();
                color.set(color.r, color.g, color.b, newValues[0]);
                actor.s(color);
                break;
            }
            case 6: {
                color = actor.h();
                color.set(newValues[0], newValues[1], newValues[2], color.a_4);
                actor.s(color);
                break;
            }
            case 3: {
                actor.w(newValues[0], newValues[1]);
                break;
            }
            case 4: {
                actor.v(newValues[0]);
                break;
            }
            case 2: {
                // Subtracts the same halves of l() and i() that the type-2 getter adds, before
                // passing the result to u.
                x = newValues[0] - actor.l() / 2.0f;
                y = newValues[1] - actor.i() / 2.0f;
                actor.u(x, y);
                break;
            }
        }
    }
}
