package app.login;

/** Guide progress kept by the land selection screen. */
public class GuideState {
    /**
     * While set, the guide's first step opens the room panel once the player owns a type-2 item,
     * then clears it. Not set to true by any code in this client.
     */
    public boolean hasSeenIntro;
}
