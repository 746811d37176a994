/*
 * Gets and sets a ZonesHolder's value field. The JsonKey argument is ignored, and any other object
 * type fails the cast.
 */
package app.melrelix;

import app.json.FieldAccessor;
import app.json.JsonKey;

public final class ZoneBodyAccessor implements FieldAccessor {
    @Override
    public final void set(Object key, Object value, JsonKey jsonKey) {
        ((ZonesHolder) key).value = value;
    }

    @Override
    public final Object get(JsonKey jsonKey, Object object) {
        return ((ZonesHolder) object).value;
    }
}
