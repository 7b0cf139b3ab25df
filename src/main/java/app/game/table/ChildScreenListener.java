/*
 * A parent implements this callback to be told when a child screen is dismissed.
 */
package app.game.table;

public interface ChildScreenListener {

    void onChildScrDismiss();
}
