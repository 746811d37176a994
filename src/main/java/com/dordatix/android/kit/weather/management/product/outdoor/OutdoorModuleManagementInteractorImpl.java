/*
 * Holds at most one attached View: attachView sets it only when none is held, and detachView
 * clears it only for that same instance.
 */
package com.dordatix.android.kit.weather.management.product.outdoor;

public class OutdoorModuleManagementInteractorImpl
        implements OutdoorModuleManagementContract.Interactor {

    private OutdoorModuleManagementContract.View view;


    @Override
    public final void start() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final void stop() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final void attachView(OutdoorModuleManagementContract.View presenter) {
        // Attaching while a View is held does nothing, so the held one must be detached before
        // another can attach.
        if (view == null) {
            this.view = presenter;
        }
    }

    @Override
    public final void detachView(OutdoorModuleManagementContract.View view) {
        // Compares references, so detaching a different View, even one equal by equals, leaves the
        // held View in place.
        if (this.view == view) {
            this.view = null;
        }
    }
}
