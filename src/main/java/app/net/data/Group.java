package app.net.data;

import java.util.List;

public class Group {
    public final byte type;
    public final String name;
    public final int count;
    /** Same value as {@link #count}: the player level needed to unlock the machine (MachineActor). */
    public final int minLevel;
    public final int delay;
    /** Same value as {@link #delay}: the exp given for unlocking the machine (MachineActor, GroupUnlockMachine.row). */
    public final int row;
    public final byte mode;
    /** Same value as {@link #mode}, the id of the last level part: the machine's top level (MachineUpgradeDialog). */
    public final byte maxLevel;
    public final List<Part> parts;
    /** Same value as {@link #name}; the name MachineActor uses. */
    public final String title;
    /** Same list as {@link #parts}; the name GroupUnlockMachine uses. */
    public final List<Part> levels;
    
    public Group(byte type, String name, int count, int delay, byte mode, List<Part> parts) {
        this.type = type;
        this.name = name;
        this.count = count;
        this.delay = delay;
        this.mode = mode;
        // The list is kept by reference, so later changes to it show through parts.
        this.parts = parts;
        this.title = name;
        this.levels = parts;
        this.minLevel = count;
        this.row = delay;
        this.maxLevel = mode;
    }
    
    /**
     * Prints only type and name. Type 2 and name abc give "{ type=2 ,name=abc}".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ ");
        sb.append("type=").append(type).append(" ");
        sb.append(",name=").append(name);
        sb.append("}");
        return sb.toString();
    }
}
