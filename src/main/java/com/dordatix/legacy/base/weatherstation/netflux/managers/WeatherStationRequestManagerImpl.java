/*
 * Merges weather-station list, single-station and forecast requests from many callers into shared
 * WeatherStationApi calls, with all bookkeeping run on one private serial DispatchQueue. Each
 * request first registers its listener (stationsListeners for the list, stationListeners or
 * forecastListeners keyed by id). A queued task then checks the in-flight flags and the freshness
 * times to decide whether to call the API or answer at once from the notifiers' cached data
 * wrapped in a FalseResponse. Success callbacks are posted back onto the queue. Failure callbacks
 * use runSync so the OR-ed retry vote of all listeners can be returned to the API. A finished list
 * request also answers any pending single-station listeners it covers, and forecast times arrive
 * through onForecastUpdate.
 */
package com.dordatix.legacy.base.weatherstation.netflux.managers;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.StationsData;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFForecastListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.utils.tools.DateUtils;
import com.dordatix.utils.tools.ListenerCollection;
import com.dordatix.utils.tools.ListenerMap;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeatherStationRequestManagerImpl implements WeatherStationRequestManager, NFForecastListener {

    /**
     * Owns every mutable field below: the in-flight flag and the time and requesting maps are read
     * and written only inside tasks run through this queue, so one task touches them at a time.
     */
    private final DispatchQueue dispatchQueue;

    /**
     * Performs the real station and forecast calls; each call gets a listener that routes its
     * answer back through dispatchQueue.
     */
    protected WeatherStationApi api;

    private final WeatherStationsNotifier stationsNotifier;

    private final ForecastsNotifier forecastsNotifier;

    /**
     * Server-side clock in seconds; the station freshness checks and the stationTimes stamps both
     * read it.
     */
    final TimeServer timeServer;


    /**
     * Callers waiting for the whole list; cleared once the shared request finishes, on success or
     * failure.
     */
    final ListenerCollection<GenericListener<GenericResponse<StationsData>>> stationsListeners;

    /**
     * Callers waiting for one station, keyed by station id; a finished list request that contains
     * that station also answers them.
     */
    final ListenerMap<String, GenericListener<GenericResponse<StationsData>>> stationListeners;

    final ListenerMap<String, GenericListener<GenericResponse<Forecast>>> forecastListeners;

    /**
     * True while a list request is outstanding. Later list calls only add their listener and wait,
     * and no single-station fetch is started while it is set.
     */
    boolean stationsRequestInFlight;

    /**
     * Per device, the lastAskAt of the latest forecast reported through onForecastUpdate; it is
     * written nowhere else.
     */
    private final Map<String, Long> forecastTimes = new HashMap<>();

    /**
     * Per station, the server time of the last successful fetch, written by both the
     * single-station and the list success paths.
     */
    final Map<String, Long> stationTimes = new HashMap<>();

    /**
     * Per station id, true while a single-station fetch is outstanding; a missing key counts as
     * not requesting.
     */
    final Map<String, Boolean> stationRequesting = new HashMap<>();

    final Map<String, Boolean> forecastRequesting = new HashMap<>();


    public WeatherStationRequestManagerImpl(WeatherStationApi api, WeatherStationsNotifier stationsNotifier, ForecastsNotifier forecastsNotifier, TimeServer timeServer) {
        this.api = api;

        // Serial, so queued tasks run one after another in the order they were submitted.
        dispatchQueue = new DispatchQueue("WeatherStationRequestManagerImpl", DispatchQueueType.Serial);

        stationsListeners = new ListenerCollection<>(dispatchQueue);
        stationListeners = new ListenerMap<>("", dispatchQueue);
        forecastListeners = new ListenerMap<>("", dispatchQueue);

        this.stationsNotifier = stationsNotifier;
        this.forecastsNotifier = forecastsNotifier;
        // Registered here, so forecastTimes starts filling from notifier updates even before any
        // requestForecast call.
        this.forecastsNotifier.addListener(this);
        this.timeServer = timeServer;
    }


    @Override
    public void requestWeatherStationList(final GenericListener<GenericResponse<StationsData>> listener) {
        requestWeatherStationList(null, false, listener);
    }


    @Override
    public void requestWeatherStationList(final EnumSet<DeviceType> types, final GenericListener<GenericResponse<StationsData>> listener) {
        requestWeatherStationList(types, false, listener);
    }


    @Override
    public void requestWeatherStationList(final EnumSet<DeviceType> types, final boolean refresh, final GenericListener<GenericResponse<StationsData>> listener) {
        // Added before the queued check, so a caller arriving while a list request runs is still
        // answered by that request's result.
        stationsListeners.add(listener);

        dispatchQueue.execute(new Runnable() {

            @Override
            public void run() {
                // Only the first caller starts a request. Callers who join later get the first
                // caller's result, and their own types and refresh are ignored. The null id is
                // what separates this call from the single-station path.
                if (!stationsRequestInFlight) {
                    stationsRequestInFlight = true;

                    api.getStationsData(null, types, refresh, new GenericListener<GenericResponse<StationsData>>() {
                        @Override
                        public void onSuccess(final GenericResponse<StationsData> response) {
                            // The API may answer on another thread, so the bookkeeping is posted
                            // back onto the queue.
                            dispatchQueue.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared first, so a list call queued after this task starts
                                    // a fresh server call.
                                    stationsRequestInFlight = false;

                                    stationsListeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                        @Override
                                        public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                            listener.onSuccess(response);
                                        }
                                    }, false);

                                    // The same response then serves single-station listeners.
                                    // Example: the list holds station A and HomeCoach B. Listeners
                                    // keyed A and B get onSuccess, their times are stamped and
                                    // their entries cleared; listeners for ids not in the list
                                    // stay registered until a later request for that id.
                                    final StationsData data = response.body();
                                    if (data != null) {
                                        List<Device> devices = data.devices();
                                        if (devices != null) {

                                            for (Device device : devices) {
                                                boolean isWeatherStation = (device.type() == DeviceType.WeatherStation)
                                                        || (device.type() == DeviceType.HomeCoach);
                                                if (isWeatherStation) {

                                                    stationTimes.put(device.id(), timeServer.timeServerSec());

                                                    stationListeners.dispatchTo(device.id(), new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                                        @Override
                                                        public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                                            listener.onSuccess(response);
                                                        }
                                                    });
                                                    stationListeners.clearFor(device.id());
                                                }
                                            }
                                        }
                                    }


                                    stationsListeners.clear();
                                }
                            });
                        }


                        @Override
                        public boolean onFailure(final RequestError error, boolean retry) {
                            // Single-element array so the anonymous callbacks can add to the retry
                            // flag. It starts as the API's value, and any listener returning true
                            // makes it true. Example: retry is false and the listeners return
                            // false, then true; the result is true.
                            final boolean[] retryResult = {retry};

                            // runSync finishes the task before this method continues, so every
                            // listener's vote is in retryResult when it is returned.
                            dispatchQueue.runSync(new Runnable() {
                                @Override
                                public void run() {
                                    stationsRequestInFlight = false;

                                    stationsListeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                        @Override
                                        public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                            retryResult[0] |= listener.onFailure(error, retryResult[0]);
                                        }
                                    }, false);

                                    // A raw-typed call reused for every keyed collection in the
                                    // loop below, so each single-station listener also gets the
                                    // list failure with the running retry value.
                                    ListenerMap.ListenerCall failureCall = new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                        @Override
                                        public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                            retryResult[0] |= listener.onFailure(error, retryResult[0]);
                                        }
                                    };
                                    // Also notify the listeners waiting for a single station
                                    for (Iterator iterator = stationListeners.collections.entrySet().iterator(); iterator.hasNext(); ) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        ((ListenerCollection) entry.getValue()).notifyListeners(failureCall, false);
                                    }

                                    // Both stores are emptied because all their listeners have
                                    // just been told of the failure.
                                    stationsListeners.clear();
                                    stationListeners.clear();
                                }
                            });

                            return retryResult[0];
                        }
                    });
                }
            }
        });
    }


    @Override
    public void requestWeatherStation(final String id, final EnumSet<DeviceType> types, final GenericListener<GenericResponse<StationsData>> listener) {
        requestWeatherStation(id, types, false, listener);
    }


    @Override
    public void requestWeatherStation(final String stationId, final EnumSet<DeviceType> types, final boolean refresh, final GenericListener<GenericResponse<StationsData>> listener) {
        // Registered before the queued check, so a caller arriving during a fetch for the same
        // station shares its answer.
        stationListeners.add(stationId, listener);

        dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {
                Boolean isRequesting = stationRequesting.get(stationId);
                // Nothing is sent while a list request is in flight or a fetch for this station is
                // outstanding; the listener then waits. Example: if the list is in flight and
                // station A is asked for, A's listener is answered when the list contains A, or
                // failed if the list fails.
                if (!stationsRequestInFlight && (isRequesting == null || !isRequesting)) {

                    WeatherStation station = stationsNotifier.get(stationId);
                    Long lastTime = stationTimes.get(stationId);
                    // A server call is made when the station was never stamped, when the time
                    // check against the stamp with offset 10 passes, or when stationsNotifier
                    // holds no station. In every other case the cached station is used.
                    if (lastTime == null || DateUtils.isBeforeWithOffset(timeServer.timeServerSec(), lastTime, 10L) || station == null) {

                        // Set before the call, so duplicate requests queued meanwhile skip the
                        // fetch and wait on their listener.
                        stationRequesting.put(stationId, true);

                        api.getStationsData(stationId, types, refresh, new GenericListener<GenericResponse<StationsData>>() {
                            @Override
                            public void onSuccess(final GenericResponse<StationsData> response) {
                                dispatchQueue.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        stationRequesting.put(stationId, false);

                                        // This stamp is what the freshness check above compares
                                        // against on the next request.
                                        stationTimes.put(stationId, timeServer.timeServerSec());

                                        stationListeners.dispatchTo(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                                listener.onSuccess(response);
                                            }
                                        });

                                        // Cleared after dispatch so each listener gets exactly one
                                        // answer; the next request for this id registers afresh.
                                        stationListeners.clearFor(stationId);
                                    }
                                });
                            }


                            @Override
                            public boolean onFailure(final RequestError error, boolean retry) {
                                final boolean[] retryResult = {retry};

                                dispatchQueue.runSync(new Runnable() {
                                    @Override
                                    public void run() {
                                        // stationTimes is left alone on failure, so freshness
                                        // still reflects the last success.
                                        stationRequesting.put(stationId, false);

                                        stationListeners.dispatchTo(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                                retryResult[0] |= listener.onFailure(error, retryResult[0]);
                                            }
                                        });

                                        stationListeners.clearFor(stationId);
                                    }
                                });

                                // Returned only after runSync, so it holds every keyed listener's
                                // vote.
                                return retryResult[0];
                            }
                        });
                    } else {
                        // Recent cached data: answer without a server call
                        final GenericResponse<StationsData> response = new FalseResponse<>(new FalseStationsData(station));
                        // station is non-null on this branch, because a null station takes the
                        // fetch branch. The cached answer is still delivered from a separate
                        // queued task, not inline.
                        dispatchQueue.execute(new Runnable() {
                            @Override
                            public void run() {
                                stationRequesting.put(stationId, false);

                                stationListeners.dispatchTo(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                    @Override
                                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                        listener.onSuccess(response);
                                    }
                                });

                                stationListeners.clearFor(stationId);
                            }
                        });
                    }
                }
            }
        });
    }


    @Override
    public void requestForecast(final String deviceId, final String forecastScale, final boolean refresh, final GenericListener<GenericResponse<Forecast>> listener) {
        // Registered first, as in the station path, so concurrent callers for the same device
        // share one answer.
        forecastListeners.add(deviceId, listener);

        dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {
                Boolean isRequesting = forecastRequesting.get(deviceId);
                // Unlike the station path, a running list request does not hold back forecasts;
                // only an outstanding forecast for the same device does.
                if (isRequesting == null || !isRequesting) {

                    Forecast forecast = forecastsNotifier.get(deviceId);
                    Long lastTime = forecastTimes.get(deviceId);
                    // A fetch is made when no lastAskAt was recorded, when the time check with
                    // offset 3610 passes, or when the notifier has no forecast. A device whose
                    // updates never reached onForecastUpdate has no entry, so it is always
                    // fetched.
                    if (lastTime == null || DateUtils.isBeforeWithOffset(timeServer.timeServerSec(), lastTime, 3610L) || forecast == null) {

                        forecastRequesting.put(deviceId, true);

                        api.getForecast(deviceId, forecastScale, refresh, new GenericListener<GenericResponse<Forecast>>() {
                            @Override
                            public void onSuccess(final GenericResponse<Forecast> response) {

                                dispatchQueue.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // No time is recorded on this path; forecastTimes depends
                                        // only on the notifier calling onForecastUpdate.
                                        forecastRequesting.put(deviceId, false);

                                        forecastListeners.dispatchTo(deviceId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<Forecast>> listener) {
                                                listener.onSuccess(response);
                                            }
                                        });

                                        forecastListeners.clearFor(deviceId);
                                    }
                                });
                            }


                            @Override
                            public boolean onFailure(final RequestError error, boolean retry) {
                                // Same retry merge as the station paths: it starts from the API's
                                // flag, and any listener returning true makes it true.
                                final boolean[] retryResult = {retry};

                                // Run synchronously so the merged retry value is final before it
                                // is returned.
                                dispatchQueue.runSync(new Runnable() {
                                    @Override
                                    public void run() {
                                        forecastRequesting.put(deviceId, false);

                                        forecastListeners.dispatchTo(deviceId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<Forecast>> listener) {
                                                retryResult[0] |= listener.onFailure(error, retryResult[0]);
                                            }
                                        });

                                        forecastListeners.clearFor(deviceId);
                                    }
                                });

                                return retryResult[0];
                            }
                        });
                    } else {
                        // Recent cached forecast: answer without a server call
                        final GenericResponse<Forecast> response = new FalseResponse<>(forecast);
                        // forecast is non-null here, since a null forecast takes the fetch branch;
                        // it is delivered through a queued task like the station cache hit.
                        dispatchQueue.execute(new Runnable() {
                            @Override
                            public void run() {
                                forecastRequesting.put(deviceId, false);

                                forecastListeners.dispatchTo(deviceId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
                                    @Override
                                    public void call(GenericListener<GenericResponse<Forecast>> listener) {
                                        listener.onSuccess(response);
                                    }
                                });

                                forecastListeners.clearFor(deviceId);
                            }
                        });
                    }
                }
            }
        });
    }


    @Override
    public void onForecastUpdate(final String deviceId, final Forecast forecast) {
        // Queued so the map write is ordered with the freshness reads in requestForecast.
        dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {
                // Stores the forecast's own lastAskAt, not the timeServer clock, so forecast
                // freshness is measured from the time carried in the forecast; forecast must be
                // non-null.
                forecastTimes.put(deviceId, forecast.lastAskAt());
            }
        });
    }


    @Override
    public void updateDone() {
    }


    /**
     * Minimal StationsData whose device list holds only the cached station, so cached and fetched
     * answers reach the same listener type. Collections.singletonList gives an immutable
     * one-element list.
     */
    static class FalseStationsData extends StationsData {
        public FalseStationsData(WeatherStation station) {
            this.devices = Collections.singletonList((Device) station);
        }
    }


    /**
     * Built locally for cache hits: the body is the cached value and status is set to "ok", so
     * listeners get it through onSuccess like a server answer.
     */
    static class FalseResponse<T> extends GenericResponse<T> {
        public FalseResponse(T body) {
            this.body = body;
            this.status = "ok";
        }
    }
}
