/*
 * Holds one parsed response: its status line, its headers and a body that is null unless
 * Content-Length was above zero.
 */
package discovery;

import java.util.Arrays;

public final class HttpResponse {

    public final StatusLine status;

    public final HttpHeaders headers;

    public final byte[] body;

    public HttpResponse(StatusLine status, HttpHeaders headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public boolean isSuccessful() {
        // The range covers 200 to 299 inclusive; for example 204 counts as success and 300 does
        // not.
        return status.statusCode >= 200 && status.statusCode < 300;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "status=" + status +
                ", headers=" + headers +
                ", body=" + Arrays.toString(body) +
                '}';
    }
}
