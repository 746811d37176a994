/*
 * Supplies the fixed percent sign shown as the humidity unit.
 */
package com.dordatix.dordatix.v2.apps.formatters;

public class HumidityFormatter {

    public static String getUnit() {
        return "%";
    }
}
