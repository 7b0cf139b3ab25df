package app.net.login;

/**
 * Both fields are public, mutable and stored exactly as passed.
 */
public class Login {
    public String user;
    public String password;
    public Login(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
