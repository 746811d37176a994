/*
 * Generic value type that CleanupTask reads back from WeakListenerMap's listener table.
 */
package app.request;

public final class ListenerEntry<T>
{
    @Override
    public final String toString() {
        throw null;
    }
}
