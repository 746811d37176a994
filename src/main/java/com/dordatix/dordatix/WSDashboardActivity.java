/*
 * Hosts the weather-station dashboard: it attaches the dashboard fragment, routes the back button,
 * results and permission replies to whichever fragment is showing, and manages a full-screen graph
 * overlay. onCreate injects dependencies, saves any station chosen by the launch intent and queues
 * a pending marketing campaign, then starts the dashboard interactor. onResume and onPause pair
 * up: the station-list listener, the connectivity receiver and the graph view are added on resume
 * and removed on pause. Request errors come back through handleRequestError, which shows either a
 * forecast snackbar or a no-connection snackbar with a retry action. The connectivity listener
 * dismisses that snackbar once the network returns.
 */
package com.dordatix.dordatix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.api.ApiRequest;
import com.dordatix.legacy.base.tools.GlobalErrorHandler;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.controllers.WSSnackbarHelper;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.nslibrary.DashBoardActivityBase;
import com.dordatix.dordatix.nslibrary.common.fragments.dash.ViewWebSettingsFragmentBase;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSFirstUseFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFullScreenFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSInfoPanelFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSViewWebSettingsFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.helpers.WSConnectivityChangeReceiver;
import com.dordatix.dordatix.v2.dashboard.graphs.GraphView;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardInteractor;
import com.dordatix.dordatix.v2.tracking.Tracker;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapView;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.StorageManager;
import com.dordatix.widget.WidgetUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WSDashboardActivity extends DashBoardActivityBase implements GlobalErrorHandler.ErrorHandler, NFWeatherstationListListener {

    /**
     * Starts with no extras, so onCreate finds no station, notification or campaign to handle.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WSDashboardActivity.class));
    }

    /**
     * The flag is static, so this reports whether any instance is between onStart and onStop, not
     * one instance in particular.
     */
    public static boolean isStarted() {
        return started2;
    }

    public WSDashboardActivity() {
        super(Log.getInstance());
    }

    /**
     * Set to true in onStart and back to false in onStop.
     */
    private static boolean started2;
    /**
     * Matched in onActivityResult: a RESULT_OK reply to this code pauses the dashboard's weather
     * map.
     */
    public final int requestCode = 123;
    final int defaultMode = 1;
    /**
     * Created in onCreate on the main looper and used by scheduleGraphRefresh, so refreshes must
     * not be scheduled before onCreate.
     */
    private Handler mainHandler;

    protected DordatixBluetoothCtrl bluetoothCtrl;
    protected DemoManager demoManager;
    protected LogoutInteractor logoutInteractor;
    GlobalErrorHandler errorHandler;
    WeatherStationsNotifier weatherStationsNotifier;
    StorageManager storageManager;
    MarketingMessagingInbox marketingInbox;
    WSDashboardInteractor dashboardInteractor;

    /**
     * Holds -1 when no campaign message is pending. openCampaignMessage resets it to -1 once the
     * campaign is handled.
     */
    Integer campaignId;
    private GraphView graphView;
    private FrameLayout    graphContainer;
    /**
     * The no-connection snackbar. While it is non-null no second one is created, and the retry
     * click and the reconnect listener both set it back to null.
     */
    Snackbar snackbar = null;

    private WSConnectivityChangeReceiver connectivityReceiver;

    /**
     * Undoes onResume: the graph is dropped and the connectivity receiver and station-list
     * listener are removed, so neither calls back into a paused activity.
     */
    @Override
    public void onPause() {
        removeGraph();

        updateConnectivityListener(false);
        weatherStationsNotifier.removeCollectionListener(this);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Lets the dashboard fragment run its own back handling before the activity goes away.
     * onDestroy also calls it.
     */
    @Override
    public final void onBeforeFinish() {
        WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(this, WSDashboardFragment.class);
        if (dashboard != null) {
            dashboard.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // With null, the framework restores no fragments from saved state. onResume then attaches
        // a fresh dashboard fragment when none is found.
        super.onCreate(null);

        // Injection must come first, because storageManager, errorHandler, marketingInbox and
        // dashboardInteractor are all used below.
        WSComponentMgr componentMgr = (WSComponentMgr) WSApplication.getApp().components();
        WSDashComponent dashScope = componentMgr.getDashScope();
        dashScope.inject(this);

        Intent intent = getIntent();

        // A JSON string that a notification passes in. Its device_id becomes the last selected
        // device.
        String notifData = intent.getStringExtra("notificationData");

        if (notifData != null) {
            try {
                JSONObject notification = new JSONObject(notifData);
                // getString throws JSONException when device_id is absent. The exception is logged
                // and no device is stored.
                String moduleId = notification.getString("device_id");
                storageManager.getAppLifeStorage().put("userLastSelectedDeviceId", moduleId);
            } catch (JSONException e) {
                Log.logException(e);
            }
        }

        if (intent != null) {
            Bundle extras = intent.getExtras();

            // This check runs after the notification check, so when both are present the station
            // extra overwrites the device id.
            if (extras != null && extras.containsKey("com.dordatix.dordatix.station.to.display")) {
                String stationId = extras.getString("com.dordatix.dordatix.station.to.display");
                storageManager.getAppLifeStorage().put("userLastSelectedDeviceId", stationId);
            }
        }

        setContentView(R.layout.ws_dashboard_activity);
        // Defaults to -1 when the extra is missing, which means there is no campaign to open.
        campaignId = intent.getIntExtra("campaignId", -1);

        if (campaignId != -1) {
            // Runs before onResume calls fetchMessages. If the message is not cached yet, the
            // listener registered here catches the next fetch.
            openCampaignMessage();
        }

        errorHandler.setErrorHandler(this);

        this.graphContainer = findViewById(R.id.graph_container);

        // On tablets the graph container gets a top margin equal to the action bar height, so it
        // starts below the bar. If the attribute cannot be resolved, the layout's own parameters
        // stay.
        if (!UtilsScreen.isPhone(BaseGuiApp.getAppContext())) {
            //Moves the container down under the actionbar
            TypedValue tv = new TypedValue();
            if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, actionBarHeight, 0, 0);
                graphContainer.setLayoutParams(layoutParams);
            }

            graphContainer.setFitsSystemWindows(true);
        }

        // Used only by scheduleGraphRefresh. Posts on it run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        this.dashboardInteractor.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * If isContextMenuHandled reports true, the item is consumed here and the superclass is not
     * called.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        new StringBuilder("item:").append(item.toString());

        if (isContextMenuHandled()) {
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Removes itself after the first update, so widgets are refreshed and the view is tracked once
     * per resume, since onResume adds the listener again.
     */
    @Override
    public void onWeatherstationsListUpdated(ImmutableList<WeatherStation> stations) {
        WidgetUtils.updateWidgets(this);
        weatherStationsNotifier.removeCollectionListener(this);
        // Errors thrown by tracking are swallowed so they cannot stop the widget refresh that
        // comes before.
        try {
            Tracker.trackDashboardView();
        } catch (Exception e) {
            // tracking failures are ignored
        }
    }

    @Override
    public void updateDone() {
    }

    @Override
    public final void onAction(String action) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the removal in onPause. It is also removed after the first list update.
        weatherStationsNotifier.addCollectionListener(this);

        if (this.errorHandler != null) {
            // Registers again on every resume, because onStop unregisters this activity.
            this.errorHandler.setErrorHandler(this);
        }

        updateConnectivityListener(true);
        setPageTag("settings, unspec", -1);

        WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(this, WSDashboardFragment.class);
        // When onCreate restored nothing or the fragment is missing, a new one is attached in a
        // later main-thread post, after onResume returns.
        if (dashboard == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new WSDashboardFragment().attachFragment(WSDashboardActivity.this);
                }
            });
        }

        // This fetch is what triggers the listener that openCampaignMessage may have registered.
        marketingInbox.fetchMessages();

        // Rebuilds the graph view that onPause removed. It stays hidden until enterGraphMode and
        // onReady.
        showGraph();
    }

    /**
     * Back handling goes in strict order, and the first case that applies wins: first-use fragment
     * (ignored), web settings, info panel, full-screen forecast, demo mode (clears data and
     * exits), phone graph (leaves graph mode), then the weather map controls. The activity
     * finishes only when nothing is left to close.
     */
    @Override
    public void onBackPressed() {
        WSDashboardFragment dashFmt = NAGenericFragmentV2.findFragment(this, WSDashboardFragment.class);

        WSForecastFullScreenFragment forecastFmt = NAGenericFragmentV2.findFragment(this, WSForecastFullScreenFragment.class);

        WSInfoPanelFragment infoPanelFmt = NAGenericFragmentV2.findFragment(this, WSInfoPanelFragment.class);

        new StringBuilder("dashFmt:")
                .append(dashFmt != null).append(" ,forecastFmt:").append(forecastFmt != null);

        ViewWebSettingsFragmentBase webSettingsFragment = NAGenericFragmentV2.findFragment(this, WSViewWebSettingsFragment.class);

        WSFirstUseFragment firstUseFragment = NAGenericFragmentV2.findFragment(this, WSFirstUseFragment.class);

        // While the first-use fragment is shown, back is ignored completely.
        if (firstUseFragment != null) {
            return;
        }

        if (webSettingsFragment != null) {
            webSettingsFragment.handleBackPressed();
        } else if (infoPanelFmt != null) {
            infoPanelFmt.close();
        } else if (forecastFmt != null) {
            // Sends the full-screen forecast to position 2 instead of closing the activity.
            forecastFmt.setPosition2(2);
        } else {
            if (demoManager.isDemoMode()) {
                // Leaving demo mode clears local data before finishing, so demo data does not stay
                // behind.
                this.logoutInteractor.clearLocalData();
                finish();
                return;
            } else if (UtilsScreen.isPhone(BaseGuiApp.ctx()) && isGraphVisible()) {
                setPageTag("", 1);
                exitGraphMode();
                return;
            }

            boolean wasHandled = false;

            if (dashFmt != null) {
                if (dashFmt.weatherMapView != null) {
                    WeatherMapView weatherMapView = dashFmt.weatherMapView;
                    // The map closes in layers: an open settings panel first, then expanded small
                    // buttons, and only after that the map itself.
                    if (weatherMapView.getControls().settingsOpen) {
                        weatherMapView.getControls().hideSettings();
                    } else if (weatherMapView.getControls().smallButtonsExpanded) {
                        weatherMapView.getControls().collapseSmallButtons(0);
                    } else {
                        // In demo mode a showing map asks for confirmation before exiting, and a
                        // hidden map is shown again. Demo mode never sets wasHandled.
                        if (weatherMapView.demoMode) {
                            if (weatherMapView.showing) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(weatherMapView.context);
                                alertDialogBuilder.setMessage(weatherMapView.context.getString(R.string.demo_closing_message_ws));
                                alertDialogBuilder.setPositiveButton(weatherMapView.context.getString(R.string.EXIT_ALERT), (dialog, which) -> finish());
                                alertDialogBuilder.setNegativeButton(weatherMapView.context.getString(R.string.CLOSE_ALERT), (dialog, which) -> dialog.dismiss());
                                alertDialogBuilder.create().show();
                            } else {
                                weatherMapView.show(true, true);
                            }
                        }

                        else if (!weatherMapView.showing) {
                            // The map is already hidden, so nothing is left to close and the
                            // activity finishes below.
                            wasHandled = true;
                        } else {
                            // A visible map forecast is hidden and the activity stays open.
                            weatherMapView.hideForecast();
                        }
                    }
                }

                if (wasHandled) {
                    finish();
                }
            } else {
                // With no dashboard fragment there is nothing to close, so back finishes the
                // activity.
                finish();
            }
        }
    }

    /**
     * Cases are checked in order, so a requestCode of 0 finishes with RESULT_CANCELED whatever the
     * resultCode. A resultCode of 42 from any other request is passed up to this activity's caller
     * and the activity finishes.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        } else if (resultCode == 42) {
            setResult(42, new Intent());
            finish();
        }
        else if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Example: requestCode 123 with RESULT_OK pauses the dashboard's weather map. Any
            // other resultCode for 123 does nothing.
            WSDashboardFragment f = NAGenericFragmentV2.findFragment(this, WSDashboardFragment.class);

            if (f != null) {
                f.pauseWeatherMap();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Request 2 with RESULT_OK gives back the new station's id. It enables the first-use
            // slide, then selects that station in the drawer and shows first-use or feedback.
            String stationId = data.getStringExtra("STATION_ID");

            WSFirstUseFragment.enableFirstUseSlide(stationId);

            WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(this, WSDashboardFragment.class);

            if (dashboard != null) {
                dashboard.navigationDrawerCtrl.selectStation(stationId);
                dashboard.showFirstUseOrFeedback(stationId);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment's back handling runs, so errors raised during teardown
        // do not reach this activity.
        if (this.errorHandler != null) {
            this.errorHandler.unsetErrorHandler(this);
        }

        onBeforeFinish();

        super.onDestroy();
    }

    /**
     * Both error callbacks share handleRequestError, and the recoverable flag is ignored. A true
     * result tells the global handler the error was dealt with here.
     */
    @Override
    public boolean onRequestFailed(final ApiRequest apiRequest, final RequestError requestError, final boolean recoverable) {
        boolean rv = handleRequestError(requestError);
        return rv;
    }

    @Override
    public boolean onAuthError(final RequestError requestError, final boolean recoverable) {
        boolean rv = handleRequestError(requestError);
        return rv;
    }

    @Override
    public void onRequestSuccess() {
    }

    /**
     * Returns true only when a snackbar was shown. Example: ServiceUnavailable shows the forecast
     * snackbar and returns true. StationForecastNotAvailable returns false. Any other error
     * returns true only when its high-level kind is eNoConnection.
     */
    private boolean handleRequestError(RequestError requestError) {
        RequestError.eHighLevelError hError = RequestError.getHighLevelError(requestError);
        // Compares numeric values after null checks on both the error and its code. The
        // ServiceUnavailable test below compares the enum constant by identity.
        boolean isForecastNotAvailable =
                requestError !=
                        null && requestError.errorCode()
                        != null && requestError.errorCode().value() ==
                        ErrorCode.StationForecastNotAvailable.value();

        boolean isServiceUnavailable =
                requestError !=
                        null &&
                        ErrorCode.ServiceUnavailable ==
                                requestError.errorCode();

        boolean rv = true;

        new StringBuilder("error:").append(requestError).append(" isForecastNotAvailable:").append(isForecastNotAvailable);

        // ServiceUnavailable is checked first, so it shows the forecast snackbar even when the
        // high-level error is also eNoConnection.
        if (isServiceUnavailable) {
            showForecastError();
        } else if (!isForecastNotAvailable)
            switch (hError) {
                case eNoConnection:
                    showNoConnectionSnackbar();
                    break;
                default:
                    rv = false;
                    break;
            }
        else {
            rv = false;
        }

        new StringBuilder("hError:").append(hError).append(" ,rv:").append(rv);

        return rv;
    }

    /**
     * Posted to the inherited handler. It refreshes the fragment's last-update text, then shows a
     * snackbar anchored to the view pager.
     */
    private void showForecastError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(WSDashboardActivity.this, WSDashboardFragment.class);

                if (dashboard != null && dashboard.lastUpdateTime != null) {
                    DordatixGenericActivity activity = (DordatixGenericActivity) dashboard.getActivity();

                    if (activity != null) {
                        dashboard.setLastUpdateTime(dashboard.lastUpdateTime);
                    }
                }

                // This snackbar is a local and is not stored in the field, so the reconnect
                // listener never dismisses it and it does not stop a no-connection snackbar.
                Snackbar snackbar = WSSnackbarHelper.createSnackbar(findViewById(R.id
                        .view_pager));

                if (snackbar != null) {
                    snackbar.show();
                }
            }
        });
    }

    /**
     * Shows a retry snackbar, at most one at a time, because it is stored in the field and a
     * second one is created only after the field is cleared.
     */
    private void showNoConnectionSnackbar() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(WSDashboardActivity.this, WSDashboardFragment.class);

                if (dashboard != null && dashboard.lastUpdateTime != null) {
                    DordatixGenericActivity activity = (DordatixGenericActivity) dashboard.getActivity();

                    if (activity != null) {
                        dashboard.setLastUpdateTime(dashboard.lastUpdateTime);
                    }
                }

                WSDashboardActivity activity = WSDashboardActivity.this;

                if (activity != null && activity.snackbar == null) {
                    activity.snackbar =
                            WSSnackbarHelper.createActionSnackbar(activity,
                                    BaseGuiApp.str(R.string
                                            .__COM_BANNER_NO_INTERNET_CONNECTION),
                                    BaseGuiApp.str(R.string
                                            .__RETRY),
                                    new View.OnClickListener() {
                                        public void onClick(View
                                                                    v) {
                                            // Clears the field first, so a later failure can show
                                            // a new snackbar even when the refresh below is
                                            // skipped.
                                            snackbar = null;
                                            WSForecastFragment forecastFragment = NAGenericFragmentV2.findFragment(WSDashboardActivity.this,
                                                    WSForecastFragment.class);

                                            WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(WSDashboardActivity.this,
                                                    WSDashboardFragment.class);

                                            // The refresh runs only on the plain dashboard: it is
                                            // skipped while the graph overlay or a forecast
                                            // fragment is showing.
                                            if (!isGraphVisible() && forecastFragment == null && dashboard != null) {
                                                dashboard.refreshStation();
                                                dashboard.hideWeatherMap();
                                            }
                                        }
                                    });

                    if (snackbar != null) {
                        snackbar.show();
                    }
                }


            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read through isStarted, so other code can check that a dashboard is in the foreground.
        started2 = true;

    }

    /**
     * Unregisters as error handler and releases the inherited receiver, and marks the activity as
     * stopped for isStarted.
     */
    @Override
    public void onStop() {
        if (this.errorHandler != null) {
            this.errorHandler.unsetErrorHandler(this);
        }

        // Unregister failures are logged rather than thrown, and receiver is set to null either
        // way.
        try {
            if (receiver != null) {
                receiver.unregister();
            }
        } catch (Exception e) {
            Log.logException(e);
        }

        receiver = null;

        started2 = false;

        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reacts only to a single ACCESS_FINE_LOCATION request with code 1 that was granted. Any
        // other reply, including a denial, is ignored.
        if (requestCode == 1 && permissions.length == 1 && Manifest
                .permission
                .ACCESS_FINE_LOCATION.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            WSDashboardFragment f = NAGenericFragmentV2.findFragment(this, WSDashboardFragment.class);

            if (f != null) {
                f.pauseWeatherMap();
            }
        }
    }

    /**
     * true is passed from onResume and false from onPause. The listener is static and shared, so
     * clearing it on pause stops callbacks into this activity.
     */
    private void updateConnectivityListener(boolean listenForConnectivitEvents) {
        ComponentName connectivityReceiverComponentName = new ComponentName(this, WSConnectivityChangeReceiver.class);

        PackageManager pm = getPackageManager();

        if (listenForConnectivitEvents) {
            WSConnectivityChangeReceiver.setListener(new WSConnectivityChangeReceiver.Listener() {
                @Override
                public final void onConnectivityChanged(boolean isConnected) {
                    if (isConnected) {
                        // Only acts while a no-connection snackbar is up: it dismisses it and
                        // refreshes the station, the same work as the retry action.
                        if (snackbar != null) {
                            snackbar.dismiss();
                            snackbar = null;

                            WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(WSDashboardActivity.this, WSDashboardFragment
                                    .class);

                            if (dashboard != null) {
                                dashboard.refreshStation();
                                dashboard.hideWeatherMap();
                            }
                        }
                    }
                }
            });

            IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

            // A new receiver is created and registered on every resume. The one from the last
            // pause was unregistered there.
            connectivityReceiver = new WSConnectivityChangeReceiver();

            registerReceiver(connectivityReceiver, connectivityFilter);
        } else {
            WSConnectivityChangeReceiver.setListener(null);

            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        }
    }

    /**
     * First looks in the messages the inbox already holds. On a match it resets campaignId, marks
     * the message as seen and opens its details.
     */
    private void openCampaignMessage() {
        boolean found = false;

        for (MarketingMessage message : marketingInbox.getMessages()) {
            if (message.campaign.getIdentifier() == campaignId) {
                found = true;
                campaignId = -1;
                marketingInbox.markMessageAsSeen(message, true);
                MessageDetailsActivity.startActivity(this, message);
                break;
            }
        }

        if (!found) {
            // A one-shot listener: it runs on the next fetch, opens the match if there is one,
            // then resets campaignId and removes itself even when nothing matched.
            MarketingMessagingInbox.InboxListener listener = new MarketingMessagingInbox.InboxListener() {
                @Override
                public void onDidFetchMessages(List<MarketingMessage> messages) {
                    for (MarketingMessage message : messages) {
                        if (message.campaign.getIdentifier() == campaignId) {
                            marketingInbox.markMessageAsSeen(message, true);
                            MessageDetailsActivity.startActivity(WSDashboardActivity.this, message);
                            break;
                        }
                    }

                    // Reset outside the loop, so a campaign missing from this fetch is dropped
                    // rather than tried again.
                    campaignId = -1;
                    marketingInbox.removeListener(this);
                }

                @Override
                public void onSeenMessagesChanged(boolean changeOccured) {
                }
            };

            marketingInbox.addListener(listener);
        }
    }


    //Will hide or show the statusbar to make the app either full screen or not
    private void setFullScreen(boolean isFullScreen) {
        // Has effect on phones only. true clears FLAG_FULLSCREEN and shows the system UI, and
        // false hides the status bar. enterGraphMode passes false and exitGraphMode passes true.
        if (isFullScreen) {
            if (UtilsScreen.isPhone(BaseGuiApp.ctx())) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } else {
            if (UtilsScreen.isPhone(BaseGuiApp.ctx())) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        }
    }

    /**
     * Creates the graph view once and adds it to the container. Calling it again while a view
     * exists does nothing, which is why refreshGraphIfVisible calls removeGraph first.
     */
    private void showGraph() {
        if (graphView == null) {
            graphView = new GraphView(this);
            graphContainer.addView(graphView);

            GraphView.Listener listener = new GraphView.Listener() {
                @Override
                public final void onReady() {
                    // The visibility change is posted to the UI thread, whichever thread reports
                    // ready. That VISIBLE state is what isGraphVisible reads.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            graphContainer.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public final void onRefresh() {
                    // Each graph refresh may show the zoom/pinch tutorial. showTuto_ZoomPinch
                    // skips it once it has been completed.
                    showTuto_ZoomPinch();
                }
            };

            this.graphView.setListener(listener);
        }
    }

    /**
     * Drops the view so onResume's showGraph builds a new one. Without it, showGraph would keep
     * the old view.
     */
    private void removeGraph() {
        if (graphView != null) {
            graphContainer.removeView(graphView);
            graphView = null;
        }
    }

    /**
     * Does nothing when no graph view exists, for example before onResume. The container stays
     * INVISIBLE, and isGraphVisible false, until the listener's onReady makes it VISIBLE.
     */
    public final void enterGraphMode(String graphKey) {
        if (graphView != null) {
            setFullScreen(false);
            this.graphContainer.setVisibility(View.INVISIBLE);
            Tracker.trackGraphView();
            // Not paused, active: the next graphs-ready report calls the listener's onReady.
            this.graphView.loadPending = true;
            this.graphView.mGraphGLSurfaceView.onResume();
            this.graphView.selectModule(graphKey);
        }
    }

    /**
     * GONE removes the overlay from layout. isGraphVisible then returns false, so back and retry
     * handling treat the dashboard as uncovered.
     */
    public final void exitGraphMode() {
        if (this.graphView != null) {
            setFullScreen(true);
            this.graphContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Defers the rebuild to a main-looper post, so it runs on the UI thread after the current
     * work.
     */
    public final void scheduleGraphRefresh(String graphKey) {
        this.mainHandler.post(() -> refreshGraphIfVisible(graphKey));
    }

    /**
     * Tablets only, because phones return at once. It tears down the graph view and builds a new
     * one, re-entering graph mode with graphKey only if the overlay was showing.
     */
    private void refreshGraphIfVisible(String graphKey) {
        if (UtilsScreen.isPhone(BaseGuiApp.getAppContext())) return;
        if (graphView == null) return;

        // Read before exitGraphMode sets the container GONE, which would otherwise always make it
        // false.
        boolean wasDisplayed = isGraphVisible();
        exitGraphMode();
        removeGraph();
        showGraph();
        if (wasDisplayed) {
            enterGraphMode(graphKey);
        }
    }

    /**
     * True only once the container is VISIBLE, which happens after onReady, not right after
     * enterGraphMode.
     */
    public final boolean isGraphVisible() {
        return graphContainer != null && graphContainer.getVisibility() == View.VISIBLE;
    }

    private void showTuto_ZoomPinch(){
        WSTutoClickCtrl tutoCtrl = WSTutoClickCtrl.getInstance();
        WSDashboardActivity activity = WSDashboardActivity.this;

        // Once tutorialsCompleted is set, no tutorial is shown.
        if(!tutoCtrl.tutorialsCompleted){
            boolean tutoShown = tutoCtrl.showTutorial(activity, WSTutoClickCtrl.eTutoStates.eTutoFirstUseZoomPinch);
            if(tutoShown){
                // The state is saved only when the tutorial actually appeared, so a skipped
                // display can be tried again on a later refresh.
                tutoCtrl.saveTutoState(activity, WSTutoClickCtrl.eTutoStates.eTutoFirstUseZoomPinch);
            }
        }
    }
}
