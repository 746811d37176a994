/*
 * Immutable description of a Wi-Fi spot: its name, its password and a secured flag.
 * WifiInteractorImpl treats that flag as the condition for a successful connection.
 */
package com.dordatix.libraries.module_install.v2.interactors.wifi.types;

public class ConnectionSpot {
    public final boolean secured;
    public final String ssid;
    public final String password;

    public ConnectionSpot(boolean secured, String ssid, String pass)
    {
        this.secured  = secured;
        this.ssid     = ssid;
        this.password = pass;
    }
}
