/*
 * Adds a fixed User-Agent header to each outgoing HttpRequest that does not already carry one,
 * then passes the request down the chain.
 */
package com.dordatix.http.impl;

import com.dordatix.http.HttpInterceptor;
import com.dordatix.http.HttpRequest;
import com.dordatix.http.HttpResponse;

import java.io.IOException;

public class UserAgentInterceptor implements HttpInterceptor {

  private final String userAgent;

  public UserAgentInterceptor(String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public final HttpResponse intercept(final Chain chain) throws IOException {
    final HttpRequest request = chain.request();

    // A null header map is treated as having no User-Agent.
    if (request.headers == null || !request.headers.containsKey("User-Agent")) {
      request.addHeader("User-Agent", userAgent);
    }

    return chain.proceed(request);
  }
}
