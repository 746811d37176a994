/*
 * Stops the browse registered for one DiscoveryListener and removes its entry from
 * BonjourManager.discoveryListeners. It does nothing when no entry exists.
 * DiscoveryListenerWrapper posts it on taskExecutor after a start failure.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSDService;
import com.dordatix.logger.Logger;

public final class StopDiscoveryTask implements Runnable {
    public final BonjourManager manager;
    public final BonjourManager.DiscoveryListener listener;

    public StopDiscoveryTask(BonjourManager owner, BonjourManager.DiscoveryListener discoveryListener) {
        this.manager = owner;
        this.listener = discoveryListener;
    }

    @Override
    public void run() {
        if (this.manager.discoveryListeners.containsKey(this.listener)) {
            final BonjourBrowseListener browseListener = this.manager.discoveryListeners.get(this.listener);
            Logger.verbose("Stoping discovery service: %s", browseListener.regType);
            // A browse that never started has a null handle, so its entry is dropped without
            // stopping anything or calling onDiscoveryStopped.
            if (browseListener.browseService != null) {
                final DNSSDService service = browseListener.browseService;
                try {
                    service.stop();
                }
                catch (Exception e) {
                    // Errors from stop are only logged, so the handle is still cleared and the
                    // entry removed.
                    Logger.exception(e);
                }

                browseListener.browseService = null;

                final BonjourManager.DiscoveryListener discoveryListener = browseListener.listener;
                if (discoveryListener != null) {
                    discoveryListener.onDiscoveryStopped(browseListener.regType);
                }
            }

            this.manager.discoveryListeners.remove(this.listener);
        }
    }
}
