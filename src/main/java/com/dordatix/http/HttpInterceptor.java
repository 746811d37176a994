/*
 * Hook around a call: intercept reads chain.request() and continues through proceed, with that
 * request or a changed one.
 */
package com.dordatix.http;

import java.io.IOException;

public interface HttpInterceptor {
    interface Chain {
        HttpRequest request();
        HttpResponse proceed(HttpRequest request) throws IOException;
    }

    HttpResponse intercept(Chain chain) throws IOException;
}
