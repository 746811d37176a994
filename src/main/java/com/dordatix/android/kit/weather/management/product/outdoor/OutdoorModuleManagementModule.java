/*
 * Builds a new OutdoorModuleManagementInteractorImpl on every createInteractor call and returns it
 * as the contract's Interactor.
 */
package com.dordatix.android.kit.weather.management.product.outdoor;

public class OutdoorModuleManagementModule {

    static OutdoorModuleManagementContract.Interactor createInteractor() {
        OutdoorModuleManagementInteractorImpl interactor = new OutdoorModuleManagementInteractorImpl();
        return interactor;
    }
}
