package app.net.state;

/**
 * One row of a top list: the player's place, id, score, level and name.
 */
public class RankEntry {
    public int rank;
    public int userId;
    public int score;
    public int level;
    public String name;

    public RankEntry(int rank, int userId, int score, int level, String name) {
        this.rank = rank;
        this.userId = userId;
        this.score = score;
        this.level = level;
        this.name = name;
    }
}
