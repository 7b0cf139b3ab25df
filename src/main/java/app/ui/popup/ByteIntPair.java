package app.ui.popup;

public class ByteIntPair {
    public int amount;
    public byte type;
    /** Same value as {@link #amount}; the name QuestDialog uses. */
    public int count;
    public ByteIntPair(byte type, int amount){
        this.type = type;
        this.amount = amount;
        this.count = amount;
    }
    /**
     * Formats the pair as "type,amount", for example type 3 and amount 50 give "3,50".
     */
    @Override
    public String toString(){
        return type+","+amount;
    }
}
