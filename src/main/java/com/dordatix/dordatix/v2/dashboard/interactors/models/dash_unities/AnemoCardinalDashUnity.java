/*
 * Extends DashUnity with a cardinal string, passing label, title and value on to the superclass
 * constructor unchanged.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

public class AnemoCardinalDashUnity extends DashUnity {

    public String cardinal;

    public AnemoCardinalDashUnity(String label, String title, String value, String cardinal) {
        super(label, title, value);
        this.cardinal = cardinal;
    }
}
