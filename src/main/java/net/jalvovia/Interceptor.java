package net.jalvovia;

public interface Interceptor {

    /**
     * Produces a response from the chain; Chain declares no members.
     */
    HttpResponse intercept(Chain chain);

    interface Chain {
    }
}
