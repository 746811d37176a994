/*
 * Maps a JSON object with a string "name" and a boolean "available" into a Capability. Each key is
 * registered with a value adapter, then a setter and a getter. Parsing starts from a
 * CapabilityImpl.CapabilityBuilder, the setters fill it, and onEndParse builds it.
 */
package app.parsers;

import app.capability.Capability;
import app.capability.CapabilityImpl;
import app.forecast3.ForecastFieldMapper;
import app.forecast3.ForecastPropertyAccessor;
import app.json.BooleanAdapter;
import app.json.ObjectAdapter;
import app.json.StringAdapter;

public final class AvailabilityParser extends ObjectAdapter {
    public AvailabilityParser() {
        super(Capability.class);
        StringAdapter stringAdapter = StringAdapter.INSTANCE;
        register("name", stringAdapter, new NameAccessor(2), new com.google.firebase.components.g_2(2));
        register("available", BooleanAdapter.INSTANCE, new ForecastFieldMapper(1), new ForecastPropertyAccessor(1));
    }

    @Override
    public final Object onBeginParse() {
        // Every call returns a new builder, so fields from one parsed object are not carried into
        // the next.
        return new CapabilityImpl.CapabilityBuilder();
    }

    @Override
    public final Object onEndParse(Object o) {
        return ((Capability.CapabilityBuilderBase) o).build();
    }
}
