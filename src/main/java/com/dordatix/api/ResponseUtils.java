/*
 * Decodes HTTP response bytes to text using the charset from the Content-Type header; a null body
 * gives "", and an absent or unsupported charset falls back to UTF-8.
 */
package com.dordatix.api;

import java.io.UnsupportedEncodingException;
import java.util.Map;

final class ResponseUtils {
  private static String getCharset(final Map<String, String> headers) {
    final String contentType = headers.get("Content-Type");

    if (contentType != null) {
      final String[] params = contentType.split(";");

      // Index 0 is the media type, so only the parameters after it are scanned; for
      // application/json; charset="utf-8" the pair splits into charset and "utf-8", and the quotes
      // are stripped.
      for (int i = 1; i < params.length; i++) {
        final String pair = params[i].trim();
        final String[] kv = pair.split("=");

        if (kv.length == 2 && kv[0].equals("charset"))
          return kv[1].length() >= 2 && kv[1].startsWith("\"") && kv[1].endsWith("\"")
              ? kv[1].substring(1, kv[1].length() - 1) : kv[1];
      }
    }

    return "UTF-8";
  }

  public static String decodeBody(final byte[] body, final Map<String, String> headers) {
    if (body == null)
      return "";

    final String charset = getCharset(headers);
    String decoded;

    try {
      decoded = new String(body, charset);
    } catch (final UnsupportedEncodingException e) {
        try {
            decoded = new String(body, "UTF-8");
        } catch (final Exception x) {
            decoded = "";
        }
    }

    return decoded;
  }
}
