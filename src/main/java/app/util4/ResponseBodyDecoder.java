/*
 * parseBody turns response bytes into text using the charset that parseCharset finds in the
 * headers, and retries with UTF-8 when that charset is unsupported.
 */
package app.util4;

import app.action.RequestFactory;
import app.action.LoadResult;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeReadingAction;
import app.home.model.HomeData;
import app.model.ItemsValue;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class ResponseBodyDecoder implements RequestFactory {

    // Reads the charset parameter of the Content-Type header, falling back to UTF-8.
    public static String parseCharset(HashMap headers) {
        // The lookup key is exactly "Content-Type", so a header stored under another
        // capitalisation counts as absent and gives UTF-8.
        String contentType = (String) headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Starting at index 1 skips the media type. For example, "text/html;
            // charset=\"ISO-8859-1\"" splits into the media type and " charset=\"ISO-8859-1\"",
            // which trims and splits into charset and the quoted value, returned as ISO-8859-1.
            for (int i = 1; i < params.length; i++) {
                // Only an exact "charset" name with no spaces around '=' matches, and a quoted
                // value loses its quotes.
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1].length() >= 2 && pair[1].startsWith("\"") && pair[1].endsWith("\"")
                            ? pair[1].substring(1, pair[1].length() - 1) : pair[1];
                }
            }
        }
        return "UTF-8";
    }

    public static String parseBody(byte[] body, HashMap headers) {
        // A null body yields an empty string instead of throwing.
        if (body == null) {
            return "";
        }
        String text;
        try {
            text = new String(body, parseCharset(headers));
        } catch (UnsupportedEncodingException e) {
            // An unrecognised charset name falls back to decoding the same bytes as UTF-8.
            try {
                text = new String(body, "UTF-8");
            } catch (Exception e1) {
                return "";
            }
        }
        return text;
    }

    @Override
    public LoadResult create(ModelDispatcher modelDispatcher, Object data, Object action, TrackedValue value) {

        HomeData realStateImpl = (HomeData) data;

        HomeReadingAction sidecarCompat = (HomeReadingAction) action;
        sidecarCompat.getClass();
        new ItemsValue(null);
        throw null;
    }
}
