package com.google.android.material.datepicker;

import discovery2.MdnsDiscovery;

/**
 * The app's own posted task under this package name (not a class of the Material library).
 * Kind 1: a Bonjour browse of MdnsDiscovery has stopped, so its browse listener is no longer
 * counted among the discovery's running browses.
 */
public final class BrowseStoppedTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public BrowseStoppedTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ((MdnsDiscovery) this.target).browseListeners.remove((MdnsDiscovery.BrowseListener2) this.argument);
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
