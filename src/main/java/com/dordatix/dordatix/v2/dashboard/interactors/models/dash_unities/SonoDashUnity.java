/*
 * Extends DashUnity with int minValue and maxValue; the constructor stores both exactly as passed,
 * with no ordering check between them.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

public class SonoDashUnity extends DashUnity {

    public int minValue;
    public int maxValue;

    public SonoDashUnity(String label, String title, String value, int minValue, int maxValue) {
        super(label, title, value);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
