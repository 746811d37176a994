/*
 * Builds each log record from the current time, a level name from Utils.getLogType, and a
 * synthetic exception made by formattedThrowable, whose stack trace starts at the code that called
 * Logger.
 */
package com.dordatix.logger;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Writes one comma-separated record: epoch milliseconds, formatted time, level, tag and message,
 * then the exception with its stack trace.
 */
public class DefaultFormatter implements Operator.Formatter {

  public static final String SEPARATOR = ",";
  public static final String NEW_LINE = System.getProperty("line.separator");

  /**
   * Frames up to and including the first Logger frame are dropped: [formattedThrowable,
   * formattedLog, Logger.e, Caller.run] keeps only Caller.run. With no Logger frame, or when it is
   * the last frame, the full trace stays.
   */
  private Exception formattedThrowable(String msg, Throwable throwable) {
    try {
      Exception exception = new Exception(msg, throwable);
      StackTraceElement[] ste = exception.getStackTrace();

      int end = -1;
      String cn = Logger.class.getName();
      int i = 0;
      for (StackTraceElement stackTraceElement : ste) {
        if (cn.equals(stackTraceElement.getClassName())) {
          end = i;
          break;
        }
        i++;
      }
      if (end != -1 && end + 1 < ste.length) {
        StackTraceElement[] copyOfRange = Arrays.copyOfRange(ste, end + 1, ste.length);

        exception.setStackTrace(copyOfRange);
      }
      return exception;
    } catch (Exception e) {
      return e;
    }
  }

  @Override
  public String formattedLog(int level, String tag, String message, Throwable throwable) {
    // A new SimpleDateFormat is made per call, since instances of that class are not thread-safe.
    final SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss:SS", Locale.getDefault());
    final Date date = new Date();
    date.setTime(System.currentTimeMillis());
    return date.getTime()
        + SEPARATOR
        + simpleDateFormat.format(date)
        + SEPARATOR
        + Utils.getLogType(level)
        + SEPARATOR
        + tag
        + SEPARATOR
        + message
        + NEW_LINE
        + SEPARATOR
        + (throwable == null
            ? formattedThrowable(message, throwable).toString()
            : LogTree.getStackTraceString(formattedThrowable(message, throwable)))
        + NEW_LINE;
  }
}
