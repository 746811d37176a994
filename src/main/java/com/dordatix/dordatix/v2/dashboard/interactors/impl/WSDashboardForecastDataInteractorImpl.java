/*
 * Builds the dashboard forecast card for one weather station. The card holds per-day items (day
 * name, temperatures, symbol, wind, rain, UV), per-day min and max value lists, and three-hourly
 * graphs of temperature, rain and rain probability. A forecast, a user and a time zone are cached
 * from either the live notifiers or the preview notifiers, chosen by
 * previewDataManager.isActive(). Listener callbacks only store values under lock; updateDone and
 * attachView render them through updateForecastData. The expected call order is fetchForecast
 * (which clears the cache and subscriptions), attachView, then loadForecast to subscribe. A result
 * reaches the view only when UtilsDiff finds it different from lastData.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.user.Administrative;
import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastGraph;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastGraphItem;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFForecastListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewForecastListener;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewUserListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;
import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardForecastData;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WSDashboardForecastDataInteractorImpl
        implements UserListener, NFForecastListener, NFWeatherstationListener, NFPreviewForecastListener, NFPreviewStationListener, NFPreviewUserListener, WSDashboardForecastContract.Interactor
{
    private final WeatherStationsNotifier   weatherStationsNotifier;
    private final ForecastsNotifier         forecastsNotifier;
    private final UserNotifier              userNotifier;
    PreviewDataManager previewDataManager;
    PreviewForecastNotifier previewForecastNotifier;
    PreviewStationNotifier previewStationNotifier;
    PreviewUserNotifier previewUserNotifier;



    /**
     * Guards the cached forecasts, users, time zones and lastData, which listener callbacks write
     * and updateForecastData reads.
     */
    final Object lock          = new Object();
    private Forecast                        forecast            = null;
    private User                            user                = null;
    private Forecast previewForecast            = null;
    private User previewUser =null;

    /**
     * stationTimeZone comes from the live station and mainTimeZone from the preview station; each
     * is paired with its own forecast and user when rendering.
     */
    private TimeZone                        stationTimeZone        ;
    private TimeZone                        mainTimeZone        ;

    private String                          deviceId;
    private WSDashboardForecastContract.View                view;
    private WSDashboardForecastData         lastData;

    /**
     * When false, the card is capped at three days.
     */
    private boolean                         fullRange;
    private TemperatureFormatter            temperatureFormatter    = new TemperatureFormatter();
    private WindFormatter                   windFormatter           = new WindFormatter();
    private RainFormatter                   rainFormatter           = new RainFormatter();


    public WSDashboardForecastDataInteractorImpl(WeatherStationsNotifier weatherStationsNotifier, ForecastsNotifier forecastsNotifier, UserNotifier userNotifier,
                                                 PreviewForecastNotifier previewForecastNotifier, PreviewStationNotifier previewStationNotifier, PreviewUserNotifier previewUserNotifier, PreviewDataManager previewDataManager)
    {
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.forecastsNotifier = forecastsNotifier;
        this.userNotifier = userNotifier;
        this.previewDataManager = previewDataManager;
        this.previewForecastNotifier = previewForecastNotifier;
        this.previewStationNotifier = previewStationNotifier;
        this.previewUserNotifier = previewUserNotifier;
    }

    @Override
    public final void fetchForecast(final String deviceId, final boolean fullRange)
    {
        // Only stores the request and clears everything; subscriptions start in loadForecast.
        this.deviceId = deviceId;
        this.fullRange = fullRange;

        unsubscribe();
    }

    @Override
    public final void loadForecast()
    {
        new StringBuilder().append("deviceId:").append(deviceId);
        if (deviceId != null)
        {
            // Progress is shown before subscribing and turned off when a changed result reaches
            // the view.
            if (view != null)
                view.setProgressVisible(true);

            // The preview flag is read once here to choose which notifiers to join, while
            // rendering reads the flag again on each call.
            if (previewDataManager.isActive()) {
                previewUserNotifier.addListener(this);
                previewStationNotifier.addListener(this);
                previewForecastNotifier.addListener(this);
            }
            else {

                userNotifier.addListener(this);
                weatherStationsNotifier.addListener(deviceId, this);
                forecastsNotifier.addListener(deviceId, this);
            }
        }
    }

    @Override
    public final void attachView(WSDashboardForecastContract.View view)
    {
        this.view = view;

        // Renders from whatever is cached; with a cleared cache this returns without touching the
        // view.
        if(previewDataManager.isActive())
            updateForecastData(previewForecast, previewUser,mainTimeZone);
        else
            updateForecastData(forecast, user, stationTimeZone);
    }

    @Override
    public final void detachView(WSDashboardForecastContract.View view)
    {
        // Unsubscribes and clears the cache even if another view is attached; the view reference
        // is dropped only when it is the one being detached.
        unsubscribe();

        if (this.view == view)
            this.view = null;
    }

    private void unsubscribe()
    {
        // Clearing lastData makes the next result be compared against null rather than against
        // stale data.
        synchronized (lock)
        {
            forecast = null;
            user = null;
            stationTimeZone = null;

            previewForecast = null;
            previewUser = null;
            mainTimeZone = null;

            lastData = null;
        }

        weatherStationsNotifier.removeListener(this);
        forecastsNotifier.removeListener(this);
        userNotifier.removeListener(this);

        previewForecastNotifier.removeListener(this);
        previewStationNotifier.removeListener(this);
        previewUserNotifier.removeListener(this);
    }


    /**
     * Lays values into GraphItemsPerDay three-hour slots counted from startHourTS in seconds,
     * fills isolated gaps, and returns the known slots in time order without timestamps. The slot
     * index is the offset divided by 10800, e.g. startHourTS + 18000 falls in slot 1. Values
     * before startHourTS or past the last slot are dropped, and a later item in the same slot
     * overwrites an earlier one.
     */
    private static ArrayList<ForecastGraphItem> buildGraphItems(List<ForecastGraphItem> graphItems, int GraphItemsPerDay, long startHourTS) {
        ArrayList<ForecastGraphItem> items = new ArrayList<>();
        // -1000 marks a 3-hour slot without value
        float[] gammaCurve = new float[GraphItemsPerDay];
        for (int i=0 ; i < gammaCurve.length ; ++i)
        {
            // Because -1000 is the missing marker, a real value of exactly -1000 is treated as
            // missing too.
            gammaCurve[i] = -1000;
        }

        // we fill in the table with the known values, one slot per 3 hours

        for (int i=0 ; i < graphItems.size() ; ++i) {
            Float value = graphItems.get(i).value();
            Long timestamp = graphItems.get(i).timestamp();
            // skip items without value or timestamp
            if (value != null && timestamp != null) {
                int offsetIndex = (int)((timestamp - startHourTS) / 60 / 60 / 3);
                if (timestamp >= startHourTS && offsetIndex >= 0 && offsetIndex < gammaCurve.length) {
                    gammaCurve[offsetIndex] = value;
                }
            }
        }

        // interpolate missing values from their neighbours when possible
        String log = "[";
        for (int i=0 ; i < GraphItemsPerDay ; ++i) {
            // Only a single gap between two known slots is filled, with their mean, e.g. 10, gap,
            // 14 gives 12. In a run of two or more gaps, no slot has known neighbours on both
            // sides, and a gap in the first or last slot stays empty.
            if (gammaCurve[i] == -1000) {
                if (i > 0 && gammaCurve[i - 1] != -1000) { // have data before
                    if (i + 1 < gammaCurve.length) { // have slot after
                        if (gammaCurve[i + 1] != -1000) { // is data usable
                            gammaCurve[i] = (gammaCurve[i - 1] + gammaCurve[i + 1]) / 2;
                        }
                    }
                }
            }
            // Slots still missing are skipped, so the result can be shorter than the slot count
            // and later points shift left.
            if (gammaCurve[i] != -1000) {
                log += gammaCurve[i] + ", ";
                ForecastGraphItem.Builder builder = ForecastGraphItem.builder();
                builder.value(gammaCurve[i]);
                items.add(builder.build());
            }
        }
        new StringBuilder().append("log : ").append(log).append("]");
        return items;
    }



    private void updateForecastData(Forecast forecast, User user, TimeZone timeZone)
    {
        WSDashboardForecastData forecastData = new WSDashboardForecastData();

        synchronized (lock)
        {
            // All four values are needed; if any is missing the method returns silently, leaving
            // the view and its progress unchanged.
            if (view == null || forecast == null || user == null || timeZone == null)
                return;

            Administrative administrative = user.administrative();
            // Without administrative data the card falls back to metric units and km/h wind.
            Unit unit = administrative == null ? Unit.Metric : administrative.unit();
            WindUnit windUnit = administrative == null ? WindUnit.KpH : administrative.windUnit();

            ForecastGraph.Builder builder = ForecastGraph.builder();

            int nbDays = 0;


            forecastData.unit = unit;

            ImmutableList<ForecastDay> forecastDays = forecast.forecastDays();
            if (forecastDays != null)
            {
                // Works on a mutable copy because days without a sun value are removed below.
                List<ForecastDay> days = new LinkedList<>();
                days.addAll(forecastDays);
                long startHourTS = 0L;

                {
                    int ddd = 0;
                    for(Iterator<ForecastDay> iterator = days.iterator(); iterator.hasNext();)
                    {
                        ForecastDay forecastDay = iterator.next();
                        new StringBuilder().append("ddd day:").append(ddd).append(" timestamp: ").append(forecastDay.dayTimestamp());
                        // The do/while(false) acts as a plain if/else: a day with a null sun is
                        // removed; otherwise its timestamp can lower startHourTS to the earliest
                        // day.
                        do {
                            if (forecastDay.sun() == null)
                            {
                                iterator.remove();
                            }
                            else
                            {
                                Long dayTs = forecastDay.dayTimestamp();
                                if (dayTs != null) {
                                    if (startHourTS == 0L || dayTs < startHourTS) {
                                        startHourTS = dayTs;
                                    }
                                }
                                break;
                            }
                        } while (false);
                        ddd++;
                    }
                }

                if (days.size() > 0) {
                    // The first kept day with a timestamp fixes both the start index i and
                    // startHourTS, overriding the minimum found above.
                    int i = 0;
                    // the graphs start at the first day that has a timestamp
                    for(int fdIdx = 0; fdIdx < days.size() ; fdIdx++)
                    {
                        ForecastDay forecastDay = days.get(fdIdx);

                        Long dayTS = forecastDay.dayTimestamp();
                        if (dayTS != null)
                        {
                            i = fdIdx;
                            startHourTS = dayTS;
                            break;
                        }
                    }

                    // Scanning back to the last timestamped day gives the span in whole days plus
                    // one, e.g. start T and last day T + 172800 give 2 + 1 = 3 days.
                    for(int fdIdx = days.size() - 1; fdIdx >= i ; fdIdx--)
                    {
                        Long dayTS = days.get(fdIdx).dayTimestamp();
                        if (dayTS != null)
                        {
                            int uss = (int)(dayTS - startHourTS) / 60 / 60 / 24;
                            nbDays = uss + 1;
                            break;
                        }

                    }


                   // Short range caps the card at three days; full range keeps the whole span.
                   if (!fullRange) {
                        nbDays = Math.min(nbDays, 3);
                    }

                } else{
                    // With every day removed, the card gets no graphs, values or items.
                    nbDays = 0;
                }


                ForecastGraph graphs = forecast.forecastGraphs();
                if (nbDays > 0 && graphs != null && graphs.rain() != null && graphs.rainProbability() != null && graphs.temperature() != null) {
                    // Eight three-hour slots per day, so three days give 24 slots, all counted
                    // from startHourTS.
                    int daysPerGraphItems = nbDays * 8;
                    builder.temperature(ImmutableList.copyOf(buildGraphItems(graphs.temperature(), daysPerGraphItems, startHourTS)));
                    builder.rain(ImmutableList.copyOf(buildGraphItems(graphs.rain(), daysPerGraphItems, startHourTS)));
                    builder.rainProbability(ImmutableList.copyOf(buildGraphItems(graphs.rainProbability(), daysPerGraphItems, startHourTS)));
                }

                // The min and max lists are filled only when all three graphs exist, with one pair
                // per day for the first nbDays days.
                if (graphs != null && graphs.rain() != null  && graphs.rainProbability() != null && graphs.temperature() != null)
                {
                    int i = 0;
                    for (ForecastDay day : days)
                    {
                        if (i < nbDays)
                        {
                            forecastData.secondaryValues.add(TemperatureFormatter.convertUnit(day.minTemperature(), unit));
                            forecastData.values.add(TemperatureFormatter.convertUnit(day.maxTemperature(), unit));
                        }
                        i++;
                    }


                }

                int i = 0;
                for (ForecastDay day : days)
                {
                    WSDashboardItemForecast item = new WSDashboardItemForecast();

                    item.maxTemperature = this.temperatureFormatter.formatWithUnit(day.maxTemperature(), unit);
                    item.minTemperature = this.temperatureFormatter.formatWithUnit(day.minTemperature(), unit);

                    // The formatters use the station or preview time zone, so weekday and date
                    // follow that zone's local day. Day timestamps are in seconds, hence the
                    // multiplication by 1000.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE", Locale.getDefault());
                    dateFormatter.setTimeZone(timeZone);

                    SimpleDateFormat dateFormatter_day = new SimpleDateFormat("EEE dd MMM",Locale.getDefault());
                    dateFormatter_day.setTimeZone(timeZone);

                    Long dayTimestamps = day.dayTimestamp();
                    if (dayTimestamps != null)
                    {
                        item.dayName = dateFormatter.format(dayTimestamps * 1000L).toUpperCase();
                        // Dots are stripped from the uppercased labels, since some locales
                        // abbreviate weekday and month names with a trailing dot.
                        item.dayName = item.dayName.replace(".", "");
                        item.dateLabel = dateFormatter_day.format(dayTimestamps * 1000L).toUpperCase();
                        item.dateLabel = item.dateLabel.replace(".","");
                    }

                    // The day symbol is preferred; the night symbol is used when it is null.
                    if (day.symbolDay() != null) {
                        item.symbol = day.symbolDay();
                    }  else {
                        item.symbol = day.symbolNight();
                    }

                    item.sun = String.valueOf(day.sun());
                    item.windGust = windFormatter.format(day.windGust(), windUnit);
                    item.windUnit = WindFormatter.getUnitLabel(windUnit);

                    Float windAngle = day.windAngle();
                    // The angle is mirrored, e.g. 90 becomes 270; a null angle stays null.
                    item.windAngle = (windAngle != null) ? 360 - windAngle : null;

                    item.rain = rainFormatter.formatRain(day.rain(), unit).first;
                    item.rainUnit = rainFormatter.formatRain(day.rain(), unit).second;

                    Float uv = day.uv();
                    // UV is truncated rather than rounded, e.g. 3.7 shows as 3.
                    item.uv = (uv != null) ? String.valueOf(uv.intValue()) : null;

                    forecastData.items.add(item);
                    // The count check follows the add, so when days is non-empty at least one item
                    // is added even if nbDays is 0.
                    i++;
                    if (i >= nbDays)
                        break;
                }

            }
            forecastData.graph = builder.build();

        }


        // The view check and the diff run outside the lock, after the data has been built.
        if (view != null && UtilsDiff.diff(forecastData, lastData) == UtilsDiff.DiffResponse.eCHANGED)
        {
            lastData = forecastData;
            // An empty item list hides progress instead of showing the card.
            view.setProgressVisible(false);
            if (forecastData.items.isEmpty())
                view.hideProgress();
            else
                view.showForecast(forecastData);
        }
    }

    @Override
    public void onForecastUpdate(String deviceId, Forecast forecast)
    {
        synchronized (lock)
        {
            // Only stores the forecast. The deviceId argument is not checked, and the next
            // updateDone renders it.
            this.forecast = forecast;
        }
    }

    @Override
    public void onWeatherstationUpdated(String deviceId, WeatherStation station)
    {
        synchronized (lock)
        {
            // A station without a place leaves the previous time zone in place.
            Place place = station.place();
            if (place != null)
                stationTimeZone = place.timeZone();
        }
    }


    @Override
    public void onUserUpdated(User user)
    {
        synchronized (lock)
        {
            this.user = user;
        }
    }

    @Override
    public void updateDone() {
        // Renders when the notifiers call updateDone, choosing the preview or live set by the
        // current flag.
        if(previewDataManager.isActive())
            updateForecastData(previewForecast, previewUser, mainTimeZone);
        else
            updateForecastData(forecast, user, stationTimeZone);
    }

    @Override
    public final void onPreviewForecastChanged(PreviewForecast forecast)
    {
        synchronized (lock)
        {
            // A preview forecast is kept only when its station id passes StringUtils.a against
            // deviceId.
            if(StringUtils.a(forecast.getForecastStationId(), deviceId))
            {
                this.previewForecast    = forecast.getForecast();
            }
        }
    }

    @Override
    public final void onPreviewStationChanged(WeatherStationMain weatherStationMain)
    {
        synchronized (lock)
        {
            // A preview station without a place leaves mainTimeZone unchanged.
            Place place = weatherStationMain.place();
            if (place != null)
                mainTimeZone = place.timeZone();
        }
    }

    @Override
    public final void onPreviewUserChanged(User user)
    {
        synchronized (lock)
        {
            this.previewUser    = user;
        }
    }
}
