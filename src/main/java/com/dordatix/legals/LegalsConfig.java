/*
 * Holds one legal document's name, url, label, text and accepted flag as an immutable value that
 * can travel in a Parcel. writeToParcel and the Parcel constructor must keep the same field order:
 * name, url, label, the accepted byte, then text. Equality and hashing cover all five fields.
 */
package com.dordatix.legals;

import android.os.Parcel;
import android.os.Parcelable;

public class LegalsConfig implements Parcelable {


    public final String name;
    public final String url;
    public final String label;
    public final boolean accepted;
    public final String text;



    public LegalsConfig(String name, String url, String label, String text) {
        this.name = name;
        this.url = url;
        this.label = label;
        this.text = text;
        // A config built from values always starts unaccepted; only one read from a Parcel can
        // carry true.
        accepted = false;
    }

    public LegalsConfig(Parcel in) {
        name = in.readString();
        url = in.readString();
        label = in.readString();
        // The flag is stored as a single byte, where 1 reads as accepted and any other value as
        // false.
        accepted = in.readByte() == 1;
        text = in.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LegalsConfig that = (LegalsConfig) o;

        if (accepted != that.accepted)
            return false;

        // name and url are dereferenced directly, so both must be non-null. label and text may be
        // null, and a null one matches only another null.
        if (!name.equals(that.name))
            return false;

        if (!url.equals(that.url))
            return false;

        if (label != null ? !label.equals(that.label) : that.label != null)
            return false;

        if (text != null)
            return text.equals(that.text);
        else
            return that.text == null;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier 31. A null label or text contributes 0,
        // which keeps the hash consistent with equals.
        int result = name.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (accepted ? 1 : 0);
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(label);
        dest.writeByte((byte) (accepted ? 1 : 0));
        dest.writeString(text);
    }

    public static final Creator<LegalsConfig> CREATOR = new Creator<LegalsConfig>() {
        @Override
        public LegalsConfig createFromParcel(Parcel in) {
            return new LegalsConfig(in);
        }

        @Override
        public LegalsConfig[] newArray(int size) {
            return new LegalsConfig[size];
        }
    };
}
