package com.dordatix.library.utils.sun;

import com.dordatix.library.utils.sun.models.SunPhase;
import com.dordatix.library.utils.sun.utils.DateUtils;
import com.dordatix.library.utils.sun.utils.PositionUtils;
import com.dordatix.library.utils.sun.utils.SunUtils;
import com.dordatix.library.utils.sun.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sun phases of a day at a place, from the sunrise equation of this package's utils (julian cycle, mean anomaly,
 * equation of centre, ecliptic longitude, declination, solar transit, hour angle of an altitude).
 */
public class SunCalc {

    /** Sun altitudes (degrees) that bound the phases, from the deepest night up to the golden hour's end. */
    private static final double[] ALTITUDES = {-18., -12., -6., -0.833, -0.3, 6.};

    /**
     * The 13 phases of the day containing the calendar's moment, in the order of the day, each symmetric to its
     * evening counterpart around the day (6): 0 night, 1 astronomical dawn, 2 nautical dawn, 3 civil dawn (morning
     * twilight), 4 sunrise, 5 golden hour, 6 day, 7 golden hour, 8 sunset, 9 civil dusk (evening twilight),
     * 10 nautical dusk, 11 astronomical dusk, 12 night.
     */
    public static List<SunPhase> getSunPhases(Calendar calendar, double latitude, double longitude) {
        double lw = Math.toRadians(-longitude);
        double phi = Math.toRadians(latitude);
        double n = TimeUtils.julianCycle(DateUtils.calendarToJulian(calendar), lw);
        double ds = TimeUtils.approxTransit(0, lw, n);
        double m = SunUtils.meanAnomaly(ds);
        double l = SunUtils.eclipticLongitude(m, SunUtils.equationOfCenter(m));
        double dec = PositionUtils.computeElevation(l);
        double noon = TimeUtils.solarTransit(ds, m, l);

        int k = ALTITUDES.length;
        double[] times = new double[2 * k + 2];
        times[0] = noon - 0.5;
        times[2 * k + 1] = noon + 0.5;
        for (int i = 0; i < k; i++) {
            double w = TimeUtils.hourAngle(Math.toRadians(ALTITUDES[i]), phi, dec);
            if (Double.isNaN(w)) {
                // The sun never crosses this altitude that day: always above it, the phase bound falls at midnight
                // (hour angle pi); always below it, at noon (0).
                w = (Math.sin(Math.toRadians(ALTITUDES[i])) < Math.sin(phi) * Math.sin(dec)) ? Math.PI : 0.;
            }
            double set = TimeUtils.solarTransit(TimeUtils.approxTransit(w, lw, n), m, l);
            times[1 + i] = noon - (set - noon);
            times[2 * k - i] = set;
        }
        List<SunPhase> phases = new ArrayList<>();
        for (int i = 0; i + 1 < times.length; i++) {
            phases.add(new SunPhase(DateUtils.julianToCalendar(times[i]), DateUtils.julianToCalendar(times[i + 1])));
        }
        return phases;
    }
}
