/*
 * Carries one immutable name string, set once by the constructor.
 */
package app.net.data;

public class Alias {
    public final String name;
    public Alias(String name) {
        this.name = name;
    }
}
