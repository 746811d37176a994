/*
 * Pairs a forecast interactor with its view. The view is attached to and detached from the
 * interactor, and the interactor loads or fetches a device's forecast, then reports back through
 * the progress methods and showForecast.
 */
package com.dordatix.dordatix.v2.dashboard;

import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardForecastData;

public interface WSDashboardForecastContract {

    interface Interactor {

        void attachView(View view);

        void loadForecast();
        void fetchForecast(String deviceId, boolean forceDnlAndAnalize);

        void detachView(View view);
    }

    interface View {

        void setProgressVisible(boolean visible);

        void showForecast(WSDashboardForecastData data);
        void hideProgress();
    }
}
