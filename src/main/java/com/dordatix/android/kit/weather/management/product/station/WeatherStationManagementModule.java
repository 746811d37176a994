/*
 * Builds a new WeatherModuleManagementInteractorImpl on every createInteractor call and returns it
 * as the station contract's Interactor.
 */
package com.dordatix.android.kit.weather.management.product.station;

public class WeatherStationManagementModule {

    static WeatherStationManagementContract.Interactor createInteractor() {
        WeatherModuleManagementInteractorImpl interactor = new WeatherModuleManagementInteractorImpl();
        return interactor;
    }
}
