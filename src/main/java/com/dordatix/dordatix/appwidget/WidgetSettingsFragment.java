/*
 * Shows the configuration screen for one home-screen widget as three list preferences, station,
 * module and refresh interval, taken by position from the widget_settings screen. onCreate reads
 * the widget id from the host ConfigureWidgetActivity and gives the station and module preferences
 * per-widget keys from WgtCache. When reconfiguring, it restores the cached selection into the
 * activity and the preferences. It then fills the station list and replays change events so the
 * module list follows the current station. onSharedPreferenceChanged rebuilds the module list
 * whenever the station key changes and refreshes the summaries for the other keys. The listener is
 * registered in onCreate and onResume and removed in onPause.
 */
package com.dordatix.dordatix.appwidget;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.dordatix.base.application.BApp;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.utils.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public class WidgetSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Copied from the host activity in onCreate; every WgtCache built here uses it, so the keys
     * compared in onSharedPreferenceChanged belong to this widget.
     */
    int appWidgetId;
    ListPreference stationPreference;
    ListPreference modulePreference;
    ListPreference intervalPreference;
    Boolean firstChange = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        WgtLog.trace();

        super.onCreate(savedInstanceState);

        final ConfigureWidgetActivity parentActivity = (ConfigureWidgetActivity) getActivity();
        // Nothing is set up without a host activity, and inside the try block any failure is
        // logged instead of ending the screen.
        if (parentActivity != null) {
            try {
                NABaseApp.getAnalytics().trackScreen("/widgets_settings");
                // A retained fragment keeps its instance across configuration changes such as
                // rotation, so this onCreate work is not repeated then.
                this.setRetainInstance(true);

                addPreferencesFromResource(R.xml.widget_settings);

                // Registering before the values are set means the setValue calls below, which
                // persist to the same SharedPreferences, can already fire
                // onSharedPreferenceChanged when they change a stored value.
                getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

                appWidgetId = parentActivity.appWidgetId;

                // The preferences are taken by position, so the XML must keep station, module and
                // interval as its first three entries in that order, or these casts and the logic
                // below break.
                stationPreference = (ListPreference) getPreferenceScreen().getPreference(0);
                modulePreference = (ListPreference) getPreferenceScreen().getPreference(1);
                intervalPreference = (ListPreference) getPreferenceScreen().getPreference(2);
                final WgtCache widgetCache = new WgtCache(appWidgetId);
                // Replacing the XML keys with per-widget keys stores each widget's station and
                // module under its own name, and the listener recognises changes only by these
                // keys.
                modulePreference.setKey(widgetCache.getModuleKey());
                stationPreference.setKey(widgetCache.getStationKey());

                final String case0 = String.valueOf(parentActivity.reconfiguring);
                final String fChange = String.valueOf(firstChange);
                final String wdata = " sid:" + widgetCache.getStationId() + " mid:" + widgetCache.getModuleId() + " sname:" + widgetCache.getStationName() + " mname:" + widgetCache.getModuleName();
                WgtLog.debug("parentActivity.mIsReconfigureCase:" + case0 + " ,mFirstChange:" + fChange + " wdata:" + wdata);

                WgtLog.trace();
                // process reconfigure case

                final ConfigureWidgetActivity parentAgainActivity = (ConfigureWidgetActivity) getActivity();
                final WgtCache widgetCacheAgain = new WgtCache(appWidgetId);

                // Only cached values that are present are copied; a null station or module leaves
                // both the activity field and the preference as they were.
                if (parentAgainActivity.reconfiguring) {
                    // restore the cached selection into the activity and the preferences
                    if (widgetCacheAgain.getStationId() != null) {
                        parentAgainActivity.stationId = widgetCacheAgain.getStationId();
                        stationPreference.setValue(widgetCacheAgain.getStationId());
                    }
                    if (widgetCacheAgain.getStationName() != null) {
                        parentAgainActivity.stationName = widgetCacheAgain.getStationName();
                    }

                    if (widgetCacheAgain.getModuleId() != null) {
                        parentAgainActivity.moduleId = widgetCacheAgain.getModuleId();
                        modulePreference.setValue(widgetCacheAgain.getModuleId());
                    }
                    if (widgetCacheAgain.getModuleName() != null) {
                        parentAgainActivity.moduleName = widgetCacheAgain.getModuleName();
                    }
                    firstChange = false;
                }

                // Interval
                final ConfigureWidgetActivity parentAgainActivity22 = (ConfigureWidgetActivity) getActivity();
                // The format has one slot for the minutes and is applied with Locale.US, so the
                // number is written with ASCII digits; for 15 this gives the auto-refresh label, a
                // space, 15, a space and the minutes label.
                final String fmt = getString(R.string.COM_AUTO_REFRESH) + " %1$s " + getString(R.string.COM_MIN);

                final String[] intervals = new String[]{getString(R.string.COM_OFF),
                        String.format(Locale.US, fmt, 15),
                        String.format(Locale.US, fmt, 30),
                        String.format(Locale.US, fmt, 60)};
                // Only the labels are set here, so the entry values from the XML must line up
                // index by index with Off, 15, 30 and 60.
                intervalPreference.setEntries(intervals);
                // getEntry looks up the label whose index matches the stored value, so the summary
                // shows the chosen label rather than the raw value.
                intervalPreference.setSummary(intervalPreference.getEntry());
                // The activity receives the stored entry value, not the label shown to the user.
                parentAgainActivity22.refreshInterval = intervalPreference.getValue();

                // This may auto-select a single station through setValue, which can already
                // trigger the module rebuild through the listener.
                updateStationPreferences();
                WgtLog.trace();

                // The module list stays disabled until a station's modules are loaded by the
                // replay below.
                modulePreference.setSummary(getString(2131230843));
                modulePreference.setEnabled(false);

                // Passing null is allowed because the listener never reads its SharedPreferences
                // argument; the station key goes first so the module list is built before the
                // module summary is refreshed.
                this.onSharedPreferenceChanged(null, widgetCacheAgain.getStationKey());
                this.onSharedPreferenceChanged(null, widgetCacheAgain.getModuleKey());

            } catch (Exception e) {
                WgtLog.logException(e);
            }
        }
    }

    /**
     * Fills the station choices from the activity's favorite stations and enables, disables or
     * auto-selects the station preference according to how many remain.
     */
    private void updateStationPreferences() {

        final String[] stationNames;
        final String[] stationIds;

        // Stations
        final ConfigureWidgetActivity parentActivity = (ConfigureWidgetActivity) getActivity();
        final Collection<WeatherStationMain> dataBackedStations = parentActivity.favoriteStations;

        // In indoor mode every favorite station is listed, matching the module list, which adds
        // the station's own entry in that mode.
        if (parentActivity.isIndoor()) {
            stationNames = new String[dataBackedStations.size()];
            stationIds = new String[dataBackedStations.size()];
            int index = 0;
            for (WeatherStationMain station : dataBackedStations) {
                stationIds[index] = station.id();
                stationNames[index] = station.stationName();
                ++index;
            }
            WgtLog.debug("ids: " + Arrays.toString(stationIds) + " names:" + Arrays.toString(stationNames));
        } else {
            // A set with the single module type of this widget; a station is kept only if at least
            // one of its modules has that type, so for a rain gauge widget a station with only an
            // outdoor module is dropped.
            final EnumSet widgetTypes = EnumSet.of(parentActivity.getModuleType());

            final List<WeatherStationMain> measureStations = new ArrayList<WeatherStationMain>();
            for (WeatherStationMain station : dataBackedStations) {
                // only keep stations having at least one module of the widget's type
                if (station.weatherStationModules() == null || station.weatherStationModules().size() == 0) {
                    continue;
                }

                WeatherStationModule module = CollectionUtils.findFirst(station.weatherStationModules(), new CollectionUtils.CollectionSelector() {
                    @Override
                    public final boolean matches(Object object) {
                        WeatherStationModule weatherStationModule = (WeatherStationModule) object;
                        return (widgetTypes.contains(weatherStationModule.type()));
                    }
                });

                if (module != null) {
                    measureStations.add(station);
                }
            }

            stationNames = new String[measureStations.size()];
            stationIds = new String[measureStations.size()];

            int index = 0;
            for (WeatherStationMain station : measureStations) {
                stationIds[index] = station.id();
                stationNames[index] = station.stationName();
                ++index;
            }
        }

        // With no stations the preference is disabled and shows the no-station text, and any
        // earlier entries are left in place.
        if (stationNames.length == 0) {
            WgtLog.debug("case no stations ");
            stationPreference.setEnabled(false);
            stationPreference.setSummary(getString(R.string.WIDGET_CONF_NO_STATION));
        } else {
            stationPreference.setEntries(stationNames);
            stationPreference.setEntryValues(stationIds);

            // A single station is chosen automatically and locked; setValue persists it, which
            // fires the listener and builds that station's module list if the value changed.
            if (stationNames.length == 1) {
                WgtLog.debug("case 1 station");
                stationPreference.setValue(stationIds[0]);
                stationPreference.setEnabled(false);
            } else {
                WgtLog.debug("case a lot of stations");
                stationPreference.setEnabled(true);
                stationPreference.setSummary(getString(R.string.WIDGET_CONF_CHOOSE_STATION));
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        WgtLog.trace();
        final WgtCache widgetCache = new WgtCache(appWidgetId);
        try {
            if (getActivity() != null) {
                final ConfigureWidgetActivity parentActivity = (ConfigureWidgetActivity) getActivity();
                final String selectedStationMac = stationPreference.getValue();
                final String selectedModuleMac = modulePreference.getValue();

                // While no station is chosen, every key, the interval included, is ignored.
                if (UtilsJSON.isNullOrEmpty(selectedStationMac)) {
                    WgtLog.debug("selectedStationMac is null, skip action");
                } else if (key.equals(widgetCache.getStationKey())) {
                    stationPreference.setSummary(stationPreference.getEntry());

                    // update module list

                    WgtLog.debug("station case click, selectedStationMac:'" + selectedStationMac + "' ,selectedModuleMac:'" + selectedModuleMac + " ,mFirstChange:'" + firstChange + "'");

                    // If the chosen id is not among the favorites, the module list is left
                    // unchanged.
                    final WeatherStationMain station = CollectionUtils.findFirst(parentActivity.favoriteStations, new CollectionUtils.CollectionSelector() {
                        @Override
                        public final boolean matches(Object object) {
                            return (((WeatherStationMain) object).id().equals(selectedStationMac));
                        }
                    });

                    if (station != null) {
                        final EnumSet widgetTypes = EnumSet.of(parentActivity.getModuleType());
                        final List<WeatherStationModule> measureModules = new ArrayList<WeatherStationModule>();
                        if (station.weatherStationModules() != null) {
                            CollectionUtils.filterInto(station.weatherStationModules(), measureModules, new CollectionUtils.CollectionSelector() {
                                @Override
                                public final boolean matches(Object object) {
                                    WeatherStationModule weatherStationModule = (WeatherStationModule) object;
                                    return (widgetTypes.contains(weatherStationModule.type()));
                                }
                            });
                        }

                        // In indoor mode one extra slot is reserved for the station itself; for
                        // example, a station with one indoor module gives two entries, that module
                        // and then the station under its own id.
                        int moduleNumber = measureModules.size();
                        if (parentActivity.isIndoor()) {
                            ++moduleNumber;
                        }

                        final String[] moduleNames = new String[moduleNumber];
                        final String[] moduleIds = new String[moduleNumber];
                        int index = 0;
                        for (WeatherStationModule module : measureModules) {
                            moduleNames[index] = module.name();

                            // Modules without a name get a localized name for their type, with the
                            // unknown label for any other type.
                            if(module.name() == null){
                                switch(module.type()){
                                    case WeatherStationOutdoor:
                                        moduleNames[index] = BApp.getLocalizedString(R.string.WSMODULENAMEOUTDOOR);
                                        break;
                                    case WeatherStationRenmeren:
                                        moduleNames[index] = BApp.getLocalizedString(R.string.WSMODULENAMEWIND);
                                        break;
                                    case WeatherStationRainGauge:
                                        moduleNames[index] = BApp.getLocalizedString(R.string.WSMODULENAMERAIN);
                                        break;
                                    case WeatherStationIndoor:
                                        moduleNames[index] = BApp.getLocalizedString(R.string.WSMODULENAMEINDOOR);
                                        break;
                                    default:
                                        moduleNames[index] = BApp.getLocalizedString(R.string.COM_UNKNOWN);
                                        break;
                                }
                            }

                            moduleIds[index] = module.id();
                            ++index;
                        }
                        if (parentActivity.isIndoor()) {
                            if (station.moduleName() != null) {
                                moduleNames[index] = station.moduleName();
                            } else {
                                moduleNames[index] = BApp.getLocalizedString(R.string.WSMODULENAMEINDOOR);
                            }
                            moduleIds[index] = station.id();
                        }

                        // A module choice that the new station does not offer is cleared, so a
                        // stale module id from the previous station is never kept.
                        if (!Arrays.asList(moduleIds).contains(selectedModuleMac)) {
                            modulePreference.setValue(null);
                        }
                        modulePreference.setSummary(R.string.WIDGET_CONF_CHOOSE_MODULE);

                        // With no modules the preference is disabled and its earlier entries stay
                        // in place.
                        if (moduleNames.length == 0) {
                            WgtLog.debug("no modules case ");
                            modulePreference.setEnabled(false);

                        } else {
                            WgtLog.debug("else modules case ");
                            modulePreference.setEntries(moduleNames);
                            modulePreference.setEntryValues(moduleIds);

                            // Several modules let the user choose; exactly one is selected, locked
                            // and shown as the summary.
                            if (moduleNames.length > 1) {
                                modulePreference.setEnabled(true);
                            } else if (moduleNames.length == 1) {
                                modulePreference.setEnabled(false);
                                modulePreference.setValue(moduleIds[0]);
                                modulePreference.setSummary(moduleNames[0]);
                            }
                        }
                    }
                } else if (key.equals(widgetCache.getModuleKey())) {
                    WgtLog.debug("module case click, selectedStationMac:'" + selectedStationMac + "' ,selectedModuleMac:'" + selectedModuleMac + " ,mFirstChange:'" + firstChange + "'");
                    modulePreference.setSummary(modulePreference.getEntry());
                } else if (key.equals(getString(R.string.WGT_SCROLL_INTERVAL))) {
                    WgtLog.debug("interval case click");
                    intervalPreference.setSummary(intervalPreference.getEntry());
                } else {
                    WgtLog.debug("SKIP EVENT, widgetSettingsSharedDynamicKey:" + key + " wid:" + appWidgetId);
                }
            }
        } catch (NullPointerException npe) {
            WgtLog.logException(npe);
        } catch (Exception ex) {
            WgtLog.logException(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Registering a listener that is already registered has no extra effect, so the
            // overlap with onCreate is harmless.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Removing the listener while paused means changes made then get no summary or module
            // updates.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
    }
}
