/*
 * Marker interface that declares no methods, so implementing it only adds a type.
 */
package app.game.table;

public interface Dismissible {

}
