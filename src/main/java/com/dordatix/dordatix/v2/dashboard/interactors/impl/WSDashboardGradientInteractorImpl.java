/*
 * Picks a color gradient for a station dashboard background from the current time relative to sun
 * phases, then desaturates and darkens it by a weather index read from the forecast symbol.
 * Listener callbacks come either from the live station and forecast notifiers or from the preview
 * notifiers, and they cache sun phases and a forecast index. updateDone turns whichever pair
 * matches the current preview state into a gradient. start must follow setStationId, because start
 * returns early without a station id and setStationId calls stop, which drops every listener and
 * cached value. The presenter only receives a gradient that differs from the last one presented.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import android.graphics.Color;

import com.dordatix.legacy.base.models.common.Location;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFForecastListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.library.utils.sun.SunCalc;
import com.dordatix.library.utils.sun.models.SunPhase;
import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewForecastListener;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.WSDashboardGradientInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGradientItem;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.utils.tools.StringUtils;

import java.util.Calendar;
import java.util.List;

public class WSDashboardGradientInteractorImpl implements
        NFForecastListener,
        NFWeatherstationListener,
        NFPreviewForecastListener,
        NFPreviewStationListener,
        WSDashboardGradientInteractor
{
    // Available Gradients
    WSGradientItem night1Gradient = new WSGradientItem(
            "night1Gradient",
            new float[] {0,1},
            new int[] {Color.rgb(2, 1, 15), Color.rgb(66, 66, 92)});
    WSGradientItem night2Gradient = new WSGradientItem(
            "night2Gradient",
            new float[] {0,1},
            new int[] {Color.rgb(1, 10, 16), Color.rgb(52, 74, 100)});
    WSGradientItem sunrise1Gradient = new WSGradientItem(
            "sunrise1Gradient",
            new float[] {0,1},
            new int[] {Color.rgb(32, 32, 44), Color.rgb(81, 81, 117)});
    WSGradientItem sunrise2Gradient = new WSGradientItem(
            "sunrise2Gradient",
            new float[] {0,0.8f,1},
            new int[] {Color.rgb(64, 64, 92), Color.rgb(111, 113, 170), Color.rgb(138, 118, 171)});
    WSGradientItem sunrise3Gradient = new WSGradientItem(
            "sunrise3Gradient",
            new float[] {0,0.5f,1},
            new int[] {Color.rgb(74, 73, 105), Color.rgb(112, 114, 171), Color.rgb(205, 130, 160)});
    WSGradientItem sunrise4Gradient = new WSGradientItem(
            "sunrise4Gradient",
            new float[] {0,0.7f,1},
            new int[] {Color.rgb(117, 122, 191), Color.rgb(133, 131, 190), Color.rgb(234, 176, 209)});
    WSGradientItem sunrise5Gradient = new WSGradientItem(
            "sunrise5Gradient",
            new float[] {0,1},
            new int[] {Color.rgb(130, 173, 219), Color.rgb(235, 178, 177)});
    WSGradientItem sunrise6Gradient = new WSGradientItem(
            "sunrise6Gradient",
            new float[] {0,0.7f,1},
            new int[] {Color.rgb(126, 169, 214), Color.rgb(143, 198, 221), Color.rgb(153, 157, 207)});
    WSGradientItem day1Gradient = new WSGradientItem(
            "day1Gradient",
            new float[] {0,1},
            new int[] {Color.rgb(132, 205, 234), Color.rgb(51, 150, 192)});
    WSGradientItem day2Gradient = new WSGradientItem(
            "day2Gradient",
            new float[] {0,1},
            new int[] {Color.rgb(87, 193, 235), Color.rgb(36, 111, 168)});
    WSGradientItem day3Gradient = new WSGradientItem(
            "day3Gradient",
            new float[] {0,1},
            new int[] {Color.rgb(45, 145, 194), Color.rgb(30, 82, 142)});
    WSGradientItem sunset1Gradient = new WSGradientItem(
            "sunset1Gradient",
            new float[] {0, 0.5f, 1},
            new int[] {Color.rgb(30, 82, 142), Color.rgb(38, 88, 137), Color.rgb(157, 166, 133)});
    WSGradientItem sunset2Gradient = new WSGradientItem(
            "sunset2Gradient",
            new float[] {0, 0.6f, 1},
            new int[] {Color.rgb(30, 82, 142), Color.rgb(114, 138, 124), Color.rgb(233, 206, 93)});
    WSGradientItem sunset3Gradient = new WSGradientItem(
            "sunset3Gradient",
            new float[] {0, 0.3f, 0.8f, 1},
            new int[] {Color.rgb(21, 66, 119), Color.rgb(87, 110, 113), Color.rgb(225, 196, 94), Color.rgb(225, 196, 94)});
    WSGradientItem sunset4Gradient = new WSGradientItem(
            "sunset4Gradient",
            new float[] {0, 0.45f, 0.8f, 1},
            new int[] {Color.rgb(11, 27, 47), Color.rgb(52, 74, 100), Color.rgb(138, 59, 18), Color.rgb(161, 72, 37)});
    WSGradientItem sunset5Gradient = new WSGradientItem(
            "sunset5Gradient",
            new float[] {0, 0.5f, 0.75f, 0.9f, 1},
            new int[] {Color.rgb(11, 27, 47), Color.rgb(52, 74, 100), Color.rgb(113, 128, 132), Color.rgb(168, 112, 75), Color.rgb(161, 72, 37)});
    WSGradientItem sunset6Gradient = new WSGradientItem(
            "sunset6Gradient",
            new float[] {0, 0.7f, 0.9f, 1},
            new int[] {Color.rgb(11, 27, 47), Color.rgb(41, 62, 87), Color.rgb(113, 128, 132), Color.rgb(163, 139, 121)});

    // Default gradient
    WSGradientItem defaultGradient = new WSGradientItem(
            "defaultGradient",
            new float[] {0, 1},
            new int[] {Color.rgb(98, 200, 238), Color.rgb(41, 122, 177)});

    // Private Fields
    private BasePresenter<WSGradientItem> presenter;
    private String stationId;
    /**
     * Last gradient handed to the presenter, compared in publishGradient. stop does not clear it,
     * so after a restart an identical gradient is not presented again.
     */
    private WSGradientItem currentItem;
    /**
     * Sun phases from live station updates; null until a station update with a location arrives,
     * and again after stop.
     */
    private List<SunPhase> stationSunPhases = null;
    /**
     * Sun phases from preview station updates; only the preview branch of updateDone reads them.
     */
    private List<SunPhase> mainSunPhases = null;
    /**
     * Weather index from the live forecast symbol; while null, publishGradient stays silent.
     */
    private Integer forecastIndex = null;
    private Integer previewForecastIndex = null;

    private final WeatherStationsNotifier weatherStationsNotifier;
    private final ForecastsNotifier forecastsNotifier;
    private final PreviewForecastNotifier previewForecastNotifier;
    private final PreviewDataManager previewDataManager;
    private final PreviewStationNotifier previewStationNotifier;

    // Constructors
    public WSDashboardGradientInteractorImpl(
            WeatherStationsNotifier weatherStationsNotifier,
            ForecastsNotifier forecastsNotifier,
            PreviewDataManager previewDataManager,
            PreviewForecastNotifier previewForecastNotifier,
            PreviewStationNotifier previewStationNotifier) {
        super();
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.forecastsNotifier = forecastsNotifier;
        this.previewForecastNotifier = previewForecastNotifier;
        this.previewDataManager = previewDataManager;
        this.previewStationNotifier = previewStationNotifier;
    }

    // Lifecycle
    @Override
    public final void start()
    {
        // With no station id there is nothing to filter on, so no listener is registered. The
        // preview state is read once here to choose which pair of notifiers feeds the caches.
        if (this.stationId == null) {
            return;
        }

        if (this.previewDataManager.isActive()) {
            this.previewStationNotifier.addListener(this);
            this.previewForecastNotifier.addListener(this);
        } else {
            this.weatherStationsNotifier.addListener(this.stationId, this);
            this.forecastsNotifier.addListener(this.stationId, this);
        }
    }

    @Override
    public final void stop() {
        // Clearing all four caches makes publishGradient return early until fresh sun phases and a
        // forecast index arrive. Listeners are removed from both notifier pairs, whichever pair
        // start used.
        this.stationSunPhases = null;
        this.forecastIndex = null;
        this.mainSunPhases = null;
        this.previewForecastIndex = null;

        this.previewStationNotifier.removeListener(this);
        this.previewForecastNotifier.removeListener(this);
        this.weatherStationsNotifier.removeListener(this);
        this.forecastsNotifier.removeListener(this);
    }


    // API
    @Override
    public final void setStationId(String stationId)
    {
        // An unchanged id keeps the current registrations. A new id calls stop so no cached data
        // from the previous station is reused, and start must then be called again to listen for
        // the new station.
        if (StringUtils.areEqual(this.stationId, stationId)) {
            return;
        }
        this.stationId = stationId;
        this.stop();
    }

    @Override
    public final void setPresenter(BasePresenter<WSGradientItem> presenter) {
        this.presenter = presenter;
    }

    // Forecast Weather Station network flux listener
    @Override
    public void onForecastUpdate(String stationId, Forecast forecast) {

        if (!StringUtils.areEqual(stationId, this.stationId)) {
            return;
        }
        // The second character of the current symbol gives the index: for a symbol "a2b",
        // charAt(1) is '2' and getNumericValue gives 2. Symbols of two characters or fewer leave
        // the previous index in place. A non-digit character yields a negative value or one above
        // 9, which the scale methods treat as no tint.
        String symbol = forecast.currentSymbol();
        if (symbol != null && symbol.length() > 2)
        {
            this.forecastIndex = Character.getNumericValue(symbol.charAt(1));
        }
    }

    // Weather Station network flux listener
    @Override
    public void onWeatherstationUpdated(String id, WeatherStation station) {
        // Matches on the station's own id rather than the id argument. Stations without dashboard
        // data are skipped and keep the previous sun phases.
        if (!StringUtils.areEqual(station.id(), this.stationId)) {
            return;
        }
        if (station.dashboardData() == null) {
            return;
        }

        if (station.place() != null) {
            Location location = station.place().location();
            if (location != null) {
                Float longitude = location.longitude();
                Float latitude = location.latitude();
                // Phases are computed for the date at which this update arrives, so they only move
                // to a new day when another station update comes in.
                Calendar calendar = Calendar.getInstance();
                if (longitude != null && latitude != null) {
                    this.stationSunPhases = SunCalc.getSunPhases(calendar, latitude, longitude);
                }
            }
        }


    }

    // Preview Forecast Weather Station network flux listener
    @Override
    public final void onPreviewForecastChanged(PreviewForecast previewForecast) {
        // Unlike the live forecast path, no station id is checked, so any preview forecast sets
        // the preview index. A missing forecast or a short symbol leaves the index unchanged.
        final Forecast forecast = previewForecast.getForecast();
        final String symbol = (forecast != null) ? forecast.currentSymbol() : null;
        if (symbol != null && symbol.length() > 2)
        {
            this.previewForecastIndex =
                    Character.getNumericValue(symbol.charAt(1));
        }
    }

    // Preview Weather Station network flux listener
    @Override
    public final void onPreviewStationChanged(WeatherStationMain weatherstation) {
        // Same steps as onWeatherstationUpdated, but the result goes to mainSunPhases.
        if (!StringUtils.areEqual(weatherstation.id(), this.stationId)) {
            return;
        }
        if (weatherstation.dashboardData() == null) {
            return;
        }

        if (weatherstation.place() != null) {
            Location location = weatherstation.place().location();
            if (location != null) {
                Float longitude = location.longitude();
                Float latitude = location.latitude();
                Calendar calendar = Calendar.getInstance();
                if (longitude != null && latitude != null) {
                    this.mainSunPhases = SunCalc.getSunPhases(calendar, latitude, longitude);
                }
            }
        }
    }

    // Transactional update
    @Override
    public void updateDone() {
        // The preview state is checked again at each transaction, so the cached pair matching the
        // current mode is the one published.
        if (this.previewDataManager.isActive()) {
            this.publishGradient(this.mainSunPhases, this.previewForecastIndex);
        } else {
            this.publishGradient(this.stationSunPhases, this.forecastIndex);
        }
    }

    // Private methods
    private void publishGradient(List<SunPhase> sunPhases, Integer forecastIndex) {
        // Nothing is published until a presenter, sun phases and a forecast index are all present.
        if (this.presenter == null || sunPhases == null || forecastIndex == null) {
            return;
        }
        // The gradient is chosen for the moment of this call, not the moment the data arrived.
        Long t = System.currentTimeMillis();
        WSGradientItem sunPhaseOnlyGradient = this.pickGradient(t, sunPhases);
        WSGradientItem finalGradient = tintGradient(sunPhaseOnlyGradient, forecastIndex);
        new StringBuilder("Gradient colors: : ").append(finalGradient.name);

        // Only a changed gradient is stored and presented, so repeated transactions within the
        // same time slice and weather index cause no redraw.
        if (this.presenter != null && UtilsDiff.diff(finalGradient, this.currentItem) == UtilsDiff.DiffResponse.eCHANGED) {
            this.currentItem = finalGradient;
            this.presenter.present(finalGradient);
        }
    }

    /**
     * Splits the day into windows from the list entries at index 3 and 9, so the list needs at
     * least ten entries or get throws IndexOutOfBoundsException. t1 is the start of entry 3 and t2
     * adds twice that entry's length; t3 and t4 lie one length of entry 9 before and after its
     * start. Example: entry 3 from 06:00 to 06:30 gives t1 06:00 and t2 07:00; entry 9 from 19:00
     * to 19:40 gives t3 18:20 and t4 19:40. Each check below tests only an upper bound, so the
     * order relies on t1 <= t2 <= t3 <= t4.
     */
    private WSGradientItem pickGradient(Long t, List<SunPhase> sunPhases) {
        SunPhase xSecDawnSunPhase = sunPhases.get(3);
        SunPhase croDawnSunPhase = sunPhases.get(9);

        // Morning twilight
        final Long t1 = xSecDawnSunPhase.startDate.getTimeInMillis();
        final Long lengthMorningTwilight =
                xSecDawnSunPhase.endDate.getTimeInMillis() -
                        xSecDawnSunPhase.startDate.getTimeInMillis();

        // End of sunrise
        final Long t2 = t1 + lengthMorningTwilight * 2;

        // Evening twilight
        final Long lengthEveningTwilight =
                croDawnSunPhase.endDate.getTimeInMillis() -
                        croDawnSunPhase.startDate.getTimeInMillis();
        final Long t3 = croDawnSunPhase.startDate.getTimeInMillis() - lengthEveningTwilight;
        final Long t4 = croDawnSunPhase.startDate.getTimeInMillis() + lengthEveningTwilight;

        new StringBuilder("T1 : ").append(t1);
        new StringBuilder("lengthMorningTwilight : ").append(lengthMorningTwilight);
        new StringBuilder("T2 : ").append(t2);
        new StringBuilder("T3 : ").append(t3);
        new StringBuilder("lengthEveningTwilight : ").append(lengthEveningTwilight);
        new StringBuilder("T4 : ").append(t4);

        // Night 1
        if (t < t1) {
            return this.night1Gradient;
        }

        // Sunrise
        if (t < t2) {
            // compute the 6 ranges for t1 and t2 time delta
            return this.pickMorningGradient(t1, t2, t);
        }

        // Day
        if (t < t3) {
            // compute the 3 ranges for t2 and t3
            return this.pickDayGradient(t2, t3, t);
        }

        // Sunset
        if (t < t4) {
            // compute the 6 ranges for t3 and t4
            return this.pickEveningGradient(t3, t4, t);
        }

        // Night 2
        if (t4 < t) {
            // Past t4 the evening window has ended.
            return this.night2Gradient;
        }

        // Reached only when t equals t4 exactly, since then neither t < t4 nor t4 < t holds.
        return this.defaultGradient;
    }

    /**
     * Splits [t1, t2) into six equal slices and maps slices 0..5 to sunrise1..sunrise6. With t1 at
     * 06:00 and t2 at 07:00, t at 06:25 gives 25/60*6 = 2.5, so step 2 and sunrise3Gradient.
     */
    private WSGradientItem pickMorningGradient(Long t1, Long t2, Long t) {
        final int position =
                WSDashboardGradientInteractorImpl.interpolationStep(t1, t2, t, 6);
        WSGradientItem gradient = this.sunrise1Gradient;
        switch (position) {
            case 0:
                gradient = this.sunrise1Gradient;
                break;
            case 1:
                gradient = this.sunrise2Gradient;
                break;
            case 2:
                gradient = this.sunrise3Gradient;
                break;
            case 3:
                gradient = this.sunrise4Gradient;
                break;
            case 4:
                gradient = this.sunrise5Gradient;
                break;
            case 5:
                gradient = this.sunrise6Gradient;
                break;
        }
        return gradient;
    }

    /**
     * Three equal slices between t2 and t3 map to day1..day3; a t below t3 keeps the index under
     * 3.
     */
    private WSGradientItem pickDayGradient(Long t2, Long t3, Long t) {
        final int index =
                WSDashboardGradientInteractorImpl.interpolationStep(t2, t3, t, 3);
        WSGradientItem gradient = this.sunrise1Gradient;
        switch (index) {
            case 0:
                gradient = this.day1Gradient;
                break;
            case 1:
                gradient = this.day2Gradient;
                break;
            case 2:
                gradient = this.day3Gradient;
                break;
        }
        return gradient;
    }

    /**
     * Six equal slices between t3 and t4 map to sunset1..sunset6, the same way as the morning.
     */
    private WSGradientItem pickEveningGradient(Long t3, Long t4, Long t) {
        final int index =
                WSDashboardGradientInteractorImpl.interpolationStep(t3, t4, t, 6);
        WSGradientItem gradient = this.sunset1Gradient;
        switch (index) {
            case 0:
                gradient = this.sunset1Gradient;
                break;
            case 1:
                gradient = this.sunset2Gradient;
                break;
            case 2:
                gradient = this.sunset3Gradient;
                break;
            case 3:
                gradient = this.sunset4Gradient;
                break;
            case 4:
                gradient = this.sunset5Gradient;
                break;
            case 5:
                gradient = this.sunset6Gradient;
                break;
        }
        return gradient;
    }

    /**
     * Returns which of total equal slices of [start, end) holds t, truncating toward zero.
     * Example: start 0, end 600, t 250 and total 6 give 250/600*6 = 2.5, so 2. A t equal to start
     * returns 0 without dividing, which also avoids 0/0 when start equals end.
     */
    private static int interpolationStep(Long start, Long end, Long t, int total) {
        final double valueInRange = t - start;
        final double rangeDelta = end - start;
        return (valueInRange != 0) ? (int) ((valueInRange / rangeDelta ) * total) : 0;
    }

    /**
     * Scales the saturation and brightness (HSV value) of every stop by factors from the forecast
     * index, and returns a new item with the same name and positions. Example: index 2 turns HSV
     * (200, 0.5, 0.8) into (200, 0.35, 0.68). Index 0 and any index without a case leave the
     * colors unchanged.
     */
    private static WSGradientItem tintGradient(WSGradientItem gradient, int forecastIndex) {
        int[] tintedColors = new int[gradient.colors.length];
        float[] hsvArray = new float[3];
        // One hsvArray is reused for each color, and the hue is never changed.
        for (int i = 0; i < gradient.colors.length; i++){
            Color.colorToHSV(gradient.colors[i], hsvArray);
            hsvArray[1] *= WSDashboardGradientInteractorImpl.saturationScale(forecastIndex);
            hsvArray[2] *= WSDashboardGradientInteractorImpl.brightnessScale(forecastIndex);
            tintedColors[i] = Color.HSVToColor(hsvArray);
        }
        return new WSGradientItem(gradient.name, gradient.positions, tintedColors);
    }

    /**
     * Indexes 0 to 3 lower saturation step by step from a factor of 1 down to 0.5; any other value
     * gives 1.
     */
    private static float saturationScale(int forecastIndex) {
        switch (forecastIndex) {
            case 0:
                return 1;
            case 1:
                return 0.9f;
            case 2:
                return 0.7f;
            case 3:
                return 0.5f;
            default:
                return 1;
        }
    }

    /**
     * Indexes 0 to 3 lower brightness step by step from a factor of 1 down to 0.75; any other
     * value gives 1.
     */
    private static float brightnessScale(int forecastIndex) {
        switch (forecastIndex) {
            case 0:
                return 1f;
            case 1:
                return 0.95f;
            case 2:
                return 0.85f;
            case 3:
                return 0.75f;
            default:
                return 1f;
        }
    }
}
