package com.dordatix.utils.http;

import java.util.HashMap;
import java.util.Map;

/** HTTP client of the legacy API clients: form posts on top of the app's HTTP client. */
public interface HttpClient extends com.dordatix.http.HttpClient {

    /** Posts the parameters as a URL-encoded form. */
    default void post(String url, Map<String, String> params, com.dordatix.http.HttpClientListener listener) {
        postForm(url, new HashMap<String, String>(), params, listener);
    }

    /** Sends a request with the parameters as a URL-encoded form (POST). */
    default void request(String url, Map<String, String> params, com.dordatix.http.HttpClientListener listener) {
        postForm(url, new HashMap<String, String>(), params, listener);
    }
}
