package com.dordatix.base.kit.intent.sign;

/**
 * Static password checks. String.matches must match the whole input, so each class-check pattern
 * is wrapped in ".*".
 */
final class RegexUtils {

    /**
     * Check password validity:
     * <ul>
     * <li>length: between 8 and 64 characters;</li>
     * <li>complexity: must contain at least 3 of the following:
     * <ul>
     * <li>lower case;</li>
     * <li>upper case;</li>
     * <li>numeric character;</li>
     * <li>special character.</li>
     * </ul>
     * </li>
     * </ul>
     */
    public static boolean isValidPassword(String password) {
        // Each alternative is a group of lookaheads that scan the whole string from the start, so
        // the classes may appear in any order. Example: "abcdefg1" has only lowercase and digit
        // and fails. "Abcdefg1" passes.
        final String regex = "^(((?=.*\\d)(?=.*[A-Z])(?=.*[a-z]))" // digit + uppercase + lowercase
                + "|((?=.*[a-z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))" // lowercase + digit + special char
                + "|((?=.*[A-Z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))" // uppercase + digit + special char
                + "|((?=.*[a-z])(?=.*[A-Z])(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!])))" // lowercase + uppercase + special char
                + ".{8,64}$";
        return password.matches(regex);
    }

    public static boolean hasDigit(String password) {
        return password.matches(".*\\d.*");
    }

    public static boolean hasUppercase(String password) {
        return password.matches(".*[A-Z].*");
    }

    public static boolean hasLowercase(String password) {
        return password.matches(".*[a-z].*");
    }

    /**
     * The following characters are considered as "special" characters: <code>~@#%^*()-_=+[]{}|;:'",.&lt;&gt;/?!</code>
     */
    public static boolean hasSpecialCharacter(String password) {
        // Keep this class in step with the special-character set used in isValidPassword.
        return password.matches(".*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!].*");
    }

    public static boolean hasMinimumLength(String password) {
        // Has no upper bound, unlike isValidPassword's 64.
        return password.matches(".{8,}");
    }

    public enum VALIDATION_CODE {
        OK,
        INVALID_MAIL,
        TOO_SHORT,
        WRONG_CONFIRMATION_PWD,
        LOW_PWD_COMPLEXITY,
        LOGIN_IN_PASSWORD
    }

}
