package app.login;

/** The player as the land selection screen shows them; the gender buttons set its look. */
public class LandPlayer {
    /** True for the female character. */
    public boolean female;

    public void setFemale(boolean female) {
        this.female = female;
    }
}
