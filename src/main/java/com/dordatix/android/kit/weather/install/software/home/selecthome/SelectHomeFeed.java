/*
 * Holds a header, homes and a footer in sparse maps keyed by list position, starting with the
 * header at key 0 and the footer at key 1.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.dordatix.base.model.home.Home;

public class SelectHomeFeed {
    final SparseBooleanArray headers;
    final SparseBooleanArray footers;

    final SparseArray<Home> homes;

    public SelectHomeFeed() {
        headers = new SparseBooleanArray();
        footers = new SparseBooleanArray();
        homes = new SparseArray<>();

        headers.put(getItemCount(), true);
        footers.put(getItemCount(), true);
    }

    /**
     * Sum of all three map sizes, so three homes give 5.
     */
    public final int getItemCount() {
        int itemCount = headers.size() + homes.size() + footers.size();
        return itemCount;
    }
}
