/*
 * Holds a version code (1 for HTTP/1.0, 2 for HTTP/1.1, as parseResponse sets it), a status code
 * and a reason. toString renders these as "protocol code reason", dropping the reason only when it
 * is null, so an empty reason leaves a trailing space.
 */
package discovery;

import androidx.compose.foundation.lazy.layout.HttpVersions;

public final class StatusLine {
    public final int version;
    public final int statusCode;
    public final String reason;

    public StatusLine(int version, int statusCode, String reason) {
        this.version = version;
        this.statusCode = statusCode;
        this.reason = reason;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(HttpVersions.protocol(version)).append(' ');
        result.append(statusCode);
        if (reason != null) {
            result.append(' ').append(reason);
        }
        return result.toString();
    }
}
