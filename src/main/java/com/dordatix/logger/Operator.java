package com.dordatix.logger;

/**
 * Receives every message that a {@link LogConsumer} has let through, after the consumer wrote it
 * itself (for example to write it to a file as well).
 */
public abstract class Operator {

  /** Turns one log record into the line an operator writes; null means "do not write". */
  public interface Formatter {
    String formattedLog(int level, String tag, String message, Throwable throwable);
  }

  public abstract void relay(int level, String tag, String msg, Throwable throwable);
}
