/*
 * Function that maps a WifiNetwork to its SSID; other input types throw ClassCastException.
 */
package app.wifi2;

import app.location.WifiNetwork;

import java.util.function.Function;

public final class WifiEntryExtractor implements Function {
    @Override
    public final Object apply(Object networkEntry) {
        return ((WifiNetwork) networkEntry).ssid;
    }
}
