/*
 * One click listener shared by two view kinds, chosen by an integer type. Type 0 treats the
 * container as a SettingsRowView and forwards the click to its row listener's button callback. Any
 * other value treats it as a DefaultSelectRoomItemView and follows the chain item listener,
 * adapter, adapter listener, room view listener, returning quietly at the first null link.
 */
package app.settings.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.installer.request.android.block.home.selectroom.DefaultSelectRoomItemView;
import com.dordatix.installer.request.android.block.home.selectroom.DefaultSelectRoomView;
import com.dordatix.installer.request.android.block.home.selectroom.ModuleRoomListenerAdapter;
import com.dordatix.installer.request.android.block.home.selectroom.RoomAdapterListenerImpl;
import com.dordatix.installer.request.android.block.home.selectroom.SelectRoomAdapter;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 selects the settings-row path; every other value selects the room-item path.
     */
    public final int viewType;
    public final ViewGroup container;

    public ClickDispatcher(ViewGroup viewGroup, int i) {
        this.viewType = i;
        this.container = viewGroup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.viewType;
        ViewGroup viewGroup = this.container;
        switch (i) {
            case 0:
                // Throws ClassCastException if the container is not a SettingsRowView.
                SettingsRowView settingsRowView = (SettingsRowView) viewGroup;
                SettingsRowView.RowListener rowListener = settingsRowView.listener;
                if (rowListener != null) {
                    rowListener.onButtonClicked();
                    return;
                }
                return;
            default:
                // Throws ClassCastException if the container is not a DefaultSelectRoomItemView.
                DefaultSelectRoomItemView defaultSelectRoomItemView = (DefaultSelectRoomItemView) viewGroup;
                DefaultSelectRoomItemView.RoomItemListener roomItemListener = defaultSelectRoomItemView.listener;
                // An item whose room key is null ignores clicks even when a listener is attached.
                if (roomItemListener != null && defaultSelectRoomItemView.roomKey != null) {
                    // The item listener, adapter listener and room listener are each cast to a
                    // concrete class, so any other implementation throws ClassCastException.
                    SelectRoomAdapter.ItemListener itemListener = (SelectRoomAdapter.ItemListener) roomItemListener;
                    SelectRoomAdapter selectRoomAdapter = itemListener.adapter;
                    SelectRoomAdapter.RoomAdapterListener roomAdapterListener = selectRoomAdapter.adapterListener;
                    if (roomAdapterListener != null) {
                        RoomAdapterListenerImpl roomAdapterListenerImpl = (RoomAdapterListenerImpl) roomAdapterListener;
                        DefaultSelectRoomView.RoomListener roomListener = roomAdapterListenerImpl.roomView.listener;
                        if (roomListener != null) {
                            ModuleRoomListenerAdapter moduleRoomListenerAdapter = (ModuleRoomListenerAdapter) roomListener;
                            // getClass() here only dereferences moduleRoomView, throwing if it is
                            // null; no other method is called on it.
                            moduleRoomListenerAdapter.moduleRoomView.getClass();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
