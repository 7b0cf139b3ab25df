package app.model;

/**
 * The player's chosen look; GenderSelectGroup stores the gender here beside GameState.gender
 * (1 male, 0 female).
 */
public class AvatarLook {
    public byte gender;
}
