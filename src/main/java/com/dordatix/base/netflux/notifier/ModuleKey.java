/*
 * Identifies a module by home id and module id, as a value key that can be compared, hashed and
 * passed through a Parcel. Equality and hashing use both ids. The parcel constructor reads them in
 * the order writeToParcel() writes them.
 */
package com.dordatix.base.netflux.notifier;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleKey implements Parcelable {

    public final String homeId;

    public final String moduleId;

    public ModuleKey(String homeId, String moduleId) {
        this.homeId = homeId;
        this.moduleId = moduleId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
        // ModuleKey.
        if (o == null || getClass() != o.getClass()) return false;

        ModuleKey moduleKey = (ModuleKey) o;

        // Both ids are dereferenced, so a key built with a null id throws NullPointerException
        // here and in hashCode().
        if (!homeId.equals(moduleKey.homeId)) return false;
        return moduleId.equals(moduleKey.moduleId);

    }

    @Override
    public final int hashCode() {
        int result = homeId.hashCode();
        result = 31 * result + moduleId.hashCode();
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.homeId);
        dest.writeString(this.moduleId);
    }

    public ModuleKey(Parcel in) {
        this.homeId = in.readString();
        this.moduleId = in.readString();
    }

    /**
     * The root key listeners register under to hear about every key.
     */
    public static ModuleKey getWildKey() {
        // Returns a new instance on each call; because equality is by value, every wild key equals
        // every other.
        return new ModuleKey("", "");
    }

    public static final Parcelable.Creator<ModuleKey> CREATOR = new Parcelable.Creator<ModuleKey>() {
        @Override
        public ModuleKey createFromParcel(Parcel source) {
            return new ModuleKey(source);
        }

        @Override
        public ModuleKey[] newArray(int size) {
            return new ModuleKey[size];
        }
    };
}
