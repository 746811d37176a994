/*
 * Extends DashUnity with a MinMaxSymbol, passing label, title and value to the superclass.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities;

public class DashUnityMinMax extends DashUnity {
    public MinMaxSymbol symbol;

    public DashUnityMinMax(String label, String title, String value, MinMaxSymbol symbol) {
        super(label, title, value);
        // A null argument becomes NONE, so symbol is non-null right after construction.
        this.symbol = (symbol == null) ? MinMaxSymbol.NONE : symbol;
    }
}
