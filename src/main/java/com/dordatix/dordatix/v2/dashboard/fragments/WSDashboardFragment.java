/*
 * Drives the weather station dashboard screen: it asks an injected interactor for a routing
 * decision, receives it through present(), and on the activity's handler turns it into the
 * dashboard, the weather map, an install flow, the legal consent page or a logout. The selected
 * and preview station ids live in one DashDevicesId object that updateDashboard, showForecast2,
 * showDashboardView and the station callbacks all read and write. Calls follow the fragment
 * lifecycle: onAttach injects fields and joins the station list, onViewInflated binds views and
 * registers as presenter, and onResume starts routing through setupDashboard, guarded by
 * routerActionPending until present handles the answer. A counter timer with id 1 reloads station
 * data when it finishes, and the fragment can also save a screenshot to the cache and share it.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.api.AppType;
import com.dordatix.base.R;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateListener;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.libraries.base_gui.helpers.NavigationCtrlBase;
import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.base_gui.views.ToolbarVectorButton;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSCastProxy;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.controllers.WSIntentDelegate;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.main.WeatherStationClient.WSToolBarCtrl;
import com.dordatix.dordatix.main.WeatherStationClient.interactors.WSDashFragmentInteractor;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;
import com.dordatix.dordatix.main.feedbackcenter.helper.FeedbackHelper;
import com.dordatix.dordatix.netflux.models.appstate.ERoutingState;
import com.dordatix.dordatix.netflux.models.appstate.PreviewModeState;
import com.dordatix.dordatix.netflux.notifiers.NFPreviewModeListener;
import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;
import com.dordatix.dordatix.nslibrary.DashBoardActivityBase;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.utils.CutoutUtils;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.WSNavigationDrawerCtrl;
import com.dordatix.dordatix.v2.dashboard.adapters.WSInteriorAdapter;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemFragment;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardDefModule;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardExteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardForecastView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardInteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView;
import com.dordatix.dordatix.v2.tracking.Tracker;
import com.dordatix.dordatix.v2.wmap.background.OpenWmapStationEventRegister;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.background.WmapPreferencesManager;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapView;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.StorageManager;
import com.dordatix.timers.DordatixCounterTimersPool;
import com.dordatix.utils.tools.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Dashboard screen. It reacts to routing states from the interactor and switches between the
 * dashboard, the graph mode and the forecast. The switch depends on phone or tablet and on
 * orientation. Its casts assume the host activity is a WSDashboardActivity, which is also a
 * DordatixGenericActivity.
 */
public class WSDashboardFragment extends NAGenericFragmentV2 implements NFWeatherstationListListener, LoadingStateListener, WSDashFragmentInteractor.WSDashFragmentPresenter, NFPreviewModeListener, WSNavigationDrawerCtrl.NavigationDrawerViewListenerListener {
    /**
     * The five bound views stay null until ButterKnife.bind runs in onViewInflated, so
     * updateDashboard, showForecast2 and hideForecast must only run after the view is inflated.
     */
    @BindView(2131362634)
    WSGradientBackgroundView backgoundView;
    @BindView(2131362116)
    WSDashboardExteriorView exteriorView;
    @BindView(2131362724)
    WSDashboardFavoriteStarView favoriteStarView;
    @BindView(2131362147)
    WSDashboardForecastView forecastLayoutView;
    @BindView(R.id.interior_view)
    WSDashboardInteriorView interiorView;
    /**
     * Looked up by id rather than bound, and may be null in layouts without R.id.weatherMap, which
     * is why every use is null-checked; onBackPressed releases it and sets it to null.
     */
    public WeatherMapView weatherMapView;
    /**
     * Created in onViewInflated and shared by the routing, preview and station callbacks; it holds
     * both the normal station ids and the preview ids, and updateDashboard picks between them.
     */
    DashDevicesId devicesId;
    /**
     * Both toolbar buttons can be null when the layout lacks them; updateToolbarButtons enables
     * the right one only while graph mode is visible and the left one only while it is not.
     */
    ToolbarVectorButton rightToolbarButton;
    ToolbarVectorButton leftToolbarButton;
    /**
     * Used without a null check in onViewInflated and setupDashboard, so the injection in onAttach
     * has to fill it first; onDestroy stops it and sets it to null.
     */
    WSDashFragmentInteractor dashInteractor;
    PreviewDataManager previewDataManager;
    StorageManager storageManager;
    PreviewModeNotifier previewModeNotifier;
    LoadingStateManager loadingStateManager;
    /**
     * Epoch seconds, not milliseconds: setLastUpdateTime and UpdateTimeRunnable both multiply it
     * by 1000 before handing it to DateUtils.
     */
    public Long lastUpdateTime;
    LogoutInteractor logoutInteractor;
    WeatherKit weatherKit;
    WeatherStationsNotifier weatherStationsNotifier;
    /**
     * The inflated root, set in onViewInflated; setLoadingOverlayVisible, shareScreenshot and
     * saveScreenshot look up their views through it, so they need the view to exist.
     */
    View rootView2;
    /**
     * Built in onViewInflated from the three title text views; the loading callback,
     * setupDashboard and present switch its state, and setLastUpdateTime writes its text.
     */
    UpdateTitleCtrl titleCtrl;
    /**
     * Request code matched in onActivityResult to route speech recognition results to the map
     * controls.
     */
    final int speechRequestCode = 100;
    /**
     * Passed to requestOrientation on detach to drop any forced orientation.
     */
    final int unsetValue = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Holds one countdown timer under id 1; startAutoRefresh adds it only when absent,
     * cancelAutoRefresh stops it, and its finish reloads station data.
     */
    DordatixCounterTimersPool refreshTimers = new DordatixCounterTimersPool();
    public WSNavigationDrawerCtrl navigationDrawerCtrl;
    /**
     * Set true by setupDashboard just before it asks the interactor for routing, and cleared by
     * the handled cases in present, so repeated resumes do not stack routing requests while one is
     * pending.
     */
    boolean routerActionPending = false;
    /**
     * Makes the teardown in onBackPressed run at most once.
     */
    boolean cleanedUp = false;
    protected FeedbackCenterInteractor feedbackCenterInteractor;
    protected DemoManager demoManager;
    protected MarketingMessagingInbox marketingInbox;
    /**
     * Prefixed with this instance's hashCode, so the flag it names in app-life storage belongs to
     * one fragment instance; updateDashboard opens the web settings page at most once per key.
     */
    private final String newFeatureKey = hashCode() + "new_feature";
    /**
     * Set once by WSDash when the first dashboard or map routing arrives; until then
     * updateDashboard returns without touching any view.
     */
    boolean dashIsReady = false;
    /**
     * -1 means no forced orientation. While it holds an orientation, the sensor listener keeps
     * requesting it until the device physically reaches it, then resets it to -1.
     */
    public int forcedOrientation = -1;
    public OrientationEventListener orientationListener;
    /**
     * Last item passed to present; updateDashboard reads its selected flag and subtitle to decide
     * whether to open the web settings page.
     */
    private WSDashboardItemFragment dashboardItem;
    /**
     * Latest list from the station notifier, searched by findWeatherStation; null before the first
     * update and again after onStationSelected starts a software install.
     */
    private ImmutableList<WeatherStation> weatherStations;

    /**
     * Hands the shared logger to the base fragment.
     */
    public WSDashboardFragment() {
        super(Log.getLogger());
    }

    /**
     * Each of these three map helpers does nothing when the layout has no map view.
     */
    public final void pauseWeatherMap() {
        if (this.weatherMapView != null) {
            this.weatherMapView.centerOnUserLocation();
        }
    }

    public final void startWeatherMap() {
        if (this.weatherMapView != null) {
            this.weatherMapView.show(true, true);
        }
    }

    public final void hideWeatherMap() {
        if (this.weatherMapView != null) {
            this.weatherMapView.refreshData();
        }
    }

    /**
     * Posted to the main thread because setState changes view visibility; loading shows the
     * progress view and hides the title, idle shows title and time.
     */
    @Override
    public void onLoadingStateChanged(final boolean loading) {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                WSDashboardFragment.this.titleCtrl.setState(loading ? UpdateTitleCtrl.eTitleState.eLoadingState : UpdateTitleCtrl.eTitleState.eIdleState);
            }
        });
    }

    /**
     * The inject call has to come before addCollectionListener, since nothing else in this class
     * assigns weatherStationsNotifier.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
        this.weatherStationsNotifier.addCollectionListener(this);
    }

    /**
     * On phones this drops any orientation forced by the dashboard, and the station list listener
     * added in onAttach is removed here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (UtilsScreen.isPhone(getContext())) {
            ((DordatixGenericActivity) getActivity()).requestOrientation("Dismiss landscape force", this.unsetValue);
        }
        this.weatherStationsNotifier.removeCollectionListener(this);
    }

    /**
     * Order matters: getToolBarCtrl needs the root view, ButterKnife.bind must precede any use of
     * the bound views, and setPresenter comes last so routing answers find titleCtrl and devicesId
     * already built.
     */
    @Override
    public final void onViewInflated(final View view, Bundle bundle) {
        Logger.debug("Current orientation %d", Integer.valueOf(((DordatixGenericActivity) getActivity()).getRequestedOrientation()));
        if (UtilsScreen.isPhone(view.getContext())) {
            // Phones only. SENSOR_DELAY_FASTEST makes this callback fire often.
            this.orientationListener = new OrientationEventListener(view.getContext(), SensorManager.SENSOR_DELAY_FASTEST) {
                @Override
                public void onOrientationChanged(int deviceOrientation) {
                    // A null activity means the fragment is detached; the listener disables itself
                    // so sensor events stop arriving.
                    final DordatixGenericActivity dordatixGenericActivity = (DordatixGenericActivity) WSDashboardFragment.this.getActivity();
                    if (dordatixGenericActivity == null) {
                        disable();
                        return;
                    }
                    // Map the sensor angle to the matching requested orientation
                    int screenOrientation = -1;
                    // Only exact angles map: 0 to portrait, 90 to reverse landscape, 180 to reverse
                    // portrait and 270 to landscape. Any other reading, such as 45, stays -1 and is
                    // ignored.
                    if (deviceOrientation != 0) {
                        if (deviceOrientation == 90) {
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        } else if (deviceOrientation == 180) {
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        } else if (deviceOrientation == 270) {
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        }
                    } else {
                        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    // With a forced orientation set, reaching it clears the force and any other
                    // reading re-requests it; otherwise the sensor orientation is requested only
                    // when it differs from the current one. Example: forcedOrientation is
                    // LANDSCAPE and the sensor reports 270, which maps to LANDSCAPE, so the force
                    // is cleared and a later reading of 0 requests PORTRAIT.
                    if (screenOrientation != -1) {
                        if (WSDashboardFragment.this.forcedOrientation != -1) {
                            if (WSDashboardFragment.this.forcedOrientation == screenOrientation) {
                                WSDashboardFragment.this.forcedOrientation = -1;
                            } else {
                                dordatixGenericActivity.requestOrientation("Enable landscape force", WSDashboardFragment.this.forcedOrientation);
                            }
                        } else if (WSDashboardFragment.this.forcedOrientation == -1 && screenOrientation != dordatixGenericActivity.getRequestedOrientation()) {
                            dordatixGenericActivity.requestOrientation("Enable landscape force", screenOrientation);
                        }
                    }
                }
            };
            // The only disable call in this class is inside the callback, when the activity is
            // gone.
            this.orientationListener.enable();
        }
        this.rootView2 = view;
        this.loadingStateManager.addListener(this);
        this.devicesId = new DashDevicesId();
        // Only the presence of a value under this key matters; its content is never read here or
        // in the other checks of the same key.
        this.devicesId.demoMode = this.storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") != null;
        // Builds the toolbar control on first call; this also registers the inbox listener, so
        // marketingInbox and storageManager must already be injected.
        getToolBarCtrl();
        ButterKnife.bind(this, view);
        CutoutUtils.applyCutoutInsets(getActivity().getApplicationContext(), view.findViewById(R.id.contentCoordinatorLayout), false);
        this.weatherMapView = (WeatherMapView) view.findViewById(R.id.weatherMap);
        this.titleCtrl = new UpdateTitleCtrl((TextView) view.findViewById(R.id.tvTitleView), (TextView) view.findViewById(R.id.tvProgressView), (TextView) view.findViewById(R.id.tvTimeView));
        this.leftToolbarButton = (ToolbarVectorButton) view.findViewById(R.id.btnShowForecast);
        this.rightToolbarButton = (ToolbarVectorButton) view.findViewById(R.id.btnShowDashboard);
        // In portrait the gradient background gets the root height minus the interior panel
        // height, for example a 1920 px root and a 700 px interior panel leave 1220 px of
        // background. In landscape the height is left as it is.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!UtilsScreen.isLandscape((DordatixGenericActivity) WSDashboardFragment.this.getActivity())) {
                    WSDashboardFragment.this.backgoundView.getLayoutParams().height = view.getHeight() - changedView.findViewById(R.id.interior_view).getHeight();
                }
            }
        });
        // These buttons exist only in some layouts. On phones they are removed (GONE). On
        // tablets they stay disabled until WSDash wires them.
        if (!(this.leftToolbarButton == null || this.rightToolbarButton == null)) {
            if (UtilsScreen.isPhone((DordatixGenericActivity) getActivity())) {
                this.leftToolbarButton.setVisibility(View.GONE);
                this.rightToolbarButton.setVisibility(View.GONE);
            } else {
                this.leftToolbarButton.setEnabled(false);
                this.rightToolbarButton.setEnabled(false);
            }
            // Disabled buttons are drawn at full opacity and enabled ones at half, so the button
            // for the mode already shown looks highlighted and cannot be tapped.
            this.rightToolbarButton.setDisabledAlpha(1.0f);
            this.leftToolbarButton.setDisabledAlpha(1.0f);
            this.rightToolbarButton.setNormalAlpha(0.5f);
            this.leftToolbarButton.setNormalAlpha(0.5f);
        }
        this.previewModeNotifier.addListener(this);
        // From here the interactor can call present, onStationSelected and the other presenter
        // callbacks on this fragment.
        this.dashInteractor.setPresenter(this);
        // In weather map demo mode the map is shown right away instead of waiting for routing.
        if (this.devicesId.demoMode && this.weatherMapView != null) {
            this.weatherMapView.show(false, true);
        }
    }

    /**
     * Refreshes without treating the call as a configuration change, so tablets re-enter graph
     * mode instead of scheduling a graph refresh.
     */
    public final void refresh() {
        updateDashboard(false);
    }

    /**
     * Pushes the current device into the views for the current device type and orientation.
     * Tablets feed every view, sync the activity's graph and show the forecast panel only in
     * landscape; phones in portrait feed the views and leave graph mode; phones in landscape close
     * the full-screen forecast, stop auto refresh and enter graph mode. It then checks whether to
     * open the web settings page.
     */
    private void updateDashboard(boolean configurationChanged) {
        new StringBuilder("deviceID:").append(this.devicesId.deviceId).append(" dashIsReady ").append(this.dashIsReady);
        if (this.dashIsReady) {
            if (this.navigationDrawerCtrl != null) {
                this.navigationDrawerCtrl.setPreviewMode(this.previewDataManager.isActive());
            }
            // The preview device id while preview mode is active, otherwise the selected station
            // id; either can still be null.
            String deviceId = this.devicesId.getDeviceId(this.previewDataManager.isActive());
            boolean isShowFullForecast = this.devicesId.showFullForecast;
            boolean isPhone = UtilsScreen.isPhone(WSApplication.ctx());
            boolean isPortrait = UtilsScreen.isPortrait(WSApplication.ctx());
            // A null argument makes updateToolbarButtons read the graph state from the activity.
            updateToolbarButtons((Boolean) null);
            // Null when the fragment is detached; the whole update is then skipped.
            if (((DordatixGenericActivity) getActivity()) != null) {
                WSForecastFullScreenFragment fullScreenForecast = getFullScreenForecast();
                if (fullScreenForecast != null) {
                    fullScreenForecast.loadDevice(deviceId, isShowFullForecast);
                }
                if (!isPhone) {
                    startAutoRefresh();
                    this.exteriorView.setDeviceId(deviceId);
                    this.interiorView.setDeviceId(deviceId);
                    this.forecastLayoutView.updateDevice(deviceId, isShowFullForecast);
                    this.backgoundView.setDeviceId(deviceId);
                    this.favoriteStarView.setDeviceId(deviceId);
                    // After a configuration change the graph refresh is only scheduled; otherwise
                    // graph mode is entered again only if it was already visible.
                    if (configurationChanged) {
                        updateActivityDevice(true);
                    } else {
                        updateActivityDevice(false);
                    }
                    if (isPortrait) {
                        hideForecast();
                    } else {
                        showForecast2();
                    }
                } else if (isPortrait) {
                    // Phone portrait shows the regular dashboard, so the timer runs and graph mode
                    // is exited.
                    startAutoRefresh();
                    this.exteriorView.setDeviceId(deviceId);
                    this.interiorView.setDeviceId(deviceId);
                    this.forecastLayoutView.updateDevice(deviceId, isShowFullForecast);
                    this.backgoundView.setDeviceId(deviceId);
                    this.favoriteStarView.setDeviceId(deviceId);
                    resetDashboardView();
                } else {
                    // Phone landscape shows only the graph, so any full-screen forecast is closed
                    // and the timer is stopped until a portrait update restarts it.
                    if (fullScreenForecast != null) {
                        fullScreenForecast.close();
                    }
                    cancelAutoRefresh();
                    showDashboardView();
                }
                DordatixGenericActivity dordatixGenericActivity = (DordatixGenericActivity) getActivity();
                WSTutoClickCtrl.getInstance().stopHandleTutorial(dordatixGenericActivity);
                // Requires the dashboard item to be marked selected and either no first-use slides
                // for the device, or every first-use screen seen with no first-use or web settings
                // fragment on screen. The slide check uses the preview-aware id, while the
                // first-use-seen check uses the selected station id.
                if (this.dashboardItem != null && this.dashboardItem.selected != null && this.dashboardItem.selected.booleanValue() && (!WSFirstUseFragment.isFirstUseSlideEnabled(deviceId) || (WSFirstUseFragment.areAllFirstUseSeen(this.devicesId.deviceId) && findFragment(dordatixGenericActivity, WSFirstUseFragment.class) == null && WSFirstUseV2Fragment.areAllFirstUseSeen() && findFragment(dordatixGenericActivity, WSFirstUseV2Fragment.class) == null && findFragment(dordatixGenericActivity, WSViewWebSettingsFragment.class) == null))) {
                    // The flag is written before the page opens and selected is reset to false, so
                    // the page opens once per key even if updateDashboard runs again.
                    if (!this.storageManager.getAppLifeStorage().contains(this.newFeatureKey)) {
                        this.storageManager.getAppLifeStorage().putFlag(this.newFeatureKey);
                        this.dashboardItem.selected = Boolean.FALSE;
                        Bundle bundle = new Bundle();
                        bundle.putString("bundle_key_start_title", NABaseApp.getAppContext().getResources().getString(R.string.core_ws_settings_netflux));
                        WSApplication.getCastProxy();
                        // The start URL joins the resource base URL and the item subtitle with a
                        // slash: base B and subtitle S give B/S.
                        bundle.putString("key_start_url", WSCastProxy.getResourceCtrl().getBaseUrl() + "/" + this.dashboardItem.subtitle);
                        showFragmentWithArgs(dordatixGenericActivity, WSViewWebSettingsFragment.class, bundle);
                        Tracker.trackWebSettingsFromDashboard();
                    }
                }
            }
        }
    }

    /**
     * Stops the refresh timer and saves map state before super.onPause: the last center and zoom
     * only when visible bounds are known, and the open station events every time.
     */
    @Override
    public void onPause() {
        cancelAutoRefresh();
        WSTutoClickCtrl.getInstance().showTutorials((DordatixGenericActivity) getActivity());
        if (this.weatherMapView != null) {
            WeatherMapView weatherMapView2 = this.weatherMapView;
            if (weatherMapView2.visibleBounds != null) {
                WmapPreferencesManager wmapPreferencesManager = weatherMapView2.preferencesManager;
                WmapPreferencesManager.MapPosition mapPosition = wmapPreferencesManager.new MapPosition(weatherMapView2.visibleBounds.getCenter(), weatherMapView2.zoomLevel);
                SharedPreferences.Editor edit = wmapPreferencesManager.sharedPreferences.edit();
                edit.putString("last_map_position", mapPosition.toString());
                edit.apply();
            }
            OpenWmapStationEventRegister openWmapStationEventRegister = weatherMapView2.stationEventRegister;
            // When the register has no event list, an empty set is written, replacing any set
            // stored before.
            Set<String> eventSet = new HashSet<>();
            if (openWmapStationEventRegister.events != null) {
                for (OpenWmapStationEventRegister.OpenStationEvent next : openWmapStationEventRegister.events) {
                    eventSet.add(next.toString());
                }
            }
            openWmapStationEventRegister.preferences.edit().putStringSet("open_station_event_list_key", eventSet).apply();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the addListener call made on the first getToolBarCtrl call.
        this.marketingInbox.removeListener(this.inboxListener);
        // Preview data is reset so a new dashboard does not start in preview mode.
        this.previewDataManager.reset();
        if (this.navigationDrawerCtrl != null) {
            this.navigationDrawerCtrl.destroy();
            this.navigationDrawerCtrl = null;
        }
        // The interactor and notifier are nulled after release so later null checks skip them.
        if (this.dashInteractor != null) {
            this.dashInteractor.stopListeningAll();
            this.dashInteractor = null;
        }
        if (this.previewModeNotifier != null) {
            this.previewModeNotifier.removeListener(this);
            this.previewModeNotifier = null;
        }
        if (this.weatherMapView != null) {
            this.weatherMapView.release();
        }
        super.onDestroy();
    }

    /**
     * Tears down the drawer, presenter link, weather map and the interior map once; the presenter
     * is cleared so routing answers no longer reach this fragment, and unlike onDestroy the map
     * view field is set to null.
     */
    @Override
    public final void onBackPressed() {
        if (!this.cleanedUp) {
            this.cleanedUp = true;
            if (this.navigationDrawerCtrl != null) {
                this.navigationDrawerCtrl.destroy();
                this.navigationDrawerCtrl = null;
            }
            this.previewModeNotifier.removeListener(this);
            this.dashInteractor.setPresenter((WSDashFragmentInteractor.WSDashFragmentPresenter) null);
            if (this.weatherMapView != null) {
                this.weatherMapView.release();
                this.weatherMapView = null;
            }
            // Tear down the map shown inside the interior view
            WSDashboardInteriorView interiorView = this.interiorView;
            // The interior view's adapter and its map view can both be absent, so each level is
            // checked before the map is destroyed.
            if (interiorView.adapter != null) {
                WSInteriorAdapter adapter = interiorView.adapter;
                if (adapter.mapView != null) {
                    DashboardMapView mapView = adapter.mapView;
                    // Unregisters the lifecycle callbacks before destroying the map view, so the
                    // activity lifecycle is no longer forwarded to it. Nulling it makes this block
                    // run once. The map's context must be a DordatixGenericActivity.
                    if (mapView.googleMapView != null) {
                        ((DordatixGenericActivity) mapView.context).getApplication().unregisterActivityLifecycleCallbacks(mapView.lifecycleCallbacks);
                        mapView.googleMapView.onExitAmbient();
                        mapView.googleMapView.onDestroy();
                        mapView.googleMapView = null;
                    }
                }
            }
            // Stops every interactor subscription last, after the views that could receive its
            // updates are gone.
            this.dashInteractor.stopListeningAll();
        }
    }

    @Override
    public void onResume() {
        // setupDashboard runs before super.onResume, so routing is requested as soon as the
        // fragment comes back.
        setupDashboard();
        super.onResume();
    }

    /**
     * Called when the refresh timer finishes; in preview mode the station is cleared with nulls,
     * otherwise the selected device and home are reloaded.
     */
    public final void refreshStation() {
        setupDashboard();
        if (this.dashInteractor != null) {
            if (this.previewDataManager.isActive()) {
                this.dashInteractor.setStation((String) null, (String) null);
            } else {
                this.dashInteractor.setStation(this.devicesId.deviceId, this.devicesId.homeId);
            }
            this.dashInteractor.loadStationData();
        }
        if (this.weatherMapView != null) {
            this.weatherMapView.refreshMap();
        }
    }

    private void setupDashboard() {
        new StringBuilder("routerActionPending:").append(this.routerActionPending);
        // Any loading overlay left from a screenshot share is hidden whenever the dashboard is set
        // up.
        setLoadingOverlayVisible(false);
        // Only one routing request at a time: present resets the flag once it has handled the
        // answer.
        if (!this.routerActionPending) {
            this.routerActionPending = true;
            this.dashInteractor.setPresenter((WSDashFragmentInteractor.WSDashFragmentPresenter) this);
            this.titleCtrl.setState(UpdateTitleCtrl.eTitleState.eLoadingState);
            // Demo routing is requested when either the stored weather map demo key exists or the
            // demo manager reports demo mode.
            this.dashInteractor.refreshRouting(this.storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") != null || this.demoManager.isDemoMode());
            // The drawer controller is created once and reused; onDestroy and onBackPressed
            // destroy it and set it back to null.
            if (this.navigationDrawerCtrl == null) {
                this.navigationDrawerCtrl = new WSNavigationDrawerCtrl((DashBoardActivityBase) (DordatixGenericActivity) getActivity(), this, this.demoManager.isDemoMode(), this.storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") != null);
            }
        }
        // On phones, portrait always leaves graph mode, and an open map or full-screen forecast
        // locks the screen to portrait.
        if (UtilsScreen.isPhone(WSApplication.ctx())) {
            if (UtilsScreen.isPortrait(WSApplication.ctx())) {
                resetDashboardView();
            }
            boolean isMapDisplayed = this.weatherMapView != null && this.weatherMapView.showing;
            boolean isForecastDisplayed = findFragment((DordatixGenericActivity) getActivity(), WSForecastFullScreenFragment.class) != null;
            new StringBuilder("isMapDisplayed:").append(isMapDisplayed).append("   isForecastDisplayed:").append(isForecastDisplayed);
            if (isMapDisplayed || isForecastDisplayed) {
                ((DordatixGenericActivity) getActivity()).requestOrientation("WSDashboardFragment", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The toolbar is made visible on every setup, whatever the routing result.
        getToolBarCtrl().getToolbar().setVisibility(View.VISIBLE);
    }

    /**
     * Creates the toolbar control on first call and returns the same one afterwards. The weather
     * map demo flag is read once here and captured, so the back arrow and navigation click keep
     * using that value.
     */
    @Override
    public final ToolBarCtrlBase getToolBarCtrl() {
        if (this.toolBarCtrl == null) {
            this.marketingInbox.addListener(this.inboxListener);
            final boolean weatherMapDemo = this.storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") != null;
            this.toolBarCtrl = new WSToolBarCtrl((Toolbar) getRootView().findViewById(R.id.activity_toolbar)) {
                @Override
                public final Integer getTitleId() {
                    return Integer.valueOf(R.id.tvTimeView);
                }

                // Demo modes show the cast button; otherwise the messages button appears only when
                // an inbox exists and has unseen messages, and the face button in every other
                // case.
                @Override
                public final Drawable getBackArrowDrawable() {
                    int drawableId;
                    if (WSDashboardFragment.this.demoManager.isDemoMode() || weatherMapDemo) {
                        drawableId = R.drawable.drawable_dashboard_cast_button;
                    } else if (WSDashboardFragment.this.marketingInbox == null || !WSDashboardFragment.this.marketingInbox.hasUnseenMessages()) {
                        drawableId = R.drawable.drawable_dashboard_face_button;
                    } else {
                        drawableId = R.drawable.drawable_dashboard_messages_button;
                    }
                    return this.toolbar.getContext().getResources().getDrawable(drawableId);
                }

                @Override
                public final Drawable getMenuIcon() {
                    return NABaseApp.getAppDrawable(R.drawable.drawable_dashboard_menu_button);
                }
            };
            // In demo modes the navigation button runs demo navigation instead of opening the
            // drawer; otherwise the drawer opens only when the controller exists.
            this.toolBarCtrl.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (WSDashboardFragment.this.demoManager.isDemoMode() || weatherMapDemo) {
                        WSDashboardFragment.this.navigationDrawerCtrl.handleDemoNavigation();
                    } else if (WSDashboardFragment.this.navigationDrawerCtrl != null) {
                        WSDashboardFragment.this.navigationDrawerCtrl.openDrawer();
                        Tracker.trackMenuView();
                    }
                }
            });
        }
        return this.toolBarCtrl;
    }

    /**
     * The drawer is closed before the base class handles the change, then updateDashboard(true)
     * re-lays the views for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (this.navigationDrawerCtrl != null) {
            this.navigationDrawerCtrl.closeDrawer((Runnable) null);
        }
        super.onConfigurationChanged(configuration);
        updateDashboard(true);
    }

    /**
     * Sets which mode button is tappable. Example: TRUE enables the right button and disables the
     * left one, so the left one shows at full opacity as the active mode.
     */
    private void updateToolbarButtons(Boolean graphVisible) {
        boolean isGraphVisible = ((WSDashboardActivity) getActivity()).isGraphVisible();
        if (graphVisible != null) {
            isGraphVisible = graphVisible.booleanValue();
        }
        if (this.rightToolbarButton != null) {
            this.rightToolbarButton.setEnabled(isGraphVisible);
        }
        if (this.leftToolbarButton != null) {
            this.leftToolbarButton.setEnabled(!isGraphVisible);
        }
    }

    /**
     * With scheduleRefresh the activity only schedules a graph refresh for the station; otherwise
     * graph mode is re-entered only if the graph is already visible.
     */
    private void updateActivityDevice(boolean scheduleRefresh) {
        if (isAttached()) {
            if (scheduleRefresh) {
                ((WSDashboardActivity) getActivity()).scheduleGraphRefresh(this.devicesId.deviceId);
            } else if (((WSDashboardActivity) getActivity()).isGraphVisible()) {
                ((WSDashboardActivity) getActivity()).enterGraphMode(this.devicesId.deviceId);
            }
        }
    }

    /**
     * Leaves graph mode and marks the toolbar as showing the dashboard; on phones outside demo
     * modes it also unlocks the drawer that showDashboardView locked.
     */
    final void resetDashboardView() {
        if (isAttached()) {
            ((WSDashboardActivity) getActivity()).exitGraphMode();
            if (UtilsScreen.isPhone(WSApplication.ctx()) && this.navigationDrawerCtrl != null && !this.demoManager.isDemoMode() && this.storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") == null) {
                this.navigationDrawerCtrl.setDrawerLocked(false);
            }
            updateToolbarButtons(Boolean.FALSE);
        }
    }

    /**
     * Enters graph mode only while the fragment is active, using the preview device when a preview
     * module is set, and on phones locks the drawer until resetDashboardView unlocks it.
     */
    final void showDashboardView() {
        if (isActiveState()) {
            if (isAttached()) {
                if (this.devicesId.previewModuleId != null) {
                    ((WSDashboardActivity) getActivity()).enterGraphMode(this.devicesId.previewDeviceId);
                } else {
                    ((WSDashboardActivity) getActivity()).enterGraphMode(this.devicesId.deviceId);
                }
            }
            if (UtilsScreen.isPhone((DordatixGenericActivity) getActivity()) && this.navigationDrawerCtrl != null) {
                this.navigationDrawerCtrl.setDrawerLocked(true);
            }
            updateToolbarButtons(Boolean.TRUE);
        }
    }

    /**
     * Null when no full-screen forecast fragment is on screen.
     */
    private WSForecastFullScreenFragment getFullScreenForecast() {
        return findFragment((DordatixGenericActivity) getActivity(), WSForecastFullScreenFragment.class);
    }

    /**
     * Pushes a new forecast fragment with the full-forecast flag and the preview or selected
     * device, or reloads the existing one with the same choice; then it shows the forecast
     * container and hides the inline forecast view.
     */
    final void showForecast2() {
        boolean isShowFullForecast = this.devicesId.showFullForecast;
        new StringBuilder("showForecast() currentModuleIdPreview: ").append(this.devicesId.previewModuleId).append("   showFullForecast:").append(isShowFullForecast);
        WSForecastFragment wSForecastFragment = findFragment((DordatixGenericActivity) getActivity(), WSForecastFragment.class);
        if (wSForecastFragment == null) {
            WSForecastFragment wSForecastFragment2 = new WSForecastFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showFullForecast", isShowFullForecast);
            if (this.devicesId.previewModuleId != null) {
                bundle.putString("deviceID", this.devicesId.previewDeviceId);
            } else {
                bundle.putString("deviceID", this.devicesId.deviceId);
            }
            wSForecastFragment2.setArguments(bundle);
            wSForecastFragment2.pushFragment((DordatixGenericActivity) getActivity());
        } else if (this.devicesId.previewModuleId != null) {
            wSForecastFragment.loadDevice(this.devicesId.previewDeviceId, isShowFullForecast);
        } else {
            wSForecastFragment.loadDevice(this.devicesId.deviceId, isShowFullForecast);
        }
        getRootView().findViewById(R.id.forecastContainer).setVisibility(View.VISIBLE);
        this.forecastLayoutView.setVisibility(View.GONE);
    }

    private void hideForecast() {
        NAGenericFragmentV2 forecastFragment = findFragment((DordatixGenericActivity) getActivity(), WSForecastFragment.class);
        // The forecast fragment is closed only while the activity is active, but the container and
        // inline view are swapped back in every case.
        if (forecastFragment != null && ((DordatixGenericActivity) getActivity()).isActiveState()) {
            forecastFragment.close();
        }
        getRootView().findViewById(R.id.forecastContainer).setVisibility(View.GONE);
        this.forecastLayoutView.setVisibility(View.VISIBLE);
    }

    /**
     * A null time or a detached fragment leaves the stored time and title unchanged. The text is
     * set on the activity handler; a time 300 seconds before now gives a span of five minutes.
     */
    public final void setLastUpdateTime(final Long time) {
        if (time != null && ((DordatixGenericActivity) getActivity()) != null) {
            this.lastUpdateTime = time;
            ((DordatixGenericActivity) getActivity()).handler.post(new Runnable() {
                @Override
                public void run() {
                    String relativeTime = DateUtils.getRelativeTimeSpanString(time.longValue() * 1000L, System.currentTimeMillis(), 1000L).toString();
                    WSDashboardFragment.this.titleCtrl.setTitleText(relativeTime);
                }
            });
        }
    }

    /**
     * The refresh countdown restarts only when another device is requested or the request is
     * forced; the same device without force changes nothing.
     */
    @Override
    public final void onStationDataRequested(String deviceId, boolean force) {
        new StringBuilder("should req data:").append(!StringUtils.areEqual(this.devicesId.deviceId, deviceId) || force);
        if (!StringUtils.areEqual(this.devicesId.deviceId, deviceId) || force) {
            cancelAutoRefresh();
            startAutoRefresh();
        }
    }

    /**
     * Ignored in preview mode. Otherwise the title and update time always change, but station
     * switching, reloading and the install or first-use checks run only for another device or a
     * forced reload.
     */
    @Override
    public final void onStationSelected(String deviceId, String homeId, String stationName, Long lastUpdate, boolean forceRefresh, boolean forceReload) {
        if (!this.previewDataManager.isActive()) {
            getToolBarCtrl().setTitle(stationName);
            setLastUpdateTime(lastUpdate);
            if (!StringUtils.areEqual(this.devicesId.deviceId, deviceId) || forceReload) {
                if (this.weatherMapView != null) {
                    this.weatherMapView.setStationSelected(deviceId);
                }
                this.devicesId.deviceId = deviceId;
                this.devicesId.homeId = homeId;
                this.devicesId.forceRefresh = Boolean.valueOf(forceRefresh);
                this.dashInteractor.setStation(deviceId, homeId);
                this.dashInteractor.loadStationData();
                this.dashInteractor.start();
                updateDashboard(false);
                // A station with a home id and a station name but no home name starts the software
                // install instead of the first-use or feedback flow.
                String selectedDeviceId = this.devicesId.deviceId;
                boolean installStarted = false;
                WeatherStationMain findWeatherStation = findWeatherStation(selectedDeviceId);
                Context context = getContext();
                if (context != null && findWeatherStation != null && findWeatherStation.homeId() != null && findWeatherStation.homeName() == null && findWeatherStation.stationName() != null) {
                    // The location passed to the install is the city, else the country code, else
                    // an empty string.
                    String location = "";
                    if (findWeatherStation.place() != null) {
                        if (findWeatherStation.place().city() != null) {
                            location = findWeatherStation.place().city();
                        } else if (findWeatherStation.place().countryCode() != null) {
                            location = findWeatherStation.place().countryCode();
                        }
                    }
                    if (!SoftwareInstallActivity.isStarted()) {
                        SoftwareInstallActivity.start(context, findWeatherStation.homeId(), selectedDeviceId, findWeatherStation.stationName(), location);
                        // Clearing the list makes findWeatherStation return null until the
                        // notifier sends a new list.
                        this.weatherStations = null;
                    }
                    installStarted = true;
                }
                // First-use or feedback runs only when no install was started for this selection.
                if (!installStarted) {
                    showFirstUseOrFeedback(this.devicesId.deviceId);
                }
            }
        }
    }

    @Override
    public final void onUpdateTimeChanged(Long time) {
        setLastUpdateTime(time);
    }

    /**
     * Skipped in demo mode and in weather map demo with the full forecast on. The first-use slides
     * win when the station allows them or the user is admin of a non-public station, and not all
     * were seen; otherwise the feedback prompt runs if no first-use fragment is open.
     */
    public final void showFirstUseOrFeedback(String deviceId) {
        boolean weatherMapDemo = true;
        if (this.storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") == null) {
            weatherMapDemo = false;
        }
        if (!this.demoManager.isDemoMode() && (!weatherMapDemo || !this.devicesId.showFullForecast)) {
            WeatherStationMain findWeatherStation = findWeatherStation(deviceId);
            if (findWeatherStation != null && (WSFirstUseFragment.isFirstUseSlideEnabled(findWeatherStation.id()) || (WSDashboardDefModule.getRole(findWeatherStation) == WSDashboardDefModule.Role.admin && findWeatherStation.publicStation() == null))) {
                if (!WSFirstUseFragment.areAllFirstUseSeen(findWeatherStation.id()) && findFragment((DordatixGenericActivity) getActivity(), WSFirstUseFragment.class) == null) {
                    new WSFirstUseFragment(findWeatherStation).pushFragment((DordatixGenericActivity) getActivity());
                    return;
                }
            }
            if (findFragment((DordatixGenericActivity) getActivity(), WSFirstUseFragment.class) == null) {
                // Any exception from the prompt, including a context that is not an
                // AppCompatActivity, is logged instead of thrown.
                try {
                    FeedbackHelper.showFeedbackPrompt((AppCompatActivity) getContext(), this.feedbackCenterInteractor.getFeedbackData(), this.feedbackCenterInteractor.getFeedbackSettings());
                } catch (Exception e) {
                    Logger.instance.error(e);
                }
            }
        }
    }

    public final void cancelAutoRefresh() {
        this.refreshTimers.stopTimer(1);
    }

    /**
     * Starts the countdown only if timer 1 is not already running, so repeated calls do not reset
     * it.
     */
    public final void startAutoRefresh() {
        if (!this.refreshTimers.hasTimer(Integer.valueOf(1))) {
            this.refreshTimers.startTimer(Integer.valueOf(1), new DordatixCounterTimersPool.DordatixCounterTimerListener() {
                @Override
                public final void onFinish() {
                    // When the countdown ends while the activity is active, refreshStation runs on
                    // the dashboard fragment currently found in the activity, which may be a newer
                    // instance than this one.
                    if (WSDashboardFragment.this.isAttached() && ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).isActiveState()) {
                        ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).handler.post(new Runnable() {
                            @Override
                            public void run() {
                                WSDashboardFragment dashboardFragment = WSDashboardFragment.findFragment((DordatixGenericActivity) WSDashboardFragment.this.getActivity(), WSDashboardFragment.class);
                                if (dashboardFragment != null) {
                                    dashboardFragment.refreshStation();
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onTick(long millis) {
                    // True only when attached and the activity is no longer active; the timer is
                    // then cancelled from the handler, so no refresh fires in the background.
                    boolean appInBackground = WSDashboardFragment.this.isAttached() && !((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).isActiveState();
                    StringBuilder sb = new StringBuilder("auto refresh timeoutSec pulse, sec:");
                    // The remaining time is turned into seconds for the message text only.
                    if (millis != 0) {
                        millis /= 1000;
                    }
                    sb.append(millis).append(" until finish appInBGround:").append(appInBackground);
                    if (appInBackground) {
                        ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).handler.post(new Runnable() {
                            @Override
                            public void run() {
                                WSDashboardFragment.this.cancelAutoRefresh();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1 with result 42 logs out and restarts the dashboard activity; 42 is also the
        // result present sets when the dashboard is opened from a widget.
        if (requestCode == 1) {
            if (resultCode == 42) {
                this.logoutInteractor.logout((DordatixGenericActivity) getActivity());
                NavigationCtrlBase.startActivityAndFinish((DordatixGenericActivity) getActivity(), WSDashboardActivity.class, new Bundle());
            }
        } else if (requestCode == this.speechRequestCode) {
            // A cancel or a missing intent clears any pending speech result on the map.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                if (this.weatherMapView != null) {
                    this.weatherMapView.getControls().setSpeechResult((String) null);
                }
            } else {
                // The first recognition result is handed to the map controls.
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                Iterator<String> it = stringArrayListExtra.iterator();
                while (it.hasNext()) {
                    it.next();
                }
                if (this.weatherMapView != null) {
                    this.weatherMapView.getControls().setSpeechResult(stringArrayListExtra.get(0));
                }
            }
        }
    }

    /**
     * Layout inflated for this fragment and the container it is placed in.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dp_fragment_dashboard2;
    }

    @Override
    public final int getContainerId() {
        return R.id.fl_content;
    }

    @Override
    public void updateDone() {
    }

    /**
     * A visible overlay consumes every touch so the views beneath cannot be tapped. The spinner is
     * made visible again because shareScreenshot hides it; hiding only sets the overlay to GONE.
     */
    public final void setLoadingOverlayVisible(boolean visible) {
        View findViewById = this.rootView2.findViewById(R.id.loadingViewOverlay);
        if (visible) {
            findViewById.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            findViewById.findViewById(R.id.loadingSpinner).setVisibility(View.VISIBLE);
            findViewById.setVisibility(View.VISIBLE);
            return;
        }
        findViewById.setVisibility(View.GONE);
    }

    /**
     * Files live under the cache "images" folder. The authority must match the app's FileProvider
     * declaration. FLAG_GRANT_READ_URI_PERMISSION grants the receiver read access to the URI.
     */
    public final void shareScreenshot(final String text, final Bitmap bitmap, final boolean withDashboard) {
        // On success the loading overlay stays up and only its spinner is hidden later;
        // setupDashboard hides the overlay when the fragment resumes. On a save failure the
        // overlay is hidden and an error toast is shown.
        String saveScreenshot = saveScreenshot(bitmap, withDashboard);
        if (saveScreenshot != null) {
            // The saved name begins with a slash, which File(parent, child) still resolves inside
            // the images folder.
            File file = new File(new File(getActivity().getCacheDir(), "images"), saveScreenshot);
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.dordatix.dordatix.fileprovider", file);
            if (uri != null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type comes from the content resolver for the provider URI.
                intent.setDataAndType(uri, getActivity().getContentResolver().getType(uri));
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TEXT", text);
                startActivity(Intent.createChooser(intent, getActivity().getString(R.string.abc_shareactionprovider_share_with)));
                ((DordatixGenericActivity) getActivity()).handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is hidden 500 ms after the chooser opens.
                        WSDashboardFragment.this.rootView2.findViewById(R.id.loadingSpinner).setVisibility(View.INVISIBLE);
                    }
                }, 500L);
            }
            return;
        }
        setLoadingOverlayVisible(false);
        Toast.makeText(getActivity(), getActivity().getString(R.string.core_ws_share_generic_share_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the saved file name, not a full path, so the caller rebuilds the File; the name
     * embeds the current time in milliseconds. Any exception is logged and yields null.
     */
    private String saveScreenshot(Bitmap bitmap, boolean withDashboard) {
        try {
            String fileName = "/image" + System.currentTimeMillis() + ".png";
            if (withDashboard) {
                // Draw the screen content and paste the given bitmap at its bottom
                View findViewById = this.rootView2.findViewById(2131362519);
                // The capture has the full size of the screen view and is drawn through a Canvas.
                Bitmap createBitmap = Bitmap.createBitmap(findViewById.getWidth(), findViewById.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                findViewById.invalidate();
                findViewById.buildDrawingCache();
                findViewById.draw(canvas);
                int width = createBitmap.getWidth();
                int height = createBitmap.getHeight();
                int width2 = bitmap.getWidth();
                int height2 = bitmap.getHeight();
                new StringBuilder("wt:").append(width).append(" ht:").append(height).append(" w:").append(width2).append(" h:").append(height2);
                int[] pixels = new int[(width2 * height2)];
                bitmap.getPixels(pixels, 0, width2, 0, 0, width2, height2);
                // The given bitmap is pasted at the left edge with its bottom on the capture's
                // bottom. Example: a 1080x1920 capture and a 1080x600 bitmap replace rows 1320 to
                // 1919; a bitmap larger than the capture throws and the method returns null.
                createBitmap.setPixels(pixels, 0, width2, 0, height - height2, width2, height2);
                bitmap = createBitmap;
            }
            File file = new File(getActivity().getCacheDir(), "images");
            file.mkdirs();
            // The path is the images folder path plus the slash-prefixed name.
            FileOutputStream fileOutputStream = new FileOutputStream(file + fileName);
            try {
                // PNG is lossless, so the quality argument does not affect the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
            return fileName;
        } catch (Exception e) {
            e.getMessage();
            Log.logException(e);
            return null;
        }
    }

    /**
     * Preview ids are stored on every change, but the title, time and dashboard refresh run only
     * while preview mode is active.
     */
    @Override
    public final void onPreviewModeChanged(final PreviewModeState previewModeState) {
        this.devicesId.previewDeviceId = previewModeState.deviceId();
        this.devicesId.previewModuleId = previewModeState.moduleId();
        if (this.previewDataManager.isActive()) {
            DordatixGenericActivity dordatixGenericActivity = (DordatixGenericActivity) getActivity();
            if (dordatixGenericActivity != null) {
                dordatixGenericActivity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WSDashboardFragment.this.getToolBarCtrl().setTitle(previewModeState.name());
                        WSDashboardFragment.this.setLastUpdateTime(previewModeState.lastValueAt());
                        WSDashboardFragment.this.refresh();
                    }
                });
            }
        }
    }

    /**
     * Replaces the cached list used by findWeatherStation.
     */
    @Override
    public void onWeatherstationsListUpdated(ImmutableList<WeatherStation> immutableList) {
        this.weatherStations = immutableList;
    }

    /**
     * Linear search by id; returns null for a null id, no list yet or no match, and casts the
     * match to WeatherStationMain.
     */
    private WeatherStationMain findWeatherStation(String deviceId) {
        if (!(deviceId == null || this.weatherStations == null)) {
            Iterator it = this.weatherStations.listIterator(0);
            while (it.hasNext()) {
                WeatherStation next = (WeatherStation) it.next();
                if (next.id().equals(deviceId)) {
                    return (WeatherStationMain) next;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when the fragment is detached.
     */
    private void openLegals() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LegalsWebViewActivity.start(activity, AppType.WeatherStation.value(), activity.getString(R.string.legals_url));
        }
    }

    /**
     * Any change in seen or fetched messages restyles the toolbar so the back arrow picks the
     * messages or face drawable again.
     */
    private MarketingMessagingInbox.InboxListener inboxListener = new MarketingMessagingInbox.InboxListener() {
        @Override
        public void onSeenMessagesChanged(boolean seen) {
            WSDashboardFragment.this.getToolBarCtrl().applyToolbarStyle();
        }

        @Override
        public void onDidFetchMessages(List<MarketingMessage> list) {
            WSDashboardFragment.this.getToolBarCtrl().applyToolbarStyle();
        }
    };

    /**
     * Switches the title area between a loading view and the title plus time views.
     */
    public static class UpdateTitleCtrl {
        /**
         * The initial state is only recorded; no visibility changes until setState is first
         * called.
         */
        eTitleState state = eTitleState.eLoadingState;
        TextView titleView;
        TextView progressView;
        TextView timeView;

        enum eTitleState {
            eIdleState,
            eLoadingState
        }

        public UpdateTitleCtrl(TextView titleView, TextView progressView, TextView timeView) {
            this.titleView = titleView;
            this.progressView = progressView;
            this.timeView = timeView;
        }

        public final void setState(eTitleState newState) {
            new StringBuilder(": ").append(this.state).append(" ---> ").append(newState);
            this.state = newState;
            switch (newState) {
                case eIdleState:
                    this.titleView.setVisibility(View.VISIBLE);
                    this.progressView.setVisibility(View.GONE);
                    this.timeView.setVisibility(View.VISIBLE);
                    return;
                // Loading hides the title and shows progress but leaves the time view as it was.
                case eLoadingState:
                    this.titleView.setVisibility(View.GONE);
                    this.progressView.setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }

        /**
         * The title view may be null, so text updates are skipped.
         */
        public final void setTitleText(String text) {
            if (this.titleView != null) {
                this.titleView.setText(text);
            }
        }
    }

    /**
     * The item is stored even for an unknown state, but only known states post an action to the
     * activity handler, and only while an activity is attached.
     */
    @Override
    public final void present(WSDashboardItemFragment obj) {
        this.dashboardItem = obj;
        if (this.dashboardItem.routingState.routingState() != ERoutingState.eUnknown) {
            final ERoutingState state = this.dashboardItem.routingState.routingState();
            if (((DordatixGenericActivity) getActivity()) != null) {
                ((DordatixGenericActivity) getActivity()).handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder("eRoutingState: ").append(state);
                        switch (state) {
                            // The dashboard route turns the full forecast on. A widget launch
                            // returns 42 and finishes; an addmodule deep link outside demo mode
                            // starts product installation; otherwise the title goes idle and the
                            // dashboard is set up and refreshed.
                            case eRoutingDASH:
                                if (WSDashboardFragment.this.isAttached()) {
                                    WSDashboardFragment.this.devicesId.showFullForecast = true;
                                    Intent intent = ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).getIntent();
                                    Bundle bundle = null;
                                    Uri uri;
                                    if (intent != null) {
                                        uri = ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).getIntent().getData();
                                    } else {
                                        uri = null;
                                    }
                                    if (((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).getIntent() != null) {
                                        bundle = ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).getIntent().getExtras();
                                    }
                                    if (bundle == null || !bundle.containsKey("called_from_widget")) {
                                        if (!WSDashboardFragment.this.demoManager.isDemoMode() && uri != null && "addmodule".equalsIgnoreCase(uri.getHost())) {
                                            ((WSIntentDelegate) NABaseApp.getIntentDelegate()).startAdditionalProductInstallation((DordatixGenericActivity) WSDashboardFragment.this.getActivity());
                                        } else {
                                            WSDashboardFragment.this.titleCtrl.setState(UpdateTitleCtrl.eTitleState.eIdleState);
                                            WSDashboardFragment.this.WSDash();
                                            WSDashboardFragment.this.refresh();
                                        }
                                    } else {
                                        Intent intent2 = new Intent();
                                        ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).setResult(42, intent2);
                                        ((DordatixGenericActivity) WSDashboardFragment.this.getActivity()).finish();
                                    }
                                    // The pending flag is cleared here only when attached, because
                                    // this case returns before the shared reset at the end.
                                    WSDashboardFragment.this.routerActionPending = false;
                                }
                                return;
                            case eRoutingInstall:
                                if (!HardwareInstallActivity.isStarted()) {
                                    Intent firstProductInstallationIntent = WSDashboardFragment.this.weatherKit.getKitInstaller().getProductInstallers().get(0).getInstallIntent();
                                    // Without a selected station, leaving the installer logs out.
                                    if (WSDashboardFragment.this.devicesId.deviceId == null) {
                                        firstProductInstallationIntent.putExtra("EXTRA_LOGOUT_AT_LEAVE", true);
                                    } else {
                                        firstProductInstallationIntent.putExtra("EXTRA_LOGOUT_AT_LEAVE", false);
                                    }
                                    // Started for result with request code 2 from the activity.
                                    WSDashboardFragment.this.getActivity().startActivityForResult(firstProductInstallationIntent, 2);
                                }
                                WSDashboardFragment.this.routerActionPending = false;
                                return;
                            // The map route turns the full forecast off, leaves graph mode, shows
                            // the map unless its forecast is open, and starts the refresh timer.
                            case eRoutingWMap:
                                WSDashboardFragment.this.devicesId.showFullForecast = false;
                                WSDashboardFragment.this.resetDashboardView();
                                if (WSDashboardFragment.this.weatherMapView != null && !WSDashboardFragment.this.weatherMapView.forecastOpen) {
                                    WSDashboardFragment.this.weatherMapView.show(false, true);
                                }
                                WSDashboardFragment.this.titleCtrl.setState(UpdateTitleCtrl.eTitleState.eIdleState);
                                WSDashboardFragment.this.startAutoRefresh();
                                WSDashboardFragment.this.WSDash();
                                break;
                            case eRoutingConsent:
                                WSDashboardFragment.this.openLegals();
                                break;
                            case eRoutingLoginScreen:
                                WSDashboardFragment.this.logoutInteractor.logout((DordatixGenericActivity) WSDashboardFragment.this.getActivity());
                                break;
                            // These states only clear the pending flag through the shared reset
                            // below.
                            case eRoutingEventIsHandled:
                            case eRoutingNoConnection:
                                break;
                            // States not listed return without clearing routerActionPending, so
                            // setupDashboard sends no further routing request until a listed state
                            // arrives.
                            default:
                                return;
                        }
                        WSDashboardFragment.this.routerActionPending = false;
                    }
                });
            }
        }
    }

    /**
     * Runs once after the first dashboard or map route. Phones in landscape enter graph mode;
     * tablets wire the left button to graph mode, the right one back to the dashboard, and show
     * the forecast panel in landscape.
     */
    private void WSDash() {
        if (!this.dashIsReady) {
            this.dashIsReady = true;
            if (((DordatixGenericActivity) getActivity()) != null) {
                if (UtilsScreen.isPhone((DordatixGenericActivity) getActivity())) {
                    if (UtilsScreen.isLandscape((DordatixGenericActivity) getActivity())) {
                        showDashboardView();
                    }
                } else {
                    if (this.leftToolbarButton != null) {
                        this.leftToolbarButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WSDashboardFragment.this.showDashboardView();
                            }
                        });
                    }
                    if (this.rightToolbarButton != null) {
                        this.rightToolbarButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WSDashboardFragment.this.resetDashboardView();
                            }
                        });
                    }
                    if (UtilsScreen.isLandscape((DordatixGenericActivity) getActivity())) {
                        showForecast2();
                    }
                }
                // Button states follow the activity's current graph state.
                updateToolbarButtons((Boolean) null);
            }
        }
    }

    /**
     * Inner class so each instance belongs to one fragment.
     */
    public class DashDevicesId {
        public boolean demoMode;
        public Boolean forceRefresh;
        public String deviceId;
        public String homeId;
        public String previewDeviceId;
        public String previewModuleId;
        public boolean showFullForecast = false;

        /**
         * Example: with preview true and previewDeviceId P, returns P even when deviceId is set.
         */
        public final String getDeviceId(boolean preview) {
            return preview ? this.previewDeviceId : this.deviceId;
        }
    }
}
