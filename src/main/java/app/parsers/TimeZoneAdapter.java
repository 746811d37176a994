/*
 * Converts a home's timezone between a JSON zone-id string and java.util.TimeZone. set parses the
 * id with TimeZone.getTimeZone; get returns the zone's ID, or null when the home has none.
 */
package app.parsers;

import app.home.model.HomeData;
import app.json.FieldAccessor;
import app.json.JsonKey;

import java.util.TimeZone;

public final class TimeZoneAdapter implements FieldAccessor {
    @Override
    public final void set(Object o, Object obj, JsonKey jsonKey) {
        ((HomeData.Builder) o).setTimeZone(TimeZone.getTimeZone((String) obj));
    }

    @Override
    public final Object get(JsonKey jsonKey, Object o) {
        TimeZone timeZone = ((HomeData) o).getTimeZone();
        return timeZone != null ? timeZone.getID() : null;
    }
}
