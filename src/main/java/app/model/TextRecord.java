package app.model;

/**
 * Plain data holder. Unset fields are null or zero.
 */
public class TextRecord {

   public String name;
   public String text;
   public int count;
   /** The login name the last login used (AndroidLauncher.onLogin); a reconnect replays it. */
   public String account;
   /** The password the last login used; ProfileDialog checks the old password against it. */
   public String password;
   /** The login type of the last login: 3 account, 5 guest, 1 Facebook. */
   public int type;
}
