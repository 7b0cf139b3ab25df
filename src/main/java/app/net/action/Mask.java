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
    /** Same value as {@link #up}, the player's gender; the name some callers use. */
    public final byte type;
    /** Same value as {@link #down}, the hair; the names some callers use. */
    public final byte hair, toc, tocLevel;
    /** Same value as {@link #left}, the eyes; the names some callers use. */
    public final byte eye, eyes, mat, matLevel;
    /** Same value as {@link #right}, the shirt; the names some callers use. */
    public final byte shirt, ao, aoLevel;
    /** Same value as {@link #jump}, the trousers; the names some callers use. */
    public final byte jean, pants, quan, quanLevel;
    /** Same value as {@link #fire}, the shoes; the names some callers use. */
    public final byte shoes, giay, giayLevel;
    /** Same value as {@link #use}, the glasses; the names some callers use. */
    public final byte glasses, kinh;
    /** Same value as {@link #down}: the hair piece, clothes type 0 (GroupStorehouse calls it hat); the name GroupStorehouse uses. */
    public final byte hat;
    /** Same value as {@link #use}: the glasses piece, clothes type 6; the name GroupStorehouse uses. */
    public final byte extra;
    /** Same value as {@link #right}: the clothes piece; the name FarmMemberInfo uses. */
    public final byte outfit;
    /** Same value as {@link #use}: the glasses, the only accessory piece; the name FarmMemberInfo uses. */
    public final byte accessory;
    public Mask(byte up, byte down, byte left, byte right, byte jump, byte fire, byte use) {
        this.up = up;
        this.type = up;
        this.down = down;
        this.hair = this.toc = this.tocLevel = down;
        this.left = left;
        this.eye = this.eyes = this.mat = this.matLevel = left;
        this.right = right;
        this.shirt = this.ao = this.aoLevel = right;
        this.jump = jump;
        this.jean = this.pants = this.quan = this.quanLevel = jump;
        this.fire = fire;
        this.shoes = this.giay = this.giayLevel = fire;
        this.use = use;
        this.glasses = this.kinh = use;
        this.hat = down;
        this.extra = use;
        this.outfit = right;
        this.accessory = use;
    }
}
