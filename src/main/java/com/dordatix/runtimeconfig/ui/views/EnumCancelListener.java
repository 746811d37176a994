/*
 * Button listener that cancels the dialog it is attached to; the enum option dialog uses it for
 * Cancel.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.DialogInterface;

public final class EnumCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
