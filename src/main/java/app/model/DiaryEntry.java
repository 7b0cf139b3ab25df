package app.model;

/**
 * One farm diary entry: its text, the time it was written ("yyyy-MM-dd HH:mm:ss") and whether the
 * player has opened it. read is set locally when the entry is opened.
 */
public class DiaryEntry {
    public final int id;
    public final String title;
    public final String sentAt;
    public boolean read;

    public DiaryEntry(int id, String title, String sentAt, boolean read) {
        this.id = id;
        this.title = title;
        this.sentAt = sentAt;
        this.read = read;
    }
}
