/*
 * An adapter listener that only holds the DefaultSelectHomeView that installed it; it adds no
 * behaviour of its own.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

public final class SelectHomeAdapterCallbacks implements SelectHomeAdapter.SelectHomeAdapterListener {
    public final DefaultSelectHomeView selectHomeView;

    public SelectHomeAdapterCallbacks(DefaultSelectHomeView selectHomeView) {
        this.selectHomeView = selectHomeView;
    }
}
