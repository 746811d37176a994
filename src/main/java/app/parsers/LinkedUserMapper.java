/*
 * Maps one element of the "linked_users" list onto a LinkedUser. The fields "id", "type" and
 * "email" are read as strings through ListAdapter, each written and read by its accessor pair.
 * onBeginParse starts a LinkedUser.Builder for each element and onEndParse builds it.
 * HomeFieldKeys holds a single instance for the whole list, and the mapper declares no fields of
 * its own.
 */
package app.parsers;

import app.graph.units.LinkedUser;
import app.json.ListAdapter;
import app.json.ObjectAdapter;
import com.google.android.material.internal.IconOrUserIdSetter;
import com.google.android.material.internal.IconOrUserIdGetterOrFailureLogger;
import com.google.android.material.internal.DayTimestampGetterUserTypeSetter;
import com.google.android.material.internal.UserTypeGetterMaxTemperatureSetter;
import forecast.json.ForecastDayBuilderAccessor;
import forecast.json.ForecastDaySunAccessor;

public final class LinkedUserMapper extends ObjectAdapter {

    public LinkedUserMapper() {
        super(LinkedUser.class);
        ListAdapter listAdapter = ListAdapter.INSTANCE;
        register("id", listAdapter, new IconOrUserIdSetter(2), new IconOrUserIdGetterOrFailureLogger(2));
        register("type", listAdapter, new DayTimestampGetterUserTypeSetter(), new UserTypeGetterMaxTemperatureSetter());
        register("email", listAdapter, new ForecastDaySunAccessor(), new ForecastDayBuilderAccessor(1));
    }

    @Override
    public final Object onBeginParse() {
        return new LinkedUser.Builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return ((LinkedUser.Builder) obj).build();
    }
}
