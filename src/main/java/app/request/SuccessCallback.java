/*
 * Empty marker listener queued with a cleanup task after a successful response is parsed.
 */
package app.request;

public final class SuccessCallback implements WeakListenerMap.Listener<Object> {
    
}
