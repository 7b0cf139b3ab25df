/*
 * Mutable record of an id, an on/off switch, a short weight, a name and a description, all set
 * together by the constructor.
 */
package app.net.flag;

public class Flag {
    public int id;
    public boolean enabled;
    public short weight;
    public String name;
    public String description;
    
    public Flag(int id, boolean enabled, short weight, String name, String description) {
        this.id = id;
        this.enabled = enabled;
        this.weight = weight;
        this.name = name;
        this.description = description;
    }
}
