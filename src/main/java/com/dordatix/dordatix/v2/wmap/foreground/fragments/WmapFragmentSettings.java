/*
 * Shows the weather-map settings screen inside a controls view and reports changes to three keys.
 * setControls must be called before onCreate, because advancedMode picks the full or the basic
 * preference XML and is false until set. The change listener is registered only between onResume
 * and onPause, so changes made while paused are not tracked.
 */
package com.dordatix.dordatix.v2.wmap.foreground.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.tracking.Tracker;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapControlsView;

public class WmapFragmentSettings extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    WeatherMapControlsView controlsView;
    boolean advancedMode;

    public final void setControls(WeatherMapControlsView controlsView, boolean advancedMode) {
        this.controlsView = controlsView;
        this.advancedMode = advancedMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(advancedMode) {
            addPreferencesFromResource(R.xml.wmap_settings);
        } else {
            addPreferencesFromResource(R.xml.wmap_settings_basic);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wmap_settings_view, null);

        view.findViewById(R.id.wmap_back_to_controls).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without setControls the back button does nothing.
                if(controlsView != null) {
                    controlsView.hideSettings();
                }
            }
        });

        // Returning true consumes every touch on the panel, so it is not passed on to the views
        // beneath.
        view.findViewById(R.id.panel_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return view;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each tracked key reads with its own default: filter_stations true, rain_measurement "1",
        // wind_measurement "0". Any other key leaves value null and is not tracked.
        String value = null;
        if(key.equals("filter_stations")) {
            value = Boolean.toString(sharedPreferences.getBoolean(key, true));
        } else if(key.equals("rain_measurement")) {
            value = sharedPreferences.getString(key, "1");
        } else if(key.equals("wind_measurement")) {
            value = sharedPreferences.getString(key, "0");
        }
        if(value != null) {
            Tracker.trackSettingChange(key, value);
        }
    }
}
