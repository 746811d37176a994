/*
 * JSON adapter that builds StatusError values. The constructor registers readers for four keys:
 * id, command, message and code. For each parsed object, onBeginParse supplies a fresh builder and
 * onEndParse builds the StatusError from it.
 */
package app.syncerror;

import app.json.EnumAdapter;
import app.json.ObjectAdapter;
import app.parsers.HomeFieldKeys;

import com.dordatix.base.model.syncerror.AutoValue_StatusError;
import com.dordatix.base.model.syncerror.ErrorCode;
import com.dordatix.base.model.syncerror.StatusError;

import forecast.json.AirQualityAccessor;
import forecast.json.ForecastDayMinTempAccessor;
import forecast.json.ForecastDayTempAccessor;
import forecast.json.ForecastDayTimestampSetter;
import forecast.json.ForecastDayWindAngleAccessor;
import forecast.json.PollutantAccessor;
import forecast.json.StatusAccessor;

import parse.FieldReader;

public final class StatusErrorAdapter extends ObjectAdapter {
    public StatusErrorAdapter() {
        super(StatusError.class);

        register(HomeFieldKeys.id, new FieldReader(3), new StatusAccessor(3));

        register(HomeFieldKeys.command, new PollutantAccessor(2), new AirQualityAccessor(2));

        register(HomeFieldKeys.message, new ForecastDayTimestampSetter(1), new ForecastDayTempAccessor(2));

        // The code key is read through an EnumAdapter over every ErrorCode value, given
        // ErrorCode.UNKNOWN as its second argument.
        register("code",
                new EnumAdapter(ErrorCode.values(), ErrorCode.UNKNOWN),
                new ForecastDayWindAngleAccessor(), new ForecastDayMinTempAccessor(2));
    }

    @Override
    public final Object onBeginParse() {
        // A new builder for each parse, so separate objects never share partly filled state.
        return new AutoValue_StatusError.AutoValueStatusErrorBuilder();
    }

    @Override
    public final Object onEndParse(Object target) {
        // The target is the builder returned by onBeginParse for the same object.
        return ((StatusError.Builder) target).build();
    }
}
