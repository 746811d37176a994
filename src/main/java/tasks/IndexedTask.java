package tasks;

import app.bonjour.BonjourManager;
import app.bonjour.StopDiscoveryTask;
import app.bonjour.StopResolveTask;
import discovery2.MdnsDiscovery;

import java.util.ArrayList;

/**
 * The app's own posted task, its job chosen by kind. Kind 2 stops an MdnsDiscovery: every browse
 * still running (the _hap and _obveza browses started by start()) and every resolve still pending
 * is stopped on the Bonjour manager's queue. The browse listeners leave the discovery's list when
 * their onDiscoveryStopped arrives; pending resolves are forgotten at once.
 */
public final class IndexedTask implements Runnable {

    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 2) {
            final MdnsDiscovery discovery = (MdnsDiscovery) this.target;
            final BonjourManager mdns = discovery.mdns;
            for (MdnsDiscovery.BrowseListener2 listener : new ArrayList<>(discovery.browseListeners)) {
                mdns.taskExecutor.execute(new StopDiscoveryTask(mdns, listener));
            }
            for (MdnsDiscovery.ResolveListener2 listener : new ArrayList<>(discovery.resolvedServices)) {
                mdns.taskExecutor.execute(new StopResolveTask(mdns, listener));
            }
            discovery.resolvedServices.clear();
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
