/*
 * Settings form for one widget, with rows for station, module and update interval. The caller
 * fills stations, configuration and interval, then calls refreshViews to list stations and
 * intervals, find the configured station and module by id, and show the current choices. Dialog
 * clicks are handled by the ConfigurationView$1 to $6 listeners, which read and write this view's
 * package fields directly and report changes through Listener. The view starts invisible.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.WidgetConfiguration;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class ConfigurationView extends LinearLayout {

    /**
     * Edited in place by refreshViews and the dialog listeners: station name and id, module name
     * and id.
     */
    public WidgetConfiguration configuration;
    public int selectedIntervalIndex;
    public ArrayList<WeatherStationMain> stations = null;
    /**
     * -1 means nothing chosen yet. refreshViews never resets these indexes, so a value from an
     * earlier call stays when no id matches.
     */
    public int stationIndex = -1;
    public int moduleIndex = -1;
    public String interval;
    /**
     * Interval values as text from the widget_update_intervals array; index 0 is the manual entry,
     * and intervalAdapter uses the same indexes.
     */
    String[] intervalOptions;
    String intervalFormat;
    public DialogInterface.OnClickListener selectionListener;
    public AlertDialog intervalDialog;
    public AlertDialog stationDialog;
    public AlertDialog moduleDialog;
    public ArrayAdapter<String> stationAdapter;
    public ArrayAdapter<String> moduleAdapter;
    public ArrayAdapter<String> intervalAdapter;
    TextView stationNameView;
    private TextView moduleNameView;
    TextView intervalView;
    public LinearLayout stationRow;
    public LinearLayout moduleRow;
    public LinearLayout intervalRow;
    Listener listener;

    public ConfigurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigurationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Context localContext = getContext();

        LayoutInflater.from(localContext).inflate(R.layout.widget_configuration, this);
        setOrientation(VERTICAL);

        stationAdapter = new ArrayAdapter<>(localContext, android.R.layout.select_dialog_singlechoice);
        moduleAdapter = new ArrayAdapter<>(localContext, android.R.layout.select_dialog_singlechoice);
        intervalAdapter = new ArrayAdapter<>(localContext, android.R.layout.select_dialog_singlechoice);

        stationNameView = (TextView) findViewById(R.id.station_name);
        moduleNameView = (TextView) findViewById(R.id.module_name);
        intervalView = (TextView) findViewById(R.id.interval);

        stationRow = (LinearLayout) findViewById(R.id.station_row);
        moduleRow = (LinearLayout) findViewById(R.id.module_row);
        intervalRow = (LinearLayout) findViewById(R.id.interval_row);

        intervalOptions = getResources().getStringArray(R.array.widget_update_intervals);
        // Example: for option "30" the text reads as the every-N-minutes string, then 30, then the
        // minutes string, separated by spaces.
        intervalFormat = localContext.getString(R.string.every_N_minutes_options)
                + " %1$s "
                + localContext.getString(R.string.minutes);

        setVisibility(View.INVISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * stations and interval must be non-null before this call, since both are used without checks.
     */
    public final void refreshViews() {
        stationAdapter.clear();
        for (WeatherStationMain station : stations) {
            stationAdapter.add(station.name());
        }

        stationAdapter.notifyDataSetChanged();

        if (configuration != null) {
            for (int i = 0; i < stations.size(); i++) {
                // The last station whose id equals stationMacAddress wins. A module id equal to
                // the station id selects module 0; otherwise the last module with that id is
                // chosen.
                if (stations.get(i).id().equals(configuration.stationMacAddress)) {
                    stationIndex = i;

                    if (stations.get(i).id().equals(configuration.moduleMacAddress)) {
                        moduleIndex = 0;
                    } else {
                        for (int j = 0; j < stations.get(i).weatherStationModules().size(); j++) {
                            if (stations.get(i).weatherStationModules().get(j).id().equals(configuration.moduleMacAddress)) {
                                moduleIndex = j;
                            }
                        }
                    }
                }
            }
        }

        Context context = getContext();

        if (stationIndex == -1) {
            stationNameView.setText(context.getString(R.string.outdoor_select_a_station));
        }

        if (stationIndex != -1) {
            WeatherStationMain station = stations.get(stationIndex);
            stationNameView.setText(station.stationName());

            // Module names are listed only once a station is selected; a null module list leaves
            // the adapter empty.
            moduleAdapter.clear();
            ImmutableList<WeatherStationModule> modules = station.weatherStationModules();
            if (modules != null) {
                Iterator<WeatherStationModule> iterator = modules.listIterator(0);
                while (iterator.hasNext()) {
                    WeatherStationModule module = iterator.next();
                    moduleAdapter.add(module.name());
                }
            }
            moduleAdapter.notifyDataSetChanged();

            if (moduleIndex != -1) {
                setModuleInConfigurationView(station);
            } else {
                moduleNameView.setText(R.string.outdoor_select_a_module);
            }
        }

        intervalAdapter.clear();
        intervalAdapter.add(context.getString(R.string.manually));
        // Index 0, the manual entry, stays chosen when interval matches no later option.
        selectedIntervalIndex = 0;

        // Example: options "0", "15", "30" with interval "30" give the entries manually, formatted
        // 15 and formatted 30, and selectedIntervalIndex 2; the last match wins.
        for (int i = 1; i < intervalOptions.length; i++) { //i=0 is 'manually'
            if (interval.equals(intervalOptions[i])) {
                selectedIntervalIndex = i;
            }
            intervalAdapter.add(String.format(Locale.US, intervalFormat, intervalOptions[i]));
        }

        intervalView.setText(intervalAdapter.getItem(selectedIntervalIndex));
        intervalAdapter.notifyDataSetChanged();
    }

    /**
     * A disabled view is also dimmed to half opacity.
     */
    public static void setViewEnabled(View view, boolean enable) {
        if (enable) {
            view.setEnabled(true);
            view.setAlpha(1f);
        } else {
            view.setEnabled(false);
            view.setAlpha(0.5f);
        }
    }

    /**
     * Needs configuration set and moduleIndex within the station's module list; it copies that
     * module's name and id into the configuration and shows the name.
     */
    final void setModuleInConfigurationView(WeatherStationMain station) {
        WeatherStationModule module = station.weatherStationModules().get(moduleIndex);
        configuration.moduleName = module.name();
        configuration.moduleMacAddress = module.id();
        moduleNameView.setText(configuration.moduleName);
    }

    /**
     * Called after each station or module choice with the edited configuration, and after each
     * interval choice with the minutes parsed from the option.
     */
    public interface Listener {

        void onConfigurationChanged(WidgetConfiguration configuration);

        void onIntervalSelected(int interval);
    }
}
