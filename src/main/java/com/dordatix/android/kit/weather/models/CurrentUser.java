package com.dordatix.android.kit.weather.models;

import app.graph.units.FeelsLikeAlgo;
import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;

/**
 * The signed-in user as the weather screens read it: the units to show measures in and the
 * display options of the account.
 */
public interface CurrentUser {

    UnitSystem unit();

    PressureUnit pressureUnit();

    SpeedUnit windUnit();

    FeelsLikeAlgo feelsLikeAlgorithm();

    /** False for an account limited to part of the features. */
    boolean hasFullAccess();

    /** Whether indoor modules show their min and max temperatures. */
    boolean isIndoorSensitivityEnabled();

    /** Whether the outdoor module shows its min and max temperatures. */
    boolean isOutdoorSensitivityEnabled();
}
