/*
 * A Runnable that throws an AssertionError naming the unhandled stats message's what code when it
 * runs.
 */
package app.network;

import android.os.Message;

public final class UnhandledMessageTask implements Runnable {
  public final Message msg;

  public UnhandledMessageTask(Message msg) {
    this.msg = msg;
  }

  @Override
  public void run() {
    throw new AssertionError("Unhandled stats message." + msg.what);
  }
}
