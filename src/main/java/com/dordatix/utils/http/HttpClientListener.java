package com.dordatix.utils.http;

/** Outcome of one HTTP call of the legacy API clients (same contract as the client's listener). */
public interface HttpClientListener extends com.dordatix.http.HttpClientListener {
}
