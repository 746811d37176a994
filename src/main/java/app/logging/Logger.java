/*
 * Declares a logging contract made of five level checks (trace, debug, info, warn and error), a
 * debug method, and log methods that take markers, messages, argument arrays, exceptions and
 * throwables. Implementations supply every abstract method. isEnabledForLevel is the only default
 * method, and it routes a level to one of the five checks.
 */
package app.logging;

import com.google.crypto.tink.shaded.protobuf.r_2;

public interface Logger {

    boolean isDebugEnabled();
    void debug(String msg);
    
    boolean isWarnEnabled();

    boolean isInfoEnabled();
    boolean isErrorEnabled();

    public void logMessage(
      Object marker,
      String msg
    );
    public void logText(
      String msg
    );
    public void logArgs(
      Object...args
    );
    public void logVarargs(
      Object...args
    );

    public void logMarked(
      Object obj,
      String s, 
      Object o
    );
    public void logWithMarker(
      Object obj,
      String s,
      Object o
    );

    public void logWithMarkerArg(
      Object marker,
      String msg,
      Object arg);

    public void logFormatted(
      String msg,
      Object... args
    );

    public void logPair(
      Object marker,
      String msg
    );
    public void logNamed(
      Object o,
      String merr
    );
    
    public void logException(
      Exception err
    );
    public void logInterrupted(
      InterruptedException err
    );
    
    public void logThrowable(
      String msg,
      Throwable err
    );
    
    public boolean isTraceEnabled();
    
    /*
     * Check to see if this logger is enabled for a specific level.
       @param level is an int representing the level
     * @return boolean True if this Logger is enabled for level, false otherwise.
     */
    default boolean isEnabledForLevel(int level){
        // The switch matches the result of r_2.a, not the raw level, so a level works here only if
        // r_2.a maps it to 0, 10, 20, 30 or 40.
        final int i = r_2.a(level);
        switch (i) {
            case 0:
                return isTraceEnabled();
            case 10:
                return isDebugEnabled();
            case 20:
                return isInfoEnabled();
            case 30:
                return isWarnEnabled();
            case 40:
                return isErrorEnabled();
            default:
                // Any other mapped value is rejected, and the message shows r_2.c of the caller's
                // original level rather than the mapped number.
                throw new IllegalArgumentException("Level [" + r_2.c(level) + "] not recognized.");
        }
    }


}
