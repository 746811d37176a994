/*
 * Declares an empty View type and an Interactor that starts, stops, and attaches or detaches one
 * View, which WeatherModuleManagementInteractorImpl implements.
 */
package com.dordatix.android.kit.weather.management.product.station;

public interface WeatherStationManagementContract {
    interface View {

    }

    interface Interactor {

        void start();

        void stop();

        void attachView(WeatherStationManagementContract.View view);

        void detachView(WeatherStationManagementContract.View view);
    }
}
