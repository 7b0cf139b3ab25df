package app.farm;

/**
 * The platform side of the game: MainGame holds it as game, and its callers cast it to the
 * Android launcher.
 */
public interface GameContext {
}
