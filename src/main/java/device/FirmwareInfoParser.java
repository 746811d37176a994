/*
 * Reads the firmware-info JSON object by registering the single string key fw_url. onBeginParse
 * starts a fresh FirmwareInfoBuilder, and onEndParse builds the FirmwareInfo from it.
 */
package device;

import app.forecast3.ForecastPropertyAccessor;
import app.json.ObjectAdapter;
import app.json.StringAdapter;
import app.parsers.FieldAdapter;

public final class FirmwareInfoParser extends ObjectAdapter {

    public FirmwareInfoParser() {
        super(FirmwareInfoBase.class);
        final StringAdapter stringParser = StringAdapter.INSTANCE;
        register("fw_url", stringParser, new ForecastPropertyAccessor(3), new FieldAdapter(2));
    }

    @Override

    public final Object onBeginParse() {
        return new FirmwareInfo.FirmwareInfoBuilder();
    }

    @Override

    public final Object onEndParse(Object buffer) {
        return ((FirmwareInfoBase.FirmwareInfoBaseBuilder) buffer).build();
    }

}
