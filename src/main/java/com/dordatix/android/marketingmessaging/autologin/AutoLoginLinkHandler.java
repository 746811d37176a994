package com.dordatix.android.marketingmessaging.autologin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity;

import listeners.ActivityCloseListener;

public final class AutoLoginLinkHandler implements AutoLoginTarget {
    public final AutoLoginDialog dialog;

    public AutoLoginLinkHandler(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Opens link with a view intent only while a listener is set and the dialog window has focus,
     * then tells the listener. The dialog is dismissed either way.
     */
    public final void openLink(Uri link) {
        AutoLoginDialog.AutoLoginDialogListener openListener = dialog.listener;
        boolean windowFocus = dialog.windowFocused;
        // The link is only opened while the dialog is visible and focused.
        if (openListener != null && windowFocus) {
            // The listener must be an ActivityCloseListener holding a MessageDetailsActivity;
            // anything else throws ClassCastException.
            Context context = ((ActivityCloseListener) openListener).activity;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(link);
            context.startActivity(intent);
            openListener.onLinkOpened();
        }
        dialog.dismiss();
    }
}
