/*
 * Extends DashUnity with a Tendency, passing label, title and value to the superclass.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

import com.dordatix.dordatix.v2.apps.formatters.Tendency;

public class DashUnityTendency extends DashUnity {
    public Tendency tendency;

    public DashUnityTendency(String label, String title, String value, Tendency tendency) {
        super(label, title, value);
        // A null argument is replaced by Tendency.NONE, so callers can read the field right after
        // construction without a null check.
        this.tendency = (tendency == null) ? Tendency.NONE : tendency;
    }
}
