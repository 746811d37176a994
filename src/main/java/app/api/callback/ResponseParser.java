/*
 * Turns raw response bytes into a ZonesHolder and builds ApiError values for failed responses.
 * parseResponseOnError picks an ApiErrorCode from the HTTP status. It then reparses the body with
 * parseResponse and prefers, in order, an OAuth error and then the server's message and code from
 * the parsed schema. If the body cannot be parsed, it falls back to an error wrapping the cause.
 */
package app.api.callback;

import api.error.ApiError;
import api.error.ApiErrorCode;
import api.error.OAuthErrorCode;

import net.charset.ResponseCharset;
import app.json.JsonAdapter;
import app.json.ObjectAdapter;
import app.melrelix.ZoneParser;
import app.melrelix.ZonesHolder;

import com.google.gson.stream.JsonReader;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import net.jalvovia.HttpClient;

public abstract class ResponseParser {
    public final HttpClient config;

    public ResponseParser(HttpClient config) {
        this.config = config;
    }

    public static ZonesHolder parseResponse(byte[] body, HashMap<String, String> responseHeaders, JsonAdapter gson) throws IOException {
        String result = "";
        // Decodes with the charset named in the headers. If that charset is unsupported it retries
        // as UTF-8, and if that also fails the text stays empty.
        if(body != null) {
            try {
                String charset = ResponseCharset.fromHeaders(responseHeaders);
                result = new String(body, charset);
            } catch(UnsupportedEncodingException e) {
                try {
                    result = new String(body, "UTF-8");
                } catch(Exception ignored) {
                    // keep the empty body
                }
            }
        }

        // A null or empty body is parsed as an empty JSON object, so ZoneParser gets an object
        // rather than empty input.
        if(0 == result.length()) {
            result = "{}";
        }

        try {
            ObjectAdapter<ZonesHolder, ZonesHolder> parser = new ZoneParser<>(gson);
            JsonReader reader = new JsonReader(new StringReader(result));
            ZonesHolder ret = parser.parse(reader);
            // The reader is closed only after a successful parse. An IOException is logged and
            // rethrown to the caller.
            reader.close();
            return ret;
        } catch(IOException e) {
            Logger.logException(e);
            throw e;
        }
    }

    public static ApiError parseResponseOnError(HashMap<String, String> responseHeaders, int httpStatus, byte[] body, JsonAdapter gson, Throwable exception) {
        ApiErrorCode errorCode = ApiErrorCode.UnknownError;
        // The first constant whose code equals the HTTP status wins. With no match the code stays
        // UnknownError.
        for (ApiErrorCode candidate : ApiErrorCode.values()) {
            if (candidate.code == httpStatus) {
                errorCode = candidate;
                break;
            }
        }

        ApiError e = new ApiError("", errorCode, exception);
        if(body != null) {
            try {
                ApiError responseError = parseResponse(body, responseHeaders, gson).schema;
                // A body that parses but carries no schema error keeps the status-based error.
                if(responseError == null) {
                    return e;
                }

                OAuthErrorCode oAuthErrorCode = responseError.oauthError;
                // An OAuth error code takes priority over the message and error code in the body.
                if(oAuthErrorCode != null) {
                    return new ApiError(oAuthErrorCode, exception);
                }

                e = new ApiError(responseError.getMessage(), responseError.errorCode, exception);
            } catch(Exception ex) {
                Logger.logException(ex);
                String message = "parseResponseOnError";
                // The message comes from the parse exception's cause when there is one. The
                // network exception becomes the wrapper's cause, and the error is built from the
                // wrapper alone rather than from the status-based code.
                if(ex.getCause() != null) {
                    message = ex.getCause().toString();
                }

                Exception wrappedEx = new Exception(message, exception);
                e = new ApiError(wrappedEx);
            }
        }

        return e;
    }
}
