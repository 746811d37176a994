package com.dordatix.base.kit.ui.management.room.edit;

import android.view.View;

/**
 * A tap on a row of the kit's room type list reports the row's type to the view's listener (the
 * room-type branch of install.ActionClickListener, whose other branch needs the install blocks).
 * Taps before a listener is set do nothing.
 */
public final class RoomTypeRowClickListener implements View.OnClickListener {

    public final RoomTypeView view;

    public RoomTypeRowClickListener(RoomTypeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        RoomTypeView.RoomTypeListener listener = view.listener5;
        if (listener != null) {
            listener.onRoomTypeSelected(view.viewModel);
        }
    }
}
