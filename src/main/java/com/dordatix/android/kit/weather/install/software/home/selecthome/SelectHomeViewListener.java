package com.dordatix.android.kit.weather.install.software.home.selecthome;

import androidx.annotation.NonNull;

import homeselection.HomeSelectionPresenter;

/**
 * Connects the selection view to its block: a picked home and the add-new-home row go to the
 * block's presenter, when one is set.
 */
public final class SelectHomeViewListener implements SelectHomeView.Listener {

    public final SelectHomeBlock block;

    public SelectHomeViewListener(@NonNull SelectHomeBlock block) {
        this.block = block;
    }

    @Override
    public final void onHomeSelected(String homeId) {
        HomeSelectionPresenter presenter = block.presenter;
        if (presenter != null) {
            // The block records the selected home before the presenter is told.
            block.selectedHomeId = homeId;
            presenter.selectHome(homeId);
        }
    }

    @Override
    public final void onBackRequested() {
        if (block.presenter != null) {
            block.presenter.createHome();
        }
    }
}
