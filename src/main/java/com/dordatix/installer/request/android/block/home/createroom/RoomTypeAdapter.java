/*
 * Feeds the room-type list. Position 0 is a section header, and positions 1 to n show
 * items[position - 1]. selectedPosition starts as NO_POSITION, so no radio button is checked at
 * first. RoomTypeClickListener changes selectedPosition and notifies the old and new rows; binding
 * then checks only the row whose position matches.
 */
package com.dordatix.installer.request.android.block.home.createroom;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.room.RoomType;
import text.StringFormatter;

import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView;
import com.dordatix.dordatix.R;

import java.util.ArrayList;

public final class RoomTypeAdapter extends RecyclerView.Adapter<RoomTypeAdapter.RoomViewHolder>
{
    /**
     * DefaultRoomEditionView sets this to a RoomTypeAdapterListener. RoomTypeClickListener uses it
     * only when it is not null.
     */
    public Listener listener;

    /**
     * Nothing here fills this list; while it is empty, only the header is shown.
     */
    public final ArrayList<RoomType> items = new ArrayList<>();

    /**
     * An adapter position that counts the header, not an index into items. For example, 3 means
     * items.get(2).
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    @Override
    public final int getItemCount()
    {
        // Add one for header view
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(final int position)
    {
        // With 2 items the count is 3: position 0 gives 1 (header), positions 1 and 2 give 0 (room
        // type), and position 3 throws.
        if(position == 0)
        {
            return 1;
        }
        else if(position - 1 < this.items.size())
        {
            return 0;
        }
        else
        {
            throw new IllegalStateException(String.format("No view type to assign for position %s/%s.", position, this.items.size()));
        }
    }

    @Override
    public final RoomTypeAdapter.RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Rows fill the list width and wrap their height. Both view types share these params.
        final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        switch(viewType)
        {
            case 0:
            {
                // Built in code with no attributes, so its defStyleAttr is 0.
                DefaultRoomTypeItemView itemView = new DefaultRoomTypeItemView(parent.getContext(), null);
                itemView.setLayoutParams(layoutParams);
                // This constructor makes the holder the item view's listener.
                return new RoomTypeAdapter.RoomViewHolder(itemView);
            }

            case 1:
            {
                SettingsSectionHeaderView headerView = new SettingsSectionHeaderView(parent.getContext(), null);
                headerView.setLayoutParams(layoutParams);
                // The header text is set once here; binding leaves header rows alone.
                headerView.setText(R.string.LIR__ROOM_TYPE);
                return new RoomTypeAdapter.RoomViewHolder(headerView);
            }

            default:
            {
                throw new IllegalStateException(StringFormatter.format("Unhandled view type: ", viewType));
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RoomViewHolder holder, int position)
    {
        switch(this.getItemViewType(position))
        {
            case 0:
            {
                final DefaultRoomTypeItemView itemView = holder.typeItemView;
                // Subtracts one for the header.
                final RoomType roomType = this.items.get(position - 1);
                // Both sides count the header, so they can be compared directly.
                final boolean selected = position == this.selectedPosition;
                itemView.roomType = roomType;
                itemView.titleView.setText(roomType.getNameResId(itemView.getContext()));
                itemView.iconView.setImageResource(roomType.getIconResId(itemView.getContext()));
                // Sets checked or unchecked on every bind, so a recycled view never keeps a state
                // from another row.
                itemView.selectedButton.setChecked(selected);
            break;
            }

            case 1:
            {
                // header view, nothing to bind
                break;
            }

            default:
            {
                throw new IllegalStateException("Unhandled view type: " + this.getItemViewType(position));
            }
        }
    }

    /**
     * Also acts as the item view's listener. This lets RoomTypeClickListener go from a row to its
     * position and its adapter.
     */
    public final class RoomViewHolder extends RecyclerView.ViewHolder implements DefaultRoomTypeItemView.Listener
    {
        public DefaultRoomTypeItemView typeItemView;

        public RoomViewHolder(DefaultRoomTypeItemView itemView)
        {
            super(itemView);
            this.typeItemView = itemView;
            this.typeItemView.setListener(this);
        }

        public RoomViewHolder(SettingsSectionHeaderView headerView)
        {
            // For header holders, typeItemView stays null.
            super(headerView);
        }

        /*package*/ RoomTypeAdapter getRoomTypeAdapter()
        {
            // The qualified this returns the adapter that created this holder.
            return RoomTypeAdapter.this;
        }
    }

    public interface Listener {}
}
