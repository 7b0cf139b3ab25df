package app.net.account;

/**
 * All fields are public and mutable and are stored exactly as passed.
 */
public class Account2 {
    public String name;
    /** Same object as {@link #name}; the name some callers use (the event title, EventDialog). */
    public final String title;
    public String email;
    /** Same object as {@link #email}; the name some callers use (the event currency, EventDialog). */
    public final String currencyName;
    public int age;
    public String region;
    /** Same object as {@link #region}; the name some callers use (the event reward image link, LandSelectScreen). */
    public final String imageLink;
    
    public Account2(String name, String email, int age, String region) {
        this.name = name;
        this.title = name;
        this.email = email;
        this.currencyName = email;
        this.age = age;
        this.region = region;
        this.imageLink = region;
    }
}
