package com.dordatix.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A destination of {@link Logger}: every message logged through Logger reaches each planted tree,
 * which writes it in {@link #log(int, String, String, Throwable)} and hands it on to its operator
 * tree's {@link #performLog(int, String, String, Throwable)} (for example a file writer).
 */
public abstract class LogTree {

  /** Turns one log record into the line an operator writes; null means "do not write". */
  public interface Formatter {
    String formattedLog(int priority, String tag, String message, Throwable throwable);
  }

  /** Trailing "$1", "$1$2"... of anonymous classes, dropped from tags. */
  public static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

  private static final String LOGGER_PACKAGE = "com.dordatix.logger.";

  /** Explicit tag for the current thread, cleared after each call. */
  public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

  /** Caller frame cached for the current log call only. */
  public final ThreadLocal<StackTraceElement> stackTraceElement = new ThreadLocal<>();

  public int minimalPriority = Log.VERBOSE;

  /** Tree that receives every message this tree let through, or null. */
  public LogTree operator;

  /** Sets the tree that receives the messages after this one; returns this tree. */
  public LogTree operator(LogTree operator) {
    this.operator = operator;
    return this;
  }

  public LogTree minimalPriority(int priority) {
    this.minimalPriority = priority;
    return this;
  }

  /** Sets the tag of the next message logged on this thread. */
  public LogTree tag(String tag) {
    explicitTag.set(tag);
    return this;
  }

  /** The explicit tag set for this call, or null; subclasses derive one from the caller. */
  public String getTag() {
    return explicitTag.get();
  }

  public boolean isLoggable(String tag, int priority) {
    return priority >= minimalPriority;
  }

  /** Entry point used by {@link Logger}. */
  public void log(int priority, Throwable t, String message, Object... args) {
    prepareLog(priority, t, message, args);
  }

  private void prepareLog(int priority, Throwable throwable, String message, Object... args) {
    try {
      String tag = getTag();
      message = message != null || throwable != null ? message : "";
      if (isLoggable(tag, priority)) {
        if (message == null) {
          message = getStackTraceString(throwable);
        } else {
          if (args != null && args.length > 0) {
            message = formatMessage(message, args);
          }
          if (throwable != null) {
            message += "\n" + getStackTraceString(throwable);
          }
        }
        log(priority, tag, message, throwable);
        if (operator != null) {
          operator.performLog(priority, tag, message, throwable);
        }
      }
    } finally {
      stackTraceElement.remove();
      explicitTag.remove();
    }
  }

  /** Formats a message template with {@link String#format}; a bad template is kept as is. */
  public String formatMessage(String template, Object[] args) {
    try {
      return String.format(template, args);
    } catch (RuntimeException e) {
      return template;
    }
  }

  /** Writes a message that passed the filters. Does nothing by default. */
  public void log(int priority, String tag, String message, Throwable t) {}

  /** Called with every message of the tree this one is the operator of. Does nothing by default. */
  public void performLog(int priority, String tag, String message, Throwable t) {}

  /**
   * Frame of the current call stack at {@code offset} (5 is the caller of Logger when asked from
   * getTag); frames of the logger itself are skipped. Cached for the rest of the call.
   */
  public final StackTraceElement getStackTraceElement(int offset) {
    StackTraceElement element = this.stackTraceElement.get();
    if (element == null) {
      final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
      int index = Math.min(offset + 1, stackTrace.length - 1);
      while (index < stackTrace.length - 1
          && stackTrace[index].getClassName().startsWith(LOGGER_PACKAGE)) {
        index++;
      }
      element = stackTrace[index];
      this.stackTraceElement.set(element);
    }
    return element;
  }

  /** "com.a.Foo$1" gives the tag "Foo". */
  public String createStackElementTag(StackTraceElement element) {
    String tag = element.getClassName();
    Matcher matcher = ANONYMOUS_CLASS.matcher(tag);
    if (matcher.find()) {
      tag = matcher.replaceAll("");
    }
    return tag.substring(tag.lastIndexOf('.') + 1);
  }

  static String getStackTraceString(Throwable t) {
    StringWriter sw = new StringWriter(256);
    PrintWriter pw = new PrintWriter(sw, false);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
