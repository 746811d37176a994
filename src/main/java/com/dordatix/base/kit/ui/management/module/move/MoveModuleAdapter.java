/*
 * Feeds a RecyclerView with one row per room, followed by a single create-room row at the end, and
 * tracks which room row is shown as selected. A room click goes through roomListener to
 * onRoomClick, which updates the selection before it tells the outer Listener; a click on the
 * create row only forwards onCreateRoom. Callers fill rooms and set listener directly. The
 * selection is stored as an index into rooms, so after rooms is replaced it is only reliable once
 * setSelectedRoom has been called again.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.room.Room;

import java.util.ArrayList;
import java.util.List;

class MoveModuleAdapter extends RecyclerView.Adapter {
    private static final int ROOM_VIEW_TYPE = 0;
    private static final int CREATE_ROOM_VIEW_TYPE = 1;

    interface Listener {

        void onRoomSelected(Room room);

        void onCreateRoom();

    }

    /**
     * Index into rooms of the highlighted room, or -1 when no room is selected.
     */
    private int selectedPosition = -1;
    List<Room> rooms = new ArrayList<>();
    @Nullable
    Listener listener;

    /**
     * Both click handlers are created once and shared by every view the adapter builds.
     */
    private RoomView.Listener roomListener = this::onRoomClick;

    private View.OnClickListener createRoomListener = this::onCreateRoomClick;

    private void onRoomClick(@NonNull Room room) {
        setSelectedRoom(room.id());

        if (listener != null) {
            listener.onRoomSelected(room);
        }
    }

    private void onCreateRoomClick(@NonNull View view) {
        if (listener != null) {
            listener.onCreateRoom();
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the create-room row, so an empty rooms list still yields one item.
        return rooms.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 rooms: positions 0 to 2 are rooms and position 3 is the create row.
        int roomCount = rooms.size();
        if (position < roomCount) {
            return ROOM_VIEW_TYPE;
        } else if (position == roomCount) {
            return CREATE_ROOM_VIEW_TYPE;
        } else {
            // This is a bug, because we should never get there.
            throw new IllegalStateException(String.format("Unhandled adapter position: %s, rooms: %s.", position, roomCount));
        }
    }

    final void setSelectedRoom(@Nullable String roomId) {
        // Rebinds only the rows whose highlight changes. Moving from position 2 to 0 notifies rows
        // 2 and 0, while a null or unknown id clears the selection and notifies only the old row.
        int oldPosition = selectedPosition;
        selectedPosition = -1;
        if (roomId != null) {
            for (int i = 0; i < rooms.size(); i++) {
                if (roomId.equals(rooms.get(i).id())) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        if (selectedPosition != oldPosition) {
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT);
        ViewHolder viewHolder;
        switch (viewType) {
            case ROOM_VIEW_TYPE:
                RoomView roomView = new RoomView(parent.getContext());
                roomView.setListener(roomListener);
                roomView.setLayoutParams(params);
                viewHolder = new ViewHolder(roomView);
                break;

            case CREATE_ROOM_VIEW_TYPE:
                CreateRoomView createRoomView = new CreateRoomView(parent.getContext());
                createRoomView.setOnClickListener(createRoomListener);
                createRoomView.setLayoutParams(params);
                viewHolder = new ViewHolder(createRoomView);
                break;

            default:
                // This is a bug, because we should never get there.
                throw new IllegalStateException(String.format("Unhandled view type: %s.", viewType));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, int position) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        if (viewHolder.getItemViewType() == ROOM_VIEW_TYPE) {
            // Only room rows carry data. The create row needs no binding, and its holder has no
            // roomView.
            viewHolder.roomView.setViewModel(rooms.get(position));
            viewHolder.roomView.setSelected(position == selectedPosition);
        }
    }

    /**
     * For room rows this holds the RoomView; the plain View constructor leaves roomView null for
     * the create row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoomView roomView;

        ViewHolder(@NonNull RoomView roomView) {
            super(roomView);

            this.roomView = roomView;
        }

        ViewHolder(@NonNull View view) {
            super(view);
        }

    }

}
