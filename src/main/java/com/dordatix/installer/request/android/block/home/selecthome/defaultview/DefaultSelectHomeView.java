/*
 * A frame that inflates the select-home layout and fills its RecyclerView through a
 * SelectHomeAdapter. The view and the adapter share one ChannelSelectionBridge store.
 * setSelectableHomes rewrites that shared store, recording a header marker, one entry per home and
 * a create marker, and then tells the adapter to redraw. Because the adapter reads counts and
 * types straight from the store, the adapter must be notified after every write.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.model.HomeData;

import com.dordatix.dordatix.R;

import homeselect.ChannelSelectionBridge;

import com.dordatix.android.feedbackcenter.SpacingItemDecoration;

import java.util.List;

public class DefaultSelectHomeView extends FrameLayout {

    public interface SelectHomeListener {
    }

    public final RecyclerView recyclerView;

    public final SelectHomeAdapter adapter;

    /**
     * The same instance is handed to the adapter, so changes made here are exactly what the
     * adapter reads.
     */
    public final ChannelSelectionBridge homeData;

    public static final int defaultType = 0;

    public DefaultSelectHomeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSelectHomeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final int padding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half);
        LayoutInflater.from(context).inflate(R.layout.lir_view_select_home, this);
        // Animates children as they are added or removed inside this frame.
        setLayoutTransition(new LayoutTransition());
        this.recyclerView = findViewById(R.id.select_home_recycler);
        findViewById(R.id.select_home_loading);

        // The store is created before the adapter because the adapter's constructor keeps a
        // reference to it.
        this.homeData = new ChannelSelectionBridge();
        this.adapter = new SelectHomeAdapter(this.homeData);
        this.adapter.listener = new SelectHomeAdapterCallbacks(this);

        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Half the default padding is placed between rows.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(padding));
    }

    public void setListener(final SelectHomeListener listener) {
    }

    public void setSelectableHomes(final List<HomeData> homes) {
        ChannelSelectionBridge homeData = this.homeData;
        SparseIntArray types = homeData.types;
        // Both maps are cleared so that no entries from an earlier list remain at positions the
        // new list does not reach.
        types.clear();
        SparseArray<HomeData> homeSparseArray = homeData.homes;
        homeSparseArray.clear();

        // Header first, then one entry per home, then the create-home item
        types.put(homeData.count(), 1);

        for (HomeData home : homes) {
            homeSparseArray.put(homeData.count(), home);
        }

        types.put(homeData.count(), 2);

        // Every position may have changed, so the whole data set is marked changed rather than
        // individual items.
        this.adapter.notifyDataSetChanged();
    }
}
