/*
 * Holds a single public static InstanceHolder reference; nothing in this class creates or assigns
 * it.
 */
package app.ui.util;

public class InstanceHolder {

    public static InstanceHolder instance;
}
