/*
 * Turns the visible map box into grid squares, shows the squares already cached at once and
 * fetches the rest from WmapApi, one request per square. It shows the whole view when the view's
 * last square arrives. Separately, it listens for user and station-list updates, and updateDone
 * sends the user's stations to the presenter when they change. start must run to register the
 * listeners, and results are dropped while no presenter is set. The response callbacks share
 * cacheManager and lastRequestTime with the calling thread, and lock serialises their cache
 * writes.
 */
package com.dordatix.dordatix.v2.wmap.background;

import android.os.Process;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.MapAera;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicDataResponse;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.library.utils.log.Log;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class WeatherMapViewInteractorImpl implements UserListener, NFWeatherstationListListener, WeatherMapViewInteractor {
    /**
     * Guards each callback's cache insert, size cap and completeness check, so two responses
     * cannot interleave them.
     */
    final Object lock = new Object();
    /**
     * Start time of the latest request batch, used for the elapsed times built in the callbacks.
     */
    Long lastRequestTime;
    WeatherMapViewPresenter presenter;
    WeatherStationsNotifier stationsNotifier;
    WmapApi wmapApi;
    /**
     * Applied to squares built by later updateBounds calls and to markers built in updateDone.
     */
    private PublicMeasureType measureType;
    /**
     * Lets updateDone go ahead before any station list has arrived.
     */
    boolean loadOnStart;
    UserNotifier userNotifier;
    User user;
    Collection<WeatherStation> stations;

    /**
     * Last data sent to showData, compared with each new build to skip unchanged repeats.
     */
    WeatherMapInteractorData lastData;

    PublicDataSquareCacheManager cacheManager;

    public WeatherMapViewInteractorImpl(WmapApi m_wmapApi, UserNotifier m_userNotifier, WeatherStationsNotifier m_stationsNotifier) {
        this.wmapApi = m_wmapApi;
        this.userNotifier = m_userNotifier;
        this.stationsNotifier = m_stationsNotifier;
        this.measureType = PublicMeasureType.eTemperatureType;
        this.cacheManager = new PublicDataSquareCacheManager();


    }

    @Override
    public final void start(boolean v) {
        // Clears the values from a previous run so updateDone waits for fresh data.
        user = null;
        stations = null;
        loadOnStart = v;
        stationsNotifier.addCollectionListener(this);
        userNotifier.addListener(this);
    }

    @Override
    public void onUserUpdated(User user) {
        this.user = user;
    }

    @Override
    public void onWeatherstationsListUpdated(ImmutableList<WeatherStation> weatherStations) {
        // Only stores the list; the markers are rebuilt in updateDone.
        stations = weatherStations;
    }

    @Override
    public final void updateBounds(final Double neLat, final Double neLng, final Double swLat, final Double swLng, int zoom, boolean extendedZoneEnabled) {
        // The south-west pair goes into the factory's first corner and the north-east pair into
        // the second. The factory treats a first x below the second as a normal span and the
        // reverse as crossing 180° longitude, so a box whose west edge lies left of its east edge
        // is gridded once.
        List<SquareRegion> boundsRegions = SquareFactory.createRegionsForBounds(swLat, swLng, neLat, neLng, zoom, measureType, extendedZoneEnabled);

        new StringBuilder("quaresComputedFromBOunds Size: ").append(boundsRegions.size());

        // Splits the view's squares into those with cached data and those still missing.
        PublicDataSquareCacheManager.CacheManagerResult cacheResult = cacheManager.partitionRegions(boundsRegions);

        new StringBuilder("newRegionsSize: ").append(cacheResult.missingRegions.size());

        // Any gap triggers a fetch of only the missing squares. The full list goes along so each
        // response can check whether the whole view is now covered. With no gap, the cached data
        // is shown directly.
        if (cacheResult.missingRegions.size() != 0) {
            requestMissingRegions(boundsRegions, cacheResult.missingRegions);
        } else if(presenter != null){
            presenter.showPublicData(cacheResult.data);
        }
    }

    @Override
    public final boolean clearExpiredCache() {
        if (cacheManager != null) {
            long currentTime = System.currentTimeMillis();
            // The cache expires after 30 minutes.
            if (currentTime - cacheManager.lastUpdated > 1800000) {
                // E.g. after 31 minutes, which is 1,860,000 ms, every cached square is dropped and
                // the clock restarts; the return value tells the caller.
                cacheManager.regions.clear();
                cacheManager.lastUpdated = currentTime;
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void requestMissingRegions(final List<SquareRegion> thisRegions, List<SquareRegion> missingRegions) {
        new StringBuilder("squareRegionNotInCacheList size:").append(missingRegions.size());

        if (presenter != null) {
            presenter.setLoading(true);
        }

        // Every request carries the tag "MyTag", so this cancel targets the requests still tagged
        // from earlier batches before the new ones go out.
        wmapApi.cancelRequestsByTag("MyTag");
        lastRequestTime = System.currentTimeMillis();
        // i numbers the requests of this batch from 0.
        int i = 0;
        for (final SquareRegion squareRegionOut : missingRegions) {
            final double north = squareRegionOut.north;
            final double west = squareRegionOut.west;
            final double south = squareRegionOut.south;
            final double east = squareRegionOut.east;
            // The square's limit (-1, or 7 with the extended zone) is sent as nTiles, and its zoom
            // field (14 or 8) is sent as the last MapAera value.
            final int nTiles = squareRegionOut.limit;
            final PublicMeasureType thisMeasureType = squareRegionOut.measureType;

            final int index = i;
            final String requestLabel = "request: " + index + "  threadId:" + Process.getThreadPriority(Process.myTid());
            final Long t_reqTx = System.currentTimeMillis();

            String type = null;

            String moduleId = null;
            if (thisMeasureType != null) {
                type = thisMeasureType.label;

                // Only temperature, rain and wind get a module id; humidity, pressure and a null
                // type send null.
                switch (thisMeasureType) {
                    case eTemperatureType:
                        moduleId = "NAModule1";

                        break;
                    case eRain:
                        moduleId = "NAModule3";

                        break;
                    case eWind:
                        moduleId = "NAModule2";
                        break;
                }
            }

            wmapApi.getPublicMeasures(i, "MyTag", new MapAera(south, east, north, west, nTiles, squareRegionOut.valid, squareRegionOut.zoom), type, moduleId, new GenericListener<PublicDataResponse>() {
                @Override
                public void onSuccess(PublicDataResponse response) {
                    PublicData currentData;
                    List<PublicDataMap> dataList = new LinkedList<>();
                    final Long t_reqRx = System.currentTimeMillis();
                    final Long deltaReq = t_reqRx - t_reqTx;
                    final Long deltaReqTotal = t_reqRx - lastRequestTime;
                    int nStation = response.publicDataList() != null ? response.publicDataList().size() : 0;
                    new StringBuilder().append(requestLabel).append("qqq reqRxT:").append(t_reqRx).append("qqq deltaReqTot:").append(deltaReqTotal).append("qqq deltaReq:").append(deltaReq).append("qqq timeExec:").append(response.timeExec()*1000).append("qqq NSTATIONS:").append(nStation);
                    // A square whose response has no list is still cached, with an empty list, so
                    // it no longer counts as missing.
                    if (response.publicDataList() != null) {
                        for (int j = 0; j < response.publicDataList().size(); j++) {
                            currentData = response.publicDataList().get(j);
                            final PublicDataMap data = new PublicDataMap(currentData);
                            // A station is kept only if it has a location, an outdoor module id
                            // and a non-null value for the requested measure; all others are
                            // dropped.
                            if (data.location != null) {
                                data.measureType = thisMeasureType;
                                if (data.outdoorModuleId != null) {

                                    switch (thisMeasureType) {
                                        case eTemperatureType:
                                            if (data.temperature != null) {
                                                dataList.add(data);
                                            } else {
                                                new StringBuilder("errorData: ").append(data.toString());

                                            }

                                            break;
                                        case eRain:
                                            if (data.rainLastDay != null) {
                                                dataList.add(data);
                                            } else {
                                                new StringBuilder("errorData: ").append(data.toString());

                                            }
                                            break;
                                        case eWind:
                                            if (data.windStrength != null) {
                                                dataList.add(data);
                                            } else {
                                                new StringBuilder("errorData: ").append(data.toString());

                                            }
                                            break;
                                        case eHumidity:
                                            if (data.humidity != null) {
                                                dataList.add(data);
                                            } else {
                                                new StringBuilder("errorData: ").append(data.toString());

                                            }
                                            break;
                                        case ePressure:
                                            if (data.pressure != null) {
                                                dataList.add(data);
                                            } else {
                                                new StringBuilder("errorData: ").append(data.toString());

                                            }
                                            break;
                                    }

                                }
                            } else {
                                new StringBuilder("errorData: ").append(data.toString());

                            }
                        }
                    }

                    synchronized (lock) {
                        SquareRegionData squareRegionData = new SquareRegionData(squareRegionOut);

                        squareRegionData.dataList = dataList;



                        cacheManager.regions.add(squareRegionData);
                        // The first entry is removed once a 201st is added, capping the cache at
                        // 200 squares.
                        if(cacheManager.regions.size() > 200 ) cacheManager.regions.remove(0);

                        new StringBuilder("squareRegionsCache.size").append(cacheManager.regions.size());
                        // Re-checks the whole view: with six squares missing, the first five
                        // responses show nothing and the sixth shows all six at once.
                        PublicDataSquareCacheManager.CacheManagerResult cacheResult = cacheManager.partitionRegions(thisRegions);

                        if (presenter != null && cacheResult.missingRegions.size() == 0) {
                            presenter.showPublicData(cacheResult.data);
                            new StringBuilder("qqq deltaT TOTAL: ").append(System.currentTimeMillis() - lastRequestTime);
                        }
                    }

                }

                @Override
                public boolean onFailure(RequestError error, boolean alreadyHandled) {
                    new StringBuilder("error:").append(error).append(" alreadyHandled:").append(alreadyHandled);
                    // Nothing is cached for a failed square, so the next updateBounds that covers
                    // it requests it again.
                    Log.exception(error.getCause());
                    return false;
                }
            });
            i++;

        }
    }


    @Override
    public final void setPresenter(WeatherMapViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setMeasureType(PublicMeasureType type) {
        // SquareRegion.equals compares measure types, so squares built after this change differ
        // from cached squares of the old type.
        this.measureType = type;
    }

    @Override
    public void updateDone() {

        // Waits until the user is known and either a station list has arrived or loadOnStart is
        // set. With loadOnStart and no list, an empty list is sent.
        if ((stations == null && !loadOnStart) || user == null) {
            return;
        }

        if (presenter != null) {

            List<PublicDataMap> list = new ArrayList<>();


            if (stations != null) {
                for (final WeatherStation station : stations) {
                    // Each station is treated as a WeatherStationMain, and those without a
                    // location get no marker.
                    WeatherStationMain stationMain = (WeatherStationMain) station;
                    PublicDataMap map = new PublicDataMap(stationMain, measureType);

                    if (map.location != null) {
                        list.add(map);
                    }

                }
            }

            WeatherMapInteractorData elem = new WeatherMapInteractorData(list, user);

            // UtilsDiff compares the new build with lastData, so identical repeated notifications
            // do not reach the presenter again.
            if (this.presenter != null && UtilsDiff.diff(elem, lastData) == UtilsDiff.DiffResponse.eCHANGED) {
                lastData = elem;
                presenter.showData(elem);
            }
        }
    }


}
