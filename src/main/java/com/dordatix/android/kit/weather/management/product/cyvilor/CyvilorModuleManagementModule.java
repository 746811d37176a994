/*
 * Builds a new CyvilorModuleManagementInteractorImpl on every createInteractor call and returns it
 * as the contract's Interactor.
 */
package com.dordatix.android.kit.weather.management.product.cyvilor;

public class CyvilorModuleManagementModule {

    static CyvilorModuleManagementContract.Interactor createInteractor() {
        CyvilorModuleManagementInteractorImpl interactor = new CyvilorModuleManagementInteractorImpl();
        return interactor;
    }
}
