/*
 * Lists the OAuth scopes known to the app, each paired with the string that represents it on the
 * wire. The constants fall into two groups: broad product scope groups with all_scopes, followed
 * by individual read, write and access scopes. toString and value both return that string.
 * AuthRequester.login joins scopes through toString, and TokenParser reads scope lists through
 * this enum with Unknown as the fallback.
 */
package auth;

import app.json.ValueHolder;

public enum Scope  implements ValueHolder{
    Aircare("aircare_scopes"),
    Energy("energy_scopes"),
    Magellan("magellan_scopes"),
    Muller("muller_scopes"),
    Security("security_scopes"),
    Vaillant("vaillant_scopes"),
    Velux("velux_scopes"),
    Weather("weather_scopes"),
    AllScopes("all_scopes"),
    /**
     * Unknown has an empty name and is the value TokenParser falls back to for scope entries it
     * cannot match.
     */
    Unknown(""),

    ReadStation("read_station"),
    WriteStation("write_station"),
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
    ReadMagellan("read_magellan"),
    WriteMagellan("write_magellan"),
    ;


    public final String scopeName;

    Scope(final String scopeName) {
        this.scopeName = scopeName;
    }

    /**
     * login relies on this when it appends scopes with StringBuilder.append. Changing it would
     * change the scope parameter that is sent.
     */
    @Override
    public String toString() {
        return scopeName;
    }

    /**
     * This exposes the same wire string through ValueHolder.
     */
    @Override
    public Object value() {
        return this.scopeName;
    }
}
