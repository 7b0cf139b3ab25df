/*
 * Evaluates a Bezier curve of any degree from its control points using the Bernstein form, and
 * keeps the last evaluated point in x and y. The constructor precomputes the binomial coefficients
 * with SendData.factorial. Each interpolate call sums the control points, each weighted by
 * coefficient times t^i times (1-t)^(n-i), and records the step from the previous position in
 * delta. x and y start at 0, so the first delta is measured from the origin.
 */
package app.ui.util;

import app.game.table.SendData;

import com.badlogic.gdx.math.Vector2;

public class Bezier {
    public float x;
    public float y;
    public int degree;
    public Vector2 point = new Vector2();
    public Vector2 delta = new Vector2();
    public float[] binomialCoeffs;
    public Vector2[] controlPoints;

    public Bezier(Vector2[] pointArr) {
        this.controlPoints = pointArr;
        // The degree is one less than the number of points; for example, four control points give
        // a cubic whose coefficients are 1, 3, 3, 1.
        this.degree = this.controlPoints.length - 1;
        this.binomialCoeffs = new float[(this.degree + 1)];
        // binomial coefficients n! / (i! * (n - i)!)
        for (int i = 0; i <= this.degree; i++) {
            this.binomialCoeffs[i] = (float) SendData.factorial(this.degree) / ((float) SendData.factorial(i) * SendData.factorial(this.degree - i));
        }
    }

    // Moves to the curve position at the given parameter; delta holds the movement since the previous position
    public void interpolate(float getindex) {
        // Saves the previous position before x and y are overwritten, so delta can be taken from
        // it afterwards.
        this.point.x = this.x;
        this.point.y = this.y;
        float Tx = 0.0f;
        float Ty = 0.0f;
        for (int i = 0; i <= this.degree; i++) {
            double prevX = (double) Tx;
            double coeffX = (double) this.binomialCoeffs[i];
            // Bernstein weight for point i. For example, with degree 2 and t = 0.5 the weights are
            // 0.25, 0.5 and 0.25.
            double powX = Math.pow((double) (1.0f - getindex), (double) (this.degree - i));
            double termX = Math.pow((double) getindex, (double) i) * (powX * coeffX);
            double pointX = (double) this.controlPoints[i].x;
            int order = this.degree;
            Tx = (float) ((termX * pointX) + prevX);
            double prevY = (double) Ty;
            double powY = Math.pow((double) (1.0f - getindex), (double) (order - i));
            double coeffY = (double) this.binomialCoeffs[i];
            double termY = Math.pow((double) getindex, (double) i) * (powY * coeffY);
            double pointY = (double) this.controlPoints[i].y;
            Ty = (float) ((termY * pointY) + prevY);
        }
        this.x = Tx;
        this.y = Ty;
        // delta ends up as the new position minus the previous one.
        this.delta.x = Tx;
        this.delta.y = Ty;
        this.delta.x -= this.point.x;
        this.delta.y -= this.point.y;
    }
}
