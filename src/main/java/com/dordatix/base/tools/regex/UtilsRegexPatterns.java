/*
 * Static string checks: email and password shape tests, pulling a leading run of letters and
 * digits, and checking dotted IPv4 text. Each method calls into its argument, so a null input
 * throws NullPointerException.
 */
package com.dordatix.base.tools.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UtilsRegexPatterns
{
    public static boolean isValidEmail(String emailString)
    {
        return emailString.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+$");
    }

    public static boolean isValidPassword(String password)
    {
        // Requires a length of 8 to 64 and at least three of these four kinds: digit, upper case,
        // lower case, listed symbol. abcdEF12 passes, and abcdefg1 fails.
        return password.matches("^(((?=.*\\d)(?=.*[A-Z])(?=.*[a-z]))|((?=.*[a-z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))|((?=.*[A-Z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))|((?=.*[a-z])(?=.*[A-Z])(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))).{8,64}$");
    }

    public static String extractLeadingAlphanumeric(String input)
    {
        Pattern pattern = Pattern.compile("([a-zA-Z0-9]+).*");
        Matcher matcher = pattern.matcher(input);

        // matches() needs the whole input to fit. So ab12-cd gives ab12, while -ab, an empty
        // string, or text containing a line break give null.
        if(matcher.matches())
        {
            return matcher.group(1);
        }
        else
        {
            return null;
        }
    }

    public static String validateIpAddress(String ipAddress)
    {
        if(ipAddress.matches("\\d{1,3}[.]{1}\\d{1,3}[.]{1}\\d{1,3}[.]{1}\\d{1,3}"))
        {
            String[] numbers = ipAddress.split("[.]");
            for(String number : numbers)
            {
                if (Integer.parseInt(number) > 255)
                {
                    return "one of your values is more than 255";
                }
                if(Integer.parseInt(number) < 0)
                {
                    return "one of your values is less than 0";
                }
            }

            return null;
        }
        else
        {
            return "please hold to the format <0-255 . 0-255 . 0-255 . 0-255> ";
        }
    }
}
