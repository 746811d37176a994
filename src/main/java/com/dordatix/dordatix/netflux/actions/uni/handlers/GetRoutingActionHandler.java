/*
 * Chooses the app's routing state by requesting the weather station device list and dispatching a
 * GetRoutingReceivedAction once the reply arrives. execute returns the previous state at once, and
 * every outcome arrives later through the listener as dispatched actions. On success, a pending
 * user consent is checked first, then the app-life demo flag, then the favorite flags of the
 * returned devices. The branches other than consent and the no-favorites case also dispatch the
 * user and the station list. On failure, the high-level error type is mapped to a routing state.
 * Two static fields hold consent state shared by every instance for the life of the process.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.models.StationsData;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.netflux.actions.uni.routing.GetRoutingReceivedAction;
import com.dordatix.dordatix.netflux.models.appstate.ERoutingState;
import com.dordatix.dordatix.netflux.models.appstate.StationRoutingState;
import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.StorageManager;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GetRoutingActionHandler implements ActionHandler {

    /**
     * Used to issue the device list request; its result is handled only in the callbacks below.
     */
    WeatherStationRequestManager requestManager;
    /**
     * Source of the two demo-mode flags read on each successful reply.
     */
    StorageManager storageManager;
    /**
     * Static, so once one reply has routed to eRoutingConsent, no later reply in the same process
     * does so again.
     */
    static boolean consentPresented = false;
    /**
     * Static process-wide map holding the consent open count as a decimal string and the consent
     * session id.
     */
    static Map<String, String> trackingValues = new HashMap<>();

    public GetRoutingActionHandler(WeatherStationRequestManager requestManager, StorageManager storageManager) {
        this.requestManager = requestManager;
        this.storageManager = storageManager;
    }

    @Override
    public ActionResult execute(Dispatcher dispatcher, Object previousState, Object actionObject, Action action) {
        WSApplicationState previousStateCasted = (WSApplicationState) previousState;
        // Only the WeatherStation device type is requested, and the listener below runs when the
        // request completes.
        requestManager.requestWeatherStationList(EnumSet.of(DeviceType.WeatherStation),
                true, new GenericListener() {
                    @Override
                    public void onSuccess(Object object) {
                        GenericResponse<StationsData> response = (GenericResponse<StationsData>) object;

                        //step 1 : check if installed
                        String demoModeSh = storageManager.getSharedStorage().getString("is_weathermap_demo_mode");

                        // Demo mode needs the exact string "true"; a missing key or any other
                        // value leaves it off.
                        boolean demoMode = (demoModeSh != null && demoModeSh.equals("true"));
                        Object demoModeApp = storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app");
                        // Any non-null value under this app-life key enables app demo mode,
                        // whatever the value is.
                        boolean appDemoMode = demoModeApp != null;

                        // A null body, null user or null consent flag all leave this at 0, meaning
                        // no consent is pending.
                        int isUserConsentPending = 0;
                        if (response.body() != null && response.body().user() != null) {
                            Boolean userConsent = response.body().user().isUserConsentPending();
                            if (userConsent != null) {
                                isUserConsentPending = userConsent ? 1 : 0;
                            }
                        } else isUserConsentPending = 0;

                        // true when every returned station is a favorite, or when there are none
                        boolean hasNoFavoriteStations = false;
                        // With no body or no device list the flag is true, so routing falls to
                        // eRoutingLoginScreen or eRoutingInstall.
                        if (response.body() == null || response.body().devices() == null)
                            hasNoFavoriteStations = true;
                        else {
                            hasNoFavoriteStations = true;
                            // Example: devices A (favorite true) and B (favorite null). B counts
                            // as not favorite, the flag becomes false, and routing goes to
                            // eRoutingDASH. An empty device list leaves it true.
                            for (Device device : response.body().devices()) {
                                // Every device is cast to WeatherStationMain, so the list is
                                // expected to hold only that type.
                                WeatherStationMain station = (WeatherStationMain) device;
                                if (!(station.favorite() == null ? false : station.favorite())) {
                                    hasNoFavoriteStations = false;
                                    break;
                                }
                            }
                        }

                        // The open count is tracked on every consent-pending reply, even after
                        // consent has already been presented.
                        if (isUserConsentPending != 0) {
                            try {
                                String count = trackingValues.get("trk_count_consent");
                                String session = trackingValues.get("trk_session_consent");

                                // The first time, the count starts at "1" and a random session id
                                // is stored and attached to crash reports.
                                if (count == null) {
                                    trackingValues.put("trk_count_consent", "1");
                                    String sessionid = UUID.randomUUID().toString();
                                    trackingValues.put("trk_session_consent", sessionid);
                                    Crashlytics.setString("consent_session", sessionid);
                                    Logger.log("Open user consent for the first time with session : %s - presented : %s", sessionid, Boolean.toString(consentPresented));
                                } else {
                                    // The stored string is parsed and incremented, for example "2"
                                    // becomes 3, then written back and sent as a custom event.
                                    int countInt = Integer.valueOf(count);
                                    countInt++;
                                    trackingValues.put("trk_count_consent", Integer.toString(countInt));
                                    Answers.getInstance().logCustom(new CustomEvent("trk_count_consent")
                                            .putCustomAttribute("current_count", countInt));
                                    Logger.log("Open user consent again : %d times - session : %s - presented %s", countInt, session, Boolean.toString(consentPresented));
                                    Logger.logMessage("Open user consent again");
                                }
                            } catch (Exception e) {
                                Logger.errorReporter.logException(e);
                            }
                            // Only the first consent-pending reply routes to consent; later ones
                            // fall through to the demo and favorite checks.
                            if (!consentPresented) {
                                consentPresented = true;
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingConsent);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingConsent).build()));
                                // Returns before the user and station data are dispatched.
                                return;
                            }
                        }

                        // App demo mode wins over the favorite check and routes to eRoutingWMap,
                        // then passes on the user and stations.
                        if (appDemoMode) {
                            new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingWMap);
                            dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                    .setRoutingState(ERoutingState.eRoutingWMap).build()));
                            if (response.body() != null) {
                                if (response.body().user() != null) {
                                    GetUserReceivedAction getUserReceivedAction = new GetUserReceivedAction(response.body().user());
                                    dispatcher.dispatchAction(getUserReceivedAction);
                                }
                                if (response.body().devices() != null) {
                                    // Collections2.transform gives a lazy view; copyOf
                                    // materializes it into a list before it is dispatched.
                                    ImmutableList<WeatherStation> weatherStations = ImmutableList.copyOf(Collections2.transform(response.body().devices(),
                                            new Function<Device, WeatherStation>() {
                                                @Override
                                                public WeatherStation apply(Device input) {
                                                    if (input instanceof WeatherStation)
                                                        return WeatherStation.class.cast(input);
                                                    else return null;
                                                }
                                            }));
                                    // The device list is sent on as a station-data action so its
                                    // own handler stores it.
                                    GetStationDataReceivedAction getStationDataReceivedAction = new GetStationDataReceivedAction(null, weatherStations);
                                    dispatcher.dispatchAction(getStationDataReceivedAction);
                                }
                            }
                            return;
                        } else if (hasNoFavoriteStations) {
                            // The shared-storage demo flag decides between the login screen and
                            // the install screen.
                            if (demoMode) {
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingLoginScreen);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingLoginScreen).build()));
                            } else {
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingInstall);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingInstall).build()));
                            }
                            return;
                        } else {
                            // Reached when at least one returned device is not flagged favorite;
                            // user and station data are dispatched as in demo mode.
                            new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingDASH);
                            dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                    .setRoutingState(ERoutingState.eRoutingDASH).build()));
                            if (response.body() != null) {
                                if (response.body().user() != null) {
                                    GetUserReceivedAction getUserReceivedAction = new GetUserReceivedAction(response.body().user());
                                    dispatcher.dispatchAction(getUserReceivedAction);
                                }
                                if (response.body().devices() != null) {
                                    ImmutableList<WeatherStation> weatherStations = ImmutableList.copyOf(Collections2.transform(response.body().devices(),
                                            new Function<Device, WeatherStation>() {
                                                @Override
                                                public WeatherStation apply(Device input) {
                                                    if (input instanceof WeatherStation)
                                                        return WeatherStation.class.cast(input);
                                                    else return null;
                                                }
                                            }));
                                    GetStationDataReceivedAction getStationDataReceivedAction = new GetStationDataReceivedAction(null, weatherStations);
                                    dispatcher.dispatchAction(getStationDataReceivedAction);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(RequestError error, boolean isCacheError) {
                        new StringBuilder("error:").append(error);
                        switch (RequestError.getHighLevelError(error)) {
                            case eNoDevicesInAccount:
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingInstall);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingInstall).build()));
                                break;
                            case eInvalidOrBrokenToken:
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingLoginScreen);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingLoginScreen).build()));
                                break;
                            case eNoConnection:
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingNoConnection);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingNoConnection).build()));
                                break;
                            case eUnknownError:
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingNoConnection);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingNoConnection).build()));
                                break;
                            case eNoErrorsFound:
                                new StringBuilder("eRoutingState:").append(ERoutingState.eRoutingDASH);
                                dispatcher.dispatchAction(new GetRoutingReceivedAction(StationRoutingState.builder()
                                        .setRoutingState(ERoutingState.eRoutingDASH).build()));
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                }
        );
        // The state is returned unchanged right away; the routing state changes only when a
        // dispatched GetRoutingReceivedAction is handled.
        return new ActionResult<>(previousStateCasted, Collections.emptyList());
    }
}
