package com.dordatix.library.utils.sun.models;

import java.util.Calendar;

/**
 * One phase of the sun's day (a twilight, sunrise, day, night ...) at a place: the moment it starts and the moment it
 * ends. SunCalc.getSunPhases lists them in the order of the day.
 */
public class SunPhase {

    public final Calendar startDate;
    public final Calendar endDate;

    public SunPhase(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
