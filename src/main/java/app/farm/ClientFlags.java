package app.farm;

import java.util.HashSet;
import java.util.Set;

/** The flags the server turns on by id (command -2). */
public class ClientFlags {
    private final Set<Integer> set = new HashSet<Integer>();

    public void setFlag(int id, boolean on) {
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
    }
}
