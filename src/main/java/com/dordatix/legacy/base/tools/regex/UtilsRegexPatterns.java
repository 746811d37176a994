package com.dordatix.legacy.base.tools.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UtilsRegexPatterns {
    private UtilsRegexPatterns(){}
    /**
     * Email format is valid regex
     *
     * @param emailFormat
     * @return true is it valid format
     */
    public static boolean isEmailFormatIsGood(String emailFormat) {
        boolean isMatch = emailFormat.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+$");
        return isMatch;
    }

    /**
     * Characters missing from the special class, such as $ or &, count toward the length but not
     * as special characters. For example Abcdefg$ fails, because it has upper and lower case only.
     */
    public static boolean isPwdFormatIsGood(String pwdFormat) {
        // Password of 8 to 64 characters, containing at least three of:
        // digit, upper case char, lower case char, special char

        boolean isMatch = pwdFormat.matches(
                "^(((?=.*\\d)(?=.*[A-Z])(?=.*[a-z]))|((?=.*[a-z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))|((?=.*[A-Z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))|((?=.*[a-z])(?=.*[A-Z])(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))).{8,64}$");
        return isMatch;
    }

    public static boolean pwdContainsDigit(String pwd) {
        return pwd.matches(".*\\d.*");
    }

    public static boolean pwdContainsUpperChar(String pwd) {
        return pwd.matches(".*[A-Z].*");
    }

    public static boolean pwdContainsLowerChar(String pwd) {
        return pwd.matches(".*[a-z].*");
    }

    public static boolean pwdContainsSpecialChar(String pwd) {
        return pwd.matches(".*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!].*");
    }

    /**
     * There is no upper limit here, unlike the 64 allowed by isPwdFormatIsGood.
     */
    public static boolean pwdLengthOk(String pwd) {
        return pwd.matches(".{8,}");
    }

    /**
     * Parse md5 sum from md5 sum and filename of a firmware file
     *
     * @param md5WithFilename is a string like : "e95802e71c90a9ec404983d278358f20 Blue_moore-1.7.2.della"
     * @return the md5 sum only
     */
    public static String parseMD5FirmFile(String md5WithFilename)
    {
        // Create a Pattern object
        Matcher r = Pattern.compile("([a-zA-Z0-9]+).*").matcher(md5WithFilename);

        // Group 1 is the leading run of letters and digits, so for the example in the doc it stops
        // at the space. The result is null only when the first character is not a letter or digit,
        // or the string is empty.
        if (r.matches())
        {
            return r.group(1);
        }

        return null;
    }

    /**
     * Check if ip address values are correct.
     * @param ip the ip address
     * @return null if syntax is ok, a reason if not.
     */
    public static String checkIpFormatOfString(String ip)
    {
        if (ip.matches("\\d{1,3}[.]{1}\\d{1,3}[.]{1}\\d{1,3}[.]{1}\\d{1,3}"))
        {
            // check if values range is ok
            String[] values = ip.split("[.]");
            for (String value : values)
            {
                if (Integer.parseInt(value) > 255)
                {
                    return "one of your values is more than 255";
                }

                if (Integer.parseInt(value) < 0)
                {
                    return "one of your values is less than 0";
                }
            }

            return null;
        }

        return "please hold to the format <0-255 . 0-255 . 0-255 . 0-255> ";
    }

    /**
     * This regex can be used with a androidcontrib EditField
     * Each prohibited characters is escaped in raw format and in html format
     * (%26 "&")
     * (& "&#38;")
     * (%3C "<")
     * (< "&#60;")
     * (%3E ">")
     * (> "&#62;")
     */
    public static String regexEditFieldProhibitedString() {
        // Matches any text that contains a raw or percent-encoded &, < or >.
        return ".*(%3C|<|%3E|>|%26|&).*";
    }
}
