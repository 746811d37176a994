/*
 * An item that is itself an ItemsProvider, carrying a label, data, key and id.
 */
package lazy;

import app.compose.runtime.LocationCallback2;

public interface LazyItem extends ItemsProvider {
    String getLabel();

    LocationCallback2 getData();

    default Object getExtra() {
        return null;
    }

    Object getKey();

    Object getItemId();
}
