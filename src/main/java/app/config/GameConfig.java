package app.config;

/**
 * Static build and server settings, all mutable at runtime.
 */
public class GameConfig {
    public static int buildVersion;
    public static String serverHost = "game.example";
    public static String serverPath = "";
    public static int buildCode = 4606;
}
