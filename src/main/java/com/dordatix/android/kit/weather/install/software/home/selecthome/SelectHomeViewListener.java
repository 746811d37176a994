package com.dordatix.android.kit.weather.install.software.home.selecthome;

import androidx.annotation.NonNull;

/**
 * Connects the selection view to its block; the Listener interface declares no methods.
 */
public final class SelectHomeViewListener implements SelectHomeView.Listener {

    public final SelectHomeBlock block;

    public SelectHomeViewListener(@NonNull SelectHomeBlock block) {
        this.block = block;
    }
}
