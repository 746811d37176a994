/*
 * Coalesces requests for all stations, for a single station and for a station's forecast, so each
 * caller gets a result without firing duplicate API calls. Every public call registers its
 * listener, then queues a task on a private serial queue. That task reads the in-progress flags
 * and last-ask timestamps and either calls the API or answers from the value cached in a notifier.
 * API successes are moved back onto the queue before listeners are notified and dropped. Errors
 * are handled through a synchronous dispatch, so the combined handled flag can be returned to the
 * API. Forecast timestamps arrive through onForecast, because the constructor registers this
 * instance with the forecasts notifier.
 */
package com.dordatix.base.weatherstation.netflux.managers;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.netflux.notifiers.NFForecastListener;
import com.dordatix.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.utils.tools.DateUtils;
import com.dordatix.utils.tools.ListenerCollection;
import com.dordatix.utils.tools.ListenerMap;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the forecasts notifier's listener, which is how forecast freshness is learned
 * without this class timing its own forecast responses.
 */
public class WeatherStationRequestManagerImpl implements WeatherStationRequestManager, NFForecastListener {
    /**
     * Serial, so the queued tasks run one at a time and the flag and timestamp maps below need no
     * locking among them.
     */
    private final DispatchQueue queue;
    protected WeatherStationApi api;

    private final WeatherStationsNotifier stationsNotifier;
    private final ForecastsNotifier forecastsNotifier;

    /**
     * Station id mapped to the lastAskAt of the forecast last reported through onForecast;
     * getForecast never writes it directly.
     */
    private final Map<String, Long> forecastLastAskAt = new HashMap<>();

    /**
     * Listeners waiting for the all-stations request; emptied after each success or failure of
     * that request.
     */
    final ListenerCollection<GenericListener<GenericResponse<StationsData>>> stationsListeners;
    /**
     * Per-station listeners, keyed by station id; they are served by either a single-station
     * response or an all-stations response.
     */
    final ListenerMap<String, GenericListener<GenericResponse<StationsData>>> stationListeners;
    /**
     * Forecast listeners keyed by station id, removed once that id's forecast or error has been
     * delivered.
     */
    final ListenerMap<String, GenericListener<GenericResponse<Forecast>>> forecastListeners;

    /**
     * Age passed to DateUtils.hasElapsed beyond which a station asked for earlier must be fetched
     * again rather than read from stationsNotifier.
     */
    private final static int DEVICE_TRESHOLD = 10;

    /**
     * Forecast age threshold, 3610 in the units DateUtils.hasElapsed uses, a margin of 10 over
     * 3600.
     */
    private final static int FORECAST_TRESHOLD = 3600 + 10;

    /**
     * Server time at which each station id was last returned by either stations request; this
     * drives the cache decision in getHomeStationsData.
     */
    final Map<String, Long> stationLastAskAt = new HashMap<>();

    /**
     * True while a single-station request for that id is in flight; an absent entry counts as not
     * in flight.
     */
    final Map<String, Boolean> stationRequestInProgress = new HashMap<>();

    /**
     * True while the all-stations request is in flight; it also blocks new single-station
     * requests.
     */
    boolean stationsRequestInProgress;

    final TimeServer timeServer;

    /**
     * Registration with forecastsNotifier happens here, so onForecast may run as soon as
     * construction finishes; its queued task only touches forecastLastAskAt.
     */
    public WeatherStationRequestManagerImpl(final WeatherStationApi api, WeatherStationsNotifier stationsNotifier, ForecastsNotifier forecastsNotifier, TimeServer timeServer) {
        this.api = api;
        this.queue = new DispatchQueue(WeatherStationRequestManagerImpl.class.getSimpleName(), DispatchQueueType.Serial);

        stationsListeners = new ListenerCollection<>(this.queue);
        stationListeners = new ListenerMap<>("", this.queue);
        forecastListeners = new ListenerMap<>("", this.queue);
        this.stationsNotifier = stationsNotifier;
        this.forecastsNotifier = forecastsNotifier;
        this.forecastsNotifier.register(this);
        this.timeServer = timeServer;
    }


    @Override
    public final void getStationsData(final EnumSet<DeviceType> deviceTypes, final boolean needsComplex, final GenericListener<GenericResponse<StationsData>> listener) {
        stationsListeners.add(listener);

        this.queue.dispatchAsync(new Runnable() {
            @Override
            public void run() {
                // A second call during an in-flight request sends nothing new; its listener waits
                // on the first response.
                if (stationsRequestInProgress) {
                    return;
                }
                stationsRequestInProgress = true;

                // A null station id asks for every station, unlike getHomeStationsData, which
                // passes its own id.
                api.getStationsData(null, deviceTypes, needsComplex, new GenericListener<GenericResponse<StationsData>>() {
                    @Override
                    public void onResponse(final GenericResponse<StationsData> response) {
                        // Moved onto the queue so that the flag, the timestamps and the listener
                        // maps change only inside queued tasks.
                        queue.dispatchAsync(new Runnable() {
                            @Override
                            public void run() {
                                stationsRequestInProgress = false;

                                StationsData stationsData = response.body();
                                stationsListeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                    @Override
                                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                        listener.onResponse(response);
                                    }
                                });
                                // With a null body, the all-stations listeners above are still
                                // notified, but no timestamps are stored and per-station listeners
                                // are reached only by the loop below.
                                if (stationsData != null) {

                                    List<Device> devices = stationsData.devices();
                                    if (devices != null) {
                                        for (Device device : devices) {
                                            DeviceType type = device.type();

                                            // Only these two device types get a timestamp and a
                                            // targeted notification. A getHomeStationsData call
                                            // for one of them within DEVICE_TRESHOLD can then be
                                            // answered from stationsNotifier.
                                            if (type == DeviceType.WeatherStation || type == DeviceType.HomeCoach) {
                                                stationLastAskAt.put(device.id(), timeServer.getServerTime());
                                                stationListeners.notifyListeners(device.id(), new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                                    @Override
                                                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                                        listener.onResponse(response);
                                                    }
                                                });
                                                // Removed at once, so the loop below does not notify
                                                // these listeners a second time.
                                                stationListeners.remove(device.id());
                                            }
                                        }
                                    }
                                }

                                // Per-station listeners whose id was not among the returned
                                // devices still receive the full all-stations response.
                                final ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>> responseCall = new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                    @Override
                                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                        listener.onResponse(response);
                                    }
                                };
                                // Walks the map's listenerCollections directly, using raw types,
                                // so that every remaining id is reached.
                                for (Iterator iterator = stationListeners.listenerCollections.entrySet().iterator(); iterator.hasNext(); ) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    ((ListenerCollection) entry.getValue()).notifyListeners(responseCall);
                                }

                                // Both registries are emptied, so each listener is answered by
                                // this response only once.
                                stationsListeners.clear();
                                stationListeners.clear();
                            }
                        });
                    }

                    @Override
                    public boolean onError(RequestError error, boolean status) {
                        return notifyStationsFailure(error, status);
                    }
                });
            }
        });
    }

    private boolean notifyStationsFailure(final RequestError error, final boolean status) {
        // Array holder, because the anonymous Runnable cannot assign a captured local; it carries
        // the running handled flag.
        final boolean[] result = {status};

        // Synchronous, so result is final before being returned to the API's error callback.
        this.queue.dispatchSync(new Runnable() {
            @Override
            public void run() {
                stationsRequestInProgress = false;

                stationsListeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                    @Override
                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                        // Each listener sees the flag so far, and its answer is OR-ed in. Example:
                        // status false, first listener returns true, later listeners receive true
                        // and the method returns true.
                        result[0] |= listener.onError(error, result[0]);
                    }
                });

                final ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>> errorCall = new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                    @Override
                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                        result[0] |= listener.onError(error, result[0]);
                    }
                };
                /* notify the listeners of every station */
                for (Iterator iterator = stationListeners.listenerCollections.entrySet().iterator(); iterator.hasNext(); ) {
                    // Per-station listeners waiting behind the all-stations request share the same
                    // OR-ed result.
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ((ListenerCollection) entry.getValue()).notifyListeners(errorCall);
                }

                // Both registries are emptied, as on success, so no listener waits for another
                // outcome.
                stationsListeners.clear();
                stationListeners.clear();
            }
        });

        return result[0];
    }


    @Override
    public final void getHomeStationsData(final String stationId, final EnumSet<DeviceType> deviceTypes, final boolean needsComplex,
                                          final GenericListener<GenericResponse<StationsData>> listener) {

        // Registered before the queued check; if that check skips the request, the listener waits
        // for the response already in flight.
        stationListeners.add(stationId, listener);
        this.queue.dispatchAsync(new Runnable() {
            @Override
            public void run() {
                Boolean weatherStationRequestPending = stationRequestInProgress.get(stationId);
                // Skipped when the all-stations request or this station's request is in flight;
                // the pending response then reaches this listener through stationListeners.
                if ( (!stationsRequestInProgress) && (weatherStationRequestPending == null || !weatherStationRequestPending) ) {
                    final WeatherStation station = stationsNotifier.get(stationId);
                    Long lastAskAt = stationLastAskAt.get(stationId);
                    // Example: no entry gives needQuery true; an entry younger than
                    // DEVICE_TRESHOLD gives false, and the cached station may be reused.
                    boolean needQuery = lastAskAt == null || DateUtils.hasElapsed(timeServer.getServerTime(), lastAskAt, DEVICE_TRESHOLD);
                    // Even a recent ask queries again when stationsNotifier holds no station for
                    // this id.
                    if (needQuery || station == null) {
                        stationRequestInProgress.put(stationId, true);
                        api.getStationsData(stationId, deviceTypes, needsComplex, new GenericListener<GenericResponse<StationsData>>() {
                            @Override
                            public void onResponse(final GenericResponse<StationsData> response) {
                                queue.dispatchAsync(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Cleared before notifying, so later calls for this id are
                                        // no longer blocked.
                                        stationRequestInProgress.put(stationId, false);
                                        /* update last update time */
                                        stationLastAskAt.put(stationId, timeServer.getServerTime());

                                        stationListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                                listener.onResponse(response);
                                            }
                                        });

                                        // Dropped after the single notification; later calls
                                        // register afresh.
                                        stationListeners.remove(stationId);
                                    }
                                });
                            }

                            @Override
                            public boolean onError(RequestError error, boolean status) {
                                return notifyStationFailure(error, status, stationId);
                            }
                        });
                    } else {
                        // The cached station is wrapped in a response with status "ok" and a
                        // one-device body, the same shape as a fetched result.
                        final FalseResponse<StationsData> response = new FalseResponse<>(new FalseStationsData(station));

                        // Notified in a later queued task rather than inline; the flag is set to
                        // false even though this branch never set it true.
                        queue.dispatchAsync(new Runnable() {
                            @Override
                            public void run() {
                                stationRequestInProgress.put(stationId, false);
                                stationListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                    @Override
                                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                                        listener.onResponse(response);
                                    }
                                });

                                stationListeners.remove(stationId);
                            }
                        });
                    }
                }
            }
        });
    }

    private boolean notifyStationFailure(final RequestError error, final boolean status, final String stationId) {
        // Same OR-ed handled-flag scheme as notifyStationsFailure, limited to this station's
        // listeners.
        final boolean[] result = {status};

        this.queue.dispatchSync(new Runnable() {
            @Override
            public void run() {
                // Reset first, so a later request for this id is not blocked by the failed one.
                stationRequestInProgress.put(stationId, false);
                stationListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                    @Override
                    public void call(GenericListener<GenericResponse<StationsData>> listener) {
                        result[0] |= listener.onError(error, result[0]);
                    }
                });
                stationListeners.remove(stationId);
            }
        });

        return result[0];
    }

    /**
     * Forecast requests in flight, per station id; separate from stationRequestInProgress, so a
     * station request and a forecast request for the same id can overlap.
     */
    final Map<String, Boolean> weatherStationRequestInProgress = new HashMap<>();

    /**
     * Follows the station pattern, but does not wait on stationsRequestInProgress.
     */
    @Override
    public final void getForecast(final String stationId, final String lang, final GenericListener<GenericResponse<Forecast>> listener) {
        forecastListeners.add(stationId, listener);
        this.queue.dispatchAsync(new Runnable() {
            @Override
            public void run() {
                Boolean weatherStationRequestPending = weatherStationRequestInProgress.get(stationId);
                if (weatherStationRequestPending == null || !weatherStationRequestPending) {
                    final Forecast forecast = forecastsNotifier.get(stationId);
                    Long lastAskAt = forecastLastAskAt.get(stationId);
                    // Freshness comes from forecastLastAskAt, filled only by onForecast. If the
                    // notifier never reports, every call queries the API.
                    boolean needQuery = lastAskAt == null || DateUtils.hasElapsed(timeServer.getServerTime(), lastAskAt, FORECAST_TRESHOLD);
                    if  (needQuery || forecast == null) {

                        weatherStationRequestInProgress.put(stationId, true);

                        api.getForecast(stationId, lang, new GenericListener<GenericResponse<Forecast>>() {
                            @Override
                            public void onResponse(final GenericResponse<Forecast> response) {
                                queue.dispatchAsync(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Cleared before notifying, so that later calls for this
                                        // id are no longer blocked.
                                        weatherStationRequestInProgress.put(stationId, false);
                                        forecastListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<Forecast>> listener) {
                                                listener.onResponse(response);
                                            }
                                        });

                                        forecastListeners.remove(stationId);

                                    }
                                });
                            }

                            @Override
                            public boolean onError(final RequestError error, boolean status) {
                                final boolean[] result = {status};

                                // Synchronous, so the OR-ed result below is complete before it is
                                // returned to the API.
                                queue.dispatchSync(new Runnable() {
                                    @Override
                                    public void run() {
                                        weatherStationRequestInProgress.put(stationId, false);
                                        forecastListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<Forecast>> listener) {
                                                result[0] |= listener.onError(error, result[0]);
                                            }
                                        });

                                        forecastListeners.remove(stationId);
                                    }
                                });

                                return result[0];
                            }
                        });
                    } else {
                        // A recent cached forecast is returned as an "ok" response without any
                        // network call.
                        final FalseResponse<Forecast> response = new FalseResponse<>(forecast);
                        queue.dispatchAsync(new Runnable() {
                            @Override
                            public void run() {
                                weatherStationRequestInProgress.put(stationId, false);
                                forecastListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
                                    @Override
                                    public void call(GenericListener<GenericResponse<Forecast>> listener) {
                                        listener.onResponse(response);
                                    }
                                });

                                forecastListeners.remove(stationId);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Required by NFForecastListener; this class needs no setup at start.
     */
    @Override
    public final void onStart() {
    }

    /**
     * Called by forecastsNotifier once this instance is registered.
     */
    @Override
    public final void onForecast(final String id, final Forecast forecast) {
        this.queue.dispatchAsync(new Runnable() {
            @Override
            public void run() {
                // Queued, so the map write stays on the serial queue. The forecast's own lastAskAt
                // is stored, not the current server time.
                forecastLastAskAt.put(id, forecast.lastAskAt());
            }
        });
    }

    /**
     * Wraps one cached station as a devices list holding only that station, so listeners receive
     * the same StationsData type as from the API.
     */
    private static class FalseStationsData extends StationsData {
        public FalseStationsData(WeatherStation station) {
            this.devices = Collections.singletonList((Device) station);
        }
    }

    /**
     * Builds a response locally by setting body and status "ok" directly, for answers served from
     * cache.
     */
    private static class FalseResponse<T> extends GenericResponse<T> {
        public FalseResponse(T bodyData) {
            body = bodyData;
            status = "ok";
        }
    }
}
