/*
 * A ListItemBase built with null for both base constructor arguments.
 */
package app.home.models;

import listing.ListItemBase;

public final class EmptyItem extends ListItemBase {
    protected EmptyItem() {
        super(null, null);
    }
}
