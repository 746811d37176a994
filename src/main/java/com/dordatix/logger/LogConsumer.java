package com.dordatix.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class for log consumers: filters messages by priority, tag and calling class, then writes
 * them and relays them to the {@link Operator}.
 */
public abstract class LogConsumer {
  public static final int LOG_CALLSTACK_OFFSET = 4;
  public static final int ISLOGGABLE_CALLSTACK_OFFSET = 5;
  public static final int GETTAG_CALLSTACK_OFFSET = 5;

  @Retention(RetentionPolicy.SOURCE)
  public @interface FilterType {}

  public static final int FILTER_TAG = 0;
  public static final int FILTER_CLASS_FULLNAME = 1;

  public static final Operator EMPTY_OPERATOR =
      new Operator() {
        @Override
        public void relay(int level, String tag, String msg, Throwable throwable) {
          // Do nothing
        }
      };
  /**
   * Matches trailing "$1", "$1$2" and so on. "com.a.Foo$1$2" becomes "com.a.Foo". Named nested
   * classes like "Foo$Inner" keep their "$Inner".
   */
  public static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

  /** Explicit tag for the current thread. */
  public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

  /**
   * Caller frame cached for the current log call only. prepareLog clears it at the end.
   */
  public final ThreadLocal<StackTraceElement> stackTraceElement = new ThreadLocal<>();
  public final Filter[] filters = new Filter[] {null, null, null};

  public int minimalPriority = Log.VERBOSE; // By default every priority is logged
  public Operator operator = EMPTY_OPERATOR;

  public static String anonymousClassBaseName(StackTraceElement stackTraceElement) {
    // If it is a nested class
    final String className = stackTraceElement.getClassName();
    final Matcher matcher = ANONYMOUS_CLASS.matcher(className);
    if (matcher.find()) {
      return matcher.replaceAll("");
    }
    return className;
  }

  private String getStackTraceString(Throwable t) {
    StringWriter sw = new StringWriter(256);
    PrintWriter pw = new PrintWriter(sw, false);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  private void prepareLog(
      int priority, Throwable throwable, String message, Object... args) {
    String tag = getTag();
    // Null message with null throwable becomes "". Null message with a throwable stays null, and
    // the trace becomes the text.
    message = message != null || throwable != null ? message : "";

    if (isLoggable(tag, priority)) {
      if (message == null) {
        message = getStackTraceString(throwable);
      } else {
        // The message is passed through String.format only when args are given, so a lone '%'
        // without args is logged as-is.
        if (args.length > 0) {
          message = formatMessage(message, args);
        }
        if (throwable != null) {
          message += "\n" + getStackTraceString(throwable);
        }
      }
      log(priority, tag, message, throwable);
      operator.relay(priority, tag, message, throwable);
    }

    // Both per-thread values are cleared whether or not the message passed the filters, so a tag
    // never carries over into the next call.
    stackTraceElement.remove();
    explicitTag.remove();
  }

  private void prepareLogProguarded(
      int priority, Throwable throwable, String message, Object... args) {
    String tag = getTag();
    message = message != null || throwable != null ? message : "";

    if (isLoggable(tag, priority)) {
      if (message == null) {
        message = getStackTraceString(throwable);
      } else {
        if (args.length > 0) {
          message = formatMessage(message, args);
        }
        if (throwable != null) {
          message += "\n" + getStackTraceString(throwable);
        }
      }
      log(priority, tag, message, throwable);
      operator.relay(priority, tag, message, throwable);
    }

    stackTraceElement.remove();
  }

  /** Formats a message template with its arguments using {@link String#format(String, Object...)}. */
  public String formatMessage(String template, Object[] args) {
    return String.format(template, args);
  }

  /** A view into Logger's current call stack. */
  public final StackTraceElement getStackTraceElement(int offset) {
    // Only the first lookup in a log call walks the stack. Later lookups in the same call get the
    // cached frame, whatever offset they pass.
    StackTraceElement stackTraceElement = this.stackTraceElement.get();
    if (stackTraceElement == null) {
      // The extra 1 skips this method's own frame. Offset 5 reads index 6 of the synthetic trace.
      int stackCallIndex = offset + 1;
      final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
      if (stackTrace.length <= stackCallIndex) {
        throw new IllegalStateException(
            "Synthetic stacktrace didn't have enough elements: are you using proguard?");
      }
      stackTraceElement = stackTrace[stackCallIndex];
      this.stackTraceElement.set(stackTraceElement);
    }
    return stackTraceElement;
  }

  /** Return the tag of a call of a Logger method */
  public String getTag() {
    return explicitTag.get();
  }

  /** Log an information message with optional format args. */
  public void i(String message, Object... args) {
    prepareLog(Log.INFO, null, message, args);
  }

  /** Log an information exception and a message with optional format args. */
  public void i(Throwable t, String message, Object... args) {
    prepareLog(Log.INFO, t, message, args);
  }

  /** Log an information exception. */
  public void i(Throwable t) {
    prepareLog(Log.INFO, t, null);
  }

  /** Return whether a message at {@code priority} should be logged. */
  @SuppressWarnings("WeakerAccess")
  @Deprecated
  public boolean isLoggable(int priority) {
    return priority >= this.minimalPriority;
  }

  /**
   * What a Terrible Failure: Report an exception that should never happen. Similar to {@link
   * Log#wtf(String, Throwable)}, with a message as well.
   */
  public void wtf(String message, Object... args) {
    prepareLog(Log.ASSERT, null, message, args);
  }

  /**
   * what a Terrible Failure: Report an exception that should never happen. Similar to {@link
   * Log#wtf(String, Throwable)}, with an exception to log.
   */
  public void wtf(Throwable throwable, String message, Object... args) {
    prepareLog(Log.ASSERT, throwable, message, args);
  }

  /**
   * what a Terrible Failure: Report an exception that should never happen. Similar to {@link
   * Log#wtf(String, Throwable)}, with an exception to log.
   */
  public void wtf(Throwable throwable) {
    prepareLog(Log.ASSERT, throwable, null);
  }

  /** Log a verbose message with optional format args. */
  public void v(String message, Object... args) {
    // Verbose logs are discarded.
    explicitTag.remove();
  }

  /** Log a verbose exception and a message with optional format args. */
  public void v(Throwable t, String message, Object... args) {
    // Verbose logs are discarded.
    explicitTag.remove();
  }

  /** Log a verbose exception. */
  public void v(Throwable t) {
    // Verbose logs are discarded.
    explicitTag.remove();
  }

  /** Log a warning message with optional format args. */
  public void w(String message, Object... args) {
    prepareLog(Log.WARN, null, message, args);
  }

  /** Log a warning exception and a message with optional format args. */
  public void w(Throwable t, String message, Object... args) {
    prepareLog(Log.WARN, t, message, args);
  }

  /** Log a warning exception. */
  public void w(Throwable t) {
    prepareLog(Log.WARN, t, null);
  }

  /** Log an error message with optional format args. */
  public void e(String message, Object... args) {
    prepareLog(Log.ERROR, null, message, args);
  }

  /** Log an error exception and a message with optional format args. */
  public void e(Throwable t, String message, Object... args) {
    prepareLog(Log.ERROR, t, message, args);
  }

  /** Log an error exception. */
  public void e(Throwable t) {
    prepareLog(Log.ERROR, t, null);
  }

  /** Log a debug message with optional format args. */
  public void d(String message, Object... args) {
    // Debug logs are discarded.
    explicitTag.remove();
  }

  /**
   * Log a debug exception and a message with optional format args.
   */
  public void d(Throwable t, String message, Object... args) {
    // Debug logs are discarded.
    explicitTag.remove();
  }

  /** Log a debug exception. */
  public void d(Throwable t) {
    // Debug logs are discarded.
    explicitTag.remove();
  }

  /** Log at {@code priority} a message with optional format args. */
  public void log(int priority, String message, Object... args) {
    prepareLog(priority, null, message, args);
  }

  /** Log at {@code priority} an exception and a message with optional format args. */
  public void log(int priority, Throwable t, String message, Object... args) {
    prepareLog(priority, t, message, args);
  }

  /** Log at {@code priority} an exception. */
  public void log(int priority, Throwable t) {
    prepareLog(priority, t, null);
  }

  /**
   * Write a log message to its destination. Called for every message that passed the filters.
   *
   * @param priority Log level.
   * @param tag Explicit tag. May be {@code null}.
   * @param message Formatted log message.
   * @param t Accompanying exceptions. May be {@code null}.
   */
  public abstract void log(int priority, String tag, String message, Throwable t);

  /**
   * "com.a.Foo$1" gives the tag "Foo", and "Foo" with no package stays "Foo".
   */
  public String createStackElementTag(StackTraceElement element) {
    String tag = anonymousClassBaseName(element);

    return tag.substring(tag.lastIndexOf('.') + 1);
  }

  public String createCodeLink(StackTraceElement element) {
    final int lineNumber = element.getLineNumber();
    // Zero or negative line numbers give "Foo.java" alone. Otherwise the result is "Foo.java:42".
    if (lineNumber > 0) {
      return String.format("%s:%s", element.getFileName(), lineNumber);
    }
    return element.getFileName();
  }

  public LogConsumer operator(Operator operator) {
    Utils.checkNotNull(operator);
    this.operator = operator;

    return this;
  }

  public LogConsumer minimalPriority(int priority) {
    this.minimalPriority = priority;
    return this;
  }

  /**
   * A null regex is ignored, and so is a type with no slot in filters. An invalid regex throws
   * PatternSyntaxException here.
   */
  public LogConsumer include(@FilterType int filterType, String regex) {
    if (regex == null) {
      return this;
    }
    // The Filter for this type is created on first use and then gathers every later pattern.
    if (filters.length > filterType) {
      if (filters[filterType] == null) {
        filters[filterType] = new Filter();
      }
      filters[filterType].include(regex);
    }
    return this;
  }

  public LogConsumer exclude(@FilterType int filterType, String regex) {
    if (regex == null) {
      return this;
    }
    if (filters.length > filterType) {
      if (filters[filterType] == null) {
        filters[filterType] = new Filter();
      }
      filters[filterType].exclude(regex);
    }
    return this;
  }

  public LogConsumer removeFilter(@FilterType int filterType) {
    if (filterType < filters.length && filters[filterType] != null) {
      filters[filterType] = null;
    }
    return this;
  }

  /** Return whether a message with {@code tag} should be logged. */
  public boolean isLoggable(String tag, int priority) {
    // Checks run from cheapest to dearest. The stack walk for the class filter runs only if
    // priority and tag have both passed.
    if (!isLoggable(priority)) {
      return false;
    }

    final Filter tagFilter = filters[FILTER_TAG];
    // Once a tag filter exists, messages with no explicit tag are rejected.
    if (tagFilter != null && (tag == null || !tagFilter.accept(tag))) {
      return false;
    }

    // The class name is the full name of the calling frame, and the whole of it must match a
    // pattern.
    final Filter classFilter = filters[FILTER_CLASS_FULLNAME];
    if (classFilter != null) {
      final String className =
          getStackTraceElement(ISLOGGABLE_CALLSTACK_OFFSET).getClassName();
      if (!classFilter.accept(className)) {
        return false;
      }
    }

    return true;
  }

  public static class Filter {

    public Collection<Pattern> inclusions = null;
    public Collection<Pattern> exclusions = null;

    private Filter() {}

    /**
     * Patterns must match the whole string. Exclusions always take precedence over inclusions.
     */
    public boolean accept(String tag) {
      if (inclusions == null && exclusions == null) {
        return true;
      }

      if (exclusions != null) {
        for (Pattern pattern : exclusions) {
          if (pattern.matcher(tag).matches()) {
            return false;
          }
        }
      }

      if (inclusions != null) {
        for (Pattern pattern : inclusions) {
          if (pattern.matcher(tag).matches()) {
            return true;
          }
        }
      }
      // An input no pattern matched is accepted only if exclusions exist. With inclusions alone,
      // it is rejected.
      return exclusions != null;
    }

    public void exclude(String regex) {
      if (exclusions == null) {
        this.exclusions = new ArrayList<>();
      }
      exclusions.add(Pattern.compile(regex));
    }

    public void include(String regex) {
      if (inclusions == null) {
        this.inclusions = new ArrayList<>();
      }
      inclusions.add(Pattern.compile(regex));
    }
  }
}
