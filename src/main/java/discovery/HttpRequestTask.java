/*
 * Runs on HttpClient's queue and sends one request, then reads one response over a socket kept in
 * the client's map. It reuses the socket already open for the request's address, or connects a new
 * one with a 30-second connect timeout and stores it. It then sets 30-second write and read
 * timeouts, encodes and writes the request, parses the response and passes it to the callback. Any
 * IOException removes and closes the socket and is passed to onFailure.
 */
package discovery;

import com.dordatix.logger.Logger;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Sink;
import okio.Source;
import okio.Okio;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public final class HttpRequestTask implements Runnable {

    public final HttpClient client;

    public final HttpRequest request;

    public final String method;

    public final HttpClient.HttpResponseCallback callback;

    public HttpRequestTask(HttpClient client, HttpRequest request, HttpClient.HttpResponseCallback callback) {
        this.client = client;
        this.request = request;
        // Every request sent by this task uses POST.
        this.method = "POST";
        this.callback = callback;
    }

    @Override
    public void run() {
        Socket s = null;
        try {
            s = client.sockets.get(request.address);
            if (s == null) {
                s = client.socketFactory.createSocket();
                Logger.verbose("Connecting to : %s", request.address);
                // The socket is stored only after connect succeeds, but s is already set, so a
                // failed connect is still closed in the catch block.
                s.connect(request.address, 30000);
                client.sockets.put(request.address, s);
            }

            Sink sink = Okio.sink(s);
            sink.timeout().timeout(30L, TimeUnit.SECONDS);
            BufferedSink writer = Okio.buffer(sink);

            Source source = Okio.source(s);
            source.timeout().timeout(30L, TimeUnit.SECONDS);

            HttpHeaders headers = request.headers;
            byte[] body = request.body;
            if (body != null) {
                // Content-Type is sent only with a body, and it is appended to the request's own
                // HttpHeaders.
                headers.addHeader("Content-Type", request.contentType);
            }
            byte[] encodedRequest = HttpClient.encodeRequest(method, request.path, headers, body);
            Logger.verbose("Writing request");

            writer.write(encodedRequest);
            writer.flush();
            Logger.verbose("Reading response");
            // The response is parsed from a fresh source on the same socket, so the socket stays
            // open and in the map for the next request to that address.
            HttpResponse res = HttpClient.parseResponse(source);
            if (callback != null) {
                callback.onResponse(res);
            }
        } catch(IOException e) {
            if (s != null) {
                // The two-argument remove only drops the entry if it still maps to this socket,
                // leaving any other socket stored for the address untouched.
                client.sockets.remove(request.address, s);
                Util.closeQuietly(s);
            }
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }
}
