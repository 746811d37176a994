/*
 * Click listener for the station choice dialog. The clicked position picks the station name shown
 * and, once the station list is loaded, the station whose modules refill the module adapter. It
 * then resets the choice to that station's first module and writes station and module into the
 * shared configuration. Last, it rebuilds the module dialog around the refilled adapter and tells
 * the listener.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public class ConfigurationView$1 implements DialogInterface.OnClickListener {
    final ConfigurationView configView;
    final Context context;

    public ConfigurationView$1(ConfigurationView configView, Context context) {
        this.configView = configView;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // position indexes both stationAdapter and stations, which relies on refreshViews filling
        // the adapter from stations in the same order.
        configView.stationNameView.setText(configView.stationAdapter.getItem(position));

        if (configView.stations != null) {

            configView.moduleAdapter.clear();
            ImmutableList<WeatherStationModule> modules = configView.stations.get(position).weatherStationModules();
            Iterator<WeatherStationModule> iterator = modules.listIterator(0);
            while (iterator.hasNext()) {
                WeatherStationModule module = iterator.next();
                configView.moduleAdapter.add(module.name());
            }
            configView.moduleAdapter.notifyDataSetChanged();

            configView.stationIndex = position;
            WeatherStationMain station = configView.stations.get(configView.stationIndex);
            configView.configuration.stationName = station.stationName();
            configView.configuration.stationMacAddress = station.id();
            // The chosen station needs at least one module, because setModuleInConfigurationView
            // reads the module at index 0.
            configView.moduleIndex = 0;
            configView.setModuleInConfigurationView(station);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.choose_module))
                    .setSingleChoiceItems(configView.moduleAdapter, configView.moduleIndex, configView.selectionListener);
            configView.moduleDialog = builder.create();

            // With only one module the row is dimmed and disabled, since there is nothing to
            // choose.
            ConfigurationView.setViewEnabled(configView.moduleRow, configView.moduleAdapter.getCount() > 1);

            if (configView.listener != null) {
                configView.listener.onConfigurationChanged(configView.configuration);
            }
        }
        // The dialog closes even when stations is null and only the name text changed.
        dialog.dismiss();
    }
}
