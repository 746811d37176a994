/*
 * Reads and writes the inherited value field of an ApiResponse and ignores the key;
 * loginWithVersion attaches it to the body key.
 */
package device;

import app.json.FieldAccessor;
import app.json.JsonKey;

public final class DataFieldAccessor implements FieldAccessor {

    @Override
    public final void set(Object object, Object value, JsonKey property) {
        ((ApiResponse) object).value = value;
    }

    @Override
    public final Object get(JsonKey property, Object object) {
        return ((ApiResponse) object).value;
    }

}
