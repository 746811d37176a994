package com.dordatix.logger;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes log messages before they are written to a log file, so a file holds no plain text. */
public final class LogEncoder {

  private LogEncoder() {}

  /** Base64 (no line wraps) of the UTF-8 bytes of the message; null stays null. */
  public static String encode(String message) {
    if (message == null) {
      return null;
    }
    return Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }
}
