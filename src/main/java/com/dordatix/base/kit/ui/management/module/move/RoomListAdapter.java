/*
 * Adapter for the move screen's room list. It shows one row per room followed by a single
 * create-room row, and tracks one selected position. Only rows whose selection changes are
 * redrawn. Click listeners are attached when rows are created. openEditRoom walks the listener
 * chain up to MoveModuleActivity to open room editing with its home and module ids.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;

import java.util.ArrayList;

import room.Holder;
import app.ui.click.ViewClickDispatcher;

/**
 * {@link RoomView} adapter to manage state and listeners.
 */
public final class RoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*
     * Adapter events.
     */
    public interface RoomAdapterListener {}


    /*
     * Delegates.
     */
    public final RoomViewListenerAdapter roomClickListener;
    /**
     * Created with this adapter as owner and type 1, then set on every create row.
     */
    public final ViewClickDispatcher addRoomClickListener;

    /*
     * Data.
     */
    public final ArrayList<Holder> rooms;
    /**
     * Index into rooms of the selected row, or -1 when none is selected.
     */
    public int selectedPosition;

    public RoomAdapterListener listener;


    public RoomListAdapter() {
        rooms = new ArrayList<>();
        // -1 means nothing is selected until selectRoom finds a match.
        selectedPosition = -1;
        roomClickListener = new RoomViewListenerAdapter(this);
        addRoomClickListener = new ViewClickDispatcher(this, 1);
    }

    /*
     * Events.
     */
    public static void openEditRoom(RoomListAdapter adapter) {
        // Either listener in the chain may be unset, and a null at any level makes the call do
        // nothing. The casts assume MoveModuleViewCallback and MoveModuleActivityViewCallback.
        RoomAdapterListener adapterListener = adapter.listener;
        if (adapterListener != null) {
            MoveModuleView.MoveModuleViewListener viewListener =
                    ((MoveModuleViewCallback) adapterListener).view.listener;
            if (viewListener != null) {
                MoveModuleActivity activity = ((MoveModuleActivityViewCallback) viewListener).activity;
                EditRoomActivity.start(activity, activity.homeId, null, activity.moduleIds);
            }
        }
    }

    /*
     * Data.
     */
    public final void selectRoom(String id) {
        int lastSelectedPosition = selectedPosition;

        // Find target position.
        selectedPosition = -1;
        // A null id, or one that no room matches, clears the selection to -1.
        if (id != null) {
            for (int i = 0; i < rooms.size(); i++) {
                // If ids repeat, the first matching room wins.
                if (id.equals(rooms.get(i).getId())) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        // Notify position changes.
        if (selectedPosition != lastSelectedPosition) {
            // Only the old and new rows are redrawn. For example, moving from 2 to 5 notifies rows
            // 2 and 5, clearing from 2 notifies only row 2, and reselecting the same room notifies
            // nothing.
            if (lastSelectedPosition != -1) {
                notifyItemChanged(lastSelectedPosition);
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The extra item is the create row, so an empty room list still shows one item.
        return rooms.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        final int roomsCount = rooms.size();

        // Handle view type.
        if (position < roomsCount) {
            // Room view at {@code position}.
            return VIEW_TYPE_ROOM;
        }
        // The position equal to the room count is the trailing create row; any later position
        // throws.
        if (position == roomsCount) {
            // Create room view at {@code position}.
            return VIEW_TYPE_CREATE;
        }
        throw new IllegalStateException(String.format("Unhandled adapter position: %s, rooms: %s.",
                position, roomsCount));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ROOM:
                RoomViewHolder roomViewHolder = (RoomViewHolder) holder;

                // Set room view model.
                Holder room = rooms.get(position);
                RoomView roomView = roomViewHolder.roomView;
                // Both the model and the selected flag are set on every bind because holders are
                // recycled across positions.
                roomView.setViewModel(room);

                // Set room selection state.
                boolean selected = (position == selectedPosition);
                roomView.setSelected(selected);
                break;
            // The create row has no data to bind.
            case VIEW_TYPE_CREATE:
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Inflate view depending on type.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Both row kinds fill the parent's width and wrap their height.
        switch (viewType) {
            case VIEW_TYPE_ROOM:
                final RoomView roomView = new RoomView(parent.getContext(), null);
                roomView.setListener(roomClickListener);
                roomView.setLayoutParams(params);
                RoomViewHolder roomViewHolder = new RoomViewHolder(roomView);
                // Only room holders get roomView set. Create-row holders leave it null, and
                // onBindViewHolder never reads it for that type.
                roomViewHolder.roomView = roomView;
                viewHolder = roomViewHolder;
                break;
            case VIEW_TYPE_CREATE:
                final CreateRoomView createView = new CreateRoomView(parent.getContext(), null);
                createView.setOnClickListener(addRoomClickListener);
                createView.setLayoutParams(params);
                // The create row reuses RoomViewHolder as a plain holder.
                viewHolder = new RoomViewHolder(createView);
                break;
            default:
                throw new IllegalStateException(String.format("Unhandled view type: %s.", viewType));
        }
        return viewHolder;
    }


    /*
     * Types.
     */
    private static final int VIEW_TYPE_ROOM = 0;
    /**
     * Must stay distinct from VIEW_TYPE_ROOM, since getItemViewType, onBindViewHolder and
     * onCreateViewHolder all switch on these values.
     */
    private static final int VIEW_TYPE_CREATE = 1;

    public final class RoomViewHolder extends RecyclerView.ViewHolder {

        public RoomView roomView;


        public RoomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
