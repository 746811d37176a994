/*
 * Shows either a loading panel or a RecyclerView of homes, with layout changes animated. The
 * constructor creates one SelectionState and hands that same instance to a new SelectHomeAdapter,
 * so whoever fills the state, as SelectHomeBlock does through selectionState, changes what the
 * adapter reports. The adapter also gets its item listeners before the list receives it. Picks
 * leave the view through the Listener set by setListener.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.feedbackcenter.SpacingItemDecoration;
import app.weather.ui.SelectHomeCreateItemListener;
import app.weather.ui.SelectHomeItemListener;
import app.weather.ui.SelectionState;

import com.dordatix.dordatix.R;

public class SelectHomeView extends FrameLayout {

    public final SelectionState selectionState;
    public final RecyclerView recyclerView;
    public final SelectHomeAdapter adapter;
    public final View loadingContainer;
    public Listener listener;

    public SelectHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.kw_block_select_home, this);

        // LayoutTransition animates changes in this container's layout, such as children appearing
        // or disappearing.
        setLayoutTransition(new LayoutTransition());

        loadingContainer = findViewById(R.id.select_home_loading_container);

        this.selectionState = new SelectionState(0);
        SelectHomeAdapter homeAdapter = new SelectHomeAdapter();
        // The adapter reads selectionState in getItemCount, so the state must be attached before
        // setAdapter below.
        homeAdapter.selectionState = this.selectionState;
        homeAdapter.createItemListener = new SelectHomeCreateItemListener(homeAdapter);
        homeAdapter.itemListener = new SelectHomeItemListener(homeAdapter);
        this.adapter = homeAdapter;
        this.adapter.listener = new SelectHomeAdapterListener(this);

        recyclerView = findViewById(R.id.select_home_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int spacing = getResources().getDimensionPixelOffset(R.dimen.kw_default_padding_half);
        // Rows are spaced by half the default padding.
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        recyclerView.setAdapter(adapter);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onHomeSelected(String homeId);

        /** The add-new-home row was picked. */
        void onBackRequested();
    }
}
