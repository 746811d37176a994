/*
 * Base for routes whose type is always CUSTOM_ROUTE; subclasses supply only the route id.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;

public abstract class CustomRoute extends Route {
    public CustomRoute(String str) {
        super(str, "CUSTOM_ROUTE");
    }

    public CustomRoute(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
