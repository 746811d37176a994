package homeselect;

import android.util.SparseArray;
import android.util.SparseIntArray;

import app.home.model.HomeData;

/**
 * The rows of the home selection list, shared by DefaultSelectHomeView (which fills it) and
 * SelectHomeAdapter (which reads it): a position holds either a row type (1 header, 2 create
 * button) or a home.
 */
public final class ChannelSelectionBridge {
    public final SparseIntArray types = new SparseIntArray();
    public final SparseArray<HomeData> homes = new SparseArray<>();

    /** Rows assigned so far, which is also the position of the next row. */
    public int count() {
        return types.size() + homes.size();
    }
}
