/*
 * Mutable record pairing a user id and name with a long gold and an int diamond balance.
 */
package app.net.state.option;

public class Reading {
    public int id;
    public String userName;
    public long gold;
    public int diamond;
}
