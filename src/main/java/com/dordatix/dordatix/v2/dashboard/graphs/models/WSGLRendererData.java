/*
 * Holds the unit choices and time zone that the weather-station graph renderer reads. Callers set
 * the public fields directly, and the time zone starts as the device default.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.models;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;

import java.util.TimeZone;

public class WSGLRendererData {
    public Unit unit;
    public PressureUnit pressureUnit;
    public WindUnit windUnit;

    public TimeZone timeZone;

    public WSGLRendererData() {
        timeZone = TimeZone.getDefault();
    }
}
