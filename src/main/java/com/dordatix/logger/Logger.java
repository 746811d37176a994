package com.dordatix.logger;

import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logging facade. Every message goes to each planted {@link LogTree} (logcat in debug
 * builds, crash reporting, log files); with no tree planted nothing is written. Messages are
 * String.format templates when arguments are given. Levels by name: verbose/v/trace VERBOSE;
 * debug/d/log/logDebug/logFormat/logFormatted/logf/debugFormat DEBUG; info/i/b/logInfo/logMessage/
 * infoFormat INFO; warn/warning/w/l/logWarning WARN; error/e/E/c/exception/logException/report/
 * reportError/logError ERROR.
 */
public final class Logger {

  private static final Object[] NO_ARGS = new Object[0];

  private static final List<LogTree> TREES = new CopyOnWriteArrayList<>();

  /** Logger as an object, for code that reports exceptions through an instance. */
  public static final Companion Companion = new Companion();
  public static final Companion instance = Companion;
  public static final Companion DEFAULT = Companion;
  public static final Companion errorLogger = Companion;
  public static final Companion exceptionLogger = Companion;
  public static final Companion reporter = Companion;
  public static final Companion errorReporter = Companion;
  public static final Companion c = Companion;

  private Logger() {}

  /** Plants a tree: it receives every later message. */
  public static void addTree(LogTree tree) {
    if (tree == null) {
      throw new NullPointerException("tree == null");
    }
    TREES.add(tree);
  }

  public static void addLogger(LogTree tree) {
    addTree(tree);
  }

  public static void removeTree(LogTree tree) {
    TREES.remove(tree);
  }

  public static List<LogTree> trees() {
    return Collections.unmodifiableList(TREES);
  }

  /** Logs the name of the calling method at VERBOSE. */
  public static void trace() {
    dispatch(Log.VERBOSE, null, callerMethod(), NO_ARGS);
  }

  public static void traceCall() {
    dispatch(Log.VERBOSE, null, callerMethod(), NO_ARGS);
  }

  public static void logCall() {
    dispatch(Log.VERBOSE, null, callerMethod(), NO_ARGS);
  }

  /** Logs the name of the calling method at DEBUG. */
  public static void log() {
    dispatch(Log.DEBUG, null, callerMethod(), NO_ARGS);
  }

  public static void debug() {
    dispatch(Log.DEBUG, null, callerMethod(), NO_ARGS);
  }

  /** Logs an error message with its cause. */
  public static void logWithCause(Throwable cause, String message, Object... args) {
    dispatch(Log.ERROR, cause, message, args);
  }

  public static void verbose(String message, Object... args) {
    dispatch(Log.VERBOSE, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void verbose(String message, Throwable t) {
    dispatch(Log.VERBOSE, t, message, new Object[] {t});
  }

  public static void verbose(Throwable t, String message, Object... args) {
    dispatch(Log.VERBOSE, t, message, args);
  }

  public static void verbose(Throwable t) {
    dispatch(Log.VERBOSE, t, null, NO_ARGS);
  }

  public static void debug(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void debug(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void debug(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void debug(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void info(String message, Object... args) {
    dispatch(Log.INFO, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void info(String message, Throwable t) {
    dispatch(Log.INFO, t, message, new Object[] {t});
  }

  public static void info(Throwable t, String message, Object... args) {
    dispatch(Log.INFO, t, message, args);
  }

  public static void info(Throwable t) {
    dispatch(Log.INFO, t, null, NO_ARGS);
  }

  public static void warn(String message, Object... args) {
    dispatch(Log.WARN, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void warn(String message, Throwable t) {
    dispatch(Log.WARN, t, message, new Object[] {t});
  }

  public static void warn(Throwable t, String message, Object... args) {
    dispatch(Log.WARN, t, message, args);
  }

  public static void warn(Throwable t) {
    dispatch(Log.WARN, t, null, NO_ARGS);
  }

  public static void warning(String message, Object... args) {
    dispatch(Log.WARN, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void warning(String message, Throwable t) {
    dispatch(Log.WARN, t, message, new Object[] {t});
  }

  public static void warning(Throwable t, String message, Object... args) {
    dispatch(Log.WARN, t, message, args);
  }

  public static void warning(Throwable t) {
    dispatch(Log.WARN, t, null, NO_ARGS);
  }

  public static void error(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void error(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void error(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void error(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void log(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void log(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void log(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void log(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void logDebug(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logDebug(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void logDebug(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void logDebug(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void logInfo(String message, Object... args) {
    dispatch(Log.INFO, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logInfo(String message, Throwable t) {
    dispatch(Log.INFO, t, message, new Object[] {t});
  }

  public static void logInfo(Throwable t, String message, Object... args) {
    dispatch(Log.INFO, t, message, args);
  }

  public static void logInfo(Throwable t) {
    dispatch(Log.INFO, t, null, NO_ARGS);
  }

  public static void logMessage(String message, Object... args) {
    dispatch(Log.INFO, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logMessage(String message, Throwable t) {
    dispatch(Log.INFO, t, message, new Object[] {t});
  }

  public static void logMessage(Throwable t, String message, Object... args) {
    dispatch(Log.INFO, t, message, args);
  }

  public static void logMessage(Throwable t) {
    dispatch(Log.INFO, t, null, NO_ARGS);
  }

  public static void logWarning(String message, Object... args) {
    dispatch(Log.WARN, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logWarning(String message, Throwable t) {
    dispatch(Log.WARN, t, message, new Object[] {t});
  }

  public static void logWarning(Throwable t, String message, Object... args) {
    dispatch(Log.WARN, t, message, args);
  }

  public static void logWarning(Throwable t) {
    dispatch(Log.WARN, t, null, NO_ARGS);
  }

  public static void logError(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logError(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void logError(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void logError(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void logFormat(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logFormat(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void logFormat(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void logFormat(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void logFormatted(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logFormatted(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void logFormatted(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void logFormatted(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void logf(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logf(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void logf(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void logf(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void debugFormat(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void debugFormat(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void debugFormat(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void debugFormat(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void infoFormat(String message, Object... args) {
    dispatch(Log.INFO, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void infoFormat(String message, Throwable t) {
    dispatch(Log.INFO, t, message, new Object[] {t});
  }

  public static void infoFormat(Throwable t, String message, Object... args) {
    dispatch(Log.INFO, t, message, args);
  }

  public static void infoFormat(Throwable t) {
    dispatch(Log.INFO, t, null, NO_ARGS);
  }

  public static void trace(String message, Object... args) {
    dispatch(Log.VERBOSE, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void trace(String message, Throwable t) {
    dispatch(Log.VERBOSE, t, message, new Object[] {t});
  }

  public static void trace(Throwable t, String message, Object... args) {
    dispatch(Log.VERBOSE, t, message, args);
  }

  public static void trace(Throwable t) {
    dispatch(Log.VERBOSE, t, null, NO_ARGS);
  }

  public static void report(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void report(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void report(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void report(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void reportError(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void reportError(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void reportError(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void reportError(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void exception(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void exception(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void exception(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void exception(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void logException(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void logException(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void logException(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void logException(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void v(String message, Object... args) {
    dispatch(Log.VERBOSE, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void v(String message, Throwable t) {
    dispatch(Log.VERBOSE, t, message, new Object[] {t});
  }

  public static void v(Throwable t, String message, Object... args) {
    dispatch(Log.VERBOSE, t, message, args);
  }

  public static void v(Throwable t) {
    dispatch(Log.VERBOSE, t, null, NO_ARGS);
  }

  public static void d(String message, Object... args) {
    dispatch(Log.DEBUG, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void d(String message, Throwable t) {
    dispatch(Log.DEBUG, t, message, new Object[] {t});
  }

  public static void d(Throwable t, String message, Object... args) {
    dispatch(Log.DEBUG, t, message, args);
  }

  public static void d(Throwable t) {
    dispatch(Log.DEBUG, t, null, NO_ARGS);
  }

  public static void i(String message, Object... args) {
    dispatch(Log.INFO, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void i(String message, Throwable t) {
    dispatch(Log.INFO, t, message, new Object[] {t});
  }

  public static void i(Throwable t, String message, Object... args) {
    dispatch(Log.INFO, t, message, args);
  }

  public static void i(Throwable t) {
    dispatch(Log.INFO, t, null, NO_ARGS);
  }

  public static void w(String message, Object... args) {
    dispatch(Log.WARN, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void w(String message, Throwable t) {
    dispatch(Log.WARN, t, message, new Object[] {t});
  }

  public static void w(Throwable t, String message, Object... args) {
    dispatch(Log.WARN, t, message, args);
  }

  public static void w(Throwable t) {
    dispatch(Log.WARN, t, null, NO_ARGS);
  }

  public static void e(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void e(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void e(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void e(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void E(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void E(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void E(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void E(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void c(String message, Object... args) {
    dispatch(Log.ERROR, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void c(String message, Throwable t) {
    dispatch(Log.ERROR, t, message, new Object[] {t});
  }

  public static void c(Throwable t, String message, Object... args) {
    dispatch(Log.ERROR, t, message, args);
  }

  public static void c(Throwable t) {
    dispatch(Log.ERROR, t, null, NO_ARGS);
  }

  public static void b(String message, Object... args) {
    dispatch(Log.INFO, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void b(String message, Throwable t) {
    dispatch(Log.INFO, t, message, new Object[] {t});
  }

  public static void b(Throwable t, String message, Object... args) {
    dispatch(Log.INFO, t, message, args);
  }

  public static void b(Throwable t) {
    dispatch(Log.INFO, t, null, NO_ARGS);
  }

  public static void l(String message, Object... args) {
    dispatch(Log.WARN, null, message, args);
  }

  /** Logs the message with the throwable (also usable as the format argument of the message). */
  public static void l(String message, Throwable t) {
    dispatch(Log.WARN, t, message, new Object[] {t});
  }

  public static void l(Throwable t, String message, Object... args) {
    dispatch(Log.WARN, t, message, args);
  }

  public static void l(Throwable t) {
    dispatch(Log.WARN, t, null, NO_ARGS);
  }

  private static String callerMethod() {
    for (StackTraceElement element : new Throwable().getStackTrace()) {
      if (!element.getClassName().startsWith("com.dordatix.logger.")) {
        return element.getMethodName() + "()";
      }
    }
    return "";
  }

  static void dispatch(int priority, Throwable t, String message, Object[] args) {
    for (LogTree tree : TREES) {
      tree.log(priority, t, message, args);
    }
  }

  /** Logger as an object: logs to the same trees. */
  public static final class Companion {

    private Companion() {}

    public void error(Throwable t) {
      dispatch(Log.ERROR, t, null, NO_ARGS);
    }

    public void error(Throwable t, String message, Object... args) {
      dispatch(Log.ERROR, t, message, args);
    }

    public void error(String message, Object... args) {
      dispatch(Log.ERROR, null, message, args);
    }

    public void log(Throwable t) {
      dispatch(Log.ERROR, t, null, NO_ARGS);
    }

    public void logException(Throwable t) {
      dispatch(Log.ERROR, t, null, NO_ARGS);
    }

    public void report(Throwable t) {
      dispatch(Log.ERROR, t, null, NO_ARGS);
    }

    public void b(Throwable t) {
      dispatch(Log.ERROR, t, null, NO_ARGS);
    }
  }
}
