/*
 * A Base with no added state; the constructor forwards all six arguments unchanged.
 */
package app.net.data;

public class Tag extends Base {
    public Tag(byte kind, String label, int weight, int rate, int cap, byte level) {
        super(kind, label, weight, rate, cap, level);
    }
}
