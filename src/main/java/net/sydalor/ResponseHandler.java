/*
 * Handles the outcome of one API call. The request is serialized to JSON at construction, a
 * success body is decoded and parsed into a ZonesHolder, and a failure becomes an ApiError; both
 * are reported through the result callback. The response and error fields are shared between these
 * paths. buildError may parse an error body and keep it in response, and onSuccess then reuses it
 * instead of parsing again. When the callback asks for a retry, response is cleared so the next
 * outcome is parsed fresh, while error stays as first built.
 */
package net.sydalor;

import app.api.callback.ResultCallback;
import app.json.TypeAdapter;
import app.melrelix.ZoneParser;
import app.melrelix.ZonesHolder;
import api.error.ApiError;
import api.error.ApiErrorCode;
import api.error.OAuthErrorCode;
import com.google.gson.stream.MalformedJsonException;
import com.dordatix.logger.Logger;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import net.charset.ResponseCharset;
import net.jalvovia.ResponseCallback;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ResponseHandler<T> implements ResponseCallback {
  public final ResultCallback<ZonesHolder<T>> callback;
  public final Map<String, Object>            params;
  public final Object                         payload;
  public final RequestParams                  request;
  public final String                         serialized;
  public final String                         label;
  public final String                         tag;
  /**
   * Set by the first buildError call and returned unchanged by every later one; a retry clears
   * response but not this field.
   */
  public       ApiError                       error;
  public final TypeAdapter<T>                 parser;
  public       ZonesHolder<T>                 response;
  public final String                         url;
  public final Map<String, String>            headers;
  public final byte[] rawBody;

  /**
   * The request is serialized once, here. Every instance built through this constructor has null
   * params, payload, tag, label and rawBody.
   */
  public ResponseHandler(
    ResultCallback<ZonesHolder<T>> callback, RequestParams request,
    ParametersMapper mapper, TypeAdapter<T> parser, String url, Map<String, String> headers) {
    new HashMap<>();
    this.params = null;
    this.headers = headers;
    this.url = url;
    this.request = request;
    this.parser = parser;
    this.callback = callback;
    this.payload = null;
    String serialized;

    // An IOException while writing is logged and leaves serialized empty, so it does not escape
    // construction.
    try {
      StringWriter writer = new StringWriter();
      mapper.serialize(request, new JsonWriter(writer));
      serialized = writer.toString();
    } catch (IOException e) {
      Logger.logException(e);
      serialized = "";
    }

    this.serialized = serialized;
    this.tag = null;
    this.label = null;
    this.rawBody = null;
  }

  public final ZonesHolder<T> parseBody(byte[] body, HashMap<String, String> headers) throws IOException {
    String bodyText = "";

    // The charset comes from the response headers. If it is unsupported, UTF-8 is tried, and if
    // that also fails the text stays empty; a null body also gives empty text.
    if (body != null) {
      try {
        bodyText = new String(body, ResponseCharset.fromHeaders(headers));
      } catch (UnsupportedEncodingException e) {
        try {
          bodyText = new String(body, "UTF-8");
        } catch (Exception ignored) {
          ;
        }
      }
    }

    // For the Base64 adapter the raw bytes go into value unchanged and the decoded text is unused,
    // so a null body gives a null value.
    if (Base64BodySerializer.class.isInstance(this.parser)) {
      ZonesHolder result = new ZonesHolder<>();
      result.value = body;
      return (ZonesHolder<T>)result;
    } else {
      // An empty body is parsed as an empty JSON object
      if (bodyText.length() == 0) {
        bodyText = "{}";
      }

      try {
        // Any parse failure is logged and rethrown to the caller, which is buildError or
        // onSuccess.
        ZoneParser<T> responseParser = new ZoneParser<>(parser);
        JsonReader stringReader = new JsonReader(new StringReader(bodyText));
        ZonesHolder<T> responseBody;
        if (null == params) {
          responseBody = (ZonesHolder<T>) responseParser.parse(stringReader);
          stringReader.close();
        } else {
          responseBody = (ZonesHolder<T>) responseParser.parse(stringReader);
          stringReader.close();
        }

        return responseBody;
      } catch (Exception e) {
        Logger.logException(e);
        throw e;
      }
    }
  }

  public final ApiError buildError(HashMap<String, String> headers, int code, byte[] body, Throwable throwable) {
    if (this.error == null) {
      // The first ApiErrorCode entry, in declaration order, whose code equals the status wins; a
      // status that matches no entry keeps UnknownError.
      ApiErrorCode matchedCode = ApiErrorCode.UnknownError;

      for (ApiErrorCode errorCode : ApiErrorCode.values()) {
        if (errorCode.code == code) {
          matchedCode = errorCode;
          break;
        }
      }

      this.error = new ApiError("", matchedCode, throwable);

      if (body != null) {
        try {
          // The parsed body is kept in response; a retry clears it.
          this.response = this.parseBody(body, headers);
          // With a schema, an OAuth error code takes precedence over the schema's message and
          // error code; without a schema the status-based error stands.
          if (this.response.schema != null) {
            OAuthErrorCode oauthErrorCode = this.response.schema.oauthError;
            if (oauthErrorCode != null) {
              this.error = new ApiError(oauthErrorCode, throwable);
            } else {
              this.error = new ApiError(this.response.schema.getMessage(), this.response.schema.errorCode, throwable);
            }
          }
        } catch (Exception e) {
          Logger.logException(e);
          // An unparseable error body replaces the error with a generic one whose message is the
          // cause's text, or parseResponseOnError when there is no cause.
          String causeMessage = e.getCause() != null ? e.getCause().toString() : "parseResponseOnError";
          this.error = new ApiError(new Exception(causeMessage, throwable));
        }
      }
    }

    return this.error;
  }

  @Override
  public final boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable cause, boolean retry) {
    boolean retrying = false;
    if (null != this.callback) {
      retrying = this.callback.onError(this.buildError((HashMap) headers, statusCode, body, cause), retry);
      // Clearing response makes the next onSuccess parse its own body instead of reusing the error
      // body.
      if (retrying) {
        this.response = null;
      }
    }

    return retrying;
  }

  @Override
  public final void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
    ResultCallback<ZonesHolder<T>> listener = this.callback;

    // Exceptions from parsing and from the listener's own onSuccess are both caught and reported
    // as a non-retryable error; the result of onError is ignored here.
    try {
      // A response already parsed is reused.
      if (response == null) {
        this.response = this.parseBody(body, (HashMap) headers);
      }

      if (null != listener) {
        listener.onSuccess(this.response);
      }
    } catch (Exception e) {
      Logger.logException(e);
      if (null != listener) {
        listener.onError(new ApiError(e), false);
      }
    }
  }
}
