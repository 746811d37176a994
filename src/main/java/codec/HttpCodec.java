/*
 * Declares one HTTP exchange codec: write the request and open its body sink, flush and finish it,
 * read response headers given an expectContinue flag, open the body source, report its length, and
 * cancel.
 */
package codec;

import app.util3.Connection;
import network.Request;
import network.Response;
import stream.BodySink;
import stream.BodySource;

import java.io.IOException;

public interface HttpCodec {
  void flush();

  void writeRequest(Request request) throws IOException;

  Connection getConnection();

  void cancel();

  BodySink createRequestBody(Request request, long contentLength);

  Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

  BodySource openResponseBody(Response response);

  long responseContentLength(Response response);

  void finishRequest();
}
