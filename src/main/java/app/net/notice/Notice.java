package app.net.notice;

public class Notice {
    public int id;
    public String text;
    public int start;
    public int end;
    public byte kind;
    public byte priority;
    
    /**
     * start and end are stored as passed, with no check that start comes before end.
     */
    public Notice(int id, String text, int start, int end, byte kind, byte priority) {
        this.id = id;
        this.text = text;
        this.start = start;
        this.end = end;
        this.kind = kind;
        this.priority = priority;
    }
}
