/*
 * Mutable pair of int coordinates; both fields are public and non-final.
 */
package app.net.data;

public class Point {
    public int x;
    public int y;
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
