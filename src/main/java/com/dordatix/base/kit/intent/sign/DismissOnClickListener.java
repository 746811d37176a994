/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
