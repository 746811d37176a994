/*
 * Keeps the latest state of one weather station and presents a view model of its id, name and last
 * status time whenever a transaction ends with a changed model. A separate user listener,
 * registered when a presenter is set, applies the user's telemetry choice to tracking and
 * analytics. When telemetry is accepted, it also enqueues a background job and records Bluetooth
 * LE support. stop clears the station id, so start registers nothing until a station id is set
 * again.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dordatix.android.netcrypt.TestcryptService;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardVM;
import com.dordatix.dordatix.v2.tracking.Tracker;

public class WSDashboardInteractorImpl implements
        NFWeatherstationListener, WSDashboardInteractor {

    // Private Fields
    private BasePresenter<WSDashboardVM> presenter;
    private WeatherStationsNotifier stationsNotifier;
    private final UserNotifier userNotifier;
    private String stationId;
    private WeatherStation station;
    private WSDashboardVM lastViewModel;
    private Context context;

    /**
     * Created once in the constructor, so the same instance that setPresenter adds can be removed
     * in stop.
     */
    private UserListener userListener;

    // Constructors
    public WSDashboardInteractorImpl(
            WeatherStationsNotifier stationsNotifier,
            UserNotifier userNotifier,
            final Context context)
    {
        super();
        this.stationsNotifier = stationsNotifier;
        this.userNotifier = userNotifier;
        this.context = context;
        this.userListener = new UserListener() {
            @Override
            public void onUserUpdated(final User user) {
                // Do nothing.
            }

            @Override
            public void updateDone() {
                // The user is read from the notifier at the end of a user transaction, since
                // onUserUpdated stores nothing. A null acceptTelemetry counts as refused.
                final User user = (User) WSDashboardInteractorImpl.this.userNotifier.get();
                if (user != null) {
                    boolean acceptTelemetry = user.acceptTelemetry() != null ?
                            user.acceptTelemetry() : false;

                    Tracker.setEnabled(acceptTelemetry);
                    AnalyticsWrapper.get().setTelemetryEnabled(acceptTelemetry);

                    if (acceptTelemetry) {
                        // Enqueues the work with an empty intent under the service's fixed job id.
                        androidx.core.app.JobIntentService.enqueueWork(WSDashboardInteractorImpl.this.context, TestcryptService.class,
                                TestcryptService.JOB_ID, new android.content.Intent());
                        // BLE support is reported as true only on API 18 or later when the
                        // Bluetooth LE system feature is present. Nothing is tracked about BLE
                        // when telemetry is refused.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                                WSDashboardInteractorImpl.this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                            Tracker.trackBleSupport(true);
                        } else {
                            Tracker.trackBleSupport(false);
                        }
                    }
                }
            }
        };
    }

    // API
    /**
     * <p/>
     * Interactors must implement addListeners to start interaction.
     */
    @Override
    public final void start()
    {
        // Listening is per station id, so without one start returns silently.
        if (this.stationId == null) {
            return;
        }
        // Notify
        this.stationsNotifier.addListener(this.stationId, this);
    }

    /**
     * <p/>
     * This method registers the Presenter on the current Interactor object.
     *
     * @param presenter the Presenter object implementing instance.
     */
    @Override
    public final void setPresenter(BasePresenter<WSDashboardVM> presenter)
    {
        // Keep reference
        this.presenter = presenter;

        // Register for user changes (with BLE info)
        this.userNotifier.addListener(this.userListener);

        // Push model
        this.pushViewModel();
    }

    /**
     * <p/>
     * Interactors must implement RemoveListeners to stop interaction.
     */
    @Override
    public final void stop() {
        // Clearing the station makes pushViewModel return early until a station update arrives.
        // Removing the user listener means setPresenter must be called again to resume telemetry
        // handling, because start does not add it back.
        this.stationId = null;
        this.station = null;
        // Stop listening
        this.stationsNotifier.removeListener(this);
        this.userNotifier.removeListener(this.userListener);
    }

    // Private methods
    private void pushViewModel()
    {
        if (this.presenter == null) {
            return;
        }
        // Nothing is presented before the first station update, even when setPresenter pushes at
        // once.
        if (this.station == null) {
            return;
        }

        // Build VM
        final String stationName = this.station.stationName() != null ? this.station.stationName() : "";
        // A null station name becomes an empty string in the view model.
        final WSDashboardVM vm = new WSDashboardVM(this.station.id(), stationName, this.station.lastStatusStoreAt());

        // Check for model changes
        if (this.presenter != null && UtilsDiff.diff(vm, this.lastViewModel) == UtilsDiff.DiffResponse.eCHANGED)
        {
            // Only a model that differs from the last one presented is stored and presented.
            this.lastViewModel = vm;
            this.presenter.present(this.lastViewModel);
        }
    }

    // Weather Station network flux listener
    @Override
    public void onWeatherstationUpdated(String stationId, WeatherStation station)
    {
        // Stores the station without comparing ids, relying on start having registered this
        // listener for this.stationId. Presenting waits for updateDone.
        this.station = station;
    }

    // Transactional update
    @Override
    public void updateDone()
    {
        // Compute model
        this.pushViewModel();
    }
}
