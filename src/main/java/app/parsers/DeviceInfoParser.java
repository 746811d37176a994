/*
 * Reads a device JSON object into a DeviceInfo. It has three string keys, "id", "type" and "name",
 * and a "setup_date" read by LongAdapter. Each key pairs its adapter with a setter and a getter. A
 * new DeviceInfoDraft.Builder is started for each object and built in onEndParse.
 */
package app.parsers;

import app.callbacks.SetupDateSetter;
import app.callbacks.TypeGetter;
import app.callbacks.TypeSetter;
import app.devices.DeviceInfo;
import app.devices.DeviceInfoDraft;
import forecast.json.PollutantAqiAccessor;
import forecast.json.PollutantTypeAccessor;
import app.json.LongAdapter;
import app.json.ObjectAdapter;
import app.json.StringAdapter;
import app.setup.SetupDateGetter;

public final class DeviceInfoParser extends ObjectAdapter {
    public DeviceInfoParser() {
        super(DeviceInfo.class);
        StringAdapter stringAdapter = StringAdapter.INSTANCE;
        register("id", stringAdapter, new com.google.firebase.c_2(2), new com.google.firebase.d_2(2));
        register("type", stringAdapter, new TypeGetter(2), new TypeSetter(2));
        register("name", stringAdapter, new PollutantTypeAccessor(1), new PollutantAqiAccessor(1));
        register("setup_date", LongAdapter.INSTANCE, new SetupDateGetter(2), new SetupDateSetter(2));
    }

    @Override
    public final Object onBeginParse() {
        return new DeviceInfoDraft.Builder();
    }

    @Override
    public final Object onEndParse(Object o) {
        // The builder from onBeginParse must also be a DeviceInfo.Builder, or this cast fails.
        return ((DeviceInfo.Builder) o).build();
    }
}
