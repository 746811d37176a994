/*
 * Builds a ReadOnlyDevices from a JSON object, starting from a DeviceList.Builder and building it
 * at the end. Its constructor registers no keys.
 */
package app.parsers;

import app.home.model2.DeviceList;
import app.home.model2.ReadOnlyDevices;
import app.json.ObjectAdapter;

public final class HomeMeasureParser extends ObjectAdapter {
    public HomeMeasureParser() {
        super(ReadOnlyDevices.class);
    }

    @Override
    public final Object onBeginParse() {
        return new DeviceList.Builder();
    }

    @Override
    public final Object onEndParse(Object o) {
        return ((ReadOnlyDevices.Builder) o).build();
    }
}
