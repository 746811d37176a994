/*
 * Gathers the user, forecast and weather stations a widget needs, first from the notifiers' cached
 * values and then, when those are missing or stale, by dispatching network actions, and hands one
 * WidgetServiceData to the presenter. update resets the per-request state, starts a timeout timer,
 * picks the actions to dispatch and fills the readyStatus slots it can settle at once. The chain's
 * completion, the timer's onTimeout and the path with no actions each mark every slot ready and
 * call notifyIfReady. notifyIfReady delivers at most once per update, guarded by the notified flag
 * under lock.
 */
package com.dordatix.dordatix.appwidget.interactor;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.models.user.User;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.appwidget.helpers.WidgetUpdateServiceTimer;
import com.dordatix.dordatix.appwidget.types.ReqParams;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.utils.tools.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

public class WidgetUpdateServiceInteractorImpl implements WidgetUpdateServiceTimer.TimerPoolResponse, WidgetUpdateServiceInteractor {

    /**
     * Each constant's index selects one slot in readyStatus, so the array length always equals the
     * number of constants.
     */
    enum EReqStatus {
        eUSER(0),
        eSTATIONS(1),
        eFORECAST(2);

        EReqStatus(int _index) {
            index = _index;
        }

        final int index;
    }

    User user;
    Forecast forecast;
    Collection<WeatherStationMain> stations;
    WidgetServicePresenter presenter;
    RequestError.eHighLevelError error;
    Boolean timeout;
    /**
     * Set once the presenter has been called for the current update and cleared again by update,
     * so a late timeout or completion cannot deliver a second time.
     */
    boolean notified;

    /**
     * Allocated by update, so update must run before markAllReady or notifyIfReady. A null slot
     * counts as not ready, the same as false.
     */
    Boolean[] readyStatus;
    /**
     * Makes the check and set of notified, together with the delivery, happen as one step.
     */
    final Object lock = new Object();


    /**
     * Restarted by every update. Its pool and id are used to cancel the pending timeout once data
     * has been delivered.
     */
    WidgetUpdateServiceTimer timer = new WidgetUpdateServiceTimer();


    protected WSGlobalDispatcher dispatcher;
    protected WeatherStationsNotifier weatherStationsNotifier;
    protected ForecastsNotifier forecastsNotifier;
    protected UserNotifier userNotifier;

    protected TimeServer timeServer;

    public WidgetUpdateServiceInteractorImpl(WSGlobalDispatcher _dispatcher, WeatherStationsNotifier _stationsNotifier, ForecastsNotifier _forecastsNotifier, UserNotifier _userNotifier, TimeServer _timeServer) {
        dispatcher = _dispatcher;

        weatherStationsNotifier = _stationsNotifier;
        forecastsNotifier = _forecastsNotifier;
        userNotifier = _userNotifier;

        timeServer = _timeServer;
    }

    @Override
    public final void setPresenter(BasePresenter presenter) {
        WgtLog.log("presenter:" + presenter);
        // The presenter must be a WidgetServicePresenter, or this cast throws ClassCastException.
        this.presenter = (WidgetServicePresenter) presenter;
    }

    @Override
    public final void release() {
        WgtLog.trace();
    }

    @Override
    public final void cancel() {
        WgtLog.log("NOT IMPLEMENTED");
    }

    @Override
    public final void update(final ReqParams params) {
        WgtLog.log("force:" + params.force + " ,forecastDeviceID:" + params.forecastDeviceId + " askForecast:" + params.askForecast);
        // Reset so that an error left over from an earlier update is not reported again.
        error = RequestError.eHighLevelError.eNoErrorsFound;

        // A fresh array has every slot null, so nothing counts as ready until a branch below or
        // markAllReady sets it.
        readyStatus = new Boolean[EReqStatus.values().length];
        timeout = false;
        notified = false;

        // we start timeout timer
        timer.start(this);

        // These cached values are what gets delivered when no action is dispatched, and
        // needsStationRefresh reads user and stations, so they must be loaded before it is called.
        user = (User) userNotifier.value;
        forecast = (Forecast) forecastsNotifier.getValue(params.forecastDeviceId);

        ImmutableList<WeatherStation> stationList = (ImmutableList<WeatherStation>) weatherStationsNotifier.getValue();
        if (stationList != null) {
            stations = toMainStations(stationList);
        } else {
            // Clearing stations here makes needsStationRefresh return true, so a missing cache
            // always triggers a station fetch.
            stations = null;
        }

        boolean needToUpdate = false;
        ArrayList<Object> actions = new ArrayList<>();

        if (params.askForecast) {

            if (params.askForecast) {
                if (forecast == null) {
                    needToUpdate = true;
                } else {
                    Long updateDate = forecast.timestamp();
                    if (updateDate != null) {
                        // The staleness limit is TimeUnit.HOURS.toSeconds(1) + 10, which is 3600 +
                        // 10 = 3610 seconds, measured against the server clock rather than the
                        // device clock.
                        if (DateUtils.isOlderThan(timeServer.getServerTime(), updateDate, TimeUnit.HOURS.toSeconds(1) + 10)) {
                            needToUpdate = true;
                        }
                    } else {
                        // should not happened here
                        needToUpdate = true;
                    }
                }
            }

            // force dispatches the forecast action even when the cached forecast is present and
            // fresh.
            if (needToUpdate || params.force) {
                WSApplication.getTracker().sendEvent("widgets", "update", "forecast");

                GetForecastAction fAction = new GetForecastAction(params.forecastDeviceId, params.forecastDeviceId);
                actions.add(fAction);
            } else {
                // The cached forecast is used as is, so its slot is settled now and does not wait
                // for any action.
                readyStatus[EReqStatus.eFORECAST.index] = true;
            }

        } else {
            // No forecast was asked for, so its slot must still be marked ready or notifyIfReady
            // would never pass.
            readyStatus[EReqStatus.eFORECAST.index] = true;
        }

        // A station action is dispatched when the widget's station is missing or stale, or when
        // force is set.
        if (needsStationRefresh(params) || params.force) {
            GetStationDataAction gAction = null;

            WSApplication.getTracker().sendEvent("widgets", "update", "weatherstation");

            gAction = new GetStationDataAction(null, EnumSet.of(DeviceType.WeatherStation));
            actions.add(gAction);
        } else {
            // The user and station slots are settled together because the station action is the
            // only request here that can refresh either of them.
            readyStatus[EReqStatus.eSTATIONS.index] = true;
            readyStatus[EReqStatus.eUSER.index] = true;
        }

        if (actions.size() > 0) {
            // Every error returns false. When a RequestError maps to a real high-level error, all
            // slots are marked ready, but delivery still waits for the completion callback or the
            // timeout.
            dispatcher.newChain().setErrorHandler(new ActionError() {
                @Override
                public final boolean handleError(Error e) {
                    if (e instanceof RequestError) {
                        RequestError err = (RequestError) e;

                        // Only a RequestError updates error; any other Error leaves the
                        // eNoErrorsFound set at the start of update.
                        error = RequestError.getHighLevelError(err);

                        if (error != RequestError.eHighLevelError.eNoErrorsFound) {
                            markAllReady();
                        }

                        return false;
                    }

                    return false;
                }

            }).setCompletion(new ActionCompletion() {
                @Override
                public final void onComplete(boolean successfully) {
                    // Re-reads the notifiers after the actions have run. stations is replaced only
                    // when the list is non-null, so otherwise the earlier cached value is kept.
                    user = (User) userNotifier.value;
                    forecast = (Forecast) forecastsNotifier.getValue(params.forecastDeviceId);

                    ImmutableList<WeatherStation> stationList = (ImmutableList<WeatherStation>) weatherStationsNotifier.getValue();
                    if (stationList != null) {
                        stations = toMainStations(stationList);
                    }

                    // all request have finished
                    markAllReady();
                    // The completion marks every slot ready whatever successfully is, so it
                    // delivers unless the timeout has already done so.
                    notifyIfReady();
                }
            }).dispatch(actions);
        } else {
            // if we don't want to ask the forecast and stations status is not needed to be refresh then no networks calls are required
            markAllReady();
            // With nothing to fetch, the cached data is delivered synchronously, before update
            // returns.
            notifyIfReady();
        }
    }

    // true when the widget's station is unknown or its last status is too old
    private boolean needsStationRefresh(ReqParams params) {

        // A missing user or station list forces a refresh.
        if (user == null || stations == null) return true;

        for (WeatherStationMain station : stations) {
            // The first station whose id equals the widget's stationId decides the result.
            if (station.id().equals(params.widgetInfo.stationId)) {
                Long latestStatusStoreAt = station.lastStatusStoreAt();

                // The limit is 10 * 60 + 10 = 610 seconds. A station with no lastStatusStoreAt is
                // treated as stale.
                return latestStatusStoreAt == null || DateUtils.isOlderThan(timeServer.getServerTime(), latestStatusStoreAt, 10 * 60 + 10);
            }
        }

        // The widget's station is not in the list, so a refresh is requested.
        return true;
    }

    private Collection<WeatherStationMain> toMainStations(ImmutableList<WeatherStation> allStations) {
        // Keeps only entries of type WeatherStation whose favorite flag is null or false. Guava's
        // filter and transform return lazy views, so the predicate and cast run again each time
        // the result is iterated.
        Collection<WeatherStation> filteredStations = Collections2.filter(allStations, new Predicate<WeatherStation>() {
            @Override
            public boolean apply(WeatherStation input) {
                if (input.type() == DeviceType.WeatherStation) {
                    // Assumes every entry of type WeatherStation is a WeatherStationMain; any
                    // other class would throw ClassCastException here.
                    Boolean favorite = ((WeatherStationMain) input).favorite();
                    return favorite == null || !favorite;
                }
                return false;
            }
        });

        Collection<WeatherStationMain> stations = Collections2.transform(filteredStations, new Function<WeatherStation, WeatherStationMain>() {
            @Override
            public WeatherStationMain apply(WeatherStation input) {
                return (WeatherStationMain) input;
            }
        });

        return stations;
    }

    // timeout did happens
    @Override
    public final void onTimeout() {
        // Records the timeout so the presenter can tell that the data may be only cached values.
        // If the data was already delivered, notifyIfReady just logs a skip.
        timeout = true;

        WgtLog.log("timeoutHappens: true");

        markAllReady();
        notifyIfReady();
    }

    /**
     * Forces every slot to true so that the next notifyIfReady passes. It is used by the error,
     * completion, timeout and no-network paths.
     */
    public final void markAllReady() {
        WgtLog.trace();

        // mark all requests as ready
        for (int index = 0; index < readyStatus.length; ++index) {
            readyStatus[index] = true;
        }
    }

    public final void notifyIfReady() {

        // Ready only when every slot holds true. The first null or false slot stops the scan.
        boolean readyToResponse = true;
        for (Boolean status : readyStatus) {
            if (status == null || !status.booleanValue()) {
                readyToResponse = false;
                break;
            }
        }

        WgtLog.log(":" + Arrays.toString(readyStatus) + " readyToResponse:" + readyToResponse);

        synchronized (lock) {
            if (readyToResponse && !notified) {
                // Set before the timer is cancelled and the presenter is called, so any other
                // caller that enters after this point takes the skip branch.
                notified = true;
                // cancel timer request
                timer.pool.cancel(timer.id);
                WgtLog.trace();

                WgtLog.log("lets notify");

                // execute presenter action with data as last parameter
                WidgetServiceData data = new WidgetServiceData();
                // The snapshot copies the field references as they stand at delivery, including
                // any values refreshed by the completion callback.
                data.user = user;
                data.forecast = forecast;
                data.stations = stations;
                data.error = error;
                data.timeout = timeout;

                // With no presenter, the data is dropped and only logged. notified stays true, so
                // nothing is delivered again for this update.
                if (presenter != null) {
                    presenter.onDataReady(data);
                } else {
                    WgtLog.error("present is null, how it can be ???");
                }
            } else {
                WgtLog.log("skip");
            }
        }
    }
}
