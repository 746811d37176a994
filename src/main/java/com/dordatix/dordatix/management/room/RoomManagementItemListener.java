/*
 * Maps menu selections from the room management settings header to the view's listener. The edit
 * item becomes onEditRequested and the delete item becomes onDeleteRequested.
 */
package com.dordatix.dordatix.management.room;

import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.dordatix.R;

import text.StringFormatter;

public final class RoomManagementItemListener implements SettingsHeaderView.OnMenuItemSelectedListener {

    public final RoomManagementView view;

    public RoomManagementItemListener(final RoomManagementView view) {
        this.view = view;
    }

    @Override
    public void onMenuItemSelected(final int menuItemId) {

        if (menuItemId == R.id.room_management_edit) {
            // The listener is read from the view at selection time rather than stored, so a
            // listener set or cleared after construction is honored. A null listener means the
            // selection is ignored.
            final RoomManagementView.RoomManagementViewListener listener = view.getListener();
            if (listener != null) {
                listener.onEditRequested();
            }
        } else if (menuItemId == R.id.room_management_delete) {
            final RoomManagementView.RoomManagementViewListener listener = view.getListener();
            if (listener != null) {
                listener.onDeleteRequested();
            }
        } else {
            // Any id other than the two room management items throws IllegalStateException
            // carrying that id.
            throw new IllegalStateException(StringFormatter.concat("Unrecognized item id: ", menuItemId));
        }
    }
}
