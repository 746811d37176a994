package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

/**
 * One measure cell of the legacy dashboard: its label, the formatted value and the unit shown
 * beside it. Callers pass them in that order; the data bindings read the public fields.
 */
public class DashUnity {
    public String label;
    public String value;
    public String unit;

    public DashUnity(String label, String value, String unit) {
        this.label = label;
        this.value = value;
        this.unit = unit;
    }
}
