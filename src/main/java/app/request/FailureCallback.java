/*
 * Empty marker listener that RequestCallback passes to CleanupTask when a request fails.
 */
package app.request;

public final class FailureCallback implements WeakListenerMap.Listener<Object> {
    
}
