package app.request;

/**
 * What RequestSender.sendRequest needs to send one request: the sender whose HTTP client (with the
 * auth bridge first in its chain) posts it and whose handlers route the answer back.
 */
public final class RequestScope {
    public final RequestSender sender;

    public RequestScope(RequestSender sender) {
        this.sender = sender;
    }
}
