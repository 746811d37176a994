/*
 * Hosts a Google map and its controls overlay and acts as presenter for an interactor that loads
 * station data. setupMap needs both onMapReady and the first showData, and whichever arrives
 * second runs it. Each camera change then schedules a debounced refreshRunnable, which drops
 * off-screen markers and asks the interactor for the new bounds. The answer comes through
 * showPublicData, which merges the stations and has markerRunnable draw them in batches on the
 * activity handler. Attaching binds views and starts the map, detaching calls release, and a later
 * attach re-registers what release undid.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import java.util.Locale;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.models.user.Administrative;
import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UnitConverter;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.actions.uni.SetPreviewModeAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewForecastAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewStationAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewUserAction;
import com.dordatix.dordatix.utils.CutoutUtils;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.tracking.Tracker;
import com.dordatix.dordatix.v2.wmap.background.OpenWmapStationEventRegister;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.background.PublicDataMap;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapDataListManager;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapInteractorData;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewInteractor;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewPresenter;
import com.dordatix.dordatix.v2.wmap.background.WmapIconFactory;
import com.dordatix.dordatix.v2.wmap.background.WmapLocationManager;
import com.dordatix.dordatix.v2.wmap.background.WmapPreferencesManager;
import com.dordatix.dordatix.v2.wmap.foreground.fragments.WSFirstUseWmapFragment;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.tools.StringUtils;

import java.util.List;

/**
 * {@link FrameLayout} containing all views for WeatherMap.
 */
public class WeatherMapView extends FrameLayout implements OnMapReadyCallback, WeatherMapViewPresenter, WmapPreferencesManager.OnSharedPreferenceChangedListener {

    // - - - - - @BindViews - - - - -

    @BindView(R.id.mapView)
    protected DordatixMapView googleMapView;

    /**
     * Bound by ButterKnife in onAttachedToWindow, so it can still be null while initialize runs.
     */
    @BindView(R.id.wm_overlay)
    WeatherMapControlsView controlsView;

    // - - - - - Members - - - - -

    public OpenWmapStationEventRegister stationEventRegister;
    /**
     * Set by onMapReady and reset to null by release.
     */
    public GoogleMap googleMap;
    public Context context;
    public PreviewDataManager previewDataManager;
    /**
     * Raw camera zoom from the last camera change; zoomInteger holds its rounded value, which
     * drives marker clearing and the bounds request.
     */
    public float zoomLevel;
    /**
     * Visible region from the last camera change or from setupMap; refreshRunnable does nothing
     * while it is still null.
     */
    public LatLngBounds visibleBounds;
    /**
     * While selected, the station is kept out of userDataList and its marker is redrawn on its own
     * by refreshSelectedMarker.
     */
    public PublicDataMap selectedStation;                       // station selected in map
    public WmapPreferencesManager preferencesManager;

    /**
     * Becomes true only inside the runnable that show posts, and false inside the runnable that
     * hideForecast posts.
     */
    public boolean showing;
    public boolean forecastOpen;
    /**
     * Set when app-life storage holds the demo key; in demo mode the user's administrative
     * settings, and so the units, come from local preferences.
     */
    public boolean demoMode;

    /**
     * Holds the station lists: cachedList filled by showData, dataList waiting to be drawn,
     * userDataList whose markers are on the map, and stationList of markers to remove.
     */
    WeatherMapDataListManager dataListManager;
    WmapLocationManager locationManager;
    WeatherMapViewInteractor interactor;
    /**
     * Supplies the server time in seconds that createIconData compares station timestamps against.
     */
    TimeServer timeServer;
    protected DemoManager demoManager;
    StorageManager storageManager;
    WSGlobalDispatcher dispatcher;

    /**
     * Looked up on each attach, so it can be null before the first one; drawer selection, speech
     * input and dialog confirmation go through it.
     */
    WSDashboardFragment dashboardFragment;
    /**
     * Unit system for temperature labels, set by showData and by demo-mode preference changes.
     */
    private Unit units;
    /**
     * Debounce delay in milliseconds for refreshRunnable, see scheduleRefresh.
     */
    final int refreshDelay = 750;
    /**
     * Pause in milliseconds between two markerRunnable batches, letting other handler work run in
     * between.
     */
    final int retryDelay = 5;
    /**
     * The batch loop runs while the added count is at most this value, so one pass adds up to 11
     * markers; skipped stations do not count.
     */
    final int batchSize = 10;
    /**
     * mapReady and dataReceived are the two conditions for setupMap, and mapConfigured keeps it
     * from running twice; release resets the map flags.
     */
    boolean mapReady = false;
    boolean dataReceived = false;
    boolean mapConfigured = false;
    /**
     * Consumed by show, which then schedules a bounds refresh.
     */
    boolean pendingRefresh = false;
    /**
     * Cursor into dataList for markerRunnable; showPublicData resets it to 0 and sets totalCount
     * to the list size.
     */
    int currentIndex = 0;
    int totalCount = 0;
    /**
     * attached stops the marker batches after detach; released tells the next attach to undo
     * release.
     */
    boolean attached = false;
    private boolean released = false;
    Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * One-shot flag set by centerOnUserLocation and consumed by the next camera change to show the
     * centred location-button state.
     */
    boolean locateUser = false;
    /**
     * When set, the next camera change hides the map view.
     */
    boolean pendingZoomRefresh = false;
    WmapIconFactory iconFactory;
    int zoomInteger;
    /**
     * The activity's own handler object; marker batches, refreshes and loading updates are posted
     * to it.
     */
    Handler handler;
    private User user;
    /**
     * Taken from demoManager.isDemoMode() and passed to the controls' drawer state together with
     * demoMode.
     */
    private boolean mapEnabled = false;


    /**
     * context is stored before initialize, which casts it to DordatixGenericActivity.
     */
    public WeatherMapView(Context mContext, AttributeSet mAttrs) {
        super(mContext, mAttrs);
        context = mContext;
        initialize();
    }

    public WeatherMapView(Context iContext, AttributeSet iAttrs, int iDefStyleAttr) {
        super(iContext, iAttrs, iDefStyleAttr);
        context = iContext;
        initialize();
    }

    /**
     * Removes the markers that left the visible area and requests the data of the visible bounds
     */
    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            if (visibleBounds != null) {
                // Copies the list to an array so stations can be removed from userDataList while
                // looping.
                PublicDataMap[] displayedList = new PublicDataMap[dataListManager.userDataList.size()];
                dataListManager.userDataList.toArray(displayedList);
                for (PublicDataMap pdm : displayedList) {
                    if (!visibleBounds.contains(pdm.location)) {
                        if (pdm.marker != null) {
                            pdm.marker.remove();
                        }
                        dataListManager.userDataList.remove(pdm);
                    }
                }
                // Asks for stations inside the new bounds at the rounded zoom, applying the
                // station filter preference.
                interactor.updateBounds(
                        visibleBounds.northeast.latitude,
                        visibleBounds.northeast.longitude,
                        visibleBounds.southwest.latitude,
                        visibleBounds.southwest.longitude, zoomInteger, preferencesManager.filterStations);
            }
        }
    };

    /**
     * add all markers in Google Maps UI using cache dataList
     */
    Runnable markerRunnable = new Runnable() {
        public void run() {
            // After detach the chain stops here and no further batch is posted.
            if (attached) {
                int currentCount = 0;
                while (currentCount <= batchSize) {
                    try {
                        PublicDataMap pdm;
                        // An index past the list yields null, which ends this pass through the
                        // break below.
                        if (currentIndex < dataListManager.dataList.size()) {
                            pdm = dataListManager.dataList.get(currentIndex);
                        } else {
                            pdm = null;
                        }
                        if (pdm != null) {
                            LatLng location = pdm.location;
                            // Only stations inside the current view and of the selected measure
                            // type get a marker; the others are passed over without counting.
                            if (visibleBounds.contains(location) && pdm.measureType == preferencesManager.measureType) {
                                WmapIconFactory.IconData iconData = createIconData(pdm);
                                // Placeholder icons get no marker but still advance the cursor.
                                if (iconData.isPlaceholder) {
                                    // don't display it
                                } else {
                                    MarkerOptions marker = new MarkerOptions().position(location).icon(iconData.icon).anchor(iconData.anchorX, iconData.anchorY);
                                    pdm.marker = googleMap.addMarker(marker);
                                    dataListManager.addData(pdm);
                                    currentCount++;
                                }
                            }
                            currentIndex++;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        Log.e(e);
                        currentIndex++;
                    }
                }

                // Example: with 25 visible stations, the passes cover indices 0-10, 11-21 and
                // 22-24, each 5 ms apart; after the third pass the cursor equals totalCount and
                // the selected marker is redrawn.
                if (currentIndex < totalCount) {
                    handler.postDelayed(markerRunnable, retryDelay);
                } else {
                    // Last call of iterative marker add
                    refreshSelectedMarker();
                }
            }
        }
    };


    /**
     * A null id only drops the selection; the old marker stays on the map.
     */
    public void setStationSelected(String mStationId) {
        if (mStationId == null) {
            // unselect previous
            selectedStation = null;
            return;
        }
        PublicDataMap selectedStationData = null;
        String strSelected = null;

        if (selectedStation != null) {
            strSelected = selectedStation.id;
        }
        // Selecting the already selected id does nothing; otherwise the id is looked up in
        // cachedList, and an id not found there leaves no selection.
        if (selectedStation == null || !StringUtils.areEqual(mStationId, strSelected)) {
            for (PublicDataMap pdm : dataListManager.cachedList) {
                if (StringUtils.areEqual(mStationId, pdm.id)) {
                    selectedStationData = pdm;
                    break;
                }
            }
            selectedStation = selectedStationData;
            // update this station marker
            if (googleMap != null) {
                if (selectedStation != null) {
                    refreshSelectedMarker();
                }
            }
        }
    }

    /**
     * Forces the selected station to the current measure type, then swaps its marker for a fresh
     * one; with a placeholder icon or no map, no new marker is added.
     */
    final void refreshSelectedMarker() {
        if (selectedStation != null) {
            selectedStation.measureType = preferencesManager.measureType;

            if (selectedStation.marker != null) {
                selectedStation.marker.remove();
            }
            WmapIconFactory.IconData iconData = createIconData(selectedStation);
            if (googleMap != null && !iconData.isPlaceholder) {
                MarkerOptions marker = new MarkerOptions().position(selectedStation.location).icon(iconData.icon).anchor(iconData.anchorX, iconData.anchorY);
                selectedStation.marker = googleMap.addMarker(marker);
            }
        }
    }

    /**
     * Opens the preview of the station whose marker has been clicked in our weather map
     */
    GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        public boolean onMarkerClick(Marker marker) {
            controlsView.hideKeyboard();
            // Clicking the marker of the station already selected just slides the map away.
            if (selectedStation!=null && selectedStation.marker!=null){
                if (selectedStation.marker.equals(marker)){
                    hideForecast();
                    return true;
                }
            }
            PublicDataMap pdm = null;
            // Only markers tracked in userDataList can match; a click on any other marker is
            // consumed without effect.
            for (PublicDataMap pdmInList : dataListManager.userDataList) {
                if (pdmInList.marker != null) {
                    if (pdmInList.marker.equals(marker)) {
                        pdm = pdmInList;
                        break;
                    }
                }
            }
            if (pdm != null) {
                // The previous selection goes back to dataListManager through addData, and the new
                // one leaves userDataList while selected.
                if (selectedStation != null) {
                    dataListManager.addData(selectedStation);
                }
                selectedStation = pdm;
                dataListManager.userDataList.remove(selectedStation);

                // The preview work runs 300 ms later on the handler and reads selectedStation at
                // that time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder("pdm clicked info: ").append(selectedStation.toString());
                        // A station found in the user's list opens in the drawer; any other
                        // station opens as a preview.
                        if (dataListManager.isPublicStationInUserList(selectedStation)) {
                            dashboardFragment.navigationDrawerCtrl.selectStation(selectedStation.id);
                            hideForecast();
                        } else {
                            // The preview name is the locality, else the country name from reverse
                            // geocoding, with a fixed label when no address is found.
                            Address address = locationManager.reverseGeocode(selectedStation.location);
                            if (address != null) {
                                if (address.getLocality() != null) {
                                    selectedStation.stationName = address.getLocality();
                                } else {
                                    selectedStation.stationName = address.getCountryName();
                                }
                                selectedStation.title = address.getAddressLine(0);

                            } else {
                                selectedStation.stationName = "Weather Station";
                            }
                            // The preview manager is activated before the actions that switch the
                            // dashboard to preview mode with this station, its data and its
                            // forecast.
                            previewDataManager.activate(selectedStation.id, selectedStation.stationName, selectedStation.measureType);

                            // activate preview mode
                            dispatcher.dispatchAction(
                                    new SetPreviewModeAction(selectedStation.id, selectedStation.outdoorModuleId,
                                            selectedStation.stationName, selectedStation.timestamp));

                            // activate station preview
                            dispatcher.dispatchAction(new SetPreviewStationAction(selectedStation));
                            dispatcher.dispatchAction(new SetPreviewForecastAction(selectedStation.id, selectedStation.outdoorModuleId));
                            hideForecast();
                            Tracker.trackDashboardFromWeatherMap();
                        }
                    }
                }, 300);
            }
            // Returning true consumes the click, so the map's default marker handling does not
            // run.
            return true;
        }
    };

    // - - - - - life cycle - - - - -

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Runs only after a release: it clears stale lists and re-registers the presenter, the
        // preference listener and the lifecycle callbacks, which initialize set up for the first
        // attach.
        if (released) {
            released = false;
            dataListManager.clear();
            interactor.setPresenter(this);
            preferencesManager.registerListener();
            ((DordatixGenericActivity) context).getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        dashboardFragment = NAGenericFragmentV2.findFragment((DordatixGenericActivity) context, WSDashboardFragment.class);

        // Binding here restores googleMapView, which release set to null.
        ButterKnife.bind(this);
        controlsView.setWeatherMapView(this);
        controlsView.setDrawerState(mapEnabled, demoMode);
        locationManager.controlsView = controlsView;
        // The MapView is created without saved state and resumed by hand; getMapAsync later calls
        // onMapReady.
        MapsInitializer.initialize(context);
        googleMapView.onCreate(null);
        googleMapView.onResume();
        googleMapView.getMapAsync(this);
    }

    public final void centerOnUserLocation() {
        // Nothing happens when no location is known; the zoom of -1 keeps the current zoom.
        LatLng latLng = locationManager.locateUser();
        if (latLng != null) {
            locateUser = true;
            moveCameraTo(latLng, -1.0f);
        }
    }

    /**
     * Recentres the map on a searched place (the controls' place search), keeping the current zoom.
     */
    public final void centerOnLocation(LatLng latLng) {
        if (latLng != null) {
            moveCameraTo(latLng, -1.0f);
        }
    }

    /**
     * Asks the platform's speech recognizer for the place to search. The dashboard fragment receives the result
     * (its request code 100) and hands the first text to the controls' setSpeechResult.
     */
    public final void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        // Without a dashboard fragment, or when no activity handles the intent, the controls show
        // a speech error instead.
        try {
            if (dashboardFragment != null) {
                dashboardFragment.startActivityForResult(intent, 100);
                return;
            }
        } catch (ActivityNotFoundException e) {
            // no speech recognizer on this device
        }
        getControls().showSpeechError();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public final void release() {
        // The flags go first so that queued batches see the view as detached and the map counts as
        // not ready.
        attached = false;
        released = true;
        mapReady = false;
        mapConfigured = false;
        ((DordatixGenericActivity) context).getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // Drops any listener left by a show or hide animation.
        animate().setListener(null);

        if (googleMap != null) {
            // Listeners are removed before the map is cleared and dropped.
            googleMap.setOnCameraChangeListener(null);
            googleMap.setOnMarkerClickListener(null);
            int permissionFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            // Turning off the my-location layer needs the location permission, so it is only done
            // when that permission is granted.
            if (permissionFineLocation == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(false);
            }
            googleMap.clear();
            googleMap = null;
        }

        if (googleMapView != null) {
            try {
                // A NullPointerException from shutdown is logged and teardown continues.
                googleMapView.shutdown();
            } catch (NullPointerException e) {
                Log.e(e);
            }
            googleMapView = null;
        }
        locationManager.clearMap();
        // With no presenter, interactor results no longer reach this view until onAttachedToWindow
        // sets it again.
        interactor.setPresenter(null);
        // Pending marker batches are cancelled; the lists are kept until the next attach clears
        // them.
        handler.removeCallbacks(markerRunnable);
        locationManager.setLocationReceiverEnabled(false);
        preferencesManager.unregisterListener();
    }

    /**
     * Initialization
     */
    private void initialize() {
        // context must be a DordatixGenericActivity; otherwise the cast throws ClassCastException.
        DordatixGenericActivity activity = (DordatixGenericActivity) context;

        // Defaults are written before the preferences are loaded, then the listener is registered
        // for later changes.
        preferencesManager = new WmapPreferencesManager(context, this);
        stationEventRegister = new OpenWmapStationEventRegister(context);
        preferencesManager.saveDefaultPreferences();
        preferencesManager.loadPreferences();
        preferencesManager.registerListener();

        iconFactory = new WmapIconFactory(context);
        locationManager = new WmapLocationManager(context);
        dataListManager = new WeatherMapDataListManager();

        handler = activity.handler;

        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);

        demoMode = storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") != null;
        mapEnabled = demoManager.isDemoMode();
        interactor.setPresenter(this);
        // The interactor is started in demo or normal mode right after it gets this view as
        // presenter.
        interactor.start(demoMode);

        // controlsView may still be unbound here; onAttachedToWindow repeats this call after
        // binding.
        if (controlsView != null) {
            controlsView.setDrawerState(mapEnabled, demoMode);
        }

        // Forwards only the hosting activity's resume and pause to the MapView and ignores other
        // activities; release unregisters these callbacks.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (activity == context && googleMapView != null) {
                        googleMapView.onResume();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (activity == context && googleMapView != null) {
                        googleMapView.onPause();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final void refreshMap() {
        // The map is cleared only when the interactor reports that it dropped expired cache
        // entries.
        final boolean cacheRefreshed = interactor.clearExpiredCache();
        if (cacheRefreshed) {
            clearMap();
        }
    }

    private void clearMap() {
        // Batches are cancelled even without a map; with one, all markers go, the selected marker
        // is redrawn, the lists are emptied and a bounds refresh is scheduled.
        handler.removeCallbacks(markerRunnable);
        if (googleMap != null) {
            googleMap.clear();
            refreshSelectedMarker();
            dataListManager.clear();

            scheduleRefresh();
        }
    }

    public final void refreshData() {
        // While visible, the markers are rebuilt; while hidden with a preview active, the
        // selection is dropped and the map slides in with location enabled.
        if (showing) {
            clearMap();
        } else if (previewDataManager.isActive()) {
            setStationSelected(null);
            show(true, true);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        new StringBuilder("!!!onmapready()  mapReady:").append(mapReady).append("   mapConfigured:").append(mapConfigured);
        this.googleMap = googleMap;
        // Rotation is turned off, and the same map is handed to locationManager.
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        locationManager.googleMap = googleMap;

        mapReady = true;
        // If the first data has already arrived, setup runs now; otherwise the first showData runs
        // it.
        if (!mapConfigured & dataReceived) {
            setupMap();
        }
    }

    @Override
    public final void showPublicData(List<PublicDataMap> iPublicDataList) {
        // Any running batch is cancelled because the cursor is reset below.
        handler.removeCallbacks(markerRunnable);
        PublicDataMap currentSelection = selectedStation;
        // Removing and then adding cachedList makes the cached stations part of the drawn set as
        // the cached instances, even when the bounds request did not return them.
        iPublicDataList.removeAll(dataListManager.cachedList);
        iPublicDataList.addAll(dataListManager.cachedList);
        dataListManager.dataList.clear();
        dataListManager.dataList.addAll(iPublicDataList);
        dataListManager.stationList.clear();
        // Example: with {A, B} shown, {B, C} received and nothing cached, dataList becomes {C},
        // stationList {A} and userDataList {B}, so A's marker is removed and only C is drawn.
        dataListManager.dataList.removeAll(dataListManager.userDataList);
        // markers displayed but no longer in the received data
        dataListManager.stationList.addAll(dataListManager.userDataList);
        dataListManager.stationList.removeAll(iPublicDataList);
        // The selected station is kept out of both lists, so it is neither removed nor redrawn by
        // the batches.
        if (currentSelection != null) {
            dataListManager.stationList.remove(currentSelection);
            dataListManager.dataList.remove(currentSelection);
        }
        dataListManager.userDataList.removeAll(dataListManager.stationList);

        totalCount = dataListManager.dataList.size();
        currentIndex = 0;

        // Marker removal and the first batch run on the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setLoading(false);

                for (PublicDataMap pdm : dataListManager.stationList) {
                    if (pdm.marker != null) {
                        pdm.marker.remove();
                    }
                }

                if (totalCount > 0) {
                    handler.postDelayed(markerRunnable, 5);
                }
            }
        });
    }

    @Override
    public final void showData(final WeatherMapInteractorData interactorData) {
        // The cached station lists are rebuilt from scratch on each response.
        dataListManager.cachedIdList.clear();
        dataListManager.cachedList.clear();
        for (PublicDataMap pdm : interactorData.publicDataList) {
            dataListManager.cachedIdList.add(pdm.id);
            dataListManager.cachedList.add(pdm);
        }

        // In demo mode the user keeps the received email but takes administrative settings, and so
        // units, from local preferences.
        if (demoMode) {
            Administrative administrative = preferencesManager.getAdministrative();
            user = User.builder()
                    .email(interactorData.user.email())
                    .administrative(administrative)
                    .build();
            units = administrative.unit();
        } else {
            user = interactorData.user;
            units = interactorData.user.administrative().unit();
        }
        new StringBuilder("previewDataManager.setUser units: ").append(user.administrative().unit().toString());
        dispatcher.dispatchAction(new SetPreviewUserAction(user));

        // The first response posts setupMap, which runs if the map is ready; later responses
        // refresh the bounds and the selected marker, but only once the map is ready.
        if (!dataReceived) {
            dataReceived = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mapConfigured & mapReady) {
                        setupMap();
                    }
                }
            });
        } else {
            if (mapReady) {
                scheduleRefresh();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshSelectedMarker();
                    }
                });
            }
        }
    }

    @Override
    public final void setLoading(final boolean loading) {
        // Posted to the handler, so callers need not be on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    controlsView.progressBar.setVisibility(VISIBLE);
                } else {
                    controlsView.progressBar.setVisibility(INVISIBLE);
                }
            }
        });
    }

    @Override
    public void setOnSharedPreferenceChangedResult(WmapPreferencesManager.PreferenceChangedResponse response) {
        // A change of measure type always clears the markers.
        boolean clear = response.measureChanged;
        // In demo mode, invalidated preferences rebuild the user from local administrative
        // settings; a change of units also clears the markers, since temperature labels depend on
        // them.
        if (response.invalidated && demoMode && user != null) {
            Administrative administrative = preferencesManager.getAdministrative();
            user = User.builder()
                    .email(user.email())
                    .administrative(administrative)
                    .build();
            if (units != administrative.unit()) {
                units = administrative.unit();
                clear = true;
            }

            new StringBuilder("previewDataManager.setUser units: ").append(user.administrative().unit().toString());
            // The preview receives the new user and, when a station is selected, that station
            // again.
            dispatcher.dispatchAction(new SetPreviewUserAction(user));
            if (selectedStation != null) {
                dispatcher.dispatchAction(new SetPreviewStationAction(selectedStation));
            }
        }

        if (clear) {
            clearMap();
        }
    }

    private void setupMap() {
        // On each camera change the location button, bounds and zoom are updated, then a refresh
        // is scheduled.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                // The button shows the centred state only for the move started by
                // centerOnUserLocation.
                if (googleMap.isMyLocationEnabled()) {
                    if (locateUser) {
                        controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationEnabledUserInCenter);
                        locateUser = false;
                    } else {
                        controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationEnabled);
                    }
                }
                visibleBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                float newZoom = googleMap.getCameraPosition().zoom;
                int newZoomInteger = zoomToInteger(newZoom);
                // Example: from 12.4 (rounded 12) to 11.6 the markers stay, since both round to
                // 12; going to 11.4 rounds to 11 and clears them all before the refresh.
                if (newZoomInteger < zoomInteger) {     // Clear map if map gets smaller
                    handler.removeCallbacks(markerRunnable);
                    googleMap.clear();
                    refreshSelectedMarker();
                    dataListManager.clear();
                }
                zoomLevel = newZoom;
                zoomInteger = newZoomInteger;
                if (pendingZoomRefresh) {
                    pendingZoomRefresh = false;
                    hideForecast();
                }
                scheduleRefresh();
            }
        });

        googleMap.setOnMarkerClickListener(markerClickListener);

        // hide the default my-location button
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);

        // Initial camera: the last known location at zoom 12, else the last saved map position.
        LatLng lastLocation = locationManager.getLastKnownLatLng();
        if (lastLocation != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLocation, 12));
        } else {
            WmapPreferencesManager.MapPosition mapPosition = preferencesManager.getLastMapPosition();
            if (mapPosition != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapPosition.latLng, mapPosition.zoom));
            } else {
                // With no position to move to, no camera move is requested, so bounds and zoom are
                // read here and the refresh is scheduled directly.
                visibleBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                zoomLevel = googleMap.getCameraPosition().zoom;
                zoomInteger = zoomToInteger(zoomLevel);
                scheduleRefresh();
            }
        }
        mapConfigured = true;
        // The my-location layer is enabled here only if the view is already showing.
        if (showing) {
            locationManager.updateMyLocationEnabled(true);
        }
    }

    public final void scheduleRefresh() {
        // Debounce: each call replaces the pending refresh, so calls less than 750 ms apart lead
        // to a single run.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, refreshDelay);
    }

    private WmapIconFactory.IconData createIconData(PublicDataMap pdm) {
        // Stations with a missing or stale timestamp get the unknown icon, as do stations lacking
        // the fields their measure needs.
        if (isTimestampClose(pdm.timestamp, timeServer.timeServerSec())) {
            switch (pdm.measureType) {
                case eTemperatureType:
                    if (pdm.temperature != null) {
                        // The rounded Celsius value is always the first argument, e.g. 21.6 gives
                        // 22; only the label text is converted when units are Imperial.
                        int temperatureInt = Math.round(pdm.temperature);
                        String inString;
                        if (units == Unit.Imperial) {
                            inString = String.valueOf(Math.round(UnitConverter.celsiusToFahrenheit(pdm.temperature)));
                        } else {
                            inString = String.valueOf(temperatureInt);
                        }
                        return iconFactory.createLabelIcon(temperatureInt, inString);
                    }
                    break;
                case eRain:

                    // All three rain values must be present even though only the one picked by the
                    // rain preference is shown; a preference other than day or hour uses rain.
                    if (pdm.rainLastDay != null && pdm.rainLastHour != null && pdm.rain != null) {
                        float measure;
                        switch (preferencesManager.rainMeasureType) {
                            case eRainDay:
                                measure = pdm.rainLastDay;
                                break;
                            case eRainHour:
                                measure = pdm.rainLastHour;
                                break;
                            default:
                                measure = pdm.rain;
                                break;
                        }
                        return iconFactory.createRainIcon(measure, preferencesManager.rainMeasureType);
                    }
                    break;
                case eWind:
                    int angle;
                    int strength;
                    // All four wind values are required; the gust preference picks gust angle and
                    // strength, and any other preference picks the average wind.
                    if (pdm.windStrength != null && pdm.windAngle != null && pdm.gustStrength != null && pdm.gustAngle != null) {
                        switch (preferencesManager.windMeasureType) {
                            case eGust:
                                angle = pdm.gustAngle;
                                strength = pdm.gustStrength;
                                break;
                            default:
                                angle = pdm.windAngle;
                                strength = pdm.windStrength;
                                break;
                        }
                        return iconFactory.createWindIcon(strength, angle);
                    }
                    break;
            }
        }
        return iconFactory.createUnknownIcon();
    }

    public final void moveCameraTo(LatLng latLng, float iZoom) {
        // Ignored until the map is ready; a negative zoom keeps the current zoom, and the move is
        // animated over 1000 ms.
        if (mapReady) {
            CameraUpdate update;
            if (iZoom < 0) {
                update = CameraUpdateFactory.newLatLng(latLng);
            } else {
                update = CameraUpdateFactory.newLatLngZoom(latLng, iZoom);
            }
            googleMap.animateCamera(update, 1000, new GoogleMap.CancelableCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    private static int zoomToInteger(float zoom) {
        // Math.round rounds halves up, so 11.5 becomes 12 and 11.49 becomes 11.
        int zi = Math.round(zoom);
        new StringBuilder("computeZoomInteger : ").append(zoom).append(" --> ").append(zi);
        return zi;
    }

    public WeatherMapControlsView getControls() {
        return this.controlsView;
    }

    public final void show(final boolean iAnimated, boolean locationEnabled) {
        // showing becomes true only at the end of the posted runnable below.
        if (!showing) {
            DordatixGenericActivity activity = (DordatixGenericActivity) context;

            forecastOpen = true;
            locationManager.setLocationReceiverEnabled(true);
            locationManager.updateMyLocationEnabled(locationEnabled);
            // On phones the screen is locked to portrait while the map is open; hideForecast
            // releases the lock.
            if (UtilsScreen.isPhone(getContext())) {
                activity.requestOrientation("WSDashboardFragment", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (!WSFirstUseWmapFragment.allTutosSeen()) {
                new WSFirstUseWmapFragment().pushFragment(activity);
            }

            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A view at translation 0 is first moved 1000 px down and made transparent, so
                    // it slides up and fades in over 300 ms.
                    if (iAnimated) {
                        if (getTranslationY() == 0) {
                            setTranslationY(1000);
                            setAlpha(0);
                        }
                        setVisibility(VISIBLE);
                        animate()
                                .translationY(0)
                                .alpha(1)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                    }
                                });
                    } else {
                        setVisibility(VISIBLE);
                        setTranslationY(0);
                        setAlpha(1);
                    }
                    setWmapSelectedInNavigationDrawer(true);
                    showing = true;
                    // A refresh deferred while the view was hidden is scheduled now.
                    if (pendingRefresh) {
                        pendingRefresh = false;
                        scheduleRefresh();
                    }
                }
            });
        }
    }

    public final void hideForecast() {
        if (showing) {
            CutoutUtils.applyCutout(getContext(), findViewById(R.id.abm_root), true);

            DordatixGenericActivity activity = (DordatixGenericActivity) context;
            final WeatherMapView self = this;

            // Location updates and the my-location layer are turned off before the view slides
            // away.
            locationManager.setLocationReceiverEnabled(false);
            locationManager.disableMyLocation();
            if (UtilsScreen.isPhone(getContext())) {
                activity.requestOrientation("WSForecastFullScreenFragment", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    showing = false;
                    // The drawer keeps the map selected while a station preview is active.
                    if (!previewDataManager.isActive()) {
                        setWmapSelectedInNavigationDrawer(false);
                    }

                    // Slides down by its own height and fades out over 300 ms, becoming invisible
                    // when the animation ends.
                    animate()
                            .translationY(self.getHeight())
                            .alpha(0)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    setVisibility(INVISIBLE);
                                }
                            });
                }
            });
        }
    }

    /**
     * Marks the weather map as selected or not in the navigation drawer
     */
    private void setWmapSelectedInNavigationDrawer(boolean pShow) {
        // dashboardFragment is only looked up in onAttachedToWindow, so it may still be null here.
        if (dashboardFragment != null && dashboardFragment.navigationDrawerCtrl != null) {
            dashboardFragment.navigationDrawerCtrl.setWmapSelected(pShow);
        }
    }

    /*
    True if the two timestamps (in seconds) differ by less than four hours
     */
    private static boolean isTimestampClose(Long stationTimestamp, Long userTimestamp) {
        // Example: a station at 1000 s and a server at 15000 s differ by 14000 s, which counts as
        // close; a missing value counts as not close.
        if (stationTimestamp != null && userTimestamp != null) {
            return (Math.abs(userTimestamp - stationTimestamp) < 14400L);
        }
        new StringBuilder("skip, stationTimestamp:").append(stationTimestamp).append(" ,userTimestamp:").append(userTimestamp);
        return false;
    }
}
