/*
 * Registry of device kits that starts searches and opens connections through them. A search starts
 * one lookup per kit with a shared ObvezaLookupCoordinator as their listener and returns that
 * coordinator so the caller can stop it. connect picks the first registered kit that supports the
 * device and wraps its channel in a connecting ObvezaCoordinator.
 */
package com.dordatix.obveza;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ObvezaManager {
    /**
     * Public and mutable; kits added here directly skip the same-class check that addKits applies.
     */
    public final Collection<ObvezaKit> kits;

    public ObvezaManager() {
        this.kits = new ArrayList<>();
    }

    @Deprecated
    ObvezaManager(Collection<ObvezaKit> collection) {
        this.kits = new ArrayList<>();
        addKits(collection);
    }

    // Adds each kit unless a kit of the same class is already registered
    private void addKits(Collection<ObvezaKit> collection) {
        // Kits added earlier in this loop are seen by the inner check, so duplicates within the
        // incoming collection are dropped too: given [A1, B, A2] with A1 and A2 of one class, only
        // A1 and B are kept.
        Iterator<ObvezaKit> iterator = collection.iterator();
        while (iterator.hasNext()) {
            ObvezaKit obvezaKit = iterator.next();
            Iterator<ObvezaKit> existingIterator = this.kits.iterator();
            boolean alreadyAdded = false;
            while (true) {
                if (!existingIterator.hasNext()) {
                    break;
                } else if (existingIterator.next().getClass().equals(obvezaKit.getClass())) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                this.kits.add(obvezaKit);
            }
        }
    }

    @Deprecated
    public final ObvezaSearchService search(String namePattern, String typePattern, ObvezaSearchService.Listener listener) {
        ObvezaLookupCoordinator obvezaLookupCoordinator = new ObvezaLookupCoordinator(listener);
        if (this.kits.isEmpty()) {
            throw new IllegalStateException("Please provide kits before search operation");
        }
        Iterator<ObvezaKit> iterator = this.kits.iterator();
        while (iterator.hasNext()) {
            // Every lookup is added before any is started, so the coordinator already holds them
            // all when start runs.
            obvezaLookupCoordinator.addLookup(iterator.next().startLookup(namePattern, typePattern, obvezaLookupCoordinator));
        }
        obvezaLookupCoordinator.start();
        return obvezaLookupCoordinator;
    }

    public final ObvezaSearchService search(String namePattern, String typePattern, Collection<ObvezaKit> collection, ObvezaSearchService.Listener listener) {
        ObvezaLookupCoordinator obvezaLookupCoordinator = new ObvezaLookupCoordinator(listener);
        if (collection == null || collection.isEmpty()) {
            throw new IllegalStateException("Please provide kits before search operation");
        }
        // The given kits join the registry for later connect calls, but lookups are started for
        // every kit in the argument, including any the registry skipped as same-class duplicates.
        addKits(collection);
        Iterator<ObvezaKit> iterator = collection.iterator();
        while (iterator.hasNext()) {
            obvezaLookupCoordinator.addLookup(iterator.next().startLookup(namePattern, typePattern, obvezaLookupCoordinator));
        }
        obvezaLookupCoordinator.start();
        return obvezaLookupCoordinator;
    }

    public static ObvezaService connectChannel(ObvezaChannel channel, ObvezaService.Listener listener) {
        try {
            ObvezaCoordinator coordinator = new ObvezaCoordinator(channel);
            coordinator.setListener(listener);
            coordinator.connect();
            return coordinator;
        } catch (Exception error) {
            Logger.error(error);
            return null;
        }
    }

    public final ObvezaService connect(ObvezaDevice device, ObvezaService.Listener listener) {
        if (this.kits.isEmpty()) {
            throw new IllegalStateException("Please provide kits before connect operation");
        }
        // Kits are tried in registration order and the first that supports the device wins; null
        // is returned when none does or when connectChannel fails.
        for (ObvezaKit kit : this.kits) {
            if (kit.supportsDevice(device)) {
                return connectChannel(kit.openChannel(device), listener);
            }
        }
        return null;
    }

    static {
        // Runs once when the class is initialized; if a library cannot be loaded,
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("jdblib");
        System.loadLibrary("jnetcom");
        System.loadLibrary("nanetcom");
    }
}
