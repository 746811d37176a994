/*
 * Extends DashUnity with a CO2 reading held as an Integer, so it can be null, next to the label,
 * title and value strings.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

public class CO2DashUnity extends DashUnity {

    public Integer co2Value;

    public CO2DashUnity(String label, String title, String value, Integer co2Value) {
        super(label, title, value);
        this.co2Value = co2Value;
    }
}
