/*
 * Extends DashUnity with an int angle and an active flag, while label, title and value go to the
 * superclass constructor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

public class AnemoDashUnity extends DashUnity {
    public int angle;
    public boolean active;

    public AnemoDashUnity(String label, String title, String value, int angle, boolean active) {
        super(label, title, value);
        this.active = active;
        this.angle = angle;
    }
}
