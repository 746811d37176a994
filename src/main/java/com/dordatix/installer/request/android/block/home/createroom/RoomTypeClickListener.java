/*
 * Handles a tap on a room-type row. It moves the adapter's selection to the row, refreshes the old
 * and new rows, shows the edition view's input and button, and fills in the type's name unless the
 * user has already edited it. It needs the chain the views set up: the item's listener must be a
 * RoomViewHolder and the adapter's listener a RoomTypeAdapterListener. Otherwise the casts throw
 * ClassCastException.
 */
package com.dordatix.installer.request.android.block.home.createroom;

import android.view.View;

import app.room.RoomType;

public final class RoomTypeClickListener implements View.OnClickListener
{
    public final DefaultRoomTypeItemView typeItem;

    public RoomTypeClickListener(DefaultRoomTypeItemView typeItem)
    {
        this.typeItem = typeItem;
    }

    @Override
    public final void onClick(View v)
    {
        final DefaultRoomTypeItemView.Listener listener = this.typeItem.listener;
        // Null until a RoomViewHolder has wrapped this row; until then the tap does nothing.
        if(listener != null)
        {
            final RoomType roomType = this.typeItem.roomType;
            final RoomTypeAdapter.RoomViewHolder holder = (RoomTypeAdapter.RoomViewHolder) listener;
            final int position = holder.getAdapterPosition();
            final RoomTypeAdapter adapter = holder.getRoomTypeAdapter();

            // move the selection and refresh both rows
            final int previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // For example, if the selection moves from 2 to 4, row 2 is redrawn unchecked and row
            // 4 is redrawn checked.
            adapter.notifyItemChanged(previousPosition);
            adapter.notifyItemChanged(position);

            final RoomTypeAdapter.Listener adapterListener = adapter.listener;
            if(adapterListener != null)
            {
                // Selection and redraw already happen without an adapter listener; only the
                // edition view update needs it.
                final DefaultRoomEditionView editionView = ((RoomTypeAdapterListener) adapterListener).editionView;
                editionView.nameInput.setVisibility(View.VISIBLE);
                editionView.createButton.setVisibility(View.VISIBLE);
                // Once the user has edited the name, picking another type leaves it unchanged.
                if(!editionView.nameEdited)
                {
                    String name = editionView.getContext().getString(roomType.getNameResId(editionView.getContext()));
                    editionView.nameInput.getNameEditText().setText(name);
                }
            }
        }
    }
}
