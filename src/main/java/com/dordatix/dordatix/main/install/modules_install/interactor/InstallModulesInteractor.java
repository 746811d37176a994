/*
 * Declares the contract of the module-install interactor. A fetchStation request is answered
 * through the presenter, which is either told the install succeeded or shown a WeatherStation. The
 * presenter type is the generic parameter given to SimpleInteractor.
 */
package com.dordatix.dordatix.main.install.modules_install.interactor;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.libraries.module_install.install.interactors.helpers.SimpleInteractor;
import com.dordatix.libraries.module_install.install.interactors.helpers.SimplePresenter;

public abstract class InstallModulesInteractor extends SimpleInteractor<InstallModulesInteractor.InstallModulesPresenter> {

    public interface InstallModulesPresenter extends SimplePresenter {
        void showStation(WeatherStation weatherStation);

        void onInstallSucceeded();
    }

    public abstract void fetchStation(String stationId);
}
