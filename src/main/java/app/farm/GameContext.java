package app.farm;

/**
 * The platform side of the game: MainGame holds it as game, launcher, context and platform, and
 * its callers cast it to the Android launcher.
 */
public interface GameContext {
}
