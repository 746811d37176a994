/*
 * Fans one search out over several lookups and fans their results back in. It registers as the
 * listener of every lookup and starts and stops them together. On each discovery it reports to its
 * own listener both the devices from that event and the combined device list of all lookups.
 */
package com.dordatix.obveza;

import java.util.ArrayList;
import java.util.Collection;

class ObvezaLookupCoordinator implements ObvezaLookup.Listener, ObvezaSearchService {
    private Collection<ObvezaLookup> lookups = new ArrayList<>();
    private ObvezaSearchService.Listener listener;

    ObvezaLookupCoordinator(ObvezaSearchService.Listener listener) {
        this.listener = listener;
    }

    final void addLookup(ObvezaLookup obvezaLookup) {
        this.lookups.add(obvezaLookup);
    }

    final void start() {
        for (ObvezaLookup obvezaLookup : this.lookups) {
            obvezaLookup.start();
        }
    }

    @Override
    public final void stop() {
        for (ObvezaLookup obvezaLookup : this.lookups) {
            obvezaLookup.stop();
        }
    }

    @Override
    public final void detachListener() {
        // After this, results and errors from lookups are dropped; the lookups themselves keep
        // running until stop is called.
        this.listener = null;
    }

    @Override
    public final void onDevicesFound(Collection<ObvezaDevice> collection) {
        ObvezaSearchService.Listener listener = this.listener;
        if (listener != null) {
            // Rebuilt on each event from every lookup's devices collection; duplicates across
            // lookups are kept.
            Collection<ObvezaDevice> allDevices = new ArrayList<>();
            for (ObvezaLookup obvezaLookup : this.lookups) {
                allDevices.addAll(obvezaLookup.devices);
            }
            listener.onDevicesFound(this, allDevices, collection);
        }
    }

    @Override
    public final void onError(int error) {
        ObvezaSearchService.Listener listener = this.listener;
        if (listener != null) {
            listener.onError(error);
        }
    }
}
