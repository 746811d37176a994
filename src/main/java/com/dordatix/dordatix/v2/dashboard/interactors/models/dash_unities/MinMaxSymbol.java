/*
 * Each constant carries a rotation value: NONE and UP share 0, and DOWN uses 180.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

public enum MinMaxSymbol {

    NONE(0),
    UP(0),
    DOWN(180);

    public int rotation;

    MinMaxSymbol(int rotation) {
        this.rotation = rotation;
    }
}
