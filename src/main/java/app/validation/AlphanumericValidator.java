/*
 * Checks that a string is one or more ASCII letters and digits, using a shared, lazily created
 * instance and a pattern compiled once.
 */
package app.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlphanumericValidator {

    public static Pattern pattern;

    public static AlphanumericValidator instance;

    static {
        pattern = Pattern.compile("^[a-zA-Z0-9]+$");
    }

    public static AlphanumericValidator getInstance() {
        if(instance == null) {
            instance = new AlphanumericValidator();
        }
        return instance;
    }

    public boolean isValid(String str) {
        // A null string throws here; an empty string fails because the pattern needs at least one
        // character.
        if(str.contains(" ")) {
            return false;
        }
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
