package com.dordatix.logger;

import android.util.Log;

/** Small helpers shared by the log consumers, operators and formatters. */
public final class Utils {

  private Utils() {}

  /** Returns the object, or throws NullPointerException when it is null. */
  public static <T> T checkNotNull(T object) {
    if (object == null) {
      throw new NullPointerException("Input object is null");
    }
    return object;
  }

  /** Level name written in log files, e.g. Log.WARN gives "[WARN]". */
  public static String getLogType(int level) {
    switch (level) {
      case Log.VERBOSE:
        return "[VERBOSE]";
      case Log.DEBUG:
        return "[DEBUG]";
      case Log.INFO:
        return "[INFO]";
      case Log.WARN:
        return "[WARN]";
      case Log.ERROR:
        return "[ERROR]";
      case Log.ASSERT:
        return "[ASSERT]";
      default:
        return "[UNKNOWN]";
    }
  }
}
