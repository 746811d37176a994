/*
 * Holds a retry count fixed at zero by its only constructor.
 */
package app.http;

public final class RequestState {
    public final int retryCount;

    public RequestState() {
        retryCount = 0;
    }
}
