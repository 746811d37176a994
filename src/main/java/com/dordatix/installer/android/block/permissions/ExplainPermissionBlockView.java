package com.dordatix.installer.android.block.permissions;

import com.dordatix.installer.base.ui.BlockView;

/**
 * The screen that explains why the install needs a permission before it is asked.
 * Implementations show the explanation either as the permission text or as a message; the block
 * hands it with setPermission, which fills both.
 */
public interface ExplainPermissionBlockView extends BlockView {

    void setListener(ExplainPermissionListener listener);

    default void setPermissionText(String permissionText) {
    }

    default void setMessage(String message) {
    }

    default void setPermission(String permission) {
        setPermissionText(permission);
        setMessage(permission);
    }
}
