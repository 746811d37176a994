/*
 * Settings row that shows one room type. setViewModel sets the leading icon and title from the
 * RoomType, and setSelected switches the value icon between selected and unselected. Clicks go to
 * a RoomTypeRowClickListener built around this row. The selection callback is held in listener5,
 * which setListener sets.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.dordatix.R;

import app.room.RoomType;

@Deprecated
public class RoomTypeView extends SettingsRowView {

    public interface RoomTypeListener {
        void onRoomTypeSelected(RoomType roomType);
    }

    public RoomTypeListener listener5;
    public RoomType viewModel;

    public RoomTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The click listener is set in the three-argument constructor, which the two-argument one
        // calls, so both constructors get it.
        setOnClickListener(new RoomTypeRowClickListener(this));
    }

    public void setListener(RoomTypeListener listener) {
        this.listener5 = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass updates the selected state first, then the icon is chosen to match.
        super.setSelected(selected);

        this.setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getContext(),
                selected ? R.drawable.nui_ic_selected_item : R.drawable.nui_ic_unselected_item));
    }

    /**
     * model must be non-null. Its getIcon and getTitle results are used as drawable and string
     * resource ids.
     */
    public void setViewModel(RoomType model) {
        this.viewModel = model;

        this.setLeadingIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getContext(), model.getIcon(this.getContext())));
        this.setTitle(this.getContext().getString(model.getTitle(this.getContext())));
    }
}
