package app.net.action;

/**
 * One byte per input control. Arguments run up, down, left, right, jump, fire, use.
 */
public class Mask {
    public byte up;
    public byte down;
    public byte left;
    public byte right;
    public byte jump;
    public byte fire;
    public byte use;
    public Mask(byte up, byte down, byte left, byte right, byte jump, byte fire, byte use) {
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
        this.jump = jump;
        this.fire = fire;
        this.use = use;
    }
}
