package app.net.data;

import app.net.frame.Slot;
import java.util.List;

public class Event {
    public final byte type;
    public final String name;
    public final byte machinePos;
    public final int time;
    public final int interval;
    public final int priority;
    public final List<Slot> slots;
    public final int repeat;

    public final int index;

    public Event(byte type, String name, byte machinePos, int time, int interval, int priority, List<Slot> slots, int repeat, int index) {
        this.type = type;
        this.name = name;
        this.machinePos = machinePos;
        this.time = time;
        this.interval = interval;
        this.priority = priority;
        // The list is kept by reference, so later changes to it show through slots.
        this.slots = slots;
        this.repeat = repeat;
        this.index = index;
    }
    
    /**
     * Prints type, name, machinePos and time only, for example "{ type=1 ,name=a ,machinePos=3
     * ,time=40}".
     */
    @Override
    public String toString() {
        return new StringBuilder("{ type=").append(type)
                .append(" ,name=").append(name)
                .append(" ,machinePos=").append(machinePos)
                .append(" ,time=").append(time).append("}").toString();
    }
}
