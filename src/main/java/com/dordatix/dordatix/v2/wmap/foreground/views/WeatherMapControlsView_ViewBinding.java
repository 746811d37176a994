/*
 * Looks up sixteen views of a WeatherMapControlsView in a source view by resource id and assigns
 * them to its fields. unbind nulls all sixteen and drops the target. Each lookup is required, so
 * building this binding fails at once when the layout lacks any of them.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dordatix.libraries.base_gui.R;

/**
 * Injects the views in into {@link WeatherMapControlsView}
 */
public class WeatherMapControlsView_ViewBinding implements Unbinder {

    /**
     * target is held until unbind. Setting it to null marks the binding as cleared.
     */
    private WeatherMapControlsView target;

    public WeatherMapControlsView_ViewBinding(WeatherMapControlsView target, View source) {
        this.target = target;
        // Each required lookup throws with the given field description when the id is missing. The
        // typed lookups also fail when the found view is not of the stated class.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.wmap_data_updating_progress, "field 'progressBar'", ProgressBar.class);
        target.smallButtonsBackground = Utils.findRequiredViewAsType(source, R.id.wmap_small_buttons_background, "field 'smallButtonsBackground'", RelativeLayout.class);
        // smallButtonsLayout and speechView are fetched as plain View, so they have no type check.
        target.smallButtonsLayout = Utils.findRequiredView(source, R.id.wmap_small_buttons_layout, "field 'smallButtonsLayout'");
        target.fabSettings = Utils.findRequiredViewAsType(source, R.id.fab_settings_wmap, "field 'fabSettings'", FloatingActionButton.class);
        target.fabTeperature = Utils.findRequiredViewAsType(source, R.id.fab_temperature_wmap, "field 'fabTeperature'", FloatingActionButton.class);
        target.fabRain = Utils.findRequiredViewAsType(source, R.id.fab_rain_wmap, "field 'fabRain'", FloatingActionButton.class);
        target.fabWind = Utils.findRequiredViewAsType(source, R.id.fab_wind_wmap, "field 'fabWind'", FloatingActionButton.class);
        target.fabPreferences = Utils.findRequiredViewAsType(source, R.id.fab_preferences_wmap, "field 'fabPreferences'", FloatingActionButton.class);
        target.buttonTemperature = Utils.findRequiredViewAsType(source, R.id.temperature_button, "field 'buttonTemperature'", Button.class);
        target.buttonRain = Utils.findRequiredViewAsType(source, R.id.rain_button, "field 'buttonRain'", Button.class);
        target.buttonWind = Utils.findRequiredViewAsType(source, R.id.wind_button, "field 'buttonWind'", Button.class);
        // Here the share button is required, unlike DashboardMapView's binding, where the same id
        // is optional.
        target.fabShare = Utils.findRequiredViewAsType(source, R.id.fab_share_wmap, "field 'fabShare'", FloatingActionButton.class);
        target.fabLocation = Utils.findRequiredViewAsType(source, R.id.fab_location_wmap, "field 'fabLocation'", FloatingActionButton.class);
        target.mAutocompleteView = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'mAutocompleteView'", AutoCompleteTextView.class);
        target.speechView = Utils.findRequiredView(source, R.id.speech_view, "field 'speechView'");
        target.showDrawerView = Utils.findRequiredViewAsType(source, R.id.show_drawer_view, "field 'showDrawerView'", ImageView.class);

    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException because target is already null.
        WeatherMapControlsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset to null, so the target keeps no references to these views
        // after unbinding.
        target.progressBar = null;
        target.smallButtonsBackground = null;
        target.smallButtonsLayout = null;
        target.fabSettings = null;
        target.fabTeperature = null;
        target.fabRain = null;
        target.fabWind = null;
        target.fabPreferences = null;
        target.buttonTemperature = null;
        target.buttonRain = null;
        target.buttonWind = null;
        target.fabShare = null;
        target.fabLocation = null;
        target.mAutocompleteView = null;
        target.speechView = null;
        target.showDrawerView = null;
    }
}
