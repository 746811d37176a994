package net.jalvovia;

public interface Interceptor {

    /**
     * Produces a response from the chain.
     */
    HttpResponse intercept(Chain chain);

    interface Chain {
        HttpResponse proceed(RequestBuilder builder);
    }
}
