/*
 * Plain data record: the constructor copies fourteen of its arguments into mutable public fields,
 * and each getter returns its field as it stands, except getSecondMode, which returns tier.
 */
package app.net.data;

public class Card {
    public String title;
    public int code;
    public byte kind;
    public byte tier;
    public byte rank;
    public byte slot;
    public int power;
    public int cost;
    public byte grade;
    public byte stage;
    public byte mode;
    public byte flag;
    public int width;
    public int height;
    
    /**
     * The argument order differs from the field order, e.g. rank comes before power and tier after
     * width. Many arguments share a type, so passing two of them in swapped positions still
     * compiles and stores the values in the wrong fields.
     */
    public Card(byte typeTag, byte subtype, String title, int code, byte kind, byte rank, int power, byte mode, byte grade, int width, byte tier, byte slot, int cost, byte flag, byte stage, int height) {
        this.title = title;
        this.code = code;
        this.kind = kind;
        this.tier = tier;
        this.rank = rank;
        this.slot = slot;
        this.power = power;
        this.cost = cost;
        this.grade = grade;
        this.stage = stage;
        this.mode = mode;
        this.flag = flag;
        this.width = width;
        this.height = height;
    }
    
    /**
     * The getters read the public fields directly, so a write to a field shows in the next call.
     */
    public byte getKind() { return kind; }
    public byte getTier() { return tier; }
    public byte getRank() { return rank; }
    public byte getSlot() { return slot; }
    public String getTitle() { return title; }
    public int getCode() { return code; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getPower() { return power; }
    public int getCost() { return cost; }
    public byte getGrade() { return grade; }
    public byte getStage() { return stage; }
    public byte getMode() { return mode; }
    public byte getFlag() { return flag; }
    /** Same value as {@link #getTier()}: the item table of the second reward, read when getFlag() is not 0 (TaskPanel). */
    public byte getSecondMode() { return getTier(); }
}
