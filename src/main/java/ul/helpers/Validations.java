package ul.helpers;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of user input.
 */
public final class Validations {

    private Validations() {
    }

    /**
     * True for null and for text that is only whitespace.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * True when the text (surrounding whitespace ignored) is an e-mail address.
     */
    public static boolean isValidEmail(CharSequence email) {
        if (email == null) {
            return false;
        }
        String trimmed = email.toString().trim();
        return !TextUtils.isEmpty(trimmed) && Patterns.EMAIL_ADDRESS.matcher(trimmed).matches();
    }

    /**
     * True when both are null or both hold the same text (e.g. password and its confirmation).
     */
    public static boolean compare(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
