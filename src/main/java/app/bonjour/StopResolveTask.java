/*
 * Stops the resolve registered for one ResolveListener2 and removes it from
 * BonjourManager.resolveListeners. If ResolveListenerWrapper has already removed the entry after a
 * result, nothing happens.
 */
package app.bonjour;


public final class StopResolveTask implements Runnable {
    public final BonjourManager manager;
    public final BonjourManager.ResolveListener2 listener;

    public StopResolveTask(BonjourManager owner, BonjourManager.ResolveListener2 listener) {
        this.manager = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.manager.resolveListeners.containsKey(this.listener)) {
            final BonjourResolveService resolveService = this.manager.resolveListeners.get(this.listener);

            resolveService.stopResolve();

            this.manager.resolveListeners.remove(this.listener);
        }
    }
}
