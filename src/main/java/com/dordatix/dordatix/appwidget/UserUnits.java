package com.dordatix.dordatix.appwidget;

import com.dordatix.base.graph.gui.backend.HashCode;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;

import java.io.Serializable;

public class UserUnits implements Serializable{

    /**
     * Stored instances are tied to this id, so changing it makes previously serialized objects
     * unreadable.
     */
    private static final long serialVersionUID = HashCode.code;

    /**
     * These defaults apply when a field is never assigned: metric, millibar, heat index and
     * kilometres per hour.
     */
    public Unit temperatureUnit = Unit.Metric;
    public PressureUnit pressureUnit = PressureUnit.MBar;
    public FeelsLikeAlgorithm feelsLikeAlgorithm = FeelsLikeAlgorithm.FeelsLikeAlgorithmHeatIndex;

    public Unit distanceUnit = Unit.Metric;
    public WindUnit windUnit = WindUnit.KpH;

    /** The user's unit system (WidgetUtils sets it and displayUnit from the account's administrative unit). */
    public Unit unit = Unit.Metric;
    public Unit displayUnit = Unit.Metric;
    /** Unit of the rain gauge readings (mm for metric, inches for imperial). */
    public Unit rainUnit = Unit.Metric;

}
