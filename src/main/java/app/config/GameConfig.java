package app.config;

/**
 * Static build and server settings, all mutable at runtime.
 */
public class GameConfig {
    public static int buildVersion;
    public static String serverHost = "game.example";
    public static String serverPath = "";
    public static int buildCode = 4606;
    /** The info server that lists the game servers. */
    public static String infoHost = "server.example";
    public static int infoPort = 4606;
    /** Where the game data files (gameinfo.txt, achievementinfo.txt) are downloaded from. */
    public static String downloadUrl = "http://upload.farmgame.example/";
    /** Where levelinfo.txt is downloaded from. */
    public static String filesUrl = "https://files.example/";
}
