package com.dordatix.base.kit.routing;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Route to the dashboard: the app's launch intent in a fresh task, so routing runs again from the
 * launcher and ends on the dashboard of the selected home. It carries no data of its own.
 */
public final class DashboardRoute extends Route {
    public static final Parcelable.Creator<DashboardRoute> CREATOR = new Parcelable.Creator<DashboardRoute>() {
        @Override
        public final DashboardRoute createFromParcel(Parcel parcel) {
            return new DashboardRoute(parcel);
        }

        @Override
        public final DashboardRoute[] newArray(int size) {
            return new DashboardRoute[size];
        }
    };

    public DashboardRoute() {
        super("KIT_DASHBOARD_ROUTE_ID", "DASHBOARD_ROUTE");
    }

    public DashboardRoute(Parcel parcel) {
        super(parcel);
    }

    /**
     * Null when the package has no launch intent.
     */
    public Intent toIntent(Context context) {
        return buildLaunchIntent(context);
    }

    /**
     * Null when the package has no launch intent.
     */
    public Intent createIntent(Context context) {
        return buildLaunchIntent(context);
    }
}
