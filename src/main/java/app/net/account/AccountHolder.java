/*
 * Holds one Account2 in a public, reassignable field; nothing else happens here.
 */
package app.net.account;

public class AccountHolder {
    public Account2 account;
    public AccountHolder(Account2 account) {
        this.account = account;
    }
}
