/*
 * Logs the user out by wiping locally stored state and then handing control back to the
 * application. Both public methods run the same private routine. It drops the demo-mode and
 * last-selected-device entries, then asks the push registration to unregister. Inside that
 * callback it resets global caches, shared storage, dispatcher state, preview data and the station
 * API session. logout passes a follow-up that refreshes widgets and calls the application's logout
 * hook.
 */
package com.dordatix.dordatix.v2.dashboard.interactors;

import android.content.Context;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.models.WSStorage;
import com.dordatix.dordatix.netflux.WSAppModel;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;
import com.dordatix.widget.WidgetUtils;

public class LogoutInteractorImpl implements LogoutInteractor {

    private FCMRegistration fcmRegistration;
    private WSGlobalDispatcher dispatcher;
    private Context context;
    private WeatherStationApi weatherStationApi;
    private PreviewDataManager previewDataManager;
    private StorageManager storageManager;
    private DemoManager demoManager;

    public LogoutInteractorImpl(final FCMRegistration fcmRegistration,
                                final WSGlobalDispatcher dispatcher,
                                final WeatherStationApi weatherStationApi,
                                final PreviewDataManager previewDataManager,
                                final StorageManager storageManager,
                                final DemoManager demoManager,
                                final Context context) {
        this.fcmRegistration = fcmRegistration;
        this.dispatcher = dispatcher;
        this.weatherStationApi = weatherStationApi;
        this.previewDataManager = previewDataManager;
        this.storageManager = storageManager;
        this.demoManager = demoManager;
        this.context = context;
    }

    @Override
    public final void logout(final DordatixGenericActivity baseActivity) {
        // Local data is cleared before the widgets refresh and the application logs out. The
        // session reset inside clearLocalData runs only when the unregister callback fires, and
        // logout waits for it.
        clearLocalData(() -> {
            WidgetUtils.refreshWidgets(baseActivity);
            WSApplication.get().onLogout(baseActivity);
        });
    }

    @Override
    public final void clearLocalData() {
        clearLocalData(null);
    }

    /**
     * onCleared is null when called through clearLocalData(). Then the token check is skipped and
     * unregister is always called, with nothing to run afterwards.
     */
    private void clearLocalData(final Runnable onCleared) {
        // Clear demo mode data
        storageManager.getAppLifeStorage().remove("is_weathermap_demo_mode_app");
        // The favorite-star interactor treats the removed key or demo-manager state as demo mode,
        // so both are cleared to end demo mode after logout.
        demoManager.disableDemoMode();

        storageManager.getAppLifeStorage().remove("userLastSelectedDeviceId");
        // Without a registered token (fcm_key) unregister never calls back and the session is not
        // reset, so a logout goes on at once.
        if (onCleared != null && storageManager.getSharedStorage().getString("fcm_key") == null) {
            onCleared.run();
            return;
        }
        // The reset runs in this callback whatever error value it receives, so it also happens
        // when unregistering fails.
        fcmRegistration.unregister(error -> {
            resetSession(error);
            if (onCleared != null) {
                onCleared.run();
            }
        });
    }

    private void resetSession(Error error) {
        // Clear global cache
        WSStorage.clear();

        // Restart WebServerCtrl Values
        WebServiceCtrl.getInstance();
        WebServiceCtrl.refreshAll();

        // flush shared storage
        storageManager.getSharedStorage().clear();

        // Replaces the dispatcher's state with an app model built from builder defaults.
        dispatcher.setState(WSAppModel.builder().build());

        previewDataManager.reset();

        weatherStationApi.logout();
    }
}
