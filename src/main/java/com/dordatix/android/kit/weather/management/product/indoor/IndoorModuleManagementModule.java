/*
 * Builds a new IndoorModuleManagementInteractorImpl on every createInteractor call and returns it
 * as the contract's Interactor.
 */
package com.dordatix.android.kit.weather.management.product.indoor;

public class IndoorModuleManagementModule {

    static IndoorModuleManagementContract.Interactor createInteractor() {
        IndoorModuleManagementInteractorImpl interactor = new IndoorModuleManagementInteractorImpl();
        return interactor;
    }
}
