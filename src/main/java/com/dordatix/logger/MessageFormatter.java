package com.dordatix.logger;

/** Formats a message for a one-line log sink: no null, personal data masked, line breaks flattened. */
public final class MessageFormatter {

  private MessageFormatter() {}

  public static String format(String message) {
    if (message == null) {
      return "";
    }
    return MessageSanitizer.sanitize(message).replace("\r\n", " ").replace('\n', ' ');
  }
}
