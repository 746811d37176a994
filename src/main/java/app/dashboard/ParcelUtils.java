package app.dashboard;

import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

/**
 * Helpers for writing lists into a parcel by hand.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    /**
     * Writes the list's size and returns an iterator over its items, which the caller writes one
     * after another. The reader reads the size, then that many items.
     */
    public static <T> Iterator<T> writeListHeader(List<T> list, Parcel out) {
        out.writeInt(list.size());
        return list.iterator();
    }
}
