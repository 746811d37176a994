package com.dordatix.installer.android.block.permissions;

import com.dordatix.installer.base.ui.BlockView;

/**
 * View of the {@link ShowPermissionError} block.
 */
public interface ShowPermissionErrorBlockView extends BlockView {
    /**
     * Set the listener that will be called by the view when the user requests a back action
     *
     * @param listener the listener that will be called by the view
     */
    void setListener(ShowPermissionErrorListener listener);
}
