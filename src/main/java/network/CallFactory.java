/*
 * Declares turning a ChainCall into a response, plus a Chain that exposes the current request and
 * passes a request onward.
 */
package network;

import codec.ChainCall;

public interface CallFactory
{
  public interface Chain
  {
    Request request();

    Response proceed(Request  request);
  }

  Response newCall(ChainCall chain);
}
