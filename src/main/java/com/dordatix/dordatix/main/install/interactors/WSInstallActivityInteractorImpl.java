/*
 * Decides whether the user already has a weather station and reports it to a presenter as
 * eReconfiguration or eFirstInstallNoDevices. setPresenter must come before start, since start
 * does nothing without a presenter. stop clears the presenter, so a later start is ignored until a
 * new one is set.
 */
package com.dordatix.dordatix.main.install.interactors;

import com.google.common.collect.ImmutableList;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;

public class WSInstallActivityInteractorImpl implements InstallActivityInteractorBase {

    private WeatherStationsNotifier notifier;
    BasePresenter<IsUserHaveDevices> presenter;

    public WSInstallActivityInteractorImpl(WeatherStationsNotifier weatherStationsNotifier) {
        this.notifier = weatherStationsNotifier;
    }
    
    @Override
    public final void start() {
        if (this.presenter != null) {
            boolean weHaveStations = false;
            // A null list is treated as having no stations, giving eFirstInstallNoDevices.
            final ImmutableList<WeatherStation> devices = (ImmutableList<WeatherStation>) this.notifier.get();
            if (devices != null) {
                for (WeatherStation device : devices) {
                    // The instanceof test guards the cast below, so only a WeatherStationMain
                    // whose type is WeatherStation can count.
                    if (device.type() == DeviceType.WeatherStation && device instanceof WeatherStationMain) {
                        // A null favorite counts as not favorite, so that station counts as owned.
                        // For example, a favorite followed by a non-favorite main station gives
                        // eReconfiguration, while a list of only favorites gives
                        // eFirstInstallNoDevices.
                        final Boolean favorite = ((WeatherStationMain)device).favorite();
                        // favorite stations are not counted as the user's own
                        if (favorite != null && favorite) {
                            continue;
                        }
                        weHaveStations = true;
                        break;
                    }
                }
            }
            this.presenter.present(weHaveStations ? IsUserHaveDevices.eReconfiguration : IsUserHaveDevices.eFirstInstallNoDevices);
        }
    }

    @Override
    public final void setPresenter(final BasePresenter<IsUserHaveDevices> presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void stop() {
        this.presenter = null;
    }
}
