package app.farm;

/** The settings the client runs with. */
public class LoginSettings {
    /**
     * The login type in use, compared with the saved one (LoginPrefs.getState()) after login.
     * Not set by any code in this client.
     */
    public int state;
}
