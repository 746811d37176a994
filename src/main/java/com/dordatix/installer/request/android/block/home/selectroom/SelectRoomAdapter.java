/*
 * An adapter showing a header row, one card per Holder in rooms, and a create button at the end.
 * Position 0 is the header (type 1), the last position is the create row (type 2), and every
 * position in between is a room card (type 0), offset by one into rooms. Card and create listeners
 * are created once per adapter and shared by every view built. Changes to rooms only show on
 * screen after the adapter is notified.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import room.Holder;

import java.util.ArrayList;

public final class SelectRoomAdapter extends RecyclerView.Adapter<SelectRoomAdapter.RoomViewHolder> {

    public interface RoomAdapterListener {
    }

    /** The room cards' listener; a click walks back to the adapter through it. */
    public static final class ItemListener implements DefaultSelectRoomItemView.RoomItemListener {
        /**
         * Points back to the adapter that owns this listener.
         */
        public final SelectRoomAdapter adapter;

        ItemListener(SelectRoomAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /** The create button's listener; a click walks back to the adapter through it. */
    public static final class CreateItemListener implements DefaultSelectRoomCreateItemView.CreateRoomListener {
        public final SelectRoomAdapter outer;

        CreateItemListener(SelectRoomAdapter outer) {
            this.outer = outer;
        }
    }

    /**
     * Final, so its contents can change but it is never replaced. Indexes are shifted by one from
     * adapter positions.
     */
    public final ArrayList<Holder> rooms = new ArrayList<>();
    public final String headerText = "";
    /**
     * Built in the field initializer with this, so every room card the adapter creates shares this
     * one instance.
     */
    public final DefaultSelectRoomItemView.RoomItemListener itemListener = new ItemListener(this);
    public final DefaultSelectRoomCreateItemView.CreateRoomListener createListener = new CreateItemListener(this);
    /**
     * Set by DefaultSelectRoomView right after it constructs the adapter.
     */
    public RoomAdapterListener adapterListener;

    public final int getItemCount() {
        // Header and create item around the rooms
        return this.rooms.size() + 2;
    }

    public final int getItemViewType(int position) {
        // For example, with 2 rooms the count is 4: position 0 gives 1, position 3 gives 2, and
        // positions 1 and 2 give 0. With no rooms, positions 0 and 1 are the header and the create
        // row.
        return position == 0 ? 1 : ((position == (this.getItemCount() - 1)) ? 2 : 0);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case 0:
                DefaultSelectRoomItemView roomItemView = holder.roomItemView;
                // The header takes position 0, so position 1 maps to rooms.get(0).
                roomItemView.setViewModel(this.rooms.get(position - 1));
                break;
            case 1:
                DefaultSelectRoomHeaderItemView headerView = holder.headerView;
                headerView.setText(this.headerText);
                break;
            case 2:
                break;
            default:
                // getItemViewType returns only 0, 1 or 2, so this branch is never reached.
                throw new IllegalStateException("Type is not supported by adapter");
        }
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new params object for each view: full width, height wrapping the content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        switch (viewType) {
            case 0:
                DefaultSelectRoomItemView roomItemView = new DefaultSelectRoomItemView(parent.getContext(), null);
                roomItemView.setLayoutParams(layoutParams);
                // All room cards get the same shared listener.
                roomItemView.setListener(this.itemListener);
                RoomViewHolder roomViewHolder = new RoomViewHolder(roomItemView);
                roomViewHolder.roomItemView = roomItemView;
                return roomViewHolder;
            case 1:
                DefaultSelectRoomHeaderItemView headerView = new DefaultSelectRoomHeaderItemView(parent.getContext(), null);
                headerView.setLayoutParams(layoutParams);
                RoomViewHolder roomViewHolderHeader = new RoomViewHolder(headerView);
                roomViewHolderHeader.headerView = headerView;
                return roomViewHolderHeader;
            case 2:
                DefaultSelectRoomCreateItemView roomCreateItemView =
                        new DefaultSelectRoomCreateItemView(parent.getContext(), null);
                roomCreateItemView.setLayoutParams(layoutParams);
                roomCreateItemView.setListener(this.createListener);
                // The create holder sets neither view field, because binding this type reads
                // neither.
                return new RoomViewHolder(roomCreateItemView);
            default:
                throw new IllegalStateException("Type is not supported by adapter");
        }
    }


    public final class RoomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set only for type 0 holders; null otherwise.
         */
        public DefaultSelectRoomItemView roomItemView;
        /**
         * Set only for type 1 holders; null otherwise.
         */
        public DefaultSelectRoomHeaderItemView headerView;

        public RoomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
