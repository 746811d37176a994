/*
 * Route holding a url and a title, built from a parcel after the base fields. Two instances are
 * equal only when both values match, with the url checked first, and the hash is 31 × hash(url) +
 * hash(title).
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebviewRoute extends Route {
    public static final Parcelable.Creator<WebviewRoute> CREATOR = new Parcelable.Creator<WebviewRoute>() {
        @Override
        public final WebviewRoute createFromParcel(Parcel parcel) {
            return new WebviewRoute(parcel);
        }

        @Override
        public final WebviewRoute[] newArray(int size) {
            return new WebviewRoute[size];
        }
    };
    public final String title;
    public final String url;

    public WebviewRoute(Parcel in) {
        super(in);
        // url is read before title, the same order writeToParcel uses; changing the order on only
        // one side would swap the two values.
        this.url = in.readString();
        this.title = in.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && WebviewRoute.class == o.getClass()) {
            WebviewRoute route = (WebviewRoute) o;
            if (!this.url.equals(route.url)) {
                return false;
            }
            return this.title.equals(route.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.url;
        int i = 0;
        // A null url contributes 0: a null url and title "b" (98) give 0 × 31 + 98 = 98.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        // Written after the base route id and type.
        dest.writeString(this.url);
        dest.writeString(this.title);
    }
}
