/*
 * Wraps a home handle and takes its scope from the handle's home id.
 */
package app.model;

import app.home.model.HomeData;

public final class HandleValue extends HomeScoped {
    public final HomeData handle;

    public HandleValue(HomeData handle) {
        super(handle.getHomeId());
        this.handle = handle;
    }
}
