package device;

import app.home.action.BaseParcelableAction;

/**
 * A dispatched parameter naming one station: its name and its id (the station's MAC address).
 * Widget configuration steps extend it to carry the station a widget shows.
 */
public abstract class StationConfigBase extends BaseParcelableAction {

    public final String name;
    public final String id;

    public StationConfigBase(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
