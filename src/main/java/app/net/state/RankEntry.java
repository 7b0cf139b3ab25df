package app.net.state;

/**
 * One row of a top list: the player's wins, id, score, level and name. The first int is the
 * only one left for the win count that byWinsDescending sorts by (the reader calls it rank).
 */
public class RankEntry {
    public int wins;
    public int userId;
    public int score;
    public int level;
    public String name;

    public RankEntry(int wins, int userId, int score, int level, String name) {
        this.wins = wins;
        this.userId = userId;
        this.score = score;
        this.level = level;
        this.name = name;
    }
}
