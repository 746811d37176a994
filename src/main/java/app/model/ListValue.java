/*
 * Both fields are final and set to null, so they stay null.
 */
package app.model;

import java.util.List;

public final class ListValue extends HomeScoped {
    public final List<String> items = null;
    public final String name = null;

    public ListValue(String homeId) {
        super(homeId);
    }
}
