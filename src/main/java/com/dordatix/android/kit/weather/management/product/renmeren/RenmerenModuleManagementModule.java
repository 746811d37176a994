/*
 * Builds a new RenmerenModuleManagementInteractorImpl on every createInteractor call and returns
 * it as the contract's Interactor.
 */
package com.dordatix.android.kit.weather.management.product.renmeren;

public class RenmerenModuleManagementModule {

    static RenmerenModuleManagementContract.Interactor createInteractor() {
        RenmerenModuleManagementInteractorImpl interactor = new RenmerenModuleManagementInteractorImpl();
        return interactor;
    }
}
