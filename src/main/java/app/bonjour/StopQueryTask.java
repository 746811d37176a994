/*
 * Stops the query registered for one QueryListener2 and removes its map entry. A listener with no
 * entry is ignored, so a second stop for the same listener does nothing.
 */
package app.bonjour;

public final class StopQueryTask implements Runnable {
    public final BonjourManager manager;
    public final BonjourManager.QueryListener2 listener;

    public StopQueryTask(BonjourManager manager, BonjourManager.QueryListener2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (manager.queryListeners.containsKey(listener)) {
            final BonjourQueryService service = manager.queryListeners.get(listener);
            service.stopQuery();
            manager.queryListeners.remove(listener);
        }
    }
}
