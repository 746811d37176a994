/*
 * Shows one station's location as a small map with no gestures on the dashboard, plus a share
 * button that sends a snapshot of that map. Dependencies are injected during construction. A
 * device id given to setDeviceId makes the interactor load a model, and the model comes back
 * through present. The model can arrive before the view is attached or before the map is ready, so
 * the attached, dataPending and mapConfigured flags decide what happens. updateModel either draws
 * at once, waits for onAttachedToWindow, or leaves the drawing to onMapReady. Taps on the map or
 * its marker hand over to the dashboard fragment's weather map, and every camera load refreshes
 * the snapshot used for sharing.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMapInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMap;
import com.dordatix.dordatix.v2.tracking.Tracker;
import com.dordatix.dordatix.v2.wmap.background.WmapIconFactory;
import com.dordatix.dordatix.v2.wmap.background.WmapUrlShareManager;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.tools.StringUtils;
import com.wnafee.vector.compat.VectorDrawable;

/**
 * It implements OnMapReadyCallback so it receives the map asynchronously, and BasePresenter so the
 * interactor can push models into it through present.
 */
public class DashboardMapView extends FrameLayout implements OnMapReadyCallback, BasePresenter {

    /**
     * This field stays null until ButterKnife.bind runs in onAttachedToWindow, which is why
     * onSizeChanged and the lifecycle callbacks check it for null.
     */
    @BindView(com.dordatix.libraries.base_gui.R.id.google_map_view)
    public DordatixMapView googleMapView;

    /**
     * The button is bound as optional, so it can stay null when the layout lacks it. It is checked
     * before it is configured.
     */
    @BindView(com.dordatix.libraries.base_gui.R.id.fab_share_wmap)
    FloatingActionButton fabShare;

    public Context context;
    /**
     * The map is set only in onMapReady. refreshMarker runs only after mapConfigured is true, or
     * from inside onMapReady, so the map is non-null whenever it is used there.
     */
    GoogleMap map;

    /**
     * This becomes true only at the end of onMapReady. While it is false, each attach repeats the
     * bind and map setup, and updateModel leaves marker drawing to onMapReady.
     */
    boolean mapConfigured = false;
    boolean demoMode = false;
    /**
     * attached is true between onAttachedToWindow and onDetachedFromWindow. dataPending is set
     * when a model arrives while the view is detached, so the next attach replays it.
     */
    private boolean attached = false;
    private boolean dataPending = false;
    /**
     * This holds the latest map bitmap. It is cleared on each new model and filled again by the
     * snapshot callback in onMapReady. Share clicks do nothing while it is null.
     */
    Bitmap snapshot;
    /**
     * This is the station shown. It feeds the share URL. When it is null, taps start the weather
     * map instead of showing the existing one.
     */
    String deviceId;

    WSDashIndoorModelMapInteractor interactor;

    TimeServer timeServer;

    StorageManager storageManager;

    private WmapIconFactory iconFactory;
    /**
     * The last model received is kept so it can be drawn later, either on attach or when the map
     * becomes ready.
     */
    private WSDashIndoorModelMap model;

    /**
     * These callbacks are registered on the Application in setUp and forward the hosting
     * activity's resume and pause to the map view.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Both constructors store the context before setUp, because setUp casts it to
     * DordatixGenericActivity and the lifecycle callbacks compare activities against it.
     */
    public DashboardMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setUp();
    }

    public DashboardMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setUp();
    }

    /**
     * Injection must run first because storageManager is read two lines later. The context must be
     * a DordatixGenericActivity, or the cast throws ClassCastException. demoMode is true whenever
     * the key holds any value.
     */
    private void setUp() {

        // The application's components must be a WSComponentMgr. Injecting through the dash scope
        // fills interactor, timeServer and storageManager.
        WSComponentMgr components = (WSComponentMgr) WSApplication.getApp().components();
        WSDashComponent dashScope = components.getDashScope();
        dashScope.inject(this);

        iconFactory = new WmapIconFactory(context);
        demoMode = storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") != null;

        DordatixGenericActivity activity = (DordatixGenericActivity) context;
        // The Application reports every activity to these callbacks. The identity checks against
        // context keep only the hosting activity.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // googleMapView is null until the first attach, so a resume or pause before
                // binding is ignored.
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
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };

        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    public void setDeviceId(String deviceId) {
        // Only a changed id triggers a reload, so setting the same id again does nothing. Clearing
        // dataPending stops a model kept for the previous id from being replayed on attach.
        if (!(StringUtils.equals(this.deviceId, deviceId))) {
            this.deviceId = deviceId;
            dataPending = false;
            //Select given device id
            interactor.selectIndoorMap(this.deviceId);
            // load runs after selectIndoorMap so it fetches data for the new id. Its result
            // arrives through present.
            interactor.load();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        new StringBuilder().append(oldw).append(" --> ").append(w);
        new StringBuilder().append(oldh).append(" --> ").append(h);

        // The map view is sized to the parent's full width and height rather than to w and h. This
        // assumes the parent is a View, or the cast throws.
        View view = (View) getParent();
        int width = view.getWidth();
        int height = view.getHeight();

        // Before the first attach the map view is not bound, so this resize is skipped.
        if (googleMapView != null)
            googleMapView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new StringBuilder("mapConfigured:").append(mapConfigured);
        attached = true;
        // The presenter is registered again on every attach, not only the first one.
        interactor.setPresenter(this);
        if (!mapConfigured) {
            // The bind has to come first, because every googleMapView call below uses the bound
            // field.
            ButterKnife.bind(this);
            MapsInitializer.initialize(context);
            // The map view needs its host's lifecycle calls forwarded to it. Passing null to
            // onCreate restores no saved state, and getMapAsync later calls onMapReady.
            googleMapView.onCreate(null);
            googleMapView.onResume();
            googleMapView.getMapAsync(this);
            if (fabShare != null) {
                VectorDrawable icon = VectorDrawable.getDrawable(getContext(), R.drawable.ic_share_24dp);
                // SRC_ATOP with opaque white tints the share icon white while keeping its shape.
                icon.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
                fabShare.setImageDrawable(icon);
                fabShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click before any snapshot exists is ignored.
                        if (snapshot != null) {
                            DordatixGenericActivity activity = (DordatixGenericActivity) context;
                            activity.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment is looked up inside the posted runnable. If
                                    // none is found, nothing is shared and the overlay stays
                                    // hidden.
                                    WSDashboardFragment fragment = NAGenericFragmentV2.findFragment((DordatixGenericActivity) context, WSDashboardFragment.class);
                                    if (fragment != null) {
                                        fragment.setLoadingOverlayVisible(true);
                                        Tracker.shareDashboard();
                                        // The URL is built from the current deviceId, and the
                                        // bitmap passed is the one captured after the last camera
                                        // load.
                                        fragment.shareScreenshot(WmapUrlShareManager.buildStationUrl(deviceId), snapshot, true);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
        // This replays a model that arrived while the view was detached. updateModel clears
        // dataPending once the view is attached.
        if (dataPending) {
            //model has arrived before attaching
            if (model != null) {
                //Apply view model
                updateModel(model);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, updateModel only stores new models and flags them as pending.
        attached = false;
    }

    @Override
    public final void present(Object o) {
        // The cast assumes the interactor always presents a WSDashIndoorModelMap. Any other type
        // throws ClassCastException.
        updateModel((WSDashIndoorModelMap) o);
    }

    private void updateModel(WSDashIndoorModelMap model) {
        if (model.location != null) {
            new StringBuilder("data: ").append(model.location.toString());
        }

        // The snapshot is cleared so sharing cannot send the previous station's map. A new
        // snapshot follows the camera move in refreshMarker.
        this.snapshot = null;
        this.model = model;

        // While detached, the model is only stored. onAttachedToWindow applies it later.
        if (!attached) {
            dataPending = true;
            return;
        }
        dataPending = false;

        // If the map is not ready yet, the stored model is drawn by onMapReady instead.
        if (mapConfigured) {
            refreshMarker();
        }

        DordatixGenericActivity dordatixActivity = (DordatixGenericActivity) getContext();
        WSTutoClickCtrl tutoClickCtrl = WSTutoClickCtrl.getInstance();
        // Tutorial handling is stopped for every model applied while attached.
        tutoClickCtrl.stopHandleTutorial(dordatixActivity);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // With all gestures disabled the map works as a static preview, and taps reach only the
        // click listeners below.
        this.map.getUiSettings().setAllGesturesEnabled(false);
        // The listener returns true to consume the click, so the map's default marker behaviour
        // does not run.
        this.map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                WSDashboardFragment fragment = NAGenericFragmentV2.findFragment((DordatixGenericActivity) context, WSDashboardFragment.class);
                if (fragment != null) {
                    if (deviceId != null) {
                        // Center the weather map on this station if it is the selected one
                        if (fragment.weatherMapView != null) {
                            WeatherMapView weatherMapView = fragment.weatherMapView;
                            // The camera is centred at zoom 13 only when this station is the
                            // weather map's selected one, no preview is active and its map exists.
                            // In every case the view is then shown.
                            if (weatherMapView.selectedStation != null
                                    && StringUtils.equals(deviceId, weatherMapView.selectedStation.id)
                                    && !weatherMapView.previewDataManager.isActive()
                                    && weatherMapView.googleMap != null) {
                                weatherMapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(weatherMapView.selectedStation.location, 13.0F));
                            }
                            weatherMapView.show(true, false);
                        }
                    } else {
                        // With no device id there is no station to show, so the fragment starts
                        // the weather map instead.
                        fragment.startWeatherMap();
                    }
                    Tracker.trackWeatherMapFromDashboard();
                }
                return true;
            }
        });
        // This repeats the marker logic, so tapping anywhere on the map acts like tapping the
        // marker.
        this.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                WSDashboardFragment fragment = NAGenericFragmentV2.findFragment((DordatixGenericActivity) context, WSDashboardFragment.class);
                if (fragment != null) {
                    if (deviceId != null) {
                        // Center the weather map on this station if it is the selected one
                        if (fragment.weatherMapView != null) {
                            WeatherMapView weatherMapView = fragment.weatherMapView;
                            if (weatherMapView.selectedStation != null
                                    && StringUtils.equals(deviceId, weatherMapView.selectedStation.id)
                                    && !weatherMapView.previewDataManager.isActive()
                                    && weatherMapView.googleMap != null) {
                                weatherMapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(weatherMapView.selectedStation.location, 13.0F));
                            }
                            weatherMapView.show(true, false);
                        }
                    } else {
                        fragment.startWeatherMap();
                    }
                    Tracker.trackWeatherMapFromDashboard();
                }
            }
        });
        this.map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition p) {
                // Retrieve map static snapshot when loading is completed
                map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        ((DordatixGenericActivity) context).handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The snapshot is delivered asynchronously and replaces the stored
                                // bitmap.
                                map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                    @Override
                                    public void onSnapshotReady(Bitmap bitmap) {
                                        snapshot = bitmap;
                                    }
                                });
                            }
                        }, 200);
                    }
                });

            }
        });

        // A model that arrived before the map was ready is drawn now.
        if (model != null) {
            refreshMarker();
        }
        // The flag is set only after the listeners are installed, so later updateModel calls draw
        // directly.
        mapConfigured = true;
    }

    /**
     * The work is posted to the activity handler. The map is cleared first, so at most one marker
     * is shown. Any exception is logged and leaves the map without a marker.
     */
    private void refreshMarker() {

        DordatixGenericActivity dordatixActivity = (DordatixGenericActivity) context;
        dordatixActivity.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //Update data view model
                    map.clear();
                    // IconData is an inner class, so it needs the iconFactory instance to be
                    // created.
                    WmapIconFactory.IconData iconData = iconFactory.new IconData();
                    iconData.anchorX = 0.5F;
                    iconData.anchorY = 0.5F;
                    iconData.flat = false;
                    // Render the marker drawable into a bitmap
                    VectorDrawable drawable = VectorDrawable.getDrawable(iconFactory.context, 2131231322);
                    Bitmap bitmap;
                    // A 48×48 drawable gives a 48×48 bitmap. A size of zero or less falls back to
                    // 1×1, because createBitmap rejects non-positive dimensions.
                    if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                    } else {
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    // The bounds match the canvas, so the drawable fills the whole bitmap.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    iconData.icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                    map.addMarker(new MarkerOptions().position(model.location)
                            .icon(iconData.icon)
                            .anchor(iconData.anchorX, iconData.anchorY));
                    // This camera move fires onCameraChange, which leads to a new snapshot.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(model.location, (float) 13));
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });

    }
}
