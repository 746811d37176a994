/*
 * Implements the JDK-internal sun.misc.SignalHandler with an empty handle method.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalCatcher implements sun.misc.SignalHandler {
  // Ignores the signal.
  @Override
  public void handle(final Signal signal) {
  }
}
