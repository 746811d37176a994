/*
 * Describes one request through a mutable builder. newBuilder presets the path to "/" and an empty
 * HttpHeaders, and leaves address, contentType and body null for the caller to fill in before
 * build. No method is stored here; HttpRequestTask supplies it.
 */
package discovery;

import java.net.InetSocketAddress;

public final class HttpRequest {

    public static HttpRequestBuilder newBuilder() {
        final var builder = new HttpRequestBuilder();
        builder.address = null;
        builder.path = "/";
        builder.headers = new HttpHeaders();
        return builder;
    }

    public static final class HttpRequestBuilder {

        public InetSocketAddress address;

        public String path;

        public HttpHeaders headers;

        public String contentType;

        public byte[] body;

        /**
         * The built request shares the builder's HttpHeaders object and body array, so headers
         * added later through either object are seen by both.
         */
        public HttpRequest build() {
            return new HttpRequest(address, path, headers, contentType, body);
        }
    }

    public final InetSocketAddress address;

    public final String path;

    public final HttpHeaders headers;

    public final String contentType;

    public final byte[] body;

    public HttpRequest(InetSocketAddress address, String path, HttpHeaders headers, String contentType, byte[] body) {
        this.path = path;
        this.headers = headers;
        this.contentType = contentType;
        this.body = body;
        this.address = address;
    }
}
