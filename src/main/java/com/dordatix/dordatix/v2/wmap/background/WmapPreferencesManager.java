/*
 * Keeps the weather map's display settings from the default shared preferences and reports changes
 * to one listener. On the first run, saveDefaultPreferences writes units, a feels-like algorithm
 * and a starting map position, choosing imperial or metric by the locale's country.
 * loadPreferences then fills the station filter and the rain and wind measure fields, and
 * getAdministrative reads the unit keys into an Administrative. While registered, each change
 * updates the matching field and tells the listener whether the shown measure must be redrawn or
 * everything invalidated. Map positions are stored as "lat/lng/zoom" strings through MapPosition.
 */
package com.dordatix.dordatix.v2.wmap.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.dordatix.legacy.base.models.user.Administrative;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;

public class WmapPreferencesManager implements SharedPreferences.OnSharedPreferenceChangeListener{
    Context context;
    public SharedPreferences sharedPreferences;
    /**
     * These three fields keep Java defaults (false and null) until loadPreferences runs or their
     * own key changes.
     */
    public boolean filterStations;
    public PublicRainMeasureType rainMeasureType;
    public PublicWindMeasureType windMeasureType;

    private OnSharedPreferenceChangedListener listener;

    /**
     * The measure the map currently shows, set by the owner. Rain and wind changes are reported as
     * a measure change only when they match it.
     */
    public PublicMeasureType measureType = PublicMeasureType.eTemperatureType;


    public WmapPreferencesManager(Context context, OnSharedPreferenceChangedListener listener){
        this.context = context;

        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);

        // Must be non-null: onSharedPreferenceChanged calls it without a check.
        this.listener = listener;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Starts true, so a filter_stations change reports a measure change. Rain and wind keys
        // report one only while that measure is shown. Any other key reports invalidation instead,
        // so wind_measurement changing while temperature is shown gives (false, false).
        boolean measureTypeChanged = true;
        boolean invalidateChanged = false;

        if (key.equals("filter_stations")) {
            filterStations = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("rain_measurement")) {
            // The value is stored as a string and parsed to int, with "1" used when the key is
            // absent; a non-numeric string throws out of this callback.
            rainMeasureType = PublicRainMeasureType.fromValue(Integer.parseInt(sharedPreferences.getString(key, "1")));
            measureTypeChanged = (measureType == PublicMeasureType.eRain);
        } else if (key.equals("wind_measurement")) {
            windMeasureType = PublicWindMeasureType.fromValue(Integer.parseInt(sharedPreferences.getString(key, "0")));
            measureTypeChanged = (measureType == PublicMeasureType.eWind);
        } else {
            invalidateChanged = true;
            measureTypeChanged = false;
        }

        // Notify listener
        listener.setOnSharedPreferenceChangedResult(new PreferenceChangedResponse(measureTypeChanged, invalidateChanged));
    }

    /**
     * Runs only while firstTimeUser is absent or true, and writes it false so later calls change
     * nothing. Country codes containing US get imperial units and a view at 38,-95; all others get
     * metric units and 50,10, both at zoom 2. The feels-like algorithm is Humidex in both cases.
     */
    public final void saveDefaultPreferences(){
        // Check if it's the first time
        if (sharedPreferences.getBoolean("firstTimeUser", true)){
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // User should be told it's not the first time anymore
            editor.putBoolean("firstTimeUser", false);

            // Defaults
            editor.putString("feels_like_algorithm", "" + FeelsLikeAlgorithm.FeelsLikeAlgorithmHumidex.value());

            // Get locale
            if(context.getResources().getConfiguration().locale.getCountry().contains("US")) {
                // Stored as "38.0/-95.0/2.0", the form getLastMapPosition parses back.
                MapPosition position = new MapPosition(new LatLng(38, -95), 2);

                // We should save default values for units as Imperial
                editor.putString("unit_system", "" + Unit.Imperial.value());
                editor.putString("wind_unit", "" + WindUnit.MpH.value());
                editor.putString("pressure_unit", "" + PressureUnit.InHg.value());

                // We also should save the map position to somewhere nice
                editor.putString("last_map_position", "" + position.toString());
            }
            else{
                MapPosition position = new MapPosition(new LatLng(50, 10), 2);

                // We should save default values for units as Metric
                editor.putString("unit_system", "" + Unit.Metric.value());
                editor.putString("wind_unit", "" + WindUnit.KpH.value());
                editor.putString("pressure_unit", "" + PressureUnit.MBar.value());

                // We also should save the map position to somewhere nice
                editor.putString("last_map_position", "" + position.toString());
            }

            // Apply the changes
            editor.apply();
        }
    }

    public final void loadPreferences(){
        this.filterStations = sharedPreferences.getBoolean("filter_stations", true);
        // Defaults when a key is unset: rain type value 1, wind type value 0, station filter on.
        this.rainMeasureType = PublicRainMeasureType.fromValue(Integer.parseInt(sharedPreferences.getString("rain_measurement", "1")));
        this.windMeasureType = PublicWindMeasureType.fromValue(Integer.parseInt(sharedPreferences.getString("wind_measurement", "0")));
        new StringBuilder().append("sharedPreferences  filterStations:").append(this.filterStations).append("  rainMeasureType:").append(this.rainMeasureType.toString()).append("   windMeasureType:").append(this.windMeasureType.toString());
    }

    public final Administrative getAdministrative(){
        // Each key falls back to -1 when missing. saveDefaultPreferences writes all four keys, so
        // it should run before this.
        Unit unitSystem = Unit.fromValue(Integer.parseInt(sharedPreferences.getString("unit_system", "-1")));
        PressureUnit pressureUnit = PressureUnit.fromValue(Integer.parseInt(sharedPreferences.getString("pressure_unit", "-1")));
        WindUnit windUnit = WindUnit.fromValue(Integer.parseInt(sharedPreferences.getString("wind_unit", "-1")));
        FeelsLikeAlgorithm feelsLikeAlgorithm = FeelsLikeAlgorithm.fromValue(Integer.parseInt(sharedPreferences.getString("feels_like_algorithm", "-1")));
        new StringBuilder().append("Administrative sharedPreferences   unit:").append(unitSystem.toString()).append("  windUnit:").append(windUnit.toString()).append(" pressureUnit:").append(pressureUnit.toString()).append("feelsLikeAlgorithm:").append(feelsLikeAlgorithm.toString());
        return Administrative.builder()
                .unit(unitSystem)
                .windUnit(windUnit)
                .pressureUnit(pressureUnit)
                .feelLikeAlgorithm(feelsLikeAlgorithm)
                .build();
    }

    /**
     * Between this call and unregisterListener, every change to the default preferences reaches
     * onSharedPreferenceChanged.
     */
    public final void registerListener() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    public final void unregisterListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    // Shared preference interface
    public interface OnSharedPreferenceChangedListener{
        void setOnSharedPreferenceChangedResult(PreferenceChangedResponse result);
    }

    /**
     * Non-static inner class, so each instance holds a reference to its manager; instances are
     * created only inside this manager.
     */
    public class PreferenceChangedResponse{
        public boolean measureChanged;
        public boolean invalidated;

        public PreferenceChangedResponse(boolean measureChanged, boolean invalidated){
            this.measureChanged = measureChanged;
            this.invalidated = invalidated;
        }
    }

    public class MapPosition{
        public LatLng latLng;
        public float zoom;

        public MapPosition(LatLng latLng, float zoom){
            this.latLng = latLng;
            this.zoom = zoom;
        }

        /**
         * Parses "lat/lng/zoom"; for example "50.0/10.0/2.0" gives latitude 50, longitude 10 and
         * zoom 2. Fewer than three parts or a non-number throws, which getLastMapPosition logs and
         * turns into null.
         */
        public MapPosition(String positionString){
            String[] parameters = positionString.split("/");
            double latitude = Double.parseDouble(parameters[0]);
            double longitude = Double.parseDouble(parameters[1]);
            this.zoom = Float.parseFloat(parameters[2]);
            this.latLng = new LatLng(latitude, longitude);
        }

        @Override
        public String toString(){
            // Inverse of the string constructor; returns null when latLng is null.
            if(latLng!=null)
                return "" + latLng.latitude + "/" + latLng.longitude + "/" + this.zoom;
            else
                return null;
        }
    }

    /**
     * Returns null when no position is stored or the stored string cannot be parsed.
     */
    public final MapPosition getLastMapPosition() {
        String positionString = sharedPreferences.getString("last_map_position", null);

        if (positionString != null) {
            try {
                return new MapPosition(positionString);
            } catch (Exception e) {
                Log.e(e);
            }
        }

        return null;
    }
}
