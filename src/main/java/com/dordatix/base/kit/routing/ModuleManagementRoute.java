/*
 * Route holding a home id and a module id, built from a parcel after the base route fields. Two
 * instances are equal when both ids match, and the hash combines both ids.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;
import android.os.Parcelable;

public final class ModuleManagementRoute extends Route {
    public static final Creator<ModuleManagementRoute> CREATOR = new Parcelable.Creator<ModuleManagementRoute>() {
        @Override
        public final ModuleManagementRoute createFromParcel(Parcel parcel) {
            return new ModuleManagementRoute(parcel);
        }

        @Override
        public final ModuleManagementRoute[] newArray(int size) {
            return new ModuleManagementRoute[size];
        }
    };
    public final String homeId;
    public final String moduleId;

    public ModuleManagementRoute(Parcel in) {
        super(in);
        // homeId comes before moduleId, the same order that writeToParcel uses.
        this.homeId = in.readString();
        this.moduleId = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && ModuleManagementRoute.class == o.getClass()) {
            ModuleManagementRoute route = (ModuleManagementRoute) o;
            // moduleId is compared first; a mismatch there returns false without checking homeId.
            if (!this.moduleId.equals(route.moduleId)) {
                return false;
            }
            return this.homeId.equals(route.homeId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.homeId;
        int i = 0;
        // Computes 31 × hash(homeId) + hash(moduleId), with 0 for a null id: homeId "a" (97) and
        // moduleId "b" (98) give 97 × 31 + 98 = 3105.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.moduleId;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.homeId);
        dest.writeString(this.moduleId);
    }
}
