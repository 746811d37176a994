/*
 * Holds a home handle plus a list of status errors, scoped by the handle's home id.
 */
package app.model;

import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import app.home.model.HomeData;

import java.util.List;

public final class ItemsValue extends HomeScoped {
    public final HomeData handle;
    public final List<StatusError> items;

    /**
     * Leaves items null, so readers must handle a null list.
     */
    public ItemsValue(HomeData handle) {
        super(handle.getHomeId());
        this.handle = handle;
        this.items = null;
    }

    /**
     * The raw list is stored as given.
     */
    public ItemsValue(HomeData handle, ImmutableList items) {
        super(handle.getHomeId());
        this.handle = handle;
        this.items = items;
    }
}
