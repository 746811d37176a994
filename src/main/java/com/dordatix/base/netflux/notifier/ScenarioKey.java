/*
 * An immutable pair of namespace and key that can be passed through a Parcel. Equality and hashing
 * use both strings, so it can serve as a map or set key.
 */
package com.dordatix.base.netflux.notifier;

import android.os.Parcel;
import android.os.Parcelable;

public class ScenarioKey implements Parcelable {

    /**
     * The root key listeners register under to hear about every key.
     */
    public static ScenarioKey getWildKey() {
        // Each call returns a new instance, but all of them are equal by value, so compare wild
        // keys with equals rather than ==.
        return new ScenarioKey("", "");
    }

    public static final Parcelable.Creator<ScenarioKey> CREATOR = new Parcelable.Creator<ScenarioKey>() {
        public ScenarioKey createFromParcel(Parcel source) {
            return new ScenarioKey(source);
        }

        public ScenarioKey[] newArray(int size) {
            return new ScenarioKey[size];
        }
    };

    public final String namespace;
    public final String key;

    public ScenarioKey(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, namespace then key, must match the read order in the Parcel
        // constructor.
        dest.writeString(namespace);
        dest.writeString(key);
    }

    private ScenarioKey(Parcel in) {
        this.namespace = in.readString();
        this.key = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a subclass instance never equals a ScenarioKey.
        if (o == null || ScenarioKey.class != o.getClass()) return false;

        ScenarioKey that = (ScenarioKey) o;

        if (!this.namespace.equals(that.namespace)) return false;
        return this.key.equals(that.key);

    }

    @Override
    public int hashCode() {
        int result = namespace.hashCode();
        // The standard 31-multiplier combination keeps hashCode consistent with equals on both
        // fields.
        result = 31 * result + key.hashCode();
        return result;
    }
}
