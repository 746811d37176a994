/*
 * Selectable settings row showing one room. setViewModel sets the leading icon from the room type
 * and the title from the name. setSelected swaps the trailing icon between the selected and
 * unselected drawables. A MoveClickListener set in the constructor handles clicks.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.dordatix.R;

import room.Holder;

/**
 * Room row for target room selection.
 */
public class RoomView extends SettingsRowView {

    /*
     * Listener used to communicate internal events.
     */
    public interface RoomViewListener {}


    /*
     * Model and state.
     */
    public Holder viewModel;
    public RoomViewListener listener;


    public RoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Setup input logic.
        setOnClickListener(new MoveClickListener(this, 0));
    }


    @Override
    public void setSelected(boolean selected) {
        // Calling super first keeps the view's selected state in step with the icon drawn below.
        super.setSelected(selected);

        // Apply dynamic styling.
        setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(),
                selected ? R.drawable.nui_ic_selected_item : R.drawable.nui_ic_unselected_item));
    }

    public void setListener(RoomViewListener listener) {
        this.listener = listener;
    }

    /*
     * Data.
     */
    public void setViewModel(Holder viewModel) {
        this.viewModel = viewModel;
        // viewModel and its room type must be non-null, since both are dereferenced here.
        setLeadingIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), viewModel.getRoomType().getIconResId(getContext())));
        setTitle(viewModel.getName());
    }
}
