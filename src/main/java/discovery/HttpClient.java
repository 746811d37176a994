/*
 * Provides a minimal HTTP/1.1 client: a serial dispatch queue on which request tasks run one at a
 * time, a socket factory, and a map of open sockets keyed by address that HttpRequestTask reuses
 * across requests. encodeRequest turns a method, path, headers and body into bytes, and
 * parseResponse reads a status line, headers and an optional Content-Length body back from a
 * source. The callback interface receives either the parsed response or the IOException that ended
 * the request.
 */
package discovery;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import okio.BufferedSource;
import okio.Source;
import okio.Okio;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.HashMap;

import javax.net.SocketFactory;

public final class HttpClient {

    public interface HttpResponseCallback {

        void onResponse(HttpResponse response);

        void onFailure(IOException e);

    }

    /**
     * Holds one connection per target address; HttpRequestTask adds a socket after connecting and
     * removes it when an IOException occurs.
     */
    public final HashMap<InetSocketAddress, Socket> sockets = new HashMap<>();

    public final DispatchQueue queue;

    public final SocketFactory socketFactory;

    public HttpClient(SocketFactory factory) {
        this.queue = new DispatchQueue("HttpClient", DispatchQueueType.Serial);
        // A null factory falls back to the platform default plain-socket factory.
        if(factory == null) {
            this.socketFactory = SocketFactory.getDefault();
        } else {
            this.socketFactory = factory;
        }
    }

    public static byte[] encodeRequest(String method, String path, HttpHeaders headers, byte[] body) throws IOException {
        // Example: a 33-byte body with no Content-Length header (getContentLength returns -1) gets
        // "Content-Length: 33" added, while a header that already says 33 is left as it is.
        if(body != null && headers.getContentLength() != body.length) {
            headers.addHeader("Content-Length", Integer.toString(body.length));
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Example output: "POST /path HTTP/1.1\r\n", then each header as "name: value\n", then
        // "\r\n" ending the header block, then the raw body.
        output.write(String.format("%s %s HTTP/1.1\r\n", method, path).getBytes("UTF-8"));
        output.write(headers.toString().getBytes("UTF-8"));
        output.write("\r\n".getBytes("UTF-8"));
        if(body != null) {
            output.write(body);
        }

        return output.toByteArray();
    }

    public static HttpResponse parseResponse(Source source) throws IOException {
        BufferedSource reader = Okio.buffer(source);

        StatusLine statusLine;

        // Read the status line.
        String line = reader.readUtf8LineStrict(Long.MAX_VALUE);
        int codeStart;
        final int version;
        // Version 2 stands for HTTP/1.1 and 1 for HTTP/1.0; index 8 is the space after the
        // version. Example: "HTTP/1.1 200 OK" has a space at 8, code substring(9, 12) = "200", a
        // space at 12 and message substring(13) = "OK".
        if (line.startsWith("HTTP/1.1")) {
            if (line.length() < 9 || line.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + line);
            }
            version = 2;
            codeStart = 8;
        } else if (line.startsWith("HTTP/1.0")) {
            if (line.length() < 9 || line.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + line);
            }
            version = 1;
            codeStart = 8;
        } else {
            throw new ProtocolException("Unexpected status line: " + line);
        }

        // At least three characters must follow the space for the status code, so "HTTP/1.1 20" is
        // rejected.
        if (line.length() < codeStart + 4) {
            throw new ProtocolException("Unexpected status line: " + line);
        }
        final String message;
        final int code;
        try {
            code = Integer.parseInt(line.substring(codeStart + 1, codeStart + 4));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + line);
        }
        // Example: "HTTP/1.1 204" has length 12, equal to codeStart + 4, so the reason phrase is
        // empty.
        if (line.length() > codeStart + 4) {
            if (line.charAt(codeStart + 4) != ' ') {
                throw new ProtocolException("Unexpected status line: " + line);
            }
            message = line.substring(codeStart + 5);
        } else {
            message = "";
        }

        statusLine = new StatusLine(version, code, message);

        // Read the header fields.
        final var result = new HttpHeaders();
        // Headers are read until the first empty line, which separates them from the body.
        while ((line = reader.readUtf8LineStrict(Long.MAX_VALUE)).length() != 0) {
            // Parse the header value.
            int separator = line.indexOf(':', 1);
            if (separator != -1) {
                result.addHeader(
                        line.substring(0, separator),
                        line.substring(separator + 1)
                );
            } else {
                // A line without a colon is kept whole as a value under an empty name.
                result.addHeader("", line);
            }
        }

        byte[] body = null;
        // A body is read only for a Content-Length above zero; a missing or unparsable header
        // gives -1, and then body stays null. require throws EOFException if fewer bytes arrive.
        if(result.getContentLength() > 0) {
            long length = result.getContentLength();
            reader.require(length);
            body = reader.getBuffer().readByteArray(length);
        }

        return new HttpResponse(statusLine, result, body);
    }

}
