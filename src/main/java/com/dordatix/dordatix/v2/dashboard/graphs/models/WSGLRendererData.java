package com.dordatix.dordatix.v2.dashboard.graphs.models;

import com.dordatix.legacy.base.models.user.PressureUnit;
import com.dordatix.legacy.base.models.user.Unit;
import com.dordatix.legacy.base.models.user.WindUnit;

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
