/*
 * Starts the activity for the settings header menu item chosen by its list position.
 */
package app.rooms2;

import android.content.Intent;

import app.menu.TitledIntentItem;

import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.homemanagement.home.room.RoomManagementView;

import java.util.List;

public final class SettingsHeaderClickListener implements SettingsHeaderView.OnMenuItemSelectedListener {
    public final List<TitledIntentItem> items;
    public final RoomManagementView view;

    public SettingsHeaderClickListener(List<? extends TitledIntentItem> items, RoomManagementView view) {
        this.items = (List<TitledIntentItem>) items;
        this.view = view;
    }

    @Override
    public final void onMenuItemSelected(int position) {
        // The position indexes the list directly, so a value outside 0 to size-1 throws
        // IndexOutOfBoundsException; the intent is started from the view's context.
        Intent intent = this.items.get(position).getIntent();
        this.view.getContext().startActivity(intent);
    }
}
