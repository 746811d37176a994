/*
 * Configuration screen that ties one home-screen widget id to a chosen station and module.
 * onCreate reads the widget id and a reconfigure flag from the intent, injects dependencies, and
 * sends a logged-out user to the dashboard. onStart, or a result code of 42 from the dashboard,
 * calls loadStations. loadStations dispatches a station-data action and, once it completes, builds
 * the station list and shows the settings fragment with a save button. saveWidget matches the
 * fragment's selection against that list, writes it to the widget cache, records the widget type,
 * schedules updates and returns the widget id. Subclasses supply the widget type and provider
 * class.
 */
package com.dordatix.dordatix.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.base_gui.views.ProgressBarSpinner;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.helpers.WgtBroadcastSender;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.dordatix.appwidget.helpers.WidgetHelper;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.utils.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public abstract class ConfigureWidgetActivity extends DordatixGenericActivity {

    /**
     * Tag under which the settings fragment is added and later looked up by getSettingsFragment;
     * both sides must use this same value or saveWidget would not see the fragment.
     */
    public final String fragmentTag = "android_widget_settings_fragment";

    /**
     * Filled by ButterKnife.bind in onCreate through the generated view binder, and hidden once
     * station data has loaded.
     */
    @Bind(R.id.widgetconf_progressbar) ProgressBarSpinner spinner;
    /**
     * These four fields are injected in onCreate before any of them is read; authManager is
     * already used later in onCreate, so injection has to come first.
     */
    protected WSGlobalDispatcher dispatcher;
    protected WeatherStationsNotifier stationsNotifier;
    protected StorageManager storageManager;
    AuthManager authManager;

    /**
     * Stays invalid unless the launch intent carries EXTRA_APPWIDGET_ID, in which case onCreate
     * finishes at once.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * True only when launched with the reconfigure action; it decides whether pressing back keeps
     * or clears this widget's cache.
     */
    Boolean reconfiguring = false;
    /**
     * onBackPressed writes these back into the widget cache while reconfiguring; they start as
     * empty strings.
     */
    String stationName = "", stationId = "", moduleName = "", moduleId = "";
    /**
     * Passed to WgtCache.setKey when backing out of a reconfiguration.
     */
    String cacheKey;
    /** The refresh interval the settings fragment's interval list holds (its stored value). */
    String refreshInterval;


    /**
     * Hands the app logger to the generic activity base.
     */
    public ConfigureWidgetActivity() {
        super(Log.getLogger());
    }

    //--------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If they gave us an intent without the widget id, just bail.
        setResult(RESULT_CANCELED);

        // The cancelled result set just above stays in force for every early exit, so the host
        // does not place a widget whose configuration is abandoned.
        WSComponentMgr componentMgr = (WSComponentMgr) WSApplication.getInstance().getComponentMgr();
        componentMgr.getDashScope().inject(this);

        setContentView(R.layout.activity_widget_configurator);

        // Binding must follow setContentView so the progress bar exists to be found.
        ButterKnife.bind(this);

        // prepare the intent
        Intent intent = getIntent();
        // Without extras the id stays invalid and the activity finishes below.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // The reconfigure action marks an edit of an existing widget; the action is only
            // checked when extras are present.
            if ( intent.getAction().equals("com.dordatix.dordatix.appwidget.action.DORDATIX_RECONFIGURE"))
                reconfiguring = true;

        }

        // Finishing here hands back the cancelled result.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // if the AuthManager doesnt have a RefreshToken go to the DashboardActivity.
        if (!authManager.isLogged()) {
            // Request code 0; onActivityResult loads stations when the result code is 42 and
            // finishes on RESULT_CANCELED. onStart loads only when logged in, so nothing is loaded
            // before this result arrives.
            Intent loginIntent = new Intent(this, WSDashboardActivity.class);
            loginIntent.putExtra("called_from_widget", true);
            startActivityForResult(loginIntent, 0);
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so stations are reloaded each time the screen becomes visible while
        // logged in.
        if (authManager.isLogged()) {
            loadStations();
        }
    }

    /**
     * Arms or cancels one repeating broadcast to AppWidgetReceiver with the UPDATE action. The
     * delay is read from the update-delay preference in minutes, defaulting to "30".
     */
    public static void scheduleUpdates(Context context) {
        WgtLog.trace();

        // widget alarm broadcast
        Intent intent = new Intent(context, AppWidgetReceiver.class);
        intent.setAction("com.dordatix.dordatix.appwidget.action.DORDATIX_UPDATE");

        // Request code 0 and the same action produce an equal PendingIntent on every call, and
        // AlarmManager replaces an alarm set with an equal PendingIntent, so repeated calls keep a
        // single schedule.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String delay = PreferenceManager.getDefaultSharedPreferences(context).getString(WgtCache.getUpdateDelayKey(), "30");

        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);

        // The value "0" turns periodic updates off by cancelling the alarm.
        if (delay.equals("0")) {
            am.cancel(sender);
        } else {
            // The value is in milliseconds: "30" gives 30 * 60 * 1000 = 1,800,000, so the first
            // alarm fires 30 minutes from now and then every 30 minutes. A non-numeric preference
            // makes parseInt throw NumberFormatException.
            int minutes = Integer.parseInt(delay) * 60 * 1000;
            // RTC uses wall-clock time and does not wake the device; a due alarm is delivered when
            // the device next wakes.
            am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + minutes, minutes, sender);
        }

    }


    //----------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //After login try to reload (42 is the reload result code)
        if (resultCode == 42) {
            // Any code other than 42 and RESULT_CANCELED, such as RESULT_OK, leaves the screen
            // unchanged.
            loadStations();
        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    //--------------------------------------------------------------------------------------------------
    Collection<WeatherStationMain> favoriteStations;

    //---------------------------------------------------------------------------------------------
    public final boolean isIndoor()
    {
        // True for both sizes of indoor widget; the type comes from the subclass.
        return getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR_SMALL ||
               getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR_MEDIUM;
    }

    /**
     * Each concrete configuration activity fixes the widget kind here. It drives the title, the
     * module type and the type value stored on save.
     */
    protected abstract WidgetProvider.WidgetType getWidgetType();

    /**
     * Provider class that the update broadcast is addressed to after saving.
     */
    protected abstract Class getProviderClass();

    //----------------------------------------------------------------------------------------------
    public final ModuleType getModuleType() {
        WidgetProvider.WidgetType widgetType = getWidgetType();
        ModuleType moduleType;

        // Small and medium variants of a kind map to the same module type; for example,
        // APPWIDGET_TYPE_RAINGAUGE_MEDIUM gives WeatherStationRainGauge.
        switch (widgetType) {

            case APPWIDGET_TYPE_INDOOR_SMALL:
            case APPWIDGET_TYPE_INDOOR_MEDIUM:
                moduleType = ModuleType.WeatherStationIndoor;
                break;

            case APPWIDGET_TYPE_OUTDOOR_SMALL:
            case APPWIDGET_TYPE_OUTDOOR_MEDIUM:
                moduleType = ModuleType.WeatherStationOutdoor;
                break;

            case APPWIDGET_TYPE_RAINGAUGE_SMALL:
            case APPWIDGET_TYPE_RAINGAUGE_MEDIUM:
                moduleType = ModuleType.WeatherStationRainGauge;
                break;

            case APPWIDGET_TYPE_RENMEREN_SMALL:
            case APPWIDGET_TYPE_RENMEREN_MEDIUM:
                moduleType = ModuleType.WeatherStationRenmeren;
                break;

            // Any other widget type is logged and reported as Unknown instead of throwing.
            default:
                WgtLog.warn(" unknown widget type!");

                moduleType = ModuleType.Unknown;
        }

        return moduleType;
    }

    //----------------------------------------------------------------------------------------------
    private void loadStations() {
        // The completion callback is registered before the request for main weather stations is
        // dispatched, and all later work happens in onFinished.
        this.dispatcher.promise().onCompletion(new ActionCompletion() {
            @Override
            public void onFinished(boolean failed) {

                // A failed action sends the user to the dashboard, and so does a null station
                // list.
                boolean displayDashboard = failed;
                // The notifier's current list is copied into an immutable snapshot, or left null
                // when the notifier has none.
                ImmutableList<WeatherStation> stations = ConfigureWidgetActivity.this.stationsNotifier.get() != null ? ImmutableList.copyOf(ConfigureWidgetActivity.this.stationsNotifier.get()) : null;

                //Main stations
                Collection<WeatherStationMain> selectedStations;
                if (stations == null) {
                    // Only a null list or a failure opens the dashboard; an empty non-null list
                    // does not.
                    selectedStations = ImmutableList.of();

                    displayDashboard = true;
                } else {
                    // filter and transform return lazy views, and copyOf materialises them once.
                    // Only entries whose type() is WeatherStation are kept, and the cast assumes
                    // those entries are WeatherStationMain instances.
                    selectedStations = ImmutableList.copyOf(Collections2.transform(Collections2.filter(stations, new Predicate<WeatherStation>() {
                        @Override
                        public boolean apply(WeatherStation input) {
                            return input.type().equals(DeviceType.WeatherStation);
                        }
                    }), new Function<WeatherStation, WeatherStationMain>() {
                        @Override
                        public WeatherStationMain apply(WeatherStation input) {
                            return (WeatherStationMain) input;
                        }
                    }));
                }

                if (displayDashboard) {
                    // Same dashboard hand-off as in onCreate, so its result again reaches
                    // onActivityResult.
                    Intent loginIntent = new Intent(ConfigureWidgetActivity.this, WSDashboardActivity.class);
                    loginIntent.putExtra("called_from_widget", true);
                    ConfigureWidgetActivity.this.startActivityForResult(loginIntent, 0);
                } else {
                    final List<WeatherStationMain> favorites = new ArrayList<>();
                    // Keeps the stations whose favorite() is null or false. The result becomes
                    // favoriteStations, the only list saveWidget searches when matching the chosen
                    // station id.
                    CollectionUtils.filter(selectedStations, favorites, new CollectionUtils.CollectionSelector<WeatherStationMain>() {
                        @Override
                        public boolean matches(WeatherStationMain data) {
                            return data.favorite() == null || !data.favorite();
                        }
                    });
                    favoriteStations = favorites;


                    // Fragment, view and listener work is posted to the UI thread; runOnUiThread
                    // runs it at once when already on that thread.
                    ConfigureWidgetActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // A fragment already present under the tag is reused, otherwise a new
                            // one is created; either way it is placed under fragmentTag so
                            // saveWidget can find it.
                            WidgetSettingsFragment fragment = getSettingsFragment();

                            if (fragment == null) {
                                fragment = new WidgetSettingsFragment();
                            }
                            // commitAllowingStateLoss avoids the exception a plain commit throws
                            // after state has been saved, at the cost of the transaction possibly
                            // being lost if the activity is recreated.
                            getFragmentManager().beginTransaction()
                                          .replace(R.id.widgetconf_settings_fragment, fragment, fragmentTag)
                                          .commitAllowingStateLoss();

                            spinner.setVisibility(View.GONE);

                            TextView title = (TextView)findViewById(R.id.widgetconf_title);

                            // The save button is wired only here, after favoriteStations has been
                            // set, so a click always finds the list assigned.
                            findViewById(R.id.widgetconf_save_button).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    saveWidget();
                                }

                            });

                            // The title follows the widget kind, with small and medium sharing one
                            // string; a type outside these four kinds keeps the layout's own title
                            // text.
                            if (getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR_SMALL || getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR_MEDIUM)
                            {
                                title.setText(getResources().getString(R.string.widget_indoor_s_title));
                            }
                            else if (getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR_SMALL || getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR_MEDIUM)
                            {
                                title.setText(getResources().getString(R.string.widget_outdoor_s_title));
                            }
                            else if (getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_RAINGAUGE_SMALL || getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_RAINGAUGE_MEDIUM)
                            {
                                title.setText(getResources().getString(R.string.widget_raingauge_s_title));
                            }
                            else if (getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN_SMALL || getWidgetType() == WidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN_MEDIUM)
                            {
                                title.setText(getResources().getString(R.string.widget_renmeren_s_title));
                            }


                        }
                    });

                }
            }
        }).dispatch(new GetStationDataAction(null, EnumSet.of(DeviceType.WeatherStation)));
    }

    //----------------------------------------------------------------------------------------------
    public final WidgetSettingsFragment getSettingsFragment() {
        // Returns null until loadStations has added the fragment.
        return (WidgetSettingsFragment) getFragmentManager().findFragmentByTag(fragmentTag);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu.
        return true;
    }

    //----------------------------------------------------------------------------------------------
    public final void saveWidget() {
        WgtLog.trace();

        // saveWidget requires the settings fragment to be attached, because its station and module
        // preferences are read directly.
        WidgetSettingsFragment settingsFragment = getSettingsFragment();


        // The preference values are ids: the station value is matched against
        // WeatherStationMain.id(), and the module value against the station id or the module ids.
        final String stationMac = settingsFragment.stationPreference.getValue();
        final String moduleMac = settingsFragment.modulePreference.getValue();

        // If either selection is missing, a requirement toast is shown and the activity stays
        // open.
        if (UtilsJSON.isNullOrEmpty(stationMac) || UtilsJSON.isNullOrEmpty(moduleMac)) {
            Toast.makeText(this, getResources().getString(R.string.widget_requierement_module), Toast.LENGTH_SHORT).show();
            return;
        }

        // Unregister from listener
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // From here the fragment no longer receives default-preference change callbacks, even when
        // the lookup below fails and the activity stays open.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(getSettingsFragment());

        //get the chosen moduleID and stationID
        String moduleID = null, stationID = null;

        String stationName = null, moduleName = null;
        Boolean values = false;

        WgtLog.debug("smac:" + stationMac + " mmac:" + moduleMac);
        if (stationMac != null) {
            // Only stations in favoriteStations can match; if none has this id, both ids stay null
            // and the save is refused.
            WeatherStationMain station = CollectionUtils.find(favoriteStations, new CollectionUtils.CollectionSelector<WeatherStationMain>() {
                @Override
                public boolean matches(WeatherStationMain data) {
                    return (data.id().equals(stationMac));
                }
            });
            if (station != null) {
                stationName = station.stationName();
                stationID = station.id();

                if (moduleMac == null) {
                    //Youh cant pass without module choose
                    values = false;
                } else {

                    //Get values about module
                    if (station.id().equals(moduleMac)) {
                        moduleName = station.moduleName();
                        moduleID = station.id();
                    } else if (station.weatherStationModules() != null) {
                        final WeatherStationModule module = CollectionUtils.find(station.weatherStationModules(), new CollectionUtils.CollectionSelector<WeatherStationModule>() {
                            @Override
                            public boolean matches(WeatherStationModule data) {
                                return (data.id()).equals(moduleMac);
                            }
                        });
                        // An unknown module id leaves moduleID null, which refuses the save below.
                        if (module != null) {
                            moduleName = module.name();
                            moduleID = module.id();
                        }
                    }
                }
            }

            // values becomes true only when both the station and the module were resolved.
            if (stationID != null && moduleID != null) {
                values = true;
            }

            if (values) {
                // The cache is keyed by widget id, so each widget instance keeps its own station
                // and module.
                WgtCache CurrentCache = new WgtCache(appWidgetId);
                CurrentCache.setStationId(stationID);
                CurrentCache.setModuleId(moduleID);
                CurrentCache.setStationName(stationName);
                CurrentCache.setModuleName(moduleName);
            }
        }


        if (values) {
            WgtLog.debug("mAppWidgetId:" + appWidgetId + " type:" + getWidgetType().value);

            // save widget id & type
            SharedPreferences sp = getSharedPreferences("AppWidgetIds", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Maps the widget id, as a string key, to its type value; for example, widget 17 saved
            // from the small indoor screen is stored under "17". commit() writes synchronously, so
            // the entry exists before the update broadcast is sent.
            editor.putInt(String.valueOf(appWidgetId), getWidgetType().value);
            editor.commit();

            // Update the App widgets no matter what
            scheduleUpdates(this);

            // Send broadcast
            WgtBroadcastSender.sendUpdateBroadcast(this, appWidgetId, getProviderClass());

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // RESULT_OK with the same id tells the host to place the widget; until this point the
            // result set in onCreate was RESULT_CANCELED.
            setResult(RESULT_OK, resultValue);

            finish();
        } else {
            // Reached when the chosen station or module was not found among the loaded stations.
            Toast.makeText(this, getResources().getString(R.string.widget_requierement_module), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public final void onDataReady() {
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Choosing save in the options menu takes the same path as the save button; other items go
        // to the base class.
        switch (item.getItemId()) {
            case R.id.menuSave:
                saveWidget();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {


        // Don't delete cache if the user is reconfiguring
        if (this.reconfiguring) {
            // While reconfiguring, back detaches the fragment listener as saveWidget does, writes
            // the activity's held station and module names and ids into this widget's cache, and
            // sets the cache key.
            if (this.reconfiguring) {

                // Unregister from listener
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(getSettingsFragment());

                // Keep the previous stored modul
                WgtCache CurrentCache = new WgtCache(appWidgetId);
                CurrentCache.setStationId(stationId);
                CurrentCache.setModuleId(moduleId);
                CurrentCache.setModuleName(moduleName);
                CurrentCache.setStationName(stationName);
                WgtCache.setKey(cacheKey);

            }
        }
        else
        {
            // On deletion there is no widget config, so everything is deleted
            WidgetHelper.clearWidgetCache(appWidgetId);
        }

        // For a new widget the else branch clears its cache; the result is still RESULT_CANCELED,
        // so finishing here also drops the widget.
        super.onBackPressed();
    }
}
