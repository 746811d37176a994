/*
 * Writes two ints in order to a Parcel; the Integer is unboxed, so a null y throws
 * NullPointerException.
 */
package app.parcel;

import android.os.Parcel;

/**
 * utils for parcelable
 */
public final class ParcelWriter {

    public static void writeIntPair(final Parcel dest, final int x, final Integer y) {
        dest.writeInt(x);
        dest.writeInt(y);
    }
}
