/*
 * An adapter that turns the shared ChannelSelectionBridge store into three kinds of row: header
 * (type 1), home card (type 2) and create button (type 3). getItemViewType decides the kind by
 * checking the store's type marker, then its home entry, then the create marker.
 * onCreateViewHolder builds a new view for each kind and wires home and create rows to callback
 * objects created once per adapter. Only home rows need data at bind time.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.install2.HomeItemHolder;

import homeselect.ChannelSelectionBridge;
import homeselect.GraphViewBase;

public final class SelectHomeAdapter extends RecyclerView.Adapter<SelectHomeAdapter.HomeViewHolder> {

    public interface SelectHomeAdapterListener {
    }

    /**
     * Owned jointly with DefaultSelectHomeView, which writes to it; this class only reads it.
     */
    public final ChannelSelectionBridge homeData;
    public final GraphViewBase homeItemCallbacks;
    public final HomeItemHolder createItemCallbacks;
    public SelectHomeAdapterListener listener;

    public SelectHomeAdapter(ChannelSelectionBridge homeData) {
        this.homeData = homeData;
        // Created once and shared by every home card and create button the adapter builds.
        this.homeItemCallbacks = new GraphViewBase(this);
        this.createItemCallbacks = new HomeItemHolder(this);
    }


    public final int getItemCount() {
        // The row count comes straight from the store, so it matches only after the owning view
        // has rewritten the store and notified the adapter.
        return this.homeData.count();
    }

    public final int getItemViewType(int position) {
        ChannelSelectionBridge homeData = this.homeData;

        // SparseIntArray.get returns 0 for a missing key, and 0 matches neither marker, so a
        // position with only a home falls through to the home check. For example, header at 0,
        // homes at 1 and 2, and create at 3 give the types 1, 2, 2, 3.
        if (homeData.types.get(position) == 1) {
            return 1;
        } else if (homeData.homes.get(position) != null) {
            return 2;
        } else if (homeData.types.get(position) == 2) {
            return 3;
        } else {
            // A position with no marker and no home is treated as an inconsistent store and fails
            // loudly.
            throw new IllegalStateException("No view type to assign for the position: " + position);
        }
    }

    public void onBindViewHolder(HomeViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case 1:
                break;

            case 2:
                DefaultHomeItemView homeItemView = holder.homeItemView;

                // holder.homeItemView is set only for type 2 holders, which is the only case that
                // reads it.
                homeItemView.setHome(this.homeData.homes.get(position));
                break;

            case 3:
                break;
            default:
                throw new IllegalStateException("No ViewType for the current position: " + position);
        }
    }

    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // New layout params are made for each view so that views never share one params object:
        // full width, height wrapping the content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        switch (type) {
            case 1:
                DefaultSelectHomeHeaderView header = new DefaultSelectHomeHeaderView(parent.getContext(), null);
                header.setLayoutParams(layoutParams);
                return new HomeViewHolder(header);

            case 2:
                DefaultHomeItemView homeItemView = new DefaultHomeItemView(parent.getContext(), null);
                homeItemView.setLayoutParams(layoutParams);
                homeItemView.setListener(this.homeItemCallbacks);
                HomeViewHolder homeViewHolder = new HomeViewHolder(homeItemView);
                homeViewHolder.homeItemView = homeItemView;
                return homeViewHolder;

            case 3:
                DefaultCreateHomeItemView createHomeItemView = new DefaultCreateHomeItemView(parent.getContext(), null);
                createHomeItemView.setLayoutParams(layoutParams);
                createHomeItemView.setListener(this.createItemCallbacks);
                return new HomeViewHolder(createHomeItemView);

            default:
                throw new IllegalStateException("No View for the current type: " + type);
        }
    }


    public final class HomeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Left null for header and create holders.
         */
        public DefaultHomeItemView homeItemView;

        public HomeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
