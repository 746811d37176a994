/*
 * Lists the OAuth scopes the client can request, each tied to the string sent on the wire. Both
 * toString and value return that string. OauthResponseMapper passes Unknown to EnumMapper as the
 * fallback for scope strings it does not recognise.
 */
package com.dordatix.auth.oauth;

import com.dordatix.mapper.EnumValue;

public enum AuthScope implements EnumValue {

    ReadStation("read_station"),

    WriteThermostat("write_thermostat"),
    ReadThermostat("read_thermostat"),

    WriteJune("write_june"),
    ReadJune("read_june"),

    Security("security_scopes"),
    WriteCamera("write_camera"),
    ReadCamera("read_camera"),
    AccessCamera("access_camera"),
    WritePresence("write_presence"),
    ReadPresence("read_presence"),
    AccessPresence("access_presence"),

    ReadSmokeDetector("read_smokedetector"),
    WriteSmokeDetector("write_smokedetector"),

    ReadHomeCoach("read_homecoach"),
    WriteHomeCoach("write_homecoach"),

    AccessVelux("access_velux"),
    ReadVelux("read_velux"),
    WriteVelux("write_velux"),

    ReadMuller("read_muller"),
    WriteMuller("write_muller"),

    ReadSmarther("read_smarther"),
    WriteSmarther("write_smarther"),

    AllScopes("all_scopes"),

    Unknown("")
    ;

    /**
     * Wire string for the scope, assigned only in the constructor.
     */
    private String value;

    AuthScope(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    @Override
    public final Object value() {
        return value;
    }
}
