/*
 * Empty marker listener passed to the cleanup task that is queued before each request is sent.
 */
package app.request;

public final class NoOpCallback implements WeakListenerMap.Listener<Object> {
    
}
