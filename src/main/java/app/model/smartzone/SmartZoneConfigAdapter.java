/*
 * Parses a SmartZoneConfig from the JSON fields x, y, width and height, each read as an integer.
 * Parsing starts from a fresh generated builder and ends by building it.
 */
package app.model.smartzone;

import app.tortarix.CorrelationIdAccessor;
import app.tortarix.HomeAccessor;
import app.tortarix.HomeMeasuresAccessor;
import app.tortarix.MeasuresAccessor;
import app.tortarix.ModuleSequenceAccessor;
import app.tortarix.PayloadTypeAccessor;
import app.tortarix.SequenceIdAccessor;
import app.json.IntegerAdapter;
import app.json.ObjectAdapter;
import app.support.FieldSetter;

import com.dordatix.base.model.camera.AutoValue_SmartZoneConfig;
import com.dordatix.base.model.camera.SmartZoneConfig;

public final class SmartZoneConfigAdapter extends ObjectAdapter {
    public SmartZoneConfigAdapter() {
        super(SmartZoneConfig.class);

        // Each register call gives the JSON key, the integer adapter and two helper objects.
        // height is the only field whose second helper is a FieldSetter.
        register("x", IntegerAdapter.INSTANCE, new MeasuresAccessor(2), new HomeMeasuresAccessor(2));
        register("y", IntegerAdapter.INSTANCE, new HomeAccessor(2), new CorrelationIdAccessor(2));
        register("width", IntegerAdapter.INSTANCE, new ModuleSequenceAccessor(2), new PayloadTypeAccessor(2));
        register("height", IntegerAdapter.INSTANCE, new SequenceIdAccessor(2), new FieldSetter(4));
    }

    @Override
    public final Object onBeginParse() {
        return new AutoValue_SmartZoneConfig.Builder();
    }

    @Override
    public final Object onEndParse(Object builderObject) {
        return ((SmartZoneConfig.Builder) builderObject).build();
    }
}
