package app.net.login;

/**
 * Both fields are public, mutable and stored exactly as passed.
 */
public class Login {
    public String user;
    /** Same object as {@link #user} (set once here): the line a scrolling notice shows (TextMarquee, TextNoti). */
    public final String text;
    public String password;
    public Login(String user, String password) {
        this.user = user;
        this.text = user;
        this.password = password;
    }
}
