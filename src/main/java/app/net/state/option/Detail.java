package app.net.state.option;

/**
 * No constructor, so strings start null and numbers zero until assigned.
 */
public class Detail {
    public int id;
    public String title;
    public byte kind;
    public String summary;
    public String note;
    public String extra;
    public String source;
}
