/*
 * Lists the permission scopes a token can be requested for, each constant paired with the string
 * sent to or read from the OAuth server.
 */
package com.dordatix.base.request.auth;

/**
 * The possible scope of the user
 */
public enum AuthScope {

    ReadStation("read_station"),
    WriteThermostat("write_thermostat"),
    ReadThermostat("read_thermostat"),
    WriteJune("write_june"),
    ReadJune("read_june"),
    WriteCamera("write_camera"),
    ReadCamera("read_camera"),
    AccessCamera("access_camera"),
    WritePresence("write_presence"),
    ReadPresence("read_presence"),
    AccessPresence("access_presence"),
    ReadHomeCoach("read_homecoach"),
    WriteHomeCoach("write_homecoach"),
    AllScopes("all_scopes"),
    Unknown("");

    private String value;

    AuthScope(String value) {
        this.value = value;
    }

    /**
     * OAuthClient joins a scope set with spaces through toString, so ReadStation and ReadCamera
     * are sent as read_station read_camera.
     */
    @Override
    public final String toString() {
        return this.value;
    }

}
