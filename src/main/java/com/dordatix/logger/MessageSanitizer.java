package com.dordatix.logger;

import java.util.regex.Pattern;

/**
 * Removes personal data from messages sent to crash reporting: e-mail addresses and the values of
 * token, password and secret parameters are masked.
 */
public final class MessageSanitizer {

  public static final String MASK = "***";

  private static final Pattern EMAIL =
      Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

  private static final Pattern SECRET_VALUE =
      Pattern.compile(
          "(?i)((?:access_token|refresh_token|token|password|client_secret|secret)\"?\\s*[=:]\\s*\"?)[^\"&,\\s}]+");

  private MessageSanitizer() {}

  public static String sanitize(String message) {
    if (message == null) {
      return null;
    }
    String sanitized = EMAIL.matcher(message).replaceAll(MASK);
    return SECRET_VALUE.matcher(sanitized).replaceAll("$1" + MASK);
  }
}
