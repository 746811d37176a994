/*
 * Parses the install-status JSON object into a DeviceInstalledResponse. The constructor registers
 * five keys, each read with the shared BooleanAdapter and paired with a setter object and a getter
 * object. Parsing starts with onBeginParse returning a fresh builder, and onEndParse builds the
 * immutable result from it.
 */
package device;

import access.HasAccessToHomeSetter;
import callbacks.DoesSupportHomeSetter;
import callbacks.HasAccessToHomeGetter;
import callbacks.HomeEmptyGetter;
import callbacks.HomeEmptySetter;
import app.json.BooleanAdapter;
import app.json.ObjectAdapter;
import forecast.json.PollutantAqiAccessor;
import forecast.json.PollutantTypeAccessor;

public final class DeviceInstalledParser extends ObjectAdapter {

    public DeviceInstalledParser() {
        super(DeviceInstalledInfo.class);

        final BooleanAdapter booleanParser = BooleanAdapter.INSTANCE;

        // A builder field stays null until a setter is called for its key, so the built response
        // can hold null flags.
        register("installed",
                booleanParser, new com.google.firebase.c_2(4), new com.google.firebase.d_2(4));

        register("home_empty",
                booleanParser, new HomeEmptySetter(4), new HomeEmptyGetter(4));

        register("reset_next_install",
                booleanParser, new PollutantTypeAccessor(4), new PollutantAqiAccessor(3));

        register("has_access_to_home",
                booleanParser, new HasAccessToHomeSetter(4), new HasAccessToHomeGetter(4));

        register("does_support_home",
                booleanParser, new DoesSupportHomeSetter(4), new com.google.firebase.components.g_2(4));

    }

    @Override

    public final Object onBeginParse() {
        return new DeviceInstalledResponse.DeviceInstalledResponseBuilder();
    }

    @Override

    public final Object onEndParse(Object buffer) {
        // The cast needs the object created by onBeginParse; build copies the five fields into a
        // new response.
        return ((DeviceInstalledInfo.DeviceInstalledInfoBuilder) buffer).build();
    }

}
