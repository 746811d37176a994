/*
 * Describes one request call that can be run directly, run with a callback, cancelled, or asked
 * for its request.
 */
package network;

import com.google.firebase.perf.network.InstrumentOkHttpEnqueueCallback;

public interface Call extends Cloneable
{
  void enqueue(InstrumentOkHttpEnqueueCallback responseCallback);

  Response execute();

  void cancel();

  Request request();
}
