/*
 * Turns a chosen menu position into an intent request. The item at that position supplies its
 * Intent, and the intent goes to the listener held by the HomeManagementView if that listener is
 * set.
 */
package com.dordatix.homemanagement.home;

import android.content.Intent;

import app.menu.TitledIntentItem;

import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;

import java.util.List;

/**
 * List item click handler for home management.
 */
public final class HomeItemClickListener implements SettingsHeaderView.OnMenuItemSelectedListener {

    public final List<TitledIntentItem> items;

    public final HomeManagementView view;

    public HomeItemClickListener(List<? extends TitledIntentItem> items, HomeManagementView view) {
        super();
        // The unchecked cast holds because this class only reads from the list.
        this.items = (List<TitledIntentItem>) items;
        this.view = view;
    }

    @Override
    public final void onMenuItemSelected(int i) {
        // i must be a valid index into items, or get throws IndexOutOfBoundsException. With no
        // listener set, the intent is fetched but dropped.
        Intent intent = items.get(i).getIntent();
        HomeManagementView.OnIntentRequestedListener listener = view.listener;
        if (listener != null) {
            listener.onIntentRequested(intent);
        }
    }
}
