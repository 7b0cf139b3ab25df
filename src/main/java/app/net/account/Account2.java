package app.net.account;

/**
 * All fields are public and mutable and are stored exactly as passed.
 */
public class Account2 {
    public String name;
    public String email;
    public int age;
    public String region;
    
    public Account2(String name, String email, int age, String region) {
        this.name = name;
        this.email = email;
        this.age = age;
        this.region = region;
    }
}
