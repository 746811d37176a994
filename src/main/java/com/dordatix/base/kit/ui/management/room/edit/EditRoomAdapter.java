/*
 * RecyclerView adapter that shows each RoomType as a RoomTypeView row and keeps at most one row
 * selected. Every row shares one callback, so a tap on any row reaches selectRoomType. That method
 * moves the highlight by rebinding only the old and new rows, then tells the outer Listener. Until
 * roomTypes is assigned the list has no rows.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.room.RoomType;
import com.dordatix.logger.Logger;

import java.util.List;

class EditRoomAdapter extends RecyclerView.Adapter {

    interface Listener {
        void onRoomTypeSelected(RoomType roomType);
    }

    List<RoomType>  roomTypes      = null;

    int selectedPosition;

    Listener listener;

    /**
     * Bound once, so every row created in onCreateViewHolder shares this single callback instance.
     */
    private RoomTypeView.Listener typeListener = this::selectRoomType;

    EditRoomAdapter() {
        // -1 means no row is selected, so onBindViewHolder highlights nothing.
        selectedPosition = -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RoomTypeView view = new RoomTypeView(viewGroup.getContext());

        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setListener(typeListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RoomTypeView view = ((ViewHolder)holder).typeView;

        view.setViewModel(roomTypes.get(position));
        // The selected flag is set on every bind, so a recycled view never keeps an old highlight.
        view.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() { return (roomTypes == null) ? 0 : roomTypes.size(); }

    @Override
    public int getItemViewType(int position) { return 0; }

    private void selectRoomType(RoomType roomType) {
        int prev = selectedPosition;

        // indexOf compares with equals and gives -1 when the type is missing, which clears the
        // selection. Example: prev 2 and new 5 rebind rows 2 and 5; picking the same type again
        // rebinds nothing.
        selectedPosition = roomTypes.indexOf(roomType);
        if (selectedPosition == -1) {
            Logger.error("Requested value not found.");
        }
        if (selectedPosition != prev) {
            if (prev != -1)
                notifyItemChanged(prev);
            if (selectedPosition != -1)
                notifyItemChanged(selectedPosition);
        }
        // The listener fires even when the type was not found in the list.
        if (listener != null)
            listener.onRoomTypeSelected(roomType);
    }

    // region Holder

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoomTypeView typeView;

        ViewHolder(RoomTypeView typeView) {
            super(typeView);
            this.typeView = typeView;
        }
    }

    // endregion
}
