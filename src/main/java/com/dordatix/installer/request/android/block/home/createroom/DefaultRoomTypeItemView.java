/*
 * Builds one row of the room-type list. It inflates the row layout, pads all four sides by the
 * default padding, and uses the theme's selectableItemBackground to show touch feedback. The
 * adapter fills the title, icon and radio button and stores the bound RoomType. A tap anywhere on
 * the row goes to RoomTypeClickListener, which works through the listener set by the view holder.
 */
package com.dordatix.installer.request.android.block.home.createroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.room.RoomType;
import app.theme.ThemeUtils;

import com.dordatix.dordatix.R;

public class DefaultRoomTypeItemView extends LinearLayout
{
    public final TextView      titleView;
    public final ImageView     iconView;
    public final RadioButton   selectedButton;
    /**
     * Set on every bind by RoomTypeAdapter and read by RoomTypeClickListener. It is null before
     * the first bind.
     */
    public       RoomType      roomType;

    /**
     * RoomViewHolder sets this to itself. RoomTypeClickListener ignores taps while it is null and
     * casts it back to RoomViewHolder.
     */
    public       Listener      listener;

    public DefaultRoomTypeItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DefaultRoomTypeItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lir_item_room_type_add, this);
        final int padding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
        this.setPadding(padding, padding, padding, padding);
        this.setBackground(ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context));

        this.titleView = (TextView) this.findViewById(R.id.room_type_name_textview);
        this.iconView = (ImageView) this.findViewById(R.id.room_type_icon);
        this.selectedButton = (RadioButton) findViewById(R.id.room_type_selected_radiobutton);
        // The radio button does not take taps itself. Taps reach the row's listener, and its
        // checked state only changes when the adapter binds it.
        this.selectedButton.setClickable(false);

        this.setOnClickListener(new RoomTypeClickListener(this));
    }

    public void setListener(Listener listener){    this.listener = listener;}


    public interface Listener
    {

    }
}
