/*
 * Click listener for the module choice dialog: it stores the clicked position as moduleIndex,
 * writes that module of the current station into the configuration and notifies the listener.
 * stations and stationIndex must already be set, as both are read without checks.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.DialogInterface;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;

public class ConfigurationView$2 implements DialogInterface.OnClickListener {
    final ConfigurationView configView;

    public ConfigurationView$2(ConfigurationView configView) {
        this.configView = configView;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        configView.moduleIndex = position;
        WeatherStationMain station = configView.stations.get(configView.stationIndex);
        configView.setModuleInConfigurationView(station);

        if (configView.listener != null) {
            configView.listener.onConfigurationChanged(configView.configuration);
        }
        dialog.dismiss();
    }
}
