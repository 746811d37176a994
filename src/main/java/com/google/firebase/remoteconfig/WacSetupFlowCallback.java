package com.google.firebase.remoteconfig;

import com.dordatix.wacmanager.ui.ContextHolder;

/**
 * Project code under a library package name (not a class of the Firebase library): holds its
 * owner in setupFlow. WacSetupFlow hands one holding itself to the product picker's
 * ProductPickedListener, which continues that setup flow with the picked product.
 */
public final class WacSetupFlowCallback implements ContextHolder.ContextCallback {
    public final Object setupFlow;

    public WacSetupFlowCallback(Object setupFlow) {
        this.setupFlow = setupFlow;
    }
}
